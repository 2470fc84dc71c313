/*
 * Keeps one LocationLiveData per ViewModel, so its updates survive configuration changes of the
 * owning screen.
 */
package com.dalrafen.suzukiconnect_generation_2.util.location

import android.app.Application
import androidx.lifecycle.AndroidViewModel

class LocationViewModel(application: Application) : AndroidViewModel(application) {
    val locationLiveData = LocationLiveData(application)
}
