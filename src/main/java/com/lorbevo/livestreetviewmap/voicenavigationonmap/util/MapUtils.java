/*
 * Builds Google Static Maps image URLs and hands map tasks to other apps by intent: Places
 * autocomplete and place picker screens, navigation, directions, place and nearby searches, street
 * view and the current location. Most maps intents are pinned to the Google Maps package only when
 * appInstalledOrNot finds it installed and enabled. openNearBy instead tries that package first
 * and retries without it, and openStreetView starts nothing and returns false when it is absent.
 * Screens opened for a result report back to the calling activity's onActivityResult under the
 * request code passed in. isGpsEnabled, showLocationSettingDialog and checkPlayServices check
 * location and Play Services readiness or prompt the user about them, and no fields are kept
 * between calls.
 */
package com.lorbevo.livestreetviewmap.voicenavigationonmap.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.widget.Button;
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
     * Center and marker share one point, and %7C is the encoded '|' between marker color and
     * position. (24.86, 67.01) yields center=24.86,67.01 and markers=color:red%7C24.86,67.01 at a
     * fixed zoom 15 and 200x200 pixels.
     */
    public static String getStaticMapURL(LatLng location) {
        return "http://maps.google.com/maps/api/staticmap?center=" + location.latitude + "," +
                "" + location.longitude + "&zoom=15&size=200x200&markers=color:red%7C" + location.latitude + "," +
                "" + location.longitude + "&key=YOUR_API_KEY";
    }

    /**
     * Unlike getStaticMapURL, this uses zoom 13, a 300x120 image, a custom marker icon, an
     * unencoded '|' separator, and apiKey appended as given with no escaping.
     */
    public static String getStaticMapCustomMarkerURL(double lat, double lng, String apiKey) {
        return "http://maps.google.com/maps/api/staticmap?center=" + lat + "," +
                "" + lng + "&zoom=13&size=300x120&markers=icon:http://assets.example/images/map_marker.png|" + lat + "," +
                lng + "&key=" + apiKey;
    }

    /**
     * context is cast to Activity, so any other Context throws ClassCastException. The selected
     * place returns to that activity's onActivityResult under AUTOCOMPLETE_REQUEST_CODE.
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
            // The repair dialog is shown with request code 0, so its outcome does not arrive under
            // AUTOCOMPLETE_REQUEST_CODE.
            GoogleApiAvailability.getInstance().getErrorDialog((Activity) context, e.getConnectionStatusCode(),
                    0 /* requestCode */).show();
        } catch (GooglePlayServicesNotAvailableException e) {
            // Play Services being absent leads only to a short toast built from the library's
            // error text.
            String message = "Google Play Services are not available: " +
                    GoogleApiAvailability.getInstance().getErrorString(e.errorCode);

            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A Play Services failure shows a dialog or a toast; any other failure is printed only, so
     * nothing tells the caller the picker did not open.
     */
    public static void openPlacePickerActivity(Activity activity, int PLACE_PICKER_REQUEST) {
        PlacePicker.IntentBuilder builder = new PlacePicker.IntentBuilder();


        try {
            // The intent is built inside the try, so Play Services errors thrown by build reach
            // the handlers below.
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
    public static void openNavigationMaps(Context context,LatLng latlng)
    {
        // Driving mode (mode=d) is fixed. Doubles are joined with Double.toString, so (24.86,
        // 67.01) gives google.navigation:q=24.86,67.01&mode=d.
        String url="google.navigation:q="+latlng.latitude+","+latlng.longitude+"&mode=d";
        Uri gmmIntentUri = Uri.parse(url);
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
        // Maps is pinned only when installed and enabled. With no handler at all, a toast asks for
        // a maps app.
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
       // Locale.ENGLISH forces '.' as the decimal separator on every device locale, and %f prints
       // six decimals, so 24.86 is written as 24.860000.
       String url = String.format(Locale.ENGLISH,
                "http://maps.google.com/maps?saddr=%f,%f&daddr=%f,%f ", sourceLatLng.latitude, sourceLatLng.longitude, destinationLatLng.latitude, destinationLatLng.longitude);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if(appInstalledOrNot("com.google.android.apps.maps",context)) {
            intent.setPackage("com.google.android.apps.maps");
        }
        // With no app to take the URL, ActivityNotFoundException reaches the caller, since nothing
        // here catches it.
        context.startActivity(intent);
    }

    public static void openLocationByName(Context context,String name)
    {
        // Uri.encode leaves '+' unescaped but escapes spaces, so 'Eiffel Tower' becomes
        // Eiffel%20Tower and 'Eiffel+Tower' stays as is.
        String url="http://maps.google.com/maps?q="+Uri.encode(name, "+")+"&iwloc=A&hl=es";
        Uri gmmIntentUri = Uri.parse(url);
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
        if(appInstalledOrNot("com.google.android.apps.maps",context)) {
            mapIntent.setPackage("com.google.android.apps.maps");
        }
        // An ActivityNotFoundException is not caught here either.
        context.startActivity(mapIntent);
    }
    /**
     * Street view goes only through the Google Maps package. The method starts it and returns true
     * when Maps is installed and enabled; otherwise it returns false without starting anything,
     * leaving any fallback to the caller.
     */
    public static boolean openStreetView(Context context,double latitude,double longitude)
    {
        // cbll carries latitude,longitude, for example cbll=48.858,2.2945.
        String url="google.streetview:cbll="+latitude+","+longitude;
        Uri gmmIntentUri = Uri.parse(url);
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
        if(appInstalledOrNot("com.google.android.apps.maps",context)) {
            mapIntent.setPackage("com.google.android.apps.maps");
            context.startActivity(mapIntent);
            return true;
        }

        return false;
    }
    public static void openNearBy(Context context,String name)
    {
        // 'gas station' becomes geo:0,0?q=gas%20station; '+' is escaped too.
        String str="geo:0,0?q="+Uri.encode(name);
        Uri gmmIntentUri = Uri.parse(str);
        Intent intent=new Intent(Intent.ACTION_VIEW,Uri.parse(gmmIntentUri.toString()));
        // The package is set without asking appInstalledOrNot. When Maps is absent, the start
        // throws and the catch retries with no package.
        intent.setPackage("com.google.android.apps.maps");
        try {
            context.startActivity(intent);
        } catch(ActivityNotFoundException ex) {
            // fall back to any app that can handle the geo URI
            Intent unrestrictedIntent=new Intent(Intent.ACTION_VIEW,Uri.parse(gmmIntentUri.toString()));
            try {
                context.startActivity(unrestrictedIntent);
            } catch(ActivityNotFoundException innerEx) {
                // Reached only when no installed app accepts the geo URI at all.
                Toast.makeText(context,"Please install a maps application", Toast.LENGTH_LONG).show();
            }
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
        // Only the GPS provider counts here; the network provider's state does not change the
        // result.
        boolean on=manager.isProviderEnabled( LocationManager.GPS_PROVIDER );
        Log.v("Booleanabc","on ha"+on);
        return on ;
    }

    /**
     * On Yes, context starts the location settings screen for a result, and the return lands in
     * its onActivityResult under REQUEST_FOR_LOCATION. No just closes the dialog.
     */
    public static void showLocationSettingDialog(final Activity context, final int REQUEST_FOR_LOCATION) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("GPS not enabled");
        builder.setMessage("Want to enable?");
        builder.setPositiveButton("Yes", (dialogInterface, i) -> {
            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            context.startActivityForResult(intent, REQUEST_FOR_LOCATION);
        });
        builder.setNegativeButton("No", null);
        AlertDialog alertDialog = builder.create();
        alertDialog.show();

        // getButton returns null until the dialog is shown, so the colors are set after show().
        Button cancelButton = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        cancelButton.setTextColor(Color.BLACK);
        Button okButton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        okButton.setTextColor(Color.BLACK);
    }

    /**
     * Returns true only on SUCCESS. A user-fixable error shows the library dialog, whose result
     * arrives under PLAY_SERVICES_RESOLUTION_REQUEST; any other error finishes the activity.
     * context must be an Activity on both failure paths.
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
     * Returns false if the package is not found or is disabled.
     */
    private static boolean appInstalledOrNot(final String packageName, final Context context) {
        PackageManager pm = context.getPackageManager();
        boolean app_installed = false;
        try {
            // Flags 0 asks for no extra metadata; only the enabled bit is read.
            ApplicationInfo info =pm.getApplicationInfo(packageName, 0);
            app_installed = info.enabled;
        } catch (PackageManager.NameNotFoundException e) {
        }


        return app_installed ;
    }
}
