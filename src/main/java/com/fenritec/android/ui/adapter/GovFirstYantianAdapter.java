/*
 * Lists NameUrlStruct entries by name. Tapping a row opens WebUrlActivity with that entry's name
 * and URL. A row slides in from the bottom only when its position is past the furthest one
 * animated so far. The animation is cleared when the row leaves the window. The list given to the
 * constructor is used as is.
 */
package com.fenritec.android.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenritec.android.R;
import com.fenritec.android.model.entity.NameUrlStruct;
import com.fenritec.android.ui.activity.WebUrlActivity;

import java.util.List;

public class GovFirstYantianAdapter extends RecyclerView.Adapter<GovFirstYantianAdapter.ItemViewHolder>{

    private Context context;
    private List<NameUrlStruct> items;
    /**
     * Highest position animated so far. Because it starts at 0 and the test is strict, position 0
     * never animates.
     */
    private int lastAnimatedPosition = 0;
    public GovFirstYantianAdapter(Context context, List<NameUrlStruct> items){
        this.context = context;
        this.items = items;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_gov_first_yantian,parent,false));
    }

    protected void animateItem(View view,int position){
        // Binding positions 1, 2 and 3 animates each and leaves the mark at 3. Binding 2 again
        // after scrolling back does nothing.
        if(position > lastAnimatedPosition){
            Animation anim = AnimationUtils.loadAnimation(view.getContext(), R.anim.slide_in_bottom);
            view.startAnimation(anim);
            lastAnimatedPosition = position;
        }
    }

    public void clearItemAnimation(ItemViewHolder itemViewHolder){
        // Stops any running slide so the view starts still when it is recycled for another
        // position.
        itemViewHolder.itemView.clearAnimation();
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, final int position){

        animateItem(holder.itemView,position);

        holder.textName.setText(items.get(position).getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The item is read at click time through the position captured when the row was
                // bound.
                WebUrlActivity.startWithUrl(context,items.get(position).getName(),items.get(position).getUrl());
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onViewDetachedFromWindow(ItemViewHolder holder) {
        clearItemAnimation(holder);
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder{

        @Bind(R.id.text_name)
        public TextView textName;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
