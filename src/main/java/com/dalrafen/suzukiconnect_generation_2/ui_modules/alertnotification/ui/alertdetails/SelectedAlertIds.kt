/*
 * Holds a mutable list of alert ids, empty when created.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.alertdetails

import java.util.ArrayList

class SelectedAlertIds {
    var selectedIds = ArrayList<Int>()
}
