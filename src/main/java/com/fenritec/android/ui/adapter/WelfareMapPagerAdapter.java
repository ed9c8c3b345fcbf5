/*
 * Builds one card page per welfare record for a ViewPager, showing the shop's name and address
 * plus either a distance with a route button or a fixed location string. Each page view is created
 * in instantiateItem, added to the container and returned as its own key, which isViewFromObject
 * compares and destroyItem removes. The buttons open the record's introduction page in
 * WebUrlActivity or start a route plan from the last known location to the shop.
 */
package com.fenritec.android.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.fenritec.utils.BDLocationUtil;
import com.fenritec.android.R;
import com.fenritec.android.model.entity.vo.welfare.WelfareRecordVo;
import com.fenritec.android.ui.activity.WebUrlActivity;

import java.util.List;

public class WelfareMapPagerAdapter extends PagerAdapter {

    /**
     * Chooses between the distance text with the route button shown, and a fixed location string
     * with the button hidden.
     */
    private boolean showDistance = true;
    private Context context;
    private List<WelfareRecordVo> records;

    public WelfareMapPagerAdapter(Context context, List<WelfareRecordVo> records, boolean showDistance) {
        this.context = context;
        this.records = records;
        this.showDistance = showDistance;
    }

    /**
     * Only swaps the fields; callers must call notifyDataSetChanged for the pager to rebuild its
     * pages.
     */
    public void setRecords(List<WelfareRecordVo> records, boolean showDistance) {
        this.records = records;
        this.showDistance = showDistance;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // A null record list is treated as zero pages.
        return records != null ? records.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final WelfareRecordVo record = records.get(position);

        // Inflated with attachToRoot false and then added at index 0 by hand, so the returned
        // object is the page view itself rather than the container.
        View layout = LayoutInflater.from(container.getContext()).inflate(R.layout.item_gongyi_map, container, false);
        container.addView(layout, 0);

        TextView textName = (TextView) layout.findViewById(R.id.text_name);
        TextView textDistance = (TextView) layout.findViewById(R.id.text_distance);
        TextView textAddress = (TextView) layout.findViewById(R.id.text_address);

        Button btnDetail = (Button) layout.findViewById(R.id.btn_detail);
        Button btnGo = (Button) layout.findViewById(R.id.btn_go_here);

        textName.setText(record.getShopName());
        textAddress.setText(record.getShopLocation().getAddress());

        // A missing or empty introduction URL hides the detail button.
        if (TextUtils.isEmpty(record.getIntroductionUrl())) {
            btnDetail.setVisibility(View.GONE);
        } else {
            btnDetail.setVisibility(View.VISIBLE);
            btnDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WebUrlActivity.startWithWelfareRecord(context, "", record.getIntroductionUrl(), record);
                }
            });
        }

        if (showDistance) {
            textDistance.setText(record.getDistanceText());
            btnGo.setVisibility(View.VISIBLE);
            btnGo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The start point is read from the last known location at tap time, not when
                    // the page was built. A record distance above 10000 picks the car route plan;
                    // anything up to and including 10000 picks the walking plan.
                    BDLocationUtil.StartRoutePlan(
                            BDLocationUtil.getLatLng(BDLocationUtil.getLastKnowLocation()),
                            BDLocationUtil.getLastKnowLocation().getAddrStr(),
                            new LatLng(record.getShopLocation().getPoint().getLat(), record.getShopLocation().getPoint().getLon()),
                            record.getShopLocation().getAddress(),
                            record.getDistance() > 10000 ? BDLocationUtil.BaiduMap_RoutePlan_Car : BDLocationUtil.BaiduMap_RoutePlan_Walk,
                            context);
                }
            });
        } else {
            textDistance.setText(context.getText(R.string.location_in_shenzhen));
            btnGo.setVisibility(View.GONE);
        }
        return layout;
    }

}
