/*
 * Handles clicks for GuestUserFeaturesFragment by branching on the action code fixed at
 * construction. Action 0 dismisses and clears the discard-changes dialog, then returns to the
 * "ProfileDetailsFragment" back stack entry if one exists or pops twice otherwise. Action 1
 * dismisses and clears the progress dialog, and any other value pops immediately and then calls
 * onDetach() directly.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.inviteguestuser.ui.fragment

import android.view.View

class InviteGuestClickListener(
    private val fragment: GuestUserFeaturesFragment,
    private val action: Int
) : View.OnClickListener {
    companion object { val DEFAULT_VALUE = Unit }
    override fun onClick(v: View?) {
        when (action) {
            0 -> DEFAULT_VALUE.apply {
                fragment.discardChangesDialog?.dismiss()
            }.also {
                fragment.discardChangesDialog = null
                "count : " + fragment.activity?.supportFragmentManager?.backStackEntryCount
                val count = fragment.activity?.supportFragmentManager?.backStackEntryCount
                // The scan stops at the first entry named exactly "ProfileDetailsFragment",
                // case-sensitively; when count is 0 the loop is skipped and the flag stays false.
                var isProFragmentFound = false

                // Look for the profile details screen in the back stack
                for (i in 0 until count!!) {
                    "Found fragment: " + fragment.activity?.supportFragmentManager?.getBackStackEntryAt(i)!!.name
                    isProFragmentFound = fragment.activity?.supportFragmentManager?.getBackStackEntryAt(i)!!.name.equals("ProfileDetailsFragment", false)
                    if (isProFragmentFound) {
                        break
                    }
                }
                if (isProFragmentFound){
                    // Flag 0 keeps the named entry itself, so a stack [A, ProfileDetailsFragment,
                    // B, C] ends as [A, ProfileDetailsFragment].
                    fragment.activity?.supportFragmentManager?.popBackStack("ProfileDetailsFragment",0)
                } else {
                    // When no entry matched, popBackStack() is called twice in a row.
                    fragment.activity?.supportFragmentManager?.popBackStack()
                    // popBackStack() only queues the pop, so both calls run later on the main
                    // thread.
                    fragment.activity?.supportFragmentManager?.popBackStack()
                }

            }
            1 -> DEFAULT_VALUE.apply {
                fragment.progressDialog?.dismiss()
            }.also {
                fragment.progressDialog = null
            }
            else -> DEFAULT_VALUE.apply {
                // This pop runs synchronously, before onDetach() is called.
                fragment.activity?.supportFragmentManager?.popBackStackImmediate()
            }.also {
                fragment.onDetach()
            }
        }
    }
}
