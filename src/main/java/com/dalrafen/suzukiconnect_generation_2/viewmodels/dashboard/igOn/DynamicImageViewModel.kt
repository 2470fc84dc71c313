package com.dalrafen.suzukiconnect_generation_2.viewmodels.dashboard.igOn

import com.dalrafen.suzukiconnect_generation_2.data.dashboard.DashBoardResponse
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel
import com.dalrafen.suzukiconnect_generation_2.util.downloadManager.SuzukiConnectDownloadManager

class DynamicImageViewModel(downloadManager: SuzukiConnectDownloadManager) : BaseViewModel<Any>() {
    var dashBoardResponse: DashBoardResponse? = null
    var responseCode: Int?=null
    /**
     * This exposes the download manager's state flow. The manager itself is not kept as a field.
     */
    val downloadState = downloadManager.getStateFlow()
    /** The folder the image sets are unzipped into, under the app's files directory. */
    val dynamicImagePath = downloadManager.getImageFolder()
}
