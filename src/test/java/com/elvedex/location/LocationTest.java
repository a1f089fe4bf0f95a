/*
 * Tests the location path built on GDLocationService. singleLocation on HyLocationService asks for
 * one fix, and the result reaches the test on the default EventBus as an HyLocation or an
 * HyLocationErrorEvent. Fixes are the last known locations set on Robolectric's shadow
 * LocationManager, and the main looper must be idled before the event arrives. Before each test
 * the GD service is stopped so a fresh client is made, and the subscriber collects every event in
 * order. The tests cover the stored last fix, a history capped at five, errors without permission
 * or fix, street fallback and start and stop.
 */
package com.elvedex.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.elvedex.location.gd.GDLocationService;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LocationTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<Object> events = new ArrayList<>();

    /**
     * An inner class, so its handlers can append to the test's events list; EventBus needs the
     * subscriber methods to be public.
     */
    public class Subscriber {
        @Subscribe
        public void onLocation(HyLocation location) {
            events.add(location);
        }

        @Subscribe
        public void onError(HyLocationErrorEvent error) {
            events.add(error);
        }
    }

    private final Subscriber subscriber = new Subscriber();

    @Before
    public void setUp() {
        // a new client bound to this test's application
        GDLocationService.getInstance().stop();
        EventBus.getDefault().register(subscriber);
    }

    @After
    public void tearDown() {
        // Unregistering keeps the default bus, which outlives the test, from delivering to this
        // test instance afterwards.
        EventBus.getDefault().unregister(subscriber);
    }

    /**
     * Sets the provider's last known location, which the service reports as its fix.
     */
    private void fix(String provider, double lat, double lng, long time) {
        Location location = new Location(provider);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setTime(time);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setLastKnownLocation(provider, location);
    }

    /**
     * Returns the newest event; callers check its type to tell a fix from an error.
     */
    private Object locate() {
        HyLocationService.getInstance().singleLocation("test");
        shadowOf(Looper.getMainLooper()).idle();
        return events.get(events.size() - 1);
    }

    @Test
    public void aFixIsStoredPostedAndKeptInAShortHistory() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        fix(LocationManager.GPS_PROVIDER, 39.9, 116.4, 1000L);
        // The network fix has the later time, 2000 against 1000.
        fix(LocationManager.NETWORK_PROVIDER, 31.2, 121.5, 2000L);
        HyLocation location = (HyLocation) locate();
        // the newer network fix wins, as GDLocationService does not ask for GPS first
        assertEquals(31.2, location.getLatitude(), 1e-9);
        assertEquals(121.5, location.getLongitude(), 1e-9);
        assertEquals(HyLocation.TypeNetWorkLocation, location.getProvider());
        HyLocationService service = HyLocationService.getInstance();
        assertSame(location, service.getLastLocation());
        assertEquals(31.2, service.getLat(), 1e-9);
        assertEquals(121.5, service.getLng(), 1e-9);
        assertEquals(location.getAddrStr(), service.getAddress());
        // The tag passed to singleLocation is kept in the static LOC_REQUEST_TAG.
        assertEquals("test", HyLocationService.LOC_REQUEST_TAG);

        // Six more requests make seven fixes in all, yet the history keeps only five, while each
        // request posted one event.
        for (int i = 0; i < 6; i++) {
            locate();
        }
        assertEquals(5, service.getHistoryLocations().size());
        assertTrue(service.hasHistoryLocation());
        assertEquals(7, events.size());
    }

    @Test
    public void noPermissionOrNoFixPostsAnErrorAndKeepsTheLastLocation() {
        // Taken before the failing requests, so the test can show they leave the stored fix
        // untouched.
        HyLocation before = HyLocationService.getInstance().getLastLocation();
        fix(LocationManager.GPS_PROVIDER, 39.9, 116.4, 1000L);
        // No permission has been granted in this test, so the request fails even though a GPS fix
        // is present.
        assertTrue(locate() instanceof HyLocationErrorEvent);

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // With coarse permission granted but the GPS fix cleared, the request still ends in an
        // error event.
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, null);
        assertTrue(locate() instanceof HyLocationErrorEvent);
        assertSame(before, HyLocationService.getInstance().getLastLocation());
    }

    @Test
    public void hyStreetFallsBackFromStreetToDistrictToCity() {
        // getHyStreet gives the street, or the district when the street is empty, or the city when
        // neither is set.
        assertEquals("中关村大街", new HyLocation.Builder().street("中关村大街").district("海淀区").city("北京市").build().getHyStreet());
        assertEquals("海淀区", new HyLocation.Builder().street("").district("海淀区").city("北京市").build().getHyStreet());
        assertEquals("北京市", new HyLocation.Builder().city("北京市").build().getHyStreet());
    }

    @Test
    public void serviceStartsAndAfterStopANewOneIsMade() {
        GDLocationService service = GDLocationService.getInstance();
        assertFalse(service.isStarted());
        service.start();
        assertTrue(service.isStarted());
        // Idling delivers the single fix, after which the service reports itself stopped.
        shadowOf(Looper.getMainLooper()).idle();
        // one fix per start
        assertFalse(service.isStarted());
        assertEquals(1, events.size());
        // Stopping right after starting, before the looper runs, posts no event, and getInstance
        // then makes a new service.
        service.start();
        service.stop();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(service.isStarted());
        assertEquals(1, events.size());
        assertNotSame(service, GDLocationService.getInstance());
    }
}
