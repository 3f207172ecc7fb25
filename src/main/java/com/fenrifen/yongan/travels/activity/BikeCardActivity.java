/*
 * Hosts two fragments in fl_root, an add-card fragment and a bound-card fragment, and switches
 * between them based on a card lookup run on every onResume. The lookup's worker thread stores the
 * card's name, number, date and money in this activity's fields, exposed through public getters
 * and setters. It then posts showFragment to the UI thread: a response with data shows
 * bikeCardFragment, and a non-success code blanks the fields and shows addCardFragment.
 * onActivityResult with code 881 does the same blanking and switch.
 */
package com.fenrifen.yongan.travels.activity;

import android.app.Dialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;

import com.fenrifen.yongan.travels.R;
import com.fenrifen.yongan.travels.application.MyApplication;
import com.fenrifen.yongan.travels.base.BaseActivity;
import com.fenrifen.yongan.travels.bean.SearchCardBean;
import com.fenrifen.yongan.travels.dialog.DialogThridUtils;
import com.fenrifen.yongan.travels.fragment.AddCardFragment;
import com.fenrifen.yongan.travels.fragment.BikeCardFragment;
import com.fenrifen.yongan.travels.util.ToastUtil;
import com.google.gson.Gson;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class BikeCardActivity extends BaseActivity {

    private Fragment currentFragment;
    private AddCardFragment addCardFragment;
    private BikeCardFragment bikeCardFragment;
    private FragmentManager fm;
    private String name;
    private String vipNo;
    private String cardDate;
    private String money;
    /**
     * True only when a "success" response carried non-null data.
     */
    private boolean isLowCarbon;
    private OkHttpClient okHttpClient;
    private Dialog dialog;

    /**
     * The four card fields are set on searchCard's worker thread before it posts the switch to
     * bikeCardFragment, and are reset to empty strings whenever addCardFragment is shown.
     */
    public String getName() {
        return name;
    }

    public String getVipNo() {
        return vipNo;
    }

    public String getCardDate() {
        return cardDate;
    }

    public String getMoney() {
        return money;
    }


    public void setName(String name) {
        this.name = name;
    }

    public void setVipNo(String vipNo) {
        this.vipNo = vipNo;
    }

    public void setCardDate(String cardDate) {
        this.cardDate = cardDate;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bike_card);
        setTitle("借车卡列表");
        showContentView();
        initView();
        okHttpClient = MyApplication.getInstance().getOkHttpClient();
    }

    /**
     * onActivityResult runs before onResume, so after this switch searchCard queries again and may
     * change the shown fragment back.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent dataIntent) {
        if (resultCode == 881) {
            setName("");
            setVipNo("");
            setCardDate("");
            setMoney("");
            showFragment(addCardFragment);
        }
        super.onActivityResult(requestCode, resultCode, dataIntent);
    }

    /**
     * Only addCardFragment is added at start and made current; bikeCardFragment is added later,
     * the first time showFragment is given it.
     */
    private void initView() {
        addCardFragment = new AddCardFragment();
        bikeCardFragment = new BikeCardFragment();
        fm = getFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.add(R.id.fl_root, addCardFragment);
        currentFragment = addCardFragment;
        transaction.commit();
    }

    /**
     * Hides the current fragment, then adds the target if it has never been added or shows it if
     * it has. If the target is already current, the hide and show happen in order in one
     * transaction and it ends up shown.
     */
    private void showFragment(Fragment fragment) {
        FragmentTransaction transaction = fm.beginTransaction();
        if (!fragment.isAdded()) {
            transaction.hide(currentFragment).add(R.id.fl_root, fragment);
        } else {
            transaction.hide(currentFragment).show(fragment);
        }
        currentFragment = fragment;
        transaction.commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on the first resume after onCreate and on every return to this screen, so the shown
        // fragment follows the server's latest card state.
        searchCard();
    }

    private void searchCard() {
        // The dialog is created once and shown again on later resumes.
        if (dialog == null) {
            dialog = DialogThridUtils.showWaitDialog(BikeCardActivity.this, "加载中...", false, true);
        } else {
            dialog.show();
        }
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
                            .url("https://203.0.113.10/app/api/publicbike/searchCard")
                            .post(formBody)
                            .build();
                    Response response = okHttpClient.newCall(request).execute();
                    Gson gson = new Gson();
                    SearchCardBean searchCardBean = gson.fromJson(response.body().string(), SearchCardBean.class);
                    if ("success".equals(searchCardBean.getCode())) {
                        // A "success" response with null data changes neither the fields nor the
                        // shown fragment.
                        isLowCarbon = (searchCardBean.getData() != null);
                        if (isLowCarbon) {
                            //显示绑定的卡
                            setName(searchCardBean.getData().getName());
                            setVipNo(searchCardBean.getData().getVipNo());
                            setCardDate(searchCardBean.getData().getCardDate());
                            setMoney(searchCardBean.getData().getMoney());
                            BikeCardActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showFragment(bikeCardFragment);
                                }
                            });
                        }
                    } else {
                        setName("");
                        setVipNo("");
                        setCardDate("");
                        setMoney("");
                        //未绑卡
                        BikeCardActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showFragment(addCardFragment);
                            }
                        });
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    BikeCardActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showShort(BikeCardActivity.this, "获取信息失败！");
                        }
                    });
                } finally {
                    // Closes the dialog whatever the outcome, including after an exception.
                    DialogThridUtils.closeDialog(dialog);
                }
            }
        }).start();
    }
}
