/*
 * Click handler that passes the first number in phoneNumbers, as text, to the fragment's callPhone
 * for either index; a null list yields "null".
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.ui.contactus

import android.view.View

class ContactNumberFallbackClickListener(private val fragment: ContactUsFragment,
                               private val phoneNumbers : List<Long>?,
                               private val index:Int) : View.OnClickListener {
    override fun onClick(v: View?) {

        when (index) {
            0  -> fragment.callPhone("${phoneNumbers?.get(0)}")
            else -> fragment.callPhone("${phoneNumbers?.get(0)}")
        }
    }
}
