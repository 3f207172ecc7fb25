/*
 * Compensation screen that only sets its layout and title and reveals the content view through
 * BaseActivity.
 */
package com.fenrifen.yongan.travels.activity;

import android.os.Bundle;

import com.fenrifen.yongan.travels.R;
import com.fenrifen.yongan.travels.base.BaseActivity;

public class CompensateActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compensate);
        setTitle("赔偿");
        showContentView();
    }
}
