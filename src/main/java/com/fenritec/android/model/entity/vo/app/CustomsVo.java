/*
 * Carries four free-form text items attached to an application, held by ApplicationMetaVo as its
 * customs field and exposed through plain accessors.
 */
package com.fenritec.android.model.entity.vo.app;

/**
 * 自定义信息项
 */

public class CustomsVo {

    /**
     * All four values stay raw strings; nothing here parses them as flags or numbers, so callers
     * decide how to read them.
     */
    private String adrIgnore;
    private String prepareShow;
    private String prepareStop;
    private String service;

    public String getAdrIgnore() {
        return adrIgnore;
    }

    public String getPrepareShow() {
        return prepareShow;
    }

    public String getPrepareStop() {
        return prepareStop;
    }

    public String getService() {
        return service;
    }

    public void setAdrIgnore(String adrIgnore) {
        this.adrIgnore = adrIgnore;
    }

    public void setPrepareShow(String prepareShow) {
        this.prepareShow = prepareShow;
    }

    public void setPrepareStop(String prepareStop) {
        this.prepareStop = prepareStop;
    }

    public void setService(String service) {
        this.service = service;
    }
}
