/*
 * Restores both header date inputs when a dialog closes: each gets a white hint colour and a white
 * background tint, both resolved from the fragment's context and applied only where the binding
 * and inputs still exist.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.alertdetails

import android.content.DialogInterface
import android.content.res.ColorStateList
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.dalrafen.suzukiconnect_generation_2.R

class DismissDialogListener(
    val fragment: AlertDetailsFragment
) : DialogInterface.OnDismissListener {

    private val binding get() = AlertDetailsFragment.binding

    override fun onDismiss(dialog: DialogInterface?) {
        // Without a context every colour is null: hint colours stay as they were and a null tint
        // list is passed instead.
        val color = fragment.context?.let {
            ContextCompat.getColor(
                it,
                R.color.white
            )
        }
        binding?.headerBinding?.secondInput?.let {

            color?.let { hintColor -> it.setHintTextColor(hintColor) }
        }
        val color1 = fragment.context?.let {
            ContextCompat.getColor(
                it,
                R.color.white
            )
        }
        val colorStateList = color1?.let { ColorStateList.valueOf(it) }
        binding?.headerBinding?.secondInput?.let {

            ViewCompat.setBackgroundTintList(it, colorStateList)
        }
        // firstInput reuses the hint colour resolved first; only its tint list is built
        // separately.
        binding?.headerBinding?.firstInput?.let {

            color?.let { hintColor -> it.setHintTextColor(hintColor) }
        }
        val color2 = fragment.context?.let {
            ContextCompat.getColor(
                it,
                R.color.white
            )
        }
        val colorStateList1 = color2?.let { ColorStateList.valueOf(it) }
        binding?.headerBinding?.firstInput?.let {

            ViewCompat.setBackgroundTintList(it, colorStateList1)
        }

    }
}
