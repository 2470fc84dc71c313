package com.dalrafen.suzukiconnect_generation_2.util.biometric

/**
 * Told of the steps of a biometric (fingerprint) check: its start, success, error, cancel or reset,
 * a help hint, and that the device still needs biometrics set up.
 */
interface BiometricCallback {
    fun onAuthenticationSucceeded(result: BiometricAuthResult)
    fun onSetupRequired()
    fun onHelp()
    fun onAuthenticationStart()
    fun onAuthenticationError(errorCode: Int, errStr: CharSequence)
    fun onAuthenticationCancel()
    /**
     * Called after a finger that does not match, while the sensor keeps listening.
     */
    fun onAuthenticationReset()
}
