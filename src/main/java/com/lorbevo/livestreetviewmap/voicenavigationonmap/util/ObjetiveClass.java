/*
 * Shows an exit confirmation dialog whose custom layout holds a banner ad. Yes, or cancelling the
 * dialog, launches the home screen through the ACTION_MAIN and CATEGORY_HOME intent. No only
 * closes the dialog, and Rate Us opens the app's Play Store page built from its package name. The
 * activity itself is not finished by any of these paths.
 */
package com.lorbevo.livestreetviewmap.voicenavigationonmap.util;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.lorbevo.livestreetviewmap.voicenavigationonmap.R;

public class ObjetiveClass {

    public static void backpress(final Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setPositiveButton("Yes",(dialog, which) -> context.startActivity(
                new Intent( Intent.ACTION_MAIN ).addCategory( Intent.CATEGORY_HOME )))
                .setNegativeButton("No", (dialog, which) -> {

                });
        builder.setNeutralButton("Rate Us",(dialog, which) ->
        {
            final String pckgname=context.getApplicationContext().getPackageName();
            // The store link uses the running app's package name, so it follows whatever package
            // is installed.
            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id="+pckgname);
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            context.startActivity(goToMarket);
        });
        AlertDialog dialog = builder.create();
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService( Context.LAYOUT_INFLATER_SERVICE );
        // Inflate and set the layout for the dialog
        // Pass null as the parent view because its going in the dialog layout
        View dialogLayout = inflater.inflate(R.layout.backlayout,null );

        dialog.setView(dialogLayout );

        // The title feature must be dropped before show(), when the dialog builds its window
        // content.
        dialog.requestWindowFeature( Window.FEATURE_NO_TITLE);
        // The ad view is looked up in the inflated layout, so backlayout must contain ad_backpress
        // or this returns null.
        AdView adView = dialogLayout.findViewById(R.id.ad_backpress);
        AdRequest adRequest=new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // Cancelling, as with the Back key, is treated like Yes and also goes to the home screen.
        dialog.setOnCancelListener( new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                context.startActivity(new Intent( Intent.ACTION_MAIN ).addCategory( Intent.CATEGORY_HOME ));
            }
        });
        dialog.show();
        // getButton returns null before show(), so the button colors can only be applied after it.
        Button b =  dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        b.setTextColor(ContextCompat.getColor(context,R.color.colorPrimary ));
        b=  dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        b.setTextColor(ContextCompat.getColor(context,R.color.colorPrimary ));
    }
}
