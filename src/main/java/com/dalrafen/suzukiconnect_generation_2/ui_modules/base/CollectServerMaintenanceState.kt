/*
 * Syncs the server maintenance dialog on the given activity with the reported flag, using the
 * activity's serverMaintenanceDialog field as the record of whether it is showing. Under
 * maintenance with no dialog recorded, a non-cancelable dialog is shown. When maintenance ends,
 * the recorded dialog is torn down and the visible screen is paused and resumed. Every other
 * combination, such as maintenance with a dialog already recorded, leaves things as they are.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.base

import com.dalrafen.suzukiconnect_generation_2.ui_modules.servermaintenance.ServerMaintenanceDialogFragment

class CollectServerMaintenanceState (private val underMaintenance : Boolean, private val baseActivity: BaseActivity<*,*>) {
    fun execute() {
        if(underMaintenance && baseActivity.serverMaintenanceDialog == null) {
            val serverMaintenanceDFrag = ServerMaintenanceDialogFragment()
            serverMaintenanceDFrag.isCancelable = false
            // Recorded before showing, so a second call with the same flag finds it and does
            // nothing.
            baseActivity.serverMaintenanceDialog = serverMaintenanceDFrag
            serverMaintenanceDFrag.showNow(baseActivity.supportFragmentManager, ServerMaintenanceDialogFragment::class.java.simpleName)
        } else {
            baseActivity.serverMaintenanceDialog?.let { serverMaintenanceDialog ->
                if(underMaintenance.not()){
                    serverMaintenanceDialog.dismiss()
                    serverMaintenanceDialog.onDetach()
                    serverMaintenanceDialog.onDestroy()
                    baseActivity.serverMaintenanceDialog = null
                    val fragmentManager = baseActivity.supportFragmentManager
                    // Pauses and resumes the first visible fragment and then its first visible
                    // child, so their resume logic runs again once the dialog is gone.
                    fragmentManager.fragments.filter { it.isVisible }.apply {
                        val topFragment = this.firstOrNull()
                        topFragment?.let {
                            it.onPause()
                            it.onResume()
                            it.childFragmentManager.fragments.filter { childFragment ->
                                childFragment.isVisible
                            }.apply {
                                val innerTopFragment = this.firstOrNull()
                                innerTopFragment?.let { topFragment ->
                                    topFragment.onPause()
                                    topFragment.onResume()
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
