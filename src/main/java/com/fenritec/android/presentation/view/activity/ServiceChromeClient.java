/*
 * Drives ServiceActivity's window title and progress bar from the WebView's load progress: each
 * update shows the loading title, and a finished load brings back the app name.
 */
package com.fenritec.android.presentation.view.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.fenritec.android.R;

class ServiceChromeClient extends WebChromeClient {
  final ServiceActivity activity;

  ServiceChromeClient(ServiceActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onProgressChanged(WebView view, int newProgress) {
    // This is set on every callback, so any value below 100 keeps the loading title; for example,
    // 40 gives window progress 4000.
    this.activity.setTitle("正在加载...");
    // Progress 0 to 100 is scaled to the window range 0 to 10000; at 100 the app name replaces the
    // loading title.
    this.activity.setProgress(newProgress * 100);
    if (newProgress == 100) {
      this.activity.setTitle(R.string.app_name);
    }
  }
}
