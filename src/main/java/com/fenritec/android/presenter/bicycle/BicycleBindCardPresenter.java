/*
 * Drives a bound bicycle card screen. setCardNumber stores the card and fetches its personal info,
 * and that response can chain into loading the first page of borrow records; loadNextPage then
 * pages forward until totalPages. Unbind, freeze and unfreeze share one OperateSubscriber, and
 * operateType tells its callbacks which action ran; a successful freeze or unfreeze reloads the
 * info without reloading records. Each request goes to the inherited dataSource with a fresh
 * subscriber kept in a field, so release() unsubscribes the latest one of each kind.
 */
package com.fenritec.android.presenter.bicycle;

import android.content.Context;

import rx.Subscriber;

import com.fenritec.android.model.entity.vo.bicycle.BicycleBindCardBorrowStillRecord;
import com.fenritec.android.model.entity.vo.bicycle.BicycleBindCardPersonalInfo;
import com.fenritec.android.model.api.BicycleApi;
import com.fenritec.android.model.error.ServerTimeoutException;
import com.fenritec.android.model.service.BicycleServiceImpl;
import com.fenritec.android.presenter.BasePresenter;
import com.fenritec.android.view.BicycleCardView;

import java.util.List;

public class BicycleBindCardPresenter extends BasePresenter {

    private BicycleCardView view;

    private BicycleApi api;

    /**
     * These hold the most recent subscriber of each request kind. A new request overwrites the
     * field, so release() and each onError reach only the latest one.
     */
    private PersonalInfoSubscriber personalInfoSubscription;
    private BorrowRecordSubscriber borrowSubscription;
    private OperateSubscriber operateSubscription;

    /**
     * Every request in this presenter is made for this card; it is null until setCardNumber runs.
     */
    private String cardNumber;

    /**
     * currentPage is 1-based, and totalPages comes from the last record page received. Starting at
     * 1 blocks paging until a response reports more pages: loadNextPage bumps currentPage to 2,
     * sees 2 > 1, steps back to 1 and shows empty.
     */
    private int totalPages = 1;
    private int currentPage = 1;
    /**
     * Tells OperateSubscriber which operation its result belongs to: 0 is unbind, 1 is freeze and
     * any other value is unfreeze. It is set just before each request, so overlapping operations
     * report under whichever started last.
     */
    private int operateType = 0;

    /**
     * PersonalInfoSubscriber.onNext reads this to decide whether the info response also loads the
     * first record page.
     */
    private boolean autoLoad = true;

    /**
     * Holds the last personal info received; isStateAbnormal reads it.
     */
    private BicycleBindCardPersonalInfo personalInfo;

    public BicycleBindCardPresenter(Context context, BicycleCardView view) {
        super(context);
        this.view = view;
        api = BicycleServiceImpl.getInstance();
    }

    @Override
    public void release() {
        if (personalInfoSubscription != null) {
            personalInfoSubscription.unsubscribe();
        }
        if (borrowSubscription != null) {
            borrowSubscription.unsubscribe();
        }
        if (operateSubscription != null) {
            operateSubscription.unsubscribe();
        }
    }

