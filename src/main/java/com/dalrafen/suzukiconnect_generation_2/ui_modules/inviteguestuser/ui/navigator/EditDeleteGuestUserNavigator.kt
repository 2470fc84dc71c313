/*
 * Callbacks through which edit and delete guest-user requests report back: one success and one
 * ErrorResponse callback for each request, plus progress, loading and separate enabled switches
 * for the edit and delete actions.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.inviteguestuser.ui.navigator

import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.inviteguestuser.response.DeleteGuestUserResponse
import com.dalrafen.suzukiconnect_generation_2.data.inviteguestuser.response.EditGuestUserResponse

interface EditDeleteGuestUserNavigator {
    fun onEditGuestUserSuccess(response: EditGuestUserResponse)
    fun onEditGuestUserError(error: ErrorResponse)
    fun onDeleteGuestUserSuccess(response: DeleteGuestUserResponse)
    fun onDeleteGuestUserError(error: ErrorResponse)
    fun showProgress()
    fun hideProgress()
    fun setLoadingVisible(visible: Boolean)
    fun setEditEnabled(enabled: Boolean)
    fun setDeleteEnabled(enabled: Boolean)
}
