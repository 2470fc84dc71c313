/*
 * Serves as a single click listener for rows of many unrelated list adapters. Each instance is
 * built with the adapter, the row position and a click type, all fixed at creation. onClick uses
 * the type to cast the adapter and hands the row's item to that adapter's own callback. Type 0 is
 * the alert details row, which also reads the shared AlertDetailsFragment.binding header state and
 * logs analytics. Types 1 to 10 each forward one item, and any other type treats the adapter as an
 * image grid. Callers must pair each type with its matching adapter class.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.alertdetails.adapter

import android.util.Log
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.alertdetails.AlertDetailsFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.nearbyflow.CallListAdapter
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.geofence.viewgeofence.GeofenceAdapter
import com.dalrafen.suzukiconnect_generation_2.ui_modules.profile.ui.adapter.EmergencyContactAdapter
import com.dalrafen.suzukiconnect_generation_2.ui_modules.profile.ui.adapter.GuestUserAdapter
import com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen3.schedule.adapter.ScheduleListAdapter
import com.dalrafen.suzukiconnect_generation_2.ui_modules.remotecharging.gen3.schedulecharging.adapter.ChargeScheduleAdapter
import com.dalrafen.suzukiconnect_generation_2.ui_modules.services.ServiceListAdapter
import com.dalrafen.suzukiconnect_generation_2.ui_modules.services.favouritelistscreen.FavoriteParkingAdapter
import com.dalrafen.suzukiconnect_generation_2.ui_modules.services.viewallscreen.viewallfavouriteparking.FavouriteParkingAdapter
import com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.ui.tutorial.TutorialAdapter
import com.dalrafen.suzukiconnect_generation_2.util.constants.ConnectFeature
import com.dalrafen.suzukiconnect_generation_2.util.gligerlib.adapters.ImageGridAdapter
import com.dalrafen.suzukiconnect_generation_2.util.Analytics

/**
 * Routes a row click to one of several adapters; clickType selects which adapter type `target` is
 * cast to, so a mismatched pair throws ClassCastException on click.
 */
