/*
 * Makes the container of a bottom sheet transparent when its dialog is shown. On show, the
 * listener casts the held fragment by mode, takes the parent ViewGroup of that fragment's view and
 * sets the parent's background to a ColorDrawable of R.color.transparent, so only the fragment's
 * own layout is drawn.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.parking.mapscreen

import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.tripoverview.EditProfilePictureSheet

class BottomSheetShowListener(
    private val dialog: BottomSheetDialogFragment,
    val mode: Int
) : DialogInterface.OnShowListener {
    override fun onShow(dialogInterface: DialogInterface?) {
        // Both branches do the same work and mode only picks the cast: 0 expects a
        // ParkingDateTimeFilterDialog and any other value an EditProfilePictureSheet, so a
        // fragment of the other type fails with a ClassCastException.
        when(mode){
            0 ->{
                val sheetDialog = dialog as ParkingDateTimeFilterDialog
                val bottomSheet = sheetDialog.view?.parent as ViewGroup
                bottomSheet.background = ColorDrawable(ContextCompat.getColor(bottomSheet.context, R.color.transparent))
            }else -> {
            val sheetDialog = dialog as EditProfilePictureSheet
            val bottomSheet = sheetDialog.view?.parent as ViewGroup
            bottomSheet.background = ColorDrawable(ContextCompat.getColor(bottomSheet.context, R.color.transparent))
        }
        }
    }
}
