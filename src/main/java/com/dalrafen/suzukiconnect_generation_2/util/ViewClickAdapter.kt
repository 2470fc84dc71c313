/*
 * Wraps a view lambda and forwards every invocation's view to it.
 */
package com.dalrafen.suzukiconnect_generation_2.util

import android.view.View

class ViewClickAdapter(
    private val onClick: (View) -> Unit
) : (View) -> Unit {
    override fun invoke(view: View) {
        onClick(view)
    }
}
