// Stand-in for the BoomMenu library: what a BoomMenuButton needs from a button builder to make its menu row.
package com.nightonke.boommenu.BoomButtons;

import android.content.Context;
import android.view.View;

public abstract class BoomButtonBuilder {

    /** Makes the row view of this button; the menu adds the click handling. */
    public abstract View build(Context context);

    public abstract OnBMClickListener getListener();
}
