/*
 * Receives Firebase Cloud Messaging callbacks. onCreate injects the preference and token managers
 * through the application's HasAndroidInjector before anything reads them; onMessageReceived turns
 * a non-empty data payload into a NotificationMessage, posts a system notification through
 * NotificationHelper unless the message is silent, and then, silent or not, sends the same fields
 * as a local broadcast to in-process receivers; onNewToken passes a refreshed token to
 * FirebaseTokenManager. The contract check reads the stored contract_id preference, so the
 * foreground flag depends on what other code has saved there.
 */
package com.dalrafen.suzukiconnect_generation_2.fcm

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSyntaxException
import com.dalrafen.suzukiconnect_generation_2.datamanager.SharedPrefsManager
import com.dalrafen.suzukiconnect_generation_2.fcm.response.NotificationMessage
import com.dalrafen.suzukiconnect_generation_2.firebase.FirebaseTokenManager
import dagger.android.HasAndroidInjector
import java.math.BigInteger
import java.util.ArrayList
import javax.inject.Inject
import android.util.Log

class SConnectFirebaseService :FirebaseMessagingService(){

    @Inject
    lateinit var preferenceManager: SharedPrefsManager

    @Inject
    lateinit var firebaseTokenManager: FirebaseTokenManager

    override fun onCreate() {
        // Injection runs before super.onCreate() so the lateinit fields are set before any
        // callback uses them; an application without HasAndroidInjector stops the service with a
        // RuntimeException naming its class.
        val app = application
        if (app !is HasAndroidInjector) {
            throw RuntimeException(
                String.format(
                    "%s does not implement %s",
                    app.javaClass.canonicalName,
                    HasAndroidInjector::class.java.canonicalName
                )
            )
        }
        val injector = app.androidInjector()
        // Throws NullPointerException with the formatted message when the injector is null.
        dagger.internal.Preconditions.checkNotNull(injector, "%s.androidInjector() returned null", app.javaClass)
        injector.inject(this)
        super.onCreate()
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Log.i("MESSAGE", "onNewToken : onMessageReceived remoteMessage to : ${remoteMessage.toIntent().extras}")
        Log.i("MESSAGE", "onNewToken : onMessageReceived remoteMessage : ${remoteMessage.toIntent().data}")
        Log.i("MESSAGE", "onNewToken : onMessageReceived remoteMessage : data : ${remoteMessage.data["message"]}")
        Log.i("MESSAGE", "onNewToken : onMessageReceived remoteMessage : From: ${remoteMessage.from}")
        Log.i("MESSAGE", "onNewToken : onMessageReceived remoteMessage : notification : ${remoteMessage.notification?.body}")

        try {
            // An empty data map, as in a notification-only message, is ignored. Otherwise, for
            // data {"alertId":"17","alertTitle":"Door open"}, "17" parses as the number 17 while
            // "Door open" is not valid JSON and is kept as the string "Door open", and Gson binds
            // the resulting object to NotificationMessage.
            if(remoteMessage.data != null && remoteMessage.data.isNotEmpty()) {
                // Each value is read as JSON (numbers, flags, the role list) or else kept as text, so
                // titles and messages with spaces stay whole.
                val notificationMessage: NotificationMessage =
                    Gson().fromJson(
                        JsonObject().apply { remoteMessage.data.forEach { (k, v) -> add(k, runCatching { JsonParser.parseString(v) }.getOrDefault(JsonPrimitive(v))) } },
                        NotificationMessage::class.java
                    )
                // Reaching here means every value fit its field; a value that does not, such as
                // "abc" for a numeric field, throws JsonSyntaxException, which is caught below, so
                // nothing is shown or broadcast for that message.
                Log.i("MESSAGE", "onNewToken : data onMessageReceived notificationMessage : $notificationMessage")
                Log.i("MESSAGE", "onNewToken : data onMessageReceived notificationMessage.isSilentNotification : ${notificationMessage.isSilentNotification}")
                Log.i("MESSAGE", "onNewToken : data onMessageReceived notificationMessage.alertId : ${notificationMessage.alertId}")
                Log.i("MESSAGE", "onNewToken : data onMessageReceived notificationMessage.trackingStatus : ${notificationMessage.trackingStatus}")
                Log.i("MESSAGE", "onNewToken : data onMessageReceived notificationMessage.orderID : ${notificationMessage.orderId}")
                Log.i("MESSAGE", "onNewToken : data onMessageReceived notificationMessage.actionType : ${notificationMessage.actionType}")
                Log.i("MESSAGE", "onNewToken : data onMessageReceived notificationMessage.roleIds : ${notificationMessage.roleIdList}")
                Log.i("MESSAGE", "onNewToken : data onMessageReceived notificationMessage.fuelType : ${notificationMessage.fuelType}")
                Log.i("MESSAGE", "onNewToken : data onMessageReceived notificationMessage.date : ${notificationMessage.messageDate}")
                Log.i("MESSAGE", "onNewToken : data onMessageReceived notificationMessage.address : ${notificationMessage.address}")
                Log.i("MESSAGE", "onNewToken : data onMessageReceived notificationMessage.vrn : ${notificationMessage.vrn}")
                Log.i("MESSAGE", "onNewToken : data onMessageReceived notificationMessage.remoteOps : ${notificationMessage.remoteOps}")

                if (!notificationMessage.isSilentNotification) {
                    // messages for the currently selected contract are flagged as foreground notifications
                    if (notificationMessage.contractId.toString() == preferenceManager.getStringPref("contract_id", "0")) {
                        notificationMessage.isForegroundNotification = true
                    }
                    //show notification
                    NotificationHelper.showNotification(notificationMessage, this)
                }
                // The broadcast is sent for silent messages too, so in-process receivers get every
                // message, visible or not.
                val alertId = notificationMessage.alertId
                val orderId = notificationMessage.orderId
                broadcastNotification(
                    alertId,
                    orderId?.toString(),
                    notificationMessage.contractId,
                    notificationMessage.actionType,
                    notificationMessage.roleIdList,
                    notificationMessage.alertTitle,
                    notificationMessage.alertMessage,
                    notificationMessage.fuelType,
                    notificationMessage.messageDate,
                    notificationMessage.address,
                    notificationMessage.isSilentNotification,
                    notificationMessage.vrn,
                    notificationMessage.deviceType,
                    notificationMessage.remoteOps,
                    notificationMessage.trackingStatus,
                    notificationMessage.resultTitle,
                    notificationMessage.resultString,
                    notificationMessage.isSuccess,
                    notificationMessage.chargeType,
                    notificationMessage.messageTag
                )
            }
        } catch (e: JsonSyntaxException) {
            e.printStackTrace()
        }
    }
    override fun onNewToken(fcmToken: String) {
        // Called with each refreshed registration token; storing it is left entirely to
        // FirebaseTokenManager.
        firebaseTokenManager.storeToken(fcmToken, false)
    }

