/*
 * Contract for loading the information items as an RxJava Observable that emits a list.
 */
package com.fenritec.android.model.query;

import com.fenritec.android.model.entity.InformationData;

import java.util.List;

public interface InformationListApi {
    public rx.Observable<List<InformationData>> fetchInformationList();
}
