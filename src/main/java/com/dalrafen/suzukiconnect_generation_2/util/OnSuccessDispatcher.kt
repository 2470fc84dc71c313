/*
 * Passes a success result straight to the callback; both branches of the dispatchType check do the
 * same thing.
 */
package com.dalrafen.suzukiconnect_generation_2.util

import com.google.android.gms.tasks.OnSuccessListener

class OnSuccessDispatcher(
    private val dispatchType: Int,
    private val callback: (Any?) -> Unit
) : OnSuccessListener<Any?> {
    override fun onSuccess(result: Any?) = when(dispatchType) {
        0 -> callback(result)
        else -> callback(result)
    }
}
