/*
 * Supplies three fixed help pages to a ViewPager, each a WifiHelpPageFragment that shows one
 * bundled image. The pager asks getItem only for positions below getCount, so the three cases
 * cover every page.
 */
package com.fenritec.android.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.fenritec.android.R;
import com.fenritec.android.ui.fragment.WifiHelpPageFragment;

public class WifiHelpPagerAdapter extends FragmentPagerAdapter {

    public WifiHelpPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return 3;
    }

    @Override
    public Fragment getItem(int position) {
        // Positions 0, 1 and 2 map to the first, second and third help images in order; each call
        // creates a new fragment.
        WifiHelpPageFragment helpPage = null;
        switch (position) {
            case 0:
                helpPage = new WifiHelpPageFragment();
                helpPage.setImageResId(R.mipmap.wifi_help_1);
                break;
            case 1:
                helpPage = new WifiHelpPageFragment();
                helpPage.setImageResId(R.mipmap.wifi_help_2);
                break;
            case 2:
                helpPage = new WifiHelpPageFragment();
                helpPage.setImageResId(R.mipmap.wifi_help_3);
                break;
            default:
                break;
        }
        return helpPage;
    }

}
