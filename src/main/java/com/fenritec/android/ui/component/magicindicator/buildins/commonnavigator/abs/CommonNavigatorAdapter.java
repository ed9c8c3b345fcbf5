/*
 * The abstract source from which CommonNavigator.build pulls, on every rebuild, the tab count,
 * then one title view per index, then the indicator.
 */
package com.fenritec.android.ui.component.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

/**
 * Supplies the tabs of a CommonNavigator: how many, the title view of each and the indicator
 * drawn under them (null for none).
 */
public abstract class CommonNavigatorAdapter {

    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    public abstract IPagerIndicator getIndicator(Context context);
}
