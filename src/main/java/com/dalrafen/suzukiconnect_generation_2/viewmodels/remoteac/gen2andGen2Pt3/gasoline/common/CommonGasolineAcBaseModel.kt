/*
 * An empty view model with an untyped navigator that declares no members beyond BaseViewModel.
 */
package com.dalrafen.suzukiconnect_generation_2.viewmodels.remoteac.gen2andGen2Pt3.gasoline.common

import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel

class CommonGasolineAcBaseModel: BaseViewModel<Any>() {

}
