/*
 * Binds parameters from a ParameterHolder into selectable RecyclerView cards. Names set the row
 * text and the item count, while values decide selection. selectedParameters starts as a copy of
 * the holder's values, so each row binds as selected until that list changes. A later setValues on
 * the holder does not update the copy. Each bind attaches a SwitchClickListener that is given the
 * holder, the position and this adapter.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.drivingBehavior.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.SwitchClickListener

class ParameterAdapter(val data: ParameterHolder, activity: FragmentActivity) :
    RecyclerView.Adapter<ParameterAdapter.ParameterViewHolder>() {

    val context: Context = activity

    val selectedParameters = data.getValues().toMutableList()
    /**
     * Nullable callback of type (List<String>) -> Unit, the same type ParameterSelectionLambda
     * implements to forward a list to the fragment.
     */
    var onParameterClick: ((List<String>) -> Unit)? = null


    override fun onBindViewHolder(holder: ParameterViewHolder, position: Int) {
        // Both checks are case-sensitive substring matches, and FAB is tested first. A name like
        // "FAB_AT" takes the FAB branch, and any name containing "AT" anywhere, such as "RATE",
        // takes the AT branch.
        val isLongNameString = data.getNames()[position].contains(
            "FAB",
            false
        )
        val isATParameter = data.getNames()[position].contains(
            "AT",
            false
        )
        with(context) {
            with(holder) {
                // Reset first because holders are recycled: a row that last used the centered
                // params below would otherwise keep them when rebound as a FAB or AT row.
                nameView.layoutParams = defaultNameLayoutParams
                if (isLongNameString) {
                    nameView.text = context.resources.getString(R.string.fab_1)
                    nameDescriptionView.visibility = View.VISIBLE
                    nameDescriptionView.text = context.resources.getString(R.string.fab_2)
                    messageView.visibility = View.VISIBLE
                    messageView.text = context.resources.getString(R.string.fab_3)
                } else if (isATParameter) {
                    nameView.text = context.resources.getString(R.string.at_1)
                    nameDescriptionView.visibility = View.VISIBLE
                    nameDescriptionView.text = context.resources.getString(R.string.at_2_without_and)
                    messageView.visibility = View.VISIBLE
                    messageView.text = context.resources.getString(R.string.at_3)
                } else {
                    // Center the name within the parent when there is no description
                    nameView.layoutParams = ConstraintLayout.LayoutParams(
                        ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
                        ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
                    ).apply {
                        bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                        endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                        startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                        topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                    }
                    nameView.text = data.getNames()[position]
                    nameDescriptionView.visibility = View.GONE
                    messageView.visibility = View.GONE
                }
                nameView.isSelected = true
                // A fresh listener is built on each bind, replacing the one from the holder's
                // previous position.
                val switchListener = SwitchClickListener(
                    holder,
                    position,
                    5,
                    this@ParameterAdapter
                )

                layout.setOnClickListener(switchListener)

                // A row is selected only when its value is in selectedParameters, so an empty list
                // leaves every row unselected.
                if ((selectedParameters.isEmpty()).not() && selectedParameters.contains(
                        data.getValues()[position]
                    )
                ) {
                    updateSelection(true, this)

                } else {
                    updateSelection(true.not(), this)
                }
            }
        }
    }

    /**
     * The count comes from names, so values must be at least as long as names. Otherwise the
     * values lookup in onBindViewHolder throws IndexOutOfBoundsException.
     */
    override fun getItemCount(): Int {
        return data.getNames().size
    }


    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ParameterViewHolder {
        val inflater: LayoutInflater = LayoutInflater.from(context)
        // attachToRoot is false because RecyclerView adds the view itself. Passing parent still
        // lets the XML layout params resolve against it.
        val view = inflater.inflate(R.layout.driver_insight_parameter_view, parent, false)
        return ParameterViewHolder(view)
    }

    /**
     * Sets the selected state on the card and all three text views, then applies the matching
     * background and text colours. Selected cards get the selected_optional_alert_item drawable
     * and enabled_start_btn_color text, the others the unselected drawable and white text.
     */
    fun updateSelection(isSelected: Boolean, holder: ParameterViewHolder) {
        holder.layout.isSelected = isSelected
        holder.nameView.isSelected = isSelected
        holder.nameDescriptionView.isSelected = isSelected
        holder.messageView.isSelected = isSelected
        if (isSelected) {
            holder.layout.background = ContextCompat.getDrawable(
                context,
                R.drawable.selected_optional_alert_item
            )
            holder.nameView.setTextColor(
                context.resources.getColor(
                    R.color.enabled_start_btn_color,
                    context.theme
                )
            )
            holder.nameDescriptionView.setTextColor(
                context.resources.getColor(
                    R.color.enabled_start_btn_color,
                    context.theme
                )
            )
            holder.messageView.setTextColor(
                context.resources.getColor(
                    R.color.enabled_start_btn_color,
                    context.theme
                )
            )
        } else {
            holder.layout.background = ContextCompat.getDrawable(
                context,
                R.drawable.unselected_optional_alert_item
            )
            holder.nameView.setTextColor(context.resources.getColor(R.color.white, context.theme))
            holder.nameDescriptionView.setTextColor(
                context.resources.getColor(
                    R.color.white,
                    context.theme
                )
            )
            holder.messageView.setTextColor(context.resources.getColor(R.color.white, context.theme))
        }
    }


    inner class ParameterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val layout: ConstraintLayout = itemView.findViewById(R.id.layoutParameters)
        val nameView: TextView = itemView.findViewById(R.id.parameter_name)
        /**
         * Captured once from the inflated XML as the reset value. The centered branch assigns a
         * new params object, so this one stays unchanged.
         */
        val defaultNameLayoutParams: ViewGroup.LayoutParams = nameView.layoutParams
        val nameDescriptionView: TextView = itemView.findViewById(R.id.parameter_name_description)
        val messageView: TextView = itemView.findViewById(R.id.parameter_name_description_message)

    }
}
