/*
 * Sends an edited guest-user request on the main dispatcher in GlobalScope and hides progress in
 * every branch before reporting. An EditGuestUserResponse goes to onEditGuestUserSuccess. An
 * ErrorResponse goes to onDeleteGuestUserError unless its first error has code 111035.
 */
package com.dalrafen.suzukiconnect_generation_2.viewmodels.inviteguestuser

import android.util.Log
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.inviteguestuser.request.EditGuestUserRequest
import com.dalrafen.suzukiconnect_generation_2.data.inviteguestuser.response.EditGuestUserResponse
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

fun EditGuestUserViewModel.updateClick(request: EditGuestUserRequest) {
    GlobalScope.launch(kotlinx.coroutines.Dispatchers.Main) {
        val response = repository.updateSecondaryUser(request)
        Log.d("MESSAGE", "EditGuestUser : result : ${response}")
        if (response is ErrorResponse) {
            getNavigator().hideProgress()
            // Only the first error entry is checked. With code 111035, progress is hidden and
            // nothing further is reported.
            val code = response.error[0].responseCode
            if (code != null && code == 111035) {
            } else {
                getNavigator().onDeleteGuestUserError(response)
            }
        } else if (response is EditGuestUserResponse) {
            getNavigator().hideProgress()
            getNavigator().onEditGuestUserSuccess(response)
        } else {
            getNavigator().hideProgress()
            // A null response only hides progress.
            if (response != null) {
                val errorResponse = response as ErrorResponse
                val code = errorResponse.error[0].responseCode
                if (code != null && code == 111035) {
                } else {
                    getNavigator().onDeleteGuestUserError(errorResponse)
                }
            }
        }
    }


}
