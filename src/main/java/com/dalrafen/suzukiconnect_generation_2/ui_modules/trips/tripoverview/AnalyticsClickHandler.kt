/*
 * Handles a tap on a trip event as an (EventAnalytics) -> Unit function object. It either shows a
 * toast saying details are unavailable, or it logs an analytics event and opens that event's
 * details on the trip overview fragment.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.tripoverview

import android.widget.Toast
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.data.tripoverview.EventAnalytics
import com.dalrafen.suzukiconnect_generation_2.util.Analytics

class AnalyticsClickHandler(
    private val fragment: TripOverviewFragment,
    private val deviceNickName: String?,
    private val deviceId: String
) : (EventAnalytics) -> Unit {
    override fun invoke(eventAnalyticsData: EventAnalytics) {
        // Only an empty gps list in the first gpsData entry blocks the details. A null response or
        // no gpsData entries makes the chain null, and null == true is false, so the details open.
        if (fragment.viewModel.tripOverviewResponse?.result?.data?.gpsData?.firstOrNull()?.gps?.isEmpty() == true) {
            Toast.makeText(
                fragment.activity,
                fragment.activity?.resources?.getString(R.string.details_view_not_available),
                Toast.LENGTH_SHORT
            )
                .show()
        } else {
            val dataMap = mutableMapOf<String, String>()
            eventAnalyticsData.eventAcronym?.let {
                dataMap["event_type"] = it
            }
            // The key is added unless getStringPref returns null; "0" is the default passed to it.
            fragment.preferenceManager.getStringPref("contract_id", "0")?.let {
                dataMap["contract_id"] = it
            }
            if (!deviceNickName.isNullOrEmpty()) {
                deviceNickName.let {
                    dataMap["vin_Gen"] = it.toString()
                }
            }
            Analytics.logEvent("all_event_item_clicked", dataMap)
            fragment.openEventDetails(false, deviceId, deviceId, eventAnalyticsData)
        }
    }
}
