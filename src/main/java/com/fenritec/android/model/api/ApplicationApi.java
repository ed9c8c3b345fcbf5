/*
 * Declares application requests as RxJava Observables: a filtered search, a user's record lookup,
 * and saving an application for a user.
 */
package com.fenritec.android.model.api;

import rx.Observable;
import com.fenritec.android.model.entity.vo.app.ApplicationRecordVo;
import com.fenritec.android.model.entity.vo.app.SearchAppResult;

/**
 * 应用
 */

public interface ApplicationApi {

    //返回搜索的application
    Observable<SearchAppResult> searchApps(String category, String title, Integer version, Integer state, Boolean Homepage);
    //获取应用记录
    Observable<ApplicationRecordVo> getApplicationRecord(String userId);

    /**
     * Emits Void, so subscribers learn only of completion or an error.
     */
    Observable <Void> saveApplication(String userId, String applicationId);

}