    /**
     * Packs the fields into an Intent with action "Notification" and sends it through
     * LocalBroadcastManager, so only receivers registered in this process see it. alertId,
     * orderId, contractId and roleIds are always put, even when null; trackingStatus falls back to
     * false; every other field is put only when non-null, so receivers must treat a missing extra
     * as absent. messageDate, address, vrn, isSuccess and messageTag reach receivers only this
     * way, since the notification's tap intent does not carry them.
     */
    fun broadcastNotification(
        alertId: Int?,
        orderId: String?,
        contractId: BigInteger?,
        actionType: String?,
        roleIds: ArrayList<Int>?,
        alertTitle: String?,
        alertMessage: String?,
        fuelType: String?,
        messageDate: String?,
        address: String?,
        isSilentNotification: Boolean?,
        vrn: String?,
        deviceType: String?,
        remoteOps: String?,
        trackingStatus:Boolean?,
        resultTitle: String?,
        resultString: String?,
        isSuccess: Int?,
        chargeType: String?,
        messageTag: String?
    ) {
        val forwardNotification = Intent("Notification")

        forwardNotification.putExtra("alertId", alertId)
        forwardNotification.putExtra("orderId", orderId)
        forwardNotification.putExtra("contractId",contractId?.toString())

        if(actionType != null)
            forwardNotification.putExtra("actionType",actionType)

        // isSuccess goes in as an Int extra, so readers need getIntExtra with their own default
        // for when it is missing.
        if(isSuccess != null){
            forwardNotification.putExtra("isSuccess",isSuccess)
        }
        forwardNotification.putIntegerArrayListExtra("roleIds",roleIds)

        if(alertTitle != null)
            forwardNotification.putExtra("alertTitle",alertTitle)

        if(alertMessage != null)
            forwardNotification.putExtra("alertMessage",alertMessage)

        if(trackingStatus != null)
            forwardNotification.putExtra("trackingStatus",trackingStatus)
        else
            forwardNotification.putExtra("trackingStatus",false)

        if(fuelType != null)
            forwardNotification.putExtra("fuelType",fuelType)

        if(messageDate != null) {
            forwardNotification.putExtra("messageDate", messageDate)
        }

        if(address != null)
            forwardNotification.putExtra("address",address)

        if(isSilentNotification != null)
            // The key is "isSilent", not the parameter's name, matching the key used in the
            // notification's tap intent.
            forwardNotification.putExtra("isSilent",isSilentNotification)

        if(deviceType != null)
            forwardNotification.putExtra("deviceType",deviceType)

        if(vrn != null)
            forwardNotification.putExtra("vrn",vrn)

        if(remoteOps != null)
            forwardNotification.putExtra("remoteOps",remoteOps)

        if(chargeType != null)
            forwardNotification.putExtra("chargeType",chargeType)

        if(resultTitle != null)
            forwardNotification.putExtra("resultTitle",resultTitle)

        if(resultString != null)
            forwardNotification.putExtra("resultString",resultString)

        if(messageTag != null)
            forwardNotification.putExtra("messageTag",messageTag)

        // LocalBroadcastManager delivers on the main thread, so receivers do not run on the thread
        // that called this method.
        LocalBroadcastManager.getInstance(this).sendBroadcast(forwardNotification)
    }
 }
