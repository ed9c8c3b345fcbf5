/*
 * Wires the header row holder to its layout: three row containers, nine image views, and the
 * address container and its text. Each one is found by id as a required view and cast to its field
 * type. bind must run before the adapter touches any of these fields, and unbind returns every
 * field to null.
 */
package com.fenritec.android.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.fenritec.android.R;

public class MoDetailAdapter$HeaderItemViewHolder$$ViewBinder<T extends MoDetailAdapter.HeaderItemViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The adapter shows one, two or three rows of images by toggling these three containers,
        // so they are bound along with the individual image views.
        view = finder.findRequiredView(source, R.id.linear_imgv_1, "field 'linearImgv1'");
        target.linearImgv1 = finder.castView(view, R.id.linear_imgv_1, "field 'linearImgv1'");
        view = finder.findRequiredView(source, R.id.linear_imgv_2, "field 'linearImgv2'");
        target.linearImgv2 = finder.castView(view, R.id.linear_imgv_2, "field 'linearImgv2'");
        view = finder.findRequiredView(source, R.id.linear_imgv_3, "field 'linearImgv3'");
        target.linearImgv3 = finder.castView(view, R.id.linear_imgv_3, "field 'linearImgv3'");
        // The adapter loads index i of the post's image URLs into imgv(i+1), so these views are
        // bound in the same order it fills them.
        view = finder.findRequiredView(source, R.id.imgv_1, "field 'imgv1'");
        target.imgv1 = finder.castView(view, R.id.imgv_1, "field 'imgv1'");
        view = finder.findRequiredView(source, R.id.imgv_2, "field 'imgv2'");
        target.imgv2 = finder.castView(view, R.id.imgv_2, "field 'imgv2'");
        view = finder.findRequiredView(source, R.id.imgv_3, "field 'imgv3'");
        target.imgv3 = finder.castView(view, R.id.imgv_3, "field 'imgv3'");
        view = finder.findRequiredView(source, R.id.imgv_4, "field 'imgv4'");
        target.imgv4 = finder.castView(view, R.id.imgv_4, "field 'imgv4'");
        view = finder.findRequiredView(source, R.id.imgv_5, "field 'imgv5'");
        target.imgv5 = finder.castView(view, R.id.imgv_5, "field 'imgv5'");
        view = finder.findRequiredView(source, R.id.imgv_6, "field 'imgv6'");
        target.imgv6 = finder.castView(view, R.id.imgv_6, "field 'imgv6'");
        view = finder.findRequiredView(source, R.id.imgv_7, "field 'imgv7'");
        target.imgv7 = finder.castView(view, R.id.imgv_7, "field 'imgv7'");
        view = finder.findRequiredView(source, R.id.imgv_8, "field 'imgv8'");
        target.imgv8 = finder.castView(view, R.id.imgv_8, "field 'imgv8'");
        view = finder.findRequiredView(source, R.id.imgv_9, "field 'imgv9'");
        target.imgv9 = finder.castView(view, R.id.imgv_9, "field 'imgv9'");
        // The address container is bound along with its text because the adapter hides the whole
        // container when there is no address.
        view = finder.findRequiredView(source, R.id.relative_address, "field 'relativeAddress'");
        target.relativeAddress = finder.castView(view, R.id.relative_address, "field 'relativeAddress'");
        view = finder.findRequiredView(source, R.id.text_address, "field 'textAddress'");
        target.textAddress = finder.castView(view, R.id.text_address, "field 'textAddress'");
    }

    /**
     * Clears all fourteen fields bound above, one for each lookup in bind.
     */
    @Override public void unbind(T target) {
        target.linearImgv1 = null;
        target.linearImgv2 = null;
        target.linearImgv3 = null;
        target.imgv1 = null;
        target.imgv2 = null;
        target.imgv3 = null;
        target.imgv4 = null;
        target.imgv5 = null;
        target.imgv6 = null;
        target.imgv7 = null;
        target.imgv8 = null;
        target.imgv9 = null;
        target.relativeAddress = null;
        target.textAddress = null;
    }
}
