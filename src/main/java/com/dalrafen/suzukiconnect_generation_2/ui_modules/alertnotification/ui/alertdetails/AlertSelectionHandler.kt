/*
 * Applies a chosen set of alert types: each is marked with aLERTSELECTEDID = 1, the set replaces
 * the view model's alertList, and the date filter is re-run with the fragment's current dates.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.alertdetails

import com.dalrafen.suzukiconnect_generation_2.data.alertnotification.alert.AlertCategoryDetailsResponse

class AlertSelectionHandler(
    val fragment: AlertDetailsFragment
) : (List<AlertCategoryDetailsResponse.Result.ALERTTYPELIST>) -> Unit {

    override fun invoke(selected: List<AlertCategoryDetailsResponse.Result.ALERTTYPELIST>) {
        selected.forEach { alert ->
            alert.aLERTSELECTEDID = 1
        }

        fragment.viewModel.alertList.clear()

        fragment.viewModel.alertList.addAll(selected)

        // toList() hands the filter a snapshot rather than the live alertList.
        fragment.viewModel.updateDateFilter(
            fragment.toDate,
            fragment.viewModel.alertList.toList(),
            fragment.fromDate
        )
    }
}
