/*
 * Lets the user switch between deposit renting and card renting and sends the choice to the
 * server. onCreate starts searchCard, which asks the server on a worker thread whether a borrowing
 * card is bound and records it in haveCard. It then builds the views and checks the radio button
 * matching the stored "rentStyle". The radio group keeps style in step with the selection, and
 * confirm sends type "0" or "1" through changeRent. Card mode without a bound card opens
 * BindingCardActivity instead. A successful change is saved to "rentStyle" so the next visit
 * preselects it.
 */
package com.fenrifen.yongan.travels.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.fenrifen.yongan.travels.R;
import com.fenrifen.yongan.travels.application.MyApplication;
import com.fenrifen.yongan.travels.base.BaseActivity;
import com.fenrifen.yongan.travels.bean.ChangeRentBean;
import com.fenrifen.yongan.travels.bean.SearchCardBean;
import com.fenrifen.yongan.travels.dialog.DialogThridUtils;
import com.fenrifen.yongan.travels.util.SharedPreferencesUtils;
import com.fenrifen.yongan.travels.util.ToastUtil;
import com.google.gson.Gson;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 租车方式
 *
 */
public class RentingStyleActivity extends BaseActivity {

    private RadioGroup rg_renting_style;
    private RadioButton rb_deposit_style;
    private RadioButton rb_card_style;

    //租车方式
    private int style;
    private Button btn_confirm_change;

    private OkHttpClient okHttpClient;
    private Boolean isLowCarbon;

    /**
     * Starts false; set by searchCard's reply or by a "yes" result from BindingCardActivity. It is
     * volatile because a worker thread writes it while the main thread reads it.
     */
    private volatile boolean haveCard;
    /**
     * changeRent maps DEPOSIT_STYLE to type "0" and CARD_STYLE to "1", the same strings stored
     * under "rentStyle".
     */
    private final int DEPOSIT_STYLE = 1;
    private final int CARD_STYLE = 2;

