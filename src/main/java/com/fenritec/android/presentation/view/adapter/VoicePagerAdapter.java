/*
 * Feeds a two-page ViewPager: position 0 builds a new InformationFragment and any other position a
 * new MOFragment, each given its position and a null second argument.
 */
package com.fenritec.android.presentation.view.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.fenritec.android.presentation.view.fragment.InformationFragment;
import com.fenritec.android.presentation.view.fragment.MOFragment;

/**
 * The two voice pages, in tab order: news, then moments (questions).
 */
public class VoicePagerAdapter extends FragmentPagerAdapter {

    public VoicePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return position == 0 ? InformationFragment.newInstance(position, null) : MOFragment.newInstance(position, null);
    }

    @Override
    public int getCount() {
        // This must stay 2 to match getItem, which sends every position other than 0 to the
        // moments page.
        return 2;
    }
}
