/*
 * Title-bar fragment that shows a fixed web page in the layout's DWebView. initView hides the
 * bar's left view and sets a fixed title, then lets each page title the web view reports replace
 * it, before loading the URL and passing the same URL to the Sensors Data helper. The immersion
 * bar is reapplied on every resume and configuration change, while the other lifecycle hooks do
 * nothing.
 */
package com.brivonex.ncme.ui;

import android.content.res.Configuration;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.brivonex.bar.TitleBar;
import com.brivonex.commlib.base.viewbinding.BaseBindingTitleFragment;
import com.brivonex.logutil.LogUtil;
import com.brivonex.ncme.databinding.NcmeFragmentBinding;
import com.brivonex.web_export.ArticleWebViewClient;

import wendu.dsbridge.DWebView;

/**
 * 功能： 界面展示
 */
public final class NcmeFragment extends BaseBindingTitleFragment<NcmeFragmentBinding> {
    private final String jumpUrl;
    
    
    /**
     * NcmeFragment的构造函数
     */
    public NcmeFragment() {
        this.jumpUrl = "https://www.baidu.com/";
    }
    
    
    @Override
    public void initViewModel() {
    
    }
    
    
    @Override
    public void initView() {
        final TitleBar bar = getRootDelegate().getTitleBar();
        if (bar != null) {
            final TextView leftView = bar.getLeftView();
            leftView.setVisibility(View.GONE);
            bar.setTitle("中国继续医学教育网");
        }
        final DWebView dWebView = getMBinding().webView;
        dWebView.setWebViewClient(new ArticleWebViewClient());
        dWebView.setWebChromeClient(new WebChromeClient() {
            
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The bar is read again here rather than captured, so the title goes to whatever
                // bar the delegate holds when the page title arrives; a null bar is skipped, as in
                // initView.
                final TitleBar bar = getRootDelegate().getTitleBar();
                if (bar != null) {
                    bar.setTitle(title);
                }
            }
        });
        LogUtil.i(this.jumpUrl);
        dWebView.loadUrl(this.jumpUrl);
        SensorsDataAutoTrackHelper.loadUrl2(dWebView, this.jumpUrl);
    }
    
    
    @Override
    public void onResume() {
        super.onResume();
        initImmersionBar(true);
    }
    
    
    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        initImmersionBar(true);
    }
    
    
    @Override
    public void lazyInit() {
    
    }
    
    
    @Override
    public void initListener() {
    
    }
    
    
    @Override
    public boolean supportNetLayout() {
        return false;
    }
}
