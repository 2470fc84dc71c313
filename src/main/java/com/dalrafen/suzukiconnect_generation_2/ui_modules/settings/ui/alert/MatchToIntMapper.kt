/*
 * Parses a regex match's text as an Int; non-numeric text throws NumberFormatException.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.ui.alert

object MatchToIntMapper : (MatchResult) -> Int {
    override fun invoke(it: MatchResult): Int {

        return it.value.toInt()
    }
}
