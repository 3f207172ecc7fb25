/*
 * Shows the signed-in user's phone, stored real name and ID number, and offers a logout sheet.
 * onCreate loads the three values first: the phone comes from the application object, and the name
 * and ID come from shared preferences. It then calls initView, which writes them into the text
 * views and may replace name and ID with a placeholder. Tapping the name or ID row opens
 * RealNameActivity only while both fields hold that placeholder. Confirming logout in the bottom
 * sheet clears preferences, resets the session on the application object and finishes the screen.
 */
package com.fenrifen.yongan.travels.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenrifen.yongan.travels.R;
import com.fenrifen.yongan.travels.application.MyApplication;
import com.fenrifen.yongan.travels.base.BaseActivity;
import com.fenrifen.yongan.travels.util.MyUtils;
import com.fenrifen.yongan.travels.util.SharedPreferencesUtils;

/**
 * 个人信息
 *
 */
public class PersonalInformationActivity extends BaseActivity {

    /**
     * Rows for the ID number and the name; both use myOnClickListener.
     */
    private RelativeLayout rl_id;
    private RelativeLayout rl_name;
    private TextView tv_name;
    private TextView tv_id_number;
    private TextView tv_phone_number;

    /**
     * initData fills these, and initView may overwrite name and id with the placeholder that
     * myOnClickListener later compares against.
     */
    private String name;
    private String id;
    private String phone;

    /**
     * A new sheet is built by setDialog on each logout tap and stored here so its buttons can
     * cancel it.
     */
    private Dialog mBottomDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_information);
        setTitle("个人信息");
        showContentView();

        // initData must run first because initView reads name, id and phone.
        initData();
        initView();
    }

    private void initData() {

        phone = MyApplication.getInstance().getUserPhone();
        // Both lookups default to an empty string when the key is missing, which initView treats
        // as unverified.
        name = SharedPreferencesUtils.getString(PersonalInformationActivity.this, "name", "");
        id = SharedPreferencesUtils.getString(PersonalInformationActivity.this, "id", "");

    }

    private void initView() {

        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_id_number = (TextView) findViewById(R.id.tv_id_number);
        tv_phone_number = (TextView) findViewById(R.id.tv_phone_number);
        rl_id = (RelativeLayout) findViewById(R.id.rl_id);
        rl_name = (RelativeLayout) findViewById(R.id.rl_name);
        RelativeLayout rv_borrow_bike_card = (RelativeLayout) findViewById(R.id.rv_borrow_bike_card);
        Button btn_exit_login = (Button) findViewById(R.id.btn_exit_login);

        // The borrow-card row is always hidden on this screen.
        rv_borrow_bike_card.setVisibility(View.GONE);

        // The placeholder is used only when both are empty; if only one is stored, it shows and
        // the other stays blank, and tapping the rows does nothing. Example: name "A", id "" gives
        // "A" and a blank line with no navigation.
        if (MyUtils.isNullOrEmpty(name) && MyUtils.isNullOrEmpty(id)) {
            name = "未实名";
            id = "未实名";
        }

        tv_name.setText(name);
        tv_id_number.setText(id);

        rl_id.setOnClickListener(myOnClickListener);
        rl_name.setOnClickListener(myOnClickListener);

        tv_phone_number.setText(phone);

        btn_exit_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDialog();
            }
        });
    }

    /**
     * The check works because initView stored the identical placeholder into both fields.
     */
    View.OnClickListener myOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if ("未实名".equals(name) && "未实名".equals(id)) {
                Intent intent = new Intent(PersonalInformationActivity.this,
                        RealNameActivity.class);
                startActivity(intent);
            }
        }
    };

    /**
     * Builds a sheet from menu_exit anchored to the bottom, full screen width and as tall as its
     * measured content.
     */
    private void setDialog() {
        mBottomDialog = new Dialog(PersonalInformationActivity.this, R.style.BottomDialog);
        LinearLayout root = (LinearLayout) LayoutInflater.from(PersonalInformationActivity.this).inflate(
                R.layout.menu_exit, null);

        //退出
        Button btn_exit = (Button) root.findViewById(R.id.btn_exit);
        //取消
        Button btn_cancel = (Button) root.findViewById(R.id.btn_cancel);

        btn_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomDialog.cancel();
                SharedPreferencesUtils.clearSharedPreference(PersonalInformationActivity.this);
                // An empty phone and token plus a false login flag reset the session state held by
                // the application object.
                MyApplication.getInstance().setUserPhone("");
                MyApplication.getInstance().setToken("");
                MyApplication.getInstance().setmIsLogin(false);
                finish();
            }
        });

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomDialog.cancel();
            }
        });

        mBottomDialog.setContentView(root);
        Window dialogWindow = mBottomDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = getResources().getDisplayMetrics().widthPixels;
        // measure(0, 0) passes UNSPECIFIED specs, so the measured height is the layout's natural
        // height, which the window height uses next.
        root.measure(0, 0);
        lp.height = root.getMeasuredHeight();
        // An alpha of 0.9 makes the sheet slightly translucent.
        lp.alpha = 0.9f;
        dialogWindow.setAttributes(lp);
        mBottomDialog.show();
    }

    /**
     * 启动个人信息界面的方法
     *
     * @param context
     */
    public static void start(Context context) {

        // Launcher that callers use with their own Context.
        context.startActivity(new Intent(context, PersonalInformationActivity.class));
    }
}
