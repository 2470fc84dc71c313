// Stand-in for the Evtetra monitoring agent: keeps its configuration, the current view, the user profile, custom metadata and custom events in memory; reports nothing.
package com.evtetra.android

import android.app.Application
import com.evtetra.android.core.EvtetraConfig

object Evtetra {
    /** One custom event as the app reported it. */
    class CustomEvent(
        val name: String,
        val startTime: Long,
        val duration: Long,
        val meta: Map<String, Any?>,
        val view: String?
    )

    class UserProfile {
        var userId: String? = null
        var userName: String? = null
    }

    var application: Application? = null
        private set
    var config: EvtetraConfig? = null
        private set

    /** The screen the user is on, as last reported by the app. */
    @JvmStatic
    var view: String? = null

    @JvmStatic
    val userProfile = UserProfile()

    val customMeta: MutableMap<String, Any?> = LinkedHashMap()
    val customEvents: MutableList<CustomEvent> = ArrayList()

    @JvmStatic
    fun setup(application: Application, config: EvtetraConfig) {
        this.application = application
        this.config = config
    }

    fun setCustomMeta(key: String, value: Any?) {
        customMeta[key] = value
    }

    /** Records a custom event; like the agent, does nothing before setup. */
    fun sendCustomEvent(name: String, startTime: Long, duration: Long, meta: Map<String, Any?>, view: String?) {
        if (config == null) return
        customEvents.add(CustomEvent(name, startTime, duration, meta, view))
    }
}
