/*
 * Robolectric tests for the launcher screen. It is the package's launch activity and shows eight
 * labelled tiles in a two-column grid with the banner hidden. Each tile starts its screen or the
 * store page, and pressing back shows an exit dialog whose buttons go home, stay, or open the
 * store.
 */
package com.lorbevo.livestreetviewmap.voicenavigationonmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorbevo.livestreetviewmap.voicenavigationonmap.compass.CompassSelection;
import com.lorbevo.livestreetviewmap.voicenavigationonmap.nightmao.NightVersionMap;
import com.lorbevo.livestreetviewmap.voicenavigationonmap.view.LiveAc;
import com.lorbevo.livestreetviewmap.voicenavigationonmap.view.MainActivity;
import com.lorbevo.livestreetviewmap.voicenavigationonmap.view.NearByAC;
import com.lorbevo.livestreetviewmap.voicenavigationonmap.view.RouteFinderActivity;
import com.lorbevo.livestreetviewmap.voicenavigationonmap.view.StreetAc;
import com.lorbevo.livestreetviewmap.voicenavigationonmap.view.VoiceAc;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

    /**
     * The store page for this package, expected from both the Rate tile and the dialog's neutral
     * button.
     */
    static final String STORE = "https://play.google.com/store/apps/details?id=" + "com.lorbevo.livestreetviewmap.voicenavigationonmap";

    private static RecyclerView tiles(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // An exact size is measured and laid out so the RecyclerView creates its children. 4000
        // pixels is tall enough for all eight tiles to be attached.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    private static MainActivity start() {
        // Resolved through the manifest, which proves MainActivity is the entry the launcher
        // starts.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.lorbevo.livestreetviewmap.voicenavigationonmap");
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        // setup drives the activity through create, start and resume before the tiles are read.
        return Robolectric.buildActivity(MainActivity.class, launch).setup().get();
    }

    @Test
    public void startsFromLauncher() {
        MainActivity activity = start();
        RecyclerView list = tiles(activity);
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View tile = list.getChildAt(i);
            labels.add(((TextView) tile.findViewById(R.id.btn_txt)).getText().toString());
            // Every tile must also have its icon drawable set.
            assertNotNull(((ImageView) tile.findViewById(R.id.btn_livemap)).getDrawable());
        }
        // Prints the labels to the test output as a visual check of the grid order.
        System.out.println("Main menu tiles, two columns: " + labels);
        assertEquals(Arrays.asList("Live Map", "Street View", "Night Map", "Compass", "Route Finder",
                "Near By Places", "Voice Navigation", "Rate Map"), labels);
        assertEquals(2, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        assertEquals(View.GONE, activity.findViewById(R.id.adView).getVisibility());
        // The static interstitial must use the ad unit id from resources.
        assertEquals(activity.getString(R.string.interstitial_ad_unit_id), MainActivity.mInterstitialAd.getAdUnitId());
    }

    @Test
    public void tilesOpenTheirScreensAndRateOpensTheStore() {
        MainActivity activity = start();
        RecyclerView list = tiles(activity);
        Class<?>[] screens = {LiveAc.class, StreetAc.class, NightVersionMap.class, CompassSelection.class,
                RouteFinderActivity.class, NearByAC.class, VoiceAc.class};
        // Tile order matches the screens array. Each next-started read takes that intent off the
        // queue, so every click is checked on its own.
        for (int i = 0; i < screens.length; i++) {
            list.getChildAt(i).performClick();
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
        // Index 7 is the Rate Map tile, which opens the store page with ACTION_VIEW instead of a
        // screen.
        list.getChildAt(7).performClick();
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(STORE, rate.getDataString());
    }

    private static AlertDialog backDialog(MainActivity activity) {
        // Each back press shows a new dialog, and getLatestDialog returns that one.
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog's custom content includes the ad container.
        assertNotNull(dialog.findViewById(R.id.ad_backpress));
        return (AlertDialog) dialog;
    }

    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Idling the main looper lets work posted by the click run before the assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void backShowsTheExitDialog() {
        MainActivity activity = start();

        // The positive button sends the user to the home screen.
        press(backDialog(activity), DialogInterface.BUTTON_POSITIVE);
        assertTrue(shadowOf(activity).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));

        AlertDialog dialog = backDialog(activity);
        // The negative button only dismisses; nothing is started.
        press(dialog, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        press(backDialog(activity), DialogInterface.BUTTON_NEUTRAL);
        assertEquals(STORE, shadowOf(activity).getNextStartedActivity().getDataString());

        // Cancelling the dialog behaves like the positive button and goes home.
        backDialog(activity).cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(activity).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
    }
}
