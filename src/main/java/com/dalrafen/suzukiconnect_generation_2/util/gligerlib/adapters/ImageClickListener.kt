/*
 * Callback the image grid calls with the adapter position of a tapped cell.
 */
package com.dalrafen.suzukiconnect_generation_2.util.gligerlib.adapters

interface ImageClickListener {
    fun onImageClick(position: Int)
}
