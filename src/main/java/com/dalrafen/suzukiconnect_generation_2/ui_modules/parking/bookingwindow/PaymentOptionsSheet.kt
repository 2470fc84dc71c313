/*
 * Shows payment options as a bottom sheet that closes when its icon is tapped. Creating the dialog
 * attaches a show listener that makes the sheet's container background transparent once it
 * appears. The view is then inflated through data binding, and after it is created the icon's
 * clicks go to onClick, which dismisses the sheet.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.parking.bookingwindow

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.databinding.SixCellGridBinding

class PaymentOptionsSheet : BottomSheetDialogFragment(), View.OnClickListener {

   /**
    * Stays null until onCreateView runs, so every use goes through safe calls.
    */
   var binding: SixCellGridBinding? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnShowListener(SheetShowListener(this, 0))
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Inflated without a parent and left unattached, so the fragment attaches the returned
        // root itself.
        binding = DataBindingUtil.inflate<SixCellGridBinding>(layoutInflater,
                R.layout.paymet_options_layout, null, false)

        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.imageIcon?.setOnClickListener(this)

    }

    override fun onClick(v: View?) {
        // Only the icon's click dismisses the sheet; any other view is ignored.
        if (v?.id == binding?.imageIcon?.id) {
            dismiss()
        }

    }
}
