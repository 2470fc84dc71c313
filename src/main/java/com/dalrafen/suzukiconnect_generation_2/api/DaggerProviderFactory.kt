/*
 * Builds one object per call to get(), choosing what to build by caseId, and treats module as a
 * javax.inject Provider that supplies the single dependency each object needs. Cases 0 and 1 build
 * the header interceptor and the preferences wrapper, 2 builds the WorkManager configuration, 3 to
 * 10 build repositories from a TokenRefresher, 11 and 12 take the Application, and 13 to 15 build
 * view models. Nothing is cached here, so each get() call asks the provider again and returns a
 * fresh object.
 */
package com.dalrafen.suzukiconnect_generation_2.api

import android.app.Application
import android.content.SharedPreferences
import android.util.Log
import androidx.work.Configuration
import com.dalrafen.suzukiconnect_generation_2.datamanager.SharedPrefsManager
import com.dalrafen.suzukiconnect_generation_2.firebase.DelegatingWorkerFactory
import com.dalrafen.suzukiconnect_generation_2.repository.contactus.ContactUsRepository
import com.dalrafen.suzukiconnect_generation_2.repository.dashboard.DashBoardRepository
import com.dalrafen.suzukiconnect_generation_2.repository.driverinsight.DrivingBehaviorRepository
import com.dalrafen.suzukiconnect_generation_2.repository.locationtracking.SearchVehicleLocationMapRepository
import com.dalrafen.suzukiconnect_generation_2.repository.locationtracking.trip_planning.TripPlanningRepository
import com.dalrafen.suzukiconnect_generation_2.repository.parking.viewallscreen.FavParkingRepository
import com.dalrafen.suzukiconnect_generation_2.repository.settings.remoteimmobilizer.RemoteImmobilizerRepository
import com.dalrafen.suzukiconnect_generation_2.repository.signin.VerifyVinRepository
import com.dalrafen.suzukiconnect_generation_2.repository.tripoverview.TripOverviewRepository
import com.dalrafen.suzukiconnect_generation_2.util.ActivityForegroundTracker
import com.dalrafen.suzukiconnect_generation_2.util.internet_connectivity.NetworkMonitor
import com.dalrafen.suzukiconnect_generation_2.viewmodels.dashboard.verifympin.VerifyMPinViewModel
import com.dalrafen.suzukiconnect_generation_2.viewmodels.tripoverview.TripOverviewViewModel
import com.dalrafen.suzukiconnect_generation_2.viewmodels.tripsmain.TripsMainViewModel
import javax.inject.Provider

/**
 * caseId fixes which branch get() takes for the lifetime of this factory; every numbered case
 * casts module to Provider and the provided value to a concrete type, so a mismatched pair fails
 * with a ClassCastException when get() runs, not at construction.
 */
class DaggerProviderFactory(val module: Any, val caseId: Int) :
    dagger.internal.Factory<Any> {

    override fun get(): Any {
        when (caseId) {
            0 -> {
                return TokenInterceptor((module as Provider<*>).get() as SharedPrefsManager)
            }
            1 -> {
                return SharedPrefsManager((module as Provider<*>).get() as SharedPreferences)
            }
            2 -> {
                // Case 2 yields a WorkManager Configuration: the delegating worker factory decides
                // how Worker instances are created, and the DEBUG level makes WorkManager log at
                // debug and above.
                val workerFactory = (module as Provider<*>).get() as DelegatingWorkerFactory
                return Configuration.Builder().run {
                    setMinimumLoggingLevel(Log.DEBUG)
                    setWorkerFactory(workerFactory)

                    build()
                }
            }
            3 -> {
                return ContactUsRepository((module as Provider<*>).get() as TokenRefresher)
            }
            4 -> {
                return DrivingBehaviorRepository((module as Provider<*>).get() as TokenRefresher)
            }
            5 -> {
                return SearchVehicleLocationMapRepository((module as Provider<*>).get() as TokenRefresher)
            }
            6 -> {
                return TripPlanningRepository((module as Provider<*>).get() as TokenRefresher)
            }
            7 -> {
                return FavParkingRepository((module as Provider<*>).get() as TokenRefresher)
            }
            8 -> {
                return RemoteImmobilizerRepository((module as Provider<*>).get() as TokenRefresher)
            }
            9 -> {
                return VerifyVinRepository((module as Provider<*>).get() as TokenRefresher)
            }
            10 -> {
                return TripOverviewRepository((module as Provider<*>).get() as TokenRefresher)
            }
            11 -> {
                return ActivityForegroundTracker((module as Provider<*>).get() as Application)
            }
            12 -> {
                return NetworkMonitor((module as Provider<*>).get() as Application)
            }
            13 -> {
                // VerifyMPinViewModel has a no-argument constructor, so its repository is assigned
                // as a property right after construction, before the instance reaches the caller.
                return VerifyMPinViewModel().also {
                    it.dashBoardRepository = (module as Provider<*>).get() as DashBoardRepository
                }
            }
            14 -> {
                return TripOverviewViewModel((module as Provider<*>).get() as TripOverviewRepository)
            }
            15 -> {
                val viewModel = TripsMainViewModel()
                // The preference manager is resolved but not passed on to the view model.
                val preferenceManager = (module as Provider<*>).get() as SharedPrefsManager
                return viewModel
            }
            else -> {
                // Any caseId outside 0 to 15, negatives included, lands here; this branch never
                // reads module, so it works whatever module holds.
                return ApiServiceHolder()
            }
        }
    }
}
