/*
 * Lets the user choose a navigation destination in one of two ways: a place picker or speech
 * recognition. Each way starts another activity with its own request code. onActivityResult uses
 * that code to decide what to do with the result. A picked place's coordinates are passed straight
 * to map navigation, while spoken candidate phrases replace the contents of the match list.
 * onCreate also wires the buttons, sets up the list and loads a banner and an interstitial ad.
 */
package com.lorbevo.livestreetviewmap.voicenavigationonmap.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.speech.RecognizerIntent
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.AppCompatImageButton
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.View
import android.widget.Toast

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.InterstitialAd
import com.google.android.gms.location.places.ui.PlacePicker
import com.google.android.gms.maps.model.LatLng
import com.lorbevo.livestreetviewmap.voicenavigationonmap.R
import com.lorbevo.livestreetviewmap.voicenavigationonmap.adapter.holder.MatcherItemHolder
import com.lorbevo.livestreetviewmap.voicenavigationonmap.baseadapters.BaseAdapter
import com.lorbevo.livestreetviewmap.voicenavigationonmap.util.CommonUtils
import com.lorbevo.livestreetviewmap.voicenavigationonmap.util.MapUtils
import com.lorbevo.livestreetviewmap.voicenavigationonmap.util.NetworkUtil

class VoiceAc : AppCompatActivity(), View.OnClickListener {


    /**
     * Stays null until onCreate builds it, so the result handler reaches it through a safe call.
     */
    internal var mAdapter: BaseAdapter<String, MatcherItemHolder>? = null
    /**
     * Set only when the place picker returns successfully.
     */
    private var mLatLong: LatLng? = null
    /**
     * The two request codes must differ, since onActivityResult tells the picker result from the
     * recognizer result only by this number.
     */
    private val PLACE_PICKER_CODE = 555
    private val RECOGNIZER_CODE = 556


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ac_voice_navigation)
        setSupportActionBar(findViewById(R.id.toolbar))

        findViewById<AppCompatImageButton>(R.id.btn_mic).setOnClickListener(this)
        // This button has its own lambda, so onClick only ever sees the mic button.
        findViewById<View>(R.id.btn_pick_place).setOnClickListener { MapUtils.openPlacePickerActivity(this, PLACE_PICKER_CODE) }

        mAdapter = BaseAdapter(R.layout.li_matches, MatcherItemHolder::class.java)

        // The list is vertical and not reversed, so the first match appears at the top.
        findViewById<RecyclerView>(R.id.rv_match_list).layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)

        findViewById<RecyclerView>(R.id.rv_match_list).adapter = mAdapter


        var adRequest = AdRequest.Builder().build()
        // Without a connection the banner is made invisible rather than gone, so it still takes up
        // its layout space.
        if(NetworkUtil.isNetworkConnected(this))
           findViewById<AdView>(R.id.adView).loadAd(adRequest)
            else
           findViewById<AdView>(R.id.adView).visibility =View.INVISIBLE


        // The interstitial is created and loaded with the unit id from string resources each time
        // onCreate runs.
        var mInterstitialAd = InterstitialAd(this)
        mInterstitialAd.adUnitId = getString(R.string.interstitial_ad_unit_id)


        mInterstitialAd.loadAd(AdRequest.Builder().build())


        mInterstitialAd.adListener = object : AdListener() {
            override fun onAdLoaded() {
                super.onAdLoaded()
            }
        }


    }


    override fun onClick(v: View?) {
        // The check compares the clicked view's id with the mic button's id looked up again from
        // the layout.
        if (v?.id == findViewById<AppCompatImageButton>(R.id.btn_mic).id) {
            // If the recognizer cannot be started, the exception becomes a long toast instead of a
            // crash.
            try {
                CommonUtils.startRecognizeIntent(this, "Where you want to go!\nSpeak Now!", 5, RECOGNIZER_CODE)
            } catch (e: Exception) {
                Toast.makeText(this, "your device isn't compatible for this functionality", Toast.LENGTH_LONG).show()
            }

        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == PLACE_PICKER_CODE) {

            if (resultCode == RESULT_OK) {
                val place = PlacePicker.getPlace(this, data)
                mLatLong = place.latLng

                MapUtils.openNavigationMaps(this, place.latLng)

            } else if (resultCode == PlacePicker.RESULT_ERROR)
                Toast.makeText(this, "Error occured", Toast.LENGTH_LONG).show()

        } else if (requestCode == RECOGNIZER_CODE) {
            // resultCode is not checked here, so an absent intent or extra just leaves matches
            // null and the list unchanged.
            var matches = data?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
            Log.d("this ->", "matches: ")
            if (matches != null) {
              // The whole candidate list replaces the adapter's data rather than being appended.
              mAdapter?.data = matches
                for (match in matches) {
                    Log.d("this ->", match)

                }
            }
        }
    }


    companion object {
        fun start(context: Context) {
            // An explicit intent with no extras or flags is built here, so callers only need a
            // Context.
            val startIntent = Intent(context, VoiceAc::class.java)
            context.startActivity(startIntent)
        }
    }
}
