package com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.alert

import androidx.lifecycle.Observer

/**
 * The default id 0 serves callers that pass no id; the id is unused here.
 */
class ObserverCallback(private val id: Int = 0, private val callback: (Any?) -> Unit) : Observer<Any?> {

    override fun onChanged(t: Any?) {
        // id only tells which screen created this observer; every screen forwards the value unchanged
        callback(t)
    }
}
