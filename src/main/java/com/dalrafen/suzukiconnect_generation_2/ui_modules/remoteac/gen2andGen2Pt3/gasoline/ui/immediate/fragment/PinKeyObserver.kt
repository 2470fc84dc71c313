/*
 * Observes a nullable string and, when it is non-null, resumes a pending operation on the
 * fragment. The operation name comes from the dashboard host's errorMessage and the token from its
 * authToken, and both must be non-null.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen2andGen2Pt3.gasoline.ui.immediate.fragment

class PinKeyObserver(
    private val fragment: GasolineImmediateClimateFragment

) : (String?) -> Unit {

    override fun invoke(value: String?) {

        if (value != null) {
            val operation = fragment.dashboardHost?.errorMessage?.value
            if (operation != null) {
                val auth = fragment.dashboardHost?.authToken?.value
                if (auth != null) {
                    fragment.binding?.valueTwo?.text = auth
                    // After the operation runs with both flags false, the host's message and token
                    // and the view model's last message are cleared, so a later emission finds no
                    // operation to repeat.
                    fragment.performGasolineRemoteAcOperation(operation, false, false)
                    fragment.dashboardHost?.setErrorMessage(null)
                    fragment.dashboardHost?.authToken?.value = null
                    fragment.gasolineRemoteAcViewModel.lastMessage = null
                }
            }
        }

    }
}
