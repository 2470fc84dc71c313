package com.dalrafen.suzukiconnect_generation_2.viewmodels.remoteac.gen3.common

import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel

/**
 * An empty view model whose navigator type parameter is Any.
 */
class Gen3CommonViewModel: BaseViewModel<Any>()
