/*
 * Read-only page of MoFavours records plus the total page count, both filled by deserialization.
 */
package com.fenritec.android.model.entity.vo.mo;

import java.util.List;

/**
 * One page of the users who favoured a post.
 */
public class GetIDCollectionListResult {

    private int totalPage;
    private List<MoFavours> resultList;

    public int getTotalPage() {
        return totalPage;
    }

    public List<MoFavours> getResultList() {
        return resultList;
    }
}
