/*
 * Logs a user in with a phone number and an SMS code. Text watchers and the agreement checkbox
 * change the two buttons' backgrounds as the input becomes valid. onClick checks the fields again,
 * shows a wait dialog, and runs sendSmsCode or login on a background thread with a blocking OkHttp
 * call. Those threads report back through mHandler on the main thread. A successful login routes
 * to the main page or to deposit recharge depending on deposit. A failed SMS request resets the
 * 60-second resend lock and the countdown. The JPush registration ID read in onCreate is sent as
 * the device ID.
 */
package com.fenrifen.yongan.travels.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.fenrifen.yongan.travels.MainActivity;
import com.fenrifen.yongan.travels.R;
import com.fenrifen.yongan.travels.application.MyApplication;
import com.fenrifen.yongan.travels.bean.LoginBean;
import com.fenrifen.yongan.travels.bean.SendSmsCodeBean;
import com.fenrifen.yongan.travels.dialog.DialogThridUtils;
import com.fenrifen.yongan.travels.util.SharedPreferencesUtils;
import com.fenrifen.yongan.travels.util.ToastUtil;
import com.fenrifen.yongan.travels.util.okhttp.MyOkHttp;
import com.fenrifen.yongan.travels.util.okhttp.response.GsonResponseHandler;
import com.fenrifen.yongan.travels.util.okhttp.response.JsonResponseHandler;
import com.fenrifen.yongan.travels.view.ClearEditText;
import com.google.gson.Gson;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 描述：            登录页面
 */

public class LoginActivity extends Activity implements View.OnClickListener {
    private static final String TAG = "LoginActivity";
    private Button btn_get_verification;
    private Button btn_login;
    private ClearEditText et_input_phone;
    private ClearEditText et_input_verification;
    private CheckBox cb_user_arguement;
    private TextView tv_user_agreement;

