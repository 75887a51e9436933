/*
 * Builds Google Static Maps image URLs and hands map tasks to other apps through intents: Places
 * autocomplete and place picker screens, turn-by-turn navigation, directions between two points,
 * name and nearby searches, and the current location view. Every maps intent here is pinned to the
 * Google Maps package only when appInstalledOrNot finds it installed and enabled; otherwise the
 * system picks any app that can take the URI. Screens opened for a result report back to the
 * calling activity's onActivityResult under the request code the caller passes. isGpsEnabled and
 * checkPlayServices check device readiness, and no method keeps state between calls.
 */
package com.lorbevo.livestreetviewmap.voicenavigationonmap.routefindersernior;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.location.places.AutocompleteFilter;
import com.google.android.gms.location.places.ui.PlaceAutocomplete;
import com.google.android.gms.location.places.ui.PlacePicker;
import com.google.android.gms.maps.model.LatLng;

import java.util.Locale;

public class MapUtils {

    /**
     * The center and the marker are the same point, and %7C is the encoded '|' between the marker
     * color and its position. For (24.86, 67.01) the URL has center=24.86,67.01 and
     * markers=color:red%7C24.86,67.01, with zoom 15 and a 200x200 image fixed.
     */
    public static String getStaticMapURL(LatLng location) {
        return "http://maps.google.com/maps/api/staticmap?center=" + location.latitude + "," +
                "" + location.longitude + "&zoom=15&size=200x200&markers=color:red%7C" + location.latitude + "," +
                "" + location.longitude + "&key=YOUR_API_KEY";
    }

    /**
     * Differs from getStaticMapURL in zoom 13, a 300x120 image, a custom marker icon, an unencoded
     * '|' separator, and an apiKey appended exactly as given with no escaping.
     */
    public static String getStaticMapCustomMarkerURL(double lat, double lng, String apiKey) {
        return "http://maps.google.com/maps/api/staticmap?center=" + lat + "," +
                "" + lng + "&zoom=13&size=300x120&markers=icon:http://assets.example/images/map_marker.png|" + lat + "," +
                lng + "&key=" + apiKey;
    }

