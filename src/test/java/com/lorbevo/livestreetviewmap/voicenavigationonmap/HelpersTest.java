/*
 * Robolectric tests for helper code: a directions call against a local HTTP server, reverse
 * geocoding through a shadowed Geocoder, the typeface and colour spans put on a navigation menu,
 * and the MapUtils URL builders, Play-services check and search launch.
 */
package com.lorbevo.livestreetviewmap.voicenavigationonmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.support.design.widget.NavigationView;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;

import com.google.android.gms.maps.model.LatLng;
import com.lorbevo.livestreetviewmap.voicenavigationonmap.retrofit.RetrofitMaps;
import com.lorbevo.livestreetviewmap.voicenavigationonmap.routefindersernior.Example;
import com.lorbevo.livestreetviewmap.voicenavigationonmap.util.CustomTypefaceSpan;
import com.lorbevo.livestreetviewmap.voicenavigationonmap.util.FontUtils;
import com.lorbevo.livestreetviewmap.voicenavigationonmap.util.GeoCoderHelper;
import com.lorbevo.livestreetviewmap.voicenavigationonmap.util.MapUtils;
import com.lorbevo.livestreetviewmap.voicenavigationonmap.view.MainActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Locale;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

    @Test
    public void directionsCallReadsDistanceAndDuration() throws Exception {
        byte[] body = ("{\"routes\":[{\"legs\":[{\"distance\":{\"text\":\"9.8 km\",\"value\":9790},"
                + "\"duration\":{\"text\":\"21 mins\",\"value\":1260}}]}]}").getBytes(StandardCharsets.UTF_8);
        // A one-element array lets the handler lambda record the request for the test thread.
        String[] query = new String[1];
        // Port 0 lets the system pick a free port, which is read back when the base URL is built.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Records the path and query exactly as the Retrofit interface sent them.
            query[0] = exchange.getRequestURI().getPath() + "?" + exchange.getRequestURI().getQuery();
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            // The base URL ends in a slash, so the interface's relative path is appended after
            // /maps/, as the recorded path shows.
            RetrofitMaps maps = new Retrofit.Builder().baseUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/maps/")
                    .addConverterFactory(GsonConverterFactory.create()).build().create(RetrofitMaps.class);
            Example.Leg leg = maps.getDistanceDuration("metric", "31.52,74.35", "31.58,74.31", "driving")
                    .execute().body().routes.get(0).legs.get(0);
            // Pins the full path and the parameter order, key first, followed by the four
            // arguments as passed.
            assertEquals("/maps/api/directions/json?key=&units=metric&origin=31.52,74.35&destination=31.58,74.31&mode=driving", query[0]);
            assertEquals("9.8 km", leg.distance.text);
            assertEquals(9790, (int) leg.distance.value);
            assertEquals("21 mins", leg.duration.text);
            assertEquals(1260, (int) leg.duration.value);
        } finally {
            // Stopped in finally, so the port is released even when an assertion fails.
            server.stop(0);
        }
    }

    @Test
    public void reverseGeocodingGivesTheFirstAddressOrNull() throws Exception {
        LatLng point = new LatLng(31.52, 74.35);
        // Before any addresses are configured the helper returns null.
        assertNull(GeoCoderHelper.getFromLocation(RuntimeEnvironment.getApplication(), point, 2));
        Address first = new Address(Locale.US), second = new Address(Locale.US);
        first.setLocality("Lahore");
        // Reflection reaches the helper's geocoder field, and get(null) works because that field
        // is static.
        Field geocoder = GeoCoderHelper.class.getDeclaredField("geocoder");
        geocoder.setAccessible(true);
        // Two addresses are supplied, but only the first one's locality should come back.
        shadowOf((Geocoder) geocoder.get(null)).setFromLocation(Arrays.asList(first, second));
        assertEquals("Lahore", GeoCoderHelper.getFromLocation(RuntimeEnvironment.getApplication(), point, 2).getLocality());
    }

    @Test
    public void navigationMenuGetsTheBundledFontAndWhite() {
        // NavigationView is built with an activity so its themed context is available.
        NavigationView navigation = new NavigationView(Robolectric.setupActivity(MainActivity.class));
        Menu menu = navigation.getMenu();
        menu.add("Home");
        menu.addSubMenu("More").add("Share");
        // Called through INSTANCE because FontUtils is a Kotlin object.
        FontUtils.INSTANCE.setFont(navigation);
        // Both top-level items, Home and the More submenu, must get exactly one typeface span and
        // a white colour span.
        for (int i = 0; i < 2; i++) {
            Spanned title = (Spanned) menu.getItem(i).getTitle();
            assertEquals(1, title.getSpans(0, title.length(), CustomTypefaceSpan.class).length);
            assertEquals(Color.WHITE, title.getSpans(0, title.length(), ForegroundColorSpan.class)[0].getForegroundColor());
        }
        Spanned share = (Spanned) menu.getItem(1).getSubMenu().getItem(0).getTitle();
        // The item nested in the submenu gets white but no typeface span.
        assertEquals(0, share.getSpans(0, share.length(), CustomTypefaceSpan.class).length);
        assertEquals(Color.WHITE, share.getSpans(0, share.length(), ForegroundColorSpan.class)[0].getForegroundColor());
    }

    @Test
    public void mapHelpersBuildUrlsAndOfferFixes() {
        LatLng point = new LatLng(31.5, 74.3);
        // Expected URL for the point at zoom 15 and size 200x200. Both MapUtils classes must
        // produce exactly the same string.
        String staticMap = "http://maps.google.com/maps/api/staticmap?center=31.5,74.3&zoom=15&size=200x200&markers=color:red%7C31.5,74.3&key=YOUR_API_KEY";
        assertEquals(staticMap, MapUtils.getStaticMapURL(point));
        assertEquals(staticMap, com.lorbevo.livestreetviewmap.voicenavigationonmap.routefindersernior.MapUtils.getStaticMapURL(point));
        // Only the suffix is compared: zoom 13, size 300x120, the marker icon, the coordinates and
        // the passed key.
        assertTrue(MapUtils.getStaticMapCustomMarkerURL(31.5, 74.3, "k").endsWith("&zoom=13&size=300x120&markers=icon:http://assets.example/images/map_marker.png|31.5,74.3&key=k"));

        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // The check reports false here and shows a dialog rather than finishing the activity.
        assertFalse(MapUtils.checkPlayServices(activity, 9000));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(activity.isFinishing());

        // The launch goes through startActivityForResult with the caller's request code, which is
        // read back along with its extras.
        MapUtils.openAutocompleteActivity(activity, 42);
        ShadowActivity.IntentForResult search = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(42, search.requestCode);
        assertEquals(2, search.intent.getIntExtra("mode", 0));
    }
}
