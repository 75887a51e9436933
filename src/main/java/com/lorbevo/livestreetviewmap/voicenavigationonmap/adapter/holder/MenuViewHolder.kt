/*
 * Fills a menu row with an icon, a name and a font, and on tap sends the user to the screen picked
 * by the row's position. Click decides whether to show MainActivity's shared interstitial ad
 * first, and Selections maps the position to a screen or to the store page. When the ad is shown,
 * the screen opens only from the ad's close callback, which then requests a fresh ad. The listener
 * is replaced on every click, so the close callback uses the position of the last row tapped.
 */
package com.lorbevo.livestreetviewmap.voicenavigationonmap.adapter.holder

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.lorbevo.livestreetviewmap.voicenavigationonmap.R
import com.lorbevo.livestreetviewmap.voicenavigationonmap.adapter.BaseItemHolder
import com.lorbevo.livestreetviewmap.voicenavigationonmap.compass.CompassSelection
import com.lorbevo.livestreetviewmap.voicenavigationonmap.model.MenuDataItem
import com.lorbevo.livestreetviewmap.voicenavigationonmap.nightmao.NightVersionMap
import com.lorbevo.livestreetviewmap.voicenavigationonmap.view.LiveAc
import com.lorbevo.livestreetviewmap.voicenavigationonmap.view.MainActivity
import com.lorbevo.livestreetviewmap.voicenavigationonmap.view.NearByAC
import com.lorbevo.livestreetviewmap.voicenavigationonmap.view.RouteFinderActivity
import com.lorbevo.livestreetviewmap.voicenavigationonmap.view.StreetAc
import com.lorbevo.livestreetviewmap.voicenavigationonmap.view.UrlUtils
import com.lorbevo.livestreetviewmap.voicenavigationonmap.view.VoiceAc
import com.vstechlab.easyfonts.EasyFonts

class MenuViewHolder(itemView :View) :BaseItemHolder<MenuDataItem>(itemView){



    val image : ImageView
    val txt : TextView

    init {
        image=itemView.findViewById(R.id.btn_livemap)
        txt =itemView.findViewById(R.id.btn_txt)
    }

    override fun bindData(value: MenuDataItem?, position: Int, size: Int) {
        super.bindData(value, position, size)
        image.setImageResource(mObject.drawableResId)
        txt.text =mObject.name
        txt.typeface= EasyFonts.caviarDreams(itemView.context)

        itemView.setOnClickListener {
            // The position is the one captured when this row was bound, not one read at tap time.
            Click(position)

        }
    }

    // Show Ad Before Click
    fun Click(position: Int){
        if (MainActivity.mInterstitialAd.isLoaded) {
            // Only positions 0 to 4 wait for the ad; 5 and above open at once even when an ad is
            // ready.
            if (position in 0..4){
                MainActivity.mInterstitialAd.show()}
            else{Selections(position)}
        } else {
            Selections(position)
        }

        // This is set after show() on purpose, because onAdClosed fires later, when the user
        // dismisses the ad. It is also set when no ad was shown, so it stays ready for the next
        // one.
        MainActivity.mInterstitialAd.adListener = object : AdListener() {
            override fun onAdClosed() {
                super.onAdClosed()
                Selections(position)
                // Until this new request finishes loading, isLoaded is false, and taps open
                // screens directly with no ad.
                MainActivity.mInterstitialAd.loadAd(AdRequest.Builder().build())
            }
        }
    }

    // This is Main Selection Position
    fun Selections(position: Int){
        // Positions with no branch here, such as 8 or a negative value, do nothing.
        when (position) {
            0 -> {
                itemView.context.startActivity(Intent(itemView.context,LiveAc::class.java))
            }
            1 -> {
                itemView.context.startActivity(Intent(itemView.context,StreetAc::class.java))
            }
            2 -> {
                itemView.context.startActivity(Intent(itemView.context,NightVersionMap::class.java))
            }
            3 -> {
                itemView.context.startActivity(Intent(itemView.context,CompassSelection::class.java))
            }
            4 -> {
                itemView.context.startActivity(Intent(itemView.context,RouteFinderActivity::class.java))
            }
            5->{
                itemView.context.startActivity(Intent(itemView.context,NearByAC::class.java))
            }
            6 -> {
                itemView.context.startActivity(Intent(itemView.context,VoiceAc::class.java))
            }

            7 -> {
                // The store link is built from this app's own package name, so it points at this
                // app's listing whatever the package is.
                UrlUtils.openUrl(itemView.context, "https://play.google.com/store/apps/details?id=" + itemView.context.applicationContext.packageName)
            }
        }
    }
}
