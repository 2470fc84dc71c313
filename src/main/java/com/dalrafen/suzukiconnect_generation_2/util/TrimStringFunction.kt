/*
 * Function object returning its input without leading or trailing whitespace.
 */
package com.dalrafen.suzukiconnect_generation_2.util

object TrimStringFunction: (String) -> String {
    override fun invoke(text: String): String = text.trim()
}
