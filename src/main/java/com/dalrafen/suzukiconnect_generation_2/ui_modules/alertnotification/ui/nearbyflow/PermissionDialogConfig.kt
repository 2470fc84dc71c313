package com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.nearbyflow

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.fragment.app.Fragment
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.util.AlertUtil

/** What the permission-required dialog asks for: the permissions the screen still needs. */
class PermissionDialogConfig(val listTypeOfPermission: ArrayList<String>)

/** The permission names the nearby screen asks for. */
object PermissionUtils {
    const val LOCATION_FINE = Manifest.permission.ACCESS_FINE_LOCATION

    /**
     * The permission-required dialog (as the trip-planning nearby screen's): Allow opens the app's
     * settings page. The callback gets the permissions asked for and whether the user went to
     * settings (true) or denied (false). Nothing is shown without a live activity.
     */
    fun showPermissionDialog(fragment: Fragment, config: PermissionDialogConfig, callback: (MutableList<String>, Boolean) -> Unit) {
        val activity = fragment.activity?.takeUnless { it.isFinishing } ?: return
        var dialog: Dialog? = null
        dialog = AlertUtil.showAlert(
            activity, activity.getString(R.string.contact_permission_required_title),
            activity.getString(R.string.tripplanning_location_permission_message),
            activity.getString(R.string.allow), {
                dialog?.dismiss()
                activity.startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null)))
                callback(config.listTypeOfPermission, true)
            },
            activity.getString(R.string.deny), {
                dialog?.dismiss()
                callback(config.listTypeOfPermission, false)
            })
    }
}
