/*
 * Shows one web page named by the starting intent, with its title in a text view above it. start
 * packs the "name" and "url" extras; onCreate reads them, configures the web view, installs its
 * clients and loads the url. The placeholder view stays until a page finishes, and then the
 * page-finished callback swaps it for the web view. Links with http or https stay inside the view,
 * while other schemes are handed to the system.
 */
package com.fenritec.android.ui.activity.cys;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.Bind;

import com.fenritec.android.R;
import com.fenritec.android.presenter.BasePresenter;
import com.fenritec.android.util.StatusBarUtils;
import com.fenritec.android.ui.activity.BaseActivity2;
import com.fenritec.android.ui.component.DataKnifeView;

public class CysWebActivity extends BaseActivity2 {

    @Bind(R.id.toolbar)
    public Toolbar toolbar;

    @Bind(R.id.text_title)
    public TextView textTitle;

    @Bind(R.id.web_url)
    public WebView webView;

    @Bind(R.id.view_data_kinfe)
    public DataKnifeView dataKnifeView;

    /**
     * Both are read from the intent extras in initWebView and are null when the extra is absent.
     */
    private String title;
    private String url;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cys_web;
    }

    @Override
    public void onBackPressed() {
        if (!getSupportFragmentManager().popBackStackImmediate()) {
            super.onBackPressed();
        }
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWebView();
    }

    private void initWebView() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayUseLogoEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        StatusBarUtils.setPaddingTop(this,StatusBarUtils.getStatusBarHeight(this));
        Intent intent = getIntent();
        this.title = intent.getStringExtra("name");
        this.url = intent.getStringExtra("url");

        // With no url the method returns before setting the title or loading anything, so the
        // placeholder stays on screen.
        if (TextUtils.isEmpty(url)) {
            return;
        }

        textTitle.setText(title);

        WebSettings ws = webView.getSettings();
        // 设置WebView属性，能够执行Javascript脚本
        ws.setAppCacheEnabled(true);
        // LOAD_DEFAULT uses cached content when it is still valid and the network otherwise.
        ws.setCacheMode(ws.LOAD_DEFAULT);
        //可用JS
        ws.setJavaScriptEnabled(true);

        ws.setJavaScriptCanOpenWindowsAutomatically(true);
        ws.setAllowFileAccess(true);
        ws.setAllowFileAccessFromFileURLs(false);
        ws.setAllowUniversalAccessFromFileURLs(false);
        ws.setDomStorageEnabled(true);
        ws.setDatabaseEnabled(true);
        ws.setSupportZoom(true);
        ws.setBuiltInZoomControls(true);
        ws.setDisplayZoomControls(false);
        // Together with overview mode below, the wide viewport makes the page open zoomed out to
        // fit the screen width.
        ws.setUseWideViewPort(true); //设置此属性，可任意比例缩放
        ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        ws.setLoadWithOverviewMode(true);

        ws.setLoadsImagesAutomatically(true);
        // getDir creates the directory in the app's private storage if it does not exist, and the
        // geolocation database is kept there.
        String dir = getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
        // 设置定位的数据库路径
        ws.setGeolocationDatabasePath(dir);
        // 启用地理定位
        ws.setGeolocationEnabled(true);
        webView.setWebChromeClient(new WebChromeClient() {

            public void onProgressChanged(WebView view, int newProgress) {
            }

            /**
             * 定位权限
             */
            public void onGeolocationPermissionsShowPrompt(final String origin,
                                                           final GeolocationPermissions.Callback callback) {
                // Hands the origin and callback to askGeolocation, then still calls the superclass
                // handler.
                askGeolocation(origin, callback);

                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }
        });
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                boolean result;
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    result = false;//if return false, webview can handle the request.
                } else {
                    //url have another protocol, for example: tel:sms:mailto:rtsp
                    Intent intent;
                    try {
                        intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        // Clearing the component and selector means the system resolves the intent
                        // only by its action, data and category.
                        intent.setComponent(null);
                        intent.setSelector(null);
                        startActivity(intent);
                    } catch (Exception e) {
                    }
                    // If parsing fails or no app handles the scheme, the exception is dropped and
                    // true is still returned, so the web view neither loads the link nor shows an
                    // error.
                    result = true;
                }
                return result;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Runs after every page load; after the first swap, later calls leave the views as
                // they are.
                if (dataKnifeView != null){
                    dataKnifeView.setVisibility(View.GONE);
                    webView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageCommitVisible(WebView view, String url) {
            }
        });
        webView.loadUrl(url);
    }

    /**
     * These extra keys must match the ones initWebView reads.
     */
    public static void start(Context context, String title, String url) {
        Intent intent = new Intent(context, CysWebActivity.class);
        intent.putExtra("name", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // Up closes the activity directly, without the fragment pop that the back key does
            // first.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
