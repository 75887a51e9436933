/*
 * Binds one nearby-place category to a menu row. The item's icon resource and label fill the row's
 * two views, and tapping the row passes the same label to MapUtils.openNearBy with the row's
 * context.
 */
package com.lorbevo.livestreetviewmap.voicenavigationonmap.adapter.holder

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.lorbevo.livestreetviewmap.voicenavigationonmap.R
import com.lorbevo.livestreetviewmap.voicenavigationonmap.adapter.BaseItemHolder
import com.lorbevo.livestreetviewmap.voicenavigationonmap.model.ListItems
import com.lorbevo.livestreetviewmap.voicenavigationonmap.util.MapUtils

class MenuItemHolder(itemView: View) : BaseItemHolder<ListItems>(itemView) {

    val icon: ImageView = itemView.findViewById(R.id.iv_icon)
    val label: TextView = itemView.findViewById(R.id.tv_name)

    override fun bindData(value: ListItems?, position: Int, size: Int) {
        // This call must come first, since it stores value in mObject and the lines below read
        // from mObject.
        super.bindData(value, position, size)
        icon.setImageResource(mObject.icon)
        label.text = mObject.label
        // Searches Maps for the category around the user.
        itemView.setOnClickListener { MapUtils.openNearBy(itemView.context, mObject.label) }
    }
}
