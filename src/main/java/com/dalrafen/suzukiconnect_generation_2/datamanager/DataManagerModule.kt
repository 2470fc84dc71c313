package com.dalrafen.suzukiconnect_generation_2.datamanager

/**
 * Mutable box for an Int, starting at zero, so a value can be changed in place by whoever holds
 * it.
 */
class IntHolder {
    var value = 0
}
