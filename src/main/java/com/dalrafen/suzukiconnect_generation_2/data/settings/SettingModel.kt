/*
 * Title and subtitle pair; reading either before assignment throws
 * UninitializedPropertyAccessException.
 */
package com.dalrafen.suzukiconnect_generation_2.data.settings

class SettingModel {
    lateinit var title: String
    lateinit var subtitle: String
}
