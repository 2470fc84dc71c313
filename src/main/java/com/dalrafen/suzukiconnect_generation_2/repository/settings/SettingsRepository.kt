/*
 * Wraps seven settings and account calls on api.service (logout, tutorials, vehicle list, alert
 * settings read and update, account status and account deletion) and flattens each NetworkResult
 * into one plain value. Every method suspends on a single service call, logs each non-success
 * branch under one shared tag, and returns whatever object that branch carries. The only state
 * besides the injected TokenRefresher is that tag, so the methods can be called in any order and
 * any number of times.
 */
package com.dalrafen.suzukiconnect_generation_2.repository.settings

import android.util.Log
import com.dalrafen.suzukiconnect_generation_2.api.TokenRefresher
import com.dalrafen.suzukiconnect_generation_2.data.settings.request.UpdateAlertSettingRequest
import com.dalrafen.suzukiconnect_generation_2.data.settings.response.AccountDeletionRequest
import com.dalrafen.suzukiconnect_generation_2.network.NetworkResult
import java.math.BigInteger

/**
 * Each call maps a NetworkResult from api.service to a single value: the payload on Success and
 * Exception, the error body on NetworkError and HttpServerError. Callers get one type that may
 * hold either and must tell them apart themselves.
 */
class SettingsRepository(private val api: TokenRefresher) {

    /**
     * Used as the Log tag for every error line in this class. It is non-null here because the
     * class is top-level, not anonymous or local.
     */
    private val tag = SettingsRepository::class.java.canonicalName


    /**
     * The return type is inferred as the common supertype of the payload and error-body types.
     * Each when is an expression with no else branch, so the compiler requires these four branches
     * to cover NetworkResult. Adding a NetworkResult subtype stops every method here from
     * compiling until it gets a branch.
     */
    suspend fun logout() =
        when (val logout  = api.service.logout()) {
            is NetworkResult.Success -> {
                logout.data
            }
            is NetworkResult.Exception -> {
                // The Exception branch logs only the API name, with no message or stack trace, and
                // still returns the data it carries.
                Log.e(tag, logout.apiName)
                logout.data
            }
            is NetworkResult.NetworkError -> {
                // Only the first error entry is read. If the error list is empty, error[0] throws
                // IndexOutOfBoundsException, and no error body is returned.
                Log.e(tag, "Logout : NetworkError : result : ${logout.error.error[0].message}")
                logout.error
            }
            is NetworkResult.HttpServerError -> {
                Log.e(tag, "Logout : HttpServerError : result : ${logout.error.error[0].message}")
                logout.error
            }
        }

    /**
     * Fetches the video tutorial list through the same four-way mapping as logout.
     */
    suspend fun fetchTutorials() =
        when (val tutorials  = api.service.getVideoTutorials()) {
            is NetworkResult.Success -> {
                tutorials.data
            }
            is NetworkResult.Exception -> {
                Log.e(tag, tutorials.apiName)
                tutorials.data
            }
            is NetworkResult.NetworkError -> {
                // Uses the same first-entry lookup as logout, so an empty error list throws here
                // too.
                Log.e(tag, "Logout : NetworkError : result : ${tutorials.error.error[0].message}")
                tutorials.error
            }
            is NetworkResult.HttpServerError -> {
                Log.e(tag, "Logout : HttpServerError : result : ${tutorials.error.error[0].message}")
                tutorials.error
            }
        }

    /**
     * The value comes from getVehicleList and is mapped exactly like the other calls.
     */
    suspend fun getRemoteImmobiliserData() =
        when (val immobiliserData  = api.service.getVehicleList()) {
            is NetworkResult.Success -> {
                immobiliserData.data
            }
            is NetworkResult.Exception -> {
                Log.e(tag, immobiliserData.apiName)
                immobiliserData.data
            }
            is NetworkResult.NetworkError -> {
                Log.e(tag, "Logout : NetworkError : result : ${immobiliserData.error.error[0].message}")
                immobiliserData.error
            }
            is NetworkResult.HttpServerError -> {
                Log.e(tag, "Logout : HttpServerError : result : ${immobiliserData.error.error[0].message}")
                immobiliserData.error
            }
        }

