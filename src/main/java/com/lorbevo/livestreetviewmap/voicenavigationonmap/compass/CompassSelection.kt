/*
 * Shows a screen with two buttons, one opening the plain compass (CompassActivty) and one opening
 * the map compass (CompassMap). On create, a banner ad is requested and made visible once it
 * loads, and one interstitial is requested. A tap shows the interstitial if it has loaded, and the
 * target screen then opens from the ad's close callback; otherwise the screen opens at once. Each
 * button replaces the interstitial's listener, so the ad that closes opens the screen of the last
 * button pressed.
 */
package com.lorbevo.livestreetviewmap.voicenavigationonmap.compass

import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.AppCompatButton
import android.view.View

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.InterstitialAd
import com.lorbevo.livestreetviewmap.voicenavigationonmap.R

class CompassSelection : AppCompatActivity() {
    /**
     * Assigned in onCreate before the listener that reads it is attached.
     */
    internal lateinit var mAdView : AdView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_compass_selection)




        mAdView = findViewById(R.id.adviewCompassMain)
        val adRequest = AdRequest.Builder().build()
        mAdView.loadAd(adRequest)
        mAdView.adListener = object : AdListener() {
            override fun onAdLoaded() {
                // Only a GONE banner is switched on; a banner left INVISIBLE by the layout stays
                // hidden.
                if (mAdView.visibility == View.GONE) {
                    mAdView.visibility = View.VISIBLE
                }
            }
        }


        // A local value captured by both click listeners; this activity makes no further request
        // after this one.
        val mInterstitialAd = InterstitialAd(this)
        mInterstitialAd.adUnitId = getString(R.string.interstitial_ad_unit_id)
        mInterstitialAd.loadAd(AdRequest.Builder().build())


        findViewById<AppCompatButton>(R.id.compass).setOnClickListener(object : View.OnClickListener {
            override fun onClick(it: View?) {
                if(mInterstitialAd.isLoaded){
                    mInterstitialAd.show()
                }
                else{
                    startActivity(Intent(this@CompassSelection,CompassActivty::class.java))
                }
                // Set after show() because onAdClosed only fires later, when the user closes the
                // ad.
                mInterstitialAd.adListener = object : AdListener() {
                    override fun onAdClosed() {
                        super.onAdClosed()
                        startActivity(Intent(this@CompassSelection,CompassActivty::class.java))
                    }
                }

            }
        })
        findViewById<AppCompatButton>(R.id.mapcompass).setOnClickListener(object : View.OnClickListener {
            override fun onClick(it: View?) {
                if(mInterstitialAd.isLoaded){

                    mInterstitialAd.show()
                }
                else{
                    startActivity(Intent(this@CompassSelection,CompassMap::class.java))
                }

                // Mirrors the compass button, but the close callback opens CompassMap.
                mInterstitialAd.adListener = object : AdListener() {
                    override fun onAdClosed() {
                        super.onAdClosed()
                        startActivity(Intent(this@CompassSelection,CompassMap::class.java))
                    }
                }


            }
        })


    }


}
