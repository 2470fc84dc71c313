/*
 * Drives the immediate remote climate-control screen for G2 and G2.3 gasoline vehicles and reports
 * every outcome through an ImmediateClimateNavigator. sendAcRequest reconciles the public flag
 * fields for the given generation, copies them into an AcGasolineImmediateRemoteApiRequest and
 * sends it through the repository. buildSummaryMap reads the same flags to describe the command.
 * fetchRemoteAcForGasolineFromApi loads the current details, and performUpdateCustAgreement posts
 * an agreement update. All three network calls run in viewModelScope, so the repository must be
 * assigned before any of them runs.
 */
package com.dalrafen.suzukiconnect_generation_2.viewmodels.remoteac.gen2andGen2Pt3.gasoline.immediate

import androidx.lifecycle.viewModelScope
import com.dalrafen.suzukiconnect_generation_2.api.base.BaseResponse
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.remoteac.gen2andGen2Pt3.gasolineG2.startnowG2.AcGasolineImmediateRemoteApiRequest
import com.dalrafen.suzukiconnect_generation_2.data.remoteac.gen2andGen2Pt3.gasolineG2.startnowG2.GasolineImmediateClimateControlRemoteAcDetailsResponse
import com.dalrafen.suzukiconnect_generation_2.data.remoteac.gen2andGen2Pt3.gasolineG2.startnowG2.GasolineImmediateClimateControlRemoteAcDetailsResponse.Result.GasolineRemoteAcDetailsData
import com.dalrafen.suzukiconnect_generation_2.data.remoteac.gen2andGen2Pt3.gasolineG2.startnowG2.GasolineImmediateClimateControlRemoteAcDetailsResponse.Result.GasolineRemoteAcDetailsData.GasolineClimateDetails
import com.dalrafen.suzukiconnect_generation_2.datamanager.SharedPrefsManager
import com.dalrafen.suzukiconnect_generation_2.repository.remoteac.gen2andGen2Pt3.gasoline.GasolineRemoteAcRepository
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel
import com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen2andGen2Pt3.gasoline.ui.immediate.navigator.ImmediateClimateNavigator
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import java.util.LinkedHashMap
import com.dalrafen.suzukiconnect_generation_2.util.Analytics
import com.dalrafen.suzukiconnect_generation_2.util.DateTimeUtils

