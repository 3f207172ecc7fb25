/*
 * Shows the map of opened cities in a WebView that loads one fixed remote page. After the layout
 * is inflated, initView configures the WebView settings, installs a WebViewClient and starts the
 * load. The client keeps every followed link inside the same WebView. When loading fails, it swaps
 * the WebView for an error layout and shows a toast. It closes the dialog field each time a page
 * finishes. Callers open the screen through start.
 */
package com.fenrifen.yongan.travels.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fenrifen.yongan.travels.R;
import com.fenrifen.yongan.travels.base.BaseActivity;
import com.fenrifen.yongan.travels.dialog.DialogThridUtils;
import com.fenrifen.yongan.travels.util.ReplaceViewHelper;
import com.fenrifen.yongan.travels.util.ToastUtil;

/**
 * 描述：已开通城市地图
 */

public class DredgedCityActivity extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dredged_city);
        setTitle("开通城市");
        showContentView();
        initView();
    }

    /**
     * Launch helper: the given context starts this activity with a plain explicit intent, so any
     * context that can start activities works.
     */
    public static void start(Context context){
        Intent intent = new Intent(context,DredgedCityActivity.class);
        context.startActivity(intent);
    }
    private WebView wv_dredged_city;
    private Dialog dialog;
    /**
     * Must run after setContentView, because findViewById looks the WebView up in the inflated
     * layout.
     */
    private void initView() {
        wv_dredged_city = (WebView) findViewById(R.id.wv_dredged_city);
        WebSettings webSettings = wv_dredged_city.getSettings();
        //设置true时，支持缩放
        webSettings.setBuiltInZoomControls(true);
        //设置适应web页面
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // Wide viewport together with overview mode makes a page laid out wider than the screen
        // start zoomed out to fit the screen width.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

        webSettings.setSaveFormData(true);
        webSettings.setJavaScriptEnabled(true);//js

        wv_dredged_city.requestFocus();
        wv_dredged_city.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL here and returning true keeps navigation inside this WebView
                // instead of handing the link to another app.
                view.loadUrl(url);
                return true;
            }

            //页面加载错误时，返回监听
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // On a load error the WebView is replaced in its parent by the activity_error
                // layout, and a toast asks the user to check the network and retry.
                super.onPageFinished(view, failingUrl);
                //activity_error这个布局是自己在layout里面自定义的错误反馈提示布局

                new ReplaceViewHelper(DredgedCityActivity.this).toReplaceView(wv_dredged_city, R.layout.activity_error);
                ToastUtil.show(DredgedCityActivity.this, "加载错误，请检查网络后重试！");
            }

            //页面加载开始调用
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            //页面加载完成调用
            @Override
            public void onPageFinished(WebView view, String url) {
                // Runs for every finished page, including pages reached by following links, not
                // only the first load.
                DialogThridUtils.closeDialog(dialog);
                super.onPageFinished(view, url);
            }
        });

        // The load starts only after the client is set, so the first page already passes through
        // the callbacks above.
        wv_dredged_city.loadUrl("https://join.bikeshare.example/home/map");
    }
}
