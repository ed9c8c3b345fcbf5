package com.fenritec.android.view;

/**
 * Binding a bicycle card.
 */
public interface ScrollView2 {

    void onBindSuccess();

    void onBindListError();

    void onBindError();

    void showBoundCard(String cardNum);

    void showError(String message);

    void showToast(String message);

    void hideLoading();
}
