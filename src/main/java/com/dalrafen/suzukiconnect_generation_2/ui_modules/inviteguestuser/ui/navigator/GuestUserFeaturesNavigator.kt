/*
 * Callbacks for loading guest-user features: the result arrives as either a
 * GuestUserFeaturesResponse or an ErrorResponse, plus hooks to show and hide progress.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.inviteguestuser.ui.navigator

import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.inviteguestuser.response.GuestUserFeaturesResponse

interface GuestUserFeaturesNavigator {
    fun onGuestUserFeaturesLoaded(response: GuestUserFeaturesResponse)
    fun onGuestUserFeaturesError(error: ErrorResponse)
    fun showProgress()
    fun hideProgress()
}
