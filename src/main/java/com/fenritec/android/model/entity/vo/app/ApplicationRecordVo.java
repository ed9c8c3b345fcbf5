/*
 * Read-only wrapper around one CollectionMapVo, filled by deserialization.
 */
package com.fenritec.android.model.entity.vo.app;

/**
 * 应用记录：首页服务分组
 */
public class ApplicationRecordVo {

    private CollectionMapVo collectionMap;

    public CollectionMapVo getCollectionMap() {
        return collectionMap;
    }
}
