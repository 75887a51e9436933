/*
 * Screen that launches the place picker when created and finishes after the result. It turns the
 * picked place's coordinates into a Street View request.
 */
package com.lorbevo.livestreetviewmap.voicenavigationonmap.view

import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.widget.Toast

import com.google.android.gms.location.places.ui.PlacePicker
import com.lorbevo.livestreetviewmap.voicenavigationonmap.util.MapUtils

/**
 * Lets the user pick a place, then shows its Street View in Maps.
 */
class StreetAc : AppCompatActivity() {

    private val PLACE_PICKER_CODE = 558

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MapUtils.openPlacePickerActivity(this, PLACE_PICKER_CODE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick, or any other request code, skips straight to finish.
        if (requestCode == PLACE_PICKER_CODE && resultCode == RESULT_OK) {
            val latLng = PlacePicker.getPlace(this, data).latLng
            // A false result, as when the Maps app is not installed, shows a toast instead.
            if (!MapUtils.openStreetView(this, latLng.latitude, latLng.longitude))
                Toast.makeText(this, "Google Maps is not installed", Toast.LENGTH_LONG).show()
        }
        finish()
    }
}
