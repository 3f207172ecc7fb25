/*
 * Sends the push library's notification-opened broadcast to the app and checks that it starts
 * FinishTripActivity. It then builds that screen from the started intent and checks that the bill
 * it shows comes from the push extras.
 */
package com.fenrifen.yongan.travels;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.fenrifen.yongan.travels.activity.FinishTripActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The push "notification opened" broadcast opens the trip's bill. */
@RunWith(RobolectricTestRunner.class)
public class FinishTripTest {

    @Test
    public void openedPushShowsAmountAndRideTime() {
        Application app = RuntimeEnvironment.getApplication();
        // The category is the app's package name, and the extra carries the amount and the ride
        // time as JSON.
        app.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).addCategory(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"amount\":\"2.5\",\"time\":\"75\"}"));
        // Delivers the broadcast to its receiver, which starts the activity on the application.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(FinishTripActivity.class.getName(), started.getComponent().getClassName());

        FinishTripActivity trip = Robolectric.buildActivity(FinishTripActivity.class, started).setup().get();
        assertEquals("骑行完成", ((TextView) trip.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("2.5", ((TextView) trip.findViewById(R.id.tv_consumption_number)).getText().toString());
        // The amount appears twice: bare, and with 元.
        assertEquals("2.5元", ((TextView) trip.findViewById(R.id.tv_consumption)).getText().toString());
        // The time 75 is shown as 1小时15分钟, because 75 minutes is 1 hour and 15 minutes.
        assertEquals("1小时15分钟", ((TextView) trip.findViewById(R.id.tv_running_time)).getText().toString());
    }
}
