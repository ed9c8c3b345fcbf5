/*
 * Wires the add-card screen's views into the activity's public fields and makes the bind button
 * call its click handler. `bind` looks up each view by id with `findRequiredView`, which fails
 * with the quoted field description if the view is missing, then casts it to the field's type.
 * `unbind` nulls only the fields; the listener set on the bind button stays on that view.
 */
package com.fenritec.android.ui.activity.bicycle;

import android.view.View;

import com.fenritec.android.R;

public class BicycleAddCardActivity$$ViewBinder<T extends com.fenritec.android.ui.activity.bicycle.BicycleAddCardActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.edit_input_card_num, "field 'editCardNum'");
    target.editCardNum = finder.castView(view, R.id.edit_input_card_num, "field 'editCardNum'");
    view = finder.findRequiredView(source, R.id.edit_input_id_num, "field 'editIdNum'");
    target.editIdNum = finder.castView(view, R.id.edit_input_id_num, "field 'editIdNum'");
    view = finder.findRequiredView(source, R.id.view_pager_guild, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager_guild, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.imgv_guide_point_1, "field 'imgvGuildPoint1'");
    target.imgvGuildPoint1 = finder.castView(view, R.id.imgv_guide_point_1, "field 'imgvGuildPoint1'");
    view = finder.findRequiredView(source, R.id.imgv_guide_point_2, "field 'imgvGuildPoint2'");
    target.imgvGuildPoint2 = finder.castView(view, R.id.imgv_guide_point_2, "field 'imgvGuildPoint2'");
    view = finder.findRequiredView(source, R.id.imgv_guide_point_3, "field 'imgvGuildPoint3'");
    target.imgvGuildPoint3 = finder.castView(view, R.id.imgv_guide_point_3, "field 'imgvGuildPoint3'");
    // The bind button is never stored in a field. Only its click listener is set, so `unbind` has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.ripple_bind_card, "method 'onClickBindCard'");
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a quick double tap calls `onClickBindCard` once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onClickBindCard();
        }
      });
  }

  /**
   * This clears the view references so the activity no longer points at its old views. Each field
   * set in `bind` is reset here except the bind button, which never had one.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.editCardNum = null;
    target.editIdNum = null;
    target.viewPager = null;
    target.imgvGuildPoint1 = null;
    target.imgvGuildPoint2 = null;
    target.imgvGuildPoint3 = null;
  }
}
