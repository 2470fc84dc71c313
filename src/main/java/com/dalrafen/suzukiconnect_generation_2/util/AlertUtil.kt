package com.dalrafen.suzukiconnect_generation_2.util

import android.app.Dialog
import android.content.Context
import android.view.View
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.DialogUtils

/**
 * Builds and shows the app's two-button alert (see [DialogUtils.showTwoButtonDialog]); a null
 * negative text leaves the alert with its positive button only.
 */
object AlertUtil {

    @JvmStatic
    fun showAlert(
        context: Context?, title: String?, message: String?,
        positiveText: String?, positiveListener: View.OnClickListener?,
        negativeText: String?, negativeListener: View.OnClickListener?
    ): Dialog = DialogUtils.showTwoButtonDialog(
        context, title, message, positiveText, positiveListener, negativeText, negativeListener
    ).also { it.show() }
}
