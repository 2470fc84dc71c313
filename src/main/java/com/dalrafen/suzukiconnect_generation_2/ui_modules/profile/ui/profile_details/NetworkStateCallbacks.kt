package com.dalrafen.suzukiconnect_generation_2.ui_modules.profile.ui.profile_details

import android.content.Context
import android.net.ConnectivityManager
import com.dalrafen.suzukiconnect_generation_2.util.DialogActionCallback
import com.dalrafen.suzukiconnect_generation_2.util.internet_connectivity.NetworkChecker

/**
 * Dialog action callbacks for the ProfileDetailsFragment.
 *
 * @param fragment The ProfileDetailsFragment instance to interact with its UI and ViewModel.
 */
class NetworkStateCallbacks(
    private val fragment: ProfileDetailsFragment
) : DialogActionCallback {
    /**
     * Re-enables errors and, when connected, shows the shimmer and reloads the profile details.
     */
    override fun onPrimaryAction() {
        // Errors are re-enabled before the connectivity check. They stay enabled even when offline
        // or when the fragment is detached.
        fragment.suppressErrors = false
        // A detached fragment has no activity, and then nothing is reloaded.
        if (fragment.activity != null) {
            val activity = fragment.activity!!
            val networkChecker = NetworkChecker.SingletonProvider.getInstance(activity)
            val isConnected = if (networkChecker != null) {
                val context = networkChecker.context
                val connectivityManager =
                    context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                // A missing checker or a null isConnected result counts as offline.
                if (NetworkChecker.SingletonProvider.getInstance(context)?.isConnected() != null) {
                    NetworkChecker.SingletonProvider.getInstance(context)?.isConnected()!!
                } else {
                    false
                }
            } else {
                false
            }
            if (isConnected) {
                // The shimmer is shown before the refresh starts, so the loading state is visible
                // during the reload.
                fragment.toggleShimmer(true)
                fragment.profileDetailsViewModel.refreshProfileDetails()
            }
        }
    }

    /**
     * Suppresses further errors and dismisses the error dialog if it is showing.
     */
    override fun onSecondaryAction() {
        fragment.suppressErrors = true
        // Only a dialog that is showing is dismissed and cleared. Suppression is switched on in
        // either case.
        if (fragment.errorDialog != null && fragment.errorDialog!!.isShowing) {
            fragment.errorDialog?.dismiss()
            fragment.errorDialog = null
        }
    }
}
