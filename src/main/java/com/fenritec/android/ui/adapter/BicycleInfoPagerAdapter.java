/*
 * Builds a swipeable strip of station cards by reusing BicycleListAdapter. The list is loaded into
 * that adapter once, and each page asks it to create and bind a row view holder for the same
 * position, then uses the row view as the page.
 */
package com.fenritec.android.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.fenritec.android.model.entity.vo.bicycle.BicycleVo;

import java.util.List;

/**
 * One card per bike station under the bicycle map; page index = cluster item position = index in
 * the list. Cards are the rows of BicycleListAdapter (whose binding it uses): in bicycle mode the
 * bikes available to take, otherwise the empty docks.
 */
public class BicycleInfoPagerAdapter extends PagerAdapter {

    private List<BicycleVo> bicycles;
    private BicycleListAdapter rowBinder;

    /**
     * catalogName is the area code of the result: "000000" makes "go here" plan a walking route,
     * any other value a driving route.
     */
    public BicycleInfoPagerAdapter(Context context, String catalogName, boolean isBicycleMode, List<BicycleVo> bicycles) {
        this.bicycles = bicycles;
        this.rowBinder = new BicycleListAdapter(context);
        // The row binder receives the same list, so card p binds bicycles element p.
        rowBinder.updateData(catalogName, true, isBicycleMode, bicycles);
    }

    @Override
    public int getCount() {
        // The count comes from the list handed to the row binder, so page positions line up with
        // its rows.
        return bicycles != null ? bicycles.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // View type 0 is used for every card, so all cards share one row layout.
        BicycleListAdapter.BicycleListItemViewHolder holder = rowBinder.createItemViewHolder(container, 0);
        rowBinder.bindViewHolder(holder, position);
        // Cards do not animate in as the list rows do.
        rowBinder.clearItemAnimation(holder);
        View card = holder.itemView;
        // Index 0 inserts the card before the existing children; ViewPager places pages by their
        // position, not by child order.
        container.addView(card, 0);
        return card;
    }
}
