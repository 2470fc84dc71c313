package com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tracking

import android.view.View
import kotlinx.coroutines.CoroutineScope

// Shows the given distance text in the footer and hides the owner text
class DistanceTextUpdate(
    private val fragment: VehicleTrackingFragment,
    private val text: String
) : suspend (CoroutineScope) -> Unit {

    /**
     * Each view is reached through nullable bindings, so nothing happens once the view is
     * destroyed.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.binding?.includedFooter?.addressText?.visibility = View.VISIBLE
        fragment.binding?.includedFooter?.ownerText?.visibility = View.GONE
        fragment.binding?.includedFooter?.addressText?.text = text
    }
}
