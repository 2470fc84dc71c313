/*
 * Outcomes of a permission request; the request code is not kept as a property, and only the
 * denied lists can be read.
 */
package com.dalrafen.suzukiconnect_generation_2.util.permission

sealed class PermissionResult {
    class PermissionGranted(requestCode: Int) : PermissionResult()
    class Denied(requestCode: Int, val deniedPermissions: List<String>) : PermissionResult()
    class PermissionPermanentlyDenied(requestCode: Int) : PermissionResult()
    class DeniedPermanently(requestCode: Int, val deniedPermissions: List<String>) : PermissionResult()
}
