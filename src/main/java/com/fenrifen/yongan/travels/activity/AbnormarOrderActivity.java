/*
 * Abnormal-order screen that shows the station, orderNo and scanTime string extras of its starting
 * intent; a missing extra leaves its text empty.
 */
package com.fenrifen.yongan.travels.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.fenrifen.yongan.travels.R;
import com.fenrifen.yongan.travels.base.BaseActivity;

/**
 * 异常订单：骑行中订单的站点、订单号和扫码时间
 */
public class AbnormarOrderActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_abnormar_order);
        setTitle("异常订单");
        // fl_content exists only after setContentView, so showContentView must come after it.
        showContentView();
        ((TextView) findViewById(R.id.tv_abnormal_station)).setText(getIntent().getStringExtra("station"));
        ((TextView) findViewById(R.id.tv_abnormal_order_no)).setText(getIntent().getStringExtra("orderNo"));
        ((TextView) findViewById(R.id.tv_abnormal_scan_time)).setText(getIntent().getStringExtra("scanTime"));
    }
}
