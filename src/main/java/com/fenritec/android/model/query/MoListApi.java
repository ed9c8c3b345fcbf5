/*
 * Contract for loading MoData entries as an RxJava Observable of lists.
 */
package com.fenritec.android.model.query;

import com.fenritec.android.model.entity.vo.mo.MoData;

import java.util.List;

public interface MoListApi {
    public rx.Observable<List<MoData>> fetchMoList();
}
