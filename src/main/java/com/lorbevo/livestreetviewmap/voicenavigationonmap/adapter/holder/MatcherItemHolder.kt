/*
 * Shows one text result in a list row, and a tap opens a map search for that text through
 * MapUtils.openLocationByName.
 */
package com.lorbevo.livestreetviewmap.voicenavigationonmap.adapter.holder

import android.view.View
import android.widget.TextView

import com.lorbevo.livestreetviewmap.voicenavigationonmap.R
import com.lorbevo.livestreetviewmap.voicenavigationonmap.adapter.BaseItemHolder
import com.lorbevo.livestreetviewmap.voicenavigationonmap.util.MapUtils

import kotlin.text.Regex

/**
 * 得到模型后的一些界面展示
 */
class MatcherItemHolder(itemView: View) : BaseItemHolder<String>(itemView) {
     val name: TextView

    init {
        name = itemView.findViewById(R.id.tv_name)

    }

    override fun bindData(value: String?, position: Int, size: Int) {
        super.bindData(value, position, size)
        name.text=mObject
        itemView.setOnClickListener {
            // Each single whitespace character becomes "+", so "Main Street" is passed as
            // "Main+Street", and two spaces in a row give "++".
            MapUtils.openLocationByName(itemView.context,mObject.replace("\\s".toRegex(), "+"))
        }
    }

}
