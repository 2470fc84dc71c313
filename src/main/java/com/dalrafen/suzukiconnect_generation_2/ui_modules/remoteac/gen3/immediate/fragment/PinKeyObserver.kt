/*
 * Observer function that acts once a pin key arrives: it sends the operation stored in the
 * dashboard view model's errorMessage and shows its authToken in labelTwo.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen3.immediate.fragment

class PinKeyObserver(private val fragment: ImmediateAcFragment) : (String?) -> Unit {
    override fun invoke(pinKey: String?) {
        if (pinKey != null && fragment.dashboardViewModel?.errorMessage?.value is String && fragment.dashboardViewModel?.authToken?.value is String) {
            fragment.binding?.labelTwo?.text =
                (fragment.dashboardViewModel?.authToken?.value).toString()
            fragment.sendGasolineRequest(
                fragment.dashboardViewModel?.errorMessage?.value.toString(), false, false
            )
            // Both values and statusText are cleared so the same pair is not sent twice.
            fragment.dashboardViewModel?.setErrorMessage(null)
            fragment.dashboardViewModel?.authToken?.value = null
            fragment.viewModel.statusText = null
        }
    }
}
