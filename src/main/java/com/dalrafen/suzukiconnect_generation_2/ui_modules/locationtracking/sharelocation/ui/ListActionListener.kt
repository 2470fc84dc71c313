/*
 * Runs the confirm actions of the sharing screen's dialogs, chosen by actionType, by working
 * directly on the owner fragment's fields. Type 0 applies the picked hour: it writes a label into
 * the trip name field, stores the duration in minutes on shareRequest and closes the hours dialog.
 * Type 1 closes the permission dialog and refreshes the re-centre buttons. Any other value removes
 * selectedUrl from the adapter's list and from urlList, resizes the collapsed sheet, then closes
 * the error dialog.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.sharelocation.ui

import android.view.View
import com.dalrafen.suzukiconnect_generation_2.R

class ListActionListener(
    private val owner: LocationSharingFragment,
    private val actionType: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (actionType) {

            0 -> {
                val binding = owner.binding
                val tripFormLayout = binding?.content

                // The label comes from hoursOptions at selectedHourIndex, which
                // NumberPickerListener keeps current.
                tripFormLayout?.tripNameEditText?.setText(
                    owner.activity?.resources
                        ?.getString(R.string.selected_hours)
                        ?.let { format ->
                            String.format(
                                format,
                                owner.hoursOptions[owner.selectedHourIndex]
                            )
                        })

                // Each picker position counts as one more hour: index 0 gives 60, and index 2
                // gives (2 + 1) * 60 = 180.
                val shTime = (owner.selectedHourIndex + 1) * 60

                owner.shareRequest.min = shTime.toString()

                owner.hoursDialog?.dismiss()
                owner.hoursDialog = null
            }

            1 -> {
                owner.permissionDialog?.dismiss()
                owner.permissionDialog = null

                val imageLayout = owner.binding?.recenterGps
                // Passes the second re-centre layout to the fragment to redraw, or null when there
                // is no binding.
                owner.updateRecenterButtons(imageLayout?.layoutTwo)
            }

            else -> {
                // The row is taken from the adapter's locations and then from urlList, because the
                // sheet's height and its draggability read urlList.
                owner.sharedListAdapter?.let { adapter ->
                    adapter.locations?.remove(owner.selectedUrl)
                    adapter.notifyDataSetChanged()
                }
                owner.urlList?.remove(owner.selectedUrl)

                owner.urlList?.size.toString().let {
                    "deleteSharedLocationSuccess :updateCollapseViewHeight mUrlList : $it"
                }

                // Runs after the removal so the collapsed height matches the new entry count.
                owner.updateCollapseViewHeight()

                owner.errorDialog?.dismiss()
                owner.errorDialog = null
            }
        }
    }
}
