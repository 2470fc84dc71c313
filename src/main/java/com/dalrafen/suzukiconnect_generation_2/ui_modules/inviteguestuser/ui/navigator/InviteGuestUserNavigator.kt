/*
 * Callbacks for sending a guest invite: a success or ErrorResponse result, progress hooks, and
 * switches for the form, submit, loading and swipe-refresh state.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.inviteguestuser.ui.navigator

import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.inviteguestuser.response.InviteGuestUserResponse

interface InviteGuestUserNavigator {
    fun onInviteGuestUserSuccess(response: InviteGuestUserResponse)
    fun onInviteGuestUserError(error: ErrorResponse)
    fun showProgress()
    fun hideProgress()
    fun setFormEnabled(enabled: Boolean)
    fun setLoadingVisible(visible: Boolean)
    fun setSubmitEnabled(enabled: Boolean)
    fun setSwipeRefreshing(refreshing: Boolean)
}
