/*
 * Shows the fare and ride duration once a trip ends, read from a JSON payload stored in the
 * launching intent's extras under the JPush extra key. onCreate must call initView before
 * initData, because initData writes straight into the text views that initView looks up.
 */
package com.fenrifen.yongan.travels.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.fenrifen.yongan.travels.R;
import com.fenrifen.yongan.travels.base.BaseActivity;
import com.fenrifen.yongan.travels.bean.ReturnBakeBean;
import com.fenrifen.yongan.travels.util.AMapUtil;
import com.google.gson.Gson;

/**
 * 描述：            结束行程
 */

public class FinishTripActivity extends BaseActivity {
    private TextView tv_consumption_number;
    private TextView tv_consumption;
    private TextView tv_discount;
    private TextView tv_running_time;
    private String friendlyTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finish_trip);
        setTitle("骑行完成");
        showContentView();
        initView();
        initData();
    }

    private void initData() {
        Bundle bundle = getIntent().getExtras();
        // The extra is a JSON string that Gson maps onto ReturnBakeBean to supply the amount and
        // time strings.
        String bargain = bundle.getString("cn.jpush.android.EXTRA");
        Gson gson = new Gson();
        ReturnBakeBean returnBakeBean = gson.fromJson(bargain, ReturnBakeBean.class);
        String amount = returnBakeBean.getAmount();
        String time = returnBakeBean.getTime();

        // An empty or null time falls back to 0; otherwise the string is parsed as an integer and
        // multiplied by 60 before formatting, so "15" is passed on as 900.
        if (!TextUtils.isEmpty(time)) {
            friendlyTime = AMapUtil.getFriendlyTime(Integer.parseInt(time) * 60);
        } else {
            friendlyTime = AMapUtil.getFriendlyTime(0);
        }
        // The same amount string fills two views, the second with the yuan suffix: "3" shows as
        // "3" and as "3元".
        tv_consumption_number.setText(amount);
        tv_consumption.setText(amount + "元");
        tv_running_time.setText(friendlyTime);

    }

    private void initView() {
        tv_consumption_number = (TextView) findViewById(R.id.tv_consumption_number);
        tv_consumption = (TextView) findViewById(R.id.tv_consumption);
        tv_discount = (TextView) findViewById(R.id.tv_discount);
        tv_running_time = (TextView) findViewById(R.id.tv_running_time);
    }
}
