/*
 * Screen that shows a map fragment and styles the map from a raw JSON resource. The style is
 * applied only once getMapAsync delivers the GoogleMap to onMapReady.
 */
package com.lorbevo.livestreetviewmap.voicenavigationonmap.nightmao

import android.os.Bundle
import android.support.v7.app.AppCompatActivity

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapFragment
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.MapStyleOptions
import com.lorbevo.livestreetviewmap.voicenavigationonmap.R

/**
 * A Google map drawn in the night style of res/raw/night_style.json.
 */
class NightVersionMap : AppCompatActivity(), OnMapReadyCallback {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_night_map)
        (fragmentManager.findFragmentById(R.id.map) as MapFragment).getMapAsync(this)
    }

    override fun onMapReady(map: GoogleMap) {
        // Runs after the fragment's async load completes. There is no GoogleMap to style before
        // this point.
        map.setMapStyle(MapStyleOptions.loadRawResourceStyle(this, R.raw.night_style))
    }
}
