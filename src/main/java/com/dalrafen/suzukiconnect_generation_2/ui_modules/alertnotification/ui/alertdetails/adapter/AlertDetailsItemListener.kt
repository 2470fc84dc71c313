/*
 * Routes a click on a RecyclerView row to handling owned by one of several adapters, picked by the
 * from code fixed at construction. Each branch casts the stored adapter and item to the types it
 * expects, so from must match what was passed in or the cast throws ClassCastException. Values 0
 * through 4 have their own branches, and any other value goes to the trip-history branch. The
 * listener keeps no state of its own; selections, lists and callbacks live in the adapters.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.alertdetails.adapter

import android.view.View
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.data.alertnotification.alert.AlertCategoryDetailsResponse
import com.dalrafen.suzukiconnect_generation_2.data.settings.SettingVehicleData
import com.dalrafen.suzukiconnect_generation_2.ui_modules.infotainment.ui.InfotainmentAppAdapter
import com.dalrafen.suzukiconnect_generation_2.ui_modules.profile.ui.adapter.GuestInviteAdapter
import com.dalrafen.suzukiconnect_generation_2.ui_modules.remotecharging.gen3.schedulecharging.adapter.ChargeScheduleAdapter
import com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.ui.alert.VehicleListAdapter
import com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.tripshistory.TripHistoryListAdapter

// Shared item click listener; [from] selects which adapter's click handling runs
class AlertDetailsItemListener(
    val adapter: RecyclerView.Adapter<*>,
    val pos: Int,
    val item: Any,
    val from: Int
) : View.OnClickListener {

    /**
     * Takes item before pos and delegates to the primary constructor, so both argument orders
     * build the same listener.
     */
    constructor(adapter: RecyclerView.Adapter<*>, item: Any, pos: Int, from: Int) : this(adapter, pos, item, from)

    override fun onClick(v: View) {
        when (from) {
            0 -> {
                // The Int in the view's tag, not pos, picks the alert that is added to or removed
                // from the selection.
                val ix = v.tag as Int
                val selectorAdapter = adapter as AlertTypeFilterAdapter
                val vh = item as RecyclerView.ViewHolder

                val list = selectorAdapter.filteredAlerts
                // This local shadows the item property, which in this branch holds the view
                // holder.
                val item = list[ix] as AlertCategoryDetailsResponse.Result.ALERTTYPELIST
                // Alerts whose alertSetting is 999 ignore clicks, with no style change, no
                // selection change and no callback.
                if (item.alertSetting == 999) return

                vh as AlertTypeFilterAdapter.AlertItemViewHolder
                // The layout's current selected state decides the toggle direction, and
                // applyItemStyle gets the opposite flag so the next click flips it back.
                val isSel = vh.binding.layout.isSelected
                val selSet = selectorAdapter.selectedAlerts
                if (isSel) {
                    selectorAdapter.applyItemStyle(
                        list[pos].aLERTDESC, vh,
                        false, R.drawable.unselected_optional_alert_item,
                        R.color.white, R.color.white
                    )
                    // The contains checks here and below make removing an absent alert, or adding
                    // one already present, do nothing.
                    if (selSet.contains(list[ix])) selSet.remove(list[ix])
                } else {
                    selectorAdapter.applyItemStyle(
                        list[pos].aLERTDESC, vh,
                        true, R.drawable.selected_optional_alert_item,
                        R.color.enabled_start_btn_color,
                        R.color.enabled_start_btn_color
                    )
                    if (!selSet.contains(list[ix])) selSet.add(list[ix])
                }
                // The callback gets the selection count after every toggle and is skipped when null.
                selectorAdapter.onSelectionChanged?.onSelectionChanged(selSet.size, list.size, item.aLERTDESC.orEmpty())
            }
            1 -> {
                val listener = adapter as InfotainmentAppAdapter
                val listOfItem = item as RecyclerView.ViewHolder
                val listener2 = listOfItem as InfotainmentAppAdapter.AppViewHolder
                // If items is null or has no entry at pos, loadAppPreview receives an empty
                // package name.
                listener.navigator.loadAppPreview(listener2.binding, listener.items?.get(pos)?.androidPackageName.orEmpty())
            }
            2 -> {
                val listener = adapter as GuestInviteAdapter
                // In this branch item carries a String that is passed on unchanged, and the other
                // three arguments come from vehicles[pos].
                val listOfItem = item as String
                val invitedUniqueId = listener.vehicles[pos].invitedUniqueId
                val contractId = listener.vehicles[pos].contractId
                val vinGen = listener.vehicles[pos].VinGen
                listener.navigator.onSecondaryVehicleClick(invitedUniqueId, contractId, listOfItem,vinGen)
            }
            3 -> {
                val adapterSchedule = (adapter as ChargeScheduleAdapter)
                val listener = (item as ChargeScheduleAdapter .ScheduleViewHolder)
                // With colorId 0, only a toast is shown, with no dialog and no listener call.
                if (adapterSchedule.colorId==0) {
                    Toast.makeText(
                        adapterSchedule.activity,
                        adapterSchedule.activity.resources?.getString(R.string.option_not_available), Toast.LENGTH_LONG
                    )?.show()
                }else{
                    // The match is case-sensitive, so only an exact "Y" opens the charge dialog
                    // and anything else, such as "y", goes to onItemAction with action 1.
                    if (adapterSchedule.scheduleList!![pos].is_ops_pending.equals("Y", ignoreCase = false))
                    {
                        adapterSchedule.showChargeDialog()
                    } else
                    {
                        adapterSchedule.listener?.onItemAction(pos,1,adapterSchedule.scheduleList!![pos])
                    }
                }

                // Runs after either branch, so the edit icon's content description is set on every
                // click, including when only the toast was shown.
                listener.editIcon.contentDescription = String.format("#%06X", 0xFFFFFF and 0x06002A)
            }
            4->{
                val listener = adapter as VehicleListAdapter
                val item_chosen = item as SettingVehicleData.VehicleDetails
                listener.vehicleClickListener.onVehicleClick(item_chosen,pos)
            }



            else -> {
                // Any from value outside 0 to 4, negatives included, lands here and needs a
                // TripHistoryListAdapter with a TripItemViewHolder item.
                val listener = adapter as TripHistoryListAdapter
                val listOfItem = item as TripHistoryListAdapter.TripItemViewHolder
                listener.toggleTripChecked(listOfItem, pos)
            }
        }
    }
}
