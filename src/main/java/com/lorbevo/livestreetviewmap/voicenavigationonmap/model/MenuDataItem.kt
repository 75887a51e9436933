/*
 * Holds one menu entry: a numeric id, a drawable resource id and a display name, all set through
 * the constructor.
 */
package com.lorbevo.livestreetviewmap.voicenavigationonmap.model

class MenuDataItem {

    var id: Int = 0

    var drawableResId: Int = 0

    var name: String


    constructor(id: Int, drawableResId: Int, name: String) {
        this.id = id
        this.drawableResId = drawableResId
        this.name = name
    }
}
