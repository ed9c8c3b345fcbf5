/*
 * Subclasses only supply show. The base class handles the shared view's loading state and error
 * text for every catalog presenter.
 */
package com.fenritec.android.presentation.presenter;

import com.fenritec.android.presentation.view.CatalogView;

import rx.Subscriber;

/**
 * Shows the loading state until the result or the failure arrives; a failure becomes a message.
 */
abstract class CatalogSubscriber<T> extends Subscriber<T> {

    final CatalogView view;

    CatalogSubscriber(CatalogView view) {
        this.view = view;
        // Loading is shown at construction, before any subscription, so a subscriber that is
        // created but never subscribed leaves it showing.
        view.showLoading();
    }

    abstract void show(T result);

    @Override
    public void onCompleted() {
    }

    @Override
    public void onNext(T result) {
        view.hideLoading();
        show(result);
    }

    @Override
    public void onError(Throwable e) {
        view.hideLoading();
        view.showMessage(e.getMessage());
    }
}
