/*
 * Shows the station, lock and bike from a scan and, on confirmation, asks the server to unlock the
 * bike. initData copies the scan values from the launching Intent, and initView displays them.
 * onClick throttles taps before unLock posts code, lat and lng on a worker thread. The worker
 * reports through mHandler. Message 100 returns RESULT_OK with the bike number and finishes; 200
 * shows a failure toast and finishes without a result.
 */
package com.fenrifen.yongan.travels.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.fenrifen.yongan.travels.R;
import com.fenrifen.yongan.travels.application.MyApplication;
import com.fenrifen.yongan.travels.base.BaseActivity;
import com.fenrifen.yongan.travels.bean.UnLockBean;
import com.fenrifen.yongan.travels.util.ToastUtil;
import com.google.gson.Gson;

import java.util.Calendar;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 扫码结果
 *
 */
public class ScanCodeResultActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Filled from Intent extras; a missing extra stays null.
     */
    private String code;
    private String lat;
    private String lng;
    private String stationName;
    private String stationId;
    private String bikeNo;
    /**
     * Shared client from the application object.
     */
    OkHttpClient okHttpClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_code_result);
        setTitle(R.string.title_scan_code_result);
        showContentView();

        initData();
        initView();
    }

    private void initData() {

        code = getIntent().getStringExtra("code");
        lat = getIntent().getStringExtra("lat");
        lng = getIntent().getStringExtra("lng");
        stationName = getIntent().getStringExtra("stationName");
        stationId = getIntent().getStringExtra("stationId");
        bikeNo = getIntent().getStringExtra("bikeNo");

        okHttpClient = MyApplication.getInstance().getOkHttpClient();
    }

    private void initView() {

        TextView tv_station_name = (TextView) findViewById(R.id.tv_station_name);
        TextView tv_lock_number = (TextView) findViewById(R.id.tv_lock_number);
        TextView tv_bike_number = (TextView) findViewById(R.id.tv_bike_number);
        Button btn_confirm_use_bike = (Button) findViewById(R.id.btn_confirm_use_bike);

        tv_station_name.setText(stationName);
        // The lock-number row displays stationId.
        tv_lock_number.setText(stationId);
        tv_bike_number.setText(bikeNo);

        btn_confirm_use_bike.setOnClickListener(this);
    }

    /**
     * Time of the last accepted tap in milliseconds; starting at 0 lets the first tap through.
     */
    private long lastTime = 0;
    //3秒防抖
    private static final int MIN_CLICK_TIME = 3000;

    @Override
    public void onClick(View v) {

        Calendar cd = Calendar.getInstance();
        long time = cd.getTimeInMillis();
        // Needs strictly more than 3000 ms. Example: taps at t, t+2000 and t+3500 call unLock at t
        // and t+3500 only.
        if (time - lastTime > MIN_CLICK_TIME){
            lastTime = time;
            unLock();
        }
    }

    private void unLock() {
        // No wait dialog is shown here; the throttle is the only guard against repeated requests.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // If any of these values is null, building the form throws and the catch sends
                    // 200.
                    FormBody formBody = new FormBody.Builder()
                            .add("version", "1.0")
                            .add("userPhone", MyApplication.getInstance().getUserPhone())
                            .add("token", MyApplication.getInstance().getToken())
                            .add("code", code)
                            .add("lat", lat)
                            .add("lng", lng)
                            .build();
                    Request request = new Request.
                            Builder().
                            url("https://203.0.113.10/yongan/api/publicbike/unlock").
                            post(formBody).
                            build();
                    Response response = okHttpClient.newCall(request).execute();
                    String data = response.body().string();
                    Gson gson = new Gson();
                    UnLockBean unLockBean = gson.fromJson(data, UnLockBean.class);
                    String unlockResult = unLockBean.getCode();
                    Log.d("ScanCodeResultActivity",unlockResult);
                    // Only the literal code "success" counts as unlocked.
                    if("success".equals(unlockResult)){
                        mHandler.sendEmptyMessage(100);
                    }else {
                        mHandler.sendEmptyMessage(200);
                    }
                } catch (Exception e) {
                    // Network and parse errors map to the same failure message.
                    mHandler.sendEmptyMessage(200);
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Created while the activity is constructed on the main thread, so it handles messages there
     * and can update the UI.
     */
    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 100:
                    ToastUtil.showShort(ScanCodeResultActivity.this,"开锁成功");
                    //返回车辆编号
                    Intent intent = new Intent();
                    Bundle b = new Bundle();
                    b.putString("bikeNo", bikeNo);
                    intent.putExtras(b);
                    setResult(RESULT_OK, intent);
                    finish();
                    break;
                case 200:
                    ToastUtil.showShort(ScanCodeResultActivity.this,"开锁失败");
                    // Finishing without setResult gives the caller RESULT_CANCELED.
                    finish();
                    break;
            }
        }
    };
}
