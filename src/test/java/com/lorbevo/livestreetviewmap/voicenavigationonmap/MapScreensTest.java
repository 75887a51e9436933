/*
 * Robolectric tests for the map screens. The live map opens the current location directly with GPS
 * on, or after the settings dialog with GPS off. Street View starts a streetview URI only when the
 * Maps package is installed, and the night map has its fragment and a non-empty style array.
 */
package com.lorbevo.livestreetviewmap.voicenavigationonmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.lorbevo.livestreetviewmap.voicenavigationonmap.nightmao.NightVersionMap;
import com.lorbevo.livestreetviewmap.voicenavigationonmap.view.LiveAc;
import com.lorbevo.livestreetviewmap.voicenavigationonmap.view.StreetAc;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Scanner;

@RunWith(RobolectricTestRunner.class)
public class MapScreensTest {

    /**
     * The URI expected whenever the live map opens the current location.
     */
    static final String CURRENT = "http://maps.google.com/maps?q=Current+Location&iwloc=A&hl=es";

    /**
     * Sets the shadow GPS provider state so LiveAc's GPS check takes the chosen branch.
     */
    private static void gps(boolean on) {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, on);
    }

    @Test
    public void liveMapOpensTheCurrentLocation() {
        gps(true);
        LiveAc activity = Robolectric.setupActivity(LiveAc.class);
        assertEquals(CURRENT, shadowOf(activity).getNextStartedActivity().getDataString());
        // The screen finishes right after handing off.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void liveMapWithGpsOffOffersTheSettingsFirst() {
        gps(false);
        LiveAc activity = Robolectric.setupActivity(LiveAc.class);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The title is read from the support AlertDialog's title view.
        assertEquals("GPS not enabled", ((TextView) dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity shadow = shadowOf(activity);
        // The positive button starts the location settings for a result.
        Intent settings = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.getAction());
        // Even a cancelled settings result goes on to open the current location.
        shadow.receiveResult(settings, Activity.RESULT_CANCELED, null);
        assertEquals(CURRENT, shadow.getNextStartedActivity().getDataString());
    }

    private static Intent pickInStreetView(StreetAc activity) {
        ShadowActivity shadow = shadowOf(activity);
        // Returns the picker's own intent with a latLng extra carrying the place, then reads
        // whatever was started next.
        shadow.receiveResult(shadow.getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("latLng", new LatLng(48.8584, 2.2945)));
        return shadow.getNextStartedActivity();
    }

    @Test
    public void streetViewShowsThePickedPlaceInMaps() {
        // Without Maps installed, nothing is started and the toast appears instead.
        assertEquals(null, pickInStreetView(Robolectric.setupActivity(StreetAc.class)));
        assertEquals("Google Maps is not installed", ShadowToast.getTextOfLatestToast());

        PackageInfo maps = new PackageInfo();
        maps.packageName = "com.google.android.apps.maps";
        // Installing the Maps package lets the Street View request go through.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(maps);
        Intent view = pickInStreetView(Robolectric.setupActivity(StreetAc.class));
        // The coordinates go in the cbll parameter as latitude,longitude, and the intent is aimed
        // at the Maps package.
        assertEquals("google.streetview:cbll=48.8584,2.2945", view.getDataString());
        assertEquals("com.google.android.apps.maps", view.getPackage());
    }

    @Test
    public void nightMapHasAMapAndItsStyle() throws Exception {
        NightVersionMap activity = Robolectric.setupActivity(NightVersionMap.class);
        assertNotNull((MapFragment) activity.getFragmentManager().findFragmentById(R.id.map));
        assertNotNull(MapStyleOptions.loadRawResourceStyle(activity, R.raw.night_style));
        // The \A delimiter makes the scanner return the whole resource as one token.
        String style = new Scanner(activity.getResources().openRawResource(R.raw.night_style)).useDelimiter("\\A").next();
        // The style must parse as a JSON array with at least one entry.
        assertTrue(new JSONArray(style).length() > 0);
    }
}
