// Stand-in for the Baidu Map SDK's MKOfflineMap: the offline city map packages kept on the
// device. The stand-in has no download server; its packages are the files
// <external storage>/BaiduMapSDK/vmp/<cityName>_<cityID>.dat, each a complete package (100 %)
// with no newer one on offer.
package com.baidu.mapapi.map.offline;

import android.os.Environment;

import java.io.File;
import java.util.ArrayList;

public class MKOfflineMap {

    private MKOfflineMapListener listener;
    private File dir;

    /**
     * Opens the package store. Without downloads the packages change only through remove(),
     * which its caller makes itself, so the listener is kept but has nothing to hear.
     */
    public boolean init(MKOfflineMapListener listener) {
        this.listener = listener;
        this.dir = new File(Environment.getExternalStorageDirectory(), "BaiduMapSDK/vmp");
        return true;
    }

    /** Every package on the device, in city id order (empty when none). */
    public ArrayList<MKOLUpdateElement> getAllUpdateInfo() {
        ArrayList<MKOLUpdateElement> list = new ArrayList<MKOLUpdateElement>();
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return list;
        }
        for (File f : files) {
            MKOLUpdateElement e = parse(f);
            if (e != null) {
                int i = 0;
                while (i < list.size() && list.get(i).cityID < e.cityID) {
                    i++;
                }
                list.add(i, e);
            }
        }
        return list;
    }

    /** Deletes the city's package; false when there is none. */
    public boolean remove(int cityID) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return false;
        }
        for (File f : files) {
            MKOLUpdateElement e = parse(f);
            if (e != null && e.cityID == cityID) {
                return f.delete();
            }
        }
        return false;
    }

    /** Closes the store. */
    public void destroy() {
        listener = null;
        dir = null;
    }

    private static MKOLUpdateElement parse(File f) {
        String name = f.getName();
        int sep = name.lastIndexOf('_');
        if (!f.isFile() || !name.endsWith(".dat") || sep <= 0) {
            return null;
        }
        try {
            MKOLUpdateElement e = new MKOLUpdateElement();
            e.cityID = Integer.parseInt(name.substring(sep + 1, name.length() - 4));
            e.cityName = name.substring(0, sep);
            e.ratio = 100;
            e.update = false;
            return e;
        } catch (NumberFormatException ex) {
            return null;
        }
    }
}
