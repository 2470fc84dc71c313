/*
 * Binds BaseViewModel to Any as its listener type and adds no members.
 */
package com.dalrafen.suzukiconnect_generation_2.viewmodels.alertnotification.alertdetails

import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel

class PlaceholderViewModel : BaseViewModel<Any>()
