/*
 * Connects each view that WifiFragment needs to its field, by id, when bind runs and drops those
 * references when unbind runs. Every view is required, so a missing id or wrong view type fails at
 * once, with the quoted field text in the error.
 */
package com.fenritec.android.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenritec.android.R;

public class WifiFragment$$ViewBinder<T extends com.fenritec.android.ui.fragment.WifiFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The finder looks the view up under the given source, and castView then checks that it
        // matches the field's declared type before the field is assigned.
        view = finder.findRequiredView(source, R.id.search_view, "field 'searchView'");
        target.searchView = finder.castView(view, R.id.search_view, "field 'searchView'");
        view = finder.findRequiredView(source, R.id.recycler_search_result, "field 'recyclerSearchResult'");
        target.recyclerSearchResult = finder.castView(view, R.id.recycler_search_result, "field 'recyclerSearchResult'");
        view = finder.findRequiredView(source, R.id.bd_mapView, "field 'bdMapView'");
        target.bdMapView = finder.castView(view, R.id.bd_mapView, "field 'bdMapView'");
        view = finder.findRequiredView(source, R.id.imgv_wifi, "field 'imgvWifi'");
        target.imgvWifi = finder.castView(view, R.id.imgv_wifi, "field 'imgvWifi'");
        view = finder.findRequiredView(source, R.id.text_wifi_state, "field 'textWifiState'");
        target.textWifiState = finder.castView(view, R.id.text_wifi_state, "field 'textWifiState'");
        // The description names both the field and the click method, because this one view
        // supplies both.
        view = finder.findRequiredView(source, R.id.btn_connect, "field 'btnWifiConnect' and method 'onClickWifiConnect'");
        target.btnWifiConnect = finder.castView(view, R.id.btn_connect, "field 'btnWifiConnect'");
        // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap starts
        // onClickWifiConnect only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickWifiConnect();
            }
        });
        view = finder.findRequiredView(source, R.id.imgv_connect_success, "field 'imgvWifiSuccess'");
        target.imgvWifiSuccess = finder.castView(view, R.id.imgv_connect_success, "field 'imgvWifiSuccess'");
        view = finder.findRequiredView(source, R.id.progress_wheel, "field 'progressWifiConnect'");
        target.progressWifiConnect = finder.castView(view, R.id.progress_wheel, "field 'progressWifiConnect'");
    }

    @Override
    public void unbind(T target) {
        // Fields are nulled so the fragment no longer holds views after its view is destroyed; the
        // click listener set on the button is not removed here.
        target.searchView = null;
        target.recyclerSearchResult = null;
        target.bdMapView = null;
        target.imgvWifi = null;
        target.textWifiState = null;
        target.btnWifiConnect = null;
        target.imgvWifiSuccess = null;
        target.progressWifiConnect = null;
    }
}
