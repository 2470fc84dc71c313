/*
 * Requests runtime permissions from a fragment and turns the outcome into a PermissionResult
 * passed to the subclass. requestPermissionsSafely answers at once when all permissions are
 * granted or a rationale is due. Otherwise it asks the system, whose answer arrives in
 * onRequestPermissionsResult. rationaleRequests links two calls with the same request code: the
 * first reports the rationale case, the second skips the checks and asks.
 */
package com.dalrafen.suzukiconnect_generation_2.util.permission

import android.content.pm.PackageManager
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

abstract class BasePermissionFragment : Fragment() {

    /**
     * Request codes whose last call reported a rationale; an entry is removed once the direct
     * request is made.
     */
    private val rationaleRequests = mutableMapOf<Int, Boolean>()

    fun requestPermissionsSafely(requestCode: Int, vararg permissions: String) {
        // After a rationale was reported for this code, the next call asks the system directly
        val isRationaleRequested = rationaleRequests[requestCode]
        if (isRationaleRequested != null) {
            requestPermissions(permissions, requestCode)
            rationaleRequests.remove(requestCode)
            return
        }

        // Only permissions not yet granted are asked for; if this list is empty, the result is
        // PermissionGranted with no system dialog.
        val deniedPermissions = permissions.filter {
            ContextCompat.checkSelfPermission(requireActivity(), it) != PackageManager.PERMISSION_GRANTED
        }.toTypedArray()

        if (deniedPermissions.isNotEmpty()) {
            val shouldProvideRationale = deniedPermissions.any {
                shouldShowRequestPermissionRationale(it)
            }
            if (shouldProvideRationale) {
                rationaleRequests[requestCode] = true
                val deniedPermanently = PermissionResult.PermissionPermanentlyDenied(requestCode)
                onPermissionResult(deniedPermanently)
            } else {
                requestPermissions(deniedPermissions, requestCode)
            }
        } else {
            val granted = PermissionResult.PermissionGranted(requestCode)
            onPermissionResult(granted)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps this fragment, and rationaleRequests with it, across configuration changes.
        retainInstance = true
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // An empty grantResults, as when the request is interrupted, counts as not granted.
        if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
            onPermissionResult(PermissionResult.PermissionGranted(requestCode))
        } else {
            // Example: permissions [A, B] with results [GRANTED, DENIED] list only B; the result
            // is Denied if any permission still shows a rationale, else DeniedPermanently.
            if (permissions.any { shouldShowRequestPermissionRationale(it) }) {
                onPermissionResult(
                    PermissionResult.Denied(
                        requestCode,
                        permissions.filterIndexed { index, _ -> grantResults[index] == PackageManager.PERMISSION_DENIED }
                    )
                )
            } else {
                onPermissionResult(
                    PermissionResult.DeniedPermanently(
                        requestCode,
                        permissions.filterIndexed { index, _ -> grantResults[index] == PackageManager.PERMISSION_DENIED }
                    )
                )
            }
        }
    }

    protected abstract fun onPermissionResult(result: PermissionResult)
}
