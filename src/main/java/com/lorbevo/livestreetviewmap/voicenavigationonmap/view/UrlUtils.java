/*
 * Opens a URL with whatever app handles ACTION_VIEW for it, started from the given context.
 */
package com.lorbevo.livestreetviewmap.voicenavigationonmap.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class UrlUtils {

    public static void openUrl(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
