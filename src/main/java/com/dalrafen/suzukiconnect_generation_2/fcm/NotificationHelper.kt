/*
 * Turns a NotificationMessage into a posted system notification whose tap opens DashBoardActivity
 * with the message's fields as extras, plus a group summary in the same group. showNotification
 * builds the tap Intent, wraps it in a PendingIntent, makes sure the channel exists on API 26 and
 * up, then builds and posts the individual notification and the summary. The only shared state is
 * notificationId, which is set to the same fixed value on every call on API 26 and up and stays 0
 * below it.
 */
package com.dalrafen.suzukiconnect_generation_2.fcm

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.TaskStackBuilder
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.fcm.response.NotificationMessage
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashBoardActivity

object NotificationHelper {
    private var notificationId :Int = 0

    fun showNotification(notificationMessage: NotificationMessage, context: Context) {
        val intent = Intent(context, DashBoardActivity::class.java)
        // With CLEAR_TOP, if DashBoardActivity is already in the task, the activities above it are
        // finished instead of a new copy being stacked on top.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP

        intent.putExtra("Bundle_Notification", "Bundle_Notification")
        intent.putExtra("alertId", notificationMessage.alertId)
        intent.putExtra("orderId", notificationMessage.orderId)
        // contractId is sent in String form; a null id puts a null extra.
        intent.putExtra("contractId", notificationMessage.contractId?.toString())
        intent.putExtra("categoryId", notificationMessage.categoryId)
        intent.putExtra("actionType", notificationMessage.actionType)
        intent.putExtra("trackingStatus", notificationMessage.trackingStatus)
        intent.putExtra("roleIds", notificationMessage.roleIdList)
        intent.putExtra("alertTitle", notificationMessage.alertTitle)
        intent.putExtra("alertMessage", notificationMessage.alertMessage)
        intent.putExtra("fuelType", notificationMessage.fuelType)
        intent.putExtra("isSilent", notificationMessage.isSilentNotification)
        intent.putExtra("deviceType", notificationMessage.deviceType)
        intent.putExtra("remoteOps", notificationMessage.remoteOps)
        intent.putExtra("isForegroundNotification", notificationMessage.isForegroundNotification)
        intent.putExtra("chargeType", notificationMessage.chargeType)
        intent.putExtra("resultTitle", notificationMessage.resultTitle)
        intent.putExtra("resultString", notificationMessage.resultString)

        val stackBuilder: TaskStackBuilder = TaskStackBuilder.create(context)
        val sourceContext = context
        stackBuilder.addParentStack(ComponentName(sourceContext, DashBoardActivity::class.java))

        // Adds the Intent to the top of the stack
        var resultIntent: ComponentName? = intent.component
        if (resultIntent == null) {
            resultIntent = intent.resolveActivity(sourceContext.packageManager)
        }
        if (resultIntent != null) {
            stackBuilder.addParentStack(resultIntent)
        }

        stackBuilder.addNextIntent(intent)
        stackBuilder.addNextIntent(intent)

        // The current time, truncated to Int, is the request code, so calls in different
        // milliseconds get separate PendingIntents and FLAG_UPDATE_CURRENT does not overwrite the
        // extras held by an earlier notification that is still showing; FLAG_IMMUTABLE keeps those
        // extras fixed once created.
        val pendingIntent  = PendingIntent
            .getActivity(
                context, System.currentTimeMillis().toInt(), intent, PendingIntent.FLAG_UPDATE_CURRENT or
                        PendingIntent.FLAG_IMMUTABLE
        )
        val notificationManager: NotificationManager  = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel is created only when absent; after creation the system keeps its stored
            // settings, so editing the values below does not change an existing channel.
            val notificationChannel  = notificationManager.getNotificationChannel("SConnect_Channel")
            notificationId = 12345

            if (notificationChannel == null) {
                val importance  = NotificationManager.IMPORTANCE_HIGH

                val notificationChannel  = NotificationChannel(
                    "SConnect_Channel",
                    "Notification Settings",
                    importance
                )
                notificationChannel.apply {
                    enableLights(true)
                    lightColor = Color.RED
                    enableVibration(true)
                    vibrationPattern = longArrayOf(100, 200, 300, 400, 500, 400, 300, 200, 400)
                    setShowBadge(false)
                    lockscreenVisibility = Notification.VISIBILITY_PUBLIC
                    setBypassDnd(true)
                }
                notificationManager.createNotificationChannel(notificationChannel)
            }
        }
        val notificationBuilder: NotificationCompat.Builder = NotificationCompat.Builder(context, "SConnect_Channel")
        notificationBuilder.setSmallIcon(R.drawable.suzuki_launcher)
        // 2 equals NotificationCompat.PRIORITY_MAX, the priority that applies below API 26, where
        // there are no channels.
        notificationBuilder.setPriority(2)
        notificationBuilder.setContentTitle(notificationMessage.alertTitle)
        notificationBuilder.setContentText(notificationMessage.alertMessage)
        // The shared group key lets the system bundle every notification posted here under the
        // summary built below.
        notificationBuilder.setGroup("com.dalrafen.suzukiconnect_generation_2")
        notificationBuilder.setContentIntent(pendingIntent)

        val styledNotification = NotificationCompat.BigTextStyle()
        styledNotification.bigText(notificationMessage.alertMessage)
        notificationBuilder.setStyle(styledNotification)
        // Auto-cancel: the notification is removed when the user taps it.
        notificationBuilder.setAutoCancel(true)
        val notification: Notification = notificationBuilder.build()

      val groupNotificationBuilder: NotificationCompat.Builder = NotificationCompat.Builder(context, "SConnect_Channel")
        groupNotificationBuilder.setPriority(2)
        groupNotificationBuilder.setContentTitle(notificationMessage.alertTitle)
        groupNotificationBuilder.setContentText(notificationMessage.alertMessage)
        groupNotificationBuilder.setSmallIcon(R.drawable.suzuki_launcher)
        groupNotificationBuilder.setGroup("com.dalrafen.suzukiconnect_generation_2")
        // This builder is the group summary, which the individual notification's builder is not.
        groupNotificationBuilder.setGroupSummary(true)
        groupNotificationBuilder.setContentIntent(pendingIntent)

        val styledNotificationGroup = NotificationCompat.BigTextStyle()
        styledNotificationGroup.bigText(notificationMessage.alertMessage)
        groupNotificationBuilder.setStyle(styledNotificationGroup)
        groupNotificationBuilder.setAutoCancel(true)
        val groupNotification: Notification = groupNotificationBuilder.build()

        // The tag is the current time in milliseconds and the id is fixed, so notifications posted
        // in different milliseconds have distinct (tag, id) pairs and stack rather than replace
        // each other; for example tags "1000" and "1450" both stay visible.
        notificationManager.notify(System.currentTimeMillis().toString(), notificationId, notification)
        // The summary always uses a null tag and id 0, so each call replaces the previous summary,
        // which then shows the latest title and text; below API 26 it still differs from the
        // individual notification, whose tag is non-null.
        notificationManager.notify(0, groupNotification)
    }

}
