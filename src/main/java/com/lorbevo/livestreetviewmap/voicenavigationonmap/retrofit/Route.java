/*
 * Plain data holder for one route: start and end LatLng, their addresses, and a list of LatLng
 * points, with no behavior of its own.
 */
package com.lorbevo.livestreetviewmap.voicenavigationonmap.retrofit;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

public class Route {
        public LatLng startLocation;
        public LatLng endLocation;

        public List<LatLng> points;
        public String startAddress;
        public String endAddress;

}
