/*
 * Read-only page of companion records plus the total page count; resultList is null if the reply
 * has none.
 */
package com.fenritec.android.model.entity.vo.ChungYingStreet;

import java.util.List;

/**
 * One page of the user's saved companions (link men).
 */
public class LinkManListResult {

    private int totalPage;
    private List<CompanionVo> resultList;

    public int getTotalPage() {
        return totalPage;
    }

    public List<CompanionVo> getResultList() {
        return resultList;
    }
}
