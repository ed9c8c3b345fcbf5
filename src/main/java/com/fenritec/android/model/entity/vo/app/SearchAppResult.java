/*
 * Read-only wrapper holding the list of matching application entries, filled by deserialization.
 */
package com.fenritec.android.model.entity.vo.app;

import java.util.List;

/**
 * 应用搜索结果。resultList may be null when nothing matches.
 */
public class SearchAppResult {

    private List<ApplicationMetaVo> resultList;

    public List<ApplicationMetaVo> getResultList() {
        return resultList;
    }
}
