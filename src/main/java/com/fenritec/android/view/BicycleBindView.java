/*
 * Outcome callbacks for binding a card, plus showing the bound card number, messages and the
 * loading state.
 */
package com.fenritec.android.view;

/**
 * Binding a bicycle card.
 */
public interface BicycleBindView {

    void onBindSuccess();

    void onBindListError();

    void onBindError();

    void showBoundCard(String cardNum);

    void showError(String message);

    void showToast(String message);

    void hideLoading();
}
