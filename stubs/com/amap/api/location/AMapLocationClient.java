/*
 * Stand-in for the AMap location SDK (com.amap.api:location), whose fixes come from AMap's own
 * service, which cannot be had here. It takes fixes from Android's LocationManager (GPS provider,
 * at the option's interval, on the main thread) and their street and address from Android's
 * Geocoder, and hands each to the listener as an AMapLocation.
 */
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import java.util.List;

public class AMapLocationClient {
    private final Context context;
    private final LocationManager locationManager;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;

    private final LocationListener fixListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            String street = "";
            String address = "";
            if (option.needAddress) {
                try {
                    List<Address> found = new Geocoder(context).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                    if (found != null && !found.isEmpty()) {
                        Address a = found.get(0);
                        street = a.getThoroughfare() == null ? "" : a.getThoroughfare();
                        address = a.getAddressLine(0) == null ? "" : a.getAddressLine(0);
                    }
                } catch (Exception e) {
                    // No geocoder answer: the fix goes on without an address.
                }
            }
            if (listener != null) {
                // AMap also hands the listener failed fixes that carry an error code; this stub
                // only ever passes on real fixes.
                listener.onLocationChanged(new AMapLocation(location, street, address));
            }
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
        if (started) {
            startLocation();
        }
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        started = true;
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, option.interval, 0, fixListener, Looper.getMainLooper());
    }

    public void onDestroy() {
        started = false;
        locationManager.removeUpdates(fixListener);
    }
}
