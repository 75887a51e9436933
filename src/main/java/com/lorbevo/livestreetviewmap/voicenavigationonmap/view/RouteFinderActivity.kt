/*
 * Lets the user pick a source and a destination with the Places picker, shows each chosen place's
 * name, address and coordinates, and opens navigation between them. Each picker launch uses its
 * own request code. onActivityResult uses that code to decide which of the two stored places to
 * fill. Both location buttons are disabled while a picker is open and are enabled again by any
 * returning result. A banner ad is requested only when NetworkUtil reports a connection.
 */
package com.lorbevo.livestreetviewmap.voicenavigationonmap.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.widget.Toast

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import com.google.android.gms.location.places.Place
import com.google.android.gms.location.places.ui.PlacePicker
import com.lorbevo.livestreetviewmap.voicenavigationonmap.R
import com.lorbevo.livestreetviewmap.voicenavigationonmap.util.MapUtils
import com.lorbevo.livestreetviewmap.voicenavigationonmap.util.NetworkUtil
import com.vstechlab.easyfonts.EasyFonts
import kotlinx.android.synthetic.main.ac_route_finder.*

class RouteFinderActivity : AppCompatActivity() {


    // Both places stay null until a picker returns RESULT_OK, and the find-route button refuses to
    // act unless both are set.
    private var sourcePlace: Place? = null
    private var destinationPlace: Place? = null
    // 690 and 691 must stay distinct, because onActivityResult tells the source pick from the
    // destination pick only by comparing against these codes.
    private val SOURCE_PLACE_PICK_CODE = 690
    private val DESTINATION_PLACE_PICK_CODE = 691


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ac_route_finder)


        setSupportActionBar(toolbar)


        btn_source_location.setOnClickListener {
            MapUtils.openPlacePickerActivity(this, SOURCE_PLACE_PICK_CODE)

            // Both buttons are disabled, not only the one tapped, so a second picker cannot be
            // launched before the first returns.
            btn_source_location.isClickable = false
            btn_destination_location.isClickable = false
        }

        btn_destination_location.setOnClickListener {
            MapUtils.openPlacePickerActivity(this, DESTINATION_PLACE_PICK_CODE)
            btn_source_location.isClickable = false
            btn_destination_location.isClickable = false
        }

        btn_find_route.setOnClickListener {

            // Navigation starts only when both places are picked. Otherwise a toast asks for them,
            // and nothing else changes.
            if (sourcePlace != null && destinationPlace != null)
                MapUtils.openNavigationBetweenTwoPlaces(this, sourcePlace?.latLng, destinationPlace?.latLng)
            else
                Toast.makeText(this, "Select Source and destination", Toast.LENGTH_LONG).show()

        }


        val adRequest = AdRequest.Builder().build()
        // Without a connection the banner is hidden instead of requested, so it takes no space.
        if (NetworkUtil.isNetworkConnected(this)) {
            adView.loadAd(adRequest)
        } else {
            adView.visibility = View.GONE
        }

        val mInterstitialAd = InterstitialAd(this)
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id))
        mInterstitialAd.loadAd(AdRequest.Builder().build())

    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // The buttons are enabled again before the request code is checked, so any returning
        // result unlocks them, whatever its code or outcome.
        btn_source_location.isClickable = true
        btn_destination_location.isClickable = true

        if (requestCode == SOURCE_PLACE_PICK_CODE) {
            if (resultCode == Activity.RESULT_OK) {

                // A new pick replaces any earlier source, and the info view is redrawn from it.
                sourcePlace = PlacePicker.getPlace(this, data)
                showSourcePlaceInfo()

            } else if (resultCode == Activity.RESULT_CANCELED) {

                // On cancel the previously chosen place, if any, is kept.
                Toast.makeText(this, "Place not Selected", Toast.LENGTH_LONG).show()
            }
        } else if (requestCode == DESTINATION_PLACE_PICK_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                destinationPlace = PlacePicker.getPlace(this, data)
                showDestinationPlaceInfo()
            } else if (resultCode == Activity.RESULT_CANCELED) {
                Toast.makeText(this, "Place not Selected", Toast.LENGTH_LONG).show()
            }
        }
    }

    // Builds a pattern such as "%.3f" and formats with the device's default locale. For example,
    // 51.50735 with 3 digits gives "51.507".
    fun format(value: Double, digits: Int): String {
        return String.format("%." + "" + digits + "f", value)
    }


    private fun showSourcePlaceInfo() {
        tv_source_name.text = sourcePlace?.name
        tv_source_address.text = sourcePlace?.address
        // The latitude and longitude are each rounded to three decimals before being inserted into
        // the Lat/Lng label.
        tv_source_latlng.text =
                String.format(
                        "Lat:%s  Lng:%s",
                        sourcePlace?.latLng?.let { format(it.latitude, 3) }, sourcePlace?.latLng?.let { format(it.longitude, 3) }
                )
        // The typeface is applied on every refresh of the three labels, not once at creation.
        tv_source_name.setTypeface(EasyFonts.caviarDreams(this))
        tv_source_address.setTypeface(EasyFonts.caviarDreams(this))
        tv_source_latlng.setTypeface(EasyFonts.caviarDreams(this))
    }

    private fun showDestinationPlaceInfo() {
        tv_destination_name.text = destinationPlace?.name
        tv_destination_address.text = destinationPlace?.address
        tv_destination_latlng.text =
                String.format(
                        "Lat:%s  Lng:%s",
                        destinationPlace?.latLng?.let { format(it.latitude, 3) }, destinationPlace?.latLng?.let { format(it.longitude, 3) }
                )

        tv_destination_name.setTypeface(EasyFonts.caviarDreams(this))
        tv_destination_address.setTypeface(EasyFonts.caviarDreams(this))
        tv_destination_latlng.setTypeface(EasyFonts.caviarDreams(this))
    }


    companion object {
        /**
         * Opens the screen with a plain explicit intent, so both places always start out unset.
         */
        fun start(context: Context) {
            val intent = Intent(context, RouteFinderActivity::class.java)
            context.startActivity(intent)
        }
    }
}
