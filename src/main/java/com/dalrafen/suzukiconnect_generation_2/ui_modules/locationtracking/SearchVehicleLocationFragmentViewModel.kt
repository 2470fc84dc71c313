/*
 * Holds the repository, stored preferences and the ContactUsNavigator listener that
 * getContactUsDetails reads from.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking

import com.dalrafen.suzukiconnect_generation_2.data.settings.response.ContactUsResponse
import com.dalrafen.suzukiconnect_generation_2.datamanager.SharedPrefsManager
import com.dalrafen.suzukiconnect_generation_2.repository.locationtracking.SearchVehicleLocationMapRepository
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel

class SearchVehicleLocationFragmentViewModel (val repository: SearchVehicleLocationMapRepository) :
    BaseViewModel<ContactUsNavigator>() {
    val TAG: String? = SearchVehicleLocationFragmentViewModel::class.java.canonicalName
    var contactUsResponse: ContactUsResponse? = null
    var vehicleType: String = "PETROL"
    /**
     * Must be assigned before getContactUsDetails runs, since it reads the contract id through
     * this and an unset lateinit throws.
     */
    lateinit var preferenceManager: SharedPrefsManager
}
