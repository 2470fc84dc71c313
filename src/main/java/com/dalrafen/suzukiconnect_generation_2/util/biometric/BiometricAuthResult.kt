package com.dalrafen.suzukiconnect_generation_2.util.biometric

/**
 * How a biometric check ended: the fingerprint matched, or why the check could not run (the
 * Android version, the hardware, or the permission).
 */
enum class BiometricAuthResult {
    /**
     * The FAILED_ values also arrive through onAuthenticationSucceeded. Only SUCCEEDED means a
     * match.
     */
    SUCCEEDED,
    FAILED_BIOMETRIC_SDK_NOT_SUPPORTED,
    FAILED_BIOMETRIC_HARDWARE_NOT_SUPPORTED,
    FAILED_BIOMETRIC_PERMISSION_NOT_GRANTED
}