class GasolineImmediateClimateControlViewModel(
    private val preferenceManager: SharedPrefsManager
) : BaseViewModel<ImmediateClimateNavigator>() {

    /**
     * sendAcRequest and buildSummaryMap test these flags against 1 (on) or 0. sendAcRequest may
     * rewrite them, so after a send they hold the reconciled request values, not the values set
     * before it.
     */
    var defoggerRequest = 0
    var defrosterRequest = 0
    var frontDriverSeatVentilation = 0
    var frontPassengerSeatVentilation = 0
    var allOffRequest = 0
    /**
     * Can turn the AC on in sendAcRequest, but it is never copied into the request, never cleared
     * by all-off and never shown in the summary.
     */
    var steeringHeater = 0

    /**
     * Reading a lateinit property before it is assigned throws
     * UninitializedPropertyAccessException, so this must be set before any of the three network
     * methods runs.
     */
    lateinit var gasolineRemoteAcRepository: GasolineRemoteAcRepository
    /**
     * Only its lut is read here, to seed the countdown after details arrive; this class never
     * assigns it.
     */
    var selectedClimateDetails : GasolineClimateDetails? = null
    var remoteAcDetailsData: GasolineRemoteAcDetailsData? = null
    var lastMessage: String? = null
    /** The operation the screen last asked for, e.g. "ENABLE GASOLINE REMOTE AC GEN2P3" (lastMessage). */
    var operationType: String? by ::lastMessage
    /** The slider's temperature as the vehicle's request code: 0xA0 plus the half-degree steps. */
    var frontDriverACRequest = 0
    val className : String? = GasolineImmediateClimateControlViewModel::class.java.canonicalName

    /**
     * This is a field, so a value left by one sendAcRequest call carries into the next unless a
     * branch overwrites it.
     */
    var acState: Int? = 0
    private val scope = viewModelScope

    /**
     * Logs one analytics event with the given status, plus contract_id (default "0") and
     * brand_code (from the "BRAND CODE" pref, default empty), both read from shared preferences.
     */
    private fun trackGasolineAcEvent(viewModel: GasolineImmediateClimateControlViewModel, status: String) {
        val vinViaCid = viewModel.preferenceManager.getStringPref("BRAND CODE", "")
        val vin_contract_id= mutableMapOf("status" to status)
        vin_contract_id.put("contract_id",viewModel.preferenceManager.getStringPref("contract_id", "0").toString())
        vin_contract_id.put("brand_code",vinViaCid.toString())
        Analytics.logEvent("remote_operations_gasoline_ac_gen2p3on", vin_contract_id)
    }

    /**
     * When isLeft is true, the text is stored as-is under "Duration Left". Otherwise it is stored
     * under "Duration" with " m" appended, so "15" becomes "15 m". That path calls toInt, so
     * non-numeric text throws NumberFormatException.
     */
    private fun addDurationField(isLeft: Boolean, duration: String, summaryData: LinkedHashMap<String, String>) {
        if (isLeft) summaryData.put("Duration Left", duration)
        else
            when {
                duration.toInt() < 10 -> summaryData.put("Duration", duration + " m")
                else -> summaryData.put("Duration", duration + " m")
            }
    }

    /**
     * Mirrors the temperature that sendAcRequest sends. With the defroster on and gen not "G2.3",
     * it shows a fixed "25". Otherwise it shows the Double as Kotlin formats it, so 22.0 with "°C"
     * gives "22.0°C". A null unit appends "null".
     */
    private fun addTemperatureField(gen: String?, tempUnit: String?, selectedTemperature: Double, summaryData: LinkedHashMap<String, String>) {
        if (defrosterRequest == 1) {
            if (gen != "G2.3") summaryData.put("Temperature", "25$tempUnit")
            else summaryData.put("Temperature", "$selectedTemperature$tempUnit")
        } else {
            summaryData.put("Temperature", "$selectedTemperature$tempUnit")
        }
    }

    /**
     * Reconciles the flags, builds the request, signals the countdown finished, then sends the
     * request asynchronously. Trace for gen "G2" with defogger 1, defroster 0 and allOff false:
     * acState becomes 1 and both seat ventilation flags are zeroed. The request then carries
     * acRequest 1, the selected temperature and the index plus one as duration.
     */
    fun sendAcRequest(
        selectedTemperature: Double,
        allOff: Boolean,
        selectedDurationIndex: Int,
        gen: String?
    ) {

        allOffRequest = 0

        // Any comfort feature turns the AC on, unless the defroster is requested.
        if (defoggerRequest == 1 || frontDriverSeatVentilation == 1 || frontPassengerSeatVentilation == 1 || steeringHeater == 1 ) {
            if(defrosterRequest != 1) acState = 1
        }

        // Outside G2.3, a defroster value of 1 forces acState to 0. So with the defroster on, the
        // request carries acRequest 0 and temperature 25.0.
        if (gen != "G2.3") {
            if (defrosterRequest == 1) acState = 0
            if (acState == 1) defrosterRequest = 0
        }

        // Both seat ventilation flags are cleared for G2 before the request and the summary read
        // them.
        if (gen == "G2") {
            frontDriverSeatVentilation = 0
            frontPassengerSeatVentilation = 0
        }

        //Only Gasoline G2.3 sends All Off Request
        if (allOff) {
            acState = 0
            defoggerRequest = 0
            defrosterRequest = 0
            frontDriverSeatVentilation = 0
            frontPassengerSeatVentilation = 0
            allOffRequest = 1
        }

        // For G2.3, acRequest is 1 on every send except all-off, overriding the earlier steps. A
        // G2.3 send with only the defroster on still carries acRequest 1.
        if (gen == "G2.3" && !allOff)
            acState = 1


        // Inside apply, the view model's fields need the qualified this because the request has
        // fields with the same names.
        val request = AcGasolineImmediateRemoteApiRequest()
        request.apply {
            acRequest = acState
            defoggerRequest = this@GasolineImmediateClimateControlViewModel.defoggerRequest
            defrosterRequest = this@GasolineImmediateClimateControlViewModel.defrosterRequest
            frontDriverSeatVentilationRequest = this@GasolineImmediateClimateControlViewModel.frontDriverSeatVentilation
            frontPassengerSeatVentilationRequest = this@GasolineImmediateClimateControlViewModel.frontPassengerSeatVentilation
            if (this@GasolineImmediateClimateControlViewModel.defrosterRequest == 1) {
                if (gen != "G2.3")
                    this.temperature = 25.0
                else
                    this.temperature = selectedTemperature
            } else
                this.temperature = selectedTemperature

            // All off is only sent for G2.3
            if (gen == "G2.3") this@apply.allOff = allOffRequest
            else allOffRequest = 0

            // The duration index is zero-based, so index 0 sends duration 1.
            duration = selectedDurationIndex.plus(1)
        }
        // This runs before the coroutine is launched, so the screen is told before any response
        // arrives.
        navigator?.onCountdownFinished()
        // viewModelScope is cancelled when the view model is cleared; the isActive check then
        // skips the call.
        viewModelScope.launch {
            val className = className
            if (isActive)
            {
                val r_key = preferenceManager.getStringPref("r_key", "")
                val response = gasolineRemoteAcRepository.acGen2andGen2Pt3RemoteApi(r_key, request)
                // ErrorResponse is matched before BaseResponse, so an error type that is also a
                // BaseResponse takes the failure path. Analytics are logged only inside
                // navigator?.let, so no event is recorded without a navigator.
                when (response) {
                    is ErrorResponse -> {
                        navigator?.let { nav ->
                            trackGasolineAcEvent(this@GasolineImmediateClimateControlViewModel,"failure")
                            nav.showProgress()
                            nav.onStopError(response as ErrorResponse)
                        }
                    }

                    is BaseResponse -> {
                        navigator?.let { nav ->
                            trackGasolineAcEvent(this@GasolineImmediateClimateControlViewModel,"success")
                            nav.showProgress()
                            nav.onStatusUpdated(response)
                        }
                    }

                    else -> {
                        navigator?.let { nav ->
                            nav.showProgress()
                            // A null response skips this block, so no error callback or analytics
                            // event follows for it. An error whose first code is 111035 is also
                            // swallowed.
                            if (response != null) {
                                val errorCode = ((response as ErrorResponse).error?.get(0) as ErrorResponse.Error).responseCode
                                if(errorCode != null && errorCode == 111035 )
                                {
                                    // do nothing
                                }
                                else
                                {
                                    trackGasolineAcEvent(this@GasolineImmediateClimateControlViewModel,"failure")
                                    nav.onStopError(response as ErrorResponse)
                                }
                            }
                        }
                    }
                }

            }
        }
    }

    /**
     * LinkedHashMap keeps insertion order, so the order of the puts is the order of the entries.
     * For example, defroster 1 on gen "G2" gives Defroster=ON, then Temperature=25 plus the unit,
     * then Duration.
     */
    fun buildSummaryMap(
        selectedTemperature: Double,
        tempUnit: String?,
        duration: String,
        gen: String?,
        isLeft : Boolean
    ): LinkedHashMap<String, String> {

        val summary: LinkedHashMap<String, String> = LinkedHashMap()

        // With no defroster, defogger or seat ventilation flag set, only temperature and duration
        // appear; steeringHeater is not checked.
        if (frontDriverSeatVentilation == 0 && frontPassengerSeatVentilation == 0 && defoggerRequest == 0 && defrosterRequest == 0) {
            addTemperatureField(gen , tempUnit,selectedTemperature,summary)
            addDurationField(isLeft,duration,summary)
        } else {

            if (defrosterRequest == 1) summary.put("Defroster", "ON")

            if (defoggerRequest == 1) summary.put("Rear Defogger", "ON")


            // A single Seat Ventilation entry covers either seat or both.
            if (frontDriverSeatVentilation == 1 || frontPassengerSeatVentilation == 1) {
                summary.put("Seat Ventilation", "ON")
            }

            addTemperatureField(gen , tempUnit,selectedTemperature,summary)
            addDurationField(isLeft,duration,summary)

        }
        return summary
    }

    /**
     * Starts the countdown on the navigator, then fetches the current AC details and reports
     * either the details or the error.
     */
    fun fetchRemoteAcForGasolineFromApi() {
        navigator?.onCountdownStarted()
        viewModelScope.launch {
            val className = className
            if (isActive)
            {
                val response = gasolineRemoteAcRepository.fetchGen2andGen2Pt3RemoteAcDetails()
                when (response) {

                    is ErrorResponse -> {
                        navigator?.let { nav ->
                            nav.hideProgress()
                            // firstOrNull and a safe cast give a null code for an empty or
                            // unexpected error list, so that error is still reported. Only a first
                            // code of 111035 is silenced.
                            val errorCode = ((response as ErrorResponse).error?.firstOrNull() as? ErrorResponse.Error)?.responseCode
                            if(errorCode != null && errorCode == 111035 )
                            {
                                // do nothing
                            }
                            else
                            {
                                nav.onDetailsError(response as ErrorResponse)
                            }
                        }
                    }

                    is GasolineImmediateClimateControlRemoteAcDetailsResponse -> {
                        navigator?.let { nav ->
                            nav.hideProgress()
                            nav.onDetailsFetched(response)
                        }
                        // lut comes from the selectedClimateDetails field, not from the response
                        // just received. The tick therefore uses whatever that field holds at this
                        // point, which is null if it was never set.
                        val lut = selectedClimateDetails?.lut
                        navigator?.let { nav -> nav.onCountdownTick(DateTimeUtils.secondsSince(lut)) }

                    }

                    else -> {
                        navigator?.let { nav ->
                            nav.hideProgress()
                            if (response != null) {
                                val errorCode = ((response as ErrorResponse).error?.get(0) as ErrorResponse.Error).responseCode
                                if(errorCode != null && errorCode == 111035 )
                                {
                                    // do nothing
                                }
                                else
                                {
                                    nav.onDetailsError(response as ErrorResponse)
                                }
                            }
                        }
                    }
                }

            }
        }
    }

    /**
     * Posts a customer agreement update. It shows no progress or countdown first, but hides
     * progress on every outcome while a navigator is attached.
     */
    fun performUpdateCustAgreement() {
        viewModelScope.launch {
            val className = className
            if (isActive)
            {
                val response = gasolineRemoteAcRepository.updateCustAgreement()
                when (response) {

                    is ErrorResponse -> {
                        navigator?.let { nav ->
                            nav.hideProgress()
                            // get(0) and a hard cast require the ErrorResponse to carry at least
                            // one ErrorResponse.Error. Code 111035 is silenced, and any other code
                            // goes to onCommandError.
                            val errorCode = ((response as ErrorResponse).error?.get(0) as ErrorResponse.Error).responseCode
                            if(errorCode != null && errorCode == 111035 )
                            {
                                // do nothing
                            }
                            else
                            {
                                nav.onCommandError(response as ErrorResponse)
                            }
                        }
                    }

                    is BaseResponse -> {
                        navigator?.let { nav ->
                            nav.hideProgress()
                            nav.onCommandSuccess(response)
                        }
                    }

                    else -> {
                        navigator?.let { nav ->
                            nav.hideProgress()
                            if (response != null) {
                                val errorCode = ((response as ErrorResponse).error?.get(0) as ErrorResponse.Error).responseCode
                                if(errorCode != null && errorCode == 111035 )
                                {
                                    // do nothing
                                }
                                else
                                {
                                    nav.onCommandError(response as ErrorResponse)
                                }
                            }
                        }
                    }
                }

            }
        }
    }

    fun resetState() {

    }



}
