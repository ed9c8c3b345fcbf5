/*
 * Copies view references from an inflated appointment-detail content row into the fields of a
 * CysAppointDetailAdapter.ContentViewHolder, and clears them again. ButterKnife.bind(this, view)
 * in the holder's constructor leads to bind. There, obj is that root view, and the finder looks up
 * each id beneath it. unbind sets the same fields back to null. Each field marked with @Bind in
 * the holder has one lookup here and one null assignment in unbind. Adding, renaming or removing a
 * bound field therefore means editing both methods together with the annotation.
 */
package com.fenritec.android.ui.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenritec.android.R;

public class CysAppointDetailAdapter$ContentViewHolder$$ViewBinder<T extends CysAppointDetailAdapter.ContentViewHolder>
    implements ButterKnife.ViewBinder<T>
{

    @Override
    public void bind(ButterKnife.Finder finder, T contentviewholder, Object obj)
    {
        contentviewholder.btnCancel = (Button)finder.castView((View)finder.findRequiredView(obj, R.id.btn_cancel_appoint, "field 'btnCancel'"), R.id.btn_cancel_appoint, "field 'btnCancel'");
        contentviewholder.textTitle = (TextView)finder.castView((View)finder.findRequiredView(obj, R.id.text_title, "field 'textTitle'"), R.id.text_title, "field 'textTitle'");
        contentviewholder.textName = (TextView)finder.castView((View)finder.findRequiredView(obj, R.id.text_name, "field 'textName'"), R.id.text_name, "field 'textName'");
        contentviewholder.textID = (TextView)finder.castView((View)finder.findRequiredView(obj, R.id.text_id, "field 'textID'"), R.id.text_id, "field 'textID'");
        contentviewholder.btnSh = (Button)finder.castView((View)finder.findRequiredView(obj, R.id.btn_sh, "field 'btnSh'"), R.id.btn_sh, "field 'btnSh'");
        contentviewholder.linearPhone = (LinearLayout)finder.castView((View)finder.findRequiredView(obj, R.id.linear_phone, "field 'linearPhone'"), R.id.linear_phone, "field 'linearPhone'");
        contentviewholder.textPhone = (TextView)finder.castView((View)finder.findRequiredView(obj, R.id.text_phone, "field 'textPhone'"), R.id.text_phone, "field 'textPhone'");
        contentviewholder.textChildTitle = (TextView)finder.castView((View)finder.findRequiredView(obj, R.id.text_child_title, "field 'textChildTitle'"), R.id.text_child_title, "field 'textChildTitle'");
        contentviewholder.linearChildName1 = (LinearLayout)finder.castView((View)finder.findRequiredView(obj, R.id.linear_child_name1, "field 'linearChildName1'"), R.id.linear_child_name1, "field 'linearChildName1'");
        contentviewholder.linearChildID1 = (LinearLayout)finder.castView((View)finder.findRequiredView(obj, R.id.linear_child_id1, "field 'linearChildID1'"), R.id.linear_child_id1, "field 'linearChildID1'");
        // viewChildline is declared as a plain View, so the found view is assigned without a
        // castView step.
        contentviewholder.viewChildline = (View)finder.findRequiredView(obj, R.id.view_child_line, "field 'viewChildline'");
        // The id here is linear_child_nam2, spelled exactly as in the holder's annotation. Both
        // must change together if the layout id changes.
        contentviewholder.linearChildName2 = (LinearLayout)finder.castView((View)finder.findRequiredView(obj, R.id.linear_child_nam2, "field 'linearChildName2'"), R.id.linear_child_nam2, "field 'linearChildName2'");
        contentviewholder.linearChildID2 = (LinearLayout)finder.castView((View)finder.findRequiredView(obj, R.id.linear_child_id2, "field 'linearChildID2'"), R.id.linear_child_id2, "field 'linearChildID2'");
        contentviewholder.textChildName1 = (TextView)finder.castView((View)finder.findRequiredView(obj, R.id.text_child_name1, "field 'textChildName1'"), R.id.text_child_name1, "field 'textChildName1'");
        contentviewholder.textChildIDType1 = (TextView)finder.castView((View)finder.findRequiredView(obj, R.id.text_id_child_type1, "field 'textChildIDType1'"), R.id.text_id_child_type1, "field 'textChildIDType1'");
        contentviewholder.textChildID1 = (TextView)finder.castView((View)finder.findRequiredView(obj, R.id.text_child_id1, "field 'textChildID1'"), R.id.text_child_id1, "field 'textChildID1'");
        contentviewholder.textChildName2 = (TextView)finder.castView((View)finder.findRequiredView(obj, R.id.text_child_name2, "field 'textChildName2'"), R.id.text_child_name2, "field 'textChildName2'");
        contentviewholder.textChildIDType2 = (TextView)finder.castView((View)finder.findRequiredView(obj, R.id.text_id_child_type2, "field 'textChildIDType2'"), R.id.text_id_child_type2, "field 'textChildIDType2'");
        contentviewholder.textChildID2 = (TextView)finder.castView((View)finder.findRequiredView(obj, R.id.text_child_id2, "field 'textChildID2'"), R.id.text_child_id2, "field 'textChildID2'");
    }

    /**
     * Sets every field filled by bind back to null, in the same order, so the holder no longer
     * points at the row's views. Any code reading these fields afterwards sees null.
     */
    @Override
    public void unbind(T contentviewholder)
    {
        contentviewholder.btnCancel = null;
        contentviewholder.textTitle = null;
        contentviewholder.textName = null;
        contentviewholder.textID = null;
        contentviewholder.btnSh = null;
        contentviewholder.linearPhone = null;
        contentviewholder.textPhone = null;
        contentviewholder.textChildTitle = null;
        contentviewholder.linearChildName1 = null;
        contentviewholder.linearChildID1 = null;
        contentviewholder.viewChildline = null;
        contentviewholder.linearChildName2 = null;
        contentviewholder.linearChildID2 = null;
        contentviewholder.textChildName1 = null;
        contentviewholder.textChildIDType1 = null;
        contentviewholder.textChildID1 = null;
        contentviewholder.textChildName2 = null;
        contentviewholder.textChildIDType2 = null;
        contentviewholder.textChildID2 = null;
    }
}
