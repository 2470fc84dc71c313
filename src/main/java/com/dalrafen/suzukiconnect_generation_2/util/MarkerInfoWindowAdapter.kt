package com.dalrafen.suzukiconnect_generation_2.util

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.evtetro.sdk.maps.EvtetroMap
import com.evtetro.sdk.maps.annotations.Marker

/**
 * Info window that shows a marker's title in the [titleId] text view of [layout]. With a fixed
 * [marker], that marker's title is shown whichever marker the window is asked for.
 */
class MarkerInfoWindowAdapter(
    private val context: Context,
    private val layout: Int,
    private val titleId: Int,
    private val marker: Marker? = null
) : EvtetroMap.InfoWindowAdapter {

    override fun getInfoWindow(marker: Marker): View? {
        // A fresh view is inflated on every call. With a null root, the layout's own root layout
        // params are not applied.
        val view = LayoutInflater.from(context).inflate(layout, null)
        // If the layout has no titleId view, the window shows without a title instead of failing.
        view.findViewById<TextView?>(titleId)?.text = (this.marker ?: marker).title
        return view
    }
}
