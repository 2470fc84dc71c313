/*
 * Mutable pair of parallel lists, parameter names and their values, both empty by default. The
 * setters replace the list references wholesale.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.drivingBehavior.ui

class ParameterHolder(
    private var names: List<String> = emptyList(),
    private var values: List<Any?> = emptyList()
) {

    fun getNames(): List<String> {
        return names
    }

    fun setNames(names: List<String>) {
        this.names = names
    }

    fun getValues(): List<Any?> {
        return values
    }

    fun setValues(values: List<Any?>) {
        this.values = values
    }
}
