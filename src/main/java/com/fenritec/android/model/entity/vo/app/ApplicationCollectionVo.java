/*
 * Groups a named list of application metadata entries, filled and read through plain accessors
 * with no checks.
 */
package com.fenritec.android.model.entity.vo.app;

import java.util.List;

/**
 * 应用集合
 */

public class ApplicationCollectionVo {

    /**
     * Held as given and null until set.
     */
    private List<ApplicationMetaVo> metas;
    private String name;

    public List<ApplicationMetaVo> getMetas() {
        return metas;
    }

    public String getName() {
        return name;
    }

    public void setMetas(List<ApplicationMetaVo> metas) {
        this.metas = metas;
    }

    public void setName(String name) {
        this.name = name;
    }
}
