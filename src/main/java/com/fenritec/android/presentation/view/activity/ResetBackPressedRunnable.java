/*
 * Clears MainActivity's backPressedOnce flag when run, so the next Back press is treated as a
 * first press again.
 */
package com.fenritec.android.presentation.view.activity;

/**
 * Ends the two-second double-back window by clearing backPressedOnce.
 */
class ResetBackPressedRunnable implements Runnable {
  final MainActivity activity;

  ResetBackPressedRunnable(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    this.activity.backPressedOnce = false;
  }
}
