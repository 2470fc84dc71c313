package com.dalrafen.suzukiconnect_generation_2.ui_modules.base

import android.app.Dialog
import androidx.databinding.ViewDataBinding

/**
 * Base of the charging screens: a [BaseFragment] with a loading dialog of its own for charging
 * requests, and a way to close the screen as the back button would.
 */
abstract class BaseMcsFragment<T : ViewDataBinding?, V : BaseViewModel<*>?> : BaseFragment<T, V>() {

    private var loadingDialog: Dialog? = null

    fun showLoadingDialog(message: String?) {
        loadingDialog = showLoading(loadingDialog, message)
    }

    fun hideLoadingDialog() {
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    /** Closes the screen through the activity's back handling. */
    fun onBackPressed() {
        activity?.onBackPressedDispatcher?.onBackPressed()
    }
}