class AdapterRowClickListener(
    private val target: RecyclerView.Adapter<*>,
    private val position: Int,
    private val clickType: Int
) : View.OnClickListener {

    /**
     * The clicked view v is never read; the adapter, position and type all come from the
     * constructor.
     */
    override fun onClick(v: View?) {
        // Any clickType not listed below falls through to the ImageGridAdapter branch.
        when (clickType) {
            // Alert details row: a header check, then analytics, then one action chosen by the
            // row's attribute name or alert type id.
            0 -> {
                val adapter = target as AlertDetailsAdapter

                // This is logged on every click, before the header check, even when no app is
                // launched.
                Log.d(
                    "MESSAGE",
                    "infotainmentAppDetailList == ${adapter.infotainmentApps?.getOrNull(0)?.androidPackageName}"
                )
                // Nothing happens on click while the fragment header's content layout is visible;
                // a null binding counts as not visible, so the click proceeds.
                if (AlertDetailsFragment.binding?.headerBinding?.contentLayout?.isVisible != true) {
                    // The "Low_Fuel" event goes out for every click that passes the header check,
                    // whichever alert type is handled below.
                    val params = hashMapOf(
                        "low_fuel_clicked" to "1"
                    )
                    // contract_id is added only when the adapter has one, so the event may carry
                    // just "low_fuel_clicked".
                    adapter.contractId?.let {
                        params["contract_id"] = it.toString()
                    }
                    Analytics.logEvent(
                        "Low_Fuel",
                        params
                    )
                    // Branch order matters: the charge attribute names are checked before the
                    // alert type ids, so a charge alert never opens an infotainment app.
                    when {
                        // alertDetails is indexed directly, so a position past its end throws
                        // IndexOutOfBoundsException before any branch runs. The three attribute
                        // names must match exactly, case included.
                        adapter.alertDetails[position]?.aTTRIBUTENAME == "CHARGEINTERRUPTED" || adapter.alertDetails[position]?.aTTRIBUTENAME == "CHARGEFULL" || adapter.alertDetails[position]?.aTTRIBUTENAME == "CHARGESTOPPED" -> {
                            // For any of these three names, charging history opens and no app
                            // launch or nearby search follows.
                            adapter.listener.openChargingHistory()
                        }
                        // Type 109 opens the package of the first infotainment app and 110 the
                        // second, so the list order from the adapter decides which app starts.
                        adapter.alertDetails[position]?.aLERTTYPEID.toString() == "109" -> {
                            // A null or empty app list passes a null package name to the listener
                            // rather than failing here.
                            adapter.listener.launchApp(
                                adapter.context,
                                adapter.infotainmentApps?.getOrNull(0)?.androidPackageName
                            )
                        }

                        // A null entry or a null type id becomes the text "null" through toString,
                        // which matches neither "109" nor "110", so the row ends up in the else
                        // branch.
                        adapter.alertDetails[position]?.aLERTTYPEID.toString() == "110" -> {
                            adapter.listener.launchApp(
                                adapter.context,
                                adapter.infotainmentApps?.getOrNull(1)?.androidPackageName
                            )
                        }

                        else -> {
                            // In this branch the header check has already passed, so a second
                            // Low_Fuel event is logged before the low fuel callback.
                            if (AlertDetailsFragment.binding?.headerBinding?.contentLayout?.isVisible != true) {
                                val params2 = hashMapOf(
                                    "low_fuel_clicked" to "1"
                                )
                                adapter.contractId?.let {
                                    params2["contract_id"] = it.toString()
                                }
                                Analytics.logEvent(
                                    "Low_Fuel",
                                    params2
                                )
                                // fetchNearByLocations runs only in this else branch, after its
                                // second Low_Fuel event.
                                adapter.listener.fetchNearByLocations()
                            }
                        }
                    }
                }
            }
            // Call list: the number string at the position goes to callSelectedListener, and with
            // no listener set the click does nothing.
            1 -> {
                val adapter = target as CallListAdapter

                // `position` is fixed when the listener is created, so the lists read in these
                // branches are expected not to shrink before the click.
                adapter.callSelectedListener?.invoke(adapter.callList[position])
            }
            2 -> {
                val adapter = target as GeofenceAdapter

                // Geofence: the entry at this position in geofence_data goes to onItemSelected,
                // which is called without a null check.
                adapter.onItemSelected.invoke(adapter.geofence.geofence_data[position])
            }

            3 -> {
                val adapter = target as EmergencyContactAdapter

                // Emergency contact: the whole contact at the position goes to the navigator.
                adapter.navigator.onEmergencyContactClicked(adapter.contacts[position])
            }

            4 -> {
                val adapter = target as GuestUserAdapter

                // Guest user: only the invitedUniqueId of the user at the position is passed, not
                // the user object.
                adapter.callback.onGuestUserClicked(
                    adapter.guestUsers[position].invitedUniqueId
                )
            }
            // Schedule list: the tapped row becomes expandedPosition. Tapping the row that is
            // already expanded writes the same value again, so it stays expanded.
            5 -> {
                val adapter = target as ScheduleListAdapter

                // Only one schedule is expanded at a time; rebinding every row collapses the one
                // expanded before.
                adapter.expandedPosition = position
                adapter.notifyDataSetChanged()
            }
            // Charge schedule: scheduleList is read with !!, so a null list throws
            // NullPointerException on click.
            6 -> {
                val adapter = target as ChargeScheduleAdapter

                // The match is case sensitive: only an exact "Y" shows the dialog; any other value
                // goes to item action 2.
                if (adapter.scheduleList!![position].is_ops_pending.equals("Y", ignoreCase = false)) {
                    adapter.showChargeDialog()
                } else {
                    // Passes the position, the action code 2 and the schedule itself; nothing
                    // happens when listener is null.
                    adapter.listener?.onItemAction(position, 2, adapter.scheduleList!![position])
                }
            }

            7 -> {
                val adapter = target as ServiceListAdapter

                // This cast throws if the heading at this position is not a ConnectFeature.
                val item = adapter.serviceHeadings[position] as ConnectFeature
                // The cast on the line above runs before the listener check, so a wrong heading
                // type throws even when no listener is set; with a null listener nothing is
                // called.
                adapter.listener?.onServiceSelected(item)
            }

            // Favorite parking: the ?. operators only guard against nulls, so a position past the
            // end of a non-null list still throws.
            8 -> {
                val adapter = target as FavoriteParkingAdapter

                // A null list or null entry at this position results in no callback at all.
                adapter.favoriteParkings?.get(position)?.let { it1 ->
                    adapter.listener.onFavoriteSelected(
                        it1
                    )
                }
            }
            9 -> {
                val adapter = target as FavouriteParkingAdapter

                // Favourite parking, the second parking adapter: the entry at the position goes to
                // clickListener, which is called without a null check.
                adapter.clickListener.onFavoriteSelected(adapter.parkings[position])
            }
            10 -> {
                val adapter = target as TutorialAdapter

                // The tutorial's video URL is reduced to an id by extractYoutubeId before it
                // reaches the listener.
                adapter.clickListener?.onVideoSelected(adapter.extractYoutubeId(adapter.tutorials[position].videoUrl))
            }

            else -> {
                // Reached by any type outside 0 to 10, for example 11 or -1. Only the position is
                // passed, not an item.
                val adapter = target as ImageGridAdapter

                adapter.clickListener.onImageClick(position)
            }
        }
    }

}
