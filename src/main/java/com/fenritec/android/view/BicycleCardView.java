/*
 * Receives the results for one bound card: personal info, record pages and unbind, freeze and
 * unfreeze outcomes. Each operation has its own success and failure callback.
 */
package com.fenritec.android.view;

import com.fenritec.android.model.entity.vo.bicycle.BicycleBindCardBorrowStillRecord;
import com.fenritec.android.model.entity.vo.bicycle.BicycleBindCardPersonalInfo;

import java.util.List;

/**
 * One bound bicycle card: personal info, borrow records and the unbind, freeze and unfreeze operations.
 */
public interface BicycleCardView {

    void showError(String message);

    void hideProgress();

    void showToast(String message);

    void showEmpty();

    void showPersonalInfo(BicycleBindCardPersonalInfo info);

    void showPersonalInfoError();

    /**
     * Takes a first or reloaded page; appendRecords takes a further page.
     */
    void refreshRecords(List<BicycleBindCardBorrowStillRecord> records);

    void appendRecords(List<BicycleBindCardBorrowStillRecord> records);

    void showRecordsError();

    /**
     * Kept apart from showRecordsError, so a failed further page can be shown differently from a
     * failed first load.
     */
    void showLoadMoreError();

    void onUnbindSuccess();

    void onUnbindError();

    void onFreezeSuccess();

    void onFreezeError();

    void onUnfreezeSuccess();

    void onUnfreezeError();
}
