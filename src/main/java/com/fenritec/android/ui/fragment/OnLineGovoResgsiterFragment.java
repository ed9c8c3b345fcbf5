/*
 * Registration form hosted by LoginOnLineGovoActivity. onCreateView binds seven inputs: the
 * ID-type label opens IdCardTypeDialog and the register button runs submit. The dialog reports
 * back through onIdCardTypeSelected, which updates both the code that will be sent and the label
 * the user sees. submit checks the text fields, then passes everything, including the current
 * ID-type code, to the host's registerAccount in one call.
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
import com.fenritec.android.ui.component.dialog.IdCardTypeDialog;
import com.fenritec.android.util.ToastUtil;

/**
 * Online hall register form of LoginOnLineGovoActivity: creates a hall account and binds it. The
 * ID type is picked with IdCardTypeDialog and starts as 身份证 (code "10").
 */
public class OnLineGovoResgsiterFragment extends BaseFragment implements View.OnClickListener,
        IdCardTypeDialog.OnIdCardTypeSelectListener {

    private EditText edtAccount;
    private TextView tvIdCardType;
    private EditText edtIdCardNo;
    private EditText edtPhone;
    private EditText edtEmail;
    private EditText edtAddress;
    private EditText edtPassword;

    /**
     * Passed to registerAccount as the ID type. Only onIdCardTypeSelected changes it, so a pick
     * stays in effect until the next one.
     */
    private String idCardType = "10";

    @Override
    protected BasePresenter getPresenter() {
        // The host activity owns the presenter.
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_online_govo_register, container, false);
        edtAccount = (EditText) view.findViewById(R.id.edt_govo_reg_account);
        tvIdCardType = (TextView) view.findViewById(R.id.tv_govo_reg_id_type);
        edtIdCardNo = (EditText) view.findViewById(R.id.edt_govo_reg_id_no);
        edtPhone = (EditText) view.findViewById(R.id.edt_govo_reg_phone);
        edtEmail = (EditText) view.findViewById(R.id.edt_govo_reg_email);
        edtAddress = (EditText) view.findViewById(R.id.edt_govo_reg_address);
        edtPassword = (EditText) view.findViewById(R.id.edt_govo_reg_password);
        Button btnRegister = (Button) view.findViewById(R.id.btn_govo_register);
        tvIdCardType.setOnClickListener(this);
        btnRegister.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_govo_reg_id_type:
                // A new dialog is built on every tap with this fragment as its listener, so the
                // choice comes back through onIdCardTypeSelected.
                IdCardTypeDialog dialog = new IdCardTypeDialog(getActivity());
                dialog.setListener(this);
                dialog.show();
                break;
            case R.id.btn_govo_register:
                submit();
                break;
        }
    }

    @Override
    public void onIdCardTypeSelected(String cardType, String cardTypeText) {
        // Code and label are set together, so the shown type always matches the code submit sends.
        idCardType = cardType;
        tvIdCardType.setText(cardTypeText);
    }

    /**
     * Reads every field, trimming all of them except the password, which keeps its spaces.
     */
    private void submit() {
        String account = edtAccount.getText().toString().trim();
        String idCardNo = edtIdCardNo.getText().toString().trim();
        String phone = edtPhone.getText().toString().trim();
        String email = edtEmail.getText().toString().trim();
        String address = edtAddress.getText().toString().trim();
        String password = edtPassword.getText().toString();
        // Email is the only optional field. Account, ID number, phone, address and password are
        // all required; if any is empty a toast is shown and nothing reaches the host.
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(idCardNo) || TextUtils.isEmpty(phone)
                || TextUtils.isEmpty(address) || TextUtils.isEmpty(password)) {
            ToastUtil.show(getActivity(), "请填写完整的注册信息");
            return;
        }
        ((LoginOnLineGovoActivity) getActivity()).registerAccount(account, idCardNo, idCardType, phone, email, address, password);
    }
}
