/*
 * A ScrollView whose touch handling can be switched off: after setScrolling(false) it neither
 * intercepts nor consumes touches, so they reach children or parents; scrollToTop still jumps to
 * offset zero either way.
 */
package com.dalrafen.suzukiconnect_generation_2.util

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.ScrollView

class MyScrollView(
    context: Context?,
    attrs: AttributeSet?
) : ScrollView(context, attrs) {

    private var scrollingEnabled = true
    fun scrollToTop() {
        scrollTo(0, 0)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent) =
        if (scrollingEnabled) {
            super.onInterceptTouchEvent(ev)
        } else {
            false
        }

    override fun onTouchEvent(ev: MotionEvent) =
        if (scrollingEnabled) {
            super.onTouchEvent(ev)
        } else {
            false
        }

    fun setScrolling(scrollingEnabled: Boolean) {
        this.scrollingEnabled = scrollingEnabled
    }
}
