package com.fenritec.android.ui.component.magicindicator.buildins.commonnavigator.abs;

import android.graphics.Rect;

import java.util.List;

/**
 * Marker drawn under the tab titles of a CommonNavigator. Implementations are Views; the
 * navigator lays them over the whole title row.
 */
public interface IPagerIndicator {

    /**
     * Bounds of every title, in the coordinates of the title row, after each layout.
     */
    void onTitleBoundsChanged(List<Rect> titleBounds);

    /**
     * Follows the pager: the marker sits position + positionOffset titles from the first one.
     */
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);
}
