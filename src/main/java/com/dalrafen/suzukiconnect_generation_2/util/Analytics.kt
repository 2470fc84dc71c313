package com.dalrafen.suzukiconnect_generation_2.util

import android.content.Context
import com.dalrafen.suzukiconnect_generation_2.datamanager.SharedPrefsManager
import com.evtetra.android.Evtetra

/**
 * The app's analytics events. Each event goes to the monitoring agent as a custom event of the
 * current screen, with its parameters as metadata; null parameter values are left out.
 */
class Analytics private constructor() {

    /** Instance form of [logEvent]. */
    fun postEvent(eventName: String, params: Map<String, String?>?) = logEvent(eventName, params)

    companion object {

        @JvmStatic
        val instance: Analytics = Analytics()

        /** Logs [eventName] with [params]. */
        @JvmStatic
        fun logEvent(eventName: String, params: Map<String, String?>? = null) {
            val meta = LinkedHashMap<String, String>()
            params?.forEach { (key, value) -> if (value != null) meta[key] = value }
            Evtetra.sendCustomEvent(eventName, System.currentTimeMillis(), 0L, meta, Evtetra.view)
        }

        /** Adds [key] = [value] (when there is a value) to [params], then logs [eventName] with them. */
        @JvmStatic
        fun logEventWith(params: MutableMap<String, String>, key: String, value: String?, eventName: String) {
            if (value != null) params[key] = value
            logEvent(eventName, params)
        }

        /**
         * A click on [screen]: [action] is logged with the screen's [category], its [title] and a
         * [label].
         */
        @JvmStatic
        fun logClick(context: Context?, category: String, title: String?, label: String, action: String) =
            logEvent(action, hashMapOf("category" to category, "screen" to title, "label" to label))

        /** Reports that the screen [screenName] is shown. */
        @JvmStatic
        fun logScreenView(screenName: String) {
            Evtetra.view = screenName
        }

        private fun contractParams(contractId: String?): HashMap<String, String?> = hashMapOf("contract_id" to contractId)

        /** [eventName] with the contract id. */
        @JvmStatic
        fun logContractEvent(contractId: String?, eventName: String) = logEvent(eventName, contractParams(contractId))

        /** A remote climate-control action: [eventName] with the contract id and the vehicle model. */
        @JvmStatic
        fun logRemoteAcEvent(preferences: SharedPrefsManager?, vehicleModel: String?, eventName: String) {
            val params = contractParams(preferences?.getStringPref("contract_id", "0"))
            params["vehicle_model"] = vehicleModel
            logEvent(eventName, params)
        }

        /** Tracking is stopped for the vehicle; [alertType] is the alert that asked for it. */
        @JvmStatic
        fun logDisableTracking(contractId: String?, alertType: String) {
            val params = contractParams(contractId)
            params["alert_type"] = alertType
            logEvent("disable_tracking", params)
        }

        /** The tracking flow of an SVT-IG alert or a "G1" device is taken. */
        @JvmStatic
        fun logSvtIgTracking(contractId: String?) = logEvent("svt_ig_tracking", contractParams(contractId))

        /** Result of loading the contact-us details. */
        @JvmStatic
        fun logContactUsResult(contractId: String?, success: Boolean) =
            logEvent("contact_us_details", contractParams(contractId).apply { put("status", status(success)) })

        /** Result of an account request (tutorials, logout, invitation). */
        @JvmStatic
        fun logRequestResult(contractId: String?, success: Boolean) =
            logEvent("account_request", contractParams(contractId).apply { put("status", status(success)) })

        /** The trips filter is applied; [customRange] is "true" when the user picked the dates. */
        @JvmStatic
        fun logTripFilterApplied(customRange: String, contractId: String?) =
            logEvent("trip_filter_applied", contractParams(contractId).apply { put("custom_range", customRange) })

        private fun status(success: Boolean) = if (success) "success" else "failure"
    }
}
