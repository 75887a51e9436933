/*
 * Robolectric tests for the voice screen. The mic button must start speech recognition with a
 * fixed prompt, at most five results and the free-form model. The recognised phrases fill a list
 * whose rows open a maps search. A device with no recogniser gets a toast. A place from the picker
 * starts driving navigation, and an error result or a missing maps app gets a toast instead.
 */
package com.lorbevo.livestreetviewmap.voicenavigationonmap;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.location.places.ui.PlacePicker;
import com.google.android.gms.maps.model.LatLng;
import com.lorbevo.livestreetviewmap.voicenavigationonmap.view.VoiceAc;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class VoiceTest {

    /**
     * Presses the mic and checks the recognizer request, then sends heard back as the result list.
     * It lays the RecyclerView out at 1080 by 2000 so its rows exist as children.
     */
    private static RecyclerView matches(VoiceAc activity, String... heard) {
        ShadowActivity shadow = shadowOf(activity);
        activity.findViewById(R.id.btn_mic).performClick();
        ShadowActivity.IntentForResult request = shadow.getNextStartedActivityForResult();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, request.intent.getAction());
        assertEquals("Where you want to go!\nSpeak Now!", request.intent.getStringExtra(RecognizerIntent.EXTRA_PROMPT));
        assertEquals(5, request.intent.getIntExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 0));
        assertEquals(RecognizerIntent.LANGUAGE_MODEL_FREE_FORM, request.intent.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL));
        shadow.receiveResult(request.intent, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList(heard))));
        RecyclerView list = activity.findViewById(R.id.rv_match_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);
        return list;
    }

    private static String text(RecyclerView list, int row) {
        // Uses the child index as the row index, which holds only while every row fits the
        // laid-out height.
        return ((TextView) list.getChildAt(row).findViewById(R.id.tv_name)).getText().toString();
    }

    @Test
    public void spokenMatchesAreListedAndOpenMaps() {
        VoiceAc activity = Robolectric.setupActivity(VoiceAc.class);
        // A one-phrase search runs first, so the later check proves that the second result
        // replaces the list. Two rows remain, not three.
        matches(activity, "Paris");
        RecyclerView list = matches(activity, "New York", "Lahore Fort");
        assertEquals(2, list.getChildCount());
        assertEquals("Lahore Fort", text(list, 1));

        list.getChildAt(0).performClick();
        // The space in the phrase becomes a plus sign in q. The iwloc=A and hl=es parameters
        // follow as fixed text.
        assertEquals("http://maps.google.com/maps?q=New+York&iwloc=A&hl=es",
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void deviceWithoutRecognizerGetsAToast() {
        VoiceAc activity = Robolectric.setupActivity(VoiceAc.class);
        // Makes the recognizer intent unresolvable, so starting it throws and the screen falls
        // back to the toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        activity.findViewById(R.id.btn_mic).performClick();
        assertEquals("your device isn't compatible for this functionality", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pickedPlaceStartsNavigation() {
        VoiceAc activity = Robolectric.setupActivity(VoiceAc.class);
        ShadowActivity shadow = shadowOf(activity);
        activity.findViewById(R.id.btn_pick_place).performClick();
        Intent picker = shadow.getNextStartedActivityForResult().intent;
        shadow.receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("latLng", new LatLng(31.5, 74.3)));
        // The coordinates are written as plain doubles, 31.5 and 74.3, not padded to six decimals
        // as on the route screen. mode=d follows.
        assertEquals("google.navigation:q=31.5,74.3&mode=d", shadow.getNextStartedActivity().getDataString());

        activity.findViewById(R.id.btn_pick_place).performClick();
        // PlacePicker.RESULT_ERROR is 2 in the stub, and the data is null.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, PlacePicker.RESULT_ERROR, null);
        assertEquals("Error occured", ShadowToast.getTextOfLatestToast());

        // With no maps app to navigate, the user is told instead of the app crashing.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // Resends the earlier picker result now that intents must resolve, so the navigation
        // intent finds no handler.
        shadow.receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("latLng", new LatLng(31.5, 74.3)));
        assertEquals("Please install a maps application", ShadowToast.getTextOfLatestToast());
    }
}
