/*
 * Handles a download permission result by waiting until the receipt fragment is resumed, then
 * possibly opening the downloaded PDF through a FileProvider URI and a chooser, and finally
 * toasting a start or failure message. The single Boolean argument decides both whether an open is
 * tried and which message is shown.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.parking.bookingwindow.receipt

import android.content.Context
import android.content.Intent
import android.widget.Toast

import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope

import com.dalrafen.suzukiconnect_generation_2.R

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DownloadPermissionCallback(
    val fragment: BookingReceiptFragment,
    val file: File?
) : (Boolean) -> Unit {

    override fun invoke(openAfterDownload: Boolean) {
        // The work waits until the fragment's lifecycle reaches RESUMED, so nothing runs while the
        // fragment is in the background.
        fragment.lifecycleScope.launchWhenResumed {
            // If the fragment is no longer attached, requireContext throws and the callback
            // quietly does nothing.
            val context: Context = try {
                fragment.requireContext()
            } catch (e: Throwable) {
                return@launchWhenResumed
            }

            val text = withContext(Dispatchers.Main) {
                if (openAfterDownload) {
                if (fragment.invoiceUrl.isNotEmpty()) {
                    val target = Intent(Intent.ACTION_VIEW)
                    val downloadedFile = file
                    val uri = if (downloadedFile != null) FileProvider.getUriForFile(
                        context, "com.dalrafen.suzukiconnect_generation_2.provider",
                        downloadedFile
                    ) else null
                    target.setDataAndType(uri, "application/pdf")
                    // The viewer app needs this flag to read the content URI handed out by the
                    // FileProvider.
                    target.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    try {
                        fragment.startActivity(Intent.createChooser(target, "Open with"))
                    } catch (e: Throwable) {
                        // No app could open the PDF; the download is still reported
                    }
                }
                fragment.getString(R.string.downloading_start)
            } else {
                fragment.getString(R.string.downloading_failed)
            }
            }

            // The toast appears only while the fragment has a listener set.
            if (fragment.listener != null) {
                Toast.makeText(
                    context,
                    text,
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }
}
