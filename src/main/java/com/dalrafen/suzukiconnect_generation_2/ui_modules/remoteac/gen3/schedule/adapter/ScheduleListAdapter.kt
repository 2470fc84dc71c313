/*
 * Binds a list of climate-control schedules to RecyclerView rows, one row per scheduleDetails
 * entry in scheduleList, showing start time, duration, a date or weekdays, temperature and icons
 * for the enabled features. onCreateViewHolder inflates a row, and ScheduleViewHolder looks up its
 * views once. onBindViewHolder then fills those views and calls updateCardState, which picks
 * backgrounds and the switch state from whether the row is active and whether its position equals
 * expandedPosition. Clicks on a row's controls go to listener objects built from this adapter, the
 * position and a fixed code number. showConfirmDialog opens at most one two-button dialog at a
 * time and keeps it in the dialog field.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen3.schedule.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.data.remoteac.gen3.schedule.response.scheduleListing.scheduleDetails
import com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.alertdetails.adapter.AdapterClickListener
import com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.alertdetails.adapter.AdapterRowClickListener
import com.dalrafen.suzukiconnect_generation_2.ui_modules.inviteguestuser.ui.adapter.ItemClickListener
import com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen2andGen2Pt3.gasoline.ui.schedule.adapter.ScheduleActionClickListener
import com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen2andGen2Pt3.gasoline.ui.schedule.adapter.ScheduleSwitchClickListener
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.DialogUtils

/**
 * The FragmentActivity is kept only as an Activity, which supplies resources, theme-aware colours
 * and drawables, the inflater and the host for dialogs.
 */
