/*
 * Stand-in for the AMap location SDK (not served), the location device and service: startLocation
 * reads Android's LocationManager (last known fix of the GPS and network providers), looks up the
 * address with Android's Geocoder, and reports the result to the listener on the main looper.
 * Without a location permission or a fix it reports a non-zero error code instead.
 */
package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

public class AMapLocationClient {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;
    private boolean destroyed;

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public boolean isStarted() {
        return started;
    }

    public void startLocation() {
        if (destroyed) {
            throw new IllegalStateException("AMapLocationClient is destroyed");
        }
        started = true;
        // One startLocation call yields one report here even with onceLocation off. The AMap SDK
        // keeps reporting at the option's interval until stopLocation.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!started) {
                    return;
                }
                AMapLocation location = locate();
                if (option.onceLocation) {
                    started = false;
                }
                if (listener != null) {
                    listener.onLocationChanged(location);
                }
            }
        });
    }

    public void stopLocation() {
        started = false;
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
        destroyed = true;
    }

    /**
     * Does nothing in this stub. In the AMap SDK it ends the background location started by
     * enableBackgroundLocation and can remove its notification.
     */
    public void disableBackgroundLocation(boolean removeNotification) {
    }

    private AMapLocation locate() {
        if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return error(AMapLocation.ERROR_CODE_NO_PERMISSION);
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location gps = usable(manager.getLastKnownLocation(LocationManager.GPS_PROVIDER));
        Location network = usable(manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER));
        Location fix = gps;
        if (fix == null || (network != null && !option.gpsFirst && network.getTime() > fix.getTime())) {
            fix = network;
        }
        if (fix == null) {
            return error(AMapLocation.ERROR_CODE_NO_FIX);
        }
        AMapLocation location = new AMapLocation(fix);
        if (option.needAddress && Geocoder.isPresent()) {
            try {
                List<Address> addresses = new Geocoder(context).getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
                if (addresses != null && !addresses.isEmpty()) {
                    Address a = addresses.get(0);
                    location.setAddress(a.getCountryName(), a.getAdminArea(), a.getLocality(), a.getSubLocality(),
                            a.getThoroughfare(), a.getMaxAddressLineIndex() >= 0 ? a.getAddressLine(0) : null);
                }
            } catch (Exception e) {
                // the fix is reported without an address
            }
        }
        return location;
    }

    private Location usable(Location location) {
        if (location != null && !option.mockEnable && location.isFromMockProvider()) {
            return null;
        }
        return location;
    }

    private static AMapLocation error(int code) {
        AMapLocation location = new AMapLocation("");
        location.setErrorCode(code);
        return location;
    }
}
