/*
 * Declares what the alert details screen must offer: loading states through shimmer, swipe refresh
 * and loader calls, session and error display, alert history and nearby-location results, filter
 * resets, a GPS check, an alert dialog and app launching. The interface has no default bodies, so
 * a concrete implementer supplies every member.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.alertdetails

import android.content.Context
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.alertnotification.alertdetails.AlertHistoryResponse
import com.dalrafen.suzukiconnect_generation_2.data.alertnotification.nearbylocation.NearByLocationResponse
import com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.alert.AlertVehicle
import com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.alertdetails.adapter.AlertDetailsAdapter
import java.math.BigInteger

interface AlertDetailsView {

    fun showShimmer()

    fun hideShimmer()

    fun showSwipeRefresh(isRefreshing: Boolean)

    fun session()

    fun showError(errorResponse: ErrorResponse)

    fun showApiError(errorResponse: ErrorResponse)

    fun showAlertDetails(alertDetailsResponse: AlertHistoryResponse)

    fun clearAlertHistory()

    fun isGPSEnabled(context: Context, mac: String): Boolean

    fun bindAlertType(alertType: String?, holder: AlertDetailsAdapter.AlertDetailViewHolder)

    /**
     * contractId is a BigInteger, so ids too large for a Long can be passed unchanged.
     */
    fun openAlertDialog(
        count: Int,
        vehicleInfo: String,
        alertSettings: AlertVehicle.AlertSettings,
        contractId: BigInteger,
        deviceType: String
    )

    fun showNestedLoader()

    fun clearAlertFilter()

    fun nearbyLocation(response: NearByLocationResponse)

    fun locationError(message: String)

    /*
     * What the alert details screen and its adapters also ask of the view: the vehicle list and
     * swap, the apply button, the alert link and charge, infotainment and low-fuel rows, the
     * history refresh and the loader.
     */
    fun onVehicleListRefreshed()

    fun onVehicleSwapHidden()

    fun enableApplyButton()

    fun openViewDetails(redirectionUrl: String?)

    fun openChargingHistory()

    /**
     * alertType, category, referenceId and selectedVehicle are nullable, so implementers must
     * handle a selection that lacks them.
     */
    fun onAlertItemSelected(selectedId: Int, selectedVehicle: String?, alertType: String?, category: String?, referenceId: String?)

    /**
     * alertIds may be null as well as empty, and position is an Int supplied by the caller.
     */
    fun refreshAlertHistory(position: Int, alertType: String?, alertIds: ArrayList<Int>?, category: String?)

    fun fetchNearByLocations()

    fun hideLoading()

    /**
     * Takes a nullable package name and reports the outcome as a Boolean.
     */
    fun launchApp(context: Context, appPackageName: String?): Boolean
}
