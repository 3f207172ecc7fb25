/*
 * Shows the account balance and the split between deposit and balance, and leads to deposit
 * top-up, balance top-up, transaction details and deposit refund. getAccount posts to the account
 * endpoint on a worker thread, stores balance and deposit in fields, and sends mHandler 100 on
 * success or 200 on failure or error. The handler then updates the views on the main thread. The
 * haveDeposit flag that the handler sets decides whether the deposit and refund buttons act or
 * only show a toast. refund posts a refund request and shows whatever message the server returns.
 */
package com.fenrifen.yongan.travels.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenrifen.yongan.travels.R;
import com.fenrifen.yongan.travels.application.MyApplication;
import com.fenrifen.yongan.travels.base.BaseActivity;
import com.fenrifen.yongan.travels.bean.AccountBean;
import com.fenrifen.yongan.travels.bean.RefundBean;
import com.fenrifen.yongan.travels.dialog.DialogThridUtils;
import com.fenrifen.yongan.travels.util.ReplaceViewHelper;
import com.fenrifen.yongan.travels.util.ToastUtil;
import com.google.gson.Gson;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 我的钱包
 */
public class MyWalletActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Amounts as strings from the account endpoint; written on the worker thread before message
     * 100 is sent and read by the handler.
     */
    private String mBalance;
    private String mDeposit;
    private TextView toolbar_list;
    private TextView tv_deposit_and_balance;
    private TextView tv_deposit_balance;
    private Button btn_deposit_recharge;
    /**
     * Starts false and is only ever set to true, when the loaded deposit is above zero; until the
     * account loads, the recharge button opens its screen and refund is refused.
     */
    private boolean haveDeposit = false;
    /**
     * Holds the current wait dialog; refund replaces it, and each worker thread closes whatever
     * dialog the field holds when that thread finishes.
     */
    private Dialog dialog;
    private LinearLayout ll_my_wallet;
    private Button btn_deposit_balance;

    /**
     * Created during construction on the main thread, so its messages run there, where views may
     * be changed.
     */
    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                // Success: mDeposit and mBalance were set before this message was sent.
                case 100:
                    double deposit = Double.parseDouble(mDeposit);
                    Double.parseDouble(mBalance);

                    // A deposit of 0 or less counts as none; for example "0.00" parses to 0.0 and
                    // leaves haveDeposit false.
                    if (deposit > 0){
                        haveDeposit = true;
                        btn_deposit_recharge.setBackgroundResource(R.drawable.btn_confirm_phone_default);
                    } else {
                        btn_deposit_recharge.setBackgroundResource(R.drawable.btn_confirm_phone_normal);
                    }
                    // The large figure shows only the balance; the line below splits the amount
                    // into deposit and balance.
                    tv_deposit_and_balance.setText(mBalance+"");
                    tv_deposit_balance.setText("其中押金："+ mDeposit + "元，余额："+mBalance+"元");

                    break;
                case 200:
                    // Failure replaces the wallet layout with the error layout and tells the user
                    // that loading failed.
                    new ReplaceViewHelper(MyWalletActivity.this).toReplaceView(ll_my_wallet, R.layout.activity_error);
                    ToastUtil.showShort(MyWalletActivity.this, "获取信息失败！");
            }
            super.handleMessage(msg);
        }
    };

    OkHttpClient okHttpClient = MyApplication.getInstance().getOkHttpClient();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_wallet);
        setTitle("我的钱包");
        showContentView();
        // getAccount starts before initView, but the handler's messages are queued on the main
        // thread and handled only after onCreate returns, by which time initView has bound the
        // views.
        dialog = DialogThridUtils.showWaitDialog(this, "加载中...", false, true);
        getAccount();
        initView();
    }

    private void initView() {
        toolbar_list = (TextView) findViewById(R.id.toolbar_list);
        toolbar_list.setText("明细");
        toolbar_list.setOnClickListener(this);
        findViewById(R.id.btn_refund).setOnClickListener(this);
        btn_deposit_recharge = (Button) findViewById(R.id.btn_deposit_recharge);
        btn_deposit_recharge.setOnClickListener(this);
        btn_deposit_balance = (Button) findViewById(R.id.btn_deposit_balance);
        btn_deposit_balance.setOnClickListener(this);
        tv_deposit_and_balance = (TextView) findViewById(R.id.tv_deposit_and_balance);
        tv_deposit_balance = (TextView) findViewById(R.id.tv_deposit_balance);
        ll_my_wallet = (LinearLayout) findViewById(R.id.ll_my_wallet);
    }


    public static void start(Context context) {
        context.startActivity(new Intent(context, MyWalletActivity.class));
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // One listener serves all four clickable views and dispatches on the view id.
        switch (v.getId()){
            case R.id.toolbar_list:
                intent = new Intent(this, DetailesActivity.class);
                startActivity(intent);
                break;

            case R.id.btn_deposit_recharge:
                // With a deposit already paid, the user is told so instead of being sent to the
                // deposit top-up screen.
                if (haveDeposit){
                    ToastUtil.showShort(this,"已交押金！");
                } else {
                    intent = new Intent(this, DepositRechargeActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.btn_deposit_balance:
                intent = new Intent(this, BalanceRechargeActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_refund:
                // A refund is requested only after the account load has reported a positive
                // deposit.
                if (haveDeposit){
                    refund();
                } else {
                    ToastUtil.showShort(this,"未交押金！");
                }
                break;
        }
    }

    /**
     * Shows a fresh wait dialog, then posts the refund request with refundType 1 on a worker
     * thread.
     */
    private void refund() {
        dialog = DialogThridUtils.showWaitDialog(this, "加载中...", false, true);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try{
                    final FormBody formBody = new FormBody.Builder()
                            .add("version", "1.0")
                            .add("userPhone", MyApplication.getInstance().getUserPhone())
                            .add("token", MyApplication.getInstance().getToken())
                            .add("refundType", "1")
                            .build();
                    Request request = new Request.Builder()
                            .url("https://203.0.113.5/yongan/api/publicbike/alipay/refund")
                            .post(formBody)
                            .build();
                    Response response = okHttpClient.newCall(request).execute();
                    String s = response.body().string();
                    Gson gson = new Gson();
                    RefundBean refundBean = gson.fromJson(s, RefundBean.class);
                    // The server's message is shown as returned, whatever the result code, so
                    // success and failure replies both reach the user.
                    final String message = refundBean.getMessage();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showShort(MyWalletActivity.this,message);
                        }
                    });
                } catch (Exception e){
                    // Network and parse errors show a fixed refund-failed toast instead.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showShort(MyWalletActivity.this,"退款失败");
                        }
                    });
                    e.printStackTrace();
                } finally {
                    DialogThridUtils.closeDialog(dialog);
                }
            }
        }).start();
    }

    /**
     * Loads balance and deposit; results reach the UI only through mHandler, never by touching
     * views from this thread.
     */
    private void getAccount() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try{
                    final FormBody formBody = new FormBody.Builder()
                            .add("version", "1.0")
                            .add("userPhone", MyApplication.getInstance().getUserPhone())
                            .add("token", MyApplication.getInstance().getToken())
                            .build();
                    Request request = new Request.Builder()
                            .url("https://203.0.113.5/yongan/api/publicbike/account")
                            .post(formBody)
                            .build();
                    Response response = okHttpClient.newCall(request).execute();
                    String s = response.body().string();
                    Gson gson = new Gson();
                    AccountBean accountBean = gson.fromJson(s, AccountBean.class);
                    // A code other than "success" or "failure" sends no message, so the screen
                    // keeps its layout defaults; the finally block still closes the dialog.
                    if ("success".equals(accountBean.getCode())){
                        mBalance = accountBean.getData().getBalance();
                        mDeposit = accountBean.getData().getDeposit();
                        mHandler.sendEmptyMessage(100);
                    } else if ("failure".equals(accountBean.getCode())){
                        mHandler.sendEmptyMessage(200);
                    }
                } catch (Exception e){
                    // Exceptions, such as a null data object or a network error, are treated like
                    // a "failure" reply.
                    mHandler.sendEmptyMessage(200);
                    e.printStackTrace();
                } finally {
                    DialogThridUtils.closeDialog(dialog);
                }
            }
        }).start();
    }
}
