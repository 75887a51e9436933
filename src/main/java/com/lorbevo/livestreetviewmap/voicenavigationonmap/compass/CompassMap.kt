/*
 * The same sensor-driven compass as its parent, inflated from the map layout instead.
 */
package com.lorbevo.livestreetviewmap.voicenavigationonmap.compass

import com.lorbevo.livestreetviewmap.voicenavigationonmap.R

/**
 * CompassActivty's compass drawn over a Google map.
 */
class CompassMap : CompassActivty() {

    override val layoutId = R.layout.activity_compass_map
}
