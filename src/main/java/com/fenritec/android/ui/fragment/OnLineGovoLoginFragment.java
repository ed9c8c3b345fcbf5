/*
 * Login form hosted by LoginOnLineGovoActivity. onCreateView inflates the layout, keeps the two
 * input fields, and sends taps on both the bind button and the register link to onClick. onClick
 * does no network work itself: it checks the input and hands account and password to the host's
 * bindAccount, or asks the host to swap in the register form. The fragment must sit in that
 * activity, because onClick casts getActivity() to it.
 */
package com.fenritec.android.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.fenritec.android.R;
import com.fenritec.android.presenter.BasePresenter;
import com.fenritec.android.ui.activity.user.LoginOnLineGovoActivity;
import com.fenritec.android.util.ToastUtil;

/**
 * Online hall account form of LoginOnLineGovoActivity: binds an existing hall account, or switches
 * the host to the register form.
 */
public class OnLineGovoLoginFragment extends BaseFragment implements View.OnClickListener {

    private EditText edtAccount;
    private EditText edtPassword;

    /**
     * Returning null makes BaseFragment.onDestroy skip its release step, so destroying this
     * fragment releases nothing.
     */
    @Override
    protected BasePresenter getPresenter() {
        // The host activity owns the presenter.
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_online_govo_login, container, false);
        edtAccount = (EditText) view.findViewById(R.id.edt_govo_account);
        edtPassword = (EditText) view.findViewById(R.id.edt_govo_password);
        Button btnBind = (Button) view.findViewById(R.id.btn_govo_bind);
        TextView tvRegister = (TextView) view.findViewById(R.id.tv_govo_register);
        btnBind.setOnClickListener(this);
        tvRegister.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        // The cast throws ClassCastException if the fragment is attached to any other activity.
        LoginOnLineGovoActivity host = (LoginOnLineGovoActivity) getActivity();
        switch (v.getId()) {
            case R.id.btn_govo_bind:
                // The account is trimmed but the password is passed as typed, so spaces around a
                // password are kept.
                String account = edtAccount.getText().toString().trim();
                String password = edtPassword.getText().toString();
                // Both values must be non-empty at this point; otherwise a toast is shown and the
                // host is not called.
                if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
                    ToastUtil.show(getActivity(), "请输入账号和密码");
                    return;
                }
                host.bindAccount(account, password);
                break;
            case R.id.tv_govo_register:
                host.showRegisterFragment();
                break;
        }
    }
}
