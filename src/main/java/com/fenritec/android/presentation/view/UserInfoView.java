/*
 * UserInfoPresenter drives this view; close is called after logout, whatever the server answered.
 */
package com.fenritec.android.presentation.view;

import com.fenritec.android.model.entity.User;

/**
 * Signed-in user's details, closed after logout.
 */
public interface UserInfoView {
    void showUser(User user);

    void showMessage(String message);

    void close();

    void showLoading();

    void hideLoading();
}
