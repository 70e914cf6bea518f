/*
 * Tests TrafficLocationHelper under Robolectric by feeding it simulated GPS fixes, with a shadow
 * Geocoder that reports a street the test picks and a StubServer backend. The checks cover the
 * traffic texts the helper hands to its listener and the location messages Im records for the
 * logged-in user. start() starts the server, logs in a user with a clock-derived uid and installs
 * the listener. fix() sets the street, pushes one location and then polls the main looper until
 * both counts reach the expected number or about three seconds pass.
 */
package com.priritor.platform.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import backend.Im;
import backend.StubServer;

import com.google.gson.Gson;
import com.veldania.priritor.module.User;
import com.veldania.priritor.utils.AppSession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = TrafficLocationHelperTest.StreetGeocoder.class)
public class TrafficLocationHelperTest {
    /** Android's geocoder, answering the street the test is at. */
    @Implements(Geocoder.class)
    public static class StreetGeocoder {
        /**
         * fix() sets this before each simulated location. It is static so the test can reach it
         * without holding the shadow instance.
         */
        static String street;

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int max) {
            Address address = new Address(Locale.US);
            address.setThoroughfare(street);
            address.setAddressLine(0, street + ", Beijing");
            return Collections.singletonList(address);
        }
    }

    /**
     * Collects every text the helper passes to its listener, in order of arrival. The tests
     * compare its toString().
     */
    private final List<String> texts = new ArrayList<String>();
    private LocationManager locationManager;
    private long uid;
    /**
     * Counts fixes so that each new location carries a later elapsed-realtime stamp.
     */
    private int fixes;
    private TrafficLocationHelper helper;

    @Before
    public void start() throws Exception {
        StubServer.start();
        // The uid is taken from the clock and used both for the session user and for reading
        // Im.locationsOf(uid).
        uid = 700000 + (System.nanoTime() % 100000);
        // Builds the user through Gson from a JSON object that has only userId.
        AppSession.getInstance().setUser(new Gson().fromJson("{\"userId\":" + uid + "}", User.class));
        Context app = RuntimeEnvironment.getApplication();
        locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        helper = new TrafficLocationHelper(app);
        helper.setTrafficInfoListener(texts::add);
    }

    private void fix(double lat, double lng, String street, int expectedTexts) throws InterruptedException {
        StreetGeocoder.street = street;
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        // Fixes are 61 s apart in elapsed realtime. The first is at 61,000,000,000 ns, the second
        // at 122,000,000,000 ns, and so on.
        location.setElapsedRealtimeNanos(++fixes * 61_000_000_000L);
        shadowOf(locationManager).simulateLocation(location);
        // Waits at most 60 × 50 ms, about 3 s, and stops early once both texts and Im messages
        // reach expectedTexts. A timeout does not fail here; the asserts after the call catch it.
        for (int i = 0; i < 60 && (texts.size() < expectedTexts || Im.locationsOf(uid).size() < expectedTexts); i++) {
            Thread.sleep(50);
            // Runs the tasks posted to the main looper, so that callbacks from other threads reach
            // texts.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void eachNewFixGivesItsStreetsTrafficAndAnImMessage() throws Exception {
        fix(39.9075, 116.3990, "Chang'an Avenue", 1);
        // This repeats the same position and street while asking for a second text. The wait
        // therefore runs its full 3 s, and the assert shows that no new text came.
        fix(39.9075, 116.3990, "Chang'an Avenue", 2);
        assertEquals(1, texts.size());
        fix(39.9150, 116.4113, "Wangfujing Street", 2);
        assertEquals("[Chang'an Avenue: smooth, 45 km/h, Wangfujing Street: congested, 15 km/h]", texts.toString());
        List<String> sent = Im.locationsOf(uid);
        assertEquals(2, sent.size());
        // Here x is the latitude, y is the longitude, and condition is the same text the listener
        // got.
        assertEquals("{\"uid\":" + uid + ",\"x\":39.915,\"y\":116.4113,\"condition\":\"Wangfujing Street: congested, 15 km/h\"}",
                sent.get(1));
    }

    @Test
    public void destroyedHelperTakesNoMoreFixes() throws Exception {
        // The helper is destroyed before any fix. The wait then runs out and the listener stays
        // silent.
        helper.destroy();
        fix(39.9075, 116.3990, "Chang'an Avenue", 1);
        assertEquals(0, texts.size());
    }

    @Test
    public void streetMissingFromDescriptionGivesEvaluation() throws Exception {
        // The geocoded street is not part of the traffic description, so the text and the Im
        // condition both hold the nearby evaluation instead.
        fix(39.9075, 116.3990, "Tiananmen Square", 1);
        assertEquals("[Traffic nearby is slow (2 roads)]", texts.toString());
        assertTrue(Im.locationsOf(uid).get(0).contains("\"condition\":\"Traffic nearby is slow (2 roads)\""));
    }
}
