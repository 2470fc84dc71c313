/*
 * Fluent builder that stores a selection limit, defaulting to 9, and a host fragment. It then
 * starts the picker activity for a result from that fragment. The request code is either passed to
 * start or left at its stored value.
 */
package com.dalrafen.suzukiconnect_generation_2.util.gligerlib

import android.content.Intent
import androidx.fragment.app.Fragment
import com.dalrafen.suzukiconnect_generation_2.util.gligerlib.ui.ImagePickerActivity

class ImagePicker {
    var requestCode: Int = 0
    var limit: Int = 9
    var fragment: Fragment? = null

    fun limit(limit: Int): ImagePicker {
        this.limit = limit
        return this
    }

    fun withFragment(fragment: Fragment): ImagePicker {
        this.fragment = fragment
        return this
    }

    /**
     * Stores the code first so the fragment's onActivityResult receives this same value.
     */
    fun start(requestCode: Int) {
        this.requestCode = requestCode
        launch()
    }

    /** Starts the picker with the request code already set. */
    fun start() = launch()

    /**
     * A fragment is required; without one this throws IllegalStateException. Both camera extras
     * are always sent as false.
     */
    private fun launch() {
        when {
            fragment != null -> {
                val intent = Intent().apply {
                    putExtra("limit", limit)
                    putExtra("camera_direct", false)
                    putExtra("disable_camera", false)
                }
                intent.setClass(
                    fragment?.context!!,
                    ImagePickerActivity::class.java
                )
                fragment?.startActivityForResult(intent, requestCode)
            }
            else -> {
                throw IllegalStateException("Activity or fragment should be passed, use withActivity(activity) or withFragment(fragment) to set any.")
            }
        }
    }

}
