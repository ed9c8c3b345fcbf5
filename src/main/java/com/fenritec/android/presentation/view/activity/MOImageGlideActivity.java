/*
 * Opens the inherited image viewer on the image URLs of a MoData passed in the launching intent as
 * "moItem", starting at the "defaultInt" index, or at 0 when that extra is absent.
 */
package com.fenritec.android.presentation.view.activity;

import android.os.Bundle;

import com.fenritec.android.model.entity.vo.mo.MoData;
import com.fenritec.android.presentation.view.component.imageglide.ImageGlideActivity;

public class MOImageGlideActivity extends ImageGlideActivity {

    private MoData moItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        moItem = getIntent().getParcelableExtra("moItem");
        defaultIndex = getIntent().getIntExtra("defaultInt", 0);
        imageUrls = moItem.getImageUrls();
        // The inherited defaultIndex and imageUrls are assigned before super.onCreate, so they
        // already hold the intent's values when the base setup runs.
        super.onCreate(savedInstanceState);
    }

}
