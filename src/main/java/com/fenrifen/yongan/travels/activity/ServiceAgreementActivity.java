/*
 * Shows the service agreement page in a WebView, keeping every link inside the view and swapping
 * in an error layout when loading fails. initView turns on zoom, wide viewport and overview mode
 * so the page fits the screen width, enables JavaScript and form saving, installs the client, then
 * loads the page.
 */
package com.fenrifen.yongan.travels.activity;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fenrifen.yongan.travels.R;
import com.fenrifen.yongan.travels.base.BaseActivity;
import com.fenrifen.yongan.travels.util.ReplaceViewHelper;
import com.fenrifen.yongan.travels.util.ToastUtil;

/**
 * 服务协议
 *
 */
public class ServiceAgreementActivity extends BaseActivity {

    private WebView wv_service_agreement;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_agreement);
        setTitle("服务协议");
        showContentView();

        initView();
    }

    private void initView() {

        wv_service_agreement = (WebView) findViewById(R.id.wv_service_agreement);

        WebSettings webSettings = wv_service_agreement.getSettings();
        webSettings.setBuiltInZoomControls(true);//设置WebView是否应该使用其内置的缩放机制。
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        //使用宽视口，按页面的viewport宽度布局
        webSettings.setUseWideViewPort(true);
        //以概览模式加载页面，使内容缩放至屏幕宽度
        webSettings.setLoadWithOverviewMode(true);
        //设置WebView是否保存表单数据
        webSettings.setSaveFormData(true);
        //设置WebView是否应该启用对JavaScript的支持。默认为false。
        webSettings.setJavaScriptEnabled(true);
        wv_service_agreement.requestFocus();

        //设置WebViewClient以处理通知和请求，如果不设置WebViewClient，某些Link类型的操作系统也处理，如拨打电话
        wv_service_agreement.setWebViewClient(new WebViewClient() {

            private Dialog dialog;

            //通过此方法控制webView跳转
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link loads in this same WebView; returning true tells the WebView the host
                // app handled the navigation.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

                super.onPageFinished(view, failingUrl);

                // On error, ReplaceViewHelper puts the activity_error layout in place of the
                // WebView, and a toast asks the user to check the network.
                ReplaceViewHelper replaceViewHelper = new ReplaceViewHelper(ServiceAgreementActivity.this);
                replaceViewHelper.toReplaceView(wv_service_agreement, R.layout.activity_error);
                ToastUtil.show(ServiceAgreementActivity.this, "加载错误，请检查网络后重试！");
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {

                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {

                super.onPageFinished(view, url);
            }
        });

        // The page is requested only after the client is installed, so errors on this first load
        // reach onReceivedError.
        wv_service_agreement.loadUrl("http://agreement.example/xieyi/service.html");
    }
}
