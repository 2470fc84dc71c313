/*
 * Moves a delete request handed over through the dashboard view model's gasolineAcDeleteRequest
 * into the schedule fragment's view model, then resets the shared value to null. The emitted
 * argument only gates the work, and the request itself is read back from the dashboard.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen2andGen2Pt3.gasoline.ui.schedule.fragments

import com.dalrafen.suzukiconnect_generation_2.data.remoteac.gen2andGen2Pt3.gasolineG2.scheduleG2.requestG2.GasolineAcDeleteScheduleListingRequest

class DeleteScheduleObserver(
    private val fragment: GasolineScheduleFragment,
) : (GasolineAcDeleteScheduleListingRequest?) -> Unit {
    /**
     * The null guard also stops the reset to null below from re-running this handler.
     */
    override fun invoke(value: GasolineAcDeleteScheduleListingRequest?) {
        if (value != null) {
            // Both the holder and its value must be non-null; a missing dashboard view model makes
            // every check fail, and nothing changes.
            if (fragment.dashBoardViewModel?.gasolineAcDeleteRequest != null) {
                if (fragment.dashBoardViewModel?.gasolineAcDeleteRequest?.value != null) {
                    fragment.viewModel.deleteListingRequest =
                        fragment.dashBoardViewModel?.gasolineAcDeleteRequest?.value
                    fragment.dashBoardViewModel?.gasolineAcDeleteRequest?.value = null
                    // The request is stored and then cleared at once, so this handler leaves
                    // deleteListingRequest null.
                    fragment.viewModel.deleteListingRequest =
                        null
                }
            }
        }
    }
}
