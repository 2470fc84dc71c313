/*
 * Background work that refreshes the push token through the injected manager, then runs as a
 * foreground task that shows a low-importance syncing notification. The constructor takes an extra
 * argument, so WorkManager needs a custom WorkerFactory, such as UpdateTokenWorkerFactory, to
 * create it. Any throwable from the refresh or the foreground call ends the work as failure, never
 * retry.
 */
package com.dalrafen.suzukiconnect_generation_2.firebase

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import com.dalrafen.suzukiconnect_generation_2.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UpdateTokenWorker(
    private val firebaseTokenManager: FirebaseTokenManager,
    appContext: Context,
    workerParams: WorkerParameters,
) :
    CoroutineWorker(appContext, workerParams) {

    /**
     * It is resolved lazily, so the system service is fetched only when getForegroundInfo first
     * runs.
     */
    private val notificationManager: NotificationManager by lazy {
        applicationContext.getSystemService(NotificationManager::class.java)
    }

    override suspend fun doWork(): Result {
        return withContext(Dispatchers.Default) {
            try {
                firebaseTokenManager.refreshToken(false)
                // This runs only after the refresh returns, and it is skipped if the refresh
                // throws.
                setForeground(getForegroundInfo())
                Result.success()
            } catch (throwable: Throwable) {
                Result.failure()
            }
        }
    }

    override suspend fun getForegroundInfo(): ForegroundInfo {
        // Notification channels exist only from API 26, and creating a channel again with the same
        // id is allowed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            notificationManager.createNotificationChannel(
                NotificationChannel(
                    "SConnect_Channel",
                    SConstants.CHANNEL_NAME,
                    NotificationManager.IMPORTANCE_LOW
                )
            )
        val builder =
            NotificationCompat.Builder(applicationContext, "SConnect_Channel").apply {
                setSmallIcon(R.drawable.bell)
                priority = NotificationCompat.PRIORITY_MAX
                setContentTitle(applicationContext.getString(R.string.app_name))
                setContentText(applicationContext.getString(R.string.syncing))
                setGroup("com.dalrafen.suzukiconnect_generation_2")
            }
        val notification = builder.build()
        // Notification id 1 means a later notification with the same id replaces this one.
        return ForegroundInfo(1, notification)
    }
}
