/*
 * Glide request listener that toggles three ScrollListBinding images according to the load
 * outcome. On success imageSix and imageTwo are shown and imageSeven is hidden; on failure the
 * reverse happens.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.profile.ui.profile

import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.dalrafen.suzukiconnect_generation_2.databinding.ScrollListBinding

class ProfileImageLoadListener(
    val binding: ScrollListBinding,
    val imageToSet: String
) : RequestListener<Drawable> {

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        binding.imageSix.visibility = View.VISIBLE
        binding.imageSeven.visibility = View.GONE
        binding.imageTwo.visibility = View.VISIBLE
        // Returning false lets Glide still apply the loaded drawable to the target itself.
        return false
    }

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        binding.imageSix.visibility = View.GONE
        binding.imageSeven.visibility = View.VISIBLE
        binding.imageTwo.visibility = View.GONE
        // Returning false leaves the failure to Glide's own handling, such as setting an error
        // drawable on the target.
        return false
    }
}
