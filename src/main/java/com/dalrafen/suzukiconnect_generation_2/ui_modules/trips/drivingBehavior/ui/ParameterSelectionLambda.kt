/*
 * Callback object that forwards a list of strings to the fragment's updateFilterButtons.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.drivingBehavior.ui

class ParameterSelectionLambda(
    private val fragment: DrivingInsightFragment
) :
    (List<String>) -> Unit {

    override fun invoke(parameterHolder: List<String>) {
        fragment.updateFilterButtons(parameterHolder)
    }
}
