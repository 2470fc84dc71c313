/*
 * Mirrors the name field into the fragment's model and view model on each edit, cleans up blank
 * input, and rates the result before refreshing the submit state.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.ui.remoteimmobilizer

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import java.util.regex.Pattern

class NameTextWatcher(
    val fragment: ActivateImmobilizationFragment
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // No-op
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // No-op
    }

    override fun afterTextChanged(s: Editable?) {
        if (s.toString().isNotEmpty()) {
            fragment.remoteImmobilizerModel.name = s.toString()
        }
        val splViewModel = fragment.getViewModel()
        s!!

        // A whitespace-only name loses its leading whitespace
        if (s.toString().trim { it <= ' ' }.isEmpty()) {
            var i = 0
            while (i < s.length && Character.isWhitespace(s[i])) {
                i++
            }
            // Changing s here fires this watcher again with the new text. For example, with three
            // spaces i reaches 3 and the field is left empty.
            s.replace(0, i, "")
        }

        // Reassigning from s after the strip means the model also holds an emptied field, which
        // the earlier non-empty check skips.
        fragment.remoteImmobilizerModel.name = s.toString()
        val name = fragment.remoteImmobilizerModel.name
        splViewModel.name = name

        if (name != null) {
            // Valid needs more than two characters, all letters or spaces. For example, Ali
            // passes, while Al and Ali1 fail.
            val isValid = !TextUtils.isEmpty(name) &&
                    name.length > 2 &&
                    !Pattern.compile("[^a-zA-Z ]").matcher(name).find()

            if (isValid) {
                splViewModel.isValidName = true
                splViewModel.validateName()
            } else {
                splViewModel.isValidName = false
            }
        } else {
            splViewModel.isValidName = false
        }
        splViewModel.updateSubmitState()
    }

}
