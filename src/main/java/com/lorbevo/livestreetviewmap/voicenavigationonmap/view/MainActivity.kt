/*
 * Builds the home screen: a two-column grid of eight menu tiles, a banner ad and an interstitial
 * shown on back press. onCreate starts the interstitial load. It pairs each name with the drawable
 * at the same index into MenuDataItem objects and hands them to BaseAdapter with MenuViewHolder.
 * onBackPressed shows the interstitial when it is ready and otherwise calls
 * ObjetiveClass.backpress directly. After an ad is closed it loads a new one and then calls
 * backpress.
 */
package com.lorbevo.livestreetviewmap.voicenavigationonmap.view

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.GridLayoutManager
import android.view.View
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import com.lorbevo.livestreetviewmap.voicenavigationonmap.R
import com.lorbevo.livestreetviewmap.voicenavigationonmap.adapter.holder.MenuViewHolder
import com.lorbevo.livestreetviewmap.voicenavigationonmap.baseadapters.BaseAdapter
import com.lorbevo.livestreetviewmap.voicenavigationonmap.model.MenuDataItem
import com.lorbevo.livestreetviewmap.voicenavigationonmap.util.ObjetiveClass
import kotlinx.android.synthetic.main.ac_main.*

class MainActivity : AppCompatActivity() {

    // Parallel to image_resource: entry i gets the icon at index i, so both arrays must keep the
    // same length and order.
    internal var menu_name = arrayOf("Live Map", "Street View", "Night Map", "Compass", "Route Finder", "Near By Places", "Voice Navigation", "Rate Map")
    internal var image_resource = intArrayOf(R.drawable.ic_live_map, R.drawable.ic_streetview, R.mipmap.ic_nightmap, R.drawable.ic_compass_new, R.drawable.ic_route, R.drawable.ic_nearby_new, R.drawable.ic_microphone, R.drawable.ic_star)

    companion object {
        // Kept in the companion object, so it is shared by all instances and replaced on each
        // onCreate.
        lateinit var mInterstitialAd: InterstitialAd
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ac_main)
        mInterstitialAd = InterstitialAd(this)
        mInterstitialAd.adUnitId = getString(R.string.interstitial_ad_unit_id)
        val adRequest = AdRequest.Builder().build()
        mInterstitialAd.loadAd(adRequest)

        recycler_view.layoutManager = GridLayoutManager(this, 2)
        val adapter = BaseAdapter(R.layout.itemview_main_recycler, MenuViewHolder::class.java)

        recycler_view.adapter = adapter
        val list = ArrayList<MenuDataItem>()
        for (i in menu_name.indices) {
            // The index doubles as the id, running from 0 for Live Map to 7 for Rate Map.
            list.add(MenuDataItem(i, image_resource[i], menu_name[i]))
        }
        adapter.setData(list)

        val mAdRequest = AdRequest.Builder().build()
        adView.loadAd(mAdRequest)
        // The banner is made visible only once an ad has loaded.
        adView.adListener = object : AdListener() {
            override fun onAdLoaded() {
                adView.visibility = View.VISIBLE
            }
        }
    }


    override fun onBackPressed() {
        if (mInterstitialAd.isLoaded) {
            mInterstitialAd.show()
        } else ObjetiveClass.backpress(this)
        // Set on every back press, replacing the previous listener. When no ad was shown,
        // backpress has already run, and the listener acts only on a later close.
        mInterstitialAd.adListener = object : AdListener() {
            override fun onAdClosed() {
                super.onAdClosed()
                val adRequest = AdRequest.Builder().build()
                mInterstitialAd.loadAd(adRequest)
                ObjetiveClass.backpress(this@MainActivity)
            }
        }
    }
}
