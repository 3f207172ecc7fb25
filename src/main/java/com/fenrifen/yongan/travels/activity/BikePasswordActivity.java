/*
 * Shows the bike lock password screen with its title; the static start method opens it from a
 * given Context.
 */
package com.fenrifen.yongan.travels.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.fenrifen.yongan.travels.R;
import com.fenrifen.yongan.travels.base.BaseActivity;

public class BikePasswordActivity extends BaseActivity {

    /**
     * Starts the activity with a plain explicit Intent that carries no extras.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, BikePasswordActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bike_password);
        setTitle("车锁密码");
        showContentView();
    }
}
