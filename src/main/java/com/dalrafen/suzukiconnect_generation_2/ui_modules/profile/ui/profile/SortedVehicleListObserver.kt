package com.dalrafen.suzukiconnect_generation_2.ui_modules.profile.ui.profile

import com.dalrafen.suzukiconnect_generation_2.data.profile.profile.ProfileVehicleDetails

/**
 * This is an invokable class, so it can be passed wherever a (List<ProfileVehicleDetails.VehicleData>) -> Unit is expected,
 * while holding only the fragment.
 */
class SortedVehicleListObserver(
    val fragment: ProfileFragment
) : (List<ProfileVehicleDetails.VehicleData>) -> Unit {
    override fun invoke(list: List<ProfileVehicleDetails.VehicleData>) {
        fragment.setupVehicleList(list)
    }
}
