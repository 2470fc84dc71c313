/*
 * Copies each edit of the guest code field into the fragment's request binding and view model and
 * clears any input error. It then shows progress through the view model's navigator once exactly
 * four characters are entered.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.signin.ui.fragment

import android.text.Editable
import android.text.TextWatcher

internal class GuestCodeTextWatcher(private val fragment: GuestCodeFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(editable: Editable?) {
        val binding = fragment.binding
        binding?.guestCodeRequest?.auth_code = editable.toString()
        fragment.setInputError(null, false)
        val viewModel = fragment.guestCodeViewModel
        viewModel.guestCode = editable.toString()
        // "1234" shows progress, while "123" or "12345" hides it.
        if (editable.toString().isNotEmpty() && viewModel.guestCode.toString().length == 4) {
            viewModel.getNavigator().showProgress(true)
        } else {
            viewModel.getNavigator().showProgress(false)
        }
    }
}
