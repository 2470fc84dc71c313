/*
 * Extension on the download worker that refreshes its foreground notification's progress bar and
 * text with the current percent.
 */
package com.dalrafen.suzukiconnect_generation_2.util.downloadManager

import android.annotation.SuppressLint
import com.dalrafen.suzukiconnect_generation_2.R

@SuppressLint("MissingPermission")
suspend fun SuzukiConnectFileDownloadWorker.updateProgress(progress: Int) {
    // Only multiples of ten update it: 37 is skipped, while 40 redraws.
    if(progress%10 == 0) {
        notificationBuilder = notificationBuilder
            .setProgress(100, progress, false)
            .setContentText(applicationContext.getString(R.string.in_progress_text) + "$progress%")

        val foregroundInfo = createForegroundInfo()
        setForeground(foregroundInfo)
    }
}
