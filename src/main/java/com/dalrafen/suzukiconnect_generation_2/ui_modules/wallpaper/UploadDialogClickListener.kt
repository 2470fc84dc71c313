/*
 * Handles button clicks from the wallpaper upload dialogs, with the action code telling which
 * dialog was clicked. Code 1 closes the rationale dialog. Code 0 belongs to the cancel-upload
 * dialog. Any other code, including the 2 used for the size error, closes the file-size error
 * dialog. Each branch nulls the fragment's dialog field after dismissing, so a later check for
 * null lets a new dialog be created.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.wallpaper

import android.view.View
import com.dalrafen.suzukiconnect_generation_2.R

class UploadDialogClickListener(val fragment: WallpaperFragment, val action: Int) :
    View.OnClickListener {

    override fun onClick(v: View?) {

        when (action) {

            1 -> {
                fragment.rationaleDialog?.dismiss()
                fragment.rationaleDialog = null
            }

            0 -> {
                val imageUri = fragment.imageUri

                // With an image selected, the upload starts again. Otherwise the screen returns to
                // its empty state: the placeholder footer icon, the left icon disabled at half
                // opacity, the empty text shown, and the action button disabled with its disabled
                // background.
                if (imageUri != null) {
                    fragment.cancelUploadDialog?.dismiss()
                    fragment.cancelUploadDialog = null
                    WallpaperFragment.startUpload(fragment)
                } else {
                    fragment.imageUri = null
                    fragment.originalImageUri = null
                    fragment.mUploadWallPaperBinding.footerIcon.setImageResource(R.drawable.wallpaper_image_background)
                    fragment.mUploadWallPaperBinding.leftIcon.isEnabled = false
                    fragment.mUploadWallPaperBinding.leftIcon.alpha = 0.5f
                    fragment.mUploadWallPaperBinding.emptyText.visibility = View.VISIBLE

                    fragment.mUploadWallPaperBinding.actionButton.background =
                        fragment.activity?.resources?.getDrawable(
                            R.drawable.disabled_btn, fragment.activity?.theme
                        )
                    fragment.mUploadWallPaperBinding.actionButton.isEnabled = false
                    fragment.toggleEmptyState(true)
                    fragment.cancelUploadDialog?.dismiss()
                    fragment.cancelUploadDialog = null
                }
            }

            else -> {
                fragment.fileSizeErrorDialog?.dismiss()
                fragment.fileSizeErrorDialog = null
            }
        }

    }
}
