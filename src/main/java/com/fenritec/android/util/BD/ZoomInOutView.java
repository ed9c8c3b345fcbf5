/*
 * A compound view that inflates a two-button layout and turns each button's clicks into animated
 * zoom changes on a bound Baidu map. bindMap must run before any click, because onClick throws
 * when no map view is set.
 */
package com.fenritec.android.util.BD;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.TextureMapView;
import com.fenritec.android.R;

/**
 * Custom ZoomControls
 */

public class ZoomInOutView extends RelativeLayout implements View.OnClickListener {

    private TextureMapView     mapView;
    private BaiduMap baiduMap;
    Button       zoomInButton;
    Button       zoomOutButton;
    private float maxZoom;
    private float minZoom;


    public ZoomInOutView(Context context) {
        this(context,null);
    }

    public ZoomInOutView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public ZoomInOutView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflating with this view as root attaches the layout's children here, so the lookups
        // below find both buttons; the layout must contain both ids.
        LayoutInflater.from(context).inflate(R.layout.layout_zoom_map, this);
        zoomInButton = (Button) findViewById(R.id.btn_zoomin);
        zoomOutButton = (Button) findViewById(R.id.btn_zoomout);

        zoomInButton.setOnClickListener(this);
        zoomOutButton.setOnClickListener(this);
    }

    /**
     * must call first
     * @param mapView
     */
    public void bindMap(TextureMapView mapView, BaiduMap baiduMap) {
        this.mapView = mapView;
        this.baiduMap = baiduMap;
        // Zoom bounds are read once, at bind time, from the map passed in.
        this.maxZoom = baiduMap.getMaxZoomLevel();
        this.minZoom = baiduMap.getMinZoomLevel();
    }

    @Override
    public void onClick(View v) {
        // Only mapView is checked, but bindMap sets both fields together.
        if (mapView == null) throw new NullPointerException("you can call setMapView(MapView mapView) at first");

        // Clicks from views with any other id fall through without effect.
        switch (v.getId()) {
            case R.id.btn_zoomin:
                MapStatusUpdate zoomIn = MapStatusUpdateFactory.zoomIn();
                baiduMap.animateMapStatus(zoomIn);
                break;
            case R.id.btn_zoomout:
                MapStatusUpdate zoomOut = MapStatusUpdateFactory.zoomOut();
                baiduMap.animateMapStatus(zoomOut);
                break;
        }
    }

}
