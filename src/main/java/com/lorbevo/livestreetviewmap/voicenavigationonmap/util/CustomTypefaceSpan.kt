/*
 * Swaps in a given Typeface whenever text is drawn or measured. It fakes any bold or italic that
 * the previous typeface had and the new one lacks.
 */
package com.lorbevo.livestreetviewmap.voicenavigationonmap.util

import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.TypefaceSpan

class CustomTypefaceSpan(family: String, private val newType: Typeface) : TypefaceSpan(family) {

    override fun updateDrawState(ds: TextPaint) {
        applyCustomTypeFace(ds, newType)
    }

    override fun updateMeasureState(paint: TextPaint) {
        applyCustomTypeFace(paint, newType)
    }

    private fun applyCustomTypeFace(paint: Paint, tf: Typeface) {
        val old = paint.typeface
        // A paint without a typeface counts as style 0, so nothing is faked.
        val oldStyle = old?.style ?: 0

        // These are bits set in the old style but not the new one. For example, old BOLD_ITALIC
        // (3) with new BOLD (1) gives 3 and ~1 = 2, so only italic is faked.
        val fake = oldStyle and tf.style.inv()
        if (fake and Typeface.BOLD != 0) {
            paint.isFakeBoldText = true
        }

        if (fake and Typeface.ITALIC != 0) {
            paint.textSkewX = -0.25f
        }

        paint.typeface = tf
    }
}
