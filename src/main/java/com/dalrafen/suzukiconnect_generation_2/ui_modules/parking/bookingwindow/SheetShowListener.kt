/*
 * When a bottom sheet fragment's dialog is shown, sets the parent container of that fragment's
 * view to a transparent color drawable. Both kind branches apply the same background.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.parking.bookingwindow

import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dalrafen.suzukiconnect_generation_2.R

class SheetShowListener(val sheet: BottomSheetDialogFragment, val kind: Int) :
    DialogInterface.OnShowListener {

    override fun onShow(dialogInterface: DialogInterface) {
        // kind 0 is the payment options sheet, any other kind the share options dialog
        when (kind) {
            0 -> {
                // The sheet's view must exist and have a parent when the dialog shows, because a
                // null result makes the cast to ViewGroup throw.
                val parent = sheet.view?.parent as ViewGroup
                parent.background = ColorDrawable(ContextCompat.getColor(parent.context, R.color.transparent))
            }
            else -> {
                val parent = sheet.view?.parent as ViewGroup
                parent.background = ColorDrawable(ContextCompat.getColor(parent.context, R.color.transparent))
            }
        }
    }
}
