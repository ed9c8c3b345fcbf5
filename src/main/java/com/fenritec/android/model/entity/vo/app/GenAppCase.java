/*
 * Converts a list of ApplicationMetaVo into TB_ApplicationMeta rows that share one catalog type
 * and name.
 */
package com.fenritec.android.model.entity.vo.app;

import com.fenritec.android.model.entity.dataBase.app.TB_ApplicationMeta;

import java.util.ArrayList;
import java.util.List;

public class GenAppCase {
    private List<TB_ApplicationMeta> apps;

    public GenAppCase() {}
    /**
     * Keeps the input order. An empty list gives an empty apps list, and a null list throws
     * NullPointerException in the loop. The no-argument constructor leaves apps null.
     */
    public GenAppCase(int catalogType, String catalogName, List<ApplicationMetaVo> applicationMetaVos) {
        this.apps = new ArrayList<>();
        for (ApplicationMetaVo appMeta : applicationMetaVos) {
            this.apps.add(new TB_ApplicationMeta(catalogType, catalogName, appMeta));
        }
    }

    public List<TB_ApplicationMeta> getApps() {
        return apps;
    }

    public void setApps(List<TB_ApplicationMeta> apps) {
        this.apps = apps;
    }

}