    /**
     * Passes an empty string to showError, then loads the info with autoLoad true so the first
     * record page follows it.
     */
    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
        if (view != null) {
            view.showError("");
        }
        loadPersonalInfo(true);
    }

    /**
     * The flag is stored before subscribing so this request's onNext sees it; another call before
     * the response arrives overwrites it.
     */
    private void loadPersonalInfo(boolean autoLoadRecords) {
        autoLoad = autoLoadRecords;
        dataSource.subscribe(api.getBindCardInfo(cardNumber), personalInfoSubscription = new PersonalInfoSubscriber());
    }

    /**
     * Resetting to page 1 makes BorrowRecordSubscriber.onNext replace the list instead of
     * appending to it.
     */
    public void loadFirstPage() {
        currentPage = 1;
        dataSource.subscribe(api.queryBicycleRecord(cardNumber, currentPage), borrowSubscription = new BorrowRecordSubscriber());
    }

    /**
     * Increments first and undoes the step when it passes totalPages. For example, with totalPages
     * 3 and currentPage 3, the page becomes 4, exceeds 3, goes back to 3, and the view shows empty
     * without a request.
     */
    public void loadNextPage() {
        currentPage++;
        if (currentPage > totalPages) {
            currentPage--;
            if (view != null) {
                view.hideProgress();
                view.showEmpty();
            }
        } else {
            dataSource.subscribe(api.queryBicycleRecord(cardNumber, currentPage), borrowSubscription = new BorrowRecordSubscriber());
        }
    }

    /**
     * personalInfo stays null until the first info response; until then the state counts as
     * normal. Any state text other than the exact literal below counts as abnormal.
     */
    public boolean isStateAbnormal() {
        return personalInfo != null && !personalInfo.getState().equals("正常");
    }

    public void unbind() {
        if (view != null) {
            view.showError("正在解绑...");
        }
        // operateType is set before subscribing so OperateSubscriber maps this result to the
        // unbind callbacks; freeze and unfreeze below do the same with 1 and 2.
        operateType = 0;
        dataSource.subscribe(api.unbindCard(cardNumber), operateSubscription = new OperateSubscriber());
    }

    public void freeze() {
        if (view != null) {
            view.showError("正在冻结...");
        }
        operateType = 1;
        dataSource.subscribe(api.freezeCard(cardNumber), operateSubscription = new OperateSubscriber());
    }

    public void unfreeze() {
        if (view != null) {
            view.showError("正在解冻...");
        }
        operateType = 2;
        dataSource.subscribe(api.unfreezeCard(cardNumber), operateSubscription = new OperateSubscriber());
    }

    /**
     * Stores and shows the info, starts the first record page when autoLoad is set, and then hides
     * progress.
     */
    private class PersonalInfoSubscriber extends Subscriber<BicycleBindCardPersonalInfo> {

        @Override
        public void onError(Throwable e) {
            if (personalInfoSubscription != null) {
                personalInfoSubscription.unsubscribe();
            }
            // A ServerTimeoutException gets the dedicated info error view; any other error shows
            // its message as a toast.
            if (e instanceof ServerTimeoutException) {
                if (view != null) {
                    view.showPersonalInfoError();
                }
            } else {
                view.showToast(e.getMessage());
            }
        }

        // completed
        @Override
        public void onCompleted() {
            if (view != null) {
                view.hideProgress();
            }
        }

        // next result
        @Override
        public void onNext(BicycleBindCardPersonalInfo bicycleBindCardPersonalInfo) {
            personalInfo = bicycleBindCardPersonalInfo;
            if (view != null) {
                view.showPersonalInfo(bicycleBindCardPersonalInfo);
            }
            // Only setCardNumber passes true. The reloads after freeze and unfreeze pass false, so
            // the record list stays as it is.
            if (autoLoad) {
                loadFirstPage();
            }
            // onCompleted is invoked by hand after the single value so that progress is hidden.
            onCompleted();
        }
    }

    private class BorrowRecordSubscriber extends Subscriber<BicycleServiceImpl.BorrowRecordPage> {

        @Override
        public void onError(Throwable e) {
            if (borrowSubscription != null) {
                borrowSubscription.unsubscribe();
            }
            if (e instanceof ServerTimeoutException) {
                if (view != null) {
                    // The failed page picks the error view: page 1 means the whole list failed,
                    // and a later page means only loading more failed.
                    if (1 == currentPage) {
                        view.showRecordsError();
                    } else {
                        view.showLoadMoreError();
                    }
                }
            } else {
                view.showToast(e.getMessage());
            }
            // Steps back so the next loadNextPage asks for the failed page again; a failure on
            // page 3 leaves currentPage at 2. After a failed loadFirstPage it becomes 0, and the
            // next loadNextPage requests page 1.
            currentPage--;
        }

        // completed
        @Override
        public void onCompleted() {
            if (view != null) {
                view.hideProgress();
            }
        }

        // next result
        @Override
        public void onNext(BicycleServiceImpl.BorrowRecordPage borrowRecordPage) {
            // totalPages is refreshed from every page response, and loadNextPage compares against
            // that value.
            totalPages = borrowRecordPage.getTotalPage();
            if (view != null) {
                List<BicycleBindCardBorrowStillRecord> records = borrowRecordPage.getRecords();
                // Page 1 replaces the list. A later page appends its records, and an empty later
                // page shows the empty state instead.
                if (1 == currentPage) {
                    view.refreshRecords(records);
                } else {
                    if (records.size() < 1) {
                        view.showEmpty();
                    } else {
                        view.appendRecords(records);
                    }
                }
            }
            onCompleted();
        }
    }

    private class OperateSubscriber extends Subscriber<String> {

        @Override
        public void onError(Throwable e) {
            if (operateSubscription != null) {
                operateSubscription.unsubscribe();
            }
            if (e instanceof ServerTimeoutException) {
                if (view != null) {
                    // operateType picks the error callback: 0 is unbind, 1 is freeze, and
                    // otherwise unfreeze.
                    if (operateType == 0) {
                        view.onUnbindError();
                    } else {
                        if (1 == operateType) {
                            view.onFreezeError();
                        } else {
                            view.onUnfreezeError();
                        }
                    }
                }
            } else if (view != null) {
                view.showToast(e.getMessage());
            }
        }

        // completed
        @Override
        public void onCompleted() {
            if (view != null) {
                view.hideProgress();
            }
        }

        // next result
        @Override
        public void onNext(String s) {
            if (view != null) {
                if (operateType == 0) {
                    view.onUnbindSuccess();
                } else {
                    // After a freeze or unfreeze, the info is reloaded with autoLoad false so the
                    // shown state follows the card without refetching records; unbind reloads
                    // nothing.
                    if (1 == operateType) {
                        view.onFreezeSuccess();
                        loadPersonalInfo(false);
                    } else {
                        view.onUnfreezeSuccess();
                        loadPersonalInfo(false);
                    }
                }
            }
            onCompleted();
        }
    }
}
