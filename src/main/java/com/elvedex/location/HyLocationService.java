/*
 * Process-wide holder of the latest location fix and a short history, and the entry point for
 * requesting a single fix from GDLocationService. A request records its tag in a static field and
 * starts the client; results arrive later through GDLocationListener, which calls setLastLocation.
 * Until that first callback, getLastLocation returns null, getLat and getLng return -1 and
 * getAddress returns "".
 */
package com.elvedex.location;

import com.elvedex.common.base.LimitedQueue;
import com.elvedex.location.gd.GDLocationService;

import java.util.LinkedList;

public class HyLocationService {


    /**
     * Bounded history of recorded fixes, created with a limit of 5.
     */
    LimitedQueue<HyLocation> mLocationList = new LimitedQueue<>(5);
    /**
     * Overwritten by every singleLocation call and set to null by the no-argument overload.
     */
    public static String LOC_REQUEST_TAG;

    private HyLocationService() {

    }

    /**
     * Double-checked locking; it relies on mInstance being volatile so a fully built instance is
     * seen.
     */
    public static HyLocationService getInstance() {
        if (mInstance == null) {
            synchronized (HyLocationService.class) {
                if (mInstance == null) {
                    mInstance = new HyLocationService();
                }
            }
        }
        return mInstance;

    }


    private volatile static HyLocationService mInstance;


    HyLocation mLastLocation;

    public void singleLocation() {
        singleLocation(null);
    }


    public void singleLocation(String tag) {
        LOC_REQUEST_TAG = tag;
        GDLocationService.getInstance().start();
    }


    public void setLastLocation(HyLocation lastLocation) {
        mLastLocation = lastLocation;
        mLocationList.add(mLastLocation);
    }


    /**
     * True only when at least two fixes are recorded, i.e. an earlier one exists besides the
     * latest.
     */
    public boolean hasHistoryLocation() {
        if (mLocationList != null && mLocationList.size() > 1) {
            return true;
        } else {
            return false;
        }
    }

    public LinkedList<HyLocation> getHistoryLocations() {
        return mLocationList;
    }

    public HyLocation getLastLocation() {
        return mLastLocation;
    }


    /**
     * -1 means no fix yet, but it cannot be told apart from a real coordinate of -1.
     */
    public double getLat() {
        if (getLastLocation() == null) {
            return -1;
        }
        return getLastLocation().getLatitude();
    }

    public double getLng() {
        if (getLastLocation() == null) {
            return -1;
        }
        return getLastLocation().getLongitude();
    }

    public String getAddress() {
        if (getLastLocation() == null) {
            return "";
        }
        // Can still be null when the fix carried no address string.
        return getLastLocation().getAddrStr();
    }


}
