// Stand-in for the Baidu Map SDK's SDKInitializer: keeps the application context that the map
// classes (BitmapDescriptorFactory) load their resources through.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    private static Context context;

    private SDKInitializer() {
    }

    /** Must be called with the application context before a map or a bitmap descriptor is made. */
    public static void initialize(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }

    /** The context given to initialize(), or null before it (used by the map stand-in). */
    public static Context getContext() {
        return context;
    }
}
