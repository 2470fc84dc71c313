/*
 * Runs as a WorkManager coroutine worker that downloads a zip from the "fileUrl" input into a
 * fixed file in app storage, then unzips it into a "dynamicImage" directory. While it runs, the
 * work is shown as foreground with a notification. Download progress flows from the download
 * helper through updateProgress into the shared notificationBuilder and is re-posted through
 * createForegroundInfo. doWork must assign notificationBuilder before either of those is called.
 * Errors are retried, and after repeated failures the downloaded file is deleted and failure data
 * is returned.
 */
package com.dalrafen.suzukiconnect_generation_2.util.downloadManager

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashBoardActivity
import com.dalrafen.suzukiconnect_generation_2.util.compressor.ImageLoader
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

class SuzukiConnectFileDownloadWorker (appContext: Context,
                                workerParameters: WorkerParameters) : CoroutineWorker(appContext, workerParameters){
   /**
    * Assigned in doWork before any use; calling createForegroundInfo or updateProgress earlier
    * throws UninitializedPropertyAccessException.
    */
   lateinit var notificationBuilder: NotificationCompat.Builder
   val dispatcher = Dispatchers.IO
    /**
     * The name is fixed, so every run of this worker writes to the same path, which is also the
     * reported filePath.
     */
    private val tempFile: File by lazy {
        File(applicationContext.filesDir, "tempFile")
    }
    private val notificationManager: NotificationManager by lazy {
        applicationContext.getSystemService(NotificationManager::class.java)
    }

    override suspend fun doWork(): Result {
        return withContext(dispatcher) {
            // Comes from the work request's UUID, the same value used as the notification id, so
            // each re-post replaces one notification.
            val imageTag = id.hashCode()
            try {
                // A missing key gives null, which toString at the download call turns into the
                // text "null".
                val fileUrl = inputData.getString("fileUrl")
                notificationBuilder = createNotificationBuilder()
                setForeground(createForegroundInfo())
              DownloadFileUtils.downloadZipFile(tempFile,fileUrl.toString(), ::updateProgress)
                // Starts the unzip phase with new title and text, keeping the last progress value
                // on the bar.
                notificationBuilder
                    .setContentTitle(applicationContext.getString(R.string.sync_images))
                    .setContentText(applicationContext.getString(R.string.image_download_in_progress))
                setForeground(createForegroundInfo())
                val tempDir = File(applicationContext.filesDir,"dynamicImage")
                DownloadFileUtils.unzipFile(tempFile,tempDir)
                // The reported filePath is the zip file, not the unzip directory.
                Result.success(workDataOf("filePath" to tempFile.path,"imageTag" to imageTag))
            } catch (throwable: Throwable) {
                // runAttemptCount starts at 0, so runs 0, 1 and 2 ask for a retry, and the fourth
                // run (count 3) deletes the file and fails.
                if (runAttemptCount > 2) {
                    ImageLoader.deleteFile(tempFile.path)
                    Result.failure(workDataOf("error" to (throwable.localizedMessage?:"Failed"),"filePath" to tempFile.path,"imageTag" to imageTag))
                } else {
                    Result.retry()
                }
            }
        }
    }

    // Reports download progress in the foreground notification.
    private suspend fun updateProgress(progress: Int) = coroutineScope {
        // The max is 100 and the bar is determinate, so progress is read as a percentage.
        notificationBuilder.setProgress(100, progress, false)
        setForeground(createForegroundInfo())
    }

    /**
     * Builds a fresh, indeterminate builder instead of the shared one, so it works even before
     * doWork has assigned notificationBuilder.
     */
    override suspend fun getForegroundInfo(): ForegroundInfo {
        return ForegroundInfo(
            this.id.hashCode(),
            createNotificationBuilder().build(),
            ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC
        )
    }
    /**
     * Builds from the shared builder, so title and progress changes made elsewhere show up under
     * the same notification id.
     */
    fun createForegroundInfo(): ForegroundInfo {
        val notification  = notificationBuilder.build()
        return ForegroundInfo(
            this.id.hashCode(),
            notification,
            ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC
        )
    }
    private fun createNotificationBuilder(): NotificationCompat.Builder {
        // Create a Notification channel
        val channelId = "syncing_car_images"
        val progress = applicationContext.getString(R.string.downloading)
        val serviceRunning = applicationContext.getString(R.string.app_name) + applicationContext.getString(R.string.service_running)
        val intent = Intent(applicationContext, DashBoardActivity::class.java)
        // With request code 0 and FLAG_UPDATE_CURRENT, tapping the notification opens
        // DashBoardActivity.
        val pendingIntent =
            PendingIntent.getActivity(
                applicationContext,
                0,
                intent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
        val builder = NotificationCompat.Builder(applicationContext, channelId)
             .setSmallIcon(R.drawable.app_ico_n)
            .setContentTitle(progress)
            .setTicker(serviceRunning)
            .setPriority(Notification.PRIORITY_HIGH)
            .setWhen(System.currentTimeMillis())
            .setOngoing(true)
            .setProgress(100, 0, true)
            .setContentIntent(pendingIntent)
            .setOngoing(true)
        // Channels exist only from Android O. On those versions the channel's IMPORTANCE_MIN
        // governs, while PRIORITY_HIGH applies only below O; re-creating an existing channel id
        // adds no second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                channelId, "dynamic_image_download_channel",
                NotificationManager.IMPORTANCE_MIN
            )
            notificationManager.createNotificationChannel(channel)
        }
        return builder
    }
}
