/*
 * Host-side callbacks: ShareImageAdapter reports each attached page through onPageViewReady,
 * ShareOptionsDialog's gallery option calls onGalleryRequested, and the rest carry the share's
 * start, ShareLocationResponse success, ErrorResponse failure and cancellation.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.sharetrip.ui

import android.view.View
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.locationtracking.sharelocation.response.ShareLocationResponse

interface ShareTripNavigator {
    fun onShareStarted()
    fun onShareLocationSuccess(response: ShareLocationResponse)
    fun onShareLocationError(error: ErrorResponse)
    fun onShareCancelled()
    fun onPageViewReady(view: View)
    fun onGalleryRequested()
}
