// Stand-in for the Baidu Location SDK's LocationClientOption: how a LocationClient locates
// (which platform provider, how often, in which coordinates).
package com.baidu.location;

public class LocationClientOption {

    public enum LocationMode {
        /** GPS when it is open, else the network. */
        Hight_Accuracy,
        /** The network only. */
        Battery_Saving,
        /** GPS only. */
        Device_Sensors
    }

    boolean openGps;
    LocationMode mode = LocationMode.Hight_Accuracy;
    String coorType = "gcj02";
    int scanSpan;
    // kept as given; the stand-in's BDLocation carries no address or device direction
    boolean isNeedAddress;
    boolean needDeviceDirect;
    boolean ignoreCacheException;

    public void setOpenGps(boolean open) {
        this.openGps = open;
    }

    public void setLocationMode(LocationMode mode) {
        this.mode = mode;
    }

    /** "bd09ll" gives the map's BD-09 coordinates; other types give the platform's WGS-84 as is. */
    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    /** Milliseconds between fixes; under 1000 the client gives one fix and stops. */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setIsNeedAddress(boolean need) {
        this.isNeedAddress = need;
    }

    public void setNeedDeviceDirect(boolean need) {
        this.needDeviceDirect = need;
    }

    public void SetIgnoreCacheException(boolean ignore) {
        this.ignoreCacheException = ignore;
    }
}
