/*
 * Logs how a Glide drawable request ended, tagged with the image path it was created for;
 * loadParkingImage attaches it. Neither callback consumes the event, so Glide still shows the
 * image or the request's error drawable itself.
 */
package com.dalrafen.suzukiconnect_generation_2.util.compressor

import com.dalrafen.suzukiconnect_generation_2.util.logMsgD

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class ImagePathListener(private val imagePath: String?) :
    RequestListener<Drawable?> {

    override fun onResourceReady(
        resource: Drawable, model: Any, target: Target<Drawable?>?,
        dataSource: DataSource, isFirstResource: Boolean
    ): Boolean {
        "setImageWithGlide : onResourceReady : imageToSet :$imagePath, dataSource : $dataSource, isFirstResource : $isFirstResource".logMsgD("MESSAGE")
        // Returning false lets Glide put the loaded drawable into the target as usual.
        return false
    }

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable?>, isFirstResource: Boolean): Boolean {
        "setImageWithGlide failure : onResourceReady : imageToSet :$imagePath,  isFirstResource : $isFirstResource".logMsgD("MESSAGE")
        return false
    }
}
