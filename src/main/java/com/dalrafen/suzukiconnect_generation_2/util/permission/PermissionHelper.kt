package com.dalrafen.suzukiconnect_generation_2.util.permission

/**
 * Asks for runtime permissions from an activity or a fragment and suspends until the user has
 * answered, through the headless [PermissionManager]. The screens call it under several names,
 * with the permissions listed or in an array; all ask the same way.
 */
object PermissionHelper {

    /**
     * Every overload ends here; requestCode and the permissions go to the requester unchanged, and
     * the caller suspends until the answer comes.
     */
    suspend fun requestPermissions(activityOrFragment: Any, requestCode: Int, vararg permissions: String): PermissionResult =
        PermissionManager.PermissionRequester.requestAndAwait(activityOrFragment, requestCode, *permissions)

    @JvmName("requestPermissionsOf") suspend fun requestPermissions(activityOrFragment: Any, requestCode: Int, permissions: Array<String>): PermissionResult =
        requestPermissions(activityOrFragment, requestCode, *permissions)

    suspend fun requestPermission(activityOrFragment: Any, requestCode: Int, vararg permissions: String): PermissionResult =
        requestPermissions(activityOrFragment, requestCode, *permissions)

    @JvmName("requestPermissionOf") suspend fun requestPermission(activityOrFragment: Any, requestCode: Int, permissions: Array<String>): PermissionResult =
        requestPermissions(activityOrFragment, requestCode, *permissions)

    suspend fun requestPermissionAndAwait(activityOrFragment: Any, requestCode: Int, permissions: Array<String>): PermissionResult =
        requestPermissions(activityOrFragment, requestCode, *permissions)

    /**
     * Asks like the others, rather than only checking what is already granted.
     */
    suspend fun checkMultiplePermission(activityOrFragment: Any, requestCode: Int, permissions: Array<String>): PermissionResult =
        requestPermissions(activityOrFragment, requestCode, *permissions)

    suspend fun request(activityOrFragment: Any, requestCode: Int, vararg permissions: String): PermissionResult =
        requestPermissions(activityOrFragment, requestCode, *permissions)
}
