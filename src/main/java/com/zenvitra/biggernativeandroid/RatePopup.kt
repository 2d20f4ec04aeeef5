/*
 * Shows a cancelable dialog that asks the user to rate the game named by the caller. Choosing Rate
 * opens this package's store listing through the market scheme. If no app can handle that link, it
 * opens the web listing instead.
 */
package com.zenvitra.biggernativeandroid

import android.app.Activity
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri

class RatePopup(private val activity: Activity) {

    fun show(gameName: String) {

        // Both string resources take gameName as their format argument.
        val title = activity.getString(R.string.rate_title, gameName)
        val message = activity.getString(R.string.rate_message, gameName)

        AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(true)
                .setNegativeButton("No thanks") { dialog, _ -> dialog.dismiss() }
                .setPositiveButton("Rate") { _, _ ->
                    try {
                        // The id comes from the running activity's package, so the link always
                        // points at the app that shows this dialog.
                        val uri =
                                Uri.parse("market://details?id=${activity.packageName}")
                        activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
                    } catch (e: ActivityNotFoundException) {
                        // No store app installed; fall back to the web page
                        val uri = Uri.parse(
                                "https://play.google.com/store/apps/details?id=${activity.packageName}")
                        activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
                    }
                }
                .show()
    }
}
