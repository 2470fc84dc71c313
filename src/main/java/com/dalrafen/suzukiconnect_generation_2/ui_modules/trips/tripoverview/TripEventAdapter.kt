/*
 * Lists trip events as rows showing the acronym and a rating icon, with the selected event
 * highlighted. Selection lives in each EventAnalytics item's isSelected flag. Binding records the
 * position of a selected item in selectedPosition, and setSelectedState later uses it to replace
 * that item with a copy carrying the new flag. setSelectedState does not notify, so callers redraw
 * afterwards.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.tripoverview

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.data.tripoverview.EventAnalytics
import com.dalrafen.suzukiconnect_generation_2.databinding.AbstractImageTextBinding
import com.dalrafen.suzukiconnect_generation_2.ui_modules.signin.ui.fragment.ActionClickListener

class TripEventAdapter(
    eventDataList: ArrayList<EventAnalytics>,
    val onEventClick: (position: Int, event: EventAnalytics) -> Unit
) : RecyclerView.Adapter<TripEventAdapter.TripEventViewHolder>() {

    companion object {
        /**
         * Clears selectedAcronyms first, so afterwards it holds at most the item's non-null
         * acronym when the item is selected, and nothing when it is not.
         */
        fun updateSelectedAcronyms(adapter: TripEventAdapter, item: EventAnalytics) {
            adapter.selectedAcronyms.clear()
            if (item.isSelected) {
                item.eventAcronym?.let {
                    adapter.selectedAcronyms.add(
                        it
                    )
                }
            } else {
                adapter.selectedAcronyms.remove(item.eventAcronym)
            }
        }
    }

    val eventList: MutableList<EventAnalytics> = eventDataList
    /**
     * Only updated when a selected item is bound and never reset in this class; it starts at
     * NO_POSITION, which is -1 like noSelection.
     */
    var selectedPosition: Int = RecyclerView.NO_POSITION
    var showSelection: Boolean = true
    val noSelection: Int = -1
    /**
     * Mutable so a caller can change the unselected row background before rows are bound.
     */
    var defaultRowBackground: Int = R.drawable.bottom_sheet_row_bg
    /**
     * Set in onCreateViewHolder, which runs before any bind of the new holder, so onBindViewHolder
     * can read it.
     */
    lateinit var context: Context
    val selectedAcronyms = ArrayList<String>()


    override fun getItemCount(): Int {
        return eventList.size
    }

    override fun onBindViewHolder(holder: TripEventViewHolder, position: Int) {
        val item = eventList[position]
        if (item.isSelected) {
            selectedPosition = position
        }

        // Binding the 'item' data to your item view layout
        holder.binding.roleTitle.text = item.eventAcronym;
        // Ratings outside 1 to 4 leave the image unchanged, so a recycled row keeps whatever icon
        // it showed before.
        when (item.rating) {
            1 -> holder.binding.tickImage.setImageResource(R.drawable.driving_score_high)
            2 -> holder.binding.tickImage.setImageResource(R.drawable.driving_score_medium)
            3 -> holder.binding.tickImage.setImageResource(R.drawable.driving_score_low)
            4 -> holder.binding.tickImage.setImageResource(R.drawable.driving_score_tick)
        }

        if (item.isSelected) {
            holder.binding.roleTitle.setTextColor(
                context.resources.getColor(
                    R.color.enabled_start_btn_color,
                    context.theme
                )
            )
            holder.binding.rootLayout.setBackgroundResource(R.drawable.bottom_sheet_selected_row_bg)
        } else {
            holder.binding.roleTitle.setTextColor(context.resources.getColor(R.color.white,
                context.theme))
            holder.binding.rootLayout.setBackgroundResource(defaultRowBackground)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TripEventViewHolder {
        context = parent.context
        val inflater = LayoutInflater.from(parent.context)
        val binding = AbstractImageTextBinding.inflate(
            inflater,
            parent,
            false
        )
        return TripEventViewHolder(binding)
    }

    fun setSelectedState(selected: Boolean) {
        // Returns without change until a selected item has been bound, since selectedPosition is
        // still -1 until then.
        if (selectedPosition == noSelection) {
            return
        }

        val selectedItem: EventAnalytics =
            eventList.get(selectedPosition).copy(isSelected = selected)
        eventList.set(selectedPosition, selectedItem)
    }


    class TripEventViewHolder(val binding: AbstractImageTextBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            // The click listener is attached once per holder at creation, not on each bind, and it
            // receives the holder itself rather than a position.
            binding.root.setOnClickListener(
                ActionClickListener(
                    this,
                    6
                )
            )
        }

        companion object {
            const val VIEW_TYPE = 0
        }

    }

}
