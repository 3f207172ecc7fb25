package com.fenrifen.yongan.travels;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The host's part of build-tools/start.sh (not a test): builds the manifest's launcher activity,
 * follows the screens it opens, optionally logs in with the code typed on the console and then
 * opens the launcher again, and saves a PNG of each screen under target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = follow(start(launch));
        String phone = System.getProperty("login.phone", "");
        if (!phone.isEmpty()) {
            ((EditText) screen.findViewById(R.id.et_input_phone)).setText(phone);
            screen.findViewById(R.id.btn_get_verification).performClick();
            System.out.print("SMS code: ");
            String code = new BufferedReader(new InputStreamReader(System.in)).readLine().trim();
            ((EditText) screen.findViewById(R.id.et_input_verification)).setText(code);
            ((CheckBox) screen.findViewById(R.id.cb_user_arguement)).setChecked(true);
            screen.findViewById(R.id.btn_login).performClick();
            follow(screen);
            // The user reopens the app, still logged in: the launcher shows the main screen.
            follow(start(launch));
        }
    }

    @SuppressWarnings("unchecked")
    private Activity start(Intent intent) throws Exception {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        if (!activity.isFinishing()) {
            save(activity);
        }
        return activity;
    }

    /** Runs the main looper for a while, then opens the app's screen the activity started, if any. */
    private Activity follow(Activity activity) throws Exception {
        for (int i = 0; i < 50; i++) {
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                return start(next);
            }
            settle();
        }
        return activity;
    }

    private void settle() throws InterruptedException {
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void save(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target", activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + file.getAbsolutePath());
    }
}
