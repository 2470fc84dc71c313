/*
 * Click handler that passes the second number in phoneNumbers, as text, to the fragment's
 * callPhone for every index; a list with fewer than two entries throws, and a null list passes
 * "null".
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.ui.contactus

import android.view.View

class SecondContactNumberClickListener(private val fragment: ContactUsFragment,
                               private val phoneNumbers : List<Long>?,
                               private val index:Int) : View.OnClickListener {
    override fun onClick(v: View?) {

        when (index) {
            0  -> fragment.callPhone("${phoneNumbers?.get(1)}")
            1  -> fragment.callPhone("${phoneNumbers?.get(1)}")
            else -> fragment.callPhone("${phoneNumbers?.get(1)}")
        }
    }
}
