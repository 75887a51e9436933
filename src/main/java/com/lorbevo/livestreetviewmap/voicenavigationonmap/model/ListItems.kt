/*
 * Plain mutable holder filled through its single constructor. MenuItemHolder reads the icon and
 * label from it.
 */
package com.lorbevo.livestreetviewmap.voicenavigationonmap.model

/**
 * One nearby-place category: its key, icon resource and label.
 */
class ListItems {

    var key: Int = 0

    var icon: Int = 0

    var label: String


    constructor(key: Int, icon: Int, label: String) {
        this.key = key
        this.icon = icon
        this.label = label
    }
}
