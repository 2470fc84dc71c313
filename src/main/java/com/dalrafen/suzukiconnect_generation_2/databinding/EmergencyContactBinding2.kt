/*
 * Wires an emergency-contact form layout to a contact model and its view model through data
 * binding. Three text fields get text-watcher callbacks, and each keystroke runs a name, e-mail or
 * relationship check and then refreshes the button state. The setters mark dirty bits and request
 * a rebind. executeBindings clears the bits under the lock and attaches the watchers only on a
 * full rebind. Each callback calls back into onTextChanged with an integer id, and that id, not
 * the field name, decides which check runs.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding

import android.text.Editable
import android.text.TextUtils
import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import android.widget.Spinner
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.data.emergencycontact.response.EmergencyContactModel
import com.dalrafen.suzukiconnect_generation_2.generated.callback.TextChangedCallback
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel
import com.dalrafen.suzukiconnect_generation_2.viewmodels.emergencycontact.EmergencyContactViewModel
import java.util.regex.Pattern
import android.util.Log

/**
 * Casts slots of the mapped view array to the base class fields. Slot 0 is the root layout, slots
 * 1 to 3 are the text fields that get watchers, and the other slots come from the id table in the
 * companion.
 */
@Suppress("UnknownNullness")
class EmergencyContactBinding2 private constructor(bindingComponent: DataBindingComponent?, view: View, bindings: Array<Any?>) :
    EmergencyContactBinding(bindingComponent, view,
        bindings[4] as TextView, bindings[2] as TextInputEditText, bindings[8] as TextInputLayout, bindings[6] as TextInputEditText, bindings[5] as TextInputLayout, bindings[1] as TextInputEditText, bindings[7] as TextInputLayout, bindings[3] as TextInputEditText, bindings[11] as TextInputLayout, bindings[10] as Spinner, bindings[12] as Button, bindings[13] as Button), TextChangedCallback.TextChangedListener {
    // Bit 1: contact, bit 2: view model, bit 4: full rebind
    var dirtyFlags = -1L
    /**
     * Each callback carries the id passed in init and calls onTextChanged with it. The field a
     * callback is attached to is set in executeBindings, so its name alone does not tell which
     * branch it triggers.
     */
    val emailWatcherCallback: TextChangedCallback
    val nameWatcherCallback: TextChangedCallback
    val relationWatcherCallback: TextChangedCallback

    /**
     * Inflation entry point: mapBindings walks the inflated view into 14 slots using the id table,
     * and the private constructor then casts them.
     */
    constructor(bindingComponent: DataBindingComponent?, view: View) : this(
        bindingComponent,
        view,
        mapBindings(bindingComponent, view, 14, null, EMERGENCY_CONTACT_EMPTY_SPARSE_INT_ARRAY_IDS)
    )

    /**
     * Sets bit 1, notifies observers and schedules a rebind. executeBindings never tests bit 1, so
     * this only stores the contact that onTextChanged later writes into.
     */
    override fun setContact(contact: EmergencyContactModel?) {
        this.contact = contact
        synchronized(this) { this.dirtyFlags = this.dirtyFlags or 1 }
        notifyChange()
        requestRebind()
    }

    /**
     * Same pattern with bit 2. While the view model is null, every branch of onTextChanged does
     * nothing.
     */
    override fun setViewModel(viewModel: EmergencyContactViewModel?) {
        this.viewModel = viewModel
        synchronized(this) { this.dirtyFlags = this.dirtyFlags or 2 }
        notifyChange()
        requestRebind()
    }

    /**
     * sourceId comes from the TextChangedCallback: 1 runs the name check, 2 the e-mail check and 3
     * the relationship check. Any other id is ignored.
     */
    override fun onTextChanged(sourceId: Int, editable: Editable) {
        when (sourceId) {
            1 -> {
                val model = this.contact
                val contactViewModel = this.viewModel
                if (contactViewModel != null) {
                    // Whitespace-only input: drop the leading whitespace from the field
                    if (editable.toString().trim { it <= ' ' }.length == 0) {
                        // Counts the leading whitespace characters and deletes them from the
                        // field's own text. Input of "   " therefore becomes empty, and the stored
                        // name is "" rather than spaces.
                        var count = 0
                        while (count < editable.length && Character.isWhitespace(editable[count])) {
                            count++
                        }
                        editable.replace(0, count, "")
                    }
                    model.name = editable.toString()
                    val name = model.name
                    contactViewModel.name = name
                    if (name != null) {
                        // A name is valid when it has at least three characters, all letters or
                        // spaces. "Ann" passes, "Al" fails on length, and "Ann1" fails the regex
                        // because of the digit.
                        val isValid = if (!TextUtils.isEmpty(name) && name.length > 2) {
                            !Regex("[^a-zA-Z ]").containsMatchIn(name)
                        } else {
                            false
                        }
                        Log.i("MESSAGE", "checkIsFieldDataChanged name : isValid : " + isValid)
                        if (isValid) {
                            contactViewModel.nameValid = true
                            // validateName is called only for a valid name; an invalid one just
                            // clears nameValid.
                            contactViewModel.validateName()
                        } else {
                            contactViewModel.nameValid = false
                        }
                    } else {
                        contactViewModel.nameValid = false
                    }
                    // Runs whatever the outcome above, so the button follows the latest flags.
                    contactViewModel.updateButtonState()
                }
            }
            2 -> {
                val contactViewModel = this.viewModel
                if (contactViewModel != null) {
                    val email = editable.toString()
                    contactViewModel.email = email
                    if (!Pattern.compile("^[_A-Za-z0-9-+]+(\\.[_A-Za-z0-9-+]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*(\\.[A-Za-z\u200c\u200b]{2,})$")
                            .matcher(email).matches()) {
                        // An empty e-mail is accepted
                        if (contactViewModel.email!!.trim().length != 0) {
                            // Non-blank text that fails the pattern marks the e-mail invalid.
                            // Whitespace-only text such as " " is treated like empty text, so it
                            // counts as valid and still runs validateEmail.
                            contactViewModel.emailValid = false
                        } else {
                            contactViewModel.emailValid = true
                            contactViewModel.validateEmail()
                        }
                    } else {
                        contactViewModel.emailValid = true
                        contactViewModel.validateEmail()
                    }
                    contactViewModel.updateButtonState()
                }
            }
            3 -> {
                val model = this.contact
                val contactViewModel = this.viewModel
                if (contactViewModel != null) {
                    model.relation = editable.toString()
                    contactViewModel.relationship = model.relation
                    // relationshipValid is set to true for any non-null text, including empty
                    // text, and nothing in this method sets it back to false.
                    if (contactViewModel.relationship != null) {
                        contactViewModel.relationshipValid = true
                    }
                    contactViewModel.updateButtonState()
                }
            }
        }
    }

    override fun executeBindings() {
        // Takes and clears the flags under the lock, so a setter that runs during this pass is
        // picked up by the next rebind.
        val flags = synchronized(this) {
            val dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
         dirtyFlags
        }
        // Only a full rebind attaches the watchers: emailEt gets id 2 (e-mail branch), nameEt gets
        // id 1 (name branch) and relationEt gets id 3 (relationship branch).
        if (flags and 4L != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.emailEt, null, null, this.relationWatcherCallback, null)
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.nameEt, null, null, this.nameWatcherCallback, null)
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.relationEt, null, null, this.emailWatcherCallback, null)
        }
    }

    /**
     * Reports pending work while any dirty bit is set, including bits 1 and 2, which
     * executeBindings does not act on.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (this.dirtyFlags != 0L) {
                return true
            }
         return false
        }
    }

    override fun invalidateAll() {
        // Overwrites the flags with 4 instead of OR-ing them in, so bits 1 and 2 are dropped;
        // executeBindings tests only bit 4.
        synchronized(this) { this.dirtyFlags = 4 }
        requestRebind()
    }

    /**
     * Generic setter called by the binding framework: id 1 is the contact and 3 is the view model.
     * It returns false for any other id, so the caller knows the value was not taken.
     */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        var variableSet = true
        if (1 == variableId) {
            setContact(value as EmergencyContactModel?)
        } else if (3 == variableId) {
            setViewModel(value as EmergencyContactViewModel?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    companion object {
        /**
         * Maps layout view ids to slot indexes in the bindings array, from 4 to 13. The slots 0 to
         * 3 are found by their binding tags instead.
         */
        val EMERGENCY_CONTACT_EMPTY_SPARSE_INT_ARRAY_IDS = SparseIntArray()

        init {
            EMERGENCY_CONTACT_EMPTY_SPARSE_INT_ARRAY_IDS.put(R.id.ec_subtitle_tv, 4)
            EMERGENCY_CONTACT_EMPTY_SPARSE_INT_ARRAY_IDS.put(R.id.mobile_input, 5)
            EMERGENCY_CONTACT_EMPTY_SPARSE_INT_ARRAY_IDS.put(R.id.mobile_et, 6)
            EMERGENCY_CONTACT_EMPTY_SPARSE_INT_ARRAY_IDS.put(R.id.name_input, 7)
            EMERGENCY_CONTACT_EMPTY_SPARSE_INT_ARRAY_IDS.put(R.id.email_input, 8)
            EMERGENCY_CONTACT_EMPTY_SPARSE_INT_ARRAY_IDS.put(R.id.relation_cl, 9)
            EMERGENCY_CONTACT_EMPTY_SPARSE_INT_ARRAY_IDS.put(R.id.relation_spinner, 10)
            EMERGENCY_CONTACT_EMPTY_SPARSE_INT_ARRAY_IDS.put(R.id.relation_input, 11)
            EMERGENCY_CONTACT_EMPTY_SPARSE_INT_ARRAY_IDS.put(R.id.save_btn, 12)
            EMERGENCY_CONTACT_EMPTY_SPARSE_INT_ARRAY_IDS.put(R.id.update_btn, 13)
        }
    }

    /**
     * Clears the binding tags on the bound views and registers this binding on the root view
     * before the callbacks are created. invalidateAll runs last and sets bit 4, so the first
     * executeBindings attaches the watchers.
     */
    init {
        this.emailEt.setTag(null)
        (bindings[0] as ConstraintLayout).setTag(null)
        this.nameEt.setTag(null)
        this.relationEt.setTag(null)
        view.setTag(R.id.dataBinding, this)
        this.emailWatcherCallback = TextChangedCallback(this, 3)
        this.nameWatcherCallback = TextChangedCallback(this, 1)
        this.relationWatcherCallback = TextChangedCallback(this, 2)
        invalidateAll()
    }
}
