/*
 * Holds a mutable API reference that other classes read at call time.
 */
package com.dalrafen.suzukiconnect_generation_2.api

class ApiServiceHolder {
    var apiService: SuzukiConnectApi? = null
}
