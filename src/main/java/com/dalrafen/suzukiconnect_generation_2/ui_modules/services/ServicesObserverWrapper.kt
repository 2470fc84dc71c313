/*
 * Adapts a lambda taking Any? into an androidx lifecycle Observer, so one class can serve
 * observers of different value types.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.services

import androidx.lifecycle.Observer

/**
 * Values outside 0..5 fall through to else, so no observerType is rejected.
 */
class ServicesObserverWrapper(private val observerType: Int, private val callback: (Any?) -> Unit) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        // Every observer type forwards the value to the wrapped callback
        when (observerType) {
            0 -> callback(value)
            1 -> callback(value)
            2 -> callback(value)
            3 -> callback(value)
            4 -> callback(value)
            5 -> callback(value)
            else -> callback(value)
        }
    }
}
