/*
 * Shared helpers: a process-wide counter that hands out distinct ids, and a launcher for the
 * system speech recognizer.
 */
package com.lorbevo.livestreetviewmap.voicenavigationonmap.util

import android.app.Activity
import android.content.Intent
import android.speech.RecognizerIntent
import java.util.concurrent.atomic.AtomicInteger

object CommonUtils {

    /**
     * Starts at 0, so the first id is 1. Being atomic, concurrent callers never get the same value
     * until the count wraps past Int.MAX_VALUE.
     */
    private val counter = AtomicInteger()

    // A fresh id for each call, e.g. one notification per message.
    fun getNextInt(): Int = counter.incrementAndGet()

    /**
     * Starts free-form speech recognition; throws when the device has no recognizer.
     */
    fun startRecognizeIntent(activity: Activity, prompt: String, maxResults: Int, requestCode: Int) {
        val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, prompt)
        intent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, maxResults)
        // Recognized text comes back to the activity's onActivityResult under requestCode, with at
        // most maxResults candidates.
        activity.startActivityForResult(intent, requestCode)
    }
}
