// Stand-in for the Baidu panorama SDK's AppDataEngine (the native panorama data engine), a plain
// one with no panorama data behind it: panoramas stand on a grid of 10 map units, each
// described as {"ID":"<pid>","IID":"<iid>","X":x,"Y":y} with x, y its grid point, pid
// "P<x>_<y>" and iid (its indoor id) "I<x>_<y>". A query by location answers the panorama of the
// grid cell holding the point; a query by pid or iid answers that panorama, or null for an id not
// of this form.
package com.baidu.pplatform.comjni.map.dataengine;

public class AppDataEngine {

    private static final int CELL = 10;
    private static int lastHandle;

    private int handle;

    /** Opens the engine; returns its handle (never 0, the SDK's "failed"). */
    public int Create() {
        synchronized (AppDataEngine.class) {
            handle = ++lastHandle;
        }
        return handle;
    }

    public String getPanoramaByLocation(double x, double y) {
        return describe((long) Math.floor(x / CELL) * CELL, (long) Math.floor(y / CELL) * CELL);
    }

    public String getPanoramaByLocation(int x, int y) {
        return getPanoramaByLocation((double) x, (double) y);
    }

    public String getPanoramaByPId(String pid) {
        return byId(pid, 'P');
    }

    public String getPanoramaByIId(String iid) {
        return byId(iid, 'I');
    }

    private String byId(String id, char kind) {
        if (handle == 0 || id == null || id.length() < 4 || id.charAt(0) != kind) {
            return null;
        }
        int sep = id.indexOf('_', 2);
        try {
            long x = Long.parseLong(id.substring(1, sep));
            long y = Long.parseLong(id.substring(sep + 1));
            if (x % CELL != 0 || y % CELL != 0) {
                return null;
            }
            return describe(x, y);
        } catch (RuntimeException e) {   // no separator or not numbers
            return null;
        }
    }

    private String describe(long x, long y) {
        if (handle == 0) {
            return null;   // not created
        }
        return "{\"ID\":\"P" + x + "_" + y + "\",\"IID\":\"I" + x + "_" + y + "\",\"X\":" + x + ",\"Y\":" + y + "}";
    }
}
