/*
 * Shows trip statistics as label and value rows, one row per list entry. A null or empty value
 * shows a dash. The fuel economy value also shows a dash when the distance travelled, read from
 * the number before its first space, is 0.01 or less.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.tripoverview

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.data.tripoverview.TripOverviewResponse

class TripStatisticsAdapter(
    activity: FragmentActivity,
    private var tripStatistics: ArrayList<TripOverviewResponse.TripStatistics>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The activity is kept as the context for inflating rows and reading strings.
     */
    private var context: Context = activity

    override fun getItemCount(): Int {
        return tripStatistics.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates TripStatisticViewHolder.
        val viewHolder = holder as TripStatisticViewHolder
        val parameterName = tripStatistics[position].key
        viewHolder.label.text = parameterName
        val parameterValue = tripStatistics[position].value
        if (parameterValue.isNullOrEmpty()) {
            viewHolder.value.text = context.getString(R.string.dash)
        } else if (parameterName.equals("Fuel Economy", ignoreCase = true) && tripStatistics[position].value != null) {
            // The distance key is matched ignoring case, like the fuel economy key; if no
            // such entry exists, the fuel value is shown.
            val dataMap = tripStatistics.filter {
                // Every matching entry is kept, but only the first is read.
                it.key.equals("Distance Travelled", ignoreCase = true)
            }
            val splitList = dataMap.firstOrNull()?.value?.split(" ")
            // A non-numeric first token gives no number, and the fuel value is shown.
            if (splitList?.first()?.toFloatOrNull()?.let { it <= 0.01 } == true) {
                viewHolder.value.text = context.getString(R.string.dash)
            } else {
                viewHolder.value.text = tripStatistics[position].value
            }
        } else {
            viewHolder.value.text = tripStatistics[position].value
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return TripStatisticViewHolder(
            LayoutInflater.from(context).inflate(
                R.layout.trip_statistics_parameters_list_item, parent, false
            )
        )
    }

    class TripStatisticViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Both views are looked up once per holder rather than on every bind.
         */
        val label: TextView = itemView.findViewById(R.id.trip_statistic_parameter_label)
        val value: TextView = itemView.findViewById(R.id.trip_statistic_parameter_value)
    }

}
