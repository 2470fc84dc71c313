/*
 * Click handler that emails a contact through the fragment: index 0 uses the first entry's
 * contactMail and any other index uses the second, so the list needs two entries for those clicks.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.ui.contactus

import android.view.View
import com.dalrafen.suzukiconnect_generation_2.data.settings.response.ContactUsResponse.ContactUsData
import java.util.ArrayList

class ContactMailClickListener(private val fragment: ContactUsFragment,
                               private val contactUsResponse : ArrayList<ContactUsData>,
                               private val index:Int) : View.OnClickListener {
    override fun onClick(v: View?) {

        when (index) {
            0  -> fragment.sendEmail(contactUsResponse[0].contactMail.toString()) ;
            else -> fragment.sendEmail(contactUsResponse[1].contactMail.toString())
        }
    }
}
