/*
 * Publishes the resumed Activity through a StateFlow by registering lifecycle callbacks on the
 * Application at construction; collectors see the activity on resume and null on pause.
 */
package com.dalrafen.suzukiconnect_generation_2.util

import android.app.Activity
import android.app.Application
import android.os.Bundle
import kotlinx.coroutines.flow.MutableStateFlow

/** Tracks the currently resumed [Activity]; holds null while no activity is resumed. */
class ActivityForegroundTracker(application: Application) {

    val currentActivity = MutableStateFlow<Activity?>(null)

    init {
        application.registerActivityLifecycleCallbacks(
            object : Application.ActivityLifecycleCallbacks {
                override fun onActivityResumed(activity: Activity) {
                    currentActivity.value = activity
                }

                override fun onActivityPaused(activity: Activity) {
                    // Any pause clears the value, even the pause of an activity that is not the
                    // one stored; the next activity's resume follows the previous one's pause, so
                    // the value ends on the new activity.
                    currentActivity.value = null
                }

                override fun onActivityCreated(activity: Activity, bundle: Bundle?) {}
                override fun onActivityStarted(activity: Activity) {}
                override fun onActivityStopped(activity: Activity) {}
                override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
                override fun onActivityDestroyed(activity: Activity) {}
            }
        )
    }
}
