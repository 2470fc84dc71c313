/*
 * Process-wide holder of DialogActionCallback listeners. ListenerNotifier.notifyDisappear calls
 * onPrimaryAction on each listener held, and clearListeners empties the list.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.base

import com.dalrafen.suzukiconnect_generation_2.util.DialogActionCallback

object ListenerRegistry {
    val listeners : ArrayList<DialogActionCallback> = ArrayList()

    object ListenerNotifier {
        fun notifyDisappear() {
            listeners.forEach(DialogActionCallback::onPrimaryAction)
        }
    }

    fun clearListeners() {
        if (listeners.isNotEmpty()) {
            listeners.clear()
        }
    }

    // Only the most recently registered listener is kept.
    fun addListener(listener: DialogActionCallback) {
        // Re-adding the held listener does nothing, so this method never grows the list past one.
        if (!listeners.contains(listener)) {
            listeners.apply {
                clear()
                add(listener)
            }
        }
    }
}
