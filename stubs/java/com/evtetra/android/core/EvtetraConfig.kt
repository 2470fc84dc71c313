// Stand-in for the Evtetra monitoring agent: its configuration (application key and reporting URL).
package com.evtetra.android.core

class EvtetraConfig(val key: String, val reportingUrl: String)
