/*
 * Shows the static 在线客服 screen from the activity_online_server layout; onCreate only sets the
 * layout and title, so all content comes from that layout.
 */
package com.fenrifen.yongan.travels.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.fenrifen.yongan.travels.R;
import com.fenrifen.yongan.travels.base.BaseActivity;

/**
 * 在线客服
 */
public class OnlineServerActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_server);
        setTitle("在线客服");
        showContentView();
    }

    /**
     * Static launcher, so callers need not build the Intent themselves.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, OnlineServerActivity.class));
    }
}
