/*
 * Lists vehicle health categories; each row shows the category's name, a green check or a red
 * cross, and a nested list of its items. Rows arrive through ListAdapter submissions, and DiffUtil
 * matches them by category name. Only unhealthy rows get a click handler on their top container,
 * and the openState of each row decides whether its bottom container is shown.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.vehiclehealth.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.data.vehiclehealth.VehicleHealthStatusResponse
import com.dalrafen.suzukiconnect_generation_2.databinding.ModuleHolder
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.ClickDispatcher

class VehicleHealthAdapter(
    private val context: Context,
    private val vehicleNumber: String
) : ListAdapter<VehicleHealthAdapter.VehicleHealthAdapterData, RecyclerView.ViewHolder>(HealthDiffCallback()) {
    private val beansListMain = ArrayList<VehicleHealthStatusResponse.Result.Data.VEHICLEHEALTHSTATUS.HealthData>()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding =
            ModuleHolder.inflate(inflater, parent, false)
        return HealthViewHolder(binding)
    }
    /**
     * The topContainer listener is set only on unhealthy rows, so only those can expand. A
     * recycled view that later shows a healthy row has its old listener cleared.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val data = getItem(position) // Fetch current item using ListAdapter
        val binding = (holder as HealthViewHolder).binding
        val healthData = data.healthData
        binding.titleText.text = healthData?.categoryName
        // A null healthData or a null isHealthy counts as unhealthy, so such a row gets the red
        // cross and the click handler.
        val isHealthy = healthData?.isHealthy == true
        if (isHealthy) {
            binding.rightImage.setImageDrawable(context.getDrawable(R.drawable.ic_green_check))
            binding.topContainer.setOnClickListener(null)
            binding.bottomContainer.visibility = View.GONE
            binding.leftImage.visibility = View.GONE
        } else {
            binding.rightImage.setImageDrawable(context.getDrawable(R.drawable.ic_red_cross))
            binding.leftImage.visibility = View.VISIBLE
            binding.topContainer.setOnClickListener(
                ClickDispatcher(22, data, holder)
            )
        }
        // Each bind builds a fresh nested adapter, so a recycled row never keeps another
        // category's items; a null itemList leaves the nested list empty.
        val adapter = HealthItemAdapter(context, vehicleNumber)
        binding.recyclerView.adapter = adapter
        adapter.submitList(healthData?.itemList)
        // This overrides the hiding done for healthy rows, so openState alone decides visibility;
        // a healthy row whose openState is true still shows its items.
        binding.bottomContainer.visibility =
            if (data.openState) View.VISIBLE else View.GONE
    }
    inner class HealthViewHolder(val binding: ModuleHolder) :
        RecyclerView.ViewHolder(binding.root)

    // DiffUtil callback for list updates
    class HealthDiffCallback : DiffUtil.ItemCallback<VehicleHealthAdapterData>() {
        override fun areItemsTheSame(
            oldItem: VehicleHealthAdapterData,
            newItem: VehicleHealthAdapterData
        ): Boolean {
            return oldItem.healthData?.categoryName == newItem.healthData?.categoryName
        }
        override fun areContentsTheSame(
            oldItem: VehicleHealthAdapterData,
            newItem: VehicleHealthAdapterData
        ): Boolean {
            // Only health status is compared, so two snapshots with the same category and the same
            // isHealthy are not rebound, even when their items or openState differ.
            return oldItem.healthData?.isHealthy == newItem.healthData?.isHealthy
        }
    }
    /**
     * openState is mutable and held in the item itself, so it lasts only as long as that instance
     * stays in the submitted list.
     */
    data class VehicleHealthAdapterData(
        val healthData: VehicleHealthStatusResponse.Result.Data.VEHICLEHEALTHSTATUS.HealthData?,
        var openState: Boolean = false
    )
}
