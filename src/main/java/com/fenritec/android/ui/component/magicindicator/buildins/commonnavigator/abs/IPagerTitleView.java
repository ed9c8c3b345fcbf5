package com.fenritec.android.ui.component.magicindicator.buildins.commonnavigator.abs;

/**
 * One tab title of a CommonNavigator. Implementations are Views.
 */
public interface IPagerTitleView {

    /**
     * How far the title is in the selected state: 0 normal, 1 selected, in between while the
     * pager scrolls.
     */
    void setSelectedFraction(float fraction);
}
