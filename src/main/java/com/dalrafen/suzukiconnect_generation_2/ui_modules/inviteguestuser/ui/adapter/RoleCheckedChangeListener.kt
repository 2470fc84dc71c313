/*
 * Handles the checkbox of one role row. It first reports the new checked state for its position to
 * the adapter's listener, then restyles that row's title through the adapter. It relies on holder
 * being a GuestUserAdapter.RoleViewHolder and on adapter.roles holding a non-null ROLE_NAME at
 * position.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.inviteguestuser.ui.adapter

import android.widget.CompoundButton

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.dalrafen.suzukiconnect_generation_2.R

class RoleCheckedChangeListener
    (private val adapter: GuestUserAdapter,
     private val position: Int, private val holder : RecyclerView.ViewHolder): CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(
        buttonView: CompoundButton?,
        isChecked: Boolean

    ) {
        adapter.listener.onRoleToggled(position, isChecked)
        val roles =  adapter.roles
        val context =  adapter.context
        // Checked gives normalTextColor and the selected drawable; unchecked gives lightTextColor
        // and the unselected drawable.
        if (isChecked) {
            (holder as GuestUserAdapter.RoleViewHolder).roleItemBinding.apply {
                titleText.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.normalTextColor
                    )
                )
                adapter.setSelectedDrawable(titleText, roles!![position].ROLE_NAME!!)

            }
        } else {
            (holder as GuestUserAdapter.RoleViewHolder).roleItemBinding.apply {
                titleText.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.lightTextColor
                    )
                )
                adapter.setUnselectedDrawable(titleText, roles!![position].ROLE_NAME!!)
            }
        }
    }
}
