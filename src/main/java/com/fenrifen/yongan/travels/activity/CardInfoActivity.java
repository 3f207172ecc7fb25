/*
 * Shows a rent card's name, number, date and balance, taken from the launching intent's extras,
 * and lets the user unbind the card. The unbind button opens a bottom sheet built by setDialog,
 * whose confirm button calls unBindCard. unBindCard posts to the server on a new thread and, on a
 * success code, finishes with result code 881. searchCard can refresh the four text views from the
 * server with the same thread-then-runOnUiThread pattern. Both requests share one wait dialog
 * field, shown before the thread starts and closed in its finally block.
 */
package com.fenrifen.yongan.travels.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenrifen.yongan.travels.R;
import com.fenrifen.yongan.travels.application.MyApplication;
import com.fenrifen.yongan.travels.base.BaseActivity;
import com.fenrifen.yongan.travels.bean.BundRentCardBean;
import com.fenrifen.yongan.travels.bean.SearchCardBean;
import com.fenrifen.yongan.travels.dialog.DialogThridUtils;
import com.fenrifen.yongan.travels.util.ToastUtil;
import com.google.gson.Gson;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 借车卡详情界面
 */

public class CardInfoActivity extends BaseActivity {
    /**
     * Bottom confirmation sheet, built on the first button press and reused while it exists.
     */
    private Dialog mBottomDialog;
    private TextView tv_info_name;
    private TextView tv_info_id;
    private TextView tv_info_data;
    private TextView tv_info_cash;
    /**
     * Wait dialog shared by unBindCard and searchCard, created on first use.
     */
    private Dialog dialog;
    private OkHttpClient okHttpClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_info);
        setTitle("借车卡详情");
        showContentView();
        okHttpClient = MyApplication.getInstance().getOkHttpClient();
        initView();
    }

    private void initView() {
        tv_info_name = (TextView) findViewById(R.id.tv_info_name);
        tv_info_id = (TextView) findViewById(R.id.tv_info_id);
        tv_info_data = (TextView) findViewById(R.id.tv_info_data);
        tv_info_cash = (TextView) findViewById(R.id.tv_info_cash);

        Button btn_info_unbind = (Button) findViewById(R.id.btn_info_unbind);
        btn_info_unbind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shows the existing sheet when it is hidden; in every other case setDialog builds
                // and shows a new one.
                if (mBottomDialog != null && !mBottomDialog.isShowing()) {
                    mBottomDialog.show();
                } else {
                    setDialog();
                }

            }
        });
        // Fills the views straight from the extras; a missing extra yields null, which TextView
        // shows as empty.
        Intent intent = getIntent();
        String name = intent.getStringExtra("name");
        String vipNo = intent.getStringExtra("vipNo");
        String cardDate = intent.getStringExtra("cardDate");
        String money = intent.getStringExtra("money");
        tv_info_name.setText(name);
        tv_info_id.setText(vipNo);
        tv_info_data.setText(cardDate);
        tv_info_cash.setText(money);
    }

    /**
     * Sends only version, phone and token; no card number is part of this request.
     */
    private void unBindCard() {
        if (dialog == null) {
            dialog = DialogThridUtils.showWaitDialog(this, "加载中...", false, true);
        } else {
            dialog.show();
        }
        new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    FormBody formBody = new FormBody.Builder()
                            .add("version", "1.0")
                            .add("userPhone", MyApplication.getInstance().getUserPhone())
                            .add("token", MyApplication.getInstance().getToken())
                            .build();
                    Request request = new Request.Builder()
                            .url("https://203.0.113.5/yongan/api/publicbike/bundRentCard")
                            .post(formBody)
                            .build();
                    Response response = okHttpClient.newCall(request).execute();
                    BundRentCardBean bundRentCardBean = new Gson().fromJson(response.body().string(), BundRentCardBean.class);
                    // Only a "success" code finishes with result 881; any other code toasts a
                    // failure and keeps the screen open.
                    if ("success".equals(bundRentCardBean.getCode())) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showShort(CardInfoActivity.this, "解绑成功！");
                                setResult(881);
                                finish();
                            }
                        });
                    } else {
                        showUnbindFailed();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showUnbindFailed();
                    // After an exception the screen also finishes, without setting a result.
                    finish();
                } finally {
                    DialogThridUtils.closeDialog(dialog);
                }
            }
        }).start();
    }

    private void showUnbindFailed() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.showShort(CardInfoActivity.this, "解绑失败");
            }
        });
    }

    /**
     * Posts the session fields to searchCard and, on a success code, copies the returned card
     * fields into the four text views.
     */
    private void searchCard() {
        if (dialog == null) {
            dialog = DialogThridUtils.showWaitDialog(this, "加载中...", false, true);
        } else {
            dialog.show();
        }
        new Thread(new Runnable() {
            private boolean hasBean;

            @Override
            public void run() {
                try {
                    FormBody formBody = new FormBody.Builder()
                            .add("version", "1.0")
                            .add("userPhone", MyApplication.getInstance().getUserPhone())
                            .add("token", MyApplication.getInstance().getToken())
                            .build();
                    Request request = new Request.Builder()
                            .url("https://203.0.113.5/yongan/api/publicbike/searchCard")
                            .post(formBody)
                            .build();
                    Response response = okHttpClient.newCall(request).execute();
                    final SearchCardBean searchCardBean = new Gson().fromJson(response.body().string(), SearchCardBean.class);
                    if ("success".equals(searchCardBean.getCode())) {
                        hasBean = searchCardBean != null;
                        if (hasBean) {
                            // The fields are read on the worker thread into finals, so the UI
                            // runnable only calls setText.
                            final String name = searchCardBean.getData().getName();
                            final String vipNo = searchCardBean.getData().getVipNo();
                            final String cardDate = searchCardBean.getData().getCardDate();
                            final String money = searchCardBean.getData().getMoney();

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    tv_info_name.setText(name);
                                    tv_info_id.setText(vipNo);
                                    tv_info_data.setText(cardDate);
                                    tv_info_cash.setText(money);
                                }
                            });
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception, including a reply with no data object, closes the screen.
                    finish();
                } finally {
                    DialogThridUtils.closeDialog(dialog);
                }
            }
        }).start();
    }

    /**
     * Builds the sheet from the exit-menu layout, relabels its first button for unbinding, and
     * sizes the window to full screen width and the layout's own height before showing it.
     */
    private void setDialog() {
        mBottomDialog = new Dialog(this, R.style.BottomDialog);

        LinearLayout root = (LinearLayout) LayoutInflater.from(this).inflate(
                R.layout.menu_exit, null);
        //初始化视图
        Button btn_exit = (Button) root.findViewById(R.id.btn_exit);
        btn_exit.setText("确定解绑");
        View btn_cancel = root.findViewById(R.id.btn_cancel);

        btn_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet is dismissed before the request starts, so only the wait dialog stays
                // visible.
                mBottomDialog.cancel();
                unBindCard();
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomDialog.cancel();
            }
        });
        //将布局设置给Dialog
        mBottomDialog.setContentView(root);
        Window dialogWindow = mBottomDialog.getWindow();
        // Bottom gravity with x and y of 0 pins the sheet to the bottom edge.
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        lp.x = 0; // 新位置X坐标
        lp.y = 0; // 新位置Y坐标
        lp.width = getResources().getDisplayMetrics().widthPixels; // 宽度
        // measure(0, 0) passes UNSPECIFIED specs, so the measured height is the layout's natural
        // height, which then becomes the window height.
        root.measure(0, 0);
        lp.height = root.getMeasuredHeight();

        lp.alpha = 0.9f; // 透明度
        dialogWindow.setAttributes(lp);
        mBottomDialog.show();
    }
}
