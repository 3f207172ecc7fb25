/*
 * Base for pages with a title bar. setContentView inflates activity_base with data binding,
 * inflates the page layout into its fl_content frame, installs that root and wires the back icon
 * to onBackPressed. setTitle also writes to the bar's tv_title once it exists. Subclasses call
 * setContentView, then setTitle, then showContentView, because only setContentView sets tv_title
 * and fl_content.
 */
package com.fenrifen.yongan.travels.base;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fenrifen.yongan.travels.R;
import com.fenrifen.yongan.travels.databinding.ActivityBaseBinding;

/**
 * 带标题栏的页面基类：页面布局经 DataBindingUtil 放入 activity_base 的内容区
 */
public class BaseActivity extends Activity {
    private TextView tv_title;
    private FrameLayout fl_content;

    @Override
    public void setContentView(int layoutResID) {
        LayoutInflater inflater = getLayoutInflater();
        ActivityBaseBinding baseBinding = DataBindingUtil.inflate(inflater, R.layout.activity_base, null, false);
        View root = baseBinding.getRoot();
        fl_content = (FrameLayout) root.findViewById(R.id.fl_content);
        DataBindingUtil.inflate(inflater, layoutResID, fl_content, true);
        super.setContentView(root);
        tv_title = (TextView) findViewById(R.id.tv_title);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        // A title set before setContentView reaches only the window title, because tv_title is
        // still null.
        if (tv_title != null) {
            tv_title.setText(title);
        }
    }

    public void showContentView() {
        fl_content.setVisibility(View.VISIBLE);
    }
}
