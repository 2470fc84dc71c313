/*
 * Asks for the post-notifications permission on behalf of LoginFragment through PermissionHelper,
 * passing request code 1, and suspends until a result comes back. As a suspend function, it must
 * be called from a coroutine.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.signin.ui.fragment

import android.os.Build
import com.dalrafen.suzukiconnect_generation_2.util.permission.PermissionHelper
import com.dalrafen.suzukiconnect_generation_2.util.permission.PermissionResult

class NotificationPermissionCheck(private val loginFragment: LoginFragment) {
    suspend fun checkNotificationPermission() {
        // The notification runtime permission exists only from Android 13 on
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU)
            return
        val result = PermissionHelper.requestPermissions(
            loginFragment, 1,
            "android.permission.POST_NOTIFICATIONS"
        )

        if(result is PermissionResult.PermissionGranted) {
            //Permission is granted..
        } else if(result is PermissionResult.Denied || result is PermissionResult.DeniedPermanently || result is PermissionResult.PermissionPermanentlyDenied)  {
            //Permission is denied..
        }
    }
}
