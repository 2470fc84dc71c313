package com.dalrafen.suzukiconnect_generation_2.viewmodels.profile.profile_details

import com.dalrafen.suzukiconnect_generation_2.data.profile.profile.VehicleDetailsResponse
import com.dalrafen.suzukiconnect_generation_2.datamanager.SharedPrefsManager
import com.dalrafen.suzukiconnect_generation_2.repository.profile.ProfileRepository
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel
import com.dalrafen.suzukiconnect_generation_2.ui_modules.profile.ui.profile_details.ProfileDetailsCallbacks

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.resubscription.request.DownloadInvoiceRequest
import com.dalrafen.suzukiconnect_generation_2.data.resubscription.response.DownloadInvoiceResponse
import java.math.BigInteger
import kotlinx.coroutines.launch

/**
 * View model for the profile details screen
 *
 * @property repository        Reference to [ProfileRepository]
 * @property preferenceManager Reference to [SharedPrefsManager]
 *
 * @constructor Initializes the above properties
 */
class ProfileDetailsViewModel(
    internal val repository: ProfileRepository,
    internal val preferenceManager: SharedPrefsManager
) : BaseViewModel<ProfileDetailsCallbacks>() {

    /**
     * Must be assigned before getProfileData is called; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var vehicleData: VehicleDetailsResponse.ProfileData

    /**
     * Used for logging error and exception messages.
     */
     internal val tag = ProfileDetailsViewModel::class.java.canonicalName

    /**
     * Stays null until set; while null, the refresh and download jobs send no request.
     */
    internal var contractId: BigInteger? = null

    fun getProfileData(): VehicleDetailsResponse.ProfileData {
        return vehicleData
    }

    /** The last vehicle details the screen received; set by the screen. */
    lateinit var vehicleDetailsResponse: VehicleDetailsResponse

    @JvmName("vehicleDetailsResponseOf") fun getVehicleDetailsResponse(): VehicleDetailsResponse = vehicleDetailsResponse

    /** Fetches the vehicle details of [contractId] again; the result reaches the callbacks. */
    fun refreshProfileDetails() {
        viewModelScope.launch { ProfileDetailsRefreshJob(this@ProfileDetailsViewModel)() }
    }

    /** Asks for the auth code of the guest invite [inviteId]. */
    fun getAuthCode(inviteId: BigInteger?) {
        viewModelScope.launch { ProfileDetailsInvoiceJob(this@ProfileDetailsViewModel, inviteId)() }
    }

    /** Downloads invoice [invoiceNumber] of the vehicle [vin]; the PDF reaches onInvoiceDownloaded. */
    fun downloadInvoice(vin: String?, invoiceNumber: String?) {
        callbacks?.showLoader()
        viewModelScope.launch {
            val result = repository.downloadInvoice(DownloadInvoiceRequest(vin, invoiceNumber))
            Log.d(tag, "downloadInvoice : result : $result")
            callbacks?.hideLoader()
            when (result) {
                is DownloadInvoiceResponse -> callbacks?.onInvoiceDownloaded(result)
                is ErrorResponse -> callbacks?.onProfileError(result)
            }
        }
    }
}