class ScheduleListAdapter(
    fragmentActivity: FragmentActivity,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val activity: Activity = fragmentActivity

    /**
     * Backing list read on every bind. It may be reassigned, but getItemCount dereferences it with
     * !!, so assigning null makes the next count query throw a NullPointerException.
     */
    var scheduleList: ArrayList<scheduleDetails>? = ArrayList()

    /**
     * Position of the single expanded row. -1 matches no adapter position, since positions start
     * at 0, so while it holds -1 every row binds collapsed.
     */
    var expandedPosition = -1
    /**
     * Holds the dialog opened by showConfirmDialog. While this is non-null, showConfirmDialog
     * opens nothing new.
     */
    var dialog: Dialog? = null
    var listener: ScheduleActionListener? = null

    /**
     * The order of the state sets matters: a ColorStateList uses the first set that matches, and
     * the empty set matches every state. A checked view therefore gets the indicator colour, and
     * any other view gets white.
     */
    private val swLins =
        ColorStateList(
            arrayOf(
                intArrayOf(android.R.attr.state_checked),
                intArrayOf(),
            ),
            intArrayOf(
                activity.resources.getColor(R.color.dashboard_ac_indicator_on, activity.theme),
                Color.WHITE,
            ),
        )

    /**
     * Callback type for the listener field, carrying a row position together with that row's
     * scheduleDetails.
     */
    fun interface ScheduleActionListener {
        fun onScheduleAction(position: Int, details: scheduleDetails)
    }

    override fun getItemCount(): Int = scheduleList!!.size

    /**
     * Returning NO_ID for every row means rows carry no stable ids.
     */
    override fun getItemId(position: Int): Long = RecyclerView.NO_ID

    // Every position gets its own view type
    override fun getItemViewType(position: Int): Int = position

    /**
     * Looks up every view of one row once, when the row is inflated, so later binds can set them
     * without searching the tree again.
     */
    inner class ScheduleViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val startTimeText: TextView = itemView.findViewById(R.id.starTime)
        val durationText: TextView = itemView.findViewById(R.id.duration)
        val timeStartText: TextView = itemView.findViewById(R.id.timeStart)
        val scheduleStartDateLayout: ConstraintLayout = itemView.findViewById(R.id.scheduleStartDate)
        val mondayButton: TextView = itemView.findViewById(R.id.btnMonday)
        val tuesdayButton: TextView = itemView.findViewById(R.id.btnTuesday)
        val wednesdayButton: TextView = itemView.findViewById(R.id.btnWednesday)
        val thursdayButton: TextView = itemView.findViewById(R.id.btnThursday)
        val fridayButton: TextView = itemView.findViewById(R.id.btnFriday)
        val saturdayButton: TextView = itemView.findViewById(R.id.btnSaturday)
        val sundayButton: TextView = itemView.findViewById(R.id.btnSunday)
        val space: TextView = itemView.findViewById(R.id.space)
        val daysLayout: ConstraintLayout = itemView.findViewById(R.id.clDays)
        val oneTimeLayout: ConstraintLayout = itemView.findViewById(R.id.clOneTime)
        val acTemperatureText: TextView = itemView.findViewById(R.id.acTemparature)
        val acIcon: ImageView = itemView.findViewById(R.id.imAc)
        val defrosterIcon: ImageView = itemView.findViewById(R.id.imDefroster)
        val seatVentilationIcon: ImageView = itemView.findViewById(R.id.imSeatVentilation)
        val airDefogIcon: ImageView = itemView.findViewById(R.id.imAirDefog)
        val acStartDateText: TextView = itemView.findViewById(R.id.acOneTimeStartDate)
        val acSpaceText: TextView = itemView.findViewById(R.id.acSpace)


        val expandIcon: ImageView = itemView.findViewById(R.id.im_expand)
        val collapseIcon: ImageView = itemView.findViewById(R.id.im_collapse)
        val editImage: ImageView = itemView.findViewById(R.id.imageEdit)
        val deleteImage: ImageView = itemView.findViewById(R.id.imageDelete)
        val expandLayout: RelativeLayout = itemView.findViewById(R.id.rl_expand)
        val collapseLayout: RelativeLayout = itemView.findViewById(R.id.rl_collapse)
        val scheduleSwitch: SwitchCompat = itemView.findViewById(R.id.switchOnListScheduleList)
        val scheduleSwitchLayout: RelativeLayout = itemView.findViewById(R.id.rlSwitchOnListScheduleList)
        val parentCard: ConstraintLayout = itemView.findViewById(R.id.schedule_parent)
        val childCard: ConstraintLayout = itemView.findViewById(R.id.schedule_child)
        val itemLayout: ConstraintLayout = itemView.findViewById(R.id.cl_charge_schedule_item)
        val editDeleteLayout: ConstraintLayout = itemView.findViewById(R.id.editDelete)
    }

    /**
     * Fills one row from scheduleList at the given position. It first sets the expanded or
     * collapsed state, then rebuilds the click handlers, then writes the texts, the feature icons
     * and the weekday highlights.
     */
    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ScheduleViewHolder) {
            // Only one row can match expandedPosition. That row shows its child card and collapse
            // control, while every other row shows the expand control. Both branches then let
            // updateCardState choose backgrounds for the same state.
            val isExpanded = position == expandedPosition
            val childCard = holder.childCard
            val expandLayout = holder.expandLayout
            val collapseLayout = holder.collapseLayout

            if (isExpanded) {
                childCard.visibility = View.VISIBLE
                expandLayout.visibility = View.GONE
                collapseLayout.visibility = View.VISIBLE
                updateCardState(holder, scheduleList, position, isExpanded)
            } else {
                childCard.visibility = View.GONE
                expandLayout.visibility = View.VISIBLE
                collapseLayout.visibility = View.GONE
                updateCardState(holder, scheduleList, position, isExpanded)
            }
            // The collapse handler gets only this adapter and the constant 0, with no row
            // position. Every handler here is rebuilt on each bind, so the ones that take a
            // position always carry the position of the current bind.
            collapseLayout.setOnClickListener(
                ScheduleItemClickListener(this@ScheduleListAdapter, 0),
            )
            // The expand, edit and delete handlers each get this adapter, the bound position and a
            // fixed code number: 5, 4 and 7.
            expandLayout.setOnClickListener(
                AdapterRowClickListener(
                    this@ScheduleListAdapter,
                    position,
                    5,
                ),
            )
            val itemClickListener =
                ItemClickListener(this@ScheduleListAdapter, position, 4)


            val deleteClick = AdapterClickListener(this@ScheduleListAdapter, position, 7)
            // Unlike the other handlers, the switch handler also receives the holder itself, along
            // with the position and the code 1.
            val switchClick =
                ScheduleActionClickListener(holder, position, 1, this@ScheduleListAdapter)


            holder.editImage.setOnClickListener(itemClickListener)
            holder.deleteImage.setOnClickListener(deleteClick)
            // The click is attached to the layout around the switch, not to the SwitchCompat
            // itself.
            holder.scheduleSwitchLayout.setOnClickListener(switchClick)

            holder.durationText.text = scheduleList?.get(position)?.duration


            val scheduleCalenderDate = scheduleList?.get(position)?.scheduleDate

            // A null or empty scheduleDate is skipped, and a date that fails to parse shows an
            // empty string, like the time parsing below.
            if (!scheduleCalenderDate.isNullOrEmpty()) {

                // The 'Z' is a quoted literal, so no zone offset is read. Both formats use the
                // device's default zone, so the calendar day written in the string is the day
                // shown, as day/month/two-digit year.
                val inputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'")
                val outputFormat = SimpleDateFormat("dd/MM/yy")
                val dateString = scheduleList?.get(position)?.scheduleDate


                try {
                    val date = inputFormat.parse(dateString)
                    val formattedDate = outputFormat.format(date)

                    holder.acStartDateText.text = formattedDate
                } catch (e: ParseException) {
                    holder.acStartDateText.text = ""
                }
            }


            // The 24-hour time is redrawn on a 12-hour clock without a marker. For example,
            // 14:30:00 becomes 02:30 and 00:15:00 becomes 12:15.
            val timeStartStr = scheduleList?.get(position)?.scheduleTime
            var outputDate: String? = null
            if (timeStartStr != null) {
                val inputFormatTime = SimpleDateFormat("HH:mm:ss", Locale.ENGLISH)
                val outputFormatTime = SimpleDateFormat("hh:mm", Locale.UK)

                try {
                    val date = inputFormatTime.parse(timeStartStr)
                    outputDate = outputFormatTime.format(date!!)
                } catch (e: ParseException) {
                    outputDate = ""
                }
            }

            // When scheduleTime is null, outputDate stays null and the TextView shows no text.
            holder.startTimeText.text = outputDate

            // The same scheduleTime is parsed a second time for the am/pm marker alone. For
            // example, 14:30:00 gives the afternoon marker, which is upper-cased so the label
            // reads PM whatever case the locale data uses.
            val timeStr = scheduleList?.get(position)?.scheduleTime
            var timeAMPM: String? = null
            if (timeStr != null) {
                val inputFormatAMPM = SimpleDateFormat("HH:mm:ss", Locale.ENGLISH)
                val outputFormatAMPM = SimpleDateFormat("aa", Locale.UK)

                try {
                    val date = inputFormatAMPM.parse(timeStr)
                    timeAMPM = outputFormatAMPM.format(date!!)
                } catch (e: ParseException) {
                    timeAMPM = ""
                }
            }
            holder.timeStartText.text = timeAMPM?.uppercase(Locale.ROOT)

            // The temperature string is shown as given with a Celsius suffix, so 22 is shown as
            // 22°C.
            var acTemparatureString = scheduleList?.get(position)?.temperature
            holder.acTemperatureText.text = "$acTemparatureString" + "°C"

            // Each feature flag is compared with the string "1". Any other value, including a null
            // field or a null options_selected, hides the icon.
            if (scheduleList?.get(position)?.acOn_st == "1") {
                holder.acIcon.visibility = View.VISIBLE
            } else {
                holder.acIcon.visibility = View.GONE
            }

            if (scheduleList?.get(position)?.defrosterOn_st == "1") {
                holder.defrosterIcon.visibility = View.VISIBLE
            } else {
                holder.defrosterIcon.visibility = View.GONE
            }

            // One icon stands for both front seats. It shows when either the passenger flag or the
            // driver flag is "1".
            if (scheduleList?.get(position)?.options_selected?.frontPassengerSeatVentilation == "1") {
                holder.seatVentilationIcon.visibility = View.VISIBLE
            } else if (scheduleList?.get(position)?.options_selected?.frontDriverSeatVentilation == "1") {
                holder.seatVentilationIcon.visibility = View.VISIBLE
            } else {
                holder.seatVentilationIcon.visibility = View.GONE
            }

            if (scheduleList?.get(position)?.options_selected?.defoggerOn_st == "1") {
                holder.airDefogIcon.visibility = View.VISIBLE
            } else {
                holder.airDefogIcon.visibility = View.GONE
            }

            // acSpaceText is hidden only when all five flags equal "0". A null flag or a null
            // options_selected fails this test and leaves the view's visibility as it was.
            if (scheduleList?.get(position)?.options_selected?.frontDriverSeatVentilation == "0" && scheduleList?.get(position)?.options_selected?.frontPassengerSeatVentilation == "0" &&
                scheduleList?.get(position)?.options_selected?.defoggerOn_st == "0" && scheduleList?.get(position)?.acOn_st == "0" && scheduleList?.get(position)?.defrosterOn_st == "0"
            ) {
                holder.acSpaceText.visibility = View.GONE
            }


            // selectedDays is a comma-separated list of day numbers. For example, "1,3,5" splits
            // to 1, 3 and 5, and "1,3," also gives 1 and 3, because dropLastWhile removes the
            // trailing empty piece. A null or empty string yields no array, so no day is styled.
            val selectedDays = scheduleList?.get(position)?.selectedDays
            val separatedDays: Array<String>? =
                if (selectedDays != "" && selectedDays != null) {
                    selectedDays.split(",".toRegex()).dropLastWhile { it.isEmpty() }
                        .toTypedArray()
                } else {
                    null
                }
            // Only the listed days are styled here. Tokens outside "1" to "7", such as " 3" with a
            // leading space, match no branch and are skipped, and buttons for days that are not
            // listed are not touched.
            if (separatedDays != null) {
                for (s in separatedDays) when (s) {
                    "1" -> {
                        // Numbers run from 1 for Monday to 7 for Sunday. Every selected day gets
                        // the same selected background and text colour.
                        holder.mondayButton.background =
                            activity.resources.getDrawable(
                                R.drawable.days_btn_selected_bg_schedule_list,
                                activity.theme,
                            )
                        holder.mondayButton.setTextColor(
                            activity.resources.getColor(
                                R.color.days_selected_border,
                                activity.theme,
                            ),
                        )

                    }

                    "2" -> {
                        holder.tuesdayButton.background =
                            activity.resources.getDrawable(
                                R.drawable.days_btn_selected_bg_schedule_list,
                                activity.theme,
                            )
                        holder.tuesdayButton.setTextColor(
                            activity.resources.getColor(
                                R.color.days_selected_border,
                                activity.theme,
                            ),
                        )

                    }

                    "3" -> {
                        holder.wednesdayButton.background =
                            activity.resources.getDrawable(
                                R.drawable.days_btn_selected_bg_schedule_list,
                                activity.theme,
                            )
                        holder.wednesdayButton.setTextColor(
                            activity.resources.getColor(
                                R.color.days_selected_border,
                                activity.theme,
                            ),
                        )

                    }

                    "4" -> {
                        holder.thursdayButton.background =
                            activity.resources.getDrawable(
                                R.drawable.days_btn_selected_bg_schedule_list,
                                activity.theme,
                            )
                        holder.thursdayButton.setTextColor(
                            activity.resources.getColor(
                                R.color.days_selected_border,
                                activity.theme,
                            ),
                        )
                    }

                    "5" -> {
                        holder.fridayButton.background =
                            activity.resources.getDrawable(
                                R.drawable.days_btn_selected_bg_schedule_list,
                                activity.theme,
                            )
                        holder.fridayButton.setTextColor(
                            activity.resources.getColor(
                                R.color.days_selected_border,
                                activity.theme,
                            ),
                        )
                    }


                    "6" -> {
                        holder.saturdayButton.background =
                            activity.resources.getDrawable(
                                R.drawable.days_btn_selected_bg_schedule_list,
                                activity.theme,
                            )
                        holder.saturdayButton.setTextColor(
                            activity.resources.getColor(
                                R.color.days_selected_border,
                                activity.theme,
                            ),
                        )
                    }
                    "7" -> {
                        holder.sundayButton.background =
                            activity.resources.getDrawable(
                                R.drawable.days_btn_selected_bg_schedule_list,
                                activity.theme,
                            )
                        holder.sundayButton.setTextColor(
                            activity.resources.getColor(
                                R.color.days_selected_border,
                                activity.theme,
                            ),
                        )
                    }
                }
            }
        }
    }


    /**
     * Every view type inflates the same layout. Passing parent lets the root's layout params be
     * resolved, and attachToRoot is false because RecyclerView adds the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(activity)
            .inflate(R.layout.climate_control_schedule_itemlist, parent, false)
        return ScheduleViewHolder(view)
    }

    /**
     * Sets the row's layout and look from two string flags on the item and from isExpanded. The
     * scheduleList parameter shadows the field of the same name, so the list passed in is the one
     * read.
     */
    fun updateCardState(
        holder: ScheduleViewHolder,
        scheduleList: ArrayList<scheduleDetails>?,
        position: Int,
        isExpanded: Boolean,
    ) {
        // A repeating schedule ("Y") shows the weekday row. Any other value, including null, shows
        // the one-time date row instead.
        val isReadForRepeat = scheduleList?.get(position)?.isRepeatSelected
        if (isReadForRepeat == "Y") {
            holder.daysLayout.visibility = View.VISIBLE
            holder.oneTimeLayout.visibility = View.GONE
        } else {
            holder.daysLayout.visibility = View.GONE
            holder.oneTimeLayout.visibility = View.VISIBLE
        }

        val isActive = scheduleList?.get(position)?.isActive
        val switchOnListScheduleList = holder.scheduleSwitch
        val itemLayout = holder.itemLayout
        // An active row that is collapsed gets the list background at alpha 40 of 255, which is
        // about 16% opacity, and a checked switch.
        if (isActive == "Y" && !isExpanded) {
            itemLayout.background =
                activity.resources.getDrawable(R.drawable.schedule_list_background, activity.theme)
            itemLayout.background.alpha = 40
            switchOnListScheduleList.isChecked = true
        }
        // An active row that is expanded gets the active card drawable. Its parent and child cards
        // get their own backgrounds at the same alpha 40, and the edit/delete controls become
        // visible.
        if (isActive == "Y" && isExpanded) {
            itemLayout.background =
                activity.resources.getDrawable(
                    R.drawable.drawable_schedule_card_active,
                    activity.theme,
                )
            holder.parentCard.background =
                activity.resources.getDrawable(
                    R.drawable.schedule_list_background_parent,
                    activity.theme,
                )
            holder.childCard.background =
                activity.resources.getDrawable(
                    R.drawable.schedule_list_background_child,
                    activity.theme,
                )
            holder.parentCard.background.alpha = 40
            holder.childCard.background.alpha = 40
            holder.editDeleteLayout.visibility = View.VISIBLE

            switchOnListScheduleList.isChecked = true
        } else if (isActive == "N") {
            itemLayout.background =
                activity.resources.getDrawable(
                    R.drawable.drawable_schedule_card_deactive,
                    activity.theme,
                )
            switchOnListScheduleList.isChecked = false
        }
    }

    /**
     * Asks the user to confirm a change to a schedule's active state. The switch, its target
     * isActive value and the position are passed into ScheduleSwitchClickListener along with the
     * code 1.
     */
    fun showConfirmDialog(
        descriptionString: String,
        cancelString: String,
        deleteString: String,
        switchOnListScheduleList: SwitchCompat,
        isActive: Boolean,
        position: Int,
    ) {
        // A dialog is built only when none is held and the activity is not finishing. Once one is
        // stored, later calls return without showing anything until the field is set back to null.
        if (dialog == null) {
            if (!activity.isFinishing) {
                dialog = activity.let {
                    // The caller's three strings share a type with the cancel label, so their
                    // order here is what places each one in the dialog. Swapping any two would
                    // still compile.
                    DialogUtils.showTwoButtonDialog(
                        it,
                        deleteString,
                        descriptionString,
                        cancelString,
                        ScheduleSwitchClickListener(
                            this@ScheduleListAdapter,
                            isActive,
                            switchOnListScheduleList,
                            position,
                            1,
                        ),
                        activity.resources.getString(R.string.cancel),
                        ScheduleItemClickListener(this@ScheduleListAdapter, 1),
                    )
                }
                // The dialog is shown right after it is built and stays in the field, which is
                // what blocks the next call.
                dialog!!.show()
            }
        }
    }
}
