/*
 * Sends a guest-user removal request and forwards the result to the navigator. A
 * DeleteGuestUserResponse goes to onDeleteGuestUserSuccess and an ErrorResponse goes to
 * onEditGuestUserError.
 */
package com.dalrafen.suzukiconnect_generation_2.viewmodels.inviteguestuser

import android.util.Log
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.inviteguestuser.request.DeleteGuestUserRequest
import com.dalrafen.suzukiconnect_generation_2.data.inviteguestuser.response.DeleteGuestUserResponse
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

fun EditGuestUserViewModel.deleteClick(request: DeleteGuestUserRequest) {
    // GlobalScope is not tied to the view model's lifecycle, so the request and its callbacks
    // still run on the main dispatcher after the screen is closed.
    GlobalScope.launch(kotlinx.coroutines.Dispatchers.Main) {
        val response = repository.removeSecondaryUser(request)
        Log.d("MESSAGE", "verifyVin : result : ${response}")
        if (response is ErrorResponse) {
            getNavigator().onEditGuestUserError(response)
        } else if (response is DeleteGuestUserResponse) {
            getNavigator().onDeleteGuestUserSuccess(response)
        } else getNavigator().onEditGuestUserError(response as ErrorResponse)

    }
}
