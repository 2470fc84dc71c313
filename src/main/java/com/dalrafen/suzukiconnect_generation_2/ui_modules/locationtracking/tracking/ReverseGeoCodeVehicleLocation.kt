/*
 * Reverse geocodes the vehicle position held in the view model and routes the outcome back to the
 * fragment. run switches to the IO dispatcher to start the request, which hands the coordinates
 * and a listener to EvtetroHelper. The listener launches each outcome in the view model scope, and
 * both outcomes switch to the main dispatcher before they touch the fragment. A reset clears the
 * search query and address, while results go to ReverseGeoCodingSuccessHandler.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tracking

import com.evtetro.sdk.services.api.Place
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tracking.locationsearch.SearchStateListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.lifecycle.viewModelScope

class ReverseGeoCodeVehicleLocation(private val context: VehicleTrackingFragment) {

    /**
     * Executes reverse geocoding in background thread
     */
    suspend fun run() {
        withContext(Dispatchers.IO) { ReverseGeoCodeRequest(context).execute() }
    }

    private class ReverseGeoCodeRequest(private val context: VehicleTrackingFragment) {

        fun execute() {
            // When vehicleLatLng is null, both coordinates are passed as null.
            EvtetroHelper.reverseGeocode(
                context.vehicleTrackingViewModel.vehicleLatLng?.latitude,
                context.vehicleTrackingViewModel.vehicleLatLng?.longitude,
                ReverseGeoCodeCallback(context)
            )
        }

        private class ReverseGeoCodeCallback(private val context: VehicleTrackingFragment) :
            SearchStateListener {

            override fun onSearchReset() {
                // Launching in viewModelScope ties the follow-up work to the view model's
                // lifetime, so it is cancelled once that view model is cleared.
                context.vehicleTrackingViewModel.viewModelScope.launch {
                    ReverseGeoCodingFailureHandler(context).run()
                }
            }

            override fun onResultsReceived(query: String, results: List<Any>?) {
                context.vehicleTrackingViewModel.viewModelScope.launch {
                    // Only Place items reach the success handler, and a null list stays null.
                    ReverseGeoCodingSuccessHandler(context, results?.filterIsInstance<Place>(), query)
                        .run()
                }
            }

            private class ReverseGeoCodingFailureHandler(private val context: VehicleTrackingFragment) {

                /**
                 * Resets the search state on the main thread.
                 */
                suspend fun run() {
                    withContext(Dispatchers.Main) {
                        ReverseGeoCodingFailureClearTask(context).run()
                    }
                }

                private class ReverseGeoCodingFailureClearTask(private val context: VehicleTrackingFragment) {

                    /**
                     * Updates UI dashboard, call methods to reset search on UI.
                     */
                    fun run() {
                        // The query is emptied first, then the address is cleared with a true
                        // flag, unlike the plain search reset that passes false.
                        context.dashboardViewModel?.searchQuery = ""
                        context.updateReverseGeocodeAddress(null, null, true)
                    }
                }
            }
        }
    }
}
