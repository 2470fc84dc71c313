/*
 * Declares a request type with no fields, so Gson writes it as an empty JSON object.
 */
package com.dalrafen.suzukiconnect_generation_2.data.settings.request

class AlertSettingsRequest {



}
