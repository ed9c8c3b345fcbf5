/*
 * Contract for loading welfare records as an RxJava Observable, with the requested size passed as
 * a string.
 */
package com.fenritec.android.model.query;

import com.fenritec.android.model.entity.vo.welfare.WelfareRecordVo;

import java.util.List;

public interface WelfareRecordApi {
    public rx.Observable<List<WelfareRecordVo>> fetchWelfareRecords(String size);
}
