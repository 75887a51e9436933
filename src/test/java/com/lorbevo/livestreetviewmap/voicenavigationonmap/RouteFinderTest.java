/*
 * Robolectric tests for the route screen. Source and destination are chosen by feeding picker
 * results back to the activity, and each is shown as name, address and rounded coordinates. The
 * route button toasts until both points exist, then opens a maps URL with both points. The tests
 * also check that a cancelled pick keeps the old place and that the ad banner is hidden without a
 * network.
 */
package com.lorbevo.livestreetviewmap.voicenavigationonmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.lorbevo.livestreetviewmap.voicenavigationonmap.view.RouteFinderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RouteFinderTest {

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Clicks one pick button and checks that both pick buttons are disabled while the picker is
     * out. It then delivers result and place through receiveResult and checks that both buttons
     * are clickable again.
     */
    private static void pick(RouteFinderActivity activity, int button, int result, Intent place) {
        ShadowActivity shadow = shadowOf(activity);
        activity.findViewById(button).performClick();
        assertFalse(activity.findViewById(R.id.btn_source_location).isClickable());
        assertFalse(activity.findViewById(R.id.btn_destination_location).isClickable());
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, result, place);
        assertTrue(activity.findViewById(R.id.btn_source_location).isClickable());
        assertTrue(activity.findViewById(R.id.btn_destination_location).isClickable());
    }

    /**
     * Builds an Intent in the shape the PlacePicker stub reads back: extras name and address, and
     * a LatLng Parcelable under latLng.
     */
    private static Intent place(String name, String address, double lat, double lng) {
        return new Intent().putExtra("name", name).putExtra("address", address).putExtra("latLng", new LatLng(lat, lng));
    }

    @Test
    public void pickedPlacesAreShownAndRouteOpensMaps() {
        RouteFinderActivity activity = Robolectric.setupActivity(RouteFinderActivity.class);
        activity.findViewById(R.id.btn_find_route).performClick();
        assertEquals("Select Source and destination", ShadowToast.getTextOfLatestToast());

        pick(activity, R.id.btn_source_location, Activity.RESULT_OK, place("Badshahi Mosque", "Walled City, Lahore", 31.5204, 74.3580));
        assertEquals("Badshahi Mosque", text(activity, R.id.tv_source_name));
        assertEquals("Walled City, Lahore", text(activity, R.id.tv_source_address));
        // Shown to three decimals with two spaces between the parts: 31.5204 gives 31.520 and
        // 74.3580 gives 74.358.
        assertEquals("Lat:31.520  Lng:74.358", text(activity, R.id.tv_source_latlng));
        activity.findViewById(R.id.btn_find_route).performClick();
        // Only a source is set, so the route button still toasts.
        assertEquals("Select Source and destination", ShadowToast.getTextOfLatestToast());

        pick(activity, R.id.btn_destination_location, Activity.RESULT_OK, place("Lahore Fort", "Fort Road, Lahore", 31.5880, 74.3106));
        assertEquals("Lahore Fort", text(activity, R.id.tv_destination_name));
        // Rounded, not cut: 74.3106 shows as 74.311.
        assertEquals("Lat:31.588  Lng:74.311", text(activity, R.id.tv_destination_latlng));

        activity.findViewById(R.id.btn_find_route).performClick();
        // The URL uses six decimals, so 74.3106 becomes 74.310600. trim drops any whitespace
        // around the built string.
        assertEquals("http://maps.google.com/maps?saddr=31.520400,74.358000&daddr=31.588000,74.310600",
                shadowOf(activity).getNextStartedActivity().getDataString().trim());

        // A cancelled pick with null data must toast and keep the earlier destination. pick still
        // requires both buttons to be clickable again afterwards.
        pick(activity, R.id.btn_destination_location, Activity.RESULT_CANCELED, null);
        assertEquals("Place not Selected", ShadowToast.getTextOfLatestToast());
        assertEquals("Lahore Fort", text(activity, R.id.tv_destination_name));
    }

    @Test
    public void bannerIsGoneOffline() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The first launch runs with Robolectric's default network, so the banner is shown.
        assertEquals(View.VISIBLE, Robolectric.setupActivity(RouteFinderActivity.class).findViewById(R.id.adView).getVisibility());
        // A null active network makes the next launched activity see itself as offline.
        shadowOf(manager).setActiveNetworkInfo(null);
        assertEquals(View.GONE, Robolectric.setupActivity(RouteFinderActivity.class).findViewById(R.id.adView).getVisibility());
    }
}
