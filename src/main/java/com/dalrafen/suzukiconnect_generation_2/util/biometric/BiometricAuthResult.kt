package com.dalrafen.suzukiconnect_generation_2.util.biometric

/**
 * Why a biometric check could not run: the Android version, the hardware, or the permission.
 */
enum class BiometricAuthResult {
    FAILED_BIOMETRIC_SDK_NOT_SUPPORTED,
    FAILED_BIOMETRIC_HARDWARE_NOT_SUPPORTED,
    FAILED_BIOMETRIC_PERMISSION_NOT_GRANTED
}