    /**
     * Flags kept current by the listeners; they only change button backgrounds, while onClick
     * checks the raw field text again before any request.
     */
    private Boolean inputPhoneNumber = false;
    /**
     * Stays null until the code field first changes; it is read only inside that watcher, after
     * being assigned there.
     */
    private Boolean inputVerification;
    private Boolean userArguementReaded = false;
    private String phoneNumber;
    private String verificationCode;
    private Dialog dialog;
    /**
     * Read once in onCreate and sent as deviceId with each login request.
     */
    private String registrationID;
    /**
     * Set by login() from the server response before LOGIN_SUCCESS is posted; the handler sends
     * the user to the main page only when it is above 0, so the default 0 leads to deposit
     * recharge.
     */
    private double deposit = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        initView();
        registrationID = JPushInterface.getRegistrationID(MyApplication.getInstance());
    }

    /**
     * Created once in initView with a 60-second span and one-second ticks; start, cancel and
     * onFinish are all called on this single instance.
     */
    private MyCountDownTimer myCountDownTimer;

    private void initView() {
        et_input_phone = (ClearEditText) findViewById(R.id.et_input_phone);
        et_input_verification = (ClearEditText) findViewById(R.id.et_input_verification);
        btn_get_verification = (Button) findViewById(R.id.btn_get_verification);
        btn_login = (Button) findViewById(R.id.btn_login);
        cb_user_arguement = (CheckBox) findViewById(R.id.cb_user_arguement);
        tv_user_agreement = (TextView) findViewById(R.id.tv_user_agreement);

        tv_user_agreement.setOnClickListener(this);
        // Seeded from the checkbox's initial state so the flag matches the layout before any
        // change event fires.
        userArguementReaded = cb_user_arguement.isChecked();
        btn_get_verification.setOnClickListener(this);
        btn_login.setOnClickListener(this);
        et_input_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Valid when the input is 11 digits, starts with 1 and has 3 to 9 as its second
                // digit: "13812345678" passes, while "12812345678" and "1381234567" fail.
                inputPhoneNumber = et_input_phone.getText().toString().matches("^1[3456789]\\d{9}$");
                if (inputPhoneNumber) {
                    btn_get_verification.setBackground(getResources().getDrawable(R.drawable.get_verification_normal));
                    // phoneNumber is cached only on a match; onClick overwrites it from the field
                    // anyway.
                    phoneNumber = et_input_phone.getText().toString();
                } else {
                    btn_get_verification.setBackground(getResources().getDrawable(R.drawable.get_verification_default));
                }

            }


        });

        et_input_verification.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A code counts as complete at exactly four characters; the login button looks
                // active only when the phone, the code and the agreement flag all hold.
                inputVerification = et_input_verification.getText().toString().length() == 4;
                if (inputPhoneNumber && inputVerification && userArguementReaded) {
                    verificationCode = et_input_verification.getText().toString();
                    btn_login.setBackground(getResources().getDrawable(R.drawable.btn_confirm_phone_normal));
                } else {
                    btn_login.setBackground(getResources().getDrawable(R.drawable.btn_confirm_phone_default));
                }

            }
        });

        //监听——checkbox的状态改变
        cb_user_arguement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                userArguementReaded = isChecked;
                // Reads the code length straight from the field instead of inputVerification,
                // which is still null if the code field was never edited.
                if (inputPhoneNumber && et_input_verification.getText().toString().length() == 4 && userArguementReaded) {
                    btn_login.setBackground(getResources().getDrawable(R.drawable.btn_confirm_phone_normal));
                } else {
                    btn_login.setBackground(getResources().getDrawable(R.drawable.btn_confirm_phone_default));
                }
            }
        });

        // Uses the same 60-second span as the resend lock in onClick, so the button counts down
        // for exactly as long as repeat requests are ignored.
        myCountDownTimer = new MyCountDownTimer(MIN_CLICK_TIME, 1000);


    }

    /**
     * Drives the resend button while the SMS lock is active: each tick greys the button and shows
     * the whole seconds left, and finishing restores the retry label and the active background.
     */
    private class MyCountDownTimer extends CountDownTimer {

        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            btn_get_verification.setBackground(getResources().getDrawable(R.drawable.get_verification_default));
            // Integer division truncates, so 59,400 ms left shows as "59s".
            btn_get_verification.setText(millisUntilFinished / 1000 + "s");
        }

        @Override
        public void onFinish() {
            // Also called directly by the handler after a failed SMS request, to restore the
            // button without waiting for the countdown to end.
            btn_get_verification.setText("重新获取验证码");
            btn_get_verification.setBackground(getResources().getDrawable(R.drawable.get_verification_normal));
        }
    }

    /**
     * Minimum gap in milliseconds between two accepted SMS requests: 60 * 1000 = 60,000.
     */
    private static final int MIN_CLICK_TIME = 60 * 1000;
    /**
     * Time of the last accepted SMS request; 0 means none, so the first click always passes the
     * gap check.
     */
    private long lastTime = 0;


    //消息类型
    private final int LOGIN_SUCCESS = 100;
    /**
     * Message codes posted by the worker threads to mHandler.
     */
    private final int LOGIN_FAILED = 200;
    private final int GET_VERIFICATION_SUCCESS = 300;
    private final int GET_VERIFICATION_FAILED = 400;

    /**
     * Created on the main thread with the default constructor, so it binds to the main looper and
     * handleMessage runs on the UI thread even though messages come from worker threads.
     */
    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {


        @Override
        public void handleMessage(Message msg) {
            // Only LOGIN_SUCCESS and GET_VERIFICATION_FAILED trigger work here; the other codes
            // reach only the base handler.
            if (msg.what == LOGIN_SUCCESS) {
                Intent intent=null;
                //已缴押金进入主页，否则先充值押金
                if (deposit>0) {
                    intent = new Intent(LoginActivity.this, MainActivity.class);
                } else {
                    intent = new Intent(LoginActivity.this, DepositRechargeActivity.class);
                }
                startActivity(intent);
                // Finishing takes the login screen off the back stack, so Back from the next
                // screen does not return here.
                LoginActivity.this.finish();
            } else if (msg.what == GET_VERIFICATION_FAILED) {
                ToastUtil.showShort(LoginActivity.this, "获取验证码失败，请稍后重试");
                // Resetting lastTime to 0 lifts the 60-second lock at once, and cancel followed by
                // onFinish restores the button, so the user can retry immediately.
                lastTime = 0;
                myCountDownTimer.cancel();
                myCountDownTimer.onFinish();
            }
            super.handleMessage(msg);
        }
    };


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //获取验证码
            case R.id.btn_get_verification:

                // 禁用按钮一段时间,防止重复点击

                phoneNumber = et_input_phone.getText().toString().trim();
                // This check looks only at length, so an 11-character input that fails the
                // watcher's pattern still passes here.
                if (TextUtils.isEmpty(phoneNumber) || phoneNumber.length() != 11) {
                    ToastUtil.showShort(LoginActivity.this, "请输入正确的手机号！");
                } else {
                    long currentTime = Calendar.getInstance().getTimeInMillis();
                    // A click within 60 seconds of the last accepted one is ignored silently: with
                    // lastTime at 10,000, a click at 50,000 gives a gap of 40,000 and does
                    // nothing.
                    if (currentTime - lastTime > MIN_CLICK_TIME) {
                        lastTime = currentTime;
                        // The wait dialog is built on first use and shown again afterwards, so one
                        // instance serves both the SMS and the login request.
                        if (dialog == null) {
                            String text = "加载中...";
                            dialog = DialogThridUtils.showWaitDialog(LoginActivity.this, text, false, true);
                        }else {
                            dialog.show();
                        }
                        //开始计时
                        myCountDownTimer.start();
                        //发送验证码
                        sendSmsCode();
                    }
                }
                break;
            //登录
            case R.id.btn_login:

                // Both fields are read again and trimmed here, so the request never relies on the
                // watcher flags.
                phoneNumber = et_input_phone.getText().toString().trim();
                verificationCode = et_input_verification.getText().toString().trim();
                if (TextUtils.isEmpty(phoneNumber) || phoneNumber.length() != 11) {
                    ToastUtil.showShort(this, "手机号格式错误！");
                    return;
                }
                if (TextUtils.isEmpty(verificationCode) || verificationCode.length() != 4) {
                    ToastUtil.showShort(this, "验证码格式错误！");
                    return;
                }
                // The checkbox is queried directly rather than through userArguementReaded.
                if (!cb_user_arguement.isChecked()) {
                    ToastUtil.showShort(this, "请阅读并同意用户协议！");
                    return;
                }

                if (dialog == null) {
                    String text = "加载中...";
                    dialog = DialogThridUtils.showWaitDialog(LoginActivity.this, text, false, true);
                }else {
                    dialog.show();
                }

                login();
                break;
            // Opens the service agreement screen; the checkbox state is left unchanged.
            case R.id.tv_user_agreement:
                //跳转至用户协议
                Intent intent = new Intent(this, ServiceAgreementActivity.class);
                startActivity(intent);
                break;
        }
    }
    /**
     * One client from the application instance serves both background requests; it is read when
     * the activity object is constructed.
     */
    OkHttpClient okHttpClient = MyApplication.getInstance().getOkHttpClient();
    /**
     * Callback-based form of the login request through the MyOkHttp builder. It posts the same
     * four parameters. On a "success" code it stores the same token, phone, login flag and profile
     * preferences before posting LOGIN_SUCCESS.
     */
    private void login2() {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("version", "1.0");
        paramsMap.put("userPhone", phoneNumber);
        paramsMap.put("verificationCode", verificationCode);
        paramsMap.put("deviceId", registrationID);

        MyOkHttp.getInstance()
                .post()
                .url("https://203.0.113.5/app/api/publicbike/login")
                .params(paramsMap)
                .tag(this)
                .enqueue(new GsonResponseHandler<LoginBean>() {

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        mHandler.sendEmptyMessage(LOGIN_FAILED);
                        ToastUtil.showShort(LoginActivity.this, "登录失败");
                        DialogThridUtils.closeDialog(dialog);
                    }

                    @Override
                    public void onSuccess(int i, LoginBean response) {
                        // Codes other than "success" and "failure" post nothing, but the dialog is
                        // still closed below.
                        if ("success".equals(response.getCode())) {
                            Log.d(TAG + "--success", "success");
                            String token = response.getData().getToken();
                            String userPhone = response.getData().getUserPhone();
                            String identityNumber = response.getData().getIdentityNumber();
                            String identityName = response.getData().getIdentityName();
                            int type = response.getData().getType();

                            MyApplication.getInstance().setToken(token);
                            MyApplication.getInstance().setUserPhone(userPhone);
                            MyApplication.getInstance().setmIsLogin(true);
                            SharedPreferencesUtils.saveString(MyApplication.getInstance(), "name", identityName);
                            SharedPreferencesUtils.saveString(MyApplication.getInstance(), "id", identityNumber);
                            SharedPreferencesUtils.saveString(MyApplication.getInstance(), "rentStyle", "" + type);

                            mHandler.sendEmptyMessage(LOGIN_SUCCESS);
                        } else if ("failure".equals(response.getCode())) {
                            mHandler.sendEmptyMessage(LOGIN_FAILED);
                        }


                        DialogThridUtils.closeDialog(dialog);
                    }

                });

    }


    /**
     * Callback-based form of the SMS request through the MyOkHttp builder; a failure shows a toast
     * and closes the dialog without posting to mHandler.
     */
    private void sendSmsCode2() {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("version", "1.0");
        paramsMap.put("userPhone", phoneNumber);
        MyOkHttp.getInstance()
                .post()
                .url("https://203.0.113.5/app/api/publicbike/sendSmsCode")
                .params(paramsMap)
                .tag(this)
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        DialogThridUtils.closeDialog(dialog);
                        super.onSuccess(statusCode, response);
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        ToastUtil.showShort(LoginActivity.this,"获取验证码失败，请稍后重试");
                        DialogThridUtils.closeDialog(dialog);
                    }
                });

    }



    /**
     * Runs the SMS request on a new thread because execute() blocks; the outcome goes to mHandler,
     * and the finally block closes the dialog whether the call succeeded, returned another code or
     * threw.
     */
    private void sendSmsCode() {
        new Thread(new Runnable() {
            @Override
            public void run() {

                try {
                    FormBody body = new FormBody.Builder()
                            .add("version", "1.0")
                            .add("userPhone", phoneNumber)
                            .build();
                    Request request = new Request.Builder()
                            .url("https://203.0.113.5/app/api/publicbike/sendSmsCode")
                            .post(body)
                            .build();
                    Response response = okHttpClient.newCall(request).execute();
                    Gson gson = new Gson();

                    String data = response.body().string();
                    // Gson maps the body onto SendSmsCodeBean; only "success" and "failure" codes
                    // post a message, and any other code leaves the countdown running.
                    SendSmsCodeBean sendSmsCodeBean = gson.fromJson(data, SendSmsCodeBean.class);
                    if ("success".equals(sendSmsCodeBean.getCode())) {
                        mHandler.sendEmptyMessage(GET_VERIFICATION_SUCCESS);

                    } else if ("failure".equals(sendSmsCodeBean.getCode())) {
                        mHandler.sendEmptyMessage(GET_VERIFICATION_FAILED);
                    }
                    Log.d(TAG, data);


                } catch (Exception e) {
                    // Any exception, whether from the network, the body read or the JSON parse,
                    // counts as a failed SMS request, so the handler unlocks the resend button.
                    mHandler.sendEmptyMessage(GET_VERIFICATION_FAILED);
                    e.printStackTrace();
                } finally {
                    DialogThridUtils.closeDialog(dialog);
                }


            }
        }).start();


    }

    /**
     * Text toasted after each login attempt: the server's message, or a fixed failure text when an
     * exception occurs. It is written on the worker thread and read in the runOnUiThread block.
     */
    String message = "";
    /**
     * Posts version, phone, code and device ID on a background thread, stores the session on
     * success, then signals the handler.
     */
    private void login() {

        new Thread(new Runnable() {
            @Override
            public void run() {

                try {
                    Log.d(TAG + "--login", "https://203.0.113.5/app/api/publicbike/login");
                    FormBody body = new FormBody.Builder().add("version", "1.0").add("userPhone", phoneNumber).add("verificationCode", verificationCode).add("deviceId", registrationID).build();
                    Request request = new Request.Builder().url("https://203.0.113.5/app/api/publicbike/login").post(body).build();
                    Response response = okHttpClient.newCall(request).execute();
                    Gson gson = new Gson();

                    String data = response.body().string();
                    LoginBean loginBean = gson.fromJson(data, LoginBean.class);
                    message = loginBean.getMessage();
                    if ("success".equals(loginBean.getCode())) {
                        Log.d(TAG + "--success", "success");
                        String token = loginBean.getData().getToken();
                        String userPhone = loginBean.getData().getUserPhone();
                        String identityNumber = loginBean.getData().getIdentityNumber();
                        String identityName = loginBean.getData().getIdentityName();
                        // deposit is set before LOGIN_SUCCESS is posted, so the handler's routing
                        // uses this response's value.
                        deposit = loginBean.getData().getDeposit();
                        int type = loginBean.getData().getType();

                        // Token, phone and the login flag go to the application object; name, ID
                        // number and rent type go to shared preferences, with the type stored as
                        // its decimal string.
                        MyApplication.getInstance().setToken(token);
                        MyApplication.getInstance().setUserPhone(userPhone);
                        MyApplication.getInstance().setmIsLogin(true);
                        SharedPreferencesUtils.saveString(MyApplication.getInstance(), "name", identityName);
                        SharedPreferencesUtils.saveString(MyApplication.getInstance(), "id", identityNumber);
                        SharedPreferencesUtils.saveString(MyApplication.getInstance(), "rentStyle", "" + type);

                        mHandler.sendEmptyMessage(LOGIN_SUCCESS);


                    } else if ("failure".equals(loginBean.getCode())) {

                        mHandler.sendEmptyMessage(LOGIN_FAILED);
                    }
                    Log.d("respones", data);


                } catch (Exception e) {
                    message = "登录失败";
                    mHandler.sendEmptyMessage(LOGIN_FAILED);
                    e.printStackTrace();
                } finally {
                    // Toasts must run on the UI thread, so the message is posted through
                    // runOnUiThread; it is shown after success and failure alike.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(LoginActivity.this, message);
                        }
                    });
                    DialogThridUtils.closeDialog(dialog);
                }


            }
        }).start();


    }
}
