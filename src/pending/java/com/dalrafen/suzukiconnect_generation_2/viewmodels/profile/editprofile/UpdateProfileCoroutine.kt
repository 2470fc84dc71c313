package com.dalrafen.suzukiconnect_generation_2.viewmodels.profile.editprofile

import android.text.TextUtils
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.editProfile.EditProfileRequest
import com.dalrafen.suzukiconnect_generation_2.data.editProfile.EditProfileResponse
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class UpdateProfileCoroutine (private val viewModel: EditProfileViewModel) {
    /*
    * dob format = 2016-06-01
    * */
    suspend fun execute() {
        // Builds the edit request from view model fields; empty optional fields are sent as the
        // literal string "NULL".
        val editProfileRequestNew = EditProfileRequest()

        editProfileRequestNew.setCustomerName(viewModel.fullName)
        // A mobile number that is not numeric throws NumberFormatException; null stays null.
        editProfileRequestNew.setMobileNumber(viewModel.mobileNumber?.toLong())
        editProfileRequestNew.setEmailId(viewModel.email)

        var dateOfBirth: String? = null

        if (!TextUtils.isEmpty(viewModel.dob) && viewModel.dob != null) {
            // Input like "01 Jun 2016" becomes "2016-06-01"; English locale keeps month names
            // parseable on any device locale.
            val spf = SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH)
            val targetFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
            var convertedDate: Date? = null
            try {
                convertedDate = spf.parse(viewModel.dob)
                dateOfBirth = targetFormat.format(convertedDate!!)
            } catch (ignored: ParseException) {
                ignored.printStackTrace()
            }

            // If parsing failed, dateOfBirth is still null and toString turns it into the text
            // "null", which is sent.
            dateOfBirth = dateOfBirth.toString()
        } else {
            dateOfBirth = "NULL"
        }

        editProfileRequestNew.setDob(dateOfBirth)

        if(viewModel.gender == null){
            // These defaults are written back into the view model, so later reads see "NULL"
            // instead of null or empty.
            viewModel.gender = "NULL"
        }

        editProfileRequestNew.setGender(viewModel.gender)

        if(TextUtils.isEmpty(viewModel.homeAddress) || viewModel.homeAddress == null){
            viewModel.homeAddress = "NULL"
        }

        editProfileRequestNew.setHomeAddress(viewModel.homeAddress)

        if(TextUtils.isEmpty(viewModel.workAddress) || viewModel.workAddress == null){
            viewModel.workAddress = "NULL"
        }

        editProfileRequestNew.setWorkAddress(viewModel.workAddress)

        editProfileRequestNew.setUserDetailsAction(viewModel.emailChangeStatus)
        editProfileRequestNew.setLocationAction(viewModel.addressStatus)

        // Coordinates are always sent as "0.0"; no location from the view model is used.
        editProfileRequestNew.setHomeAddressLat("0.0")
        editProfileRequestNew.setHomeAddressLong("0.0")
        editProfileRequestNew.setWorkAddressLat("0.0")
        editProfileRequestNew.setWorkAddressLong("0.0")

        val result = viewModel.repository.editProfile(editProfileRequestNew)
        logger(viewModel.TAG, "editProfile : result : $result")

        if (result is ErrorResponse) {

            viewModel.getView().hideLoading()

            val error = result.getError()[0]

            // errors with response code 111035 are not shown
            if (error.getResponseCode() != 111035) {
                viewModel.getView().onEditProfileError(result)
            }
        } else if (result is EditProfileResponse) {

            viewModel.getView().hideLoading()
            viewModel.getView().onEditProfileSuccess(result)

        } else {

            viewModel.getView().hideLoading()

            if (result != null) {
                // Non-null results here are not ErrorResponse, so this cast throws.
                val error = (result as ErrorResponse).getError()[0]

                if (error.getResponseCode() != 111035) {
                    viewModel.getView().onEditProfileError(result)
                }
            }
        }
    }
}
