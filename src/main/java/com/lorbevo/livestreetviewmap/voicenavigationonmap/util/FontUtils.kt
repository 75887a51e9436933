/*
 * Restyles the titles of navigation drawer menu items. Each title is wrapped in a SpannableString
 * with a colour span and, when a font asset path is given, a CustomTypefaceSpan. setFont walks the
 * top-level items and one level of submenus. Top-level items get the bundled font in white, and
 * submenu items only turn white.
 */
package com.lorbevo.livestreetviewmap.voicenavigationonmap.util

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.support.design.widget.NavigationView
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.MenuItem

object FontUtils {

    fun setFontToMenuItem(mi: MenuItem, context: Context, font: String, color: Int) {
        val title = mi.title
        val mNewTitle = SpannableString(title)

        // An empty path skips the typeface span and leaves only the colour change.
        if (font != "") {
            // The asset is loaded again on each call, so once per top-level item in setFont.
            val typeface = Typeface.createFromAsset(context.getAssets(), font)
            mNewTitle.setSpan(CustomTypefaceSpan("", typeface), 0, mNewTitle.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        }
        mNewTitle.setSpan(ForegroundColorSpan(color), 0, mNewTitle.length, 0)
        mi.title = mNewTitle
    }

    fun setFont(navigationView: NavigationView) {

        val menu = navigationView.menu
        val size = menu.size()

        for (i in 0 until size) {

            val mi = menu.getItem(i)

            setFontToMenuItem(mi, navigationView.context, "fonts/canaro_extra_bold.otf", Color.WHITE)

            val subMenu = mi.subMenu
            // Only one level of submenus is visited; deeper submenus keep their titles unchanged.
            if (subMenu != null && subMenu.size() > 0) {
                val subMenuSize = subMenu.size()
                for (j in 0 until subMenuSize) {
                    val subMenuItem = subMenu.getItem(j)
                    setFontToMenuItem(subMenuItem, navigationView.context, "", Color.WHITE)
                }
            }
        }
    }


}
