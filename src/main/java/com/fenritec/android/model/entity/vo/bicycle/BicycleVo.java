/*
 * Describes one bicycle point: an identifier, a name and a location, distance and duration both as
 * numbers and as display text, and two counts held as strings.
 */
package com.fenritec.android.model.entity.vo.bicycle;

import com.fenritec.android.model.entity.vo.base.ESGeoPointVo;

public class BicycleVo {
    /**
     * The int value and distanceText are set separately, and nothing keeps them in agreement; the
     * same holds for duration and durationText.
     */
    private int distance;
    private String distanceText;
    private int duration;
    private String durationText;
    /**
     * Counts are strings, so compare or add them only after parsing.
     */
    private String emptyCount;
    private String id;
    /**
     * Stored by reference: setLocation keeps the caller's object, so later changes to it show
     * through here, unlike ESGeoPointVo.copy, which builds a new one.
     */
    private ESGeoPointVo location;
    private String name;
    private String pcCount;

    public int getDistance() {
        return distance;
    }
    public String getDistanceText() {
        return distanceText;
    }
    public int getDuration() {
        return duration;
    }
    public String getDurationText() {
        return durationText;
    }
    public String getEmptyCount() {
        return emptyCount;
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
    public String getPcCount() {
        return pcCount;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }
    public void setDistanceText(String distanceText) {
        this.distanceText = distanceText;
    }
    public void setDuration(int duration) {
        this.duration = duration;
    }
    public void setDurationText(String durationText) {
        this.durationText = durationText;
    }
    public void setEmptyCount(String emptyCount) {
        this.emptyCount = emptyCount;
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
    public void setPcCount(String pcCount) {
        this.pcCount = pcCount;
    }
}
