/*
 * Handles clicks on alert detail rows. Type 0 opens the row's location link through a system
 * chooser. Any other type flips the row's expanded flag, clears its opened flag and redraws only
 * that row. It reads and writes the adapter's alertDetails entries directly, so the position given
 * at construction must still index the intended row.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.alertdetails.adapter

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.alertdetails.AlertDetailsFragment

@Suppress("DEPRECATION")
class AlertDetailsClickListener(val adapter: AlertDetailsAdapter, val position: Int, val itemClickType: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (itemClickType) {
            // 0: open the alert's location link, otherwise toggle the expanded state
            0 -> {
                // The link is not opened while the fragment's header content layout is visible. A
                // null binding at any step compares false, so the click goes ahead.
                if(AlertDetailsFragment.binding?.headerBinding?.contentLayout?.visibility == View.VISIBLE) return
                try {
                    // A null link is skipped; the chooser lets the user pick which app
                    // opens the link.
                    val copyText = adapter.alertDetails[position]?.aTTRIBUTEVALUE?.locationLink ?: return
              val uri = Uri.parse(copyText)
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    adapter.context.startActivity(Intent.createChooser(intent,
                        adapter.context.getString(R.string.open_with)))
                }
                 catch (e: ActivityNotFoundException) {
                    // A missing handler is caught and ignored, so the click simply does nothing.
                    e.message

                }
            }
            else ->{
                // The expanded flag is asserted non-null, so a null row or a null flag throws
                // here.
                if(adapter.alertDetails[position]?.expanded!!){
                    adapter.alertDetails[position]?.expanded = false
                }else{
                    adapter.alertDetails[position]?.expanded = true
                }
                // The opened flag is reset on every toggle, whichever way it goes.
                adapter.alertDetails[position]?.opened = false
               // Only this row is rebound, so it redraws with its new expanded state.
               adapter.notifyItemChanged(position)

            }
        }
    }

}
