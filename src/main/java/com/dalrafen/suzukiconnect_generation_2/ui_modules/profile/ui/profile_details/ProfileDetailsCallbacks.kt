package com.dalrafen.suzukiconnect_generation_2.ui_modules.profile.ui.profile_details

import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.profile.profile.AuthCodeResponse
import com.dalrafen.suzukiconnect_generation_2.data.profile.profile.VehicleDetailsResponse
import com.dalrafen.suzukiconnect_generation_2.data.resubscription.response.DownloadInvoiceResponse
import java.math.BigInteger

/**
 * Callbacks for the profile details screen: loading state, errors and received data.
 */
interface ProfileDetailsCallbacks {
    /**
     * showLoader and hideLoader bracket a request. The error callbacks keep profile, auth and
     * vehicle failures apart.
     */
    fun showLoader()
    fun hideLoader()
    fun onProfileError(error: ErrorResponse)
    fun onAuthError(error: ErrorResponse)
    fun onVehicleError(error: ErrorResponse)
    fun onAuthCodeReceived(authCode: AuthCodeResponse)
    fun onInvoiceDownloaded(pdfResponse: DownloadInvoiceResponse)
    fun onVehicleDetailsReceived(vehicleDetailsResponse: VehicleDetailsResponse)
    /**
     * Guest details arrive with the file name they belong to.
     */
    fun onGuestUserDetails(fileName: String, response: VehicleDetailsResponse.GuestUserDetails)
    /**
     * The number is a BigInteger, so values beyond the Long range are kept whole.
     */
    fun onNumberReceived(number: BigInteger)

    /** The name the guest list's click dispatcher uses: asks for the auth code of invite [inviteId]. */
    fun onGuestUserClicked(inviteId: BigInteger?) {
        inviteId?.let { onNumberReceived(it) }
    }
}
