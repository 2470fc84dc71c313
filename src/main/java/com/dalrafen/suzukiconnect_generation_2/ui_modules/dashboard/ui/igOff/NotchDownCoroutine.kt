/*
 * Collapses the dashboard panel, then sets the notch image to the down icon.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.igOff

import com.dalrafen.suzukiconnect_generation_2.R

private fun DashboardIGOFF.notchDownCoroutine() {
    collapsePanel()
    binding?.footerBinding?.imageView?.setImageResource(R.drawable.ic_notch_down)
}
