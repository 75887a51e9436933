/*
 * Robolectric tests for the compass screens. The selection screen's two buttons start each
 * compass. Both compass screens register for sensors on resume, show the heading worked out from
 * simulated readings, and unregister on pause. The map variant then also gets its map fragment
 * checked.
 */
package com.lorbevo.livestreetviewmap.voicenavigationonmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.MapFragment;
import com.lorbevo.livestreetviewmap.voicenavigationonmap.compass.CompassActivty;
import com.lorbevo.livestreetviewmap.voicenavigationonmap.compass.CompassMap;
import com.lorbevo.livestreetviewmap.voicenavigationonmap.compass.CompassSelection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

@RunWith(RobolectricTestRunner.class)
public class CompassTest {

    @Test
    public void selectionOpensBothCompasses() {
        CompassSelection activity = Robolectric.setupActivity(CompassSelection.class);
        // The banner ad view starts hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.adviewCompassMain).getVisibility());
        activity.findViewById(R.id.compass).performClick();
        // Reading the next started activity takes it off the queue, so the second click's intent
        // is the one read next.
        assertEquals(CompassActivty.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.mapcompass).performClick();
        assertEquals(CompassMap.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** Feeds a flat device's gravity and a magnetic field, then checks needle and degrees. */
    private static void heading(CompassActivty activity, ShadowSensorManager sensors, float mx, float my, int degrees) {
        SensorManager manager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        // Gravity along +z only, as for a device lying flat and face up.
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)).setValues(new float[]{0f, 0f, 9.81f}).build());
        // With flat gravity the azimuth is atan2 of the field's y and x parts after the cross
        // products. A field of (0, 22) gives 0; a field of (-22, 0) gives π/2, which is 90 degrees
        // and a needle rotation of -90.
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(manager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)).setValues(new float[]{mx, my, -40f}).build());
        assertEquals(degrees + "°", ((TextView) activity.findViewById(R.id.tv_degrees)).getText().toString());
        assertEquals(-degrees, activity.findViewById(R.id.iv_needle).getRotation(), 0.01f);
    }

    private static void turnNorthThenEast(Class<? extends CompassActivty> screen) {
        ActivityController<? extends CompassActivty> controller = Robolectric.buildActivity(screen);
        CompassActivty activity = controller.get();
        SensorManager manager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        ShadowSensorManager sensors = shadowOf(manager);
        for (int type : new int[]{Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_MAGNETIC_FIELD})
            sensors.addSensor(ShadowSensor.newInstance(type));
        // The sensors are added before setup, so the onResume lookup finds them and registers.
        controller.setup();
        // This proves registration happened in onResume.
        assertTrue(sensors.hasListener(activity));

        heading(activity, sensors, 0f, 22f, 0);
        heading(activity, sensors, -22f, 0f, 90);

        // Pausing must remove the listener again.
        controller.pause();
        assertFalse(sensors.hasListener(activity));
    }

    @Test
    public void compassFollowsTheSensors() {
        turnNorthThenEast(CompassActivty.class);
    }

    @Test
    public void mapCompassShowsTheSameHeadingOverAMap() {
        turnNorthThenEast(CompassMap.class);
        // A second, freshly set-up instance is used to check the map fragment from the map layout.
        CompassMap map = Robolectric.setupActivity(CompassMap.class);
        assertNotNull((MapFragment) map.getFragmentManager().findFragmentById(R.id.map));
    }
}
