/*
 * Holds the contact-us repository and preferences and starts the fetch;
 * GetContactUsDetailsCoroutine reads both back through this view model and reports to its view.
 */
package com.dalrafen.suzukiconnect_generation_2.viewmodels.settings.contactus

import com.dalrafen.suzukiconnect_generation_2.datamanager.SharedPrefsManager
import com.dalrafen.suzukiconnect_generation_2.repository.contactus.ContactUsRepository
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel
import com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.ui.contactus.ContactUsView
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class ContactUsViewModel(val repository: ContactUsRepository): BaseViewModel<ContactUsView>() {
    val tag = ContactUsViewModel::class.java.canonicalName
    /**
     * This must be assigned before getContactUsDetails runs, because the coroutine reads
     * contract_id from it, and an unset lateinit throws on access.
     */
    lateinit var preferenceManager: SharedPrefsManager

    fun getContactUsDetails() {
        viewModelScope.launch { GetContactUsDetailsCoroutine(this@ContactUsViewModel).run(this) }
    }
}
