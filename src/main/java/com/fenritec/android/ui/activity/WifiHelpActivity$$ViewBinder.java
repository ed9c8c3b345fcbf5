/*
 * Binds WifiHelpActivity's toolbar, help ViewPager and three page-indicator ImageViews to their
 * ids in the given source; unbind sets all five fields back to null.
 */
package com.fenritec.android.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.fenritec.android.R;

public class WifiHelpActivity$$ViewBinder<T extends WifiHelpActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        // Each lookup is required: a missing id fails with a message naming the field, so the
        // layout must contain all five views.
        view = finder.findRequiredView(source, R.id.viewPage_help, "field 'viewPager'");
        target.viewPager = finder.castView(view, R.id.viewPage_help, "field 'viewPager'");
        view = finder.findRequiredView(source, R.id.imgv_guide_point_1, "field 'imgvGuildPoint1'");
        target.imgvGuildPoint1 = finder.castView(view, R.id.imgv_guide_point_1, "field 'imgvGuildPoint1'");
        view = finder.findRequiredView(source, R.id.imgv_guide_point_2, "field 'imgvGuildPoint2'");
        target.imgvGuildPoint2 = finder.castView(view, R.id.imgv_guide_point_2, "field 'imgvGuildPoint2'");
        view = finder.findRequiredView(source, R.id.imgv_guide_point_3, "field 'imgvGuildPoint3'");
        target.imgvGuildPoint3 = finder.castView(view, R.id.imgv_guide_point_3, "field 'imgvGuildPoint3'");
    }

    /**
     * Clearing every bound field drops the activity's references to these views, and any later use
     * of them would hit null.
     */
    @Override public void unbind(T target) {
        target.toolbar = null;
        target.viewPager = null;
        target.imgvGuildPoint1 = null;
        target.imgvGuildPoint2 = null;
        target.imgvGuildPoint3 = null;
    }
}
