/*
 * Loads moments through MoServiceImpl.getFavourMosWithCursor, twenty per request. The list lives
 * in an MOList that the view holds and passes back to loadMore. A first page creates a new MOList,
 * while a further page changes the given one in place and shows it again. Every load cancels the
 * previous subscription, and both success and failure end by stopping the matching indicator.
 */
package com.fenritec.android.presentation.presenter;

import com.fenritec.android.YtSmartApplication;
import com.fenritec.android.data.entity.MOList;
import com.fenritec.android.model.entity.vo.mo.MoData;
import com.fenritec.android.model.service.MoServiceImpl;
import com.fenritec.android.presentation.view.MOView;
import com.fenritec.android.presenter.BasePresenter;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

/**
 * Moment pages of 20. A refresh starts a new list; a further page follows the publish time of the
 * last moment held and is appended.
 */
public class MOPresenter extends BasePresenter {

    private static final int PAGE_SIZE = 20;

    private final MOView view;
    private Subscriber<List<MoData>> subscriber;

    public MOPresenter(MOView view) {
        super(YtSmartApplication.getContext());
        this.view = view;
    }

    public void loadData() {
        refresh(null);
    }

    public void refresh(MOList moList) {
        // The argument is ignored, and every refresh starts from the first page.
        load(null);
    }

    public void loadMore(MOList moList) {
        // A null or empty list has no last publish time to page from, so only the load-more
        // indicator is stopped.
        if (moList == null || moList.getMOs().isEmpty()) {
            view.hideLoadMore();
            return;
        }
        load(moList);
    }

    private void load(final MOList moList) {
        release();
        final boolean more = moList != null;
        // after is the publish time of the last held moment, or 0 for a first page. A list whose
        // last moment has publish time 1500 asks with after = 1500.
        long after = more ? moList.getMOs().get(moList.getMOs().size() - 1).getPublishTime() : 0L;
        // A further page passes false, 20 and that time, and a first page passes true, -20 and 0.
        // The fourth argument is always PAGE_SIZE and the last is null.
        dataSource.subscribe(MoServiceImpl.getInstance().getFavourMosWithCursor(!more, more ? PAGE_SIZE : -PAGE_SIZE, after, PAGE_SIZE, null),
                subscriber = new Subscriber<List<MoData>>() {
                    @Override
                    public void onCompleted() {
                        if (more) {
                            view.hideLoadMore();
                        } else {
                            view.hideRefresh();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are not shown to the user; they only stop the indicator.
                        onCompleted();
                    }

                    @Override
                    public void onNext(List<MoData> page) {
                        if (more) {
                            // The caller's list grows in place, its page number goes up by one,
                            // and totalCount becomes the list length: 20 held plus 20 fetched
                            // gives 40.
                            moList.getMOs().addAll(page);
                            moList.setCurrentPage(moList.getCurrentPage() + 1);
                            moList.setTotalCount(moList.getMOs().size());
                            view.showList(moList);
                        } else {
                            // A first page becomes a new MOList built from 0, 1, PAGE_SIZE, the
                            // number fetched and the current time, with the moments copied into a
                            // new ArrayList.
                            view.showList(new MOList(0, 1, PAGE_SIZE, page.size(), System.currentTimeMillis(), new ArrayList<>(page)));
                        }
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
