/*
 * Fills the five TextView fields of a CysAppointDetailAdapter.HeaderViewHolder from the inflated
 * header row when the holder's constructor calls ButterKnife.bind. unbind clears the same five
 * fields to null. Each id is a required lookup whose description string names the field, and the
 * ids must match the holder's @Bind annotations.
 */
package com.fenritec.android.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenritec.android.R;

public class CysAppointDetailAdapter$HeaderViewHolder$$ViewBinder<T extends CysAppointDetailAdapter.HeaderViewHolder>
    implements ButterKnife.ViewBinder<T>
{

    @Override
    public void bind(ButterKnife.Finder finder, T headerviewholder, Object obj)
    {
        // textSqsx is bound here, but the adapter's onBindViewHolder sets no text on it, so it
        // keeps whatever the layout gives it.
        headerviewholder.textSqsx = (TextView)finder.castView((View)finder.findRequiredView(obj, R.id.text_sqsx, "field 'textSqsx'"), R.id.text_sqsx, "field 'textSqsx'");
        headerviewholder.textDdh = (TextView)finder.castView((View)finder.findRequiredView(obj, R.id.text_ddh, "field 'textDdh'"), R.id.text_ddh, "field 'textDdh'");
        headerviewholder.textSqsj = (TextView)finder.castView((View)finder.findRequiredView(obj, R.id.text_sqsj, "field 'textSqsj'"), R.id.text_sqsj, "field 'textSqsj'");
        headerviewholder.textCxsj = (TextView)finder.castView((View)finder.findRequiredView(obj, R.id.text_cxsj, "field 'textCxsj'"), R.id.text_cxsj, "field 'textCxsj'");
        headerviewholder.textDqzt = (TextView)finder.castView((View)finder.findRequiredView(obj, R.id.text_dqzt, "field 'textDqzt'"), R.id.text_dqzt, "field 'textDqzt'");
    }

    @Override
    public void unbind(T headerviewholder)
    {
        headerviewholder.textSqsx = null;
        headerviewholder.textDdh = null;
        headerviewholder.textSqsj = null;
        headerviewholder.textCxsj = null;
        headerviewholder.textDqzt = null;
    }
}
