/*
 * Lists companions in a RecyclerView, one card per companion showing name, id number, native
 * status and an optional phone line. Each card owns a boom menu whose buttons are rebuilt on every
 * bind. Its buttons call the OperateListener with the card's position. A slide-in animation runs
 * only on positions beyond the furthest one animated so far, and it is cleared when a row detaches
 * from the window.
 */
package com.fenritec.android.ui.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nightonke.boommenu.BoomMenuButton;
import com.fenritec.android.R;
import com.fenritec.android.model.entity.vo.ChungYingStreet.CompanionVo;

import java.util.ArrayList;
import java.util.List;

public class CysLinkManListAdapter extends RecyclerView.Adapter {

    private Context context;

    private List<CompanionVo> items;

    /**
     * Highest position animated so far. Because it starts at 0 and the test is strict, the row at
     * position 0 never animates. Scrolling back from position 10 to position 5 also does not
     * animate row 5.
     */
    private int lastAnimatedPosition = 0;

    /**
     * Each callback receives the adapter position that was captured when the row's menu buttons
     * were built.
     */
    public interface  OperateListener {
        void onAdd(int position);
        void onEdit(int position);
        void onDelete(int position);
    }

    /**
     * May be null. Each menu click checks it before calling.
     */
    private OperateListener listener;


    public CysLinkManListAdapter(Context context,OperateListener operateListener) {

        this.context = context;
        this.listener = operateListener;

        this.items = new ArrayList<CompanionVo>();
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.text_info)
        public TextView textInfo;

        @Bind(R.id.text_name)
        public TextView textName;

        @Bind(R.id.text_id_type)
        public TextView textIdType;

        @Bind(R.id.text_id)
        public TextView textID;

        @Bind(R.id.btn_sz)
        public Button btnSz;

        @Bind(R.id.linear_phone)
        public LinearLayout linearPhone;

        @Bind(R.id.text_phone)
        public TextView textPhone;

        @Bind(R.id.bmb_oprate)
        public BoomMenuButton bmbOprate;