    /**
     * One wait dialog shared by searchCard and changeRent.
     */
    private Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_renting_style);
        setTitle(R.string.renting_style);
        showContentView();

        // Default before initType; if the stored style is card, checking rb_card_style fires the
        // group listener and switches style to CARD_STYLE.
        style = DEPOSIT_STYLE;
        isLowCarbon = false;

        okHttpClient = MyApplication.getInstance().getOkHttpClient();

        // searchCard only touches haveCard and the dialog, so it can start before initView.
        searchCard();
        initView();
        // Must follow initView because it uses rb_card_style.
        initType();
    }

    private void initType() {
       // A missing key defaults to "0"; only "1" checks the card button.
       String rentStyle =  SharedPreferencesUtils.getString(MyApplication.getInstance(),"rentStyle","0");
        rb_card_style.setChecked("1".equals(rentStyle));
    }

    private void initView() {
        rg_renting_style = (RadioGroup) findViewById(R.id.rg_renting_style);
        rb_deposit_style = (RadioButton) findViewById(R.id.rb_deposit_style);
        rb_card_style = (RadioButton) findViewById(R.id.rb_card_style);
        btn_confirm_change = (Button) findViewById(R.id.btn_confirm_change);

        btn_confirm_change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Example: card selected and a card found gives changeRent("1"). Card selected
                // with no card shows a toast and starts BindingCardActivity with request code
                // 1001, with no server call.
                if (style == DEPOSIT_STYLE) {
                    changeRent("0");
                } else if (style == CARD_STYLE) {
                    if (haveCard) {
                        changeRent("1");
                    } else {
                        ToastUtil.showShort(RentingStyleActivity.this, "未绑定借车卡，请先绑定！");

                        Intent intent = new Intent(RentingStyleActivity.this, BindingCardActivity.class);
                        startActivityForResult(intent, 1001);
                    }
                }
            }
        });

        initText(getString(R.string.deposit_style), rb_deposit_style);
        initText(getString(R.string.card_style), rb_card_style);

        // Keeps style in sync with the checked button, including the programmatic check done by
        // initType.
        rg_renting_style.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_deposit_style:
                        style = DEPOSIT_STYLE;
                        break;
                    case R.id.rb_card_style:
                        style = CARD_STYLE;
                        break;
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request 1001 with a non-null Intent is handled; resultCode is not checked, so a
        // "yes" result extra alone marks the card as bound.
        if (1001 == requestCode && data != null) {
            String result = data.getStringExtra("result");
            if ("yes".equals(result)) {
                haveCard = true;
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    private void changeRent(final String type) {
        // Reuses the dialog if searchCard already created it, showing it again instead of building
        // a new one.
        if(dialog == null){
            dialog = DialogThridUtils.showWaitDialog(this, "加载中...", false, true);
        }else{
            dialog.show();
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Version, session phone and token, and type "0" or "1".
                    FormBody formBody = new FormBody.
                            Builder().
                            add("version", "1.0").
                            add("userPhone", MyApplication.getInstance().getUserPhone()).
                            add("token", MyApplication.getInstance().getToken()).
                            add("type", type).
                            build();
                    Request request = new Request.
                            Builder().
                            url("https://203.0.113.10/yongan/api/publicbike/changeRent").
                            post(formBody).
                            build();
                    Response response = okHttpClient.newCall(request).execute();
                    Gson gson = new Gson();
                    String data = response.body().string();
                    ChangeRentBean changeRentBean = gson.fromJson(data, ChangeRentBean.class);
                    String code = changeRentBean.getCode();
                    // "rentStyle" is written only on success, on the main thread, together with
                    // the success toast.
                    if ("success".equals(code)) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                SharedPreferencesUtils.saveString(MyApplication.getInstance(),"rentStyle",type);
                                ToastUtil.showShort(RentingStyleActivity.this, "修改成功");
                            }
                        });
                    } else {
                        // Non-success codes and exceptions both end in the same failure toast.
                        showChangeFailed();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showChangeFailed();
                } finally {
                    DialogThridUtils.closeDialog(dialog);
                }
            }
        }).start();
    }

    /**
     * Posts to the UI thread because its callers run on worker threads.
     */
    private void showChangeFailed() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.showShort(RentingStyleActivity.this, "修改失败");
            }
        });
    }

    private void searchCard() {
        // Always creates a new dialog and stores it in the shared field.
        dialog = DialogThridUtils.showWaitDialog(this, "加载中...", false, true);
        new Thread(new Runnable() {
            @Override
            public void run() {

                try {
                    FormBody formBody = new FormBody.
                            Builder().
                            add("version", "1.0").
                            add("userPhone", MyApplication.getInstance().getUserPhone()).
                            add("token", MyApplication.getInstance().getToken()).
                            build();
                    Request request = new Request.
                            Builder().
                            url("https://203.0.113.10/yongan/api/publicbike/searchCard").
                            post(formBody).
                            build();
                    Response response = okHttpClient.newCall(request).execute();
                    String data = response.body().string();
                    Gson gson = new Gson();
                    SearchCardBean searchCardBean = gson.fromJson(data, SearchCardBean.class);
                    String code = searchCardBean.getCode();
                    if ("success".equals(code)) {
                        // A success reply sets haveCard true unless its message equals the fixed
                        // not-bound text exactly. A non-success code or an exception leaves
                        // haveCard unchanged.
                        haveCard = !"您目前还未绑卡".equals(searchCardBean.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    DialogThridUtils.closeDialog(dialog);
                }
            }
        }).start();
    }

    /**
     * Styles the two lines of a radio label: text before the first newline gets rb_style1, and the
     * newline onward gets rb_style2. Example: "Ab\nCd" spans 0–2 and 2–5. The text must contain a
     * newline, since indexOf returns -1 otherwise and setSpan rejects that end.
     */
    private void initText(String text, RadioButton radioButton) {

        int next = text.indexOf("\n");//要显示第二行的起始位置

        SpannableString span = new SpannableString(text);//要显示的文字

        TextAppearanceSpan textSpan1 = new TextAppearanceSpan(this, R.style.rb_style1);
        span.setSpan(textSpan1, 0, next, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextAppearanceSpan textSpan2 = new TextAppearanceSpan(this, R.style.rb_style2);
        span.setSpan(textSpan2, next, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        radioButton.setText(span, TextView.BufferType.SPANNABLE);
    }

    /**
     * 启动租车方式界面的方法
     *
     * @param context
     */
    public static void start(Context context) {

        // Launcher that callers use with their own Context.
        context.startActivity(new Intent(context, RentingStyleActivity.class));
    }
}
