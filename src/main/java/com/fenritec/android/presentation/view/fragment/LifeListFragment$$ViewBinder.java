/*
 * Connects LifeListFragment to its inflated layout. bind looks up each required view by id, casts
 * it into the matching package-visible fragment field, and attaches sixteen numbered debouncing
 * listeners that call the fragment's click methods. unbind clears the same twenty-one fields.
 * ButterKnife.bind in the fragment's onCreateView reaches bind, and ButterKnife.unbind in
 * onDestroyView reaches unbind, so the fields hold views only between those calls. Everything
 * matches by name, so renaming a fragment field, a click method or a view id needs the same change
 * here.
 */
package com.fenritec.android.presentation.view.fragment;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.ButterKnife.ViewBinder;

import com.fenritec.android.R;
import com.fenritec.android.ui.component.SuperSwipeRefreshLayout;
import com.fenritec.android.ui.component.infinite.InfiniteViewPager;
import com.fenritec.android.ui.component.infinite.PagerIndicator;

/**
 * T may be LifeListFragment or a subclass. The binder keeps no fields of its own, so one instance
 * can serve any number of fragments.
 */
public class LifeListFragment$$ViewBinder<T extends LifeListFragment> implements ViewBinder<T> {
  /**
   * source is the root view the fragment passes in. findRequiredView throws when an id is absent,
   * and castView throws when the view is not the field's type; both name the field or method from
   * the description string. A throw partway leaves the earlier fields assigned and the later ones
   * untouched.
   */
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.vpLife = ((InfiniteViewPager)finder.castView((View)finder.findRequiredView(source, R.id.vp_life, "field 'vpLife'"), R.id.vp_life, "field 'vpLife'"));
    target.indicatorLife = ((PagerIndicator)finder.castView((View)finder.findRequiredView(source, R.id.indicator_life, "field 'indicatorLife'"), R.id.indicator_life, "field 'indicatorLife'"));
    target.tvZbyy = ((Button)finder.castView((View)finder.findRequiredView(source, R.id.tv_zbyy, "field 'tvZbyy'"), R.id.tv_zbyy, "field 'tvZbyy'"));
    target.tvZbyd = ((Button)finder.castView((View)finder.findRequiredView(source, R.id.tv_zbyd, "field 'tvZbyd'"), R.id.tv_zbyd, "field 'tvZbyd'"));
    // A view that has both a field and a click method is looked up once into the shared local
    // view. That way the field and its listener always refer to the same widget, and a missing-id
    // error names both.
    View view = (View)finder.findRequiredView(source, R.id.tv_zbwifi, "field 'tvZbwifi' and method 'click_tv_zbwifi'");
    target.tvZbwifi = ((Button)finder.castView(view, R.id.tv_zbwifi, "field 'tvZbwifi'"));
    // The numbered suffixes do not follow the order of the calls: $1 goes on tv_zbwifi, then $9 on
    // tv_zbzxcd. Check each numbered class's target method before editing.
    view.setOnClickListener(new LifeListFragment$$ViewBinder$1(this, target));
    view = (View)finder.findRequiredView(source, R.id.tv_zbzxcd, "field 'tvZbzxcd' and method 'click_tv_zbzxcd'");
    target.tvZbzxcd = ((Button)finder.castView(view, R.id.tv_zbzxcd, "field 'tvZbzxcd'"));
    view.setOnClickListener(new LifeListFragment$$ViewBinder$9(this, target));
    target.tvZbqx = ((Button)finder.castView((View)finder.findRequiredView(source, R.id.tv_zbqx, "field 'tvZbqx'"), R.id.tv_zbqx, "field 'tvZbqx'"));
    target.tvSztyw = ((Button)finder.castView((View)finder.findRequiredView(source, R.id.tv_sztyw, "field 'tvSztyw'"), R.id.tv_sztyw, "field 'tvSztyw'"));
    view = (View)finder.findRequiredView(source, R.id.tv_jsrwfcx, "field 'tvJsrwfcx' and method 'click_tv_jsrwfcx'");
    target.tvJsrwfcx = ((Button)finder.castView(view, R.id.tv_jsrwfcx, "field 'tvJsrwfcx'"));
    view.setOnClickListener(new LifeListFragment$$ViewBinder$10(this, target));
    view = (View)finder.findRequiredView(source, R.id.tv_cljtwfcx, "field 'tvCljtwfcx' and method 'click_tv_cljtwfcx'");
    target.tvCljtwfcx = ((Button)finder.castView(view, R.id.tv_cljtwfcx, "field 'tvCljtwfcx'"));
    view.setOnClickListener(new LifeListFragment$$ViewBinder$11(this, target));
    view = (View)finder.findRequiredView(source, R.id.tv_jpcx, "field 'tvJpcx' and method 'click_tv_jpcx'");
    target.tvJpcx = ((Button)finder.castView(view, R.id.tv_jpcx, "field 'tvJpcx'"));
    view.setOnClickListener(new LifeListFragment$$ViewBinder$12(this, target));
    view = (View)finder.findRequiredView(source, R.id.tv_gjcx, "field 'tvGjcx' and method 'click_tv_gjcx'");
    target.tvGjcx = ((Button)finder.castView(view, R.id.tv_gjcx, "field 'tvGjcx'"));
    view.setOnClickListener(new LifeListFragment$$ViewBinder$13(this, target));
    view = (View)finder.findRequiredView(source, R.id.tv_hcpcx, "field 'tvHcpcx' and method 'click_tv_hcpcx'");
    target.tvHcpcx = ((Button)finder.castView(view, R.id.tv_hcpcx, "field 'tvHcpcx'"));
    view.setOnClickListener(new LifeListFragment$$ViewBinder$14(this, target));
    target.tvZyjyybz = ((Button)finder.castView((View)finder.findRequiredView(source, R.id.tv_zyjyybz, "field 'tvZyjyybz'"), R.id.tv_zyjyybz, "field 'tvZyjyybz'"));
    view = (View)finder.findRequiredView(source, R.id.tv_dmshbgyjj, "field 'tvDmshbgyjj' and method 'click_tv_dmshbgyjj'");
    target.tvDmshbgyjj = ((Button)finder.castView(view, R.id.tv_dmshbgyjj, "field 'tvDmshbgyjj'"));
    view.setOnClickListener(new LifeListFragment$$ViewBinder$15(this, target));
    // The method here is tv_dbhqczx, without the click_ prefix, and the fragment must keep that
    // exact name.
    view = (View)finder.findRequiredView(source, R.id.tv_dbhqczx, "field 'tvDbhqczx' and method 'tv_dbhqczx'");
    target.tvDbhqczx = ((Button)finder.castView(view, R.id.tv_dbhqczx, "field 'tvDbhqczx'"));
    view.setOnClickListener(new LifeListFragment$$ViewBinder$16(this, target));
    view = (View)finder.findRequiredView(source, R.id.tv_qhcx, "field 'tvQhcx' and method 'click_tv_qhcx'");
    target.tvQhcx = ((Button)finder.castView(view, R.id.tv_qhcx, "field 'tvQhcx'"));
    view.setOnClickListener(new LifeListFragment$$ViewBinder$2(this, target));
    view = (View)finder.findRequiredView(source, R.id.tv_fpcx, "field 'tvFpcx' and method 'click_tv_fpcx'");
    target.tvFpcx = ((Button)finder.castView(view, R.id.tv_fpcx, "field 'tvFpcx'"));
    view.setOnClickListener(new LifeListFragment$$ViewBinder$3(this, target));
    target.swpLife = ((SuperSwipeRefreshLayout)finder.castView((View)finder.findRequiredView(source, R.id.swp_life, "field 'swpLife'"), R.id.swp_life, "field 'swpLife'"));
    // tv_yygh calls click_yygh, so this method name does not follow the view id.
    view = (View)finder.findRequiredView(source, R.id.tv_yygh, "field 'tvYygh' and method 'click_yygh'");
    target.tvYygh = ((Button)finder.castView(view, R.id.tv_yygh, "field 'tvYygh'"));
    view.setOnClickListener(new LifeListFragment$$ViewBinder$4(this, target));
    // tv_cydh calls a method also named tv_cydh, again without the click_ prefix.
    view = (View)finder.findRequiredView(source, R.id.tv_cydh, "field 'tvCydh' and method 'tv_cydh'");
    target.tvCydh = ((Button)finder.castView(view, R.id.tv_cydh, "field 'tvCydh'"));
    view.setOnClickListener(new LifeListFragment$$ViewBinder$5(this, target));
    ((View)finder.findRequiredView(source, R.id.tv_dzjcfbcx, "method 'click_tv_dzjcfbcx'")).setOnClickListener(new LifeListFragment$$ViewBinder$6(this, target));
    ((View)finder.findRequiredView(source, R.id.tv_qxjc, "method 'click_tv_qxjc'")).setOnClickListener(new LifeListFragment$$ViewBinder$7(this, target));
    ((View)finder.findRequiredView(source, R.id.tv_dtyxtq, "method 'click_tv_dtyxtq'")).setOnClickListener(new LifeListFragment$$ViewBinder$8(this, target));
  }
  
  /**
   * unbind nulls exactly the twenty-one fields that bind assigns. The three views reached only for
   * their listeners have no field to clear. The listeners stay set on their views, and each still
   * holds the fragment as target.
   */
  @Override
  public void unbind(T target)
  {
    target.vpLife = null;
    target.indicatorLife = null;
    target.tvZbyy = null;
    target.tvZbyd = null;
    target.tvZbwifi = null;
    target.tvZbzxcd = null;
    target.tvZbqx = null;
    target.tvSztyw = null;
    target.tvJsrwfcx = null;
    target.tvCljtwfcx = null;
    target.tvJpcx = null;
    target.tvGjcx = null;
    target.tvHcpcx = null;
    target.tvZyjyybz = null;
    target.tvDmshbgyjj = null;
    target.tvDbhqczx = null;
    target.tvQhcx = null;
    target.tvFpcx = null;
    target.swpLife = null;
    target.tvYygh = null;
    // A field added to bind needs a matching null here, or it keeps pointing at the old view after
    // unbind.
    target.tvCydh = null;
  }
}
