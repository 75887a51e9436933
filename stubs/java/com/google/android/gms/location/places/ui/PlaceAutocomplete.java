// Stand-in for Google's Places PlaceAutocomplete: builds the Intent that opens the search screen
// in the given mode.
package com.google.android.gms.location.places.ui;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

public class PlaceAutocomplete {

    public static class IntentBuilder {
        private final int mode;

        public IntentBuilder(int mode) {
            this.mode = mode;
        }

        public Intent build(Activity activity)
                throws GooglePlayServicesRepairableException, GooglePlayServicesNotAvailableException {
            // Ignores the activity and never throws, unlike the library, which checks Play
            // Services.
            return new Intent("com.google.android.gms.location.places.ui.AUTOCOMPLETE").putExtra("mode", mode);
        }
    }
}
