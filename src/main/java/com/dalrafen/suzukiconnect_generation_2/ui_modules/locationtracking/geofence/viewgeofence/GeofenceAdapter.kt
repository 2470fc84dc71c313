/*
 * Shows each entry of geofence.geofence_data as a SwitchBinding row with its label, location,
 * active switch and, for non-POLYGON types, a formatted radius. expanded and selectedPosition are
 * shared with GeofenceItemClickListener, which sets them and rebinds every row, so at most one row
 * is drawn expanded. Switch clicks reach operationListener through that listener, and
 * handleOperation applies the outcome to the list: "0" deactivates, "1" activates and "2" removes.
 * The first role_id value decides whether the row's controls are enabled, disabled or hidden.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.geofence.viewgeofence

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.data.locationtracking.geofence.viewgeofence.Geofence
import com.dalrafen.suzukiconnect_generation_2.data.locationtracking.geofence.viewgeofence.GeofenceData
import com.dalrafen.suzukiconnect_generation_2.databinding.SwitchBinding
import com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.alertdetails.adapter.AdapterClickListener
import com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.alertdetails.adapter.AdapterRowClickListener
import java.math.BigInteger

class GeofenceAdapter(
    val context: Context,
    val geofence: Geofence,
    val operationListener: (eventCode: String, position: Int, geofenceId: BigInteger?, contractId: BigInteger?, label: String?) -> Unit,
    val onItemSelected: (gfData: GeofenceData) -> Unit,
    val onEmptyListener: (Boolean) -> Unit,
    val onListChanged: (ArrayList<GeofenceData>, Boolean) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Index of the expanded row. It is read only while expanded is true.
     */
    var selectedPosition: Int = 0
    /**
     * True while a row is expanded. It is cleared by collapse and by removal.
     */
    var expanded: Boolean = false

    override fun getItemCount(): Int {
        return geofence.geofence_data.size
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val binding = (holder as GeofenceViewHolder).binding
        // Action 0 toggles this row between expanded and collapsed.
        binding.imageTwo.setOnClickListener(GeofenceItemClickListener(holder, this@GeofenceAdapter, position, 0))
        val label = geofence.geofence_data[position].gf_label
        binding.textTwo.text = label
        val geolocation = geofence.geofence_data[position].geo_location
        binding.textOne.text = geolocation
        val switchCompat = binding.switchToggle
        // The switch is set from active before the styling below reads isChecked.
        if (geofence.geofence_data[position].active == "Y") {
            switchCompat.isChecked = true
        } else if (geofence.geofence_data[position].active == "N") {
            switchCompat.isChecked = false
        }

        // POLYGON rows hide the radius. Other types fill the geofence_radius format string with
        // c_radius.
        if (geofence.geofence_data[position].gf_type == "POLYGON") {
            binding.textThree.visibility = View.GONE
            binding.imageFour.visibility = View.GONE
        } else {
            binding.imageFour.visibility = View.VISIBLE
            binding.textThree.visibility = View.VISIBLE
            val str = context.resources.getString(R.string.geofence_radius)
            binding.textThree.text = String.format(str, geofence.geofence_data[position].c_radius)
        }

        binding.imageThree.setOnClickListener(AdapterClickListener(this@GeofenceAdapter, position, 2))
        binding.imageOne.setOnClickListener(AdapterRowClickListener(this@GeofenceAdapter, position, 2))
        // Card background and label colour follow the active state set just above.
        if (binding.switchToggle.isChecked) {
            binding.layoutTwo.setBackgroundResource(R.drawable.profile_card_background)
            binding.textTwo.setTextColor(ContextCompat.getColor(context, R.color.colorAccent))
        } else {
            binding.layoutTwo.setBackgroundResource(R.drawable.geofence_disabled_card_background_dark_highlighted)
            binding.textTwo.setTextColor(ContextCompat.getColor(context, R.color.geofence_disabled_color))
        }

        // When a row is expanded, each rebind expands only the row at selectedPosition and
        // collapses the rest. When expanded is false, this block leaves layoutOne untouched.
        if (expanded) {
            if (position != selectedPosition) {
                updateExpansion(binding, false, binding.switchToggle.isChecked)
                if (binding.switchToggle.isChecked) {
                    binding.layoutTwo.setBackgroundResource(R.drawable.profile_card_background)
                } else {
                    binding.layoutTwo.setBackgroundResource(R.drawable.geofence_disabled_card_background_dark_highlighted)
                }
            } else {
                // The selected row gets the highlighted card if active. An inactive selected row
                // keeps the same disabled card used when collapsed.
                updateExpansion(binding, true, binding.switchToggle.isChecked)
                if (binding.switchToggle.isChecked) {
                    binding.layoutTwo.setBackgroundResource(R.drawable.profile_card_background_highlighted)
                } else {
                    binding.layoutTwo.setBackgroundResource(R.drawable.geofence_disabled_card_background_dark_highlighted)
                }
            }
        }

        // Action 1 reports the switch state. A compound button toggles before its click listener
        // runs, so the reported state is the new one.
        binding.switchToggle.setOnClickListener(
            GeofenceItemClickListener(holder, this@GeofenceAdapter, position, 1)
        )
        // The first role_id drives the controls: 1 enables them, 4 shows them greyed out, and any
        // other value hides them while keeping their space.
        when ((geofence.role_id[0] as Number).toInt()) {
            1 -> {
                binding.switchToggle.isEnabled = true
                binding.imageOne.isEnabled = true
                binding.imageThree.isEnabled = true
            }
            4 -> {
                binding.switchToggle.isEnabled = false
                binding.imageOne.isEnabled = false
                binding.imageThree.isEnabled = false
            }
            else -> {
                binding.switchToggle.visibility = View.INVISIBLE
                binding.imageOne.visibility = View.INVISIBLE
                binding.imageThree.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * attachToRoot is false because RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, type: Int): RecyclerView.ViewHolder {
        val binding = SwitchBinding.inflate(
            LayoutInflater.from(viewGroup.context),
            viewGroup,
            false
        )
        return GeofenceViewHolder(binding)
    }

    /**
     * Collapsing hides layoutOne, shows the down arrow and resets both the background and the
     * label colour. Expanding shows layoutOne and the up arrow but changes only the label colour,
     * so the caller picks the background. Example: expand=true, checked=false gives the disabled
     * text colour and no background change.
     */
    fun updateExpansion(binding: SwitchBinding, expand: Boolean, checked: Boolean) {
        if (!expand) {
            binding.layoutOne.visibility = View.GONE
            binding.imageTwo.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_arrow_down))
            if (checked) {
                binding.layoutTwo.setBackgroundResource(R.drawable.profile_card_background)
                binding.textTwo.setTextColor(ContextCompat.getColor(context, R.color.colorAccent))
                return
            }
            binding.layoutTwo.setBackgroundResource(R.drawable.geofence_disabled_card_background_dark_highlighted)
            binding.textTwo.setTextColor(ContextCompat.getColor(context, R.color.geofence_disabled_color))
            return
        }
        binding.layoutOne.visibility = View.VISIBLE
        binding.imageTwo.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_arrow_up))
        if (checked) {
            binding.textTwo.setTextColor(ContextCompat.getColor(context, R.color.geofence_enabled_color))
            return
        }
        binding.textTwo.setTextColor(ContextCompat.getColor(context, R.color.geofence_disabled_color))
    }

    /**
     * The codes match those GeofenceItemClickListener sends, plus "2" for removal. Null or any
     * other value changes nothing.
     */
    fun handleOperation(position: Int, operation: String?) {
        when (operation) {
            "0" -> {
                geofence.geofence_data[position].active = "N"
                notifyDataSetChanged()
            }
            "1" -> {
                geofence.geofence_data[position].active = "Y"
                notifyDataSetChanged()
            }
            "2" -> {
                // Click listeners capture position at bind time, so the rows after the removed one
                // are rebound with their new indices. Example: removing index 1 of 4 leaves 3
                // rows, and notifyItemRangeChanged(1, 3) covers them.
                geofence.geofence_data.removeAt(position)
                notifyItemRemoved(position)
                expanded = false
                // onEmptyListener receives false once the last row is gone.
                if (geofence.geofence_data.size <= 0) {
                    onEmptyListener.invoke(false)
                }
                notifyItemRangeChanged(position, geofence.geofence_data.size)
            }
        }
    }

    /**
     * The holder keeps the binding so that binding and the click listeners reach the same views.
     */
    class GeofenceViewHolder(val binding: SwitchBinding) : RecyclerView.ViewHolder(binding.root)
}
