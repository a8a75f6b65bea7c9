// Stand-in for the Baidu Location SDK's LocationClient, handing on to the platform: start() asks
// the platform LocationManager for updates (GPS_PROVIDER when the option opens GPS) and gives each
// fix, in the option's coordinates, to the registered BDLocationListeners on the main thread;
// while no fix can come (no permission, no provider, the provider off) it reports a failed location,
// again every scan span, as the SDK does; stop() removes the updates. Under Robolectric a test supplies fixes through the shadow of the
// platform LocationManager.
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;

import java.util.ArrayList;
import java.util.List;

public final class LocationClient {

    private final Context context;
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private LocationClientOption option = new LocationClientOption();
    private LocationManager manager;
    private boolean started;

    private final LocationListener platformListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            deliver(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    private final Handler handler = new Handler(Looper.getMainLooper());

    private String provider;
    private boolean refused;   // the platform refused the request

    // a failed location while no fix can come (request refused, or the provider off)
    private final Runnable failure = new Runnable() {
        @Override
        public void run() {
            if (!started || (!refused && manager.isProviderEnabled(provider))) {
                return;
            }
            if (option.scanSpan < 1000) {
                stop();
            } else {
                handler.postDelayed(this, option.scanSpan);
            }
            hand(new BDLocation(Double.MIN_VALUE, Double.MIN_VALUE, 0f, 0f, System.currentTimeMillis()));
        }
    };

    public LocationClient(Context context) {
        this.context = context;
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /** Takes effect at the next start(). */
    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        refused = false;
        provider = option.mode == LocationClientOption.LocationMode.Battery_Saving
                || (option.mode == LocationClientOption.LocationMode.Hight_Accuracy && !option.openGps)
                ? LocationManager.NETWORK_PROVIDER : LocationManager.GPS_PROVIDER;
        long interval = option.scanSpan >= 1000 ? option.scanSpan : 0;
        try {
            manager.requestLocationUpdates(provider, interval, 0f, platformListener, Looper.getMainLooper());
        } catch (SecurityException | IllegalArgumentException e) {
            refused = true;   // no permission or no such provider
        }
        // the SDK answers a location it cannot get with a failed one, again every scan span
        handler.post(failure);
    }

    public void stop() {
        if (!started) {
            return;
        }
        started = false;
        handler.removeCallbacks(failure);
        manager.removeUpdates(platformListener);
    }

    private void deliver(Location fix) {
        if (!started) {
            return;
        }
        if (option.scanSpan < 1000) {
            stop();   // a single fix was asked for
        }
        double lat = fix.getLatitude();
        double lng = fix.getLongitude();
        if ("bd09ll".equalsIgnoreCase(option.coorType)) {
            LatLng bd = new CoordinateConverter().from(CoordinateConverter.CoordType.GPS)
                    .coord(new LatLng(lat, lng)).convert();
            lat = bd.latitude;
            lng = bd.longitude;
        }
        hand(new BDLocation(lat, lng, fix.getAccuracy(), fix.getSpeed() * 3.6f, fix.getTime()));
    }

    private void hand(BDLocation location) {
        // a listener may stop the client or register another while it is told
        for (BDLocationListener l : new ArrayList<BDLocationListener>(listeners)) {
            l.onReceiveLocation(location);
        }
    }
}
