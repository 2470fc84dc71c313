package com.dalrafen.suzukiconnect_generation_2.ui_modules.profile.ui.profile

/**
 * This is an invokable class, so it can be passed wherever a (List<String>) -> Unit is expected,
 * while holding only the fragment.
 */
class SortedVehicleListObserver(
    val fragment: ProfileFragment
) : (List<String>) -> Unit {
    override fun invoke(list: List<String>) {
        fragment.setupVehicleList(list)
    }
}
