/*
 * Shows six fixed entries, and tapping any of them uses that entry's text as the query for a phone
 * lookup. Each click handler casts its view and calls queryPhone. queryPhone shows a
 * non-cancelable progress dialog and subscribes a UsualPhoneSubscriber to the service call.
 * showLoading and hideLoading share one dialog that is created on first use.
 */
package com.fenritec.android.presentation.view.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenritec.android.R;
import com.fenritec.android.model.service.UsualPhoneServiceImpl;
import com.fenritec.android.presentation.view.base.BaseFragment2;

public class UsualPhoneFragment extends BaseFragment2 {

    @Bind(R.id.tv_bjjj)
    TextView tvBjjj;
    @Bind(R.id.tv_txkf)
    TextView tvTxkf;
    @Bind(R.id.tv_ytqqzdh)
    TextView tvYtqqzdh;
    @Bind(R.id.tv_tsjb)
    TextView tvTsjb;
    @Bind(R.id.tv_tlhk)
    TextView tvTlhk;
    @Bind(R.id.tv_kdkf)
    TextView tvKdkf;
    private ProgressDialog progressDialog;

    public UsualPhoneFragment() {

    }

    // Loads the phone list for the clicked entry's text and shows it in a list fragment.
    private void queryPhone(TextView tv) {
        // The displayed label itself is the lookup key, so changing the text in the layout changes
        // what is queried.
        String phone = tv.getText().toString();
        // Loading is shown before the request. The callback in UsualPhoneSubscriber is what hides
        // it again.
        showLoading();
        // The fragment is handed to the subscriber, which is how the result and the loading state
        // get back to this screen.
        UsualPhoneServiceImpl.getInstance().getUsualPhones(phone).subscribe(new UsualPhoneSubscriber(this));
    }

    public void showLoading() {
        // Built on first use with the fragment's context and reused afterwards. It is not
        // cancelable, so it stays until hideLoading.
        if (null == progressDialog) {
            progressDialog = new ProgressDialog(getContext());
            progressDialog.setMessage(getString(R.string.loading));
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
        }
        progressDialog.show();
    }

    public void hideLoading() {
        // Hides rather than dismisses, so the same dialog can be shown again. A call before any
        // showLoading does nothing.
        if (progressDialog != null) progressDialog.hide();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_usual_phone, container, false);
        // Must run before any click can reach queryPhone, since this call attaches the click
        // handlers.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the six text-view fields.
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.tv_bjjj)
    void tv_bjjj(View view) {
        // All six handlers work the same way. The cast holds because each id is bound as a
        // TextView.
        queryPhone((TextView) view);
    }

    @OnClick(R.id.tv_txkf)
    void tv_txkf(View view) {
        queryPhone((TextView) view);
    }

    @OnClick(R.id.tv_ytqqzdh)
    void tv_ytqqzdh(View view) {
        queryPhone((TextView) view);
    }

    @OnClick(R.id.tv_tsjb)
    void tv_tsjb(View view) {
        queryPhone((TextView) view);
    }

    @OnClick(R.id.tv_tlhk)
    void tv_tlhk(View view) {
        queryPhone((TextView) view);
    }

    @OnClick(R.id.tv_kdkf)
    void tv_kdkf(View view) {
        queryPhone((TextView) view);
    }

}
