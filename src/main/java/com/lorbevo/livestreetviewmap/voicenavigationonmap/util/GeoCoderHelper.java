/*
 * Reverse-geocodes a coordinate to its first matching Address through one Geocoder shared by all
 * calls. That Geocoder is created on the first call, with that call's context and the default
 * locale then in effect. Returns null when no address is found or when the lookup throws, and logs
 * either case.
 */
package com.lorbevo.livestreetviewmap.voicenavigationonmap.util;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.util.Log;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;
import java.util.Locale;

public class GeoCoderHelper {
    private static Geocoder geocoder;
    public static Address getFromLocation(Context context,LatLng latLng, int maxResultsCount) {
        if (geocoder == null)
            geocoder = new Geocoder( context, Locale.getDefault() );

        Address location = null;
        try {
            // maxResultsCount caps how many addresses the lookup may return, but only the first
            // entry is used.
            List<Address>  addressList = geocoder.getFromLocation( latLng.latitude, latLng.longitude, maxResultsCount );
            if (addressList.size() == 0) {
                Log.e( "getFromLocation", "No address found" );
                return location;
            }
            location = addressList.get( 0 );
        } catch (Exception ex) {
            Log.e( "GeoCoder FromLocation", ex.getMessage() );
        }
        return location;
    }
}
