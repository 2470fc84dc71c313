/*
 * Runs a two-step trip deletion for one row. Action 0 shows a confirmation dialog and stores it on
 * the adapter. Its OK button is a new listener with action 1, which closes the dialog and passes
 * the row's trip id to the navigator. Its cancel button is a CollapseClickListener with action 1,
 * which only closes the dialog.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tripplanning.gen3.sections.plannedtrips.adapter

import android.view.View

import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.DialogUtils

class DeleteTripClickListener(
    private val adapter: TripPlanningAdapter,
    private val position: Int,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        // 0 asks for confirmation, any other action confirms the deletion
        when (action) {
            0 -> {
                // The null check stops repeated taps from stacking dialogs, since OK and cancel
                // both clear the reference.
                if (adapter.deleteDialog == null) {
                    // With no context, nothing is shown and the tap is ignored.
                    adapter.context?.let {
                        val deleteDialog = DialogUtils.showTwoButtonDialog(
                            it,
                            it.resources?.getString(R.string.delete_trip_request),
                            it.resources?.getString(R.string.delete_trip_request_description),
                            it.resources?.getString(R.string.ok_text),
                            DeleteTripClickListener(
                                adapter,
                                position,
                                1
                            ),
                            it.resources?.getString(R.string.cancel),
                            CollapseClickListener(adapter, 1)
                        )
                        adapter.deleteDialog = deleteDialog
                        adapter.deleteDialog?.show()
                    }
                }
            }
            else -> {
                adapter.deleteDialog?.dismiss()
                adapter.deleteDialog = null
                // The id is null when the adapter has no trip list, and the navigator is still
                // called with it.
                val model = adapter.trips?.get(position)?.tripId
                adapter.navigator.onDeleteTripRequested(model)
            }
        }
    }
}
