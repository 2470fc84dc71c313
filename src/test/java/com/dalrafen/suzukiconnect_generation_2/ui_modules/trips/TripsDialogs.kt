package com.dalrafen.suzukiconnect_generation_2.ui_modules.trips

import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.dalrafen.suzukiconnect_generation_2.SignInHelper
import org.robolectric.shadows.ShadowDialog

/** The views of the dialogs and sheets the trip screens show. */
object TripsDialogs {
    fun <T : View> dialogView(id: Int): T = ShadowDialog.getShownDialogs().filter { it.isShowing }
        .mapNotNull { it.findViewById<T>(id) }.lastOrNull() ?: throw AssertionError("no dialog shows view $id")

    /**
     * The sheet [tag] of [host] made again as the system does after a rotation: a new instance by
     * its class's no-argument constructor, with the arguments it had, shown in the old one's place.
     */
    fun remakeSheet(host: Fragment, tag: String) {
        val manager = host.childFragmentManager
        val old = manager.findFragmentByTag(tag) as DialogFragment
        val again = manager.fragmentFactory.instantiate(old.javaClass.classLoader!!, old.javaClass.name) as DialogFragment
        again.arguments = old.arguments
        old.dismiss()
        again.show(manager, tag)
        SignInHelper.settle(200)
    }

    /** The button of the showing dialogs whose word is [word]. */
    fun dialogButton(word: String): View {
        fun find(v: View): View? {
            if (v is android.widget.TextView && v.text.toString() == word && v.isShown) return v
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i))?.let { return it }
            return null
        }
        return ShadowDialog.getShownDialogs().filter { it.isShowing }.mapNotNull { d -> d.window?.decorView?.let { find(it) } }
            .lastOrNull() ?: throw AssertionError("no dialog button $word")
    }
}
