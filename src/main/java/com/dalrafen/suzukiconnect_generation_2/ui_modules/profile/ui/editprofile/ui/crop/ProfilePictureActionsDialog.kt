/*
 * Shows a bottom sheet with take-photo, gallery and delete labels and forwards each tap to the
 * EditProfileView it was built with. onCreateView inflates the layout. onViewCreated then looks up
 * the three labels through a per-id cache, registers this object as their click listener and hides
 * the delete label unless showDelete is set. onClick maps the tapped view's id to one listener
 * call, and onDestroyView empties the cache so a recreated view is never served views from the
 * destroyed one.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.profile.ui.editprofile.ui.crop

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.ui_modules.profile.ui.editprofile.ui.edit.EditProfileView

class ProfilePictureActionsDialog(
    val listener: EditProfileView,
    val showDelete: Boolean
) : BottomSheetDialogFragment(), View.OnClickListener {
    var contentView: View? = null
    val viewCache = mutableMapOf<Int, View>()

    // Views are cached only once they have been found
    fun findViewCached(viewId: Int): View? {
        var cachedView = viewCache[viewId]
        if (cachedView == null) {
            // Looks in the fragment's current root view, so before onCreateView has returned this
            // yields null and nothing is cached; a missing id is likewise not cached and is
            // retried on the next call.
            cachedView = view?.findViewById<View>(viewId) ?: return null
            viewCache[viewId] = cachedView
        }
        return cachedView
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.take_photo_label -> {
                listener.onDataLoaded()
            }

            R.id.select_from_gallery_label -> {
                listener.openGallery()
            }

            R.id.delete_label -> {
                listener.onLoadingStarted()
            }

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        contentView = inflater.inflate(
            R.layout.dialog_edit_profile_picture_actions,
            container,
            false
        )
        return contentView!!
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache.clear()
    }

    /**
     * The layout must hold all three ids as TextViews, or the casts below throw.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (findViewCached(R.id.take_photo_label) as TextView).setOnClickListener(this)
        (findViewCached(R.id.select_from_gallery_label) as TextView).setOnClickListener(this)
        (findViewCached(R.id.delete_label) as TextView).setOnClickListener(this)

        // A GONE view receives no clicks, so with showDelete false the delete listener set above
        // never fires.
        if (showDelete) {
            (findViewCached(R.id.delete_label) as TextView).visibility = View.VISIBLE
        } else {
            (findViewCached(R.id.delete_label) as TextView).visibility = View.GONE
        }

    }
}
