// Stand-in for the Baidu Location SDK's BDLocationListener: receives each location fix of a
// LocationClient.
package com.baidu.location;

public interface BDLocationListener {

    void onReceiveLocation(BDLocation location);
}
