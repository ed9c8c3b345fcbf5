/*
 * Handles clicks on picture views in MORecyclerAdapter rows. It reads the item and picture index
 * that the adapter stored as view tags under its own keys, then starts the full-screen viewer with
 * a shared-element transition from the tapped view.
 */
package com.fenritec.android.presentation.view.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.view.View;

import com.fenritec.android.model.entity.vo.mo.MoData;
import com.fenritec.android.presentation.view.activity.MOImageGlideActivity;

/**
 * Opens MOImageGlideActivity for a tapped picture, passing the item and the picture's index.
 */
class ImageClickListener implements View.OnClickListener {
    /**
     * Supplies the tag keys under which the row views store their item and picture index.
     */
    final MORecyclerAdapter adapter;
    ImageClickListener(MORecyclerAdapter adapter) {
        this.adapter = adapter;
    }
    @Override
    public void onClick(View view) {
        // The view's context must be an Activity or this cast throws. "model" is the
        // shared-element name for the transition.
        ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation((Activity)view.getContext(), view, "model");
        // The item tag is cast without a null check and passed on as it is.
        MoData moItem = (MoData) view.getTag(adapter.tagItemKey);
        // Throws on a view whose index tag was never set, so attach this only to views tagged by
        // the adapter.
        int index = (int) view.getTag(adapter.tagIndexKey);

        Intent intent = new Intent();
        intent.setClass(view.getContext(), MOImageGlideActivity.class);
        // These extra keys must match the ones the receiving activity reads.
        intent.putExtra("moItem",moItem);
        intent.putExtra("defaultInt",index);
        // The same Activity both starts the viewer and anchors the transition, so the picture
        // animates out of the tapped view.
        ActivityCompat.startActivity((Activity)view.getContext(), intent, optionsCompat.toBundle());
    }
}
