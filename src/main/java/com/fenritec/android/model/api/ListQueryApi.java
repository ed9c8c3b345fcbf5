package com.fenritec.android.model.api;

import c.a_2;
import com.fenritec.android.model.service.InformationService;

public interface ListQueryApi {

    /**
     * All four parameters are boxed Integers, so each may be null.
     */
    a_2<InformationService.InformationResult> queryPage(Integer stepindex, Integer pagesize, Integer categoryId, Integer recomend);
}
