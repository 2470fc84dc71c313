/*
 * Holds an editable copy of the user's profile fields and decides, after each edit, whether the
 * form's buttons are enabled. The view reports each change through onValueChanged with the widget
 * id and the new value. The matching field is updated, and then the whole edited state is compared
 * with the user details in profileDetails, which serve as the baseline. Server dates go through
 * formatDateOfBirth so they compare with the displayed text. When validationEnabled is set, the
 * same pass also records emailChangeStatus and addressStatus codes.
 */
package com.dalrafen.suzukiconnect_generation_2.viewmodels.profile.editprofile

import android.util.Log
import android.annotation.SuppressLint
import android.text.TextUtils
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.data.profile.profile_details.ProfileDetailsResponse
import com.dalrafen.suzukiconnect_generation_2.repository.editProfile.EditProfileRepository
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel
import com.dalrafen.suzukiconnect_generation_2.ui_modules.profile.ui.editprofile.ui.edit.EditProfileView
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import com.dalrafen.suzukiconnect_generation_2.util.Utility

class EditProfileViewModel(val repository: EditProfileRepository) :
    BaseViewModel<EditProfileView>() {

    /**
     * Only rewritten by onValueChanged when validationEnabled is true and the edited state is
     * valid and differs from the loaded details; otherwise it keeps its previous value.
     */
    var emailChangeStatus = 0
    var validationEnabled: Boolean = false

    var lastChangedValue: String? = null

    var isSubmitting: Boolean = false
    var isLoaded = false

    var hasChanges = false

    val TAG = EditProfileViewModel::class.java.canonicalName

    /**
     * Baseline for change detection in onValueChanged. While it is null, every initial value
     * compares as null, so the form counts as unchanged only when all the edited fields are null
     * too.
     */
    var profileDetails: ProfileDetailsResponse? = null

    /** The URL of the profile picture last uploaded or loaded. */
    var profileImageUrl: String? = null

    //editing values
    var fullName: String? = null
    var mobileNumber: String? = null
    var email: String? = null
    var dob: String? = null
    var homeAddress: String? = null
    var workAddress: String? = null
    /**
     * onValueChanged keeps these three flags linked: the reported radio gets the value, and the
     * other two get its negation.
     */
    var isMale: Boolean? = false
    var isFemale: Boolean? = false
    var isOther: Boolean? = false
    var gender: String? = null
    var genderValidationCode: Int? = 0

    /**
     * Recomputed under the same conditions as emailChangeStatus, using the codes described in
     * onValueChanged.
     */
    var addressStatus: Int = 0

    companion object {
        /**
         * Converts a server timestamp such as 1990-05-14T00:00:00.000 into display form, giving 14
         * May 1990. Null or empty input returns null. A ParseException is printed rather than
         * thrown.
         */
        @SuppressLint("SimpleDateFormat")
        fun formatDateOfBirth(dateToParse: String?): String? {
            Log.d("MESSAGE", "dateToParse : $dateToParse")
            // The explicit null test lets the compiler treat dateToParse as non-null in the parse
            // call below.
            if (TextUtils.isEmpty(dateToParse) || dateToParse == null) return null
            val parser = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH)
            // Locale.ENGLISH fixes the month abbreviation, so the output does not depend on the
            // device language.
            val formatter = SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH)
            var formattedDate: String? = null
            try {
                val date: Date = parser.parse(dateToParse) as Date
                formattedDate = formatter.format(date)
            } catch (e: ParseException) {
                e.printStackTrace()
            }
            return formattedDate.toString()
        }

    }

    /**
     * Updates the field for the given widget id, then re-evaluates the buttons. An unknown id
     * changes no field but still triggers the check. For the radio ids, value must be a Boolean,
     * or the cast throws ClassCastException.
     */
    fun onValueChanged(viewId: Int, value: Any?) {
        when (viewId) {
            R.id.name_et -> {
                Log.d("MESSAGE", "onValueChanged : fullName : $fullName, changedValue : $value")
                fullName = value.toString()
            }
            R.id.email_et -> {
                Log.d("MESSAGE", "onValueChanged : email : $email, changedValue : $value")
                email = value.toString()
            }
            R.id.dob_et -> {
                Log.d("MESSAGE", "onValueChanged : dob : $dob, changedValue : $value")
                // Empty text is stored as null so it can equal a null value from the loaded
                // details or from formatDateOfBirth.
                dob = if (TextUtils.isEmpty(value.toString())) null else value.toString()
            }
            R.id.home_address_et -> {
                Log.d("MESSAGE", "onValueChanged : homeAddress : $homeAddress, changedValue : $value")
                homeAddress = if (TextUtils.isEmpty(value.toString())) null else value.toString()
            }
            R.id.work_address_et -> {
                Log.d("MESSAGE", "onValueChanged : workAddress : $workAddress, changedValue : $value")
                workAddress = if (TextUtils.isEmpty(value.toString())) null else value.toString()
            }
            R.id.male_radio -> {
                Log.d("MESSAGE", "onValueChanged : maleGender : $isMale, changedValue : $value")
                // The cast also smart-casts value to Boolean, so the negations compile. Example:
                // male reported true gives isMale true, isFemale false, isOther false.
                isMale = value as Boolean
                isFemale = !value
                isOther = !value

            }
            R.id.female_radio -> {
                Log.d("MESSAGE", "onValueChanged : femaleGender : $isFemale, changedValue : $value")
                isFemale = value as Boolean
                isMale = !value
                isOther = !value
            }
            R.id.other_radio -> {
                Log.d("MESSAGE", "onValueChanged : otherGender : $isOther, changedValue : $value")
                isOther = value as Boolean
                isFemale = !value
                isMale = !value
            }
        }

        // Null when any link of the profileDetails chain is null; every comparison below then runs
        // against null.
        val initialUserDetails = profileDetails?.result?.profileData?.userDetails

        // Unchanged form: every edited field equals its loaded counterpart. The dob is compared
        // after formatting the server value into display form.
        if (gender == initialUserDetails?.gender
            && fullName == initialUserDetails?.customerName
            && email == initialUserDetails?.emailId
            && dob == formatDateOfBirth(initialUserDetails?.dob)
            && homeAddress == initialUserDetails?.homeLocationAddress
            && workAddress == initialUserDetails?.workLocationAddress
        ) {
            // view!! throws if no view is attached, so onValueChanged must only be called while a
            // view is attached.
            view!!.setButtonsEnabled(false)
        } else if (fullName == null || email == null || !Utility.isValidName(fullName)
            || !Utility.isValidEmail(email)
        ) {
            // a missing or invalid name or email keeps the buttons disabled
            view!!.setButtonsEnabled(false)
        } else {
            // Reached only when something differs from the loaded details and both name and email
            // are present and pass the Utility checks.
            view!!.setButtonsEnabled(true)

            if (validationEnabled) {

                // 2: email changed, 1: name, date of birth or gender changed, 0: none of these changed
                if (email != initialUserDetails?.emailId) {
                    // Email takes priority: an email change yields 2 even when name, dob or gender
                    // changed as well.
                    emailChangeStatus = 2
                } else if (fullName != initialUserDetails?.customerName
                    || dob != formatDateOfBirth(initialUserDetails?.dob)
                    || gender != initialUserDetails?.gender
                ) {
                    emailChangeStatus = 1
                } else {
                    emailChangeStatus = 0
                }

                // 0: addresses unchanged, 2: both addresses empty, 1: an address changed
                addressStatus = if (homeAddress == initialUserDetails?.homeLocationAddress
                    && workAddress == initialUserDetails?.workLocationAddress
                ) 0 else if (TextUtils.isEmpty(homeAddress)
                    && TextUtils.isEmpty(workAddress)
                ) {
                    // Example: home was "A" and work was null. Clearing home leaves both empty,
                    // which gives 2; typing "B" instead gives 1.
                    2
                } else 1


                return
            }
        }
    }
}
