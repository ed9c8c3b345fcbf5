package com.fenritec.android.view;

/**
 * Binding a bicycle card.
 */
public interface ScrollView2 {

    void scrollToTop();

    void refreshScroll();

    void loadMore();

    void showScrollError(String message);

    void showError(String message);

    void showToast(String message);

    void hideLoading();
}