    /**
     * context is cast to Activity, so passing any other Context throws ClassCastException. The
     * chosen place comes back to that activity's onActivityResult under AUTOCOMPLETE_REQUEST_CODE.
     */
    public static void openAutocompleteActivity(Context context, int AUTOCOMPLETE_REQUEST_CODE) {
        try {
            // the built filter is not passed to the intent builder
            new AutocompleteFilter.Builder().setTypeFilter(1005).setCountry("PK").build();
            Intent intent =
                    new PlaceAutocomplete.IntentBuilder(2)
                            .build((Activity) context);

            ((Activity) context).startActivityForResult(intent, AUTOCOMPLETE_REQUEST_CODE);
        } catch (GooglePlayServicesRepairableException e) {
            // A repairable Play Services state shows the library's fix-up dialog with request code
            // 0, not AUTOCOMPLETE_REQUEST_CODE.
            GoogleApiAvailability.getInstance().getErrorDialog((Activity) context, e.getConnectionStatusCode(),
                    0 /* requestCode */).show();
        } catch (GooglePlayServicesNotAvailableException e) {
            // When Play Services are missing outright, the only effect is a short toast with the
            // library's error text; the caller is not told.
            String message = "Google Play Services are not available: " +
                    GoogleApiAvailability.getInstance().getErrorString(e.errorCode);

            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A Play Services failure shows a dialog or a toast; any other failure to build or start the
     * picker is only printed, so the caller gets no signal.
     */
    public static void openPlacePickerActivity(Activity activity, int PLACE_PICKER_REQUEST) {
        PlacePicker.IntentBuilder builder = new PlacePicker.IntentBuilder();


        try {
            // build runs inside the try, so Play Services errors raised while making the intent
            // reach the handlers below.
            activity.startActivityForResult(builder.build(activity), PLACE_PICKER_REQUEST);
        } catch (GooglePlayServicesRepairableException e) {
            GoogleApiAvailability.getInstance().getErrorDialog(activity, e.getConnectionStatusCode(),
                    0 /* requestCode */).show();
        } catch (GooglePlayServicesNotAvailableException e) {
            Toast.makeText(activity, "Google Play Services are not available: " +
                    GoogleApiAvailability.getInstance().getErrorString(e.errorCode), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Starts driving navigation (mode=d) to latlng. The doubles are joined with Double.toString,
     * so (24.86, 67.01) gives google.navigation:q=24.86,67.01&mode=d.
     */
    public static void openNavigationMaps(Context context,LatLng latlng)
    {
        String url="google.navigation:q="+latlng.latitude+","+latlng.longitude+"&mode=d";
        Uri gmmIntentUri = Uri.parse(url);
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
        // Pin to the Maps app only when it is installed and enabled; otherwise any handler may
        // open it. With no handler, a toast asks for a maps app.
        if(appInstalledOrNot("com.google.android.apps.maps",context)) {
            mapIntent.setPackage("com.google.android.apps.maps");
        }
        try {
            context.startActivity(mapIntent);
        } catch(ActivityNotFoundException ex) {
            Toast.makeText(context,"Please install a maps application", Toast.LENGTH_LONG).show();
        }
    }
    public static void openNavigationBetweenTwoPlaces(Context context,LatLng sourceLatLng,LatLng destinationLatLng)
    {
       // Locale.ENGLISH keeps '.' as the decimal separator whatever the device locale, and %f
       // prints six decimals, so 24.86 becomes 24.860000 in saddr and daddr.
       String url = String.format(Locale.ENGLISH,
                "http://maps.google.com/maps?saddr=%f,%f&daddr=%f,%f ", sourceLatLng.latitude, sourceLatLng.longitude, destinationLatLng.latitude, destinationLatLng.longitude);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if(appInstalledOrNot("com.google.android.apps.maps",context)) {
            intent.setPackage("com.google.android.apps.maps");
        }
        // A missing handler is not caught here, so ActivityNotFoundException reaches the caller.
        context.startActivity(intent);
    }

    public static void openLocationByName(Context context,String name)
    {
        // Uri.encode escapes the name but leaves '+' as it is: 'Eiffel Tower' becomes
        // Eiffel%20Tower, while 'Eiffel+Tower' passes through unchanged.
        String url="http://maps.google.com/maps?q="+Uri.encode(name, "+")+"&iwloc=A&hl=es";
        Uri gmmIntentUri = Uri.parse(url);
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
        if(appInstalledOrNot("com.google.android.apps.maps",context)) {
            mapIntent.setPackage("com.google.android.apps.maps");
        }
        // As in openNavigationBetweenTwoPlaces, an ActivityNotFoundException is not caught.
        context.startActivity(mapIntent);
    }
    public static void openNearBy(Context context,String name)
    {
        // Every reserved character in name is escaped, '+' included, so 'gas station' becomes
        // geo:0,0?q=gas%20station.
        String str="geo:0,0?q="+Uri.encode(name);
        Uri gmmIntentUri = Uri.parse(str);
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
        if(appInstalledOrNot("com.google.android.apps.maps",context)) {
            mapIntent.setPackage("com.google.android.apps.maps");
        }
        try {
            context.startActivity(mapIntent);
        } catch(ActivityNotFoundException ex) {
            Toast.makeText(context,"Please install a maps application", Toast.LENGTH_LONG).show();
        }

    }

    public static void openCurrentLocation(Context context){
        String str="http://maps.google.com/maps?q=Current+Location&iwloc=A&hl=es";
        Uri gmmIntentUri = Uri.parse(str);
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
        if(appInstalledOrNot("com.google.android.apps.maps",context)) {
            mapIntent.setPackage("com.google.android.apps.maps");
        }
        try {
            context.startActivity(mapIntent);
        }catch (Exception e){
            Toast.makeText(context,"No Maps Application or Browser Found",Toast.LENGTH_SHORT).show();
        }

    }

    public static boolean isGpsEnabled(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // True only when both the GPS and the network provider are on; GPS on with network off
        // gives false.
        return manager.isProviderEnabled( LocationManager.GPS_PROVIDER ) && manager.isProviderEnabled( LocationManager.NETWORK_PROVIDER );
    }

    /**
     * Returns true only on SUCCESS. A user-fixable error shows the library dialog, whose result
     * arrives under PLAY_SERVICES_RESOLUTION_REQUEST; any other error finishes the activity.
     * context must be an Activity for both failure branches.
     */
    public static boolean checkPlayServices(Context context, int PLAY_SERVICES_RESOLUTION_REQUEST) {
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(context);
        if (resultCode != ConnectionResult.SUCCESS) {
            if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
                GooglePlayServicesUtil.getErrorDialog(resultCode, (Activity) context,
                        PLAY_SERVICES_RESOLUTION_REQUEST).show();
            } else {
                ((Activity) context).finish();
            }
            return false;
        }
        return true;
    }

    /**
     * Returns false when the package is missing or disabled.
     */
    private static boolean appInstalledOrNot(String packageName,Context context) {
        PackageManager pm = context.getPackageManager();
        boolean app_installed = false;
        try {
            // Flags 0 requests no extra metadata; only the enabled bit decides the result.
            ApplicationInfo info =pm.getApplicationInfo(packageName, 0);
            app_installed = info.enabled;
        } catch (PackageManager.NameNotFoundException e) {
        }


        return app_installed ;
    }
}
