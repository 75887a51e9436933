/*
 * Screen with no UI of its own. With GPS on it hands off to Maps at once; otherwise it waits for
 * the location-settings round trip. In both cases it finishes after opening the location.
 */
package com.lorbevo.livestreetviewmap.voicenavigationonmap.view

import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity

import com.lorbevo.livestreetviewmap.voicenavigationonmap.util.MapUtils

/**
 * Opens the user's live location in Maps, offering the location settings first when GPS is off.
 */
class LiveAc : AppCompatActivity() {

    private val LOCATION_SETTINGS_CODE = 557

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (MapUtils.isGpsEnabled(this)) {
            openLocation()
        } else {
            MapUtils.showLocationSettingDialog(this, LOCATION_SETTINGS_CODE)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result from the settings screen, even a cancel, opens the location. GPS is not
        // checked a second time.
        if (requestCode == LOCATION_SETTINGS_CODE) openLocation()
    }

    private fun openLocation() {
        MapUtils.openCurrentLocation(this)
        finish()
    }
}
