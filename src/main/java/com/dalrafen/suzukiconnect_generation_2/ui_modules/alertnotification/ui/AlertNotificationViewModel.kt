package com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dalrafen.suzukiconnect_generation_2.data.alertnotification.AlertHistorySharedData
import com.dalrafen.suzukiconnect_generation_2.data.alertnotification.alert.AlertCategoryDetailsResponse

class AlertNotificationViewModel : ViewModel() {
    /**
     * Null until a screen sets it; the dashboard clears it again when the vehicle changes.
     */
    var alertCategoryDetails: AlertCategoryDetailsResponse? = null

    /** The alert data cached for the selected vehicle; dropped when another vehicle is chosen. */
    var alertData: AlertCategoryDetailsResponse? = null
    /**
     * These LiveData objects let the screens that share this ViewModel exchange a status and alert
     * history.
     */
    val statusLiveData = MutableLiveData<Boolean>()
    val alertHistoryLiveData: MutableLiveData<AlertHistorySharedData> =
        MutableLiveData()

    /** The toolbar title of the alert details screen, and a request to redraw its toolbar. */
    val title = MutableLiveData<String>()
    val refreshToolbar = MutableLiveData<Boolean>()
}
