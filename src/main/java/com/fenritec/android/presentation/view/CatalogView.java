/*
 * The generic C lets one view take any result. Each implementation must cast to what its presenter
 * sends: a list, an entity or the kind string.
 */
package com.fenritec.android.presentation.view;

/**
 * Government affair screens: a result, optionally with a title (the catalog category), messages
 * and a loading state.
 */
public interface CatalogView {
    <C> void showResult(C c);

    <C> void showResultWithTitle(C c, String title);

    void showMessage(String message);

    void showLoading();

    void hideLoading();
}
