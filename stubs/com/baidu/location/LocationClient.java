/*
 * Stand-in for the Baidu location SDK (not served by any registry): the fix comes from Android's
 * LocationManager and the device's own provider.
 */
package com.baidu.location;

import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

public class LocationClient {
    private final LocationManager locationManager;
    private BDLocationListener listener;
    private final LocationListener updates = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (listener != null) {
                listener.onReceiveLocation(new BDLocation(location.getLatitude(), location.getLongitude()));
            }
        }
    };

    public LocationClient(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void registerLocationListener(BDLocationListener listener) {
        this.listener = listener;
    }

    /** Asks the best enabled provider for fixes, delivered on the main thread. */
    public void start() {
        String provider = locationManager.getBestProvider(new Criteria(), true);
        if (provider != null) {
            locationManager.requestLocationUpdates(provider, 1000, 0, updates, Looper.getMainLooper());
        }
    }

    public void stop() {
        locationManager.removeUpdates(updates);
    }
}
