/*
 * Shows a list of guest roles as RecyclerView rows, one per entry in roles, each with a title, a
 * left icon and either a toggle switch or a fixed icon. The caller fills the public roles list
 * directly. The adapter itself never calls a notify method, so whoever changes the list must. Each
 * bind first gives the title the unselected icon, then decides from OPTNL whether the row can be
 * toggled. For a toggle row it picks the selected or unselected icon and text colour from
 * isSelected. The icons come from two typed arrays indexed by role name, and guestType decides
 * whether the wallpaper role is shown.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.inviteguestuser.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.data.signin.response.Role
import com.dalrafen.suzukiconnect_generation_2.databinding.RoleItemBinding
import com.dalrafen.suzukiconnect_generation_2.ui_modules.inviteguestuser.ui.fragment.RoleToggleListener

/**
 * guestType is only compared with "G3", both to hide the wallpaper row and to give it an icon.
 */
class GuestUserAdapter(
    context: FragmentActivity,
    val listener: RoleToggleListener,
    val guestType: String
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The only view holder type; onBindViewHolder casts every holder to it.
     */
    inner class RoleViewHolder(val roleItemBinding: RoleItemBinding) :
        RecyclerView.ViewHolder(roleItemBinding.root)

    val context: Context = context
    /**
     * Bound by index: the position passed to onBindViewHolder is used directly as an index into
     * this list.
     */
    val roles = ArrayList<Role>()
    /**
     * Read once at construction; indexes 0 to 4 are looked up by setSelectedDrawable in the order
     * Dashboard, Trip Summary, View Geo-Fence, Vehicle Tracking, Upload Wallpaper.
     */
    val selectedIcons

            = context.resources.obtainTypedArray(R.array.selected_roles)

    /**
     * Indexed the same way as selectedIcons, with 0 to 4 in the same role order, by
     * setUnselectedDrawable.
     */
    val unselectedIcons
            = context.resources.obtainTypedArray(R.array.unselected_roles)

    override fun getItemCount(): Int {
        return roles.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val titleText = (holder as RoleViewHolder).roleItemBinding.titleText
        titleText.text = roles[position].ROLE_NAME
        // Throws if ROLE_NAME is null; the title text has already been set by then.
        val value = roles[position].ROLE_NAME!!
        // Set before the branch so fixed (non-toggle) rows keep the unselected icon, since that
        // branch sets no drawable.
        setUnselectedDrawable(titleText, value)
        val optnl = roles[position].OPTNL
        val iconImage = holder.roleItemBinding.iconImage
        val toggle = holder.roleItemBinding.toggleSwitch
        // Only OPTNL exactly 0 gives a fixed row; null or any other value gives a toggle. For
        // example, OPTNL = 1 shows the switch, while OPTNL = 0 hides it and shows iconImage.
        if (optnl == null || optnl != 0) {
            iconImage.visibility = View.GONE
            toggle.visibility = View.VISIBLE
            titleText.setTextColor(ContextCompat.getColor(context, R.color.lightTextColor))
            // The old listener is removed before isChecked is set, so the programmatic check on a
            // recycled holder does not fire the listener left from its previous position.
            toggle.setOnCheckedChangeListener(null)
            toggle.isChecked = roles[position].isSelected
            if (roles[position].isSelected) {
                titleText.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.normalTextColor
                    )
                )
                setSelectedDrawable(
                    titleText, (roles[position].ROLE_NAME!!)
                )
            } else {
                titleText.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.lightTextColor
                    )
                )
                setUnselectedDrawable(
                   titleText, (roles[position].ROLE_NAME!!)
                )
            }


        } else {
            iconImage.visibility = View.VISIBLE
            toggle.visibility = View.GONE
            titleText.setTextColor(ContextCompat.getColor(context, R.color.normalTextColor))
        }

        // Attached on every bind, including rows whose toggle is hidden, and it captures the
        // position as it was at bind time.
        toggle.setOnCheckedChangeListener(RoleCheckedChangeListener(this, position, holder))

        // The wallpaper role is only offered for "G3" guests
        holder.roleItemBinding.layout.visibility = View.VISIBLE
        if (guestType != "G3") {
            // The row is hidden here; every bind first makes it visible again, so a recycled
            // holder that once showed this role is shown for its new role.
            if (roles[position].ROLE_NAME!! == "Upload Wallpaper")
                holder.roleItemBinding.layout.visibility = View.GONE
        }

    }

    /**
     * Inflated with attachToRoot false because RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var binding = RoleItemBinding
            .inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        return RoleViewHolder(binding)
    }

    /**
     * Maps a role name to an index in selectedIcons. A name not listed leaves the title's current
     * drawable as it is, and for Upload Wallpaper the same happens unless guestType is "G3".
     */
    fun setSelectedDrawable(titleText: TextView, s: String) {
        when (s) {
            "Dashboard" -> {
                titleText.setCompoundDrawablesWithIntrinsicBounds(
                    selectedIcons.getResourceId(
                        0,
                        -1
                    ), 0, 0, 0
                )
            }

            "Trip Summary" -> {
                titleText.setCompoundDrawablesWithIntrinsicBounds(
                    selectedIcons.getResourceId(
                        1,
                        -1
                    ), 0, 0, 0
                )
            }

            "View Geo-Fence" -> {
                titleText.setCompoundDrawablesWithIntrinsicBounds(
                    selectedIcons.getResourceId(
                        2,
                        -1
                    ), 0, 0, 0
                )
            }

            "Vehicle Tracking" -> {
                titleText.setCompoundDrawablesWithIntrinsicBounds(
                    selectedIcons.getResourceId(
                        3,
                        -1
                    ), 0, 0, 0
                )
            }

            "Upload Wallpaper" -> {
                if (guestType == "G3")
                    titleText.setCompoundDrawablesWithIntrinsicBounds(
                        selectedIcons.getResourceId(
                            4,
                            -1
                        ), 0, 0, 0
                    )
            }
        }
    }

    /**
     * Mirror of setSelectedDrawable over unselectedIcons; both must use the same index for the
     * same role name.
     */
    fun setUnselectedDrawable(titleText: TextView, s: String) {
        when (s) {
            "Dashboard" -> {
                titleText.setCompoundDrawablesWithIntrinsicBounds(
                    unselectedIcons.getResourceId(
                        0,
                        -1
                    ), 0, 0, 0
                )
            }

            "Trip Summary" -> {
                titleText.setCompoundDrawablesWithIntrinsicBounds(
                    unselectedIcons.getResourceId(
                        1,
                        -1
                    ), 0, 0, 0
                )
            }

            "View Geo-Fence" -> {
                titleText.setCompoundDrawablesWithIntrinsicBounds(
                    unselectedIcons.getResourceId(
                        2,
                        -1
                    ), 0, 0, 0
                )
            }

            "Vehicle Tracking" -> {
                titleText.setCompoundDrawablesWithIntrinsicBounds(
                    unselectedIcons.getResourceId(
                        3,
                        -1
                    ), 0, 0, 0
                )
            }

            "Upload Wallpaper" -> {
                if (guestType == "G3")
                    titleText.setCompoundDrawablesWithIntrinsicBounds(
                        unselectedIcons.getResourceId(
                            4,
                            -1
                        ), 0, 0, 0
                    )
            }
        }
    }

}
