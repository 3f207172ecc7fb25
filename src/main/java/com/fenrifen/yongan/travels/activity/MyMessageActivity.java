/*
 * Shows the my-messages page: onCreate inflates its layout and sets its title, and start opens it
 * from any context through an explicit intent.
 */
package com.fenrifen.yongan.travels.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.fenrifen.yongan.travels.R;
import com.fenrifen.yongan.travels.base.BaseActivity;

/**
 * 描述：            我的消息页面
 */

public class MyMessageActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_message);
        setTitle("我的消息");
        showContentView();
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, MyMessageActivity.class));
    }

}
