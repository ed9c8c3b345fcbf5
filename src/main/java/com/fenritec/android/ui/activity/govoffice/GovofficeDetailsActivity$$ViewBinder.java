/*
 * Connects GovofficeDetailsActivity's fields to views in its layout through ButterKnife. bind
 * looks up each view by resource id in source, casts it to the field's type and stores it on
 * target. It then attaches a debounced click handler to the online-handling bar that calls
 * target.onClickWebOnLine. unbind clears every field that bind set. bind has to run before any
 * activity code reads these fields, since they are null until then.
 */
package com.fenritec.android.ui.activity.govoffice;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenritec.android.R;
import com.fenritec.android.ui.component.DataKnifeView;
import com.fenritec.android.ui.component.ObservableScrollView;

/**
 * The type bound T lets one binder serve GovofficeDetailsActivity or any subclass, because it only
 * writes fields declared there.
 */
public class GovofficeDetailsActivity$$ViewBinder<T extends GovofficeDetailsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws instead of returning null when the id is absent from source, and
        // the quoted description names the field in that error; castView likewise reports a view
        // of the wrong type against the same description.
        target.toolbar = (Toolbar) finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
        target.textTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_title, "field 'textTitle'"), R.id.text_title, "field 'textTitle'");
        target.dataKnifeView = (DataKnifeView) finder.castView((View) finder.findRequiredView(source, R.id.view_data_kinfe, "field 'dataKnifeView'"), R.id.view_data_kinfe, "field 'dataKnifeView'");
        target.scrollDetail = (ObservableScrollView) finder.castView((View) finder.findRequiredView(source, R.id.scroll_detail, "field 'scrollDetail'"), R.id.scroll_detail, "field 'scrollDetail'");
        target.textHandleObject = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_handle_object, "field 'textHandleObject'"), R.id.text_handle_object, "field 'textHandleObject'");
        target.textAcceptanceMechanism = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_acceptance_mechanism, "field 'textAcceptanceMechanism'"), R.id.text_acceptance_mechanism, "field 'textAcceptanceMechanism'");
        target.textCommitmentPeriod = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_commitment_period, "field 'textCommitmentPeriod'"), R.id.text_commitment_period, "field 'textCommitmentPeriod'");
        target.textServiceCharge = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_service_charge, "field 'textServiceCharge'"), R.id.text_service_charge, "field 'textServiceCharge'");
        target.textServiceWindow = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_service_window, "field 'textServiceWindow'"), R.id.text_service_window, "field 'textServiceWindow'");
        target.textServiceAddress = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_service_address, "field 'textServiceAddress'"), R.id.text_service_address, "field 'textServiceAddress'");
        target.textContactNumber = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_contact_number, "field 'textContactNumber'"), R.id.text_contact_number, "field 'textContactNumber'");
        target.textRequiredMaterials = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_required_materials, "field 'textRequiredMaterials'"), R.id.text_required_materials, "field 'textRequiredMaterials'");
        target.textHandlingConditions = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_handling_conditions, "field 'textHandlingConditions'"), R.id.text_handling_conditions, "field 'textHandlingConditions'");
        target.textManagementBasis = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_management_basis, "field 'textManagementBasis'"), R.id.text_management_basis, "field 'textManagementBasis'");
        target.textRemarks = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_remarks, "field 'textRemarks'"), R.id.text_remarks, "field 'textRemarks'");
        View view;
        // One lookup serves both the field and the click handler, which is why the description
        // mentions both and why the view is kept in a local.
        view = (View) finder.findRequiredView(source, R.id.linear_web_online, "field 'linearWebOnline' and method 'onClickWebOnLine'");
        target.linearWebOnline = (LinearLayout) finder.castView(view, R.id.linear_web_online, "field 'linearWebOnline'");
        // DebouncingOnClickListener ignores further clicks until a re-enable posted to the view
        // runs, so a quick double tap calls onClickWebOnLine once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // target is captured as final, so the listener keeps a reference to the activity
                // for as long as the view holds the listener.
                target.onClickWebOnLine();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.toolbar = null;
        target.textTitle = null;
        target.dataKnifeView = null;
        target.scrollDetail = null;
        target.textHandleObject = null;
        target.textAcceptanceMechanism = null;
        target.textCommitmentPeriod = null;
        target.textServiceCharge = null;
        target.textServiceWindow = null;
        target.textServiceAddress = null;
        target.textContactNumber = null;
        target.textRequiredMaterials = null;
        target.textHandlingConditions = null;
        target.textManagementBasis = null;
        target.textRemarks = null;
        target.linearWebOnline = null;
    }
}
