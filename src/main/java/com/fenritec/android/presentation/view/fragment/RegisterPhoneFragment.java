/*
 * Phone-number registration screen that serves as the RegisterView for a RegisterPresenter taken
 * from the hosting RegisterActivity. onAttach picks up the presenter and a RegisterListener from
 * that activity, onCreate reads two string arguments, and onCreateView binds the layout's views.
 * The register button passes the account and password text to presenter.register only after the
 * user has ticked the agreement text. The presenter then calls back into the loading, error, toast
 * and notifyPhone methods. notifyPhone forwards the first argument to the listener, which onDetach
 * clears again.
 */
package com.fenritec.android.presentation.view.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenritec.android.R;
import com.fenritec.android.presentation.presenter.RegisterPresenter;
import com.fenritec.android.presentation.view.RegisterView;
import com.fenritec.android.presentation.view.base.BaseFragment2;
import com.fenritec.android.presentation.view.activity.RegisterActivity;
import com.fenritec.android.presentation.view.activity.RegisterListener;
import com.fenritec.android.presentation.view.component.CleanableEdittext;
import com.fenritec.android.util.DialogUtils;

public class RegisterPhoneFragment extends BaseFragment2 implements RegisterView {
    /**
     * newInstance and onCreate share these Bundle keys; changing one without the other loses the
     * argument.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * firstArg is the value that notifyPhone reports to the listener.
     */
    private String firstArg;
    private String secondArg;

    /**
     * The fragment must be attached to a RegisterActivity; otherwise both fields stay null.
     */
    private RegisterListener listener;
    private RegisterPresenter presenter;
    @Bind(R.id.iv_reg_close)
    ImageView ivRegClose;
    @Bind(R.id.tv_reg_login)
    TextView tvRegLogin;
    @Bind(R.id.rl_head)
    RelativeLayout rlHead;
    @Bind(R.id.et_account)
    CleanableEdittext etAccount;
    @Bind(R.id.et_password)
    CleanableEdittext etPassword;
    @Bind(R.id.tv_reg_checkagree)
    TextView tvRegCheckagree;
    @Bind(R.id.btn_reg)
    Button btnReg;
    /**
     * The agreement text toggles this flag, and registration is blocked while it is false. Each
     * new instance starts unticked.
     */
    boolean agreed = false;
    /**
     * Created on the first showLoading and then reused; hideLoading hides it but keeps the
     * instance.
     */
    private ProgressDialog progressDialog;

    public RegisterPhoneFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment RegisterPhoneFragment.
     */
    public static RegisterPhoneFragment newInstance(String param1, String param2) {
        // Arguments go in a Bundle rather than fields. That way they survive when the system
        // recreates the fragment through the empty constructor.
        RegisterPhoneFragment fragment = new RegisterPhoneFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void showLoading() {
        // Built once with the activity as context. It is not cancelable, so the user cannot
        // dismiss it; only hideLoading removes it.
        if (null == progressDialog) {
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage(getString(R.string.loading));
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
        }
        progressDialog.show();
    }

    @Override
    public void showAccountError(String error) {
        // setError shows the message on the field, and focus moves there so the user sees which
        // field failed.
        etAccount.setError(error);
        etAccount.requestFocus();
    }

    @Override
    public void hideLoading() {
        // A call before any showLoading does nothing.
        if (progressDialog != null) progressDialog.hide();
    }

    @Override
    public void showPasswordError(String error) {
        etPassword.setError(error);
        etPassword.requestFocus();
    }

    @Override
    public void clearErrors() {
        // Passing null removes both error markers. Focus is then requested for the header, so
        // neither input keeps it.
        etAccount.setError(null);
        etPassword.setError(null);
        rlHead.requestFocus();
    }

    @Override
    public void showToast(String msg) {
        // Shown as a dialog from DialogUtils rather than as a Toast.
        DialogUtils.makeDialog(getContext(), msg).show();
    }

    // Hands the first argument on to the hosting activity's listener.
    @Override
    public void notifyPhone() {
        notifyListener(firstArg);
    }

    public void notifyListener(String phone) {
        // The listener is null before attach and after detach, so a result arriving then is
        // dropped.
        if (null != listener) {
            listener.onPhoneResult(phone);
        }
    }

    @OnClick(R.id.btn_reg)
    void click_btn_reg(View btn) {
        // Example: with agreed false, the must_agree toast shows and no request is made. With
        // agreed true, the presenter receives the text of both fields unchanged.
        if (agreed) {
            presenter.register(etAccount.getText().toString(), etPassword.getText().toString());
        } else {
            Toast.makeText(getContext(), R.string.must_agree, Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.iv_reg_close)
    void click_iv_reg_close(View iv) {
        // Closes the whole hosting activity, not only this fragment.
        getActivity().finish();
    }

    @OnClick(R.id.tv_reg_checkagree)
    void click_tv_reg_checkagree(View tv) {
        // Flips agreed and swaps the left drawable to match the new state.
        if (!agreed) {
            agreed = true;
            tvRegCheckagree.setCompoundDrawablesWithIntrinsicBounds(
                    getResources().getDrawable(R.drawable.agreed_ckecked), null, null, null);
        } else {
            agreed = false;
            tvRegCheckagree.setCompoundDrawablesWithIntrinsicBounds(
                    getResources().getDrawable(R.drawable.agreed_unchecked), null, null, null);
        }

    }

    @OnClick(R.id.tv_reg_login)
    void click_tv_reg_login(View tv) {
        getActivity().finish();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Any other host leaves listener and presenter null.
        if (context instanceof RegisterActivity) {
            listener = ((RegisterActivity) context).registerListener;
            presenter = ((RegisterActivity) context).getPresenter();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is null when the fragment was built with the constructor instead of
        // newInstance, so both values stay null.
        if (getArguments() != null) {
            firstArg = getArguments().getString(ARG_PARAM1);
            secondArg = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_register_phone, container, false);
        // Must run before any click handler or presenter callback touches the bound views.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view fields; a presenter callback after this would find them null.
        ButterKnife.unbind(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the activity's listener so that notifyListener stops forwarding after detach.
        listener = null;
    }

}
