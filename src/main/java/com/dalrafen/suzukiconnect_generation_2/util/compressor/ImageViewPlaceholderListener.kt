/*
 * Puts the default profile drawable on the given view when a Glide load fails; loadProfileImage
 * attaches it, alongside an error drawable of the same image.
 */
package com.dalrafen.suzukiconnect_generation_2.util.compressor

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.dalrafen.suzukiconnect_generation_2.R

class ImageViewPlaceholderListener(private val profilePhoto: ImageView, private val context: Context) :
    RequestListener<Drawable?> {

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable?>, isFirstResource: Boolean): Boolean {
        profilePhoto.setImageDrawable(
            context.resources.getDrawable(
                R.drawable.connect_screen_profile_default,
                context.theme
            )
        )
        // Returning false hands the failure back to Glide, which then applies that error drawable
        // on top.
        return false
    }

    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable?>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        // Success needs nothing extra, since Glide sets the drawable itself.
        return false
    }
}
