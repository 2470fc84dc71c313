/*
 * Checks the trip name typed for a merge and reports to the attached MergeTripView through
 * setSubmitEnabled. The caller sets tripName and then calls validateName. saveMergeTripCoroutine
 * in this package reads preferenceManager and mergeTripRepository, so the repository must be
 * assigned before that coroutine runs.
 */
package com.dalrafen.suzukiconnect_generation_2.viewmodels.mergetrip

import android.text.TextUtils
import com.dalrafen.suzukiconnect_generation_2.datamanager.SharedPrefsManager
import com.dalrafen.suzukiconnect_generation_2.repository.mergetrips.MergeTripRepository
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel
import com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.mergetrip.ui.MergeTripView
import android.util.Log

class MergeTripViewModel : BaseViewModel<MergeTripView> {

    private val tag = MergeTripViewModel::class.java.canonicalName
    internal val preferenceManager: SharedPrefsManager
    var tripName: String? = null
    var tripDescription: String? = null
    /**
     * lateinit, so reading it before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var mergeTripRepository: MergeTripRepository

    constructor(preferenceManager: SharedPrefsManager) {

        this.preferenceManager = preferenceManager
    }

    fun validateName() {
        if (tripName != null && tripName!!.trim().isNotEmpty()) {
            var isValid = !TextUtils.isEmpty(tripName)
            if (isValid && tripName!!.isNotEmpty() && tripName!!.isNotEmpty()
            ) {
                // The class matches any character that is not a letter, digit or space. For
                // example, "Trip 1" has no match and stays valid, while "Trip#1" matches '#' and
                // becomes invalid.
                isValid = !Regex("[^a-zA-Z0-9 ]").containsMatchIn(tripName!!)
            }
            Log.i("MESSAGE", "checkIsFieldDataChanged name : isValid : " + isValid)
            if (isValid) {
                view?.setSubmitEnabled(false)
                return
            }
        }
        view?.setSubmitEnabled(true)
    }
}
