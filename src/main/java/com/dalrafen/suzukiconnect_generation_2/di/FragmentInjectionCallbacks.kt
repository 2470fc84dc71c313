/*
 * Fragment lifecycle callbacks that inject in onFragmentPreAttached, which the fragment manager
 * calls before the fragment's own onAttach, so injected fields are set from then on.
 */
package com.dalrafen.suzukiconnect_generation_2.di

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import dagger.android.support.AndroidSupportInjection

class FragmentInjectionCallbacks: FragmentManager.FragmentLifecycleCallbacks(){
    override fun onFragmentPreAttached(fm: FragmentManager, f: Fragment, context: Context) {
        // only fragments marked as Injectable get their dependencies injected
        if (f is Injectable) {
            AndroidSupportInjection.inject(f)
        }
    }
}
