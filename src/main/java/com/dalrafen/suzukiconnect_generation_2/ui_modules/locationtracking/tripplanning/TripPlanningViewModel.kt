/*
 * Exposes one mutable LiveData holding TripPlanningData, so observers are notified whenever a
 * caller sets or posts new trip plans.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tripplanning

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.dalrafen.suzukiconnect_generation_2.data.locationtracking.tripplanning.TripPlanningData

class TripPlanningViewModel : ViewModel() {

    val tripPlans = MutableLiveData<TripPlanningData>()
}
