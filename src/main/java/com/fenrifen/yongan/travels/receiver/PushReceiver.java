/*
 * Listens for JPush broadcasts and, when a notification is opened, starts FinishTripActivity with
 * the incoming intent's extras.
 */
package com.fenrifen.yongan.travels.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

import com.fenrifen.yongan.travels.activity.FinishTripActivity;

/**
 * 用户打开还车推送通知时，打开骑行完成页面
 */
public class PushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Other push actions fall through and are ignored.
        if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            Intent finishTrip = new Intent(context, FinishTripActivity.class);
            finishTrip.putExtras(intent);
            // NEW_TASK is required because a receiver's context is not an activity.
            finishTrip.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(finishTrip);
        }
    }
}
