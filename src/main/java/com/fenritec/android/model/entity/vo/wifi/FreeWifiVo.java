/*
 * Plain data holder for one free Wi-Fi entry: an id, name, SSID, category and geo point, each with
 * a getter and setter that do no checks, so any field may be null.
 */
package com.fenritec.android.model.entity.vo.wifi;

import com.fenritec.android.model.entity.vo.base.CategoryVo;
import com.fenritec.android.model.entity.vo.base.ESGeoPointVo;

public class FreeWifiVo {
    private CategoryVo category;
    private String id;
    /**
     * Holds the point as an ESGeoPointVo, which lets this object deserialize straight from a
     * geo-point response.
     */
    private ESGeoPointVo location;
    private String name;
    private String ssid;

    public CategoryVo getCategory() {
        return category;
    }

    public String getId() {
        return id;
    }

    public ESGeoPointVo getLocation() {
        return location;
    }

    public String getName() {
        return name;
    }

    public String getSsid() {
        return ssid;
    }

    public void setCategory(CategoryVo category) {
        this.category = category;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLocation(ESGeoPointVo location) {
        this.location = location;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }
}
