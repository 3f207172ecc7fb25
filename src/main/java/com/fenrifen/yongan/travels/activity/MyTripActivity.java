/*
 * Lists the user's bike rental records for one chosen month in a RecyclerView. initView reads the
 * current year and month into fields, shows them as a label, and wires up the month picker and the
 * search button. rentRecord then posts those fields to the rentRecord endpoint on a new thread and
 * hands the result to the UI thread. The adapter is built over mList, so every update clears or
 * refills that list and then calls notifyDataSetChanged. Picking a month only changes the fields
 * and label; a new request is sent only when search is pressed.
 */
package com.fenrifen.yongan.travels.activity;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenrifen.yongan.travels.R;
import com.fenrifen.yongan.travels.activity.route.RentRecordAdapter;
import com.fenrifen.yongan.travels.application.MyApplication;
import com.fenrifen.yongan.travels.base.BaseActivity;
import com.fenrifen.yongan.travels.bean.RentRecordBean;
import com.fenrifen.yongan.travels.dialog.DialogThridUtils;
import com.fenrifen.yongan.travels.dialog.DividerItemDecoration;
import com.fenrifen.yongan.travels.dialog.YearMonthDatePickerDialog;
import com.fenrifen.yongan.travels.util.MyUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;


public class MyTripActivity extends BaseActivity {

    private RecyclerView recycler_view_my_trip;
    /**
     * Built over mList itself, so it shows whatever the activity puts into that list.
     */
    private RentRecordAdapter adapter;

    /**
     * Shared with the adapter and changed only inside runOnUiThread blocks, each followed by
     * notifyDataSetChanged.
     */
    private List<RentRecordBean.DataBean.RentListBean> mList = new ArrayList<>();


