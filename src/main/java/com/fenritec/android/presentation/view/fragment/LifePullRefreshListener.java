/*
 * Updates LifeListFragment's pull-to-refresh header while the user drags, and starts a reload
 * through the fragment's presenter when the pull is released.
 */
package com.fenritec.android.presentation.view.fragment;

import android.view.View;

import com.fenritec.android.ui.component.SuperSwipeRefreshLayout.OnPullRefreshListener;

/**
 * Pull-to-refresh callbacks. They read the header views and the presenter directly from the
 * fragment, so those fields must stay package-visible and set.
 */
class LifePullRefreshListener implements OnPullRefreshListener {
  final LifeListFragment fragment;

  LifePullRefreshListener(LifeListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onRefresh() {
    // Switch the header to its busy state before asking for data; onRefreshComplete hides the
    // spinner again.
    this.fragment.textView.setText("正在刷新");
    this.fragment.imageView.setVisibility(View.GONE);
    this.fragment.progressBar.setVisibility(View.VISIBLE);
    this.fragment.presenter.refreshData();
  }

  /**
   * The drag distance is ignored; the header changes only when onPullStateChanged reports that the
   * refresh threshold was crossed.
   */
  @Override
  public void onPullProgress(int progress) {
  }

  @Override
  public void onPullStateChanged(boolean releaseToRefresh) {
    // The arrow is shown again here because onRefresh hid it, so every new pull starts with the
    // arrow visible.
    this.fragment.textView.setText(releaseToRefresh ? "松开刷新" : "下拉刷新");
    this.fragment.imageView.setVisibility(View.VISIBLE);
    // The down_arrow image is turned 180 degrees to point up once releasing would refresh, and
    // back to 0 otherwise.
    this.fragment.imageView.setRotation(releaseToRefresh ? 180.0f : 0.0f);
  }
}
