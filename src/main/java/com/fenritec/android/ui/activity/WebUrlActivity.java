/*
 * Shows a web page in a WebView under a toolbar, launched through one of three static starters
 * that put url, title, script mode, refresh flag and an optional record into the intent. initViews
 * reads those extras, configures WebView settings and its chrome, view and download clients, then
 * loads the url. While loading, dataKnifeView covers the page; onPageFinished swaps in the web
 * layout and shows the close, refresh and go-here controls as the mode allows. When progress
 * reaches 100, a script chosen by jsMode is injected, and for two fixed URLs one extra reload is
 * forced. The back key and toolbar home step back through WebView history before finishing.
 */
package com.fenritec.android.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.fenritec.android.R;
import com.fenritec.android.presenter.BasePresenter;
import com.fenritec.android.util.AnimationUtil;
import com.fenritec.android.util.KeyboardUtils;
import com.fenritec.android.model.entity.vo.welfare.WelfareRecordVo;
import com.fenritec.android.ui.component.DataKnifeView;
import com.fenritec.android.ui.component.ObservableWebView;

public class WebUrlActivity extends BaseActivity2 {

    @Bind(R.id.toolbar)
    public Toolbar toolbar;
    @Bind(R.id.text_title)
    public TextView textTitle;
    @Bind(R.id.btn_refresh)
    public Button btnRefresh;
    @Bind(R.id.imgv_close)
    public ImageView imgvClose;

    @Bind(R.id.view_data_kinfe)
    public DataKnifeView dataKnifeView;
    @Bind(R.id.web_url)
    public ObservableWebView webView;
    @Bind(R.id.linear_web_view)
    public RelativeLayout layoutWebView;
    @Bind(R.id.linear_go_here)
    public LinearLayout linearGoHere;

    /**
     * Selects the script injected after each complete load: 0 injects nothing, 1 and 5 share one
     * snippet, and 2 uses another. Only mode 1 also stores a record and enables the go-here bar;
     * for any other value jsCode stays empty.
     */
    private int jsMode = 0;
    private String jsCode = "";

    /**
     * Static, so every instance of this activity shares it. It is written only when a launch uses
     * js mode 1, and read by onClickGoHere.
     */
    private static WelfareRecordVo currentWelfareRecord;
    /**
     * Copied from the "refresh" extra. When true, onPageFinished shows the refresh button and
     * clears loadingInProgress, so refresh taps work again only after a load has finished.
     */
    private boolean refreshOnLoad = true;
    /**
     * Set by onClickRefresh and cleared only in onPageFinished when refreshOnLoad is true. It
     * stops a second tap from starting an overlapping reload.
     */
    private boolean loadingInProgress = false;
    /**
     * Requests exactly one extra reload after the first load reaches full progress. It is cleared
     * before reload is called, so the second completion does not trigger another reload.
     */
    private boolean reloadPending = false;
    private String pageTitle;

