/*
 * Click handler for the wallpaper screen's info and confirmation views, where the constructor's
 * action code picks the behaviour. Code 0 closes the cancel-upload dialog. Code 1 closes the
 * permission-updated dialog and pops the back stack. Code 2 toggles the info popup. Any other
 * value closes the discard dialog and navigates back. The popup is inflated from a layout, sized
 * in density-independent units and stored on the fragment as popupWindow.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.wallpaper

import android.content.Context
import android.graphics.Point
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.dalrafen.suzukiconnect_generation_2.R

class UploadInfoClickListener(val fragment: WallpaperFragment, val action: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                fragment.cancelUploadDialog?.dismiss()
                fragment.cancelUploadDialog = null
            }

            1 -> {
                fragment.permissionUpdatedDialog?.let {
                    it.dismiss()
                    fragment.permissionUpdatedDialog = null
                }
                // The back stack is popped even when no permission-updated dialog is stored.
                fragment.parentFragmentManager.popBackStack()
            }

            2 -> {
                // infoPopupOpen flips on each click. A click with the flag clear builds and shows
                // the popup, while the next click only clears the flag.
                if (!fragment.infoPopupOpen) {
                    fragment.infoPopupOpen = true

                    if (fragment.activity != null && !fragment.requireActivity().isFinishing) {
                        val layoutInflater =
                            fragment.context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

                        val selectedView =
                            layoutInflater.inflate(R.layout.upload_wallpaper_info_popup, null, false)
                        val popupTextView = selectedView.findViewById<TextView>(R.id.info_msg_tv)
                        selectedView.findViewById<TextView>(R.id.info_title_tv).text =
                            fragment.resources.getText(R.string.upload_wallpaper_info_title)
                        popupTextView.text = fragment.resources.getText(R.string.upload_wallpaper_info)

                        val display = fragment.activity?.windowManager?.defaultDisplay!!
                        val size = Point()
                        display.getSize(size)

                        // The width is 220 dp converted to pixels: at 480 dpi, 220 × 480 / 160 =
                        // 660 px. The height wraps the content, and the last argument makes the
                        // window focusable.
                        fragment.popupWindow = PopupWindow(
                            selectedView, ((220 * fragment.activity!!.resources.displayMetrics.densityDpi / 160.0f).toInt()),
                            RelativeLayout.LayoutParams.WRAP_CONTENT, true
                        )

                        fragment.popupWindow!!.setBackgroundDrawable(
                            ContextCompat.getDrawable(
                                fragment.activity!!,
                                R.drawable.upload_wallpaper_info
                            )
                        )

                        fragment.popupWindow?.isFocusable = true
                        // Together with the background drawable set above, this lets a touch
                        // outside the popup dismiss it.
                        fragment.popupWindow?.isOutsideTouchable = true

                        // Anchored below the clicked view, offset by -20 px on both axes and
                        // aligned to the anchor's end edge.
                        fragment.popupWindow?.showAsDropDown(v, -20, -20, Gravity.END)
                    }
                } else {
                    fragment.infoPopupOpen = false
                }
            }

            else -> {
                fragment.discardDialog?.dismiss()
                fragment.discardDialog = null
                // The discard dialog is cleared before navigating so that no dialog reference
                // stays on the fragment.
                fragment.navigateBack()
            }
        }

    }
}