    /**
     * alertId is passed through unchecked. For example, a negative or zero BigInteger reaches the
     * service unchanged.
     */
    suspend fun getAlertSettings(alertId: BigInteger) =
        when (val alertMessages  = api.service.getAlertSettings(alertId)) {
            is NetworkResult.Success -> {
                alertMessages.data
            }
            is NetworkResult.Exception -> {
                Log.e(tag, alertMessages.apiName)
                alertMessages.data
            }
            is NetworkResult.NetworkError -> {
                Log.e(tag, "getAlertSettings : NetworkError : result : ${alertMessages.error.error[0].message}")
                alertMessages.error
            }
            is NetworkResult.HttpServerError -> {
                Log.e(tag, "getAlertSettings : HttpServerError : result : ${alertMessages.error.error[0].message}")
                alertMessages.error
            }
        }

    suspend fun updateAlertSettings(alertSetting: UpdateAlertSettingRequest?) =
        if(alertSetting == null)
            null
        else {
            // A non-null request is sent once; no retry happens at this level.
            when (val alertSettings = api.service.updateAlertSettings(alertSetting)) {
                is NetworkResult.Success -> {
                    alertSettings.data
                }
                is NetworkResult.Exception -> {
                    Log.e(tag, alertSettings.apiName)
                    alertSettings.data
                }
                is NetworkResult.NetworkError -> {
                    Log.e(tag, "updateAlertSettings : NetworkError : result : ${alertSettings.error.error[0].message}")
                    alertSettings.error
                }
                is NetworkResult.HttpServerError -> {
                    Log.e(tag, "updateAlertSettings : HttpServerError : result : ${alertSettings.error.error[0].message}")
                    alertSettings.error
                }
            }
        }

    /**
     * Same mapping, with the "Account Status" prefix in its log lines.
     */
    suspend fun getAccountStatus() =
        when (val accountStatus  = api.service.getAccountStatus()) {
            is NetworkResult.Success -> {
                accountStatus.data
            }
            is NetworkResult.Exception -> {
                Log.e(tag, accountStatus.apiName)
                accountStatus.data
            }
            is NetworkResult.NetworkError -> {
                Log.e(tag, "Account Status : NetworkError : result : ${accountStatus.error.error[0].message}")
                accountStatus.error
            }
            is NetworkResult.HttpServerError -> {
                Log.e(tag, "Account Status : HttpServerError : result : ${accountStatus.error.error[0].message}")
                accountStatus.error
            }
        }

    /**
     * The deletion request is forwarded unchanged. The caller receives either the service's status
     * payload or its error body and must check which it got.
     */
    suspend fun sendAccountDeletionRequest(accountDeletionRequest: AccountDeletionRequest) =
        when (val accountDeletionRequestStatus  = api.service.deleteAccount(accountDeletionRequest)) {
            is NetworkResult.Success -> {
                accountDeletionRequestStatus.data
            }
            is NetworkResult.Exception -> {
                Log.e(tag, accountDeletionRequestStatus.apiName)
                accountDeletionRequestStatus.data
            }
            is NetworkResult.NetworkError -> {
                Log.e(tag, "Account Deletion : NetworkError : result : ${accountDeletionRequestStatus.error.error[0].message}")
                accountDeletionRequestStatus.error
            }
            is NetworkResult.HttpServerError -> {
                // This is the last method that indexes error[0]; the empty-list case throws as in
                // the others.
                Log.e(tag, "Account Deletion : HttpServerError : result : ${accountDeletionRequestStatus.error.error[0].message}")
                accountDeletionRequestStatus.error
            }
        }
}
