/*
 * An empty view model with an untyped navigator, adding nothing to BaseViewModel.
 */
package com.dalrafen.suzukiconnect_generation_2.viewmodels.remoteac.gen2andGen2Pt3.gasoline

import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel

class GasolineAcBaseModel: BaseViewModel<Any>() {


}
