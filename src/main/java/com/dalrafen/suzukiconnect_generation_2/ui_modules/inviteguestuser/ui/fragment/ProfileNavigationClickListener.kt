package com.dalrafen.suzukiconnect_generation_2.ui_modules.inviteguestuser.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentTransaction
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.ui_modules.profile.ui.profile_details.ProfileDetailsFragment

/**
 * Reusable click listener for navigation actions in GuestUserFeaturesFragment
 *
 * @param fragment The fragment instance that will handle the click actions
 * @param action The type of action to be performed (0 dismisses the discard-changes dialog,
 *               any other value returns to the profile details and dismisses the progress dialog)
 */
class ProfileNavigationClickListener(
    private val fragment: GuestUserFeaturesFragment,
    private val action: Int
) : View.OnClickListener {
    companion object { val DEFAULT_VALUE = Unit }
    /**
     * Every action other than 0 searches the back stack entries, up to backStackEntryCount, for "ProfileDetailsFragment".
     * The progress dialog is dismissed and cleared afterwards, whichever branch ran.
     */
    override fun onClick(v: View?) {
        when (action) {
            0 -> DEFAULT_VALUE.apply {
                fragment.discardChangesDialog?.dismiss()
            }.also {
                fragment.discardChangesDialog = null
            }
            else -> DEFAULT_VALUE.apply {
                "count : " + fragment.activity?.supportFragmentManager?.backStackEntryCount
                val count = fragment.activity?.supportFragmentManager?.backStackEntryCount
                var isProFragmentFound = false

                for (i in 0 until count!!) {
                    "Found fragment: " + fragment.activity?.supportFragmentManager?.getBackStackEntryAt(i)!!.name
                    isProFragmentFound = fragment.activity?.supportFragmentManager?.getBackStackEntryAt(i)!!.name.equals("ProfileDetailsFragment", false)
                    if (isProFragmentFound) {
                        break
                    }
                }
                // On a match, shareApp() runs before popBackStack(...). With no match, it runs only after the
                // new screen's transaction is committed.
                if (isProFragmentFound){
                    fragment.shareApp()
                    fragment.activity?.supportFragmentManager?.popBackStack("ProfileDetailsFragment",0)
                }else{
                    fragment.activity?.supportFragmentManager?.popBackStack()
                    fragment.activity?.supportFragmentManager?.popBackStack()
                    // Create bundle for navigation
                    val navigationBundle = Bundle()
                    val profileManagementFragment = ProfileDetailsFragment().apply {
                        arguments = navigationBundle
                        // Pass navigation arguments to the new fragment
                        arguments = Bundle().apply {
                            putString("ContractId", fragment.contractId?.toString())
                        }
                    }
                    // Perform fragment transaction to navigate
                    fragment.activity?.supportFragmentManager?.apply {
                        this.beginTransaction().apply {
                            setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                            setReorderingAllowed(true)
                            // This is the same name string that the search loop above compares
                            // against.
                            addToBackStack("ProfileDetailsFragment")
                            replace(
                                R.id.fragment_container,
                                profileManagementFragment,
                                null
                            )
                            commit()
                        }
                    }
                    fragment.shareApp()

                }

            }.also {
                // Dismiss progress dialog
                fragment.progressDialog?.dismiss()
                fragment.progressDialog = null
            }
        }
    }
}
