/*
 * Walks the user through three registration steps, each a fragment in fl_reg_content: phone
 * number, verification code, then finish info. One RegisterPresenter is attached to whichever step
 * fragment is current, both after a restore in onCreate and on each step change in stepListener.
 * Each forward step hides the old fragment and adds the new one on the back stack. finish pops
 * that stack before it really closes the activity.
 */
package com.fenritec.android.presentation.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenritec.android.R;
import com.fenritec.android.presentation.presenter.RegisterPresenter;
import com.fenritec.android.presentation.view.base.BaseActivity;
import com.fenritec.android.presentation.view.fragment.RegisterFinishInfoFragment;
import com.fenritec.android.presentation.view.fragment.RegisterPhoneFragment;
import com.fenritec.android.presentation.view.fragment.RegisterVirCodeFragment;

public class RegisterActivity extends BaseActivity {

    @Bind(R.id.fl_reg_content)
    FrameLayout flRegContent;

    RegisterPresenter registerPresenter;


    /**
     * Null until onCreate has run.
     */
    public RegisterPresenter getRegisterPresenter() {
        return registerPresenter;
    }

    /**
     * Each tag names a step's fragment, its back-stack entry and both newInstance arguments.
     */
    String phoneTag = "RegisterPhone";
    String virCodeTag = "RegisterVirCode";
    String finishInfoTag = "RegisterFinishInfo";

    public static Intent newIntent(Context context) {
        return new Intent(context, RegisterActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);

        // Hides whichever action bar, platform or support, is present.
        if (getActionBar() != null) {
            getActionBar().hide();
        }
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        // A fresh start adds only the phone step. After a restore the fragment manager has already
        // recreated the fragments, so they are found by tag, and steps not yet reached come back
        // null.
        if (savedInstanceState == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            phoneFragment = RegisterPhoneFragment.newInstance(phoneTag,phoneTag);
            transaction.add(R.id.fl_reg_content, phoneFragment, phoneTag);
            transaction.show(phoneFragment);
            transaction.commit();
        } else {
            phoneFragment = (RegisterPhoneFragment) getSupportFragmentManager().findFragmentByTag(phoneTag);
            virCodeFragment = (RegisterVirCodeFragment) getSupportFragmentManager().findFragmentByTag(virCodeTag);
            finishInfoFragment = (RegisterFinishInfoFragment) getSupportFragmentManager().findFragmentByTag(finishInfoTag);
        }
        registerPresenter = new RegisterPresenter();
        // The furthest step that exists wins: with a restored code fragment but no finish
        // fragment, the presenter attaches to the code fragment.
        if (finishInfoFragment != null) {
            registerPresenter.attachView(finishInfoFragment);
        } else if (virCodeFragment != null) {
            registerPresenter.attachView(virCodeFragment);
        } else {
            registerPresenter.attachView(phoneFragment);
        }
        basePresenter = registerPresenter;
    }

    RegisterPhoneFragment phoneFragment;
    RegisterVirCodeFragment virCodeFragment;
    RegisterFinishInfoFragment finishInfoFragment;

    // Moves through the phone, verification code and finish-info steps.
    public RegisterListener stepListener= new RegisterListener(){

        @Override
        public void onStepChanged(String tag) {
            if(tag.equals(phoneTag)){
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.addToBackStack(phoneTag);
                transaction.hide(phoneFragment);
                virCodeFragment = RegisterVirCodeFragment.newInstance(virCodeTag,virCodeTag);
                transaction.add(R.id.fl_reg_content,  virCodeFragment, virCodeTag);
                transaction.show(virCodeFragment);
                transaction.commit();
                registerPresenter.attachView(virCodeFragment);
            }
            else if(tag.equals(virCodeTag)){
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.addToBackStack(virCodeTag);
                transaction.hide(virCodeFragment);
                finishInfoFragment = RegisterFinishInfoFragment.newInstance(finishInfoTag,finishInfoTag);
                transaction.add(R.id.fl_reg_content,  finishInfoFragment, finishInfoTag);
                transaction.show(finishInfoFragment);
                transaction.commit();
                registerPresenter.attachView(finishInfoFragment);
            }
            else if(tag.equals(finishInfoTag)){
                // Pops the code entry and then the phone entry, each together with anything above
                // it.
                getSupportFragmentManager().popBackStack(virCodeTag, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                getSupportFragmentManager().popBackStack(phoneTag, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                finish();
            }
        }

    };

    @Override
    public void finish() {
        if (!getSupportFragmentManager().popBackStackImmediate()){
            super.finish();
        }
    }

}
