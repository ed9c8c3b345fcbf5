/*
 * Fills every TextView field of GovProgressResultFragment from an inflated view hierarchy and
 * clears those fields again. GovProgressResultFragment calls ButterKnife.bind in onCreateView,
 * which reaches bind here. It calls ButterKnife.unbind in onDestroyView, which reaches unbind. The
 * fields are package-private, so this class, which sits in the same package, writes them directly.
 * Each field pairs a resource id with the field of the same id in the fragment's @Bind
 * annotations, so renaming an id or field means changing both places.
 */
package com.fenritec.android.presentation.view.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.fenritec.android.R;

/**
 * The type parameter lets the same binder serve GovProgressResultFragment and any subclass of it,
 * because every write goes through target.
 */
public class GovProgressResultFragment$$ViewBinder<T extends GovProgressResultFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root view that the fragment passes to ButterKnife.bind, and finder looks up ids
   * inside it. Every lookup is required: if an id is missing from the layout, or the view is not a
   * TextView, binding stops with an exception whose message names the field given in the
   * description string.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    // A single local is reused for each lookup, because each view is needed only until it is cast
    // and stored.
    View view;
    view = finder.findRequiredView(source, R.id.tv_sblsh, "field 'tvSblsh'");
    target.tvSblsh = finder.castView(view, R.id.tv_sblsh, "field 'tvSblsh'");
    view = finder.findRequiredView(source, R.id.tv_sxmc, "field 'tvSxmc'");
    target.tvSxmc = finder.castView(view, R.id.tv_sxmc, "field 'tvSxmc'");
    view = finder.findRequiredView(source, R.id.tv_sqrlx, "field 'tvSqrlx'");
    target.tvSqrlx = finder.castView(view, R.id.tv_sqrlx, "field 'tvSqrlx'");
    view = finder.findRequiredView(source, R.id.tv_zjlx, "field 'tvZjlx'");
    target.tvZjlx = finder.castView(view, R.id.tv_zjlx, "field 'tvZjlx'");
    view = finder.findRequiredView(source, R.id.tv_zjhm, "field 'tvZjhm'");
    target.tvZjhm = finder.castView(view, R.id.tv_zjhm, "field 'tvZjhm'");
    view = finder.findRequiredView(source, R.id.tv_lxrxm, "field 'tvLxrxm'");
    target.tvLxrxm = finder.castView(view, R.id.tv_lxrxm, "field 'tvLxrxm'");
    view = finder.findRequiredView(source, R.id.tv_lxrzjlx, "field 'tvLxrzjlx'");
    target.tvLxrzjlx = finder.castView(view, R.id.tv_lxrzjlx, "field 'tvLxrzjlx'");
    view = finder.findRequiredView(source, R.id.tv_lxrsj, "field 'tvLxrsj'");
    target.tvLxrsj = finder.castView(view, R.id.tv_lxrsj, "field 'tvLxrsj'");
    view = finder.findRequiredView(source, R.id.tv_sbxmmc, "field 'tvSbxmmc'");
    target.tvSbxmmc = finder.castView(view, R.id.tv_sbxmmc, "field 'tvSbxmmc'");
    view = finder.findRequiredView(source, R.id.tv_sbclqd, "field 'tvSbclqd'");
    target.tvSbclqd = finder.castView(view, R.id.tv_sbclqd, "field 'tvSbclqd'");
    view = finder.findRequiredView(source, R.id.tv_sbsj, "field 'tvSbsj'");
    target.tvSbsj = finder.castView(view, R.id.tv_sbsj, "field 'tvSbsj'");
    view = finder.findRequiredView(source, R.id.tv_slbmmc, "field 'tvSlbmmc'");
    target.tvSlbmmc = finder.castView(view, R.id.tv_slbmmc, "field 'tvSlbmmc'");
    view = finder.findRequiredView(source, R.id.tv_sblrxm, "field 'tvSblrxm'");
    target.tvSblrxm = finder.castView(view, R.id.tv_sblrxm, "field 'tvSblrxm'");
    view = finder.findRequiredView(source, R.id.tv_slsj, "field 'tvSlsj'");
    target.tvSlsj = finder.castView(view, R.id.tv_slsj, "field 'tvSlsj'");
    view = finder.findRequiredView(source, R.id.tv_cbrxm, "field 'tvCbrxm'");
    target.tvCbrxm = finder.castView(view, R.id.tv_cbrxm, "field 'tvCbrxm'");
    view = finder.findRequiredView(source, R.id.tv_cbyj, "field 'tvCbyj'");
    target.tvCbyj = finder.castView(view, R.id.tv_cbyj, "field 'tvCbyj'");
    view = finder.findRequiredView(source, R.id.tv_cbsj, "field 'tvCbsj'");
    target.tvCbsj = finder.castView(view, R.id.tv_cbsj, "field 'tvCbsj'");
    view = finder.findRequiredView(source, R.id.tv_bjbmmc, "field 'tvBjbmmc'");
    target.tvBjbmmc = finder.castView(view, R.id.tv_bjbmmc, "field 'tvBjbmmc'");
    view = finder.findRequiredView(source, R.id.tv_bjbmzzjgdm, "field 'tvBjbmzzjgdm'");
    target.tvBjbmzzjgdm = finder.castView(view, R.id.tv_bjbmzzjgdm, "field 'tvBjbmzzjgdm'");
    view = finder.findRequiredView(source, R.id.tv_bjjg, "field 'tvBjjg'");
    target.tvBjjg = finder.castView(view, R.id.tv_bjjg, "field 'tvBjjg'");
    view = finder.findRequiredView(source, R.id.tv_bjsj, "field 'tvBjsj'");
    target.tvBjsj = finder.castView(view, R.id.tv_bjsj, "field 'tvBjsj'");
    view = finder.findRequiredView(source, R.id.tv_bmzzjgdm, "field 'tvBmzzjgdm'");
    target.tvBmzzjgdm = finder.castView(view, R.id.tv_bmzzjgdm, "field 'tvBmzzjgdm'");
    view = finder.findRequiredView(source, R.id.tv_cbbmzzjgdm, "field 'tvCbbmzzjgdm'");
    target.tvCbbmzzjgdm = finder.castView(view, R.id.tv_cbbmzzjgdm, "field 'tvCbbmzzjgdm'");
    view = finder.findRequiredView(source, R.id.tv_cbhjztm, "field 'tvCbhjztm'");
    target.tvCbhjztm = finder.castView(view, R.id.tv_cbhjztm, "field 'tvCbhjztm'");
  }

  /**
   * Nulls exactly the 24 fields that bind assigned, so the fragment stops holding the old view
   * hierarchy once its view is destroyed. Any later access to these fields before another bind
   * throws a NullPointerException.
   */
  @Override public void unbind(T target) {
    target.tvSblsh = null;
    target.tvSxmc = null;
    target.tvSqrlx = null;
    target.tvZjlx = null;
    target.tvZjhm = null;
    target.tvLxrxm = null;
    target.tvLxrzjlx = null;
    target.tvLxrsj = null;
    target.tvSbxmmc = null;
    target.tvSbclqd = null;
    target.tvSbsj = null;
    target.tvSlbmmc = null;
    target.tvSblrxm = null;
    target.tvSlsj = null;
    target.tvCbrxm = null;
    target.tvCbyj = null;
    target.tvCbsj = null;
    target.tvBjbmmc = null;
    target.tvBjbmzzjgdm = null;
    target.tvBjjg = null;
    target.tvBjsj = null;
    target.tvBmzzjgdm = null;
    target.tvCbbmzzjgdm = null;
    target.tvCbhjztm = null;
  }
}
