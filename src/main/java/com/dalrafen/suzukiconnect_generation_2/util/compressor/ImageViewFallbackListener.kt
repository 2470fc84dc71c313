/*
 * On a failed Glide load, sets the default profile drawable straight onto the view it was given;
 * loadRoundedImage attaches it. Success is left wholly to Glide.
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

class ImageViewFallbackListener(private val profilePhoto: ImageView, private val context: Context) :
    RequestListener<Drawable?> {

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable?>, isFirstResource: Boolean): Boolean {
        profilePhoto.setImageDrawable(
            context.resources.getDrawable(
                R.drawable.connect_screen_profile_default,
                context.theme
            )
        )
        // Returning false still lets Glide apply the request's error drawable, which in
        // loadRoundedImage is the same default image, so the view shows it either way.
        return false
    }

    override fun onResourceReady(
        resource: Drawable, model: Any, target: Target<Drawable?>?,
        dataSource: DataSource, isFirstResource: Boolean
    ) = false
}
