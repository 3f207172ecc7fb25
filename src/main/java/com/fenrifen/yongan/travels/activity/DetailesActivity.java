/*
 * Lists the user's bills. onCreate shows a wait dialog, and getOrderList posts phone and token on
 * a background thread and parses the reply into OrderListBean. It then switches to the UI thread
 * to store the list and build a two-line SimpleAdapter, or shows a toast on failure. Tapping a row
 * opens OrderInfoActivity with that row's orderId; mList and the adapter rows are built in the
 * same order, so list positions match.
 */
package com.fenrifen.yongan.travels.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.fenrifen.yongan.travels.R;
import com.fenrifen.yongan.travels.application.MyApplication;
import com.fenrifen.yongan.travels.base.BaseActivity;
import com.fenrifen.yongan.travels.bean.OrderListBean;
import com.fenrifen.yongan.travels.dialog.DialogThridUtils;
import com.fenrifen.yongan.travels.util.ToastUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 账单明细
 */
public class DetailesActivity extends BaseActivity {

    private ListView lv_detailes;
    /**
     * Replaced as a whole on success; until then no adapter is set and the ListView shows
     * tv_no_detailes as its empty view.
     */
    private List<OrderListBean.DataBean> mList = new ArrayList<>();
    private Dialog dialog;
    OkHttpClient okHttpClient = MyApplication.getInstance().getOkHttpClient();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detailes);
        setTitle("明细");
        showContentView();
        lv_detailes = (ListView) findViewById(R.id.lv_detailes);
        // The empty view is shown while the adapter is null or empty, so an empty reply shows the
        // no-bills text.
        lv_detailes.setEmptyView(findViewById(R.id.tv_no_detailes));
        lv_detailes.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(DetailesActivity.this, OrderInfoActivity.class);
                intent.putExtra("orderId", mList.get(position).getOrderId());
                startActivity(intent);
            }
        });
        dialog = DialogThridUtils.showWaitDialog(this, "加载中...", false, true);
        getOrderList();
    }

    private void showList() {
        List<Map<String, String>> rows = new ArrayList<>();
        for (OrderListBean.DataBean bean : mList) {
            Map<String, String> row = new HashMap<>();
            // The title joins subject and amount with two spaces and the yuan sign, e.g. subject
            // "Ride" and amount 2 give "Ride  2元".
            row.put("title", bean.getSubject() + "  " + bean.getAmount() + "元");
            row.put("time", bean.getPayTime());
            rows.add(row);
        }
        // simple_list_item_2 puts the title in text1 and the pay time in text2.
        lv_detailes.setAdapter(new SimpleAdapter(this, rows, android.R.layout.simple_list_item_2,
                new String[]{"title", "time"}, new int[]{android.R.id.text1, android.R.id.text2}));
    }

    private void getOrderList() {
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
                            .url("https://203.0.113.5/yongan/api/publicbike/orderList")
                            .post(formBody)
                            .build();
                    Response response = okHttpClient.newCall(request).execute();
                    final OrderListBean orderListBean = new Gson().fromJson(response.body().string(), OrderListBean.class);
                    // Views may only change on the UI thread, so mList and the adapter are updated
                    // inside runOnUiThread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if ("success".equals(orderListBean.getCode())) {
                                mList = orderListBean.getData();
                                showList();
                            } else {
                                ToastUtil.showShort(DetailesActivity.this, "获取账单失败！");
                            }
                        }
                    });
                } catch (Exception e) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showShort(DetailesActivity.this, "获取账单失败！");
                        }
                    });
                    e.printStackTrace();
                } finally {
                    // Runs on the worker thread right after the UI update is posted, and closes
                    // the dialog whatever the outcome.
                    DialogThridUtils.closeDialog(dialog);
                }
            }
        }).start();
    }
}
