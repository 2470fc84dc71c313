/*
 * A Dagger Factory whose get() picks what to build from switchId: ids 0 to 8 call get() on the
 * wrapped Provider and pass the result, cast to the needed type, into a new ViewModelFactory,
 * repository or view model, while any other id loads the native library and returns a new Keys.
 * Every call builds a new object, and a provider value of the wrong type fails with
 * ClassCastException at its cast.
 */
package com.dalrafen.suzukiconnect_generation_2.di

import androidx.lifecycle.ViewModel
import com.dalrafen.suzukiconnect_generation_2.api.Keys
import com.dalrafen.suzukiconnect_generation_2.api.TokenRefresher
import com.dalrafen.suzukiconnect_generation_2.repository.alertnotification.alertdetails.AlertDetailsRepository
import com.dalrafen.suzukiconnect_generation_2.repository.locationtracking.svt_tracking.SVTRepository
import com.dalrafen.suzukiconnect_generation_2.repository.parking.mapscreen.ParkingMapPlottingRepository
import com.dalrafen.suzukiconnect_generation_2.repository.remotecharging.gen3.ChargingRepository
import com.dalrafen.suzukiconnect_generation_2.repository.servermaintenance.ServerMaintenanceRepository
import com.dalrafen.suzukiconnect_generation_2.repository.settings.feedback.FeedbackRepository
import com.dalrafen.suzukiconnect_generation_2.repository.triphistory.TripHistoryRepository
import com.dalrafen.suzukiconnect_generation_2.util.downloadManager.SuzukiConnectDownloadManager
import com.dalrafen.suzukiconnect_generation_2.viewmodels.ServerMaintenanceViewModel
import com.dalrafen.suzukiconnect_generation_2.viewmodels.dashboard.igOn.DynamicImageViewModel
import dagger.internal.Factory
import javax.inject.Provider

// provider is a Provider for cases 0..8 and the Keys module instance otherwise
class ProvidersFactory(private val provider: Any, private val switchId:Int):Factory<Any> {
    override fun get(): Any {
        return when(switchId) {
            // The map's key and value types are not checked by this cast, so a map of the wrong
            // shape only fails later, when ViewModelFactory reads from it.
            0 -> ViewModelFactory((provider as Provider<*>).get() as MutableMap<Class<out ViewModel>, Provider<ViewModel>>)//viewModelFactory
            1 -> AlertDetailsRepository((provider as Provider<*>).get() as TokenRefresher)//Alert Details
            2 -> SVTRepository((provider as Provider<*>).get() as TokenRefresher)//svt tracking
            3 -> ParkingMapPlottingRepository((provider as Provider<*>).get() as TokenRefresher)//Parking map plot
            4 -> ChargingRepository((provider as Provider<*>).get() as TokenRefresher)//charging
            5 -> FeedbackRepository((provider as Provider<*>).get() as TokenRefresher)//Feedback details
            6 -> TripHistoryRepository((provider as Provider<*>).get() as TokenRefresher)//trip_History details
            7 -> ServerMaintenanceViewModel().apply {
                        // The repository is assigned after construction, so it is not yet set
                        // while the view model's constructor and init blocks run.
                        serverMaintenanceRepository = (provider as Provider<*>).get() as ServerMaintenanceRepository
                    }//server maintenance view model
            8 -> DynamicImageViewModel((provider as Provider<*>).get() as SuzukiConnectDownloadManager)//dynamic image viewModel
            else -> {
                (provider as Keys).javaClass
                try {
                    System.loadLibrary("native-lib")
                } catch (e: UnsatisfiedLinkError) {
                    // the keys are created even when the native library is missing
                }
                Keys()
            }
        }
    }
}
