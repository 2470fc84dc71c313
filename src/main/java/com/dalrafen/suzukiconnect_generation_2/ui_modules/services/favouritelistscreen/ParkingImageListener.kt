/*
 * Glide request listener that, when a load fails, puts the parking placeholder drawable into the
 * ImageView it was built with and leaves successful loads to Glide.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.services.favouritelistscreen

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.dalrafen.suzukiconnect_generation_2.R

/**
 * Glide [RequestListener] that shows a placeholder drawable on failure.
 */
class ParkingImageListener(
    val imageView: ImageView,
    val context: Context,
) : RequestListener<Drawable> {

    /**
     * Returning false lets Glide deliver the loaded drawable to the target as usual.
     */
    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean = false

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean,
    ): Boolean {
        imageView.setImageDrawable(
            context.resources.getDrawable(
                R.drawable.ic_parking_placeholder,
                context.theme
            )
        )
        // Returning true marks the failure as handled, so Glide skips its own error handling on
        // the target and the placeholder set above stays.
        return true
    }
}
