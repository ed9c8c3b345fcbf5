package com.fenritec.android.presentation.view.activity;

/**
 * Ends the two-second double-back window by clearing backPressedOnce.
 */
class MainActivity$1 implements Runnable {
  final MainActivity activity;

  MainActivity$1(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    this.activity.backPressedOnce = false;
  }
}
