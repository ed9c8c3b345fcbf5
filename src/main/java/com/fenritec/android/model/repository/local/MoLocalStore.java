/*
 * Loads all stored MO rows from the local LitePal database and emits them as MoData through an
 * Observable. A single lazily created instance is shared through getInstance. Nothing is read
 * until a subscriber attaches, and each subscription repeats the full-table query.
 */
package com.fenritec.android.model.repository.local;

import rx.Observable;
import rx.Subscriber;

import com.fenritec.android.model.entity.dataBase.mo.TB_MoData_All;
import com.fenritec.android.model.entity.vo.mo.MoData;
import com.fenritec.android.model.query.MoListApi;

import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 功能：MO信息模块
 * 需求：查询MO信息列表
 */

public class MoLocalStore implements MoListApi {
    private static MoLocalStore instance = null;

    private MoLocalStore() {
    }

    public static MoLocalStore getInstance() {
        if (instance == null) {
            instance = new MoLocalStore();
        }
        return instance;
    }

    /**
     * 从本地数据库读取MO信息列表
     */
    @Override
    public Observable<List<MoData>> fetchMoList() {
        return Observable.create(new Observable.OnSubscribe<List<MoData>>() {
            @Override
            public void call(Subscriber<? super List<MoData>> subscriber) {
                try {
                    // Any failure while querying or converting with TB_MoData_All.recoveryDatas is
                    // caught below and delivered through onError.
                    List<TB_MoData_All> data = DataSupport.findAll(TB_MoData_All.class);
                    subscriber.onNext(TB_MoData_All.recoveryDatas(data));
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        });
    }


}
