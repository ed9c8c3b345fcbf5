/*
 * Keeps every link opened in ServiceActivity's WebView inside that WebView instead of passing it
 * on to another app.
 */
package com.fenritec.android.presentation.view.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class ServiceWebViewClient extends WebViewClient {
  final ServiceActivity activity;

  ServiceWebViewClient(ServiceActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean shouldOverrideUrlLoading(WebView view, String url) {
    // Returning false lets the WebView itself load every link.
    return false;
  }
}
