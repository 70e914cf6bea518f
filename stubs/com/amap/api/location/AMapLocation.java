/*
 * Stand-in for the AMap location SDK (com.amap.api:location): a fix from Android's LocationManager
 * with the street and address Android's Geocoder gives for it ("" when it knows none).
 */
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    private final String street;
    private final String address;

    AMapLocation(Location location, String street, String address) {
        super(location);
        this.street = street;
        this.address = address;
    }

    public String getStreet() {
        return street;
    }

    public String getAddress() {
        return address;
    }
}
