/*
 * Detects the soft keyboard opening and closing by measuring, on each global layout pass, how much
 * of the root view's height lies outside the window's visible frame, and passes each change to one
 * callback. A listener attaches itself to the first child of the activity's content view as soon
 * as it is built. It stays attached until the KeyboardVisibility object removes it. The companion
 * map ties each callback to its one live listener, and register, unregister and unregisterAll all
 * work through that map.
 */
package com.dalrafen.suzukiconnect_generation_2.util

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.fragment.app.FragmentActivity

/**
 * Reports keyboard show and hide by comparing the window's visible frame with the root view
 * height.
 */
class KeyboardToggleListener(activity: FragmentActivity, var callback: KeyboardToggleListener.KeyboardVisibilityCallback?) : ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Receives true when the keyboard opens and false when it closes, called from onGlobalLayout
     * on the main thread.
     */
    interface KeyboardVisibilityCallback {
        fun onKeyboardVisibilityChanged(visible: Boolean)
    }

    companion object {
        /**
         * Global registry keyed by callback; entries keep the activity's views reachable until
         * unregistered.
         */
        val listenersByCallback: HashMap<KeyboardVisibilityCallback, KeyboardToggleListener?> =
            HashMap<KeyboardVisibilityCallback, KeyboardToggleListener?>()
    }

    /**
     * Pixels per dp from the activity's resources, used to turn the pixel height difference into
     * dp for the 200 dp threshold.
     */
    private val density: Float
    private val contentView: View
    /**
     * Set only when the callback is actually called, so while the callback is null no change is
     * recorded and the next non-null callback gets the current state.
     */
    private var lastKeyboardVisible: Boolean? = null

    init {
        // Throws if the content view has no first child, so the layout must already be set.
        contentView = activity?.findViewById<View>(android.R.id.content)
            ?.let { it as ViewGroup }?.getChildAt(0)!!
        // Registering in the constructor means layout passes reach this listener at once;
        // KeyboardVisibility later removes it through the same view's observer.
        contentView!!.viewTreeObserver.addOnGlobalLayoutListener(this)
        density = activity.resources.displayMetrics.density
    }

    override fun onGlobalLayout() {
        // A fresh Rect each pass, which getWindowVisibleDisplayFrame fills with the visible part
        // of the window.
        val rect = Rect()
        this.contentView!!.getWindowVisibleDisplayFrame(rect)
        // Height lost to the keyboard in dp, e.g. root 2400 px minus visible 1600 px at density
        // 2.5 gives 320 dp.
        val heightDiff = (this.contentView.rootView.height - (rect.bottom - rect.top)).toFloat() / this.density
        // Above 200 dp counts as open, leaving room for status and navigation bars.
        val isVisible = heightDiff > 200.0f
        // Fires only on change, and the first layout always reports because the last state starts
        // null.
        if (this.callback != null && isVisible != this.lastKeyboardVisible) {
            this.lastKeyboardVisible = isVisible
            this.callback!!.onKeyboardVisibilityChanged(isVisible)
        }
    }

    object KeyboardVisibility {

        /**
         * A callback registered again from a second activity loses its listener on the first one,
         * so it is only ever told about one screen.
         */
        fun register(activity: FragmentActivity, callback: KeyboardVisibilityCallback) {
            // Removes any earlier listener for this callback so layouts never notify it twice.
            unregister(callback)
            listenersByCallback[callback] = KeyboardToggleListener(activity, callback)
        }

        /**
         * Detaches every listener and empties the map; each listener's callback is dropped so none
         * can be called again.
         */
        fun unregisterAll() {
            for (callback in listenersByCallback.keys) {
                val listener = listenersByCallback[callback]!!
                // Nulling the callback silences a layout pass already queued before removal.
                listener.callback = null
                listener.contentView.viewTreeObserver.removeOnGlobalLayoutListener(listener)
            }
            listenersByCallback.clear()
        }

        /**
         * Does nothing for a callback that was never registered or was already removed, though
         * both logs run at error level on every call that finds one.
         */
        fun unregister(callback: KeyboardVisibilityCallback) {
            Logger.e("removeKeyboardToggleListener : listener : $callback")
            if (listenersByCallback.containsKey(callback)) {
                val listener = listenersByCallback[callback]!!
                listener.callback = null
                listener.contentView.viewTreeObserver.removeOnGlobalLayoutListener(listener)
                // Removing the entry last drops the map's hold on the listener and, through it, on
                // the activity's view.
                listenersByCallback.remove(callback)
                Logger.e("removeKeyboardToggleListener : sListenerMap : $listenersByCallback")
            }
        }
    }
}
