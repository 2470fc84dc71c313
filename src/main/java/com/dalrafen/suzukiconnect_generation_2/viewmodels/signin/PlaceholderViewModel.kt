package com.dalrafen.suzukiconnect_generation_2.viewmodels.signin

import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel

/**
 * View model without logic of its own; its navigator type is [Any].
 */
class PlaceholderViewModel : BaseViewModel<Any>()
