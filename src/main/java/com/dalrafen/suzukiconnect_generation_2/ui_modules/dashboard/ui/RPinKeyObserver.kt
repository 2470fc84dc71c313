/*
 * Reacts to each new key value by retrying a pending tracking disable. When the dashboard state's
 * error message holds "DISABLE TRACKING", which MultiClickListener sets, the operation runs again
 * and the message is cleared so the retry happens once. A null key only clears the message.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui

import android.util.Log

class RPinKeyObserver(@JvmField val activity: DashBoardActivity) : (String?) -> Unit {
    override fun invoke(key: String?) {
        Log.i("MESSAGE", "onViewCreated : rPinKeyLiveData : " + key)
        with(activity) {
            if (key != null) {
                // Without a retry count, the retry also waits until no sync is in progress.
                val isRetryCountNull = dashBoardState?.retryCount?.value == null
                if (isRetryCountNull) {
                    val dashBoardState = activity.dashBoardState
                    val syncIssue = dashBoardState?.errorMessage?.value ?: ""
                    if (syncIssue == "DISABLE TRACKING" && activity.dashBoardState?.isSyncing == false) {
                        performTrackingOperation(syncIssue)
                        activity.dashBoardState?.setErrorMessage(null)
                    }
                } else {
                    activity.dashBoardState?.let { state ->
                        state.retryCount?.value?.let { retryCount ->
                            if (retryCount == 0) {
                                val dashBoardState = activity.dashBoardState
                                val syncIssue = dashBoardState?.errorMessage?.value ?: ""
                                if (syncIssue == "DISABLE TRACKING") {
                                    performTrackingOperation(syncIssue)
                                    activity.dashBoardState?.setErrorMessage(null)
                                }
                            }
                        }
                    }
                }
            } else {
                dashBoardState?.setErrorMessage(null)
            }
        }
    }
}
