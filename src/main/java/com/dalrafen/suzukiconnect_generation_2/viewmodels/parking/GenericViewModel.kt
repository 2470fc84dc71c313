/*
 * A BaseViewModel bound to an Any view type that adds no members; its constructor argument is not
 * stored.
 */
package com.dalrafen.suzukiconnect_generation_2.viewmodels.parking

import com.dalrafen.suzukiconnect_generation_2.datamanager.SharedPrefsManager
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel

class GenericViewModel(
    preferenceManager: SharedPrefsManager
) : BaseViewModel<Any>() {


}
