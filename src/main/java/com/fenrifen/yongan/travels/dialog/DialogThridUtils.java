/*
 * Builds and shows a waiting dialog with an animated icon and a message, then closes it later from
 * any thread. showWaitDialog returns the dialog so the caller can keep it and later pass it to
 * closeDialog.
 */
package com.fenrifen.yongan.travels.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.fenrifen.yongan.travels.R;

/**
 * 网络请求时的等待对话框
 */
public class DialogThridUtils {

    /**
     * Runs on the main thread because it inflates views and shows the dialog directly. The context
     * must be able to host a window, such as an activity.
     */
    public static Dialog showWaitDialog(Context context, String msg, boolean isTransBg, boolean isCancelable) {
        View view = LayoutInflater.from(context).inflate(R.layout.load, null);
        view.findViewById(R.id.iv_load).startAnimation(AnimationUtils.loadAnimation(context, R.anim.tips));
        ((TextView) view.findViewById(R.id.tv_load_msg)).setText(msg);
        Dialog dialog = new Dialog(context, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar);
        dialog.setContentView(view);
        dialog.setCancelable(isCancelable);
        // isTransBg removes the shade behind the dialog by setting the dim amount to zero.
        if (isTransBg) {
            dialog.getWindow().setDimAmount(0f);
        }
        dialog.show();
        return dialog;
    }

    /**
     * 关闭对话框，可在子线程调用
     */
    public static void closeDialog(final Dialog dialog) {
        // Posting to the main looper lets worker threads call this. The null and isShowing check
        // runs at dismissal time, so a dialog that is already gone is skipped.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
    }
}
