/*
 * Builds a pager of charging-point cards by reusing ChargingListAdapter's view holder creation and
 * binding. This adapter and the row binder share the same list, each page binds the row at its
 * position, and every card sends its taps to one listener.
 */
package com.fenritec.android.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.fenritec.android.model.entity.charging.ChargingData;

import java.util.List;

/**
 * One card per charging point under the charging map, in list order. A card shows the same
 * details as a row of ChargingListAdapter (whose binding it uses); tapping it lets the host open or
 * close the bottom sheet.
 */
public class ChargingCardAdapter extends PagerAdapter {

    private List<ChargingData> chargingDataList;
    private ChargingListAdapter rowBinder;
    private ChargingCardListener listener;

    public ChargingCardAdapter(Context context, List<ChargingData> chargingDataList, ChargingCardListener listener) {
        this.chargingDataList = chargingDataList;
        // The binder receives the same list reference, so the card at position p binds element p
        // of chargingDataList.
        this.rowBinder = new ChargingListAdapter(context, chargingDataList);
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return chargingDataList != null ? chargingDataList.size() : 0;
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
        ChargingListAdapter.ChargingListItemViewHolder holder = rowBinder.createItemViewHolder(container, 0);
        rowBinder.bindViewHolder(holder, position);
        View card = holder.itemView;
        card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null listener, cards ignore taps.
                if (listener != null) {
                    listener.onCardClick();
                }
            }
        });
        container.addView(card);
        return card;
    }

    /**
     * The host implements this to react to a tap on any card; the card's position is not passed.
     */
    public interface ChargingCardListener {
        void onCardClick();
    }
}
