/*
 * Shows the card and coupon page, where a radio group switches between coupons and membership
 * cards. Each switch shows a toast naming the selected tab, and a coupon toast is shown once when
 * the view is set up.
 */
package com.fenrifen.yongan.travels.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.fenrifen.yongan.travels.R;
import com.fenrifen.yongan.travels.base.BaseActivity;
import com.fenrifen.yongan.travels.util.ToastUtil;

/**
 * 描述：            我的卡券页面
 */

public class MyCardActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_card);
        setTitle("我的卡券");
        showContentView();
        initView();
    }

    /**
     * Launch helper that starts this activity from any context with an explicit intent.
     */
    public static void start(Context context){
        context.startActivity(new Intent(context, MyCardActivity.class));
    }
    private void initView() {

        RadioGroup rg_mycard = (RadioGroup) findViewById(R.id.rg_mycard);
        RadioButton rb_coupon = (RadioButton) findViewById(R.id.rb_coupon);
        // Shown once on entry, with the same label the coupon tab shows when picked; this line
        // does not check which button is selected.
        ToastUtil.showShort(MyCardActivity.this,"优惠券");
        rg_mycard.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only the two known button IDs show a toast; any other checked ID does nothing.
                switch (checkedId){
                    case R.id.rb_coupon:
                        ToastUtil.showShort(MyCardActivity.this,"优惠券");
                        break;
                    case R.id.rb_membership_card:
                        ToastUtil.showShort(MyCardActivity.this,"会员卡");
                        break;
                }
            }
        });

    }
}
