/*
 * Uploads profile data and a header photo for a ControlView as two independent requests, each with
 * its own subscriber class and field. Each upload first shows a progress text through showError
 * and then hands the UploadApi observable to dataSource. The two subscribers react in the same
 * way. Success notifies the view and hides loading, a ServerTimeoutException calls onFinish, and
 * any other error shows its message as a toast. release() unsubscribes whichever subscribers have
 * been created.
 */
package com.fenritec.android.presenter2;

import android.content.Context;
import android.graphics.Bitmap;

import rx.Subscriber;

import com.fenritec.android.R;
import com.fenritec.android.model.api.UploadApi;
import com.fenritec.android.model.error.ServerTimeoutException;
import com.fenritec.android.model.service.UserRepositoryImpl;
import com.fenritec.android.presenter.BasePresenter;
import com.fenritec.android.view.ControlView;

public class UploadPresenter extends BasePresenter {
    private ControlView            view;

    private UploadApi              dataManager;
    /**
     * Each field keeps only the latest subscriber of its kind, so a second upload of the same kind
     * replaces it and release() then reaches only the newer one.
     */
    private UploadDataSubscriber   dataSubscriber;
    private UploadPhotoSubscriber  photoSubscriber;

    public UploadPresenter(Context context, ControlView view) {
        super(context);
        this.view = view;

        dataManager = UserRepositoryImpl.getInstance();
    }

    @Override
    public void release() {
        if (photoSubscriber != null) {
            photoSubscriber.unsubscribe();
        }
        if (dataSubscriber != null) {
            dataSubscriber.unsubscribe();
        }
    }

    private class UploadDataSubscriber extends Subscriber<Integer> {

        @Override
        public void onCompleted() {
            // Both subscribers hide loading here. Their result handlers call onCompleted() only after
            // notifying the view.
            if (view != null) {
                view.hideLoading();
            }
        }

        @Override
        public void onError(Throwable e) {
            // The field is unsubscribed before the view is told anything, and it may hold a newer
            // data subscriber than this one.
            if (dataSubscriber != null) {
                dataSubscriber.unsubscribe();
            }
            // On a timeout, onFinish is called with no toast, and this handler does not hide
            // loading.
            if (e instanceof ServerTimeoutException) {
                if (view != null) {
                    view.onFinish();
                }
            } else {
                if (view != null) {
                    view.showToast(e.getMessage());
                }
            }
        }

        @Override
        public void onNext(Integer result) {
            // A data upload success is reported through onUploadDataSuccess, and a photo upload
            // success through onUploadHeaderPhotoSuccess.
            if (view != null) {
                view.onUploadDataSuccess();
            }
            onCompleted();
        }
    }

    /**
     * category is mapped before the call, so submitData never gets null for it; for example, 2 is
     * sent as 2 and null is sent as -1.
     */
    public void uploadData(String stringData, Integer category, Long timeStamp) {
        if (view != null) {
            view.showError(context.getResources().getString(R.string.person_center_uploading_persent_data));
        }

        // Only the data, category and timestamp are sent; the other three submitData arguments are
        // always null here.
        // A gender not set (null) goes as -1, which submitData leaves out of the stored profile.
        dataSource.subscribe(dataManager.submitData(stringData, category == null ? -1 : category, null, timeStamp, null, null), dataSubscriber = new UploadDataSubscriber());
    }

    private class UploadPhotoSubscriber extends Subscriber<String> {

        @Override
        public void onCompleted() {
            if (view != null) {
                view.hideLoading();
            }
        }

        @Override
        public void onError(Throwable e) {
            if (photoSubscriber != null) {
                photoSubscriber.unsubscribe();
            }
            if (e instanceof ServerTimeoutException) {
                if (view != null) {
                    view.onFinish();
                }
            } else {
                if (view != null) {
                    view.showToast(e.getMessage());
                }
            }
        }

        @Override
        public void onNext(String result) {
            if (view != null) {
                view.onUploadHeaderPhotoSuccess();
            }
            onCompleted();
        }
    }

    public void uploadHeaderPhoto(String userToken, String openCode, Bitmap bitmap) {
        if (view != null) {
            view.showError(context.getResources().getString(R.string.person_center_uploading_header_photo));
        }

        // The field is assigned before subscribe runs, because Java evaluates the uploadImage call
        // and the assignment first as arguments.
        dataSource.subscribe(dataManager.uploadImage(bitmap), photoSubscriber = new UploadPhotoSubscriber());
    }
}
