/*
 * Shows a user's nickname and offers a logout button, acting as the view for a UserInfoPresenter.
 * onCreate sets the layout, binds the views, sets up the toolbar, then creates the presenter and
 * asks it to load the user. The presenter answers through showUser, showLoading, hideLoading,
 * showMessage and close, and the logout button hands off to presenter.logout.
 */
package com.fenritec.android.presentation.view.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenritec.android.R;
import com.fenritec.android.model.entity.User;
import com.fenritec.android.presentation.presenter.UserInfoPresenter;
import com.fenritec.android.presentation.view.base.BaseActivity;
import com.fenritec.android.ui.component.CircleImageView;
import com.fenritec.android.presentation.view.UserInfoView;
import com.fenritec.android.util.DialogUtils;

/**
 * * 功能：个人信息
 */
public class UserInfoActivity extends BaseActivity implements UserInfoView {

    /**
     * Stays null until the first showLoading creates it and is reused after that, so hideLoading
     * may only be called after a showLoading.
     */
    private ProgressDialog progressDialog;

    public static Intent createIntent(Context context) {
        return new Intent(context, UserInfoActivity.class);
    }

    @Override
    public void showUser(User user) {
        tvUserNickname.setText(user.getNickname());
    }

    @Override
    public void showMessage(String message) {
        DialogUtils.createDialog(this, message).show();
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public void showLoading() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getString(R.string.loading));
            progressDialog.setIndeterminate(true);
            // Not cancelable, so back cannot dismiss it while work is running; only hideLoading
            // removes it.
            progressDialog.setCancelable(false);
        }
        progressDialog.show();
    }

    @Override
    public void hideLoading() {
        progressDialog.hide();
    }

    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.iv_user_head)
    CircleImageView ivUserHead;
    @Bind(R.id.tv_user_nickname)
    TextView tvUserNickname;
    @Bind(R.id.btn_user_logout)
    Button btnUserLogout;


    @OnClick(R.id.btn_user_logout)
    void click_user_logout(View view) {

        presenter.logout();
    }

    /**
     * Created in onCreate and also assigned to the inherited basePresenter field, so both names
     * refer to the same presenter.
     */
    UserInfoPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        // Must come after setContentView, so the ids can be found, and before setSupportActionBar,
        // which needs toolbar to be filled in.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.personal_info);

        // The presenter is created only after binding, because loadUser may call back into
        // showUser, which writes to tvUserNickname.
        basePresenter = presenter = new UserInfoPresenter(this);
        presenter.loadUser();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes the screen, but the item is still passed to super, whose result is
        // returned.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
