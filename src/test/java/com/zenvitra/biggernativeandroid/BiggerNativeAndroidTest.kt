/*
 * Robolectric tests for a rating dialog and a vibration helper, run against a plain Activity. Each
 * test drives the class under test, then reads the shadowed dialog, started activity or vibrator
 * to check the outcome.
 */
package com.zenvitra.biggernativeandroid

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.os.Vibrator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class BiggerNativeAndroidTest {

    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    /**
     * Shows the popup, clicks its positive button and idles the main looper so posted work runs.
     * It returns the data URI of the next started activity, or null if none started.
     */
    private fun rate(): String? {
        RatePopup(activity).show("Star Dash")
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return shadowOf(activity).nextStartedActivity?.dataString
    }

    @Test
    fun ratePopupNamesGameAndOpensStoreElseWebPage() {
        val page = "details?id=com.zenvitra.biggernativeandroid"
        assertEquals("market://$page", rate())
        val dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog())
        assertEquals("Enjoying Star Dash?", dialog.title)
        assertEquals("If you like Star Dash, please rate it.", dialog.message)

        val web = "https://play.google.com/store/apps/$page"
        // Once checking is on, only intents with a registered ResolveInfo can start. Only the web
        // URL is registered, so the test expects the popup to open the web page instead.
        shadowOf(activity.application).checkActivities(true)
        shadowOf(activity.packageManager)
                .addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.parse(web)), ResolveInfo())
        assertEquals(web, rate())
    }

    @Test
    fun vibratesOnlyForAValidAmplitude() {
        val vibrator = shadowOf(activity.getSystemService(Vibrator::class.java))
        // An amplitude of 0 is expected to leave the vibrator idle. Amplitude 128 with 40 ms is
        // expected to record a 40 ms vibration.
        Vibrations(activity).vibrate(0)
        assertFalse(vibrator.isVibrating)
        Vibrations(activity).vibrate(128, 40)
        assertEquals(40L, vibrator.milliseconds)
    }
}