    /**
     * Plain launch: js mode 0 injects no script, and refresh false means onPageFinished never
     * shows the refresh button.
     */
    public static void startWithUrl(Context context, String title, String url) {
        Intent intent = new Intent(context, WebUrlActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("js", 0);
        intent.putExtra("refresh", false);
        context.startActivity(intent);
    }

    /**
     * Lets the caller choose the script mode and whether refresh appears. For example, jsMode 2
     * with refresh true removes the page's bottom buttons and shows the refresh button after each
     * load.
     */
    public static void startWithJsMode(Context context, String title, String url, int jsMode, boolean refresh) {
        Intent intent = new Intent(context, WebUrlActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("js", jsMode);
        intent.putExtra("refresh", refresh);
        context.startActivity(intent);
    }

    /**
     * Always uses js mode 1, so initViews reads the record back with getParcelableExtra and later
     * hands it to WelfareGoHereActivity.
     */
    public static void startWithWelfareRecord(Context context, String title, String url, WelfareRecordVo welfareRecord) {
        Intent intent = new Intent(context, WebUrlActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("js", 1);
        intent.putExtra("refresh", false);
        intent.putExtra("welfareRecord", welfareRecord);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulls the bound view fields. WebView callbacks that arrive after this find a null
        // dataKnifeView and skip their UI work.
        ButterKnife.unbind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_url;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    /**
     * Opens download links in an external app through ACTION_VIEW instead of downloading inside
     * the WebView.
     */
    private class WebDownloadListener implements DownloadListener {

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            // Clearing component and selector leaves resolution to the action, the BROWSABLE
            // category and the data URI only.
            intent.setComponent(null);
            intent.setSelector(null);
            try {
                startActivity(intent);
            } catch (Exception ex) {
                // no app handles this link
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the StatService page record opened in onResume under the same pageTitle, and
        // hides any soft keyboard tied to the web view.
        StatService.onPageEnd(this, pageTitle);
        KeyboardUtils.setSoftInputVisible(this, webView, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        StatService.onPageStart(this, pageTitle);
    }

    @OnClick(R.id.imgv_close)
    public void onClickImgvClose() {
        finish();
    }

    @OnClick(R.id.linear_go_here)
    public void onClickGoHere() {
        // Does nothing unless a js mode 1 launch has stored a record.
        if (currentWelfareRecord != null) {
            WelfareGoHereActivity.start(this, currentWelfareRecord);
        }
    }

    @OnClick(R.id.btn_refresh)
    public void onClickRefresh() {
        // Hides the page behind the loading view while reloading. Because the flag clears only in
        // onPageFinished with refreshOnLoad true, a launch with refresh false accepts at most one
        // refresh tap.
        if (!loadingInProgress) {
            loadingInProgress = true;
            dataKnifeView.setVisibility(View.VISIBLE);
            layoutWebView.setVisibility(View.GONE);
            webView.reload();
        }
    }

    /**
     * Called from onCreate and uses the bound views, so toolbar, textTitle and the others must
     * already be set by then.
     */
    private void initViews() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayUseLogoEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        Intent intent = getIntent();
        if (null != intent) {
            String url = intent.getStringExtra("url");
            if (null != url && !TextUtils.isEmpty(url)) {
                refreshOnLoad = intent.getBooleanExtra("refresh", false);
                // Only these two exact strings force the second load. Any other URL, including one
                // that differs only by a trailing slash, loads once.
                if (url.equals("http://m.weadoc.com") || url.equals("http://m.58.com/sz/shenghuo/?reform=pcfront")) {
                    reloadPending = true;
                }

                pageTitle = intent.getStringExtra("title");
                textTitle.setText(pageTitle);
                jsMode = intent.getIntExtra("js", 0);
                // Modes 1 and 5 remove the fourth child node of the element with id img-content.
                // The code is wrapped in try/catch so a page without that element raises no script
                // error. Mode 2 removes elements with class bottom-btn through the page's own $
                // function.
                if (1 == jsMode || 5 == jsMode) {
                    jsCode = "function init(){" +
                            "var imgContent = document.getElementById('img-content');" +
                            "imgContent.removeChild(imgContent.childNodes[3]);" +
                            "}try{ init();}catch(e){}";
                } else if (2 == jsMode) {
                    jsCode = "$('.bottom-btn').remove()";
                }

                // Only mode 1 reads the record, even though mode 5 shares its script.
                if (1 == jsMode) {
                    currentWelfareRecord = intent.getParcelableExtra("welfareRecord");
                }

                WebSettings settings = webView.getSettings();
                settings.setAppCacheEnabled(true);
                settings.setCacheMode(WebSettings.LOAD_DEFAULT);
                settings.setJavaScriptEnabled(true);
                settings.setJavaScriptCanOpenWindowsAutomatically(true);
                settings.setAllowFileAccess(true);
                settings.setDomStorageEnabled(true);
                settings.setDatabaseEnabled(true);

                settings.setSupportZoom(true);
                settings.setBuiltInZoomControls(true);
                settings.setDisplayZoomControls(false);
                settings.setUseWideViewPort(true);
                // Wide viewport together with overview mode fits the page width to the screen on
                // load. Zoom stays available by gesture while the on-screen zoom buttons are
                // hidden.
                settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                settings.setLoadWithOverviewMode(true);
                settings.setLoadsImagesAutomatically(true);
                // Points the WebView's geolocation store at the app's private "database"
                // directory, which is used together with setGeolocationEnabled below.
                settings.setGeolocationDatabasePath(getApplicationContext().getDir("database", 0).getPath());
                settings.setGeolocationEnabled(true);

                webView.setWebChromeClient(new WebChromeClient() {
                    @Override
                    public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
                        // Passes the page's location request, including the callback that grants
                        // or denies the origin, to askGeolocation.
                        askGeolocation(origin, callback);
                        super.onGeolocationPermissionsShowPrompt(origin, callback);
                    }

                    @Override
                    public void onProgressChanged(WebView view, int newProgress) {
                        // 100 marks a finished load. The script is injected through a javascript:
                        // URL every time this point is reached, including after the forced reload.
                        if (newProgress == 100) {
                            // webView is null once ButterKnife.unbind has run in onDestroy, so a
                            // late progress event does nothing.
                            if (0 != jsMode && null != webView) {
                                webView.loadUrl("javascript:" + jsCode);
                            }
                            if (reloadPending && null != webView) {
                                reloadPending = false;
                                webView.reload();
                            }
                        }

                    }
                });
                webView.setWebViewClient(new WebViewClient() {

                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        boolean result = false;
                        // Only http and https pages stay in the WebView. Any other scheme, such as
                        // tel: or mailto:, is sent to an external app. Returning true stops the
                        // WebView from loading it, even when no app handles it.
                        if (!url.startsWith("http:") && !url.startsWith("https:")) {
                            Intent next = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            next.addCategory(Intent.CATEGORY_BROWSABLE);
                            next.setComponent(null);
                            next.setSelector(null);
                            try {
                                startActivity(next);
                            } catch (Exception ex) {
                                // no app handles this scheme
                            }
                            result = true;
                        }
                        return result;
                    }

                    @Override
                    public void onPageFinished(WebView view, String url) {
                        // dataKnifeView is null after unbind, so a page finish that arrives after
                        // onDestroy skips all view updates.
                        if (null != dataKnifeView) {
                            dataKnifeView.setVisibility(View.GONE);
                            layoutWebView.setVisibility(View.VISIBLE);
                            // The close button, which finishes the activity, is tinted white and
                            // shown only once there is WebView history to go back from.
                            if (webView.canGoBack()) {
                                imgvClose.setColorFilter(getResources().getColor(R.color.background_white), PorterDuff.Mode.SRC_ATOP);
                                imgvClose.setVisibility(View.VISIBLE);
                            } else {
                                imgvClose.setVisibility(View.GONE);
                            }
                            if (refreshOnLoad) {
                                loadingInProgress = false;
                                btnRefresh.setVisibility(View.VISIBLE);
                            }
                            // In mode 1 the go-here bar reappears after every load; after that,
                            // scrolling toggles it.
                            if (1 == jsMode) {
                                linearGoHere.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    public void onPageCommitVisible(WebView view, String url) {
                    }
                });

                if (1 == jsMode) {
                    // Scrolling down slides the go-here bar out and scrolling up slides it back
                    // in, each with an animation length of 300. The isShown checks stop the same
                    // animation from replaying while the direction stays the same.
                    webView.setOnScrollChangedCallback(new ObservableWebView.OnScrollChangedListener() {
                        @Override
                        public void onScrollDirectionChanged(boolean scrolledDown) {
                            if (scrolledDown) {
                                if (linearGoHere.isShown()) {
                                    linearGoHere.startAnimation(AnimationUtil.slideOutToBottom(300));
                                    linearGoHere.setVisibility(View.GONE);
                                }
                            } else {
                                if (!linearGoHere.isShown()) {
                                    linearGoHere.startAnimation(AnimationUtil.slideInFromBottom(300));
                                    linearGoHere.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    });
                }

                webView.setDownloadListener(new WebDownloadListener());
                // Loading starts only after every client and listener is attached, so the first
                // load's callbacks already go through them.
                webView.loadUrl(url);
            } else {
                // Reached when the url extra is null or empty. No WebView settings or clients are
                // installed in this case, and the error view takes no click action.
                dataKnifeView.setErrorModeNoClick("找不到链接！！！");
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home steps back in WebView history first and finishes only when there is none. Returning
        // true consumes the event.
        if (item.getItemId() == android.R.id.home) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes back in WebView history while possible. At the first page it falls
        // through to the default handling, which leaves the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
