/*
 * Adapts a Kotlin function to java.util.function.Predicate so lambdas can be passed to Java APIs
 * that expect one.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.tripoverview

import java.util.function.Predicate

internal class FilterPredicate<T>(private val function: (T) -> Boolean) : Predicate<T> {
    override fun test(t: T): Boolean {
        return function(t)
    }

}
