/*
 * Lets the user pick a province and a city from two spinners, enter a name and card number, and
 * post them to the server to bind a card. onCreate starts the province fetch at once. Each
 * province selection starts a city fetch, and each city selection records tCity, which bindCard
 * later sends. All three requests run on new threads with the shared OkHttpClient, parse the JSON
 * with Gson, and hand results back through runOnUiThread, because spinner adapters and toasts must
 * be touched on the main thread. One wait dialog field is shared by every request and closed in
 * each request's finally block.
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
import okhttp3.Response;

/**
 * 绑卡界面
 */

public class BindingCardActivity extends BaseActivity {
    private Spinner province;
    private Spinner city;
    /**
     * Backed by provinces, which is cleared and refilled in place, so the adapter is notified
     * after each refill rather than replaced.
     */
    private ArrayAdapter privanceAdapter;
    /**
     * Province labels for the province spinner; after loading, index 0 holds a placeholder; only
     * changed on the UI thread.
     */
    ArrayList<String> provinces;
    private OkHttpClient okHttpClient;
    private Dialog dialog;
    private ArrayAdapter cityAdapter;
    /**
     * Label of the last selected province, passed to getCity as the name field.
     */
    private String tProvince;
    /**
     * City labels for the city spinner, placeholder first; like provinces, refilled in place on
     * the UI thread.
     */
    ArrayList<String> citys;
    private EditText et_bing_card_name;
    private EditText et_bind_card_id;
    /**
     * Label from the city spinner; null until that spinner reports a selection, and sent as
     * cityName by bindCard.
     */
    private String tCity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_binding_card);
        setTitle(R.string.title_binding_card);
        showContentView();
        provinces = new ArrayList<>();
        // Shown before the province request starts; getProvince closes it in its finally block on
        // every outcome.
        dialog = DialogThridUtils.showWaitDialog(this, "加载中...", false, true);
        okHttpClient = MyApplication.getInstance().getOkHttpClient();
        // The worker only touches privanceAdapter through runOnUiThread, which queues behind this
        // onCreate call, so the adapter assigned below exists before results are applied.
        getProvince();
        province = (Spinner) findViewById(R.id.sp_province_binding);
        city = (Spinner) findViewById(R.id.sp_city_binding);
        et_bing_card_name = (EditText) findViewById(R.id.et_bing_card_name);
        et_bind_card_id = (EditText) findViewById(R.id.et_bind_card_id);
        // provinces is still empty here, so the spinner shows nothing until getProvince refills
        // the list.
        privanceAdapter = new ArrayAdapter(getApplicationContext(), R.layout.spinner_item, provinces);
        privanceAdapter.setDropDownViewResource(R.layout.dropdown_stytle);
        province.setAdapter(privanceAdapter);
        // Each selection the spinner reports, including the placeholder at index 0, resets the
        // city spinner and fetches cities for that label.
        province.setOnItemSelectedListener(new spinnerItemSelected());
        city.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Reads the spinner's selected label, so tCity may be the placeholder text.
                tCity = city.getSelectedItem().toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        citys = new ArrayList<>();
        // Placeholder at index 0 so the city spinner has an entry before any fetch; the submit
        // check compares tCity with this same text, so the strings must stay equal.
        citys.add(0, "办卡城市");
        cityAdapter = new ArrayAdapter(getApplicationContext(), R.layout.spinner_item, citys);
        cityAdapter.setDropDownViewResource(R.layout.dropdown_stytle);
        city.setAdapter(cityAdapter);


        Button btn_bind_card_binding = (Button) findViewById(R.id.btn_bind_card_binding);
        btn_bind_card_binding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Blocks submission only while tCity equals the placeholder; a null tCity does not
                // trigger this return.
                if (!TextUtils.isEmpty(tCity)&&"办卡城市".equals(tCity)){
                    ToastUtil.showShort(BindingCardActivity.this, "请选择办卡城市");
                    return;
                }
                String cardName = et_bing_card_name.getText().toString().trim();
                String cardId = et_bind_card_id.getText().toString().trim();
                // Both values were trimmed first, so whitespace-only input counts as empty.
                if (TextUtils.isEmpty(cardName) || TextUtils.isEmpty(cardId)) {
                    ToastUtil.showShort(BindingCardActivity.this, "请输入姓名和卡号");
                    return;
                }
                // Reuses the dialog field when it is set; a new wait dialog is created only when
                // it is null.
                if (dialog == null) {
                    dialog = DialogThridUtils.showWaitDialog(BindingCardActivity.this, "加载中...", false, true);
                } else {
                    dialog.show();
                }
                bindCard(cardName, cardId);
            }
        });
    }

    /**
     * Back reports result code 2 with result "no", the same code a successful bind uses with
     * "yes", so the caller must read the extra to tell them apart.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("result", "no");
        setResult(2, intent);
        super.onBackPressed();
    }

    //绑卡
    private void bindCard(final String cardName, final String cardId) {
        // Runs the bind request on a new thread; the wait dialog was shown by the click handler
        // and is closed in this thread's finally block.
        new Thread(new Runnable() {
            // Local failure text, replaced by the server's message once a reply parses, so the
            // final toast shows server text unless the call or parsing throws first.
            private String message = "绑卡失败";

            @Override
            public void run() {
                try {
                    FormBody formBody = new FormBody.Builder()
                            .add("version", "1.0")
                            .add("userPhone", MyApplication.getInstance().getUserPhone())
                            .add("token", MyApplication.getInstance().getToken())
                            .add("cityName", tCity)
                            .add("name", cardName)
                            .add("id", cardId)

                            .build();
                    Request request = new Request.Builder()
                            .url("https://203.0.113.5/yongan/api/publicbike/searchCard")
                            .post(formBody)
                            .build();
                    Response response = okHttpClient.newCall(request).execute();
                    SearchCardBean searchCardBean = new Gson().fromJson(response.body().string(), SearchCardBean.class);
                    message = searchCardBean.getMessage();
                    // Only the code "success" returns "yes" to the caller and finishes; any other
                    // code leaves the screen open with just the finally toast.
                    if ("success".equals(searchCardBean.getCode())) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showShort(BindingCardActivity.this, "绑卡成功");
                                Intent intent = new Intent();
                                intent.putExtra("result", "yes");
                                setResult(2, intent);
                                finish();
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Runs on every path, so after a success the server message is toasted as well
                    // as the success text.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showShort(BindingCardActivity.this, message);
                        }
                    });
                    DialogThridUtils.closeDialog(dialog);
                }
            }
        }).start();
    }

    /**
     * Fetches provinces and rebuilds the list with the placeholder first; for example, a reply
     * with two provinces yields three entries: placeholder, first, second.
     */
    private void getProvince() {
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
                            .url("https://203.0.113.5/yongan/api/publicbike/getProvinces")
                            .post(formBody)
                            .build();
                    Response response = okHttpClient.newCall(request).execute();
                    ProvinceBean provinceBean = new Gson().fromJson(response.body().string(), ProvinceBean.class);
                    if ("success".equals(provinceBean.getCode())) {

                        List<ProvinceBean.DataBean> data = provinceBean.getData();
                        // Built off the UI thread and copied into provinces only on the UI thread,
                        // so the adapter never sees a half-filled list.
                        final List<String> list = new ArrayList<>();
                        list.add(0, "办卡省份");
                        for (ProvinceBean.DataBean dataBean : data) {
                            list.add(dataBean.getName());
                        }

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                provinces.clear();
                                provinces.addAll(list);
                                privanceAdapter.notifyDataSetChanged();
                            }
                        });
                    } else {
                        // A non-success code shows the same failure toast as an exception.
                        showLoadFailed();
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

    private void showLoadFailed() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.showShort(BindingCardActivity.this, "获取信息失败！");
            }
        });
    }

    /**
     * Same flow as getProvince for the cities of the named province; a non-success code shows
     * nothing and leaves the previous city list in place.
     */
    private void getCity(final String province) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    FormBody formBody = new FormBody.Builder()
                            .add("version", "1.0")
                            .add("userPhone", MyApplication.getInstance().getUserPhone())
                            .add("token", MyApplication.getInstance().getToken())
                            .add("name", province)
                            .build();
                    Request request = new Request.Builder()
                            .url("https://203.0.113.5/yongan/api/publicbike/getCitys")
                            .post(formBody)
                            .build();
                    Response response = okHttpClient.newCall(request).execute();
                    CityBean cityBean = new Gson().fromJson(response.body().string(), CityBean.class);
                    if ("success".equals(cityBean.getCode())) {

                        List<CityBean.DataBean> data = cityBean.getData();
                        final List<String> list = new ArrayList<>();
                        list.add(0, "办卡城市");
                        for (CityBean.DataBean dataBean : data) {
                            list.add(dataBean.getName());
                        }

                        runOnUiThread(new Runnable() {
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
                    // Closes the shared dialog field, although getCity itself never shows it.
                    DialogThridUtils.closeDialog(dialog);
                }
            }
        }).start();
    }


    /**
     * Drives the province-to-city chain by resetting the city spinner and requesting cities for
     * each selected province.
     */
    class spinnerItemSelected implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            tProvince = province.getSelectedItem().toString();
            // Index 0 shows the placeholder while the new list loads.
            city.setSelection(0);
            getCity(tProvince);
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }

    }
}
