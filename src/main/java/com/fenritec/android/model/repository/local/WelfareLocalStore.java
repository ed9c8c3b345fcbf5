/*
 * Reads locally stored welfare records filtered by catalog and emits them as WelfareRecordVo
 * items. The shared instance from getInstance returns a deferred Observable, so the database query
 * runs once per subscription. Errors from the query or the conversion are delivered through
 * onError.
 */
package com.fenritec.android.model.repository.local;

import rx.Observable;
import rx.Subscriber;

import com.fenritec.android.model.entity.dataBase.TB_WelfareRecord;
import com.fenritec.android.model.entity.vo.welfare.WelfareRecordVo;
import com.fenritec.android.model.query.WelfareRecordApi;

import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 功能：公益
 * 需求：获取公益列表
 */

public class WelfareLocalStore implements WelfareRecordApi {
    private static WelfareLocalStore instance = null;

    private WelfareLocalStore() {
    }

    public static WelfareLocalStore getInstance() {
        if (instance == null) {
            instance = new WelfareLocalStore();
        }
        return instance;
    }


    /**
     * 根据分类从本地数据库读取公益信息列表
     *
     * @param catalog 类别
     */
    @Override
    public Observable<List<WelfareRecordVo>> fetchWelfareRecords(final String catalog) {
        return Observable.create(new Observable.OnSubscribe<List<WelfareRecordVo>>() {
            @Override
            public void call(Subscriber<? super List<WelfareRecordVo>> subscriber) {
                try {
                    // The catalog passes through TB_WelfareRecord.checkCatalog, the same call
                    // WelfareRepository applies when saving records, so reads and writes use
                    // matching catalog keys. The ? placeholder binds the value as a query
                    // parameter.
                    List<TB_WelfareRecord> tb_welfareRecords = DataSupport.where("catalog = ?", TB_WelfareRecord.checkCatalog(catalog)).find(TB_WelfareRecord.class);
                    subscriber.onNext(TB_WelfareRecord.recoveryDatas(tb_welfareRecords));
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        });
    }

}
