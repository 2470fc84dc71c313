// Stand-in for the Evtetra monitoring agent: the internal settings (field d) that the in-tree com.evtetra.android.view.a reads.
package com.evtetra.android.core

class a(config: EvtetraConfig) {
    @JvmField
    val d: String = config.reportingUrl
}
