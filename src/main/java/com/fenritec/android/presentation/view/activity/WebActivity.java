/*
 * Shows one web page in a WebView under a collapsing toolbar. createIntent stores the url under
 * AppConstants.EXTRA_URL only when it is non-empty. onCreate loads that url, or finishes at once
 * when the intent carries none, and the up arrow also finishes.
 */
package com.fenritec.android.presentation.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenritec.android.R;
import com.fenritec.android.util.AppConstants;

/**
 * 功能：web页面
 */

public class WebActivity extends AppCompatActivity {

    public static Intent createIntent(String url, Context context) {
        Intent intent = new Intent(context, WebActivity.class);
        // A null or empty url adds no extra. For example, createIntent("", context) starts an
        // activity that finds no url and closes itself.
        if (!TextUtils.isEmpty(url))
            intent.putExtra(AppConstants.EXTRA_URL, url);
        return intent;
    }

    @Bind(R.id.backdrop)
    ImageView backdrop;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbar;
    @Bind(R.id.appbar)
    AppBarLayout appbar;
    @Bind(R.id.wv_web)
    WebView wvWeb;
    @Bind(R.id.main_content)
    CoordinatorLayout mainContent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);

        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The title is set on the CollapsingToolbarLayout, which draws it and resizes it as the
        // app bar collapses.
        collapsingToolbar.setTitle(getString(R.string.info_specify));
        if (getIntent() != null) {
            String url = getIntent().getStringExtra(AppConstants.EXTRA_URL);
            if (!TextUtils.isEmpty(url)){
                wvWeb.loadUrl(url);
                // Returning here skips the finish below, so only a successful load keeps the
                // activity open.
                return;
            }

        }
        // Reached when there is no intent or the url extra is null or empty.
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