        public ItemViewHolder(View view) {

            super(view);
            ButterKnife.bind(this,view);
        }
    }

    /**
     * Builds the menu button at the given index (0 add, 1 edit, else delete) for the item at position.
     */
    private com.nightonke.boommenu.BoomButtons.HamButton.Builder buildOperateButton(int index,final int position) {

        com.nightonke.boommenu.BoomButtons.HamButton.Builder builder = null;

        if (0 == index) {
            builder = (com.nightonke.boommenu.BoomButtons.HamButton.Builder) ((com.nightonke.boommenu.BoomButtons.HamButton.Builder) ((com.nightonke.boommenu.BoomButtons.HamButton.Builder) new com.nightonke.boommenu.BoomButtons.HamButton.Builder()
                    .imagePadding(new Rect(40, 40, 40, 40))
                    .normalImageRes(R.mipmap.icon_linkman)
                    .rotateImage(true)
                    .pieceColorRes(R.color.background_white)
                    .normalColorRes(R.color.theme_blue_light))
                    .normalTextRes(R.string.cys_link_man_add))
                    .subNormalTextRes(R.string.cys_link_man_add_info)
                    .listener(new com.nightonke.boommenu.BoomButtons.OnBMClickListener() {
                        @Override
                        public void onBoomButtonClick(int index) {
                            // The index parameter is the clicked button's own index and is ignored
                            // here. Only the captured row position is reported.
                            if (listener != null) listener.onAdd(position);
                        }
                    });
        } else if (1 == index) {
            builder = (com.nightonke.boommenu.BoomButtons.HamButton.Builder) ((com.nightonke.boommenu.BoomButtons.HamButton.Builder) ((com.nightonke.boommenu.BoomButtons.HamButton.Builder) new com.nightonke.boommenu.BoomButtons.HamButton.Builder()
                    .imagePadding(new Rect(40, 40, 40, 40))
                    .normalImageRes(R.mipmap.icon_linkman_edit)
                    .rotateImage(true)
                    .pieceColorRes(R.color.background_white)
                    .normalColorRes(R.color.theme_blue_light))
                    .normalTextRes(R.string.cys_link_man_edit))
                    .subNormalTextRes(R.string.cys_link_man_edit_info)
                    .listener(new com.nightonke.boommenu.BoomButtons.OnBMClickListener() {
                        @Override
                        public void onBoomButtonClick(int index) {
                            if (listener != null) listener.onEdit(position);
                        }
                    });
        } else {
            builder = (com.nightonke.boommenu.BoomButtons.HamButton.Builder) ((com.nightonke.boommenu.BoomButtons.HamButton.Builder) ((com.nightonke.boommenu.BoomButtons.HamButton.Builder) new com.nightonke.boommenu.BoomButtons.HamButton.Builder()
                    .imagePadding(new Rect(40, 40, 40, 40))
                    .normalImageRes(R.mipmap.icon_linkman_delete)
                    .rotateImage(true)
                    .pieceColorRes(R.color.background_white)
                    .normalColorRes(R.color.theme_blue_light))
                    .normalTextRes(R.string.cys_link_man_delete))
                    .subNormalTextRes(R.string.cys_link_man_delete_info)
                    .listener(new com.nightonke.boommenu.BoomButtons.OnBMClickListener() {
                        @Override
                        public void onBoomButtonClick(int index) {

                            if (null != listener) listener.onDelete(position);
                        }
                    });
        }

        return builder;
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside the current list, as List.get does.
     */
    public CompanionVo getItem(int position) {

        return items.get(position);
    }

    public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {

        ItemViewHolder holder = new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_cys_linkman_list,parent,false));

        return holder;
    }

    /**
     * Runs enter animation on the view if it is newly displayed.
     *
     * @param viewToAnimate the view to be animated
     * @param position      the position of the view in the adapter
     */
    protected void startEnterAnimation(View viewToAnimate, int position) {

        // Only strictly larger positions animate, and each animation raises the mark to that
        // position.
        if (position > lastAnimatedPosition) {
            Animation animation = AnimationUtils.loadAnimation(viewToAnimate.getContext(),R.anim.slide_in_bottom);
            viewToAnimate.startAnimation(animation);

            lastAnimatedPosition = position;
        }
    }

    /**
     * Stops any animation still running on the row's view.
     */
    public void clearItemAnimation(ItemViewHolder itemViewHolder) {

        itemViewHolder.itemView.clearAnimation();
    }

    public void bindViewHolder(final ItemViewHolder holder, final int position) {

        startEnterAnimation(holder.itemView,position);

        final CompanionVo vo = items.get(position);

        // Holders are recycled, so old builders must go first. Otherwise buttons from an earlier
        // binding would pile up and report an earlier position.
        holder.bmbOprate.clearBuilders();
        // The number of buttons comes from the menu's piece-place setting. With 3 pieces, index 0
        // is add, 1 is edit and 2 is delete.
        for (int i=0; i<holder.bmbOprate.getPiecePlaceEnum().pieceNumber(); i++) {

            holder.bmbOprate.addBuilder(buildOperateButton(i, position));
        }//for

        // Fills the label with the 1-based row number, so position 0 shows 1.
        holder.textInfo.setText(String.format(context.getResources().getString(R.string.cys_link_man_info), (position + 1)));

        holder.textName.setText(vo.getName());

        holder.textID.setText(vo.getCredNo());

        // A value of exactly 1 selects the cys_id_sz text. Any other value, such as 0 or 2,
        // selects cys_id_sz_no.
        holder.btnSz.setText(vo.getIsSzNative() == 1 ? context.getResources().getString(R.string.cys_id_sz) : context.getResources().getString(R.string.cys_id_sz_no));

        // A null or empty phone hides the whole phone row. The else branch makes it visible again,
        // because a recycled view may have been hidden by an earlier binding.
        if (vo.getPhone() == null || TextUtils.isEmpty(vo.getPhone())) {
            holder.linearPhone.setVisibility(View.GONE);
        } else {
            holder.linearPhone.setVisibility(View.VISIBLE);
            holder.textPhone.setText(vo.getPhone());
        }

        // Tapping anywhere on the card opens its operation menu.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                holder.bmbOprate.boom();
            }
        });
    }

    public void setItems(List<CompanionVo> items) {
        this.items = items;

        notifyDataSetChanged();
    }

    /**
     * Appends in place to the current list, which after setItems is the caller's list.
     */
    public void addItems(List<CompanionVo> items) {

        this.items.addAll(items);

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        bindViewHolder((ItemViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return createItemViewHolder(parent,viewType);
    }

    /**
     * Clears any running enter animation when a row leaves the window, so a recycled view does not
     * carry it into its next binding.
     */
    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {

        clearItemAnimation((ItemViewHolder) holder);
    }
}
