/*
 * Declares one paged query for information items, filtered by category id and the recomend flag.
 */
package com.fenritec.android.model.api;

import rx.Observable;
import com.fenritec.android.model.service.InformationService;

public interface ListQueryApi {

    Observable<InformationService.InformationResult> queryPage(Integer stepindex, Integer pagesize, Integer categoryId, Integer recomend);
}
