/*
 * Keeps the guest user's editable name and relation and decides which actions the screen enables.
 * onValueChanged stores each typed value and reruns checkIsFieldDataChanged. That method compares
 * the fields with guestUserDetails and with the relationChanged and isEdited flags to set the
 * delete action. validateName applies the same name rule to setEditEnabled. The update and delete
 * requests go through the repository in the extension functions.
 */
package com.dalrafen.suzukiconnect_generation_2.viewmodels.inviteguestuser

import android.text.TextUtils
import android.util.Log
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.data.profile.profile.VehicleDetailsResponse
import com.dalrafen.suzukiconnect_generation_2.repository.inviteguestuser.EditGuestUserRepository
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel
import com.dalrafen.suzukiconnect_generation_2.ui_modules.inviteguestuser.ui.navigator.EditDeleteGuestUserNavigator

class EditGuestUserViewModel(val repository: EditGuestUserRepository) :
    BaseViewModel<EditDeleteGuestUserNavigator>() {


    @JvmField var guestUserDetails: VehicleDetailsResponse.GuestUserDetails? = null


    var name: String? = null
    var relation: String? = null
    var relationChanged = false
    var isEdited = false

    fun validateName() {
        var isValid = false
        // The name must be non-blank, longer than two characters counting spaces, and made only of
        // letters and spaces. "Al" gives setEditEnabled(true), while "Ann" gives
        // setEditEnabled(false).
        if (name != null && name!!.trim().isNotEmpty()) {
            isValid =
                !TextUtils.isEmpty(name!!) && name!!.length > 2 && !(Regex("[^a-zA-Z ]").containsMatchIn(name!!))
            Log.d("MESSAGE", "checkIsFieldDataChanged name : isValid : ${isValid}")
            if (isValid) {
                getNavigator().setEditEnabled(false)
                return
            }
        }
        getNavigator().setEditEnabled(true)
    }

    fun checkIsFieldDataChanged() {
        // When both fields still equal the stored invited values and neither flag is set, nothing
        // has changed. Past this check, name must be non-null.
        if (name == guestUserDetails?.invitedName &&
            relation == guestUserDetails?.invitedRelation && !relationChanged && !isEdited
        ) {
            getNavigator().setDeleteEnabled(false)
            return
        }
        val isValid =
            !TextUtils.isEmpty(name!!) && name!!.length > 2 && !(Regex("[^a-zA-Z ]").containsMatchIn(name!!))

        Log.d("MESSAGE", "checkIsFieldDataChanged name : isValid : ${isValid}")
        if (isValid) {
            getNavigator().setDeleteEnabled(true)
        } else {
            getNavigator().setDeleteEnabled(false)
        }
    }


    fun getGuestUserDetails(): VehicleDetailsResponse.GuestUserDetails? {
        return this.guestUserDetails
    }

    fun setGuestUserDetails(guestUserDetails: VehicleDetailsResponse.GuestUserDetails?) {
        this.guestUserDetails = guestUserDetails
    }

    fun onValueChanged(viewId: Int, valueChanged: Any) {
        // Other view ids store nothing but still trigger the recheck below.
        when (viewId) {
            R.id.name_et -> {
                Log.d("MESSAGE", "onValueChanged : name : $name, changedValue : $valueChanged")
                name = valueChanged.toString()
            }
            R.id.relation_et -> {
                Log.d("MESSAGE", "onValueChanged : relation : $relation, changedValue : $valueChanged")
                relation = valueChanged.toString()
            }
        }
        checkIsFieldDataChanged()
    }
}