    private Dialog mDialog;
    private String data;
    private TextView tv_year_month;
    /**
     * Selected year and 1-based month that rentRecord sends; initView sets them first and the
     * picker's callback replaces them.
     */
    private int year;
    private int month;
    /**
     * Captured once in initView; the picker opens on this moment and is capped at it, not at the
     * last selection.
     */
    private Calendar calendar;
    private LinearLayout ll_nothing_to_show;
    /**
     * Client taken from the application object; each request in this activity goes through it.
     */
    final OkHttpClient okHttpClient = MyApplication.getInstance().getOkHttpClient();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_trip);
        setTitle("我的行程");
        showContentView();
        // The wait dialog is shown before the first request starts, and rentRecord's finally block
        // closes it.
        mDialog = DialogThridUtils.showWaitDialog(this, "正在获取数据...", false, true);
        // initView must run before rentRecord: it sets year and month, which the request's date
        // field reads, and creates the adapter that the UI callbacks notify.
        initView();

        rentRecord();
    }

    /**
     * Runs the blocking execute() call on a new thread, because Android forbids network calls on
     * the main thread; each result path returns to the UI through runOnUiThread.
     */
    private void rentRecord() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final FormBody formBody = new FormBody.Builder()
                            .add("version", "1.0")
                            .add("userPhone", MyApplication.getInstance().getUserPhone())
                            .add("token", MyApplication.getInstance().getToken())
                            .add("date", year + "" + (month > 9 ? month : "0" + month))
                            .build();
                    Request request = new Request.Builder()
                            .url("https://203.0.113.5/yongan/api/publicbike/rentRecord")
                            .post(formBody)
                            .build();
                    Response response = okHttpClient.newCall(request).execute();
                    String s = response.body().string();
                    Gson gson = new Gson();
                    final RentRecordBean rentRecordBean = gson.fromJson(s, RentRecordBean.class);
                    // Only the code "success" fills the list; any other code, including a missing
                    // one, takes the empty path below.
                    if ("success".equals(rentRecordBean.getCode())) {
                        final List<RentRecordBean.DataBean.RentListBean> list = new ArrayList<>();

                        final RentRecordBean.DataBean.RentingBikeBean rentingBike = rentRecordBean.getData().getRentingBike();
                        // A current rental, when present, goes to index 0 so it shows above the
                        // past records.
                        if(!MyUtils.isNullOrEmpty(rentingBike)){
                            list.add(0, rentingBike);
                        }
                        list.addAll(rentRecordBean.getData().getRentList());
                        // The list is built off the UI thread and swapped into mList only on it,
                        // so the adapter never reads a half-filled list.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mList.clear();
                                mList.addAll(list);
                                adapter.notifyDataSetChanged();
                                // INVISIBLE hides the empty-state view but keeps its layout space.
                                if(mList.size() == 0){
                                    ll_nothing_to_show.setVisibility(View.VISIBLE);
                                } else {
                                    ll_nothing_to_show.setVisibility(View.INVISIBLE);
                                }
                            }
                        });
                    } else {
                        // A non-success code clears earlier results, so the previous month's
                        // records do not stay on screen.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mList.clear();
                                adapter.notifyDataSetChanged();
                                ll_nothing_to_show.setVisibility(View.VISIBLE);
                            }
                        });

                    }
                } catch (Exception e) {
                    // Network, parse and null-data errors end here and show the same empty state
                    // as a non-success code.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mList.clear();
                            adapter.notifyDataSetChanged();
                            ll_nothing_to_show.setVisibility(View.VISIBLE);
                        }
                    });

                    e.printStackTrace();
                } finally {
                    // Runs after success, failure and exception alike, so each path closes the
                    // wait dialog.
                    DialogThridUtils.closeDialog(mDialog);
                }
            }
        }).start();

    }

    private void initView() {
        // Calendar.MONTH counts from 0, hence the +1 below: January reads 0 and is stored as 1.
        calendar = Calendar.getInstance();
        tv_year_month = (TextView) findViewById(R.id.tv_year_month);
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH) + 1;
        data = year + " 年 " + month + "月";
        tv_year_month.setText(data);
        tv_year_month.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showYearMonth();
            }
        });
        ll_nothing_to_show = (LinearLayout) findViewById(R.id.ll_nothing_to_show);

        recycler_view_my_trip = (RecyclerView) findViewById(R.id.recycler_view_my_trip);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        recycler_view_my_trip.setLayoutManager(mLayoutManager);
        adapter = new RentRecordAdapter(mList, this);
        recycler_view_my_trip.setItemAnimator(new DefaultItemAnimator());
        recycler_view_my_trip.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        recycler_view_my_trip.setAdapter(adapter);

        Button btn_search = (Button) findViewById(R.id.btn_search);
        btn_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reuses the dialog made in onCreate and shows it again; a new one is made only
                // when mDialog is null.
                if(mDialog != null){
                    mDialog.show();
                } else {
                    mDialog = DialogThridUtils.showWaitDialog(MyTripActivity.this, "正在获取数据...", false, false);
                }
                // Requests whatever year and month the picker last set.
                rentRecord();
            }
        });

    }


    public static void start(Context context) {
        context.startActivity(new Intent(context, MyTripActivity.class));
    }

    /**
     * Opens a year-and-month picker; its callback only updates year, month and the label, and the
     * request is left to the search button.
     */
    private void showYearMonth() {
        final DatePickerDialog dialog = new YearMonthDatePickerDialog( MyTripActivity.this, AlertDialog.THEME_HOLO_LIGHT,  new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker dp, int year, int monthOfYear, int dayOfMonth) {
                // Qualified because the callback's year parameter shadows the field; month needs
                // no qualifier, since that parameter is named monthOfYear.
                MyTripActivity.this.year = year;
                // The picker also counts months from 0, so 4 is stored as month 5.
                month = monthOfYear + 1;
                data = year + " 年 " + month + "月";
                tv_year_month.setText(data);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

        DatePicker datePicker = dialog.getDatePicker();

        long time = calendar.getTime().getTime();
        // 1000L keeps the product in long: 335 days is 28,944,000,000 ms, which would overflow
        // int, whose maximum is about 2.1 billion.
        datePicker.setMinDate(time - 1000L * 60 * 60 * 24 * 335);//约11个月以内
        // The maximum is the captured moment, so no future month can be chosen.
        datePicker.setMaxDate(time);
        dialog.show();
    }
}
