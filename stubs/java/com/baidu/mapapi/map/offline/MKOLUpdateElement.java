// Stand-in for the Baidu Map SDK's MKOLUpdateElement: one city's offline map package on the
// device.
package com.baidu.mapapi.map.offline;

public class MKOLUpdateElement {

    public int cityID;
    public String cityName;
    /** How much of the package is on the device, in percent. */
    public int ratio;
    /** True when a newer package is on offer. */
    public boolean update;
}
