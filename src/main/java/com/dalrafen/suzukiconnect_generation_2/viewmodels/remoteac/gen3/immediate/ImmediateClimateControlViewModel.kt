/*
 * Drives the gen3 immediate climate control screen by keeping on/off flags for AC, defogger,
 * defroster and seat ventilation, turning them into a remote command and building an ordered
 * summary. sendRemoteRequest settles conflicts between flags and launches
 * acGen3RemoteApiCoroutine, while fetchRemoteAcForGasoline launches fetchRemoteAcDetailsCoroutine.
 * Both extensions use the repository and preferences held here and report through the navigator.
 */
package com.dalrafen.suzukiconnect_generation_2.viewmodels.remoteac.gen3.immediate

import com.dalrafen.suzukiconnect_generation_2.util.Analytics
import androidx.lifecycle.viewModelScope
import com.dalrafen.suzukiconnect_generation_2.data.remoteac.startnow.AcGen3ImmediateRemoteApiRequest
import com.dalrafen.suzukiconnect_generation_2.data.remoteac.startnow.Gen3ImmediateClimateControlRemoteAcDetailsResponse
import com.dalrafen.suzukiconnect_generation_2.datamanager.SharedPrefsManager
import com.dalrafen.suzukiconnect_generation_2.repository.remoteac.gen3.ImmediateClimateControlAcRepository
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel
import com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen3.immediate.navigator.ImmediateNavigator
import com.dalrafen.suzukiconnect_generation_2.viewmodels.remoteac.gen2andGen2Pt3.gasoline.GasolineAcBaseModel

import java.util.LinkedHashMap

import kotlinx.coroutines.launch

