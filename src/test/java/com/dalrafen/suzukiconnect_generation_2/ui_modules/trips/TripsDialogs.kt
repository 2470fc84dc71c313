package com.dalrafen.suzukiconnect_generation_2.ui_modules.trips

import android.view.View
import org.robolectric.shadows.ShadowDialog

/** The views of the dialogs and sheets the trip screens show. */
object TripsDialogs {
    /**
     * Looks only in dialogs that are still showing. If several of them hold the id, the latest one
     * wins.
     */
    fun <T : View> dialogView(id: Int): T = ShadowDialog.getShownDialogs().filter { it.isShowing }
        .mapNotNull { it.findViewById<T>(id) }.lastOrNull() ?: throw AssertionError("no dialog shows view $id")

    /** The button of the showing dialogs whose word is [word]. */
    fun dialogButton(word: String): View {
        // Depth-first search for a TextView that is shown and whose text equals the word exactly.
        // Buttons match too, since they are TextViews.
        fun find(v: View): View? {
            if (v is android.widget.TextView && v.text.toString() == word && v.isShown) return v
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i))?.let { return it }
            return null
        }
        // If several showing dialogs have such a button, the latest dialog wins.
        return ShadowDialog.getShownDialogs().filter { it.isShowing }.mapNotNull { d -> d.window?.decorView?.let { find(it) } }
            .lastOrNull() ?: throw AssertionError("no dialog button $word")
    }
}
