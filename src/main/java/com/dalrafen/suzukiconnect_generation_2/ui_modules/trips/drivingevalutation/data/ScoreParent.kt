/*
 * Scored entry with key, value, rating and message, serving as an adapter parent item whose
 * ScoreChild list starts empty.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.drivingevalutation.data

import com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.drivingevalutation.ui.adapter.DrivingEvaluationAdapter

data class ScoreParent(
    val key: String?,
    val value: Float?,
    val rating: String?,
    val msg: String?
): DrivingEvaluationAdapter.ParentItem<ScoreChild>() {
    override var children = ArrayList<ScoreChild>()
}
