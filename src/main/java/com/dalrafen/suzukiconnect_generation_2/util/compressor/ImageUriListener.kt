/*
 * Logs how a Glide drawable request ended, tagged with the Uri it was created for, and otherwise
 * stays out of the load: both callbacks return false, so Glide goes on to set the image or its
 * error drawable.
 */
package com.dalrafen.suzukiconnect_generation_2.util.compressor

import com.dalrafen.suzukiconnect_generation_2.util.logMsgD

import android.graphics.drawable.Drawable
import android.net.Uri
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class ImageUriListener(private val uri: Uri?) :
    RequestListener<Drawable?> {

    override fun onResourceReady(
        resource: Drawable, model: Any, target: Target<Drawable?>?,
        dataSource: DataSource, isFirstResource: Boolean
    ): Boolean {
        "setImageWithGlide : onResourceReady : imageToSet :$uri, dataSource : $dataSource, isFirstResource : $isFirstResource".logMsgD("MESSAGE")
        return false
    }

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable?>, isFirstResource: Boolean): Boolean {
        "setImageWithGlide failure : onResourceReady : imageToSet :$uri,  isFirstResource : $isFirstResource".logMsgD("MESSAGE")
        // The Uri may be null; string interpolation then logs it as "null" instead of throwing.
        return false
    }
}
