/*
 * Shows a web page in a WebView, taking its URL and toolbar title from the intent extras that
 * createIntent sets. Links open inside the WebView, and the window progress bar and title follow
 * loading. Back and the up arrow step through web history before leaving.
 */
package com.fenritec.android.presentation.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenritec.android.R;
import com.fenritec.android.util.AppConstants;

public class ServiceActivity extends AppCompatActivity {

    @Bind(R.id.wb_service)
    WebView wbService;

    String pageUrl;
    @Bind(R.id.toolbar)
    Toolbar toolbar;

    public static Intent createIntent(String url,Context context,String title){
        Intent intent = new Intent(context,ServiceActivity.class);
        // When url is empty neither extra is added, so the title is dropped too and the activity
        // opens with no page.
        if(!TextUtils.isEmpty(url)){
            intent.putExtra(AppConstants.EXTRA_URL,url);
            intent.putExtra(AppConstants.EXTRA_TITLE,title);
        }

        return intent;
    }

    @Override
    public void onBackPressed() {
        if (wbService.canGoBack()) {
            wbService.goBack();
        }
        else{
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is set, so this call precedes
        // setContentView.
        getWindow().requestFeature(Window.FEATURE_PROGRESS);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service);
        getWindow().setFeatureInt(Window.FEATURE_PROGRESS, Window.PROGRESS_VISIBILITY_ON);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setTitle(getIntent().getStringExtra(AppConstants.EXTRA_TITLE));

        wbService.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress){
                ServiceActivity.this.setTitle("正在加载...");
                // WebView reports 0 to 100 while the window bar expects 0 to 10000, hence the
                // factor: 45 becomes 4500. At 100 the loading title is replaced by the app name.
                ServiceActivity.this.setProgress(newProgress * 100);
                if(newProgress==100){
                    ServiceActivity.this.setTitle(R.string.app_name);
                }
            }
        });


        wbService.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;//returning false will cause webview to load the page
            }
        });

        wbService.getSettings().setJavaScriptEnabled(true);

        // Only a non-empty URL is loaded; pageUrl keeps it in the field.
        if(getIntent()!=null){

            pageUrl = getIntent().getStringExtra(AppConstants.EXTRA_URL);
            if(!TextUtils.isEmpty(pageUrl)){
                wbService.loadUrl(pageUrl);
            }
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow acts as back, so it also walks web history first; the item then still goes
        // on to the default handling.
        if(item.getItemId()==android.R.id.home){
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

}
