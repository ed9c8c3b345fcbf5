/*
 * Shows a UsualPhoneFragment in the content frame below a toolbar titled with the usual_phone
 * string. onCreate adds the fragment only on a fresh start. Back and the toolbar's up arrow both
 * pop the fragment back stack first and leave the activity only when nothing was popped.
 */
package com.fenritec.android.presentation.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenritec.android.R;
import com.fenritec.android.presentation.view.fragment.UsualPhoneFragment;

/**
 * 功能：便民电话
 */
public class UsualPhoneActivity extends AppCompatActivity {


    public static Intent createIntent(Context context) {
        return new Intent(context, UsualPhoneActivity.class);
    }

    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.content)
    FrameLayout flContent;

    @Override
    public void onBackPressed() {
        // popBackStackImmediate returns false when the stack is empty. The first fragment is added
        // without addToBackStack, so it is never popped here and the next back leaves the
        // activity.
        if (!getSupportFragmentManager().popBackStackImmediate()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_usual_phone);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayUseLogoEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(R.string.usual_phone);

        // On recreation the fragment manager restores the fragment itself, so adding it again
        // would put a second copy in the frame.
        if (savedInstanceState == null) {
            UsualPhoneFragment usualPhoneFragment = new UsualPhoneFragment();
            FragmentTransaction fm = getSupportFragmentManager().beginTransaction();
            fm.add(R.id.content, usualPhoneFragment);
            fm.show(usualPhoneFragment);
            fm.commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up behaves exactly like the back key and reports the item as handled.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
