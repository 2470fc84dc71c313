/*
 * Logs how a Glide drawable request ended for loadImageWithoutRoundCorners, keyed by the path
 * string it was built with; on failure it records the exception's cause and the model instead of
 * the path.
 */
package com.dalrafen.suzukiconnect_generation_2.util.compressor

import com.dalrafen.suzukiconnect_generation_2.util.logMsgD

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class ModelPathListener(private val path: String?) :
    RequestListener<Drawable?> {

    override fun onResourceReady(
        resource: Drawable, model: Any, target: Target<Drawable?>?,
        dataSource: DataSource, isFirstResource: Boolean
    ): Boolean {
        "setImageWithGlideWithoutRoundCorners : onResourceReady : imageToSet :$path, dataSource : $dataSource, isFirstResource : $isFirstResource".logMsgD("MESSAGE")
        return false
    }

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable?>, isFirstResource: Boolean): Boolean {
        "setImageWithGlideWithoutRoundCorners : onLoadFailed : exception :${e?.cause}, model : $model, isFirstResource : $isFirstResource".logMsgD("MESSAGE")
        // Returning false passes the failure on to Glide; loadImageWithoutRoundCorners sets no
        // error drawable, so this listener does not replace the image.
        return false
    }
}
