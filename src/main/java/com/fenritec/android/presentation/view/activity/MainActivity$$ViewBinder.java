/*
 * Wires MainActivity's ButterKnife fields to views. bind looks up each id in source through the
 * Finder, casts the view to the field's type and stores it on target. The four tab buttons also
 * get debouncing click listeners that call the matching click method on target. unbind sets each
 * of the nine fields that bind filled back to null.
 */
package com.fenritec.android.presentation.view.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.fenritec.android.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // Each quoted description goes into the error ButterKnife raises when the id is missing from
    // the layout or the view has the wrong type.
    target.toolbar = finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
    // One lookup serves both the field and the click listener, so the description names both.
    view = finder.findRequiredView(source, R.id.btn_myvoice, "field 'btnMyvoice' and method 'click_btn_myvoc'");
    target.btnMyvoice = finder.castView(view, R.id.btn_myvoice, "field 'btnMyvoice'");
    // DebouncingOnClickListener drops further clicks until a re-enable it posts to the main thread
    // has run, so a rapid double tap calls click_btn_myvoc once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click_btn_myvoc();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_mygov, "field 'btnMygov' and method 'click_btn_mygov'");
    target.btnMygov = finder.castView(view, R.id.btn_mygov, "field 'btnMygov'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click_btn_mygov();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_myliv, "field 'btnMyliv' and method 'click_btn_myliv'");
    target.btnMyliv = finder.castView(view, R.id.btn_myliv, "field 'btnMyliv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click_btn_myliv();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_mypay, "field 'btnMypay' and method 'click_btn_mypay'");
    target.btnMypay = finder.castView(view, R.id.btn_mypay, "field 'btnMypay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click_btn_mypay();
      }
    });
    target.llBottomBar = finder.castView(finder.findRequiredView(source, R.id.ll_bottom_bar, "field 'llBottomBar'"), R.id.ll_bottom_bar, "field 'llBottomBar'");
    target.vpMain = finder.castView(finder.findRequiredView(source, R.id.vp_main, "field 'vpMain'"), R.id.vp_main, "field 'vpMain'");
    target.navView = finder.castView(finder.findRequiredView(source, R.id.nav_view, "field 'navView'"), R.id.nav_view, "field 'navView'");
    target.drawerLayout = finder.castView(finder.findRequiredView(source, R.id.drawer_layout, "field 'drawerLayout'"), R.id.drawer_layout, "field 'drawerLayout'");
  }

  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.btnMyvoice = null;
    target.btnMygov = null;
    target.btnMyliv = null;
    target.btnMypay = null;
    target.llBottomBar = null;
    target.vpMain = null;
    target.navView = null;
    target.drawerLayout = null;
  }
}