class ImmediateClimateControlViewModel(val preferenceManager: SharedPrefsManager) :
    BaseViewModel<ImmediateNavigator>() {


    val scope = viewModelScope
    /**
     * Lateinit: it must be assigned before sendRemoteRequest or fetchRemoteAcForGasoline launches
     * its coroutine.
     */
    lateinit var immediateClimateControlAcRepository: ImmediateClimateControlAcRepository
    private val gen2ClassName = GasolineAcBaseModel::class.java.canonicalName
    /**
     * Private and never reassigned in this class, so getAcVersion always returns "G2.3".
     */
    private var acVersion: String = "G2.3"
    /**
     * Read by fetchRemoteAcDetailsCoroutine to compute the timer tick; written only through
     * setGasolineClimateDetails.
     */
    private var gasolineClimateDetails: Gen3ImmediateClimateControlRemoteAcDetailsResponse.Result.GasolineRemoteAcDetailsData.GasolineClimateDetails? =
        null

    var acState: Int? = 0
    var defoggerState = 0
    var defrosterState = 0
    var frontDriverSeatVentilation = 0
    var frontPassengerSeatVentilation = 0
    var userPreferredSettings = 0
    var rearSeatVentilation = 0
    var driverAc = 0
    var passengerAc = 0
    var acMode = 0
    var rearAc = 0
    var defrosterFlag = 0
    var ventilationFlag = 0

    var statusText: String? = null;

    fun reset() {

    }

    /**
     * getStringPref may return null, so toString() turns a missing value into the text "null" in
     * the analytics map.
     */
    fun trackRemoteOperation(status: String) {
        val brandCode = preferenceManager.getStringPref("BRAND CODE", "")
        val map: HashMap<String, String> = HashMap()
        map["status"] = status
        map["contract_id"] = preferenceManager.getStringPref("contract_id", "0").toString()
        map["brand_code"] = brandCode.toString()
        Analytics.logEvent("remote_operations_gasoline_ac_gen2p3on", map)

    }

    fun getAcVersion(): String {
        return acVersion
    }


    fun getGasolineClimateDetails():
            Gen3ImmediateClimateControlRemoteAcDetailsResponse.Result.GasolineRemoteAcDetailsData.GasolineClimateDetails? {
        return gasolineClimateDetails
    }


    fun fetchRemoteAcForGasoline() {
        // Navigation back happens before the fetch starts; results are still delivered if a
        // navigator is attached when the coroutine finishes.
        navigator?.navigateBack()
        viewModelScope.launch {
            fetchRemoteAcDetailsCoroutine(this)
        }
    }

    fun setGasolineClimateDetails(gasolineClimateDetails:
                                  Gen3ImmediateClimateControlRemoteAcDetailsResponse.Result.GasolineRemoteAcDetailsData.GasolineClimateDetails?)
    {
        this.gasolineClimateDetails = gasolineClimateDetails
    }

    fun sendRemoteRequest(temp: Double, defaultReset: Boolean, duration: Int) {
        // Any auxiliary feature turns the AC on, unless the defroster is requested
        if (defoggerState == 1 || frontDriverSeatVentilation == 1 || frontPassengerSeatVentilation == 1 || rearSeatVentilation == 1) {
            if (defrosterState != 1) {
                acState = 1
            }
        }

        // An active defroster forces the AC off. For example, defogger=1 with defroster=0 sets
        // acState to 1, while defogger=1 with defroster=1 leaves acState at 0 and the defroster
        // on.
        if (defrosterState == 1) {
            acState = 0
        }

        // After the two steps above, acState and defrosterState are never both 1.
        if (acState == 1) {
            defrosterState = 0
        }

        // The reset runs after the derivation and writes back to the view model fields, so later
        // summaries also see them cleared; rearSeatVentilation is not reset.
        if (defaultReset) {
            acState = 0
            defoggerState = 0
            defrosterState = 0
            frontDriverSeatVentilation = 0
            frontPassengerSeatVentilation = 0
            userPreferredSettings = 0

        }


        val request = AcGen3ImmediateRemoteApiRequest()
        request.acRequest = acState
        request.defoggerRequest = defoggerState
        request.defrosterRequest = defrosterState
        request.frontDriverSeatVentilationRequest = frontDriverSeatVentilation
        request.frontPassengerSeatVentilationRequest = frontPassengerSeatVentilation
        request.userPreferedSettings = userPreferredSettings
        // With the defroster on, the temperature is fixed at 25.0 whatever temp is, matching the
        // "25" shown by putTemperature.
        request.temperature = if (defrosterState == 1) 25.0 else temp
        // The request carries one more than the given duration, for example 10 becomes 11.
        request.duration = duration + 1



        navigator?.refreshDetails()
        viewModelScope.launch {
            acGen3RemoteApiCoroutine(this, request)
        }

    }


    fun putTemperature(degree: String, temperature: Double,summary: LinkedHashMap<String, String>) {
        if (defrosterState == 1) {
            summary["Temperature"] = "25" + degree
        } else {
            summary["Temperature"] = "$temperature" + degree
        }
    }


    /**
     * When timestamp is false the value is parsed with toInt(), so non-numeric text throws
     * NumberFormatException. For example, "15" gives "15 m" under the "Duration" key.
     */
    fun putDuration(timestamp: Boolean, duration: String,summary: LinkedHashMap<String, String>) {
        if (timestamp) {
            summary["Duration Left"] = duration
        } else {
            if (duration.toInt() < 10)
                summary["Duration"] = "$duration m"

            else
                summary["Duration"] = "$duration m"
        }
    }


    fun buildSummary(
        temperature: Double,
        temperatureUnit: String,
        duration: String, showDuration: Boolean

    ): LinkedHashMap<String, String> {

        // LinkedHashMap keeps insertion order, so feature rows always come before Temperature and
        // Duration.
        val summary: LinkedHashMap<String, String> = LinkedHashMap()

        // Rear seat ventilation is never checked here. For example, defroster=1 with defogger=1
        // gives Defroster, Rear Defogger, Temperature "25" plus unit, then Duration.
        if (frontDriverSeatVentilation == 0 && frontPassengerSeatVentilation == 0 && defoggerState == 0 && defrosterState == 0) {
            putTemperature(temperatureUnit, temperature,summary)
            putDuration(showDuration, duration,summary)
            return summary
        }

        if (defrosterState == 1) {
            summary["Defroster"] = "ON"
        }
        if (defoggerState == 1) {
            summary["Rear Defogger"] = "ON"
        }
        if (frontDriverSeatVentilation == 1 || frontPassengerSeatVentilation == 1) {
            summary["Seat Ventilation"] = "ON"
        }
        putTemperature(temperatureUnit, temperature,summary)
        putDuration(showDuration, duration,summary)

        return summary

    }
}
