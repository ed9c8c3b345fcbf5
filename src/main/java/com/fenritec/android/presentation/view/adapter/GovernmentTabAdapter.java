/*
 * Feeds a ViewPager with full-size picture pages built from a map of positions to drawables. Each
 * page is a new ImageView, added to the container on demand and removed when the pager drops it.
 */
package com.fenritec.android.presentation.view.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Banner pages of local pictures: page i shows the drawable stored at index i of pages.
 */
public class GovernmentTabAdapter extends PagerAdapter {

    private final Context context;
    private final SparseIntArray pages;

    public GovernmentTabAdapter(Context context, SparseIntArray pages) {
        this.context = context;
        this.pages = pages;
    }

    @Override
    public int getCount() {
        // A null map gives an empty pager instead of a crash.
        return pages != null ? pages.size() : 0;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView view = new ImageView(context);
        view.setScaleType(ImageView.ScaleType.FIT_XY);
        // valueAt reads by storage index, and SparseIntArray keeps its keys in ascending order, so
        // the keys set the page order; for example, keys 5 and 2 show the drawable for key 2
        // first.
        view.setImageResource(pages.valueAt(position));
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page view is also its own key object, so an identity check is enough to match a
        // view to its page.
        return view == object;
    }
}
