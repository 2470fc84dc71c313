/*
 * Handles clicks on the share location screen and acts directly on the fragment's adapter, URL
 * list and error dialog.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.sharelocation.ui

import android.view.View

/**
 * actionType 0 navigates back; any other value removes selectedUrl from the list and closes
 * the error dialog.
 */
class ShareLocationClickListener(
    private val fragment: TripShareLocationFragment,
    private val actionType: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (actionType) {
            0 -> {
                fragment.handleBackNavigation()
            }
            else -> {
                fragment.mTripSharedLocationListAdapter.let { adapter ->
                    adapter.mLocationList!!.remove(fragment.selectedUrl)
                    adapter.notifyDataSetChanged()
                }
                // The fragment keeps its own mUrlList apart from the adapter list, so both must be
                // trimmed to stay in step.
                fragment.mUrlList.remove(fragment.selectedUrl)
                "removeLocationList ${fragment.mUrlList.size}"
                // The empty state depends on mUrlList, not on the adapter's list.
                if (fragment.mUrlList.size == 0) {
                    fragment.showEmptyState(true)
                }
                fragment.errorDialog?.dismiss()
                fragment.errorDialog = null
            }
        }
    }
}
