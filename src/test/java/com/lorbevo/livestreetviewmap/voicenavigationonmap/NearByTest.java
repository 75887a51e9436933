/*
 * Robolectric tests for the nearby-places screen. Its grid must list 30 distinct labels with
 * icons, in an order that differs between launches. A row click must start a geo search in a maps
 * app, or show a toast when no app can take it. The toolbar's up button must finish the activity.
 */
package com.lorbevo.livestreetviewmap.voicenavigationonmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorbevo.livestreetviewmap.voicenavigationonmap.view.NearByAC;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NearByTest {

    /**
     * Measures and lays out the RecyclerView at 1080 by 20000 pixels so that every row is bound as
     * a child at once. Without a layout pass the grid has no children, and a short height would
     * bind only the rows that fit.
     */
    private static List<View> rows(NearByAC activity) {
        RecyclerView grid = activity.findViewById(R.id.rv_nearby);
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 20000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) rows.add(grid.getChildAt(i));
        return rows;
    }

    private static List<String> labels(List<View> rows) {
        List<String> labels = new ArrayList<>();
        for (View row : rows) labels.add(((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        return labels;
    }

    @Test
    public void gridShowsAllCategoriesShuffledAndSearchesMaps() {
        NearByAC activity = Robolectric.setupActivity(NearByAC.class);
        List<View> rows = rows(activity);
        List<String> labels = labels(rows);
        // Counts distinct labels, so 30 rows in which one name repeats would fail here.
        assertEquals(30, new HashSet<>(labels).size());
        // contains compares case by case, so the mixed-case "AtMs" must appear exactly as written.
        assertTrue(labels.contains("Hospital") && labels.contains("Bus Stop") && labels.contains("AtMs"));
        for (View row : rows) assertTrue(((ImageView) row.findViewById(R.id.iv_icon)).getDrawable() != null);
        // A freshly set-up activity must produce a different label order, so the order is chosen
        // at launch rather than fixed.
        assertNotEquals(labels, labels(rows(Robolectric.setupActivity(NearByAC.class))));

        View hospital = rows.get(labels.indexOf("Hospital"));
        hospital.performClick();
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, search.getAction());
        // The query is the row's label as shown, after a geo URI with a 0,0 centre.
        assertEquals("geo:0,0?q=Hospital", search.getDataString());

        // With checkActivities(true), Robolectric throws ActivityNotFoundException for intents
        // that no activity resolves. The second click therefore takes the screen's fallback path
        // and shows the toast instead of opening maps.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        hospital.performClick();
        assertEquals("Please install a maps application", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void toolbarBackClosesTheScreen() {
        NearByAC activity = Robolectric.setupActivity(NearByAC.class);
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // The up arrow sits in the toolbar as a child ImageButton, so clicking every ImageButton
        // child presses it.
        for (int i = 0; i < toolbar.getChildCount(); i++)
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        assertTrue(activity.isFinishing());
    }
}
