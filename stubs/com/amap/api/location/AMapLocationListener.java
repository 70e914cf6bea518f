/*
 * Stand-in for the AMap location SDK (com.amap.api:location), whose fixes come from AMap's own
 * service, which cannot be had here: the listener a client hands each fix to.
 */
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
