package com.dalrafen.suzukiconnect_generation_2.ui_modules.profile.ui.profile_details

import android.content.Context
import android.net.ConnectivityManager
import com.dalrafen.suzukiconnect_generation_2.util.internet_connectivity.NetworkChecker

/**
 * Handles the choice of an invoice in the ProfileDetailsFragment.
 * When connected, stores the given invoice number as the file name and asks the
 * ProfileDetailsViewModel to download that invoice of the first vehicle.
 *
 * @param fragment The ProfileDetailsFragment instance to interact with its UI and ViewModel.
 */
class VehicleSelectionHandler(
    private val fragment: ProfileDetailsFragment
) : (String) -> Unit {
    /**
     * Downloads the invoice named [name] if the device is connected.
     *
     * @param name The invoice number
     */
    override fun invoke(name: String) {
        // The name is dropped without an attached activity or a connection, and then neither
        // fileName nor the ViewModel is touched.
        if (fragment.activity != null) {
            val activity = fragment.activity!!
            val networkChecker = NetworkChecker.SingletonProvider.getInstance(activity)
            val isConnected = if (networkChecker != null) {
                val context = networkChecker.context
                val connectivityManager =
                    context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                // A missing checker or a null connection state is treated as offline.
                if (NetworkChecker.SingletonProvider.getInstance(context)?.isConnected() != null) {
                    NetworkChecker.SingletonProvider.getInstance(context)?.isConnected()!!
                } else {
                    false
                }
            } else {
                false
            }
            if (isConnected) {
                // fileName is set before the download call, so it already holds the invoice number
                // while the download runs.
                fragment.fileName = name
                with(fragment.profileDetailsViewModel) {
                    // The download always targets the first vehicle. An empty vehicleDetails list
                    // makes index 0 throw.
                    val vin =
                        fragment.profileDetailsViewModel.getVehicleDetailsResponse().result.profileData.vehicleDetails[0].vin
                    downloadInvoice(
                        vin,
                        name
                    )
                }
            }
        }
    }

}
