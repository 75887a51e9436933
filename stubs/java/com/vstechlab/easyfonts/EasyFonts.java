// Stand-in for the EasyFonts library: its Caviar Dreams typeface, from a bundled copy of a font.
package com.vstechlab.easyfonts;

import android.content.Context;
import android.graphics.Typeface;

public class EasyFonts {

    public static Typeface caviarDreams(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "fonts/CaviarDreams.ttf");
    }
}
