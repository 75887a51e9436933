/*
 * Shows a grid of nearby-place categories, two columns wide, and loads a banner ad that is
 * revealed only after it loads. onCreate builds the list once through generateDataList and hands
 * it to AdapterNear. Each ListItems pairs a Constants key with an icon resource and a display
 * label. Back navigation runs through onBackPressed both from the toolbar click listener and from
 * the home menu item, and other activities open this screen through the companion start helper.
 */
package com.lorbevo.livestreetviewmap.voicenavigationonmap.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.GridLayoutManager
import android.view.MenuItem
import android.view.View

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import com.lorbevo.livestreetviewmap.voicenavigationonmap.R
import com.lorbevo.livestreetviewmap.voicenavigationonmap.adapter.AdapterNear
import com.lorbevo.livestreetviewmap.voicenavigationonmap.model.ListItems
import com.lorbevo.livestreetviewmap.voicenavigationonmap.util.Constants
import kotlinx.android.synthetic.main.ac_nearby.*

import java.util.Collections

class NearByAC : AppCompatActivity() {

    /**
     * Created in onCreate before the RecyclerView is given it, so it stays null only until the
     * first layout pass is set up.
     */
    internal var mAdapterNear: AdapterNear? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ac_nearby)

        // The toolbar's navigation icon is wired directly here, so it works even if the home
        // option item never reaches onOptionsItemSelected.
        toolbar.setNavigationOnClickListener { onBackPressed() }

        setSupportActionBar(toolbar)
        mAdapterNear = AdapterNear()

        // Vertical grid with two columns, not reversed: thirty categories fill fifteen rows.
        val glm = GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false)
        rv_nearby.setLayoutManager(glm)
        rv_nearby.setAdapter(mAdapterNear)

        // The adapter receives the already shuffled list, so the grid order differs each time the
        // activity is created, including after a configuration change.
        val items = generateDataList()
        mAdapterNear?.setData(items)

        val adRequest = AdRequest.Builder().build()
        adView1.loadAd(adRequest)
        // The listener only reveals the banner after a successful load, so a failed request leaves
        // it in whatever visibility the layout gives it.
        adView1.setAdListener(object :AdListener(){
            override fun onAdLoaded() {
                adView1.setVisibility(View.VISIBLE)
            }
        })

        val mInterstitialAd = InterstitialAd(this)
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id))
        mInterstitialAd.loadAd(AdRequest.Builder().build())

        val listener = object : AdListener() {
            override fun onAdLoaded() {
                super.onAdLoaded()
            }
        }
        mInterstitialAd.setAdListener(listener)

    }

    /**
     * Builds the thirty category entries in a fixed sequence and then shuffles them in place. The
     * list is typed as Any so it can be passed straight to the adapter's setData. Icons come from
     * both mipmap and drawable resources.
     */
    private fun generateDataList(): ArrayList<Any> {

        val list = ArrayList<Any>()
        list.add(ListItems(Constants.ATMS, R.mipmap.ic_atm, "AtMs"))
        list.add(ListItems(Constants.HOSPITAL, R.mipmap.hospital, "Hospital"))
        list.add(ListItems(Constants.HOTELS, R.mipmap.ic_hotel, "Hotels"))
        list.add(ListItems(Constants.SCHOOLS, R.drawable.school, "Schools"))
        list.add(ListItems(Constants.BANKS, R.drawable.bank, "Banks"))
        list.add(ListItems(Constants.MOSQUES, R.drawable.mosque, "Mosques"))
        list.add(ListItems(Constants.AIRPORTS, R.drawable.airport, "Airports"))
        list.add(ListItems(Constants.POST_OFFICES, R.drawable.post_office, "Post Office"))
        list.add(ListItems(Constants.PARKS, R.drawable.park, "Parks"))
        list.add(ListItems(Constants.UNIVERSITY, R.drawable.university, "University"))
        list.add(ListItems(Constants.FIRE_STATION, R.drawable.fire_station, "Fire Station"))
        list.add(ListItems(Constants.BAKERY, R.mipmap.ic_bakery, "Bakery"))
        list.add(ListItems(Constants.CAFE, R.drawable.cafe, "Cafe"))
        list.add(ListItems(Constants.POLICE_STATION, R.drawable.police_station, "Police Station"))
        list.add(ListItems(Constants.BEAUTY_SALON, R.drawable.salon, "Beauty Salon"))
        list.add(ListItems(Constants.SERVICE_STATION, R.drawable.car_wash, "Service Station"))
        list.add(ListItems(Constants.CHURCH, R.drawable.church, "Church"))
        list.add(ListItems(Constants.CLOTHING_STORE, R.drawable.clothes, "Clothing Store"))
        list.add(ListItems(Constants.PHARMACY, R.drawable.pharmacy, "Pharmacy"))
        list.add(ListItems(Constants.DENTIST, R.mipmap.ic_dentist, "Dentist"))
        list.add(ListItems(Constants.DOCTOR, R.mipmap.ic_doctor, "Doctor"))
        list.add(ListItems(Constants.GAS_STATION, R.drawable.gas_station, "Gas Station"))
        list.add(ListItems(Constants.JEWELRY_STORE, R.mipmap.jewelry, "Jewelry Store"))
        list.add(ListItems(Constants.PET_STORE, R.mipmap.pet, "Pet Store"))
        list.add(ListItems(Constants.SHOE_STORE, R.mipmap.shoes_store, "Shoe Store"))
        list.add(ListItems(Constants.SHOPPING_MALL, R.drawable.shopping_cart, "Shopping Mall"))
        list.add(ListItems(Constants.SUBWAY_STATION, R.drawable.train, "Subway Station"))
        list.add(ListItems(Constants.ZOO, R.mipmap.ic_zoo, "Zoo"))
        list.add(ListItems(Constants.STADIUM, R.mipmap.ic_stadium, "Stadium"))
        list.add(ListItems(Constants.BUS_STOP, R.mipmap.ic_busstop, "Bus Stop"))

        // Uses Collections.shuffle's default random source, so no seed ties one launch's order to
        // the next.
        Collections.shuffle(list)

        return list

    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.getItemId()) {

            // Handles the action-bar home button the same way as the toolbar navigation click, and
            // returns true so the event is consumed.
            android.R.id.home -> {
                onBackPressed()
                return true
            }
        }
        // Every other item falls through to the default handling.
        return super.onOptionsItemSelected(item)
    }

    companion object {

        /**
         * Starts this activity with a plain explicit intent and no extras, so the screen needs no
         * input from the caller.
         */
        fun start(context: Context) {
            val intent = Intent(context, NearByAC::class.java)
            context.startActivity(intent)
        }
    }
}
