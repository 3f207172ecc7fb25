/*
 * Submits the entered name and ID number for real-name verification and reports the outcome. A
 * button click trims both inputs, upper-cases the ID and calls realName. realName shows a wait
 * dialog and posts the form on a background thread using the application's OkHttp client. On a
 * "success" code, the server-returned name and ID are saved under "name" and "id", the keys
 * PersonalInformationActivity reads, and mHandler message 100 opens MainActivity. Any other code,
 * or an exception, sends 200 and a failure toast.
 */
package com.fenrifen.yongan.travels.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.fenrifen.yongan.travels.MainActivity;
import com.fenrifen.yongan.travels.R;
import com.fenrifen.yongan.travels.application.MyApplication;
import com.fenrifen.yongan.travels.base.BaseActivity;
import com.fenrifen.yongan.travels.bean.AuthenticationBean;
import com.fenrifen.yongan.travels.dialog.DialogThridUtils;
import com.fenrifen.yongan.travels.util.SharedPreferencesUtils;
import com.fenrifen.yongan.travels.util.ToastUtil;
import com.google.gson.Gson;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 实名认证
 *
 */
public class RealNameActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Read only when the verify button is clicked.
     */
    private EditText et_name;
    private EditText et_id_number;

    private OkHttpClient okHttpClient;

    /**
     * Shown by realName and closed in the worker's finally block.
     */
    private Dialog dialog;

    @Override
    protected void onCreate(Bundle save) {

        super.onCreate(save);
        setContentView(R.layout.activity_real_name);
        setTitle("实名认证");
        showContentView();

        initView();
    }

    private void initView() {

        et_name = (EditText) findViewById(R.id.et_name);
        et_id_number = (EditText) findViewById(R.id.et_id_number);
        Button btn_real_name = (Button) findViewById(R.id.btn_real_name);

        btn_real_name.setOnClickListener(this);

        // The client comes from the application singleton, so requests share its configuration.
        okHttpClient = MyApplication.getInstance().getOkHttpClient();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_real_name:
                // Upper-casing means an ID typed ending in "x" is sent ending in "X".
                realName(et_name.getText().toString().trim(), et_id_number.getText().toString()
                        .trim().toUpperCase());
                break;
        }
    }

    /**
     * Parameters are final so the worker Runnable can capture them.
     */
    private void realName(final String name, final String idNumber) {
        dialog = DialogThridUtils.showWaitDialog(this, "加载中...", false, true);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {

                    // The form carries the API version, the session phone and token from the
                    // application object, then the two inputs.
                    FormBody formBody = new FormBody.Builder()
                            .add("version", "1.0")
                            .add("userPhone", MyApplication.getInstance().getUserPhone())
                            .add("token", MyApplication.getInstance().getToken())
                            .add("id", idNumber)
                            .add("name", name)
                            .build();

                    Request request = new Request.
                            Builder().
                            url("https://203.0.113.10/yongan/api/publicbike/authentication").
                            post(formBody).
                            build();
                    // execute() blocks until the reply arrives, which is why the request runs off
                    // the main thread.
                    Response response = okHttpClient.newCall(request).execute();
                    // A missing body or malformed JSON throws here or in fromJson, and the outer
                    // catch turns that into message 200.
                    String data = response.body().string();
                    Gson gson = new Gson();
                    final AuthenticationBean authenticationBean = gson.fromJson(data, AuthenticationBean.class);
                    // Only the literal code "success" passes; any other value, including null, is
                    // a failure.
                    if ("success".equals(authenticationBean.getCode())) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                try {

                                    // The stored values come from the response data, not from what
                                    // the user typed.
                                    String authenticationName = authenticationBean.getData().getName();
                                    String authenticationId = authenticationBean.getData().getId();
                                    SharedPreferencesUtils.saveString(RealNameActivity.this, "name", authenticationName);
                                    SharedPreferencesUtils.saveString(RealNameActivity.this, "id", authenticationId);
                                    // 100 is sent only after both saves; if reading the data or
                                    // saving throws, the inner catch swallows it and no toast
                                    // appears.
                                    mHandler.sendEmptyMessage(100);

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }else {
                        mHandler.sendEmptyMessage(200);
                    }
                } catch (Exception e) {
                    mHandler.sendEmptyMessage(200);
                    e.printStackTrace();
                } finally {
                    // Runs on every path: success, failure code or exception.
                    DialogThridUtils.closeDialog(dialog);
                }
            }
        }).start();
    }

    /**
     * 100 means verified; every other value, here 200, shows the failure toast.
     */
    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 100:
                    ToastUtil.showShort(RealNameActivity.this, "认证通过");
                    Intent intent = new Intent(RealNameActivity.this, MainActivity.class);
                    // Opens MainActivity without finishing this screen, so it stays on the back
                    // stack.
                    startActivity(intent);
                    break;
                default:
                    ToastUtil.showShort(RealNameActivity.this, "认证失败");
                    break;
            }
        }
    };
}
