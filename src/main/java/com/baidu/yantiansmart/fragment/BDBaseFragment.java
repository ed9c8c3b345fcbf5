/*
 * Base for map screens. It passes the fragment's resume, pause and view destruction on to the map
 * view from getMapView, and reports resume and pause to Baidu statistics. When the fragment is
 * destroyed, it releases the presenter from getPresenter. The presenter is captured on resume, so
 * a subclass may return null from getPresenter until its own setup has run; onDestroy only
 * releases a presenter that was captured.
 */
package com.baidu.yantiansmart.fragment;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mobstat.StatService;
import com.fenritec.android.presenter.BasePresenter;

/**
 * Presenter基类Fragment（地图页），百度统计；地图控件的生命周期随Fragment转发
 */
public abstract class BDBaseFragment extends Fragment {

    protected BasePresenter presenter; // Presenter

    protected BitmapDescriptor mCurrentMarker; // 定位/标记图标，null 时用地图默认图标

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The map SDK must be ready before the subclass inflates its map view.
        SDKInitializer.initialize(context.getApplicationContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        StatService.onResume(getActivity());
        // Looked up on every call, so a subclass returning null (no map yet, or already unbound)
        // just skips forwarding.
        TextureMapView mapView = getMapView();
        if (mapView != null) {
            mapView.onResume();
        }
        // Assigned once, on the first resume where getPresenter returns non-null.
        if (presenter == null && getPresenter() != null) {
            presenter = getPresenter();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPause(getActivity());
        TextureMapView mapView = getMapView();
        if (mapView != null) {
            mapView.onPause();
        }
    }

    /**
     * Subclasses unbind their views after calling this, so the map view is still reachable here.
     */
    @Override
    public void onDestroyView() {
        TextureMapView mapView = getMapView();
        if (mapView != null) {
            mapView.onDestroy();
        }
        super.onDestroyView();
    }

    /**
     * 释放资源
     */
    @Override
    public void onDestroy() {
        // Released after super; a fragment that was never resumed captured no presenter and
        // releases nothing.
        super.onDestroy();
        if (presenter != null) {
            presenter.release();
        }
    }

    /**
     * 子类重写，提供地图控件
     */
    protected abstract TextureMapView getMapView();

    /**
     * 子类重写，提供presenter实现对象
     */
    protected abstract BasePresenter getPresenter();
}
