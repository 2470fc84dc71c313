/*
 * Dismisses one of the owner fragment's dialogs, chosen by actionType, and nulls its field so that
 * field shows whether the dialog is open. Types 0 and 1 close the error dialog. Type 2 closes the
 * permission dialog and opens this app's system settings page. Any other value closes the delete
 * dialog and redraws the shared list.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.sharelocation.ui

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View

class DialogClickListener(
    private val owner: LocationSharingFragment,
    private val actionType: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (actionType) {

            0 -> {
                owner.errorDialog?.dismiss()
                owner.errorDialog = null
            }

            1 -> {
                owner.errorDialog?.dismiss()
                owner.errorDialog = null
            }

            2 -> {
                owner.permissionDialog?.dismiss()
                owner.permissionDialog = null

                // Builds a package: URI from the host activity's package name so settings opens on
                // this app's details. requireActivity throws if the fragment is detached.
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                    data = Uri.fromParts(
                        "package",
                        owner.requireActivity().packageName,
                        null
                    )
                }
                // The fragment's result callback receives 102 when the user comes back from
                // settings.
                owner.startActivityForResult(intent, 102)
            }

            else -> {
                owner.deleteDialog?.dismiss()
                owner.deleteDialog = null
                // Rebinds the list's rows without changing their data.
                owner.sharedListAdapter?.notifyDataSetChanged()
            }
        }
    }
}
