/*
 * Non-dismissable dialog built from the server-under-maintenance layout. Injection happens in
 * onAttach and onCreate picks the style. onCreateDialog then registers this fragment with
 * ServerMaintenanceViewModel as its navigator and wires Retry to checkCviStatus. When
 * onSuccessResponse is called, it sets the shared ServerMaintenanceStateHolder.stateFlow to false;
 * the fragment does not dismiss itself.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.servermaintenance

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.Button
import dagger.android.support.AndroidSupportInjection
import androidx.fragment.app.DialogFragment
import com.evtetra.android.Evtetra
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.di.Injectable
import android.view.KeyEvent
import com.dalrafen.suzukiconnect_generation_2.viewmodels.ServerMaintenanceViewModel
import com.dalrafen.suzukiconnect_generation_2.util.handler.ServerMaintenanceStateHolder
import javax.inject.Inject

class ServerMaintenanceDialogFragment : DialogFragment(), ServerMaintenanceListener, Injectable {

    @Inject
    lateinit var serverMaintenanceViewModel: ServerMaintenanceViewModel

    override fun onSuccessResponse() {
        ServerMaintenanceStateHolder.stateFlow.value = false
    }

    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this) // before super.onAttach
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Evtetra.view = "Server Down View"

        // Only a missing arguments bundle defaults to full screen; a bundle without the key gets
        // false from getBoolean, so the full-screen theme is not applied.
        val isFullScreen = arguments?.getBoolean("fullScreen") ?: true
        if (isFullScreen) {
            setStyle(INITIAL_STYLE, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        serverMaintenanceViewModel.setNavigator(this)

        // Needs an attached activity: without one, dialog is null and the !! below throws.
        val dialog = activity?.let { Dialog(it, R.style.MyTheme) }
        dialog?.setContentView(R.layout.dialog_server_under_maintenance)

        val retry = dialog?.findViewById<Button>(R.id.retryButton)
        // Retry asks the server again for its state
        retry?.setOnClickListener { serverMaintenanceViewModel.checkCviStatus() }
        dialog?.setCancelable(false)
        // Back is swallowed: the dialog stays until the server is up
        dialog?.setOnKeyListener { _, keyCode, _ -> keyCode == KeyEvent.KEYCODE_BACK }
        return dialog!!
    }

    companion object {
        /**
         * Equals DialogFragment.STYLE_NORMAL.
         */
        const val INITIAL_STYLE = 0
    }
}
