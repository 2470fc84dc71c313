/*
 * Lifecycle callbacks that inject each activity through AndroidInjection as it is created and, for
 * FragmentActivity subclasses, register a fresh FragmentInjectionCallbacks on its support fragment
 * manager; the other callbacks do nothing.
 */
package com.dalrafen.suzukiconnect_generation_2.di

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import dagger.android.AndroidInjection

class ActivityInjectionCallbacks: Application.ActivityLifecycleCallbacks{

    override fun onActivityPaused(activity: Activity) {

    }

    override fun onActivityResumed(activity: Activity) {

    }

    override fun onActivityStarted(activity: Activity) {

    }

    override fun onActivityDestroyed(activity: Activity) {

    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }

    override fun onActivityStopped(activity: Activity) {

    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        AndroidInjection.inject(activity)
        (activity as? FragmentActivity)?.let{
            // true makes the callbacks also fire for fragments held by nested child fragment
            // managers.
            it.supportFragmentManager.registerFragmentLifecycleCallbacks(FragmentInjectionCallbacks(), true)
        }
    }

}
