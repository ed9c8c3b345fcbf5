/*
 * Drives registration through phone, verification-code and finish-info steps inside one container
 * of RegisterActivity, reading and writing the activity's fragment and tag fields. Each of the
 * first two steps pushes a back-stack entry that hides the old fragment and adds the new one. The
 * activity's presenter is then attached to the new fragment. The last step unwinds both entries
 * and closes the activity.
 */
package com.fenritec.android.presentation.view.activity;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.fenritec.android.R;
import com.fenritec.android.presentation.view.fragment.RegisterFinishInfoFragment;
import com.fenritec.android.presentation.view.fragment.RegisterVirCodeFragment;

/**
 * Step listener: each tag names the step just finished and opens the next one, attaching the
 * shared presenter to it.
 */
class RegisterStepListener implements RegisterListener {
  final RegisterActivity activity;

  RegisterStepListener(RegisterActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onStepChanged(String tag) {
    // A tag that matches none of the three steps does nothing.
    if (tag.equals(this.activity.phoneTag)) {
      FragmentTransaction transaction = this.activity.getSupportFragmentManager().beginTransaction();
      // The entry is named after the step being left, which is hidden rather than removed so
      // popping restores it.
      transaction.addToBackStack(this.activity.phoneTag);
      transaction.hide(this.activity.phoneFragment);
      // The new fragment gets its own tag for both arguments and is stored on the activity so the
      // next step can hide it.
      this.activity.virCodeFragment = RegisterVirCodeFragment.newInstance(this.activity.virCodeTag, this.activity.virCodeTag);
      transaction.add(R.id.fl_reg_content, this.activity.virCodeFragment, this.activity.virCodeTag);
      transaction.show(this.activity.virCodeFragment);
      transaction.commit();
      // commit only schedules the transaction, so the presenter may receive the fragment before it
      // is attached to the activity.
      this.activity.registerPresenter.attachView(this.activity.virCodeFragment);
    } else if (tag.equals(this.activity.virCodeTag)) {
      FragmentTransaction transaction = this.activity.getSupportFragmentManager().beginTransaction();
      transaction.addToBackStack(this.activity.virCodeTag);
      transaction.hide(this.activity.virCodeFragment);
      this.activity.finishInfoFragment = RegisterFinishInfoFragment.newInstance(this.activity.finishInfoTag, this.activity.finishInfoTag);
      transaction.add(R.id.fl_reg_content, this.activity.finishInfoFragment, this.activity.finishInfoTag);
      transaction.show(this.activity.finishInfoFragment);
      transaction.commit();
      this.activity.registerPresenter.attachView(this.activity.finishInfoFragment);
    } else if (tag.equals(this.activity.finishInfoTag)) {
      // Each named entry is popped along with everything above it.
      this.activity.getSupportFragmentManager().popBackStack(this.activity.virCodeTag, FragmentManager.POP_BACK_STACK_INCLUSIVE);
      this.activity.getSupportFragmentManager().popBackStack(this.activity.phoneTag, FragmentManager.POP_BACK_STACK_INCLUSIVE);
      // popBackStack is also only scheduled, so finish is requested right after the pops are
      // queued.
      this.activity.finish();
    }
  }
}
