/*
 * Reacts to sign-in responses for one of two fragments, chosen by mode. With mode 0 it fills an
 * InvitationFragment with the pending secondary-vehicle invitations; with any other mode it hands
 * the response to a SetMPinFragment and asks it to rebuild its views. A single invitation goes
 * into a fixed form whose two buttons get InviteDetailClickListener and InviteVinClickListener,
 * while any other count, zero included, goes into a horizontal RecyclerView. The owner's type must
 * match the mode, or the cast throws.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.signin.ui.fragment

import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.data.signin.response.SignInResponse
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.signin.ui.adapter.SecondaryVehicleAdapter
import com.dalrafen.suzukiconnect_generation_2.util.compressor.ImageLoader

class SignInResponseObserver(
    private val owner: BaseFragment<*, *>, val mode: Int
) : Observer<SignInResponse?> {

    override fun onChanged(it: SignInResponse?) {
        // Null emissions are ignored, leaving the screen unchanged.
        if (it == null) return
        when (mode) {

            0 -> {
                (owner as InvitationFragment).run {
                    // If data, vehicle_data or the list is null, the !! throws a
                    // NullPointerException here.
                    vehicleList = it.result.data?.vehicle_data?.secondary_vehicle_list!!
                    binding!!.contentModel.unitText.text = resources.getString(R.string.hey)
                    binding!!.contentModel.valueText.text = resources.getString(R.string.you_have_invitation)
                    // A single invitation is shown inline, several ones in a horizontal list
                    if (vehicleList.size == 1) {
                        binding?.formLayout?.visibility = View.VISIBLE
                        binding?.bannerRecycler?.visibility = View.GONE
                        val list = vehicleList[0]
                        // Declining this one updates the (then empty) list
                        mInvitationAdapter = SecondaryVehicleAdapter(requireActivity(), this)
                        if (binding?.titleText != null) {
                            val inviteMessage = getString(
                                R.string.guest_invite_text
                            )
                            val customerName = list.P_CUSTOMER_NAME!!
                            // First name is the text before the first space, e.g. "Jo Ann" gives
                            // "Jo"; a name without a space is used whole, and a leading space
                            // gives an empty first name.
                            var firstName =
                                if (customerName.contains(" ")) customerName.split(
                                    " "
                                )[0]
                                else customerName
                            // Names over 25 characters are cut to 22 plus "...", 25 in all; a
                            // 30-character name keeps its first 22 characters.
                            if (firstName.length > 25) firstName = firstName.substring(0, 22) + "..."
                            // The string's placeholders receive brandCode and then the first name,
                            // in that order.
                            binding?.titleText?.text = String.format(inviteMessage, list.brandCode, firstName)

                        }
                        // A null or empty image URL falls back to the bundled default profile
                        // drawable.
                        if (list.vehicleImageUrl != null && list.vehicleImageUrl!!.length > 0) {
                            ImageLoader.loadImage(
                                requireContext(),
                                binding?.logoImage!!,
                                list.vehicleImageUrl!!
                            )
                        } else {
                            binding?.logoImage?.setImageDrawable(
                                activity?.resources?.getDrawable(
                                    com.dalrafen.suzukiconnect_generation_2.R.drawable.connect_screen_profile_default,
                                    activity?.theme
                                )
                            )
                        }
                        // Both buttons use this one invitation with mode 0: register opens the
                        // deny confirmation, login the guest code screen.
                        binding?.registerButton?.setOnClickListener(
                            InviteDetailClickListener (
                                this, list, 0
                            )
                        )
                        binding?.loginButton?.setOnClickListener(
                            InviteVinClickListener (
                                this, list, 0
                            )
                        )
                    } else if (activity != null) {
                        // Runs only while the fragment is attached to an activity.
                        binding?.bannerRecycler?.visibility = View.VISIBLE
                        binding?.formLayout?.visibility = View.GONE
                        mInvitationAdapter = SecondaryVehicleAdapter(activity!!, this)
                        val linearLayoutManager =
                            LinearLayoutManager(activity)
                        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL)
                        binding!!.bannerRecycler.layoutManager = linearLayoutManager
                        // The list is cleared before copying, so it holds exactly vehicleList; a
                        // null secondaryVehicles makes the !! throw.
                        mInvitationAdapter.secondaryVehicles?.clear()
                        mInvitationAdapter.secondaryVehicles!!.addAll(vehicleList)
                        mInvitationAdapter.notifyDataSetChanged()
                        binding!!.bannerRecycler.adapter = mInvitationAdapter
                    }
                }
            }
            else ->
            (owner as SetMPinFragment).run {
                // Stored before setupViews runs, so the rebuilt views see this response.
                signInResponse = it
                setupViews()
            }

        }
    }
}
