package com.fenritec.android.model.query;

import com.fenritec.android.model.entity.vo.mo.MoData;

import java.util.List;

public interface MoListApi {
    /**
     * Returns the whole mo list; the call takes no paging or filter arguments.
     */
    public c.a_2<List<MoData>> fetchMoList();
}
