package com.fenritec.android.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.fenritec.utils.BDLocationUtil;
import com.fenritec.android.R;
import com.fenritec.android.model.account.StatEvents;
import com.fenritec.android.model.entity.vo.bicycle.BicycleVo;

import java.util.List;

/**
 * One card per bike station under the bicycle map; page index = cluster item position = index in
 * the list. Cards show the same texts as the rows of BicycleListAdapter: in bicycle mode the bikes
 * available to take, otherwise the empty docks.
 */
public class BicycleInfoPagerAdapter extends PagerAdapter {

    private Context context;
    /**
     * The area code of the result: "000000" makes "go here" plan a walking route, any other value a
     * driving route.
     */
    private String catalogName;
    private boolean isBicycleMode;
    private List<BicycleVo> bicycles;

    public BicycleInfoPagerAdapter(Context context, String catalogName, boolean isBicycleMode, List<BicycleVo> bicycles) {
        this.context = context;
        this.catalogName = catalogName;
        this.isBicycleMode = isBicycleMode;
        this.bicycles = bicycles;
    }

    @Override
    public int getCount() {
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
        final BicycleVo bicycle = bicycles.get(position);
        View card = LayoutInflater.from(container.getContext()).inflate(R.layout.item_bicycle_list, container, false);
        container.addView(card, 0);

        TextView textName = (TextView) card.findViewById(R.id.text_name);
        TextView textDistance = (TextView) card.findViewById(R.id.text_distance_text);
        TextView textInfo = (TextView) card.findViewById(R.id.text_info);
        TextView textInfoText = (TextView) card.findViewById(R.id.text_info_text);
        TextView textAddress = (TextView) card.findViewById(R.id.text_address);
        Button btnGoHere = (Button) card.findViewById(R.id.btn_go_here);

        textName.setText(bicycle.getName());
        String distanceText = bicycle.getDistanceText();
        if (distanceText == null || distanceText.equals(" - 米")) {
            distanceText = context.getString(R.string.location_in_shenzhen);
        }
        textDistance.setText(String.format(context.getString(R.string.bicycle_distance_text), distanceText));
        textAddress.setText(String.format(context.getString(R.string.bicycle_address), bicycle.getLocation().getAddress()));

        int count;
        if (isBicycleMode) {
            count = Integer.parseInt(bicycle.getPcCount()) - Integer.parseInt(bicycle.getEmptyCount());
            textInfo.setText(String.format(context.getString(R.string.bicycle_info_can_use_bicycle), "" + count));
        } else {
            count = Integer.parseInt(bicycle.getEmptyCount());
            textInfo.setText(String.format(context.getString(R.string.bicycle_info_can_use_parking), bicycle.getEmptyCount()));
        }
        if (count == 0) {
            textInfoText.setText(R.string.no_available);
            textInfoText.setTextColor(context.getResources().getColor(R.color.gray));
        } else if (count < 10) {
            textInfoText.setText(isBicycleMode ? R.string.bicycle_info_text_bicycle_less : R.string.bicycle_info_text_position_less);
            textInfoText.setTextColor(context.getResources().getColor(R.color.bicycle_bind_card_bg));
        } else {
            textInfoText.setText(isBicycleMode ? R.string.bicycle_info_text_bicycle_more : R.string.bicycle_info_text_position_more);
            textInfoText.setTextColor(context.getResources().getColor(R.color.color_text_deep_blue));
        }

        btnGoHere.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatEvents.logBikeDestination(context);
                BDLocationUtil.StartRoutePlan(BDLocationUtil.getLatLng(BDLocationUtil.getLastKnowLocation()),
                        BDLocationUtil.getLastKnowLocation().getAddrStr(),
                        new LatLng(bicycle.getLocation().getPoint().getLat(), bicycle.getLocation().getPoint().getLon()),
                        bicycle.getLocation().getAddress(),
                        "000000".equals(catalogName) ? BDLocationUtil.BaiduMap_RoutePlan_Walk : BDLocationUtil.BaiduMap_RoutePlan_Car,
                        v.getContext());
            }
        });
        return card;
    }
}
