/*
 * Read-only page of appointment history records together with the total number of pages, both
 * filled by deserialization.
 */
package com.fenritec.android.model.entity.vo.ChungYingStreet;

import java.util.List;

/**
 * One page of the appointment history. resultList may be null on an empty page.
 */
public class GetAppointHistoryResult {

    private int totalPage;
    private List<AppointHistoryVo> resultList;

    public int getTotalPage() {
        return totalPage;
    }

    public List<AppointHistoryVo> getResultList() {
        return resultList;
    }
}
