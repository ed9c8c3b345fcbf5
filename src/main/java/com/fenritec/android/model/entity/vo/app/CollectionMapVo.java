/*
 * Groups application collections into three separate lists, govs, hots and lifes, each holding
 * named ApplicationCollectionVo entries set and read through plain accessors.
 */
package com.fenritec.android.model.entity.vo.app;

import java.util.List;

/**
 * 应用集合地图
 */

public class CollectionMapVo {

    /**
     * Each list is stored by reference and stays null until its setter runs.
     */
    private List<ApplicationCollectionVo> govs;
    private List<ApplicationCollectionVo> hots;
    private List<ApplicationCollectionVo> lifes;

    public List<ApplicationCollectionVo> getGovs() {
        return govs;
    }

    public List<ApplicationCollectionVo> getHots() {
        return hots;
    }

    public List<ApplicationCollectionVo> getLifes() {
        return lifes;
    }

    public void setGovs(List<ApplicationCollectionVo> govs) {
        this.govs = govs;
    }

    public void setHots(List<ApplicationCollectionVo> hots) {
        this.hots = hots;
    }

    public void setLifes(List<ApplicationCollectionVo> lifes) {
        this.lifes = lifes;
    }
}
