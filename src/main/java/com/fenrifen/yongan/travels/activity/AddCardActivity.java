/*
 * Lets the user pick a province and a city from two spinners filled by the server, type a name and
 * a card number, and post them to bind a card. onCreate starts the province request and wires both
 * spinners. Picking a province resets the city spinner and fetches that province's cities, and the
 * city listener keeps the chosen text in tCity for bindCard. Each request runs on its own Thread
 * with the shared OkHttpClient, parses the JSON with Gson, and passes list changes or toasts back
 * through runOnUiThread. The wait dialog made in onCreate is shared by all three requests and
 * closed in each one's finally block.
 */
package com.fenrifen.yongan.travels.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.fenrifen.yongan.travels.R;
import com.fenrifen.yongan.travels.application.MyApplication;
import com.fenrifen.yongan.travels.base.BaseActivity;
import com.fenrifen.yongan.travels.bean.CityBean;
import com.fenrifen.yongan.travels.bean.ProvinceBean;
import com.fenrifen.yongan.travels.bean.SearchCardBean;
import com.fenrifen.yongan.travels.dialog.DialogThridUtils;
import com.fenrifen.yongan.travels.util.ToastUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class AddCardActivity extends BaseActivity{

    private Spinner province;
    private Spinner city;
    private ArrayAdapter privanceAdapter;
    private ArrayAdapter cityAdapter;
    /**
     * Backing lists of the two adapters; index 0 always holds the placeholder prompt, and they are
     * only changed on the UI thread.
     */
    ArrayList<String> provinces;
    ArrayList<String> citys;
    private OkHttpClient okHttpClient;
    /**
     * Text of the last spinner selections; tCity is read by the click handler and again on
     * bindCard's worker thread.
     */
    private String tProvince;
    private String tCity;
    /**
     * One wait dialog shared by getProvince, getCity and bindCard, so whichever request finishes
     * first dismisses it.
     */
    private Dialog dialog;
    private EditText et_bind_name;
    private EditText et_bind_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_card);
        setTitle(R.string.title_add_card);
        showContentView();
        provinces = new ArrayList<>() ;
        dialog = DialogThridUtils.showWaitDialog(AddCardActivity.this, "加载中...", false, true);
        okHttpClient = MyApplication.getInstance().getOkHttpClient();
        // The placeholder goes in first so the spinner shows a prompt until the server list
        // replaces the whole list.
        provinces.add(0, "办卡省份");
        // The request starts before privanceAdapter is assigned below; this is safe because its
        // UI-thread update is posted behind onCreate, which is already running on the main thread.
        getProvince();
        province = (Spinner) findViewById(R.id.sp_province);
        city = (Spinner) findViewById(R.id.sp_city);
        privanceAdapter = new ArrayAdapter<>(getApplicationContext(), R.layout.spinner_item, provinces);
        privanceAdapter.setDropDownViewResource(R.layout.dropdown_stytle);
        province.setAdapter(privanceAdapter);
        province.setOnItemSelectedListener(new spinnerItemSelected());
        city.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Holds the spinner row's text, so row 0 stores the placeholder, which the click
                // handler then rejects.
                tCity = city.getSelectedItem().toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });

        // Until a province is chosen, the city spinner offers only its placeholder row.
        citys = new ArrayList<>() ;
        citys.add("办卡城市");
        cityAdapter = new ArrayAdapter<>(getApplicationContext(), R.layout.spinner_item, citys);
        cityAdapter.setDropDownViewResource(R.layout.dropdown_stytle);
        city.setAdapter(cityAdapter);
        Button btn_addBindCard = findViewById(R.id.btn_add_bind_card);
        et_bind_id = (EditText) findViewById(R.id.et_bind_id);
        et_bind_name = findViewById(R.id.et_bind_name);
        btn_addBindCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A city must be chosen before binding; the placeholder row counts as no choice.
                if ("办卡城市".equals(tCity)) {
                    ToastUtil.showShort(AddCardActivity.this, "请选择办卡城市");
                    return;
                }
                String name = et_bind_name.getText().toString();
                String id = et_bind_id.getText().toString();
                // Both fields are required; TextUtils.isEmpty only checks for zero length, so text
                // made only of spaces passes.
                if (TextUtils.isEmpty(name) || TextUtils.isEmpty(id)) {
                    ToastUtil.showShort(AddCardActivity.this, "请输入姓名和卡号");
                    return;
                }
                bindCard(name, id);
            }
        });
    }

    /**
     * Runs for every province selection, the placeholder row included, in which case the
     * placeholder text is sent to getCity as the province name.
     */
    class spinnerItemSelected implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            tProvince = province.getSelectedItem().toString();
            // Puts the city spinner back on its placeholder row before the new list arrives, so a
            // city from the previous province does not stay selected.
            city.setSelection(0);
            getCity(tProvince);

        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    }

    /**
     * Posts version, phone and token to the province endpoint on a worker thread. On code
     * "success" it builds a fresh list: the placeholder, then each returned name in order. It
     * swaps that list into provinces on the UI thread. A different code, or any exception from the
     * network, the body or Gson, shows the load-failed toast instead.
     */
    private void getProvince() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    RequestBody formBody = new FormBody.Builder()
                            .add("version", "1.0")
                            .add("userPhone", MyApplication.getInstance().getUserPhone())
                            .add("token", MyApplication.getInstance().getToken())
                            .build();
                    Request request = new Request.Builder()
                            .url("https://203.0.113.10/app/api/publicbike/getProvinces")
                            .post(formBody)
                            .build();
                    Response response = okHttpClient.newCall(request).execute();
                    Gson gson = new Gson();
                    // The body can be read only once, so it is turned into a string and parsed in
                    // a single step.
                    ProvinceBean provinceBean = gson.fromJson(response.body().string(), ProvinceBean.class);
                    if ("success".equals(provinceBean.getCode())) {
                        List<ProvinceBean.DataBean> data = provinceBean.getData();
                        // The new list is built off the UI thread and only copied into the
                        // adapter's list on the UI thread, so the adapter never sees a half-filled
                        // list.
                        final List<String> list = new ArrayList<>();
                        list.add(0, "办卡省份");
                        for (ProvinceBean.DataBean item:data) {
                            list.add(item.getName());
                        }
                        AddCardActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The list is cleared and refilled in place rather than replaced,
                                // because privanceAdapter holds this exact list object.
                                provinces.clear();
                                provinces.addAll(list);
                                privanceAdapter.notifyDataSetChanged();
                            }
                        });
                    } else {
                        showLoadFailed();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showLoadFailed();
                } finally {
                    // Runs on success and on failure alike, so the dialog never stays open after
                    // the request ends.
                    DialogThridUtils.closeDialog(dialog);
                }
            }
        }).start();

    }
    /**
     * The result is set before super.onBackPressed finishes the activity, so the caller receives
     * code 2 with "result" set to "no".
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("result", "no");
        setResult(2, intent);
        super.onBackPressed();
    }

    /**
     * Shows the shared dialog again if it exists, otherwise creates one. It then posts the
     * credentials, the chosen city, the name and the card number on a worker thread. Code
     * "success" shows a toast and finishes the activity; any other code or any exception shows the
     * failure toast. The dialog is always closed in finally.
     */
    private void bindCard(final String name, final String id) {
        if (dialog != null) {
            dialog.show();
        } else {
            dialog = DialogThridUtils.showWaitDialog(AddCardActivity.this, "加载中...", false, false);
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    RequestBody formBody = new FormBody.Builder()
                            .add("version", "1.0")
                            .add("userPhone", MyApplication.getInstance().getUserPhone())
                            .add("token", MyApplication.getInstance().getToken())
                            .add("cityName", tCity)
                            .add("name", name)
                            .add("id", id)
                            .build();
                    Request request = new Request.Builder()
                            .url("https://203.0.113.10/app/api/publicbike/searchCard")
                            .post(formBody)
                            .build();
                    Response response = okHttpClient.newCall(request).execute();
                    Gson gson = new Gson();
                    SearchCardBean searchCardBean = gson.fromJson(response.body().string(), SearchCardBean.class);
                    if ("success".equals(searchCardBean.getCode())) {
                        //绑卡成功
                        AddCardActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showShort(AddCardActivity.this, "绑卡成功");
                                // Finishing here sets no result of its own.
                                finish();
                            }
                        });
                    } else {
                        AddCardActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showShort(AddCardActivity.this, "绑卡失败");
                            }
                        });
                    }

                }  catch (Exception e) {
                    AddCardActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showShort(AddCardActivity.this, "绑卡失败");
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
     * Safe to call from worker threads because the toast is posted to the UI thread.
     */
    private void showLoadFailed() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.showShort(AddCardActivity.this, "获取信息失败！");
            }
        });
    }

    /**
     * Posts the chosen province text and, on code "success", replaces citys with the placeholder
     * followed by the returned city names. A different code leaves the list as it was and shows no
     * toast; only exceptions trigger showLoadFailed.
     */
    private void getCity(final String province) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    RequestBody formBody = new FormBody.Builder()
                            .add("version", "1.0")
                            .add("userPhone", MyApplication.getInstance().getUserPhone())
                            .add("token", MyApplication.getInstance().getToken())
                            .add("name", province)
                            .build();
                    Request request = new Request.Builder()
                            .url("https://203.0.113.10/app/api/publicbike/getCitys")
                            .post(formBody)
                            .build();
                    Response response = okHttpClient.newCall(request).execute();
                    Gson gson = new Gson();
                    CityBean cityBean = gson.fromJson(response.body().string(), CityBean.class);
                    if ("success".equals(cityBean.getCode())) {
                        List<CityBean.DataBean> data = cityBean.getData();
                        final List<String> list = new ArrayList<>();
                        // Keeping the placeholder at index 0 means the city spinner, reset to row
                        // 0 in spinnerItemSelected, again shows the prompt that the click handler
                        // rejects.
                        list.add(0, "办卡城市");
                        for (CityBean.DataBean item:data) {
                            list.add(item.getName());
                        }
                        AddCardActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                citys.clear();
                                citys.addAll(list);
                                cityAdapter.notifyDataSetChanged();
                            }
                        });


                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showLoadFailed();
                } finally {
                    DialogThridUtils.closeDialog(dialog);
                }
            }
        }).start();

    }
}
