/*
 * Runs one image download as a foreground service. onStartCommand reads a URL and a numeric tag
 * from the intent, sends a local start broadcast, starts ImageDownloadTask with progressListener,
 * then puts the service in the foreground with a notification whose id is that tag. The task
 * reports back through progressListener: progress updates repost the notification under the task
 * id, and finish, failure and connection loss all end in finishDownload. The tag serves as the
 * task id, the notification id and the preferences key, so it must parse as an Int.
 * preferenceManager is injected in onCreate and must be set before any finish callback reads it.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.image_download

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationChannelGroup
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.content.pm.ServiceInfo
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.os.IBinder

import androidx.core.app.NotificationCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.datamanager.SharedPrefsManager
import com.dalrafen.suzukiconnect_generation_2.di.Injectable
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.SConnectApplication
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashBoardActivity
import com.dalrafen.suzukiconnect_generation_2.util.compressor.*

import javax.inject.Inject

class ImageDownloadService : Service(), Injectable {
    @Inject
    lateinit var preferenceManager: SharedPrefsManager
    var notificationBuilder: NotificationCompat.Builder? = null
    var notification: Notification? = null
    /**
     * Filled lazily by buildNotification on Android O and above, so it stays null until the first
     * notification has been built.
     */
    var notificationManager: NotificationManager? = null
    /**
     * Holds the decoded launcher icon, which is attached scaled to 128 by 128 pixels.
     */
    var largeIcon: Bitmap? = null
    var downloadUrl: String? = null
    /**
     * Both this and imageTag are overwritten on each onStartCommand, and imageTag starts as "1".
     */
    var serviceUrl = ""
    var imageTag = "1"
    val progressListener: DownloadListener = object : DownloadListener {
        // Posts under taskId, the id startForeground used when the task id equals the tag, so the
        // foreground notification is replaced in place rather than duplicated.
        override fun onProgressChanged(progress: Int, taskId: Int) {
            val mNotificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager?
            mNotificationManager?.notify(taskId, buildNotification(progress, taskId))
        }

        // Success, failure and lost connection share one cleanup path, so the outcome cannot be
        // told apart after this point.
        override fun onFinished(taskId: Int, filePath: String?) {
            finishDownload(
                    this@ImageDownloadService,
                    taskId,
                    filePath
            )
        }

        override fun onFailed(taskId: Int, filePath: String?) {
            finishDownload(
                    this@ImageDownloadService,
                    taskId,
                    filePath
            )
        }

        override fun onConnectionLost(taskId: Int, filePath: String?) {
            finishDownload(
                    this@ImageDownloadService,
                    taskId,
                    filePath
            )
        }

        // Unlike the other callbacks, this one sends its own local broadcast and cancels the
        // notification directly, leaving preferences and any file alone.
        override fun onQueued(taskId: Int) {
            val messageIntent = Intent("Image Download Service Action Intent")
            LocalBroadcastManager.getInstance(this@ImageDownloadService).sendBroadcast(messageIntent)

            val mNotificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager?
            mNotificationManager?.cancel(taskId)
            notificationManager?.cancel(taskId)
            // Passing true also removes the foreground notification from the shade.
            stopForeground(true)
            stopSelf(taskId)
        }
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    /**
     * Injection runs before super.onCreate so the lateinit preferenceManager is set before
     * finishDownload can read it.
     */
    override fun onCreate() {
        (applicationContext as SConnectApplication).dispatchingAndroidInjector.inject(this)
        super.onCreate()
    }


    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        serviceUrl = intent?.getStringExtra("Image Download Service Url").toString()
        // The tag must hold digits, because it is parsed with toInt for the task id and for the
        // notification id below.
        imageTag = intent?.getStringExtra("Image Tag").toString()
        // Listeners get this local broadcast before the download task is started.
        val messageIntent = Intent("Image Download Service Start Intent")
        LocalBroadcastManager.getInstance(this).sendBroadcast(messageIntent)
        downloadUrl = this.serviceUrl
        ImageDownloadTask(
                progressListener,
                this,
                downloadUrl!!,
                imageTag.toInt()
        ).execute(downloadUrl!!)
        // Progress 0 adds no progress bar, because buildNotification only sets one for values
        // above zero.
        val notification = buildNotification(0, imageTag.toInt())
        if (notification != null) {
            // From Android Q the three-argument form declares the foreground work as data sync.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                startForeground(imageTag.toInt(), notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC)
            } else {
                startForeground(imageTag.toInt(), notification)
            }
        }
        // If the system kills the service, it is not restarted with a null intent.
        return Service.START_NOT_STICKY
    }

    /**
     * Builds the download notification and returns a fresh Notification from the shared builder;
     * below Android O it also posts that notification itself, tagged with the task id.
     */
    fun buildNotification(progress: Int, taskId: Int): Notification? {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationIntent = Intent(this, DashBoardActivity::class.java)
            // Request code 0 and the same activity intent mean every build yields an equal
            // PendingIntent that opens the dashboard.
            val pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent,  PendingIntent.FLAG_IMMUTABLE)

            val channelId = "service_channel"
            largeIcon = BitmapFactory.decodeResource(
                    resources,
                    R.mipmap.ic_launcher_icon
            )

            if (notificationManager == null) {
                notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            }
            val mNotificationManager = notificationManager
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (mNotificationManager != null) {
                    val notificationChannelGroup = NotificationChannelGroup("chats_group", "Chats")
                    mNotificationManager.createNotificationChannelGroup(notificationChannelGroup)
                }
            }
            // Recreating an existing channel id on every build leaves its importance as first set;
            // IMPORTANCE_MIN and VISIBILITY_SECRET keep the notification quiet and hidden on the
            // lock screen.
            val notificationChannel = NotificationChannel(channelId, "Service Notifications", NotificationManager.IMPORTANCE_MIN)
            notificationChannel.enableLights(false)
            notificationChannel.lockscreenVisibility = Notification.VISIBILITY_SECRET
            notificationManager?.createNotificationChannel(notificationChannel)
            notificationBuilder = NotificationCompat.Builder(this, channelId)
            notificationBuilder!!.setContentTitle("Downloading...")
                    .setTicker(StringBuilder(this.resources.getString(R.string.app_name))
                            .append("service is running").toString())
                    .setSmallIcon(R.mipmap.ic_launcher_icon)
                    .setPriority(NotificationCompat.PRIORITY_LOW)
                    .setWhen(System.currentTimeMillis())
                    .setOnlyAlertOnce(true)
                    .setContentIntent(pendingIntent)
                    .setOngoing(true)
            if (largeIcon != null) notificationBuilder?.setLargeIcon(Bitmap.createScaledBitmap(largeIcon!!, 128, 128, false))
        } else {
            val notificationIntent = Intent(this, DashBoardActivity::class.java)
            val pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent,  PendingIntent.FLAG_IMMUTABLE)
            notificationBuilder = NotificationCompat.Builder(this, "service_channel")
            // Progress is read against a maximum of 100, so 42 shows "42%" with the bar at 42 of
            // 100, while 0 leaves both off.
            if (progress > 0) {
                notificationBuilder!!.setContentText("$progress%")
                notificationBuilder?.setProgress(100, progress, false)
            }
            notificationBuilder?.setContentTitle("Downloading...")
                    ?.setTicker(StringBuilder(this.resources.getString(R.string.app_name))
                            .append("service is running").toString())
                    ?.setSmallIcon(R.mipmap.ic_launcher_icon)
                    ?.setPriority(NotificationCompat.PRIORITY_LOW)
                    ?.setWhen(System.currentTimeMillis())
                    ?.setOnlyAlertOnce(true)
                    ?.setContentIntent(pendingIntent)
                    ?.setOngoing(true)
            if (largeIcon != null) notificationBuilder?.setLargeIcon(Bitmap.createScaledBitmap(largeIcon!!, 128, 128, false))
            // The pre-O branch posts with the task id as both tag and id, then still returns a
            // separate build below.
            notification = notificationBuilder?.build()
            val mNotificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager?
            mNotificationManager?.notify(taskId.toString(), taskId, notification)
        }
        return notificationBuilder?.build()
    }

    companion object {

        // Removes the stored entry for this download and stops the service.
        fun finishDownload(service: ImageDownloadService, taskId: Int, filePath: String?) {
            // filePath goes to deleteFile from the compressor utilities before any stored state is
            // cleared.
            deleteFile(filePath)
            // The key is the task id as text, and it is removed only when a value is stored under
            // it.
            val value = service.preferenceManager.getString(taskId.toString(), null)
            if (value != null) {
                service.preferenceManager.preferences.edit().remove(taskId.toString()).apply()
            }
            service.stopForeground(true)
            service.stopSelf(taskId)
        }
    }
}
