/*
 * Checks the invite name on every edit and drives the form and Next button from the result. The
 * raw text is stored as viewModel.name. A name counts as valid when it has more than 2 characters,
 * all of them letters or spaces. A valid name sets isContractValid and calls
 * navigator.setFormEnabled(false); an invalid one only clears isContractValid. updateNextButton
 * runs in both cases.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.inviteguestuser.ui.fragment

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher

class NameTextWatcher(
    private val fragment: InviteGuestUserFragment
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        val viewModel = fragment.getViewModel()
        // Despite its name, this is the raw text with no case change.
        val upperCase = s.toString()
        "nameTextChange : " + "editable : " + upperCase + ", name : " + viewModel.name

        // Trim the string inline
        var startIndex = 0
        var endIndex = upperCase.length - 1
        var startFound = false

        // Moves startIndex forward past characters at or below ' ', then moves endIndex back the
        // same way. For "  Ann ", startIndex stops at 2 and endIndex at 4, giving "Ann". For
        // all-space text startIndex passes endIndex and the result is empty; for empty text
        // endIndex is -1 and the loop never runs.
        while (startIndex <= endIndex) {
            val index = if (!startFound) startIndex else endIndex
            val char = upperCase[index]

            if (!startFound) {
                if (char > ' ') {
                    startFound = true
                } else {
                    startIndex++
                }
            } else {
                if (char > ' ') {
                    break
                } else {
                    endIndex--
                }
            }
        }
        val trimmedName = upperCase.subSequence(startIndex, endIndex + 1).toString()

        // Strip leading whitespace when the name is blank
        var removeAllWhitespaces = ""
        // Runs only when every character is at or below ' '. It copies from the first character
        // that Character.isWhitespace rejects, and otherwise stays empty.
        if (trimmedName.length == 0) {
            for (i in upperCase.indices) {
                if (!Character.isWhitespace(upperCase[i])) {
                    removeAllWhitespaces = upperCase.substring(i)
                    break
                }
            }
        }

        // Stored untrimmed, so leading and trailing spaces count toward the length check below.
        viewModel.name = upperCase
        // (?s) lets . match line breaks, so any character outside letters and space, including a
        // newline, fails the name. For example, "Al" fails on length, "Ann" passes and "Ann1"
        // fails.
        val isValid =
            (!TextUtils.isEmpty(viewModel.name) && viewModel.name!!.length > 2) && !viewModel.name!!.matches(
                "(?s).*[^a-zA-Z ].*".toRegex()
            )

        "checkIsFieldDataChanged name : isValid : $isValid"

        if (isValid) {
            viewModel.isContractValid = true
            val navigator = viewModel.getNavigator()
            if (navigator != null) {
                if (viewModel.name != null && viewModel.name!!.trim().length > 0) {
                    // matches() needs the whole string to be one non-letter character. A name that
                    // already passed the outer check is longer than 2, so this passes and
                    // setFormEnabled(false) is called.
                    val isValid =
                        (!TextUtils.isEmpty(viewModel.name) && viewModel.name!!.length > 2) && !viewModel.name!!.matches(
                            "[^a-zA-Z ]".toRegex()
                        )
                    "checkIsFieldDataChanged name : isValid : $isValid"

                    if (isValid) {
                        navigator.setFormEnabled(false)
                    } else {
                        navigator.setFormEnabled(true)
                    }
                } else {
                    navigator.setFormEnabled(true)
                }
            }
        } else {
            viewModel.isContractValid = false
        }

        viewModel.updateNextButton()
    }

}
