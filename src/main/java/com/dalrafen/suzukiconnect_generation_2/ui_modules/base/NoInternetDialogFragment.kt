/*
 * Dialog shown while the device is offline. onCreate sets Evtetra.view and picks full-screen
 * styling. onCreateDialog builds the retry layout and calls onSecondaryAction on every
 * ListenerRegistry listener. onDismiss calls notifyDisappear, so the same listeners then receive
 * onPrimaryAction.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.base

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.widget.Button

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentTransaction

import com.evtetra.android.Evtetra
import com.dalrafen.suzukiconnect_generation_2.R

class NoInternetDialogFragment : DialogFragment() {

    companion object {
        const val DEFAULT_MODE = 0
    }

    private var dialog: Dialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Evtetra.view = "Internet Unavailable View"
        // With no arguments the dialog is full screen. With arguments it is full screen only if
        // fullScreen is true, because getBoolean returns false for a missing key.
        val isFullScreen = if (arguments != null) requireArguments().getBoolean("fullScreen") else true
        if (isFullScreen) {
            setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        dialog = Dialog(requireActivity(), R.style.MyTheme)
        dialog?.setContentView(R.layout.fragment_no_internet)
        dialog?.run { findViewById<Button>(R.id.retryButton)?.setOnClickListener(TaggedClickListener(this@NoInternetDialogFragment, 2)) }
        ListenerRegistry.listeners.forEach { listener ->
            listener.onSecondaryAction()
        }
        return dialog!!
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Listeners are notified before the superclass handles the dismissal.
        ListenerRegistry.ListenerNotifier.notifyDisappear()
        super.onDismiss(dialog)
    }

    /**
     * If the normal show throws, for example after state was saved, the fragment is added with
     * commitAllowingStateLoss instead, and that commit's id is returned.
     */
    override fun show(transaction: FragmentTransaction, tag: String?): Int = try {
        super.show(transaction, tag)
    } catch (e: Exception) {
        transaction.add(this, tag).commitAllowingStateLoss()
    }
}
