/*
 * Turns the composer's input into one of two MoServiceImpl calls: publishMo when no pictures were
 * picked, or publishMoWithImages with their paths. Loading shows while the request runs. Success
 * shows the success string and finishes the screen, and failure shows the error's message and
 * leaves the screen open.
 */
package com.fenritec.android.presentation.presenter;

import android.text.TextUtils;

import com.fenritec.android.R;
import com.fenritec.android.YtSmartApplication;
import com.fenritec.android.data.entity.GalleryModel;
import com.fenritec.android.model.service.MoServiceImpl;
import com.fenritec.android.presentation.view.MOPublishView;
import com.fenritec.android.presenter.BasePresenter;

import java.util.ArrayList;

import rx.Observable;
import rx.Subscriber;

/**
 * Publishes a moment: the text (blank text sends nothing), the place text and the picked pictures.
 */
public class MOPublishPresenter extends BasePresenter {

    private final MOPublishView view;
    private Subscriber<String> subscriber;

    public MOPublishPresenter(MOPublishView view) {
        super(YtSmartApplication.getContext());
        this.view = view;
    }

    public void onPictureClicked() {
        view.openPicturePicker();
    }

    public void publish(String text, String place, ArrayList<GalleryModel> images) {
        // Null, empty and whitespace-only text are rejected, since "   " trims to length 0, and
        // the view is told nothing.
        if (TextUtils.isEmpty(text) || text.trim().length() == 0) {
            return;
        }
        ArrayList<String> paths = new ArrayList<>();
        // A null images list counts as empty, so the text-only call is used.
        if (images != null) {
            for (GalleryModel image : images) {
                paths.add(image.path);
            }
        }
        Observable<String> request = paths.isEmpty()
                ? MoServiceImpl.getInstance().publishMo(null, text, place, null, null, null)
                : MoServiceImpl.getInstance().publishMoWithImages(null, text, place, null, null, paths);
        // Loading starts only after the text check, so a rejected publish never shows it.
        view.showLoading();
        // Each publish overwrites subscriber, so release cancels only the latest one.
        dataSource.subscribe(request, subscriber = new Subscriber<String>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                view.hideLoading();
                view.showMessage(e.getMessage());
            }

            @Override
            public void onNext(String id) {
                view.hideLoading();
                // The success text is a string resource resolved through the inherited context;
                // the view shows it and then finishes.
                view.showMessageAndFinish(context.getString(R.string.mo_push_success));
            }
        });
    }

    @Override
    public void release() {
        if (subscriber != null) {
            subscriber.unsubscribe();
        }
    }
}
