/*
 * Gives each tab of MyVoiceFragment's TabHost a blank view with zero minimum size, so the tab bar
 * takes no room for content.
 */
package com.fenritec.android.presentation.view.fragment;

import android.content.Context;
import android.view.View;
import android.widget.TabHost;

/**
 * Tab content of MyVoiceFragment's tab bar: an empty view, as the pager below shows the pages.
 */
class VoiceTabFactory implements TabHost.TabContentFactory {

    private final Context context;

    VoiceTabFactory(MyVoiceFragment fragment, Context context) {
        this.context = context;
    }

    @Override
    public View createTabContent(String tag) {
        View view = new View(context);
        // With zero minimum sizes, the empty content view can collapse to nothing.
        view.setMinimumWidth(0);
        view.setMinimumHeight(0);
        return view;
    }
}
