package com.dalrafen.suzukiconnect_generation_2.repository.settings

import com.dalrafen.suzukiconnect_generation_2.api.TokenRefresher
import com.dalrafen.suzukiconnect_generation_2.data.settings.request.UpdateAlertSettingRequest
import com.dalrafen.suzukiconnect_generation_2.data.settings.response.AccountDeletionRequest
import com.dalrafen.suzukiconnect_generation_2.network.NetworkResult
import java.math.BigInteger

/**
 * Each call maps a NetworkResult from api.project to a single value: the payload on Success and
 * Exception, the error body on NetworkError and HttpServerError. Callers get one type that may
 * hold either and must tell them apart themselves.
 */
class SettingsRepository(private val api: TokenRefresher) {

    /**
     * canonicalName is nullable in Java, hence every log call goes through tag?. and is skipped
     * when it is null.
     */
    private val tag = SettingsRepository::class.java.canonicalName


    suspend fun logout() =
        when (val logout  = api.project.logout()) {
            is NetworkResult.Success -> {
                logout.data
            }
            is NetworkResult.Exception -> {
                // An Exception result still returns its data field, so a failed call can reach the
                // caller as if it held a payload; only the api name is logged.
                tag?.CE(logout.apiName)
                logout.data
            }
            is NetworkResult.NetworkError -> {
                // Reads error[0] unguarded, so an error body with an empty error list throws
                // IndexOutOfBoundsException here instead of returning the error.
                tag?.CE("Logout : NetworkError : result : ${logout.error.error[0].MESSAGE}")
                logout.error
            }
            is NetworkResult.HttpServerError -> {
                tag?.CE("Logout : HttpServerError : result : ${logout.error.error[0].MESSAGE}")
                logout.error
            }
        }

    suspend fun fetchTutorials() =
        when (val tutorials  = api.project.fetchTutorials()) {
            is NetworkResult.Success -> {
                tutorials.data
            }
            is NetworkResult.Exception -> {
                tag?.CE(tutorials.apiName)
                tutorials.data
            }
            is NetworkResult.NetworkError -> {
                // The log text says Logout although this is the tutorials call; search logs by
                // message text with that in mind.
                tag?.CE("Logout : NetworkError : result : ${tutorials.error.error[0].MESSAGE}")
                tutorials.error
            }
            is NetworkResult.HttpServerError -> {
                tag?.CE("Logout : HttpServerError : result : ${tutorials.error.error[0].MESSAGE}")
                tutorials.error
            }
        }

    suspend fun getRemoteImmobiliserData() =
        when (val immobiliserData  = api.project.getRemoteImmobiliserData()) {
            is NetworkResult.Success -> {
                immobiliserData.data
            }
            is NetworkResult.Exception -> {
                tag?.CE(immobiliserData.apiName)
                immobiliserData.data
            }
            is NetworkResult.NetworkError -> {
                // Same Logout prefix as the tutorials call, so immobiliser failures cannot be told
                // from logout failures by message alone.
                tag?.CE("Logout : NetworkError : result : ${immobiliserData.error.error[0].MESSAGE}")
                immobiliserData.error
            }
            is NetworkResult.HttpServerError -> {
                tag?.CE("Logout : HttpServerError : result : ${immobiliserData.error.error[0].MESSAGE}")
                immobiliserData.error
            }
        }

    /**
     * alertId is passed through unchanged; BigInteger allows ids beyond the Long range.
     */
    suspend fun getAlertSettings(alertId: BigInteger) =
        when (val alertMessages  = api.project.getAlertSettings(alertId)) {
            is NetworkResult.Success -> {
                alertMessages.data
            }
            is NetworkResult.Exception -> {
                tag?.CE(alertMessages.apiName)
                alertMessages.data
            }
            is NetworkResult.NetworkError -> {
                tag?.CE("getAlertSettings : NetworkError : result : ${alertMessages.error.error[0].MESSAGE}")
                alertMessages.error
            }
            is NetworkResult.HttpServerError -> {
                tag?.CE("getAlertSettings : HttpServerError : result : ${alertMessages.error.error[0].MESSAGE}")
                alertMessages.error
            }
        }

    /**
     * A null request skips the network call and returns null, so the result may be null as well as
     * a payload or error body.
     */
    suspend fun updateAlertSettings(alertSetting: UpdateAlertSettingRequest?) =
        if(alertSetting == null)
            null
        else {
            when (val alertSettings = api.project.updateAlertSettings(alertSetting)) {
                is NetworkResult.Success -> {
                    alertSettings.data
                }
                is NetworkResult.Exception -> {
                    tag?.CE(alertSettings.apiName)
                    alertSettings.data
                }
                is NetworkResult.NetworkError -> {
                    tag?.CE("updateAlertSettings : NetworkError : result : ${alertSettings.error.error[0].MESSAGE}")
                    alertSettings.error
                }
                is NetworkResult.HttpServerError -> {
                    tag?.CE("updateAlertSettings : HttpServerError : result : ${alertSettings.error.error[0].MESSAGE}")
                    alertSettings.error
                }
            }
        }

    suspend fun getAccountStatus() =
        when (val accountStatus  = api.project.getAccountStatus()) {
            is NetworkResult.Success -> {
                accountStatus.data
            }
            is NetworkResult.Exception -> {
                tag?.CE(accountStatus.apiName)
                accountStatus.data
            }
            is NetworkResult.NetworkError -> {
                tag?.CE("Account Status : NetworkError : result : ${accountStatus.error.error[0].MESSAGE}")
                accountStatus.error
            }
            is NetworkResult.HttpServerError -> {
                tag?.CE("Account Status : HttpServerError : result : ${accountStatus.error.error[0].MESSAGE}")
                accountStatus.error
            }
        }

    /**
     * Account deletion failures are logged and returned like any other call, with no retry, so a
     * network error leaves the request unsent.
     */
    suspend fun sendAccountDeletionRequest(accountDeletionRequest: AccountDeletionRequest) =
        when (val accountDeletionRequestStatus  = api.project.sendAccountDeletionRequest(accountDeletionRequest)) {
            is NetworkResult.Success -> {
                accountDeletionRequestStatus.data
            }
            is NetworkResult.Exception -> {
                tag?.CE(accountDeletionRequestStatus.apiName)
                accountDeletionRequestStatus.data
            }
            is NetworkResult.NetworkError -> {
                tag?.CE("Account Deletion : NetworkError : result : ${accountDeletionRequestStatus.error.error[0].MESSAGE}")
                accountDeletionRequestStatus.error
            }
            is NetworkResult.HttpServerError -> {
                tag?.CE("Account Deletion : HttpServerError : result : ${accountDeletionRequestStatus.error.error[0].MESSAGE}")
                accountDeletionRequestStatus.error
            }
        }
}
