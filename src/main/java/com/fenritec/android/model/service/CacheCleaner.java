/*
 * Clears local caches while serving as the UnreadCountApi source: on subscription it wipes three
 * database tables and Glide's disk cache, then emits 0 as the count.
 */
package com.fenritec.android.model.service;

import rx.Observable;
import rx.Subscriber;

import com.bumptech.glide.Glide;
import com.fenritec.android.YtSmartApplication;
import com.fenritec.android.model.api.UnreadCountApi;
import com.fenritec.android.model.entity.dataBase.TB_InformationData;
import com.fenritec.android.model.entity.dataBase.TB_WelfareRecord;
import com.fenritec.android.model.entity.dataBase.mo.TB_MoData_All;

public class CacheCleaner implements UnreadCountApi {

    @Override
    public Observable<Integer> getUnreadCount() {
        return Observable.create(new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(Subscriber<? super Integer> subscriber) {

                // 清除缓存都写在这里。
                TB_WelfareRecord.clean();
                TB_InformationData.clean();
                TB_MoData_All.clean();
                // Glide requires disk cache clearing off the main thread, so subscribers must
                // subscribe on a background scheduler; this call runs on the subscribing thread.
                Glide.get(YtSmartApplication.getContext()).clearDiskCache();

                subscriber.onNext(0);
            }
        });
    }

}
