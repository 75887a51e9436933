/*
 * Compass screen. It keeps the latest accelerometer and magnetic-field readings, combines them
 * into a rotation matrix, and turns the matrix's azimuth into a needle angle and a degree label.
 * Subclasses change only the layout through layoutId, so any layout they supply must contain
 * iv_needle and tv_degrees.
 */
package com.lorbevo.livestreetviewmap.voicenavigationonmap.compass

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.widget.ImageView
import android.widget.TextView

import com.lorbevo.livestreetviewmap.voicenavigationonmap.R

/**
 * Heading from the accelerometer and the magnetic field: the needle turns by it and the degrees
 * are shown. Listens only while resumed.
 */
open class CompassActivty : AppCompatActivity(), SensorEventListener {

    /**
     * Read in onCreate through the property getter, so an override in a subclass is the layout
     * that gets inflated.
     */
    open val layoutId = R.layout.activity_compass

    /**
     * Set in onCreate, and used by onResume and onPause, which always run after it.
     */
    private lateinit var sensorManager: SensorManager
    /**
     * Both readings stay null until their sensor first reports, and they keep their last value
     * between events.
     */
    private var gravity: FloatArray? = null
    private var geomagnetic: FloatArray? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutId)
        sensorManager = getSystemService(SENSOR_SERVICE) as SensorManager
    }

    override fun onResume() {
        super.onResume()
        // A sensor the device lacks is skipped. Without both sensors the heading is never drawn.
        for (type in intArrayOf(Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_MAGNETIC_FIELD)) {
            sensorManager.getDefaultSensor(type)?.let {
                sensorManager.registerListener(this, it, SensorManager.SENSOR_DELAY_UI)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // One call unregisters this listener from both sensors.
        sensorManager.unregisterListener(this)
    }

    override fun onSensorChanged(event: SensorEvent) {
        when (event.sensor.type) {
            // The values are copied because the event's array may be reused by the framework after
            // this callback returns.
            Sensor.TYPE_ACCELEROMETER -> gravity = event.values.clone()
            Sensor.TYPE_MAGNETIC_FIELD -> geomagnetic = event.values.clone()
        }
        val rotation = FloatArray(9)
        // Nothing is drawn until both sensors have reported, or while getRotationMatrix cannot
        // build a matrix from the readings.
        if (gravity == null || geomagnetic == null ||
                !SensorManager.getRotationMatrix(rotation, null, gravity, geomagnetic)) return
        val orientation = FloatArray(3)
        SensorManager.getOrientation(rotation, orientation)
        // The azimuth comes back in radians between -π and π. For example, -π/2 rounds to -90,
        // then (−90+360)%360 = 270, while 0 gives 360%360 = 0.
        val azimuth = (Math.round(Math.toDegrees(orientation[0].toDouble())) + 360) % 360
        // The needle turns opposite to the heading: a heading of 90 sets a rotation of -90.
        findViewById<ImageView>(R.id.iv_needle).rotation = -azimuth.toFloat()
        findViewById<TextView>(R.id.tv_degrees).text = "$azimuth°"
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
    }
}
