/*
 * Static usage-instructions screen; BaseActivity wraps the layout under a title bar, and
 * showContentView reveals the content area.
 */
package com.fenrifen.yongan.travels.activity;

import android.os.Bundle;

import com.fenrifen.yongan.travels.R;
import com.fenrifen.yongan.travels.base.BaseActivity;

/**
 * 使用说明
 */
public class UseDirectionActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_use_direction);
        setTitle("使用说明");
        showContentView();
    }
}
