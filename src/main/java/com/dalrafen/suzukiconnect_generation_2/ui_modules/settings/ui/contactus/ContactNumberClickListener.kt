/*
 * Click handler that asks the fragment to call the first number in phoneNumbers, whatever index it
 * was built with; a null list passes the text "null", and an empty list throws.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.ui.contactus

import android.view.View

class ContactNumberClickListener(private val fragment: ContactUsFragment,
                               private val phoneNumbers : List<Long>?,
                               private val index:Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (index) {
            0  -> fragment.callPhone("${phoneNumbers?.get(0)}")
            1  -> fragment.callPhone("${phoneNumbers?.get(0)}")
            2  -> fragment.callPhone("${phoneNumbers?.get(0)}")
            else -> fragment.callPhone("${phoneNumbers?.get(0)}")
        }
    }
}
