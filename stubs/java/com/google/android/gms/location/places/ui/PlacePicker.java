// Stand-in for Google's Places PlacePicker: builds the Intent that opens the place-picking screen
// and reads the picked place back from the result Intent (extras "name", "address", "latLng").
package com.google.android.gms.location.places.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.location.places.Place;

public class PlacePicker {

    public static final int RESULT_ERROR = 2;

    public static Place getPlace(Context context, Intent data) {
        return new Place(data.getCharSequenceExtra("name"), data.getCharSequenceExtra("address"),
                data.getParcelableExtra("latLng"));
    }

    public static class IntentBuilder {
        public Intent build(Activity activity)
                throws GooglePlayServicesRepairableException, GooglePlayServicesNotAvailableException {
            // Never throws here, unlike the library, which throws when Play Services is missing or
            // out of date.
            return new Intent("com.google.android.gms.location.places.ui.PICK_PLACE");
        }
    }
}
