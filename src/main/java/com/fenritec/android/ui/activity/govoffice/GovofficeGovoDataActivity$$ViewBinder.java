/*
 * Connects GovofficeGovoDataActivity's six view fields to its layout through ButterKnife. bind
 * looks each view up by id in source, casts it to the field's type and stores it on target. When a
 * view is absent or of another type, findRequiredView or castView throws with the quoted field
 * description. unbind sets the same fields back to null.
 */
package com.fenritec.android.ui.activity.govoffice;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenritec.android.R;
import com.fenritec.android.ui.component.DataKnifeView;
import com.fenritec.android.ui.component.search.SearchSimpleView;

public class GovofficeGovoDataActivity$$ViewBinder<T extends GovofficeGovoDataActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // No click handlers are attached here, so bind only assigns fields.
        target.toolbar = (Toolbar) finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
        target.textTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_title, "field 'textTitle'"), R.id.text_title, "field 'textTitle'");
        target.dataKnifeView = (DataKnifeView) finder.castView((View) finder.findRequiredView(source, R.id.view_data_kinfe, "field 'dataKnifeView'"), R.id.view_data_kinfe, "field 'dataKnifeView'");
        target.linearData = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.linear_data, "field 'linearData'"), R.id.linear_data, "field 'linearData'");
        target.searchView = (SearchSimpleView) finder.castView((View) finder.findRequiredView(source, R.id.view_search, "field 'searchView'"), R.id.view_search, "field 'searchView'");
        target.recyclerFunction = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycler_function, "field 'recyclerFunction'"), R.id.recycler_function, "field 'recyclerFunction'");
    }

    @Override
    public void unbind(T target) {
        target.toolbar = null;
        target.textTitle = null;
        target.dataKnifeView = null;
        target.linearData = null;
        target.searchView = null;
        target.recyclerFunction = null;
    }
}
