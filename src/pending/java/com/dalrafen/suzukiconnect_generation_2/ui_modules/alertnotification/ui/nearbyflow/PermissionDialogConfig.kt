package com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.nearbyflow

import android.Manifest

/** What the permission-required dialog asks for: the permissions the screen still needs. */
class PermissionDialogConfig(val listTypeOfPermission: ArrayList<String>)

/** The permission names the nearby screen asks for. */
object PermissionUtils {
    const val LOCATION_FINE = Manifest.permission.ACCESS_FINE_LOCATION
}
