/*
 * A help page that shows one image. The host sets the drawable id through setImageResId, and
 * onCreateView binds imgvWifi and shows that drawable. The id must be set before the view is
 * created, because the field starts at 0, which is not a valid resource id.
 */
package com.fenritec.android.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenritec.android.R;
import com.fenritec.android.presenter.BasePresenter;

public class WifiHelpPageFragment extends BaseFragment {

    @Bind(R.id.imgv_wifi)
    public ImageView imgvWifi;

    private int imageResId;

    public void setImageResId(int imageResId) {
        this.imageResId = imageResId;
    }

    /**
     * No presenter backs this page.
     */
    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wifi_help_page, container, false);
        ButterKnife.bind(this, view);
        imgvWifi.setImageDrawable(getResources().getDrawable(imageResId));
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

}
