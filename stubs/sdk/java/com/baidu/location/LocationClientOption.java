// Stand-in for the Baidu Location SDK: the settings of a LocationClient (only the scan span and the address flag change what the stand-in does).
package com.baidu.location;

public class LocationClientOption {

    public enum LocationMode {
        Hight_Accuracy
    }

    int scanSpan;
    boolean isNeedAddress;

    public void setLocationMode(LocationMode mode) {
    }

    /**
     * The coordinate type is ignored here, while the Baidu SDK reports its fixes in the system
     * this names.
     */
    public void setCoorType(String coorType) {
    }

    /** Milliseconds between fixes while started; below 1000 only one fix per start/request. */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setIsNeedAddress(boolean isNeedAddress) {
        this.isNeedAddress = isNeedAddress;
    }

    /**
     * Ignored here, while the Baidu SDK uses GPS for fixes only when this is set.
     */
    public void setOpenGps(boolean openGps) {
    }

    public void setLocationNotify(boolean notify) {
    }

    public void setIsNeedLocationDescribe(boolean need) {
    }

    public void setIsNeedLocationPoiList(boolean need) {
    }

    public void setIgnoreKillProcess(boolean ignore) {
    }

    public void SetIgnoreCacheException(boolean ignore) {
    }

    public void setEnableSimulateGps(boolean enable) {
    }
}
