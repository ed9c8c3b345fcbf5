/*
 * Keeps the news items fetched so far in one list and pages through InformationService ten at a
 * time. loadData and refresh both fetch the first page, while loadMore passes the id of the last
 * held item as the cursor. Every load first cancels the previous subscription. Both onNext and
 * onError end through onCompleted, so each outcome stops the matching indicator.
 */
package com.fenritec.android.presentation.presenter;

import com.fenritec.android.YtSmartApplication;
import com.fenritec.android.config.PathConfig;
import com.fenritec.android.model.entity.InformationData;
import com.fenritec.android.model.service.InformationService;
import com.fenritec.android.presentation.view.InformationView;
import com.fenritec.android.presenter.BasePresenter;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

/**
 * News pages of 10. A further page starts after the id of the last item held; the first page
 * (load, refresh) replaces the list.
 */
public class InformationPresenter extends BasePresenter {

    private final InformationView view;
    /**
     * The presenter owns this list and hands the same object to the view on every update.
     */
    private final List<InformationData> items = new ArrayList<>();
    private Subscriber<InformationService.InformationResult> subscriber;

    public InformationPresenter(InformationView view) {
        super(YtSmartApplication.getContext());
        this.view = view;
    }

    public void loadData() {
        load(null);
    }

    public void refresh() {
        load(null);
    }

    public void loadMore() {
        // With nothing held, loadMore acts like a refresh: after a failed first load lastId is
        // null, and the result replaces the list.
        load(items.isEmpty() ? null : items.get(items.size() - 1).getId());
    }

    public void onItemClick(int position) {
        // A position outside the held list is ignored rather than throwing.
        if (position >= 0 && position < items.size()) {
            // titleurl is appended to baseUrl as a path.
            view.openUrl(PathConfig.baseUrl + items.get(position).getTitleurl());
        }
    }

    private void load(final Integer lastId) {
        // Cancelling first means a refresh started during a load-more drops the older page's
        // result.
        release();
        // The page size is 10, and the last two arguments are always null here.
        dataSource.subscribe(InformationService.getInstance().queryPage(10, lastId, null, null),
                subscriber = new Subscriber<InformationService.InformationResult>() {
                    @Override
                    public void onCompleted() {
                        // lastId, captured when the load started, tells which indicator to stop.
                        if (lastId == null) {
                            view.onRefreshComplete();
                        } else {
                            view.onLoadMoreComplete();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are not shown to the user; they only end the refresh or
                        // load-more indicator.
                        onCompleted();
                    }

                    @Override
                    public void onNext(InformationService.InformationResult result) {
                        // Only a first page clears the list, so a refresh replaces it while later
                        // pages append.
                        if (lastId == null) {
                            items.clear();
                        }
                        items.addAll(result.getData());
                        view.showInformation(items);
                        // onCompleted is called directly, so the indicator stops as soon as the
                        // page is shown.
                        onCompleted();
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
