/*
 * Glide listener for parking photos that leaves successful loads to Glide and, when a load fails,
 * puts the parking placeholder drawable into the ImageView it holds.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.services.viewallscreen.viewallfavouriteparking

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.dalrafen.suzukiconnect_generation_2.R

class PlaceholderImageListener(
    val imageView: ImageView,
    val context: Context
) : RequestListener<Drawable> {
    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean,
    ): Boolean {
        // Returning false lets Glide place the loaded drawable into the target as usual.
        return false
    }

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean,
    ): Boolean {
        // The drawable is resolved with the held context's theme, the same way the adapter
        // resolves its placeholder.
        val drawable = context.resources.getDrawable(R.drawable.ic_parking_placeholder, context.theme)
        imageView.setImageDrawable(drawable)
        // Returning true marks the failure as handled, so Glide does not update the target itself.
        return true
    }
}
