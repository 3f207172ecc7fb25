/*
 * Displays the static invite-friends layout under its title; start launches it from a caller's
 * Context.
 */
package com.fenrifen.yongan.travels.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.fenrifen.yongan.travels.R;
import com.fenrifen.yongan.travels.base.BaseActivity;

/**
 * 邀请好友
 *
 */
public class ShareActivity extends BaseActivity {

    /**
     * No views are bound and no listeners are set; the screen content comes entirely from
     * activity_share.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        setTitle("邀请好友");
        showContentView();
    }

    /**
     * 启动邀请好友界面的方法
     *
     * @param context
     */
    public static void start(Context context) {

        context.startActivity(new Intent(context, ShareActivity.class));
    }
}
