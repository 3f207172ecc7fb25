/*
 * Shows a static screen titled 用户指南 from the activity_my_reporting layout; onCreate only sets the
 * layout and title and then shows the content, with no loading or input handling.
 */
package com.fenrifen.yongan.travels.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.fenrifen.yongan.travels.R;
import com.fenrifen.yongan.travels.base.BaseActivity;

public class MyReportingActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_reporting);
        setTitle("用户指南");
        showContentView();
    }

    /**
     * Static launcher, so callers need not build the Intent themselves.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, MyReportingActivity.class));
    }
}
