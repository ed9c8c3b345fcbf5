/*
 * Reads every stored information row from the local LitePal database and emits it to subscribers
 * as a list of InformationData. One lazily created instance serves all callers through
 * getInstance. The query runs each time the returned Observable is subscribed, not when
 * fetchInformationList is called. An exception from the read or the conversion goes to the
 * subscriber's onError instead of being thrown.
 */
package com.fenritec.android.model.repository.local;

import rx.Observable;
import rx.Subscriber;

import com.fenritec.android.model.entity.InformationData;
import com.fenritec.android.model.entity.dataBase.TB_InformationData;
import com.fenritec.android.model.query.InformationListApi;

import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 功能：资讯
 * 需求：查询资讯信息列表
 */

public class InformationLocalStore implements InformationListApi {
    private static InformationLocalStore instance = null;

    private InformationLocalStore() {
    }

    public static InformationLocalStore getInstance() {
        if (instance == null) {
            instance = new InformationLocalStore();
        }
        return instance;
    }

    /**
     * 从本地数据库读取资讯信息列表
     */
    @Override
    public Observable<List<InformationData>> fetchInformationList() {
        return Observable.create(new Observable.OnSubscribe<List<InformationData>>() {
            @Override
            public void call(Subscriber<? super List<InformationData>> subscriber) {
                try {
                    // findAll has no conditions, so the whole table is loaded on every
                    // subscription before recoveryDatas converts it.
                    List<TB_InformationData> tb_informationDatas = DataSupport.findAll(TB_InformationData.class);
                    subscriber.onNext(TB_InformationData.recoveryDatas(tb_informationDatas));
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        });
    }

}
