/*
 * Fills the nine view fields of MOPublishActivity from the views with matching ids under source,
 * and hooks the picture and publish buttons to click_pic and click_pub through the two numbered
 * listener classes. unbind nulls the same nine fields that bind set.
 */
package com.fenritec.android.presentation.view.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.fenritec.android.R;

public class MOPublishActivity$$ViewBinder<T extends MOPublishActivity> implements ViewBinder<T> {
    /**
     * Each view is fetched with findRequiredView, which fails with an error naming the description
     * string if the id is absent, and is then cast to the field's type by castView.
     */
    @Override public void bind(final Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
        view = finder.findRequiredView(source, R.id.gv_publishmo_images, "field 'gvPublishmoImages'");
        target.gvPublishmoImages = finder.castView(view, R.id.gv_publishmo_images, "field 'gvPublishmoImages'");
        view = finder.findRequiredView(source, R.id.tv_publishmo_location, "field 'tvPublishmoLocation'");
        target.tvPublishmoLocation = finder.castView(view, R.id.tv_publishmo_location, "field 'tvPublishmoLocation'");
        view = finder.findRequiredView(source, R.id.tv_publishmo_edit, "field 'tvPublishmoEdit'");
        target.tvPublishmoEdit = finder.castView(view, R.id.tv_publishmo_edit, "field 'tvPublishmoEdit'");
        // The description names both the field and the click method because this one view serves
        // both.
        view = finder.findRequiredView(source, R.id.iv_publishmo_pic, "field 'ivPublishmoPic' and method 'click_pic'");
        target.ivPublishmoPic = finder.castView(view, R.id.iv_publishmo_pic, "field 'ivPublishmoPic'");
        // The listener goes on the view just found, the same object now held in ivPublishmoPic,
        // and keeps the target so a click reaches the activity.
        view.setOnClickListener(new MOPublishActivity$$ViewBinder$1(this, target));
        view = finder.findRequiredView(source, R.id.iv_publishmo_location, "field 'ivPublishmoLocation'");
        target.ivPublishmoLocation = finder.castView(view, R.id.iv_publishmo_location, "field 'ivPublishmoLocation'");
        view = finder.findRequiredView(source, R.id.tv_publishmo_count, "field 'tvPublishmoCount'");
        target.tvPublishmoCount = finder.castView(view, R.id.tv_publishmo_count, "field 'tvPublishmoCount'");
        view = finder.findRequiredView(source, R.id.iv_publishmo_publish, "field 'ivPublishmoPublish' and method 'click_pub'");
        target.ivPublishmoPublish = finder.castView(view, R.id.iv_publishmo_publish, "field 'ivPublishmoPublish'");
        view.setOnClickListener(new MOPublishActivity$$ViewBinder$2(this, target));
        view = finder.findRequiredView(source, R.id.sv_gv, "field 'svGv'");
        target.svGv = finder.castView(view, R.id.sv_gv, "field 'svGv'");
    }

    /**
     * Drops every view reference set in bind; the click listeners attached there stay on the views
     * themselves.
     */
    @Override public void unbind(T target) {
        target.mToolbar = null;
        target.gvPublishmoImages = null;
        target.tvPublishmoLocation = null;
        target.tvPublishmoEdit = null;
        target.ivPublishmoPic = null;
        target.ivPublishmoLocation = null;
        target.tvPublishmoCount = null;
        target.ivPublishmoPublish = null;
        target.svGv = null;
    }
}
