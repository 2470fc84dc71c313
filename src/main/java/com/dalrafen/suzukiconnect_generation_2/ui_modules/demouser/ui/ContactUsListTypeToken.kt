/*
 * Wraps List<ContactUsData> as a TypeToken so Gson can read its generic element type.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.demouser.ui

import com.google.gson.reflect.TypeToken
import com.dalrafen.suzukiconnect_generation_2.data.signin.response.ContactUsData

class ContactUsListTypeToken : TypeToken<List<ContactUsData>>() {

}
