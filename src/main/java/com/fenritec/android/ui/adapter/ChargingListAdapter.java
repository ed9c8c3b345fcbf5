/*
 * Shows charging stations in a RecyclerView from a list passed in at construction. Each row gets a
 * name, an address, an optional phone, three charging-item descriptions, one to three service
 * targets, a parking fee and one or two charges. Each row's button starts driving route planning
 * from BDLocationUtil's last known location to that station. The adapter keeps the caller's list
 * itself, so later changes to it appear on the next bind once the caller notifies the
 * RecyclerView.
 */
package com.fenritec.android.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.mapapi.model.LatLng;
import com.baidu.fenritec.utils.BDLocationUtil;
import com.fenritec.android.R;
import com.fenritec.android.model.entity.charging.Charge;
import com.fenritec.android.model.entity.charging.ChargingData;
import com.fenritec.android.model.entity.charging.ChargingItem;
import com.fenritec.android.model.entity.charging.ChargingServicer;
import com.fenritec.android.ui.component.RichText;

import java.util.List;

public class ChargingListAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<ChargingData> chargingDataList;

    public ChargingListAdapter(Context context, List<ChargingData> chargingDataList) {
        this.context = context;
        this.chargingDataList = chargingDataList;
    }

    public ChargingListItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.item_charging_list, parent, false);

        return new ChargingListItemViewHolder(itemView);
    }

    public void clearItemAnimation(ChargingListItemViewHolder holder) {
        holder.itemView.clearAnimation();
    }

    private int selectedIndex = 0;

    public void bindViewHolder(ChargingListItemViewHolder holder, final int position) {
        final ChargingData data = chargingDataList.get(position);
        holder.textName.setText(data.getName());
        // The address and phone labels are literal prefixes joined to the data.
        holder.textAddress.setText("地址：" + data.getAddress());
        // The phone view is hidden with GONE when the phone is null or empty, so it takes no
        // space. It is made visible again explicitly because the holder may come from a row where
        // it was hidden.
        if (data.getPhone() != null && !TextUtils.isEmpty(data.getPhone())) {
            holder.textPhone.setText("联系电话：" + data.getPhone());
            holder.textPhone.setVisibility(View.VISIBLE);
        } else {
            holder.textPhone.setVisibility(View.GONE);
        }
        List<ChargingItem> chargingItems = data.getChargingItems();
        // Needs at least three charging items in a fixed order. The first three fill the three
        // description views and any extras are ignored; fewer than three throws
        // IndexOutOfBoundsException.
        holder.textZlcdz.setText(chargingItems.get(0).getDescribe());
        holder.textJlzdc.setText(chargingItems.get(1).getDescribe());
        holder.textTslcdz.setText(chargingItems.get(2).getDescribe());
        List<ChargingServicer> chargingServicer = data.getChargingServicer();
        // One to three service targets fill that many views and hide the rest; for example, size 2
        // shows textFwdx1 and textFwdx2 and hides textFwdx3. Any other size matches no case, so
        // the three views keep the text and visibility from the row's previous bind.
        switch (chargingServicer.size()) {
            case 1:
                holder.textFwdx1.setText(chargingServicer.get(0).getObject());
                holder.textFwdx1.setVisibility(View.VISIBLE);
                holder.textFwdx2.setVisibility(View.GONE);
                holder.textFwdx3.setVisibility(View.GONE);
                break;
            case 2:
                holder.textFwdx1.setText(chargingServicer.get(0).getObject());
                holder.textFwdx2.setText(chargingServicer.get(1).getObject());
                holder.textFwdx1.setVisibility(View.VISIBLE);
                holder.textFwdx2.setVisibility(View.VISIBLE);
                holder.textFwdx3.setVisibility(View.GONE);
                break;
            case 3:
                holder.textFwdx1.setText(chargingServicer.get(0).getObject());
                holder.textFwdx2.setText(chargingServicer.get(1).getObject());
                holder.textFwdx3.setText(chargingServicer.get(2).getObject());
                holder.textFwdx1.setVisibility(View.VISIBLE);
                holder.textFwdx2.setVisibility(View.VISIBLE);
                holder.textFwdx3.setVisibility(View.VISIBLE);
                break;
        }
        holder.textTcf.setText(data.getParkingFee());
        List<Charge> charge = data.getCharge();
        // Charges follow the same pattern: size 1 shows only textDf1, size 2 shows both, and other
        // sizes leave both views as they were.
        switch (charge.size()) {
            case 1:
                holder.textDf1.setText(charge.get(0).getDescribe());
                holder.textDf1.setVisibility(View.VISIBLE);
                holder.textDf2.setVisibility(View.GONE);
                break;
            case 2:
                holder.textDf1.setText(charge.get(0).getDescribe());
                holder.textDf2.setText(charge.get(1).getDescribe());
                holder.textDf1.setVisibility(View.VISIBLE);
                holder.textDf2.setVisibility(View.VISIBLE);
                break;
        }


        holder.btnGoHere.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The destination is read again by the captured position when the button is
                // pressed, so it uses whichever station the list holds at that index then. The
                // route type is always driving.
                BDLocationUtil.StartRoutePlan(
                        BDLocationUtil.getLatLng(BDLocationUtil.getLastKnowLocation()),
                        BDLocationUtil.getLastKnowLocation().getAddrStr(),
                        new LatLng(chargingDataList.get(position).getLat(), chargingDataList.get(position).getLon()),
                        chargingDataList.get(position).getAddress(),
                        BDLocationUtil.BaiduMap_RoutePlan_Car,
                        context);
            }

        });
    }


    @Override
    public int getItemCount() {
        // The list passed to the constructor must not be null, because size() is called on it
        // directly.
        return chargingDataList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ChargingListItemViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        // Clears any running animation on the row view when it leaves the window, so it does not
        // carry over after recycling.
        clearItemAnimation((ChargingListItemViewHolder) holder);
    }

    public class ChargingListItemViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.text_name)
        public RichText textName;
        @Bind(R.id.text_address)
        public TextView textAddress;
        @Bind(R.id.text_phone)
        public TextView textPhone;
        @Bind(R.id.text_zlkcz_content)
        public TextView textZlcdz;
        @Bind(R.id.text_jlkcz_content)
        public TextView textJlzdc;
        @Bind(R.id.text_tslkcz_content)
        public TextView textTslcdz;
        @Bind(R.id.text_fwdx_1)
        public RichText textFwdx1;
        @Bind(R.id.text_fwdx_2)
        public RichText textFwdx2;
        @Bind(R.id.text_fwdx_3)
        public RichText textFwdx3;
        @Bind(R.id.text_tcf_content)
        public TextView textTcf;
        @Bind(R.id.text_df_1)
        public RichText textDf1;
        @Bind(R.id.text_df_2)
        public RichText textDf2;
        @Bind(R.id.btn_go_here)
        public Button btnGoHere;


        public ChargingListItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

}
