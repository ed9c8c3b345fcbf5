/*
 * Lists items by name, chosen by the constructor's type. Type 1 shows GovernmentAgenciesVo.Items,
 * and tapping one opens WebUrlActivity with its name and URL. Any other value shows
 * GovofficeListItemVo, and tapping one opens GovofficeDetailsActivity with its code and name. Only
 * the matching list is created, and the setters replace it without redrawing rows. A row slides in
 * from the bottom the first time its position passes the furthest one animated, and its animation
 * is cleared when it leaves the window.
 */
package com.fenritec.android.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenritec.android.R;
import com.fenritec.android.model.entity.vo.govoffice.GovernmentAgenciesVo;
import com.fenritec.android.model.entity.vo.govoffice.GovofficeListItemVo;
import com.fenritec.android.ui.activity.WebUrlActivity;
import com.fenritec.android.ui.activity.govoffice.GovofficeDetailsActivity;

import java.util.ArrayList;
import java.util.List;

public class GovofficeListItemAdapter extends RecyclerView.Adapter<GovofficeListItemAdapter.ItemViewHolder>{

    private Context context;
    private List<GovofficeListItemVo> listItems;
    private List<GovernmentAgenciesVo.Items> agencyItems;
    //1代表机关单位，其余代表列表项
    private int type;
    /**
     * High-water mark for the slide-in. It starts at 0, so position 0 never animates.
     */
    private int lastAnimatedPosition = 0;

    public GovofficeListItemAdapter(Context context, int type){
        this.context = context;
        this.type = type;
        // The other list stays null, and onBindViewHolder and getItemCount read only the list
        // chosen here.
        if(1 == type){
            agencyItems = new ArrayList<>();
        }else{
            listItems = new ArrayList<>();
        }
    }
    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_govoffice_list,parent,false));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, final int position) {
        // The animation is decided before the row's content is set, and depends only on the
        // position.
        animateItem(holder.itemView,position);

        if(1 == type){
            holder.textName.setText(agencyItems.get(position).getName());

            holder.linearView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Agency rows open a web page titled with the item's name.
                    WebUrlActivity.startWithUrl(context,agencyItems.get(position).getName(),agencyItems.get(position).getUrl());
                }
            });
        }else {
            holder.textName.setText(listItems.get(position).getName());

            holder.linearView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // List rows pass the item's code and name to the details screen, reading both
                    // at click time.
                    GovofficeDetailsActivity.start(context,listItems.get(position).getCode(),listItems.get(position).getName());
                }
            });
        }

    }

    /**
     * Keeps the caller's list by reference. Shown rows change only after the caller notifies the
     * adapter.
     */
    public void setListItems(List<GovofficeListItemVo> listItems) {
        this.listItems = listItems;
    }

    public void setAgencyItems(List<GovernmentAgenciesVo.Items> agencyItems) {
        this.agencyItems = agencyItems;
    }

    @Override
    public int getItemCount() {
        // Must agree with the branch in onBindViewHolder: type 1 counts agencyItems, and any other
        // type counts listItems.
        return 1 == type ? agencyItems.size() : listItems.size();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder{
        @Bind(R.id.linear_view)
        public LinearLayout linearView;
        @Bind(R.id.text_name)
        public TextView textName;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    protected void animateItem(View view,int position){
        // With the mark at 4, binding 5 animates and moves the mark to 5. Binding 3 afterwards
        // does nothing.
        if(position > lastAnimatedPosition){
            Animation anim = AnimationUtils.loadAnimation(view.getContext(), R.anim.slide_in_bottom);
            view.startAnimation(anim);
            lastAnimatedPosition = position;
        }
    }

    public void clearItemAnimation(ItemViewHolder itemViewHolder){
        itemViewHolder.itemView.clearAnimation();
    }

    @Override
    public void onViewDetachedFromWindow(ItemViewHolder holder) {
        // Clears the slide when the row detaches so the recycled view is not still animating when
        // it is bound again.
        clearItemAnimation(holder);
    }
}
