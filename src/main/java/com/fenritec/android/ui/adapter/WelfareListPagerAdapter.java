/*
 * Supplies four tabs of catalog fragments to a ViewPager and keeps its own list of them by
 * position, so callers can reach a tab's fragment through getFragment. instantiateItem records
 * whatever the FragmentManager returns, which is either a fresh fragment from getItem or one it
 * restored.
 */
package com.fenritec.android.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.fenritec.android.ui.fragment.WelfareListCatalogFragment;

import java.util.ArrayList;
import java.util.List;

public class WelfareListPagerAdapter extends FragmentPagerAdapter {

    /**
     * Holds fragments by tab position, including fragments restored by the FragmentManager.
     */
    private List<WelfareListCatalogFragment> fragments = new ArrayList<>();
    private WelfareListAdapter2.OnIntroduceClickListener catalogListener;

    public WelfareListPagerAdapter(FragmentManager fm, WelfareListAdapter2.OnIntroduceClickListener listener) {
        super(fm);
        this.catalogListener = listener;
    }

    public WelfareListCatalogFragment getFragment(int index) {
        return fragments.get(index);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object item = super.instantiateItem(container, position);
        // Pads with nulls so that set works for any position: if position 2 is created first into
        // an empty list, three nulls are added and slot 2 is then filled. A padded slot reads as
        // null through getFragment until its fragment is instantiated.
        while (fragments.size() <= position) {
            fragments.add(null);
        }
        fragments.set(position, (WelfareListCatalogFragment) item);
        return item;
    }

    @Override
    public int getCount() {
        return 4;
    }

    /**
     * Only tab 0 receives the intro click listener; each tab gets its index through setTabIndex.
     */
    @Override
    public Fragment getItem(int position) {
        WelfareListCatalogFragment fragment = null;
        switch (position) {
            case 0:
                fragment = new WelfareListCatalogFragment();
                fragment.setAdapterListener(this.catalogListener);
                break;
            case 1:
                fragment = new WelfareListCatalogFragment();
                break;
            case 2:
                fragment = new WelfareListCatalogFragment();
                break;
            case 3:
                fragment = new WelfareListCatalogFragment();
                break;
            default:
                break;
        }

        fragment.setTabIndex(position);

        return fragment;
    }
}
