// Stand-in for the Baidu Map SDK's MKOfflineMapListener: told of changes of the offline map
// packages (type of event, and the city id or count it concerns).
package com.baidu.mapapi.map.offline;

public interface MKOfflineMapListener {

    void onGetOfflineMapState(int type, int state);
}
