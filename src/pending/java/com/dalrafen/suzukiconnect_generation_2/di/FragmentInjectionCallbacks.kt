package com.dalrafen.suzukiconnect_generation_2.di

import androidx.constraintlayout.core.widgets.j
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

class FragmentInjectionCallbacks: FragmentManager.FragmentLifecycleCallbacks(){
    /**
     * Called by the fragment manager for each fragment, including nested ones, since registration
     * passes true.
     */
    override fun a(fm: FragmentManager, f: Fragment) {
        // only fragments marked as Injectable get their dependencies injected
        if (f is Injectable) {
            j.n(f)
        }
    }
}
