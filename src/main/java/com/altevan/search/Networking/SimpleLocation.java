package com.altevan.search.Networking;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

/**
 * The device's last known position, as the requests send it. Reads 0 when no provider knows a
 * position or the location permission is not granted.
 */
public class SimpleLocation {

    private LocationManager locationManager;

    public SimpleLocation(Context context) {
        locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    public double getLatitude() {
        Location location = getLastKnownLocation();
        return location == null ? 0 : location.getLatitude();
    }

    public double getLongitude() {
        Location location = getLastKnownLocation();
        return location == null ? 0 : location.getLongitude();
    }

    /**
     * The newest fix of all providers.
     */
    private Location getLastKnownLocation() {
        Location best = null;
        try {
            for (String provider : locationManager.getProviders(true)) {
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
        } catch (SecurityException e) {
            return null;
        }
        return best;
    }
}
