/*
 * Lists planned trips as cards with name, label, creation date and a nested list of stops. Only
 * one row can be expanded at a time. expandedPosition holds its index, and the click listeners
 * change it and redraw every row, which shows or hides the stops and controls. The adapter also
 * holds the single delete dialog that the listeners share, and it reports trip selection and
 * deletion through the navigator.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tripplanning.gen3.sections.plannedtrips.adapter

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isGone
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.data.locationtracking.plannedtrip.Trips
import com.dalrafen.suzukiconnect_generation_2.databinding.ButtonListBinding
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tripplanning.gen3.sections.plannedtrips.navigator.PlannedTripNavigator

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import com.dalrafen.suzukiconnect_generation_2.util.DateTimeUtils

class TripPlanningAdapter(
    val context: Context?,
    val navigator: PlannedTripNavigator,
    val trips: List<Trips>?,

    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * -1 means no row is expanded; otherwise it is the position that binds as expanded.
     */
    var expandedPosition = -1
    private var stopsAdapter: StopsAdapter? = null
    /**
     * Non-null only while a delete confirmation is open.
     */
    var deleteDialog: Dialog? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding: ButtonListBinding =
            ButtonListBinding.inflate(layoutInflater, parent, false)
        return TripViewHolder(binding)
    }

    inner class TripViewHolder(val binding: ButtonListBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int {
        return trips?.size ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val binding = (holder as TripViewHolder).binding

        binding.textView23.text = trips?.get(position)?.tripName
        binding.buttonId.text = trips?.get(position)?.tripLabel
        // The input must match yyyy-MM-dd HH:mm:ss and is printed as dd/MM/yyyy hh:mm with an
        // uppercase AM or PM, so 14:07 shows as 02:07 PM. If parsing fails, only the label and a
        // space remain.
        binding.textView22.text =
            context?.resources?.getString(R.string.created_on)?.let {
                it + " " + trips?.get(position)?.createdDate?.let { createdDate ->
                    val formattedDate = try {
                        val date = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(createdDate)
                        val outputFormat = SimpleDateFormat("dd/MM/yyyy hh:mm a", Locale.ENGLISH)
                        outputFormat.format(date)
                    } catch (e: ParseException) {
                        e.printStackTrace()
                        ""
                    }
                    formattedDate.replace("am", "AM")
                        .replace("pm", "PM")
                }
            }


        val dateString: String? = trips?.get(position)?.createdDate


        if (dateString != null) {
            val date = DateTimeUtils.reformat(
                dateString,
                "yyyy-MM-dd HH:mm:ss",
                "EE,d MMM,hh:mm a"
            )
        }
        val trip = trips?.get(position)
        // The list always starts with StartItem and ends with a Destination, with the trip's stops
        // between them in order. A trip with no stops still shows two rows.
        val combinedList: List<TripStopItem> = buildList {
            add(TripStopItem.StartItem)
            trip?.stops?.forEach {
                add(TripStopItem.StopOvers(it))
            }
            add(TripStopItem.Destination(trip?.endTitle ?: "", trip?.endAddress ?: ""))
        }


        // A new nested adapter is built on every bind, so it matches the trip now at this
        // position.
        stopsAdapter = StopsAdapter(combinedList)
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.recyclerViewId.layoutManager = layoutManager
        binding.recyclerViewId.adapter = stopsAdapter

        // Each bind sets these views both ways, because recycled holders keep whatever state they
        // had before.
        val isExpanded = position == expandedPosition
        binding.run {
            divider.isGone = !isExpanded
            constraintLayout1.isGone = !isExpanded
            textView23.typeface = if (!isExpanded) {
                context?.let { ResourcesCompat.getFont(it, R.font.nunitosans_regular) }
            } else {
                context?.let { ResourcesCompat.getFont(it, R.font.nunitosans_bold) }
            }
            formLayout.findViewById<RelativeLayout>(R.id.rl_collapse).isGone =
                !isExpanded
            formLayout.findViewById<RelativeLayout>(R.id.rl_expand).isGone = isExpanded
            recyclerViewId.isGone = !isExpanded
        }
        // Listeners are re-created with the current position, so they act on the trip that is now
        // bound.
        binding.imageView9Id.setOnClickListener(TripClickListener(this, position, 0))
        binding.imageView9.setOnClickListener(DeleteTripClickListener(this, position, 0))
        // Collapse needs no position because it only resets expandedPosition.
        binding.formLayout.findViewById<RelativeLayout>(R.id.rl_collapse)
            .setOnClickListener(
                CollapseClickListener(
                    this,
                    0
                )
            )
        binding.formLayout.findViewById<RelativeLayout>(R.id.rl_expand).setOnClickListener(
            TripClickListener(this, position, 1)
        )

    }

}
