/*
 * Checks the post text, collects file paths from the chosen gallery images and sends the post
 * through MoApi. It uses publishMoWithImages() when there is at least one image and publishMo()
 * otherwise. PublishCallback then reports the outcome to a DetailView: onNext shows the success
 * string, and the loading indicator is hidden in onCompleted() or onError().
 */
package com.fenritec.android.presenter.moment;

import android.content.Context;
import android.text.TextUtils;

import rx.Subscriber;

import com.fenritec.android.R;
import com.fenritec.android.model.api.MoApi;
import com.fenritec.android.data.entity.GalleryModel;
import com.fenritec.android.model.error.ServerTimeoutException;
import com.fenritec.android.model.service.MoServiceImpl;
import com.fenritec.android.presenter.BasePresenter;
import com.fenritec.android.view.DetailView;

import java.util.ArrayList;

/**
 * Presenter for sending a new post with optional images. Only the callback from the latest publish
 * call is stored, so release() calls unsubscribe() on that one alone.
 */
public class PublishPresenter extends BasePresenter {

    private DetailView view;
    private MoApi repository;

    private PublishCallback subscriber;

    public PublishPresenter(Context context, DetailView view) {
        super(context);
        this.view = view;
        this.repository = MoServiceImpl.getInstance();
    }

    @Override
    public void release() {
        if (subscriber != null) {
            subscriber.unsubscribe();
        }
    }

    public void publish(String text, String place, Double longitude, Double latitude, ArrayList<GalleryModel> images) {
        // Text that is null, empty or only whitespace sends nothing and shows nothing. For
        // example, with "  " isEmpty() is false, but trim() leaves length 0.
        if (!TextUtils.isEmpty(text) && text.trim().length() > 0) {
            // The text from R.string.pushing is shown through showError() before any request is
            // made.
            view.showError(context.getResources().getString(R.string.pushing));

            // Stays null when images is null or empty, so the branch below falls back to
            // publishMo() without paths.
            ArrayList<String> imagePaths = null;
            if (images != null && images.size() > 0) {
                imagePaths = new ArrayList<>();
                for (int i = 0; i < images.size(); i++) {
                    imagePaths.add(images.get(i).getPath());
                }
            }

            if (imagePaths != null && imagePaths.size() > 0) {
                dataSource.subscribe(
                        repository.publishMoWithImages(null, text, place, longitude, latitude, imagePaths),
                        subscriber = new PublishCallback());
            } else {
                dataSource.subscribe(
                        repository.publishMo(null, text, place, longitude, latitude, null),
                        subscriber = new PublishCallback());
            }
        }
    }

    private class PublishCallback extends Subscriber<String> {

        @Override
        public void onCompleted() {
            if (view != null) {
                view.hideLoading();
            }
        }

        @Override
        public void onError(Throwable e) {
            // On failure, unsubscribe() is called on the stored callback before the view is touched. A
            // ServerTimeoutException leads to showDetail() with no text; any other error shows its
            // message as a toast.
            if (subscriber != null) {
                subscriber.unsubscribe();
            }
            if (view != null) {
                // In RxJava, onCompleted() does not follow onError(), so the loader is hidden here
                // as well.
                view.hideLoading();

                if (e instanceof ServerTimeoutException) {
                    view.showDetail();
                } else {
                    view.showToast(e.getMessage());
                }
            }
        }

        @Override
        public void onNext(String newMoId) {
            // Only shows the success message. Hiding the loader is left to onCompleted().
            view.showDetail(context.getResources().getString(R.string.mo_push_success));
        }

    }

}
