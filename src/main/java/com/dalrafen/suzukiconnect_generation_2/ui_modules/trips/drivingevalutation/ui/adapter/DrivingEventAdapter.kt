/*
 * Draws the rows of the expandable list kept by DrivingEvaluationAdapter. ScoreParent entries
 * become header rows and ScoreChild entries child rows, each a padded TextView built in code.
 * Tapping a header calls the base class's toggle, which rebuilds the shown rows.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.drivingevalutation.ui.adapter

import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.drivingevalutation.data.ScoreChild
import com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.drivingevalutation.data.ScoreParent
import com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.drivingevalutation.ui.DrivingAnalysisNavigator
import java.math.BigInteger

/**
 * The driving score list of the driving analysis screen: one row per score with its rating and
 * message, opening to the score's parts and their values.
 */
class DrivingEventAdapter(
    val contractId: BigInteger?,
    navigator: DrivingAnalysisNavigator?,
    val activity: FragmentActivity,
    scoreList: ArrayList<ScoreParent>
) : DrivingEvaluationAdapter(navigator) {

    init {
        // Sets only the parents, so mExpandableList stays empty and getItemCount returns 0 until
        // loadData rebuilds it.
        items = scoreList
    }

    class ExpandableHeaderViewHolder(val title: TextView) : ParentViewHolder(title)

    class ExpandableChildViewHolder(val text: TextView) : ExpandableItemViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        /**
         * 16 dp in pixels: at density 2.0 that is 32 px left and right and 16 px top and bottom.
         */
        val padding = (16 * activity.resources.displayMetrics.density).toInt()
        val row = TextView(activity).apply {
            layoutParams = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT
            )
            setPadding(padding, padding / 2, padding, padding / 2)
        }
        return if (viewType == VIEW_TYPE_PARENT) ExpandableHeaderViewHolder(row) else ExpandableChildViewHolder(row)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = mExpandableList[position]) {
            is ScoreParent -> (holder as ExpandableHeaderViewHolder).title.apply {
                // Null parts are left out and the rest joined by two spaces: key "Braking", rating
                // null and msg "Good" give "Braking  Good".
                text = listOfNotNull(item.key, item.rating, item.msg).joinToString("  ")
                // The position is read at tap time because rows shift after each rebuild;
                // NO_POSITION (-1) makes toggle's getOrNull find nothing, so such a tap does
                // nothing.
                setOnClickListener { toggle(holder.absoluteAdapterPosition) }
            }
            is ScoreChild -> (holder as ExpandableChildViewHolder).text.text =
                listOfNotNull(item.key, item.value?.toString()).joinToString("  ")
        }
    }
}
