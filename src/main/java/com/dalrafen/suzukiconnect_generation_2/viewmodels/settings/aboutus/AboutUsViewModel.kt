/*
 * Adds no members to BaseViewModel; its type argument is Any.
 */
package com.dalrafen.suzukiconnect_generation_2.viewmodels.settings.aboutus

import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel

class AboutUsViewModel : BaseViewModel<Any>() {

}
