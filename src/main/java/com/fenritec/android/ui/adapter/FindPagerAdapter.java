/*
 * Supplies FindFragment's two-page pager: position 0 gets a new InfoFragment and any other
 * position a new MoFragment.
 */
package com.fenritec.android.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.fenritec.android.ui.fragment.InfoFragment;
import com.fenritec.android.ui.fragment.MoFragment;

/**
 * The two pages of FindFragment: 0 news, 1 mo.
 */
public class FindPagerAdapter extends FragmentPagerAdapter {

    public FindPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        // Kept at 2 to match the two branches of getItem.
        return 2;
    }

    @Override
    public Fragment getItem(int position) {
        return position == 0 ? new InfoFragment() : new MoFragment();
    }

}
