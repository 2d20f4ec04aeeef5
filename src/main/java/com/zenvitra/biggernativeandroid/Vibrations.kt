/*
 * Plays one short vibration at the given strength, and does nothing on devices without a vibrator
 * or below Android O.
 */
package com.zenvitra.biggernativeandroid

import android.app.Activity
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator

class Vibrations(activity: Activity) {

    private val vibrator = activity.getSystemService(Activity.VIBRATOR_SERVICE) as Vibrator?

    @JvmOverloads
    fun vibrate(intensity: Int, length: Long = 20) {
        // Errors such as an amplitude outside 1 to 255 or a non-positive length are swallowed, so
        // callers never see a failure.
        try {
            if (vibrator == null || !vibrator.hasVibrator()) {
                return
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffect.createOneShot(length, intensity))
            }
        } catch (e: Exception) {
            // ignore
        }
    }
}
