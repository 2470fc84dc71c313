/*
 * Renders a list of charge schedules in a RecyclerView, one inflated card per schedule, showing
 * 12-hour start and end times with AM/PM labels, the selected weekdays and an on/off switch.
 * onBindViewHolder reads the scheduleDetails at each position and calls updateCardState to pick
 * the card look from the isActive and isOngoing flags. It also wires each clickable view to a
 * listener object that carries this adapter, the position and an integer action code.
 * expandedPosition, scheduleList and colorId are shared state read on every bind, so callers
 * change them and then notify the adapter for the cards to redraw. The dialog field is shared by
 * showChargeDialog and showConfirmDialog, so while it holds a dialog neither method opens another.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.remotecharging.gen3.schedulecharging.adapter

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
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.data.charging.gen3.schedule.response.scheduleListing.scheduleDetails
import com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.alertdetails.adapter.AdapterRowClickListener
import com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.alertdetails.adapter.AlertDetailsItemListener
import com.dalrafen.suzukiconnect_generation_2.ui_modules.appupdate.ActionClickListener
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.ClickDispatcher
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.TaggedClickListener
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.SwitchClickListener
import com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen2andGen2Pt3.gasoline.ui.schedule.adapter.ScheduleActionClickListener
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.DialogUtils

/**
 * The activity supplies the context for inflating layouts, the theme used to resolve colors and
 * drawables, and the host for dialogs; it is held for the adapter's lifetime.
 */
class ChargeScheduleAdapter(val activity: FragmentActivity) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Callback holder for item actions; it is public and nullable, and no method in this class
     * invokes it directly.
     */
    var listener: ScheduleActionListener? = null
    /**
     * Backing data for every bind; getItemCount dereferences it with !!, so setting it to null
     * throws a NullPointerException as soon as the RecyclerView asks for the count.
     */
    var scheduleList: ArrayList<scheduleDetails>? = ArrayList()
    /**
     * Only the value 0 has an effect in onBindViewHolder, where it dims the edit icon; null or any
     * other value leaves the icon as it is.
     */
    var colorId: Int? = null
    /**
     * Single dialog slot shared by showChargeDialog and showConfirmDialog, which both create a
     * dialog only while this is null; it is a public var, so a caller must clear it before either
     * method can show a new dialog.
     */
    var dialog: Dialog? = null

    /**
     * Position of the one expanded card; -1 matches no position because adapter positions start at
     * 0, so all cards bind collapsed. Changing it has no visual effect until the affected items
     * are rebound.
     */
    var expandedPosition = -1
    /**
     * Thumb tint applied to the switch when a schedule's operation is pending, built once in init
     * from the activity theme.
     */
    val switchTintList: ColorStateList

    /**
     * ColorStateList picks the first state set that matches, so the checked entry must come before
     * the empty array, which matches every state; a checked switch gets dashboard_ac_indicator_on
     * and any other state gets white.
     */
    init {
        switchTintList = ColorStateList(
            arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf()),
            intArrayOf(
                activity.resources.getColor(
                    R.color.dashboard_ac_indicator_on,
                    activity.theme
                ),
                Color.WHITE
            )
        )
    }

    /**
     * Contract for reporting an action on a row: the row position, an integer action code and that
     * row's scheduleDetails, which may be null.
     */
    interface ScheduleActionListener {
        fun onItemAction(position: Int, action: Int, scheduleDetails: scheduleDetails?)
    }

    /**
     * Holds every view of one charge_schedule_item card, looked up once by id when the holder is
     * created, so binding does no further findViewById calls.
     */
    inner class ScheduleViewHolder(view: View) :
        RecyclerView.ViewHolder(view) {
        val expandIcon: ImageView = view.findViewById(R.id.im_expand)
        private val collapseIcon: ImageView = view.findViewById(R.id.im_collapse)
        val editIcon: ImageView = view.findViewById(R.id.imageEdit)
        val deleteIcon: ImageView = view.findViewById(R.id.imageDelete)
        val expandLayout: RelativeLayout = view.findViewById(R.id.rl_expand)
        val collapseLayout: RelativeLayout = view.findViewById(R.id.rl_collapse)
        val switchOnList: SwitchCompat = view.findViewById(R.id.switchOnListScheduleList)
        val switchLayout: RelativeLayout = view.findViewById(R.id.rlSwitchOnListScheduleList)
        val parentCard: ConstraintLayout = view.findViewById(R.id.schedule_parent)
        val childCard: ConstraintLayout = view.findViewById(R.id.schedule_child)
        val itemLayout: ConstraintLayout = view.findViewById(R.id.cl_charge_schedule_item)
        private val activeStatusLayout: ConstraintLayout = view.findViewById(R.id.cl_active_status)
        val editDeleteLayout: ConstraintLayout = view.findViewById(R.id.editDelete)
        val startTimeView: TextView = view.findViewById(R.id.starTime)
        val endTimeView: TextView = view.findViewById(R.id.endTime)
        val endTimeLabel: TextView = view.findViewById(R.id.timeEnd)
        val startTimeLabel: TextView = view.findViewById(R.id.timeStart)
        val dayMondayView: TextView = view.findViewById(R.id.btnMonday)
        val dayTuesdayView: TextView = view.findViewById(R.id.btnTuesday)
        val dayWednesdayView: TextView = view.findViewById(R.id.btnWednesday)
        val dayThursdayView: TextView = view.findViewById(R.id.btnThursday)
        val dayFridayView: TextView = view.findViewById(R.id.btnFriday)
        val daySaturdayView: TextView = view.findViewById(R.id.btnSaturday)
        val daySundayView: TextView = view.findViewById(R.id.btnSunday)
        val spaceView: TextView = view.findViewById(R.id.space)
        val fullChargeView: TextView = view.findViewById(R.id.fullCharge)
    }

    /**
     * Returning the position makes each row its own view type, so RecyclerView only reuses a
     * holder for the same position it was created for; a list of 20 schedules yields 20 distinct
     * types.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    /**
     * NO_ID is returned for every row, so the adapter supplies no stable ids and RecyclerView
     * tracks rows by position only.
     */
    override fun getItemId(position: Int): Long {
        return RecyclerView.NO_ID
    }

    /**
     * The count comes straight from scheduleList with !!: an empty list shows no cards, while a
     * null list throws.
     */
    override fun getItemCount(): Int {
        return scheduleList!!.size
    }

    /**
     * viewType is ignored, so every row, whatever its position-based type, inflates the same
     * charge_schedule_item layout; attachToRoot is false because RecyclerView adds the view
     * itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(activity)
            .inflate(R.layout.charge_schedule_item, parent, false)
        return ScheduleViewHolder(view)

    }


    /**
     * Binds one schedule card from scheduleList at pos: the expanded or collapsed state, the click
     * listeners, the time texts and the weekday chips. A holder that is not a ScheduleViewHolder
     * is left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, pos: Int) {

        when (holder) {
            is ScheduleViewHolder -> {
                // At most one card is expanded: the one whose position equals expandedPosition.
                val isExpanded = pos == expandedPosition
                if (colorId != null) {
                    // Only a colorId of exactly 0 dims the edit icon, to 30 percent opacity.
                    if (colorId == 0) {
                        holder.editIcon.alpha = 0.30f
                        val color1 = 0x060028
                        // Masking with 0xFFFFFF keeps the low 24 bits, and %06X writes them as six
                        // upper-case hex digits after '#'; the resulting string becomes the icon's
                        // content description.
                        var s = String.format("#%06X", 0xFFFFFF and color1)
                        holder.editIcon.contentDescription = s
                    }
                }

                // updateCardState sets the backgrounds and the switch state first; then the child
                // card, the collapse row and the expand icon are shown or hidden to match
                // isExpanded.
                if (isExpanded) {

                    updateCardState(holder, scheduleList, pos, true)
                    holder.childCard.visibility = View.VISIBLE
                    holder.collapseLayout.visibility = View.VISIBLE
                    holder.expandIcon.visibility = View.GONE

                } else {
                    updateCardState(holder, scheduleList, pos, false)
                    holder.childCard.visibility = View.GONE
                    holder.expandIcon.visibility = View.VISIBLE
                    holder.collapseLayout.visibility = View.GONE
                }

                // Each listener gets this adapter, the row position and an integer action code,
                // and some also get the holder. The codes (2, 14, 3, 6, 2) are what tell the
                // actions apart, so they must stay in step with whatever handles them.
                holder.expandLayout.setOnClickListener(
                    ScheduleActionClickListener(
                        holder,
                        pos,
                        2,
                        this@ChargeScheduleAdapter
                    )
                )
                // This listener gets no position, only the holder, and uses action code 14, the
                // same code showChargeDialog passes to its ClickDispatcher.
                holder.collapseLayout.setOnClickListener(
                    ActionClickListener(
                        14,
                        holder,
                        this@ChargeScheduleAdapter
                    )
                )
                holder.editIcon.setOnClickListener(
                    AlertDetailsItemListener(
                        this@ChargeScheduleAdapter,
                        pos,
                        holder,
                        3
                    )
                )
                // Delete gets no holder, only the adapter, the position and code 6.
                holder.deleteIcon.setOnClickListener(
                    AdapterRowClickListener(
                        this@ChargeScheduleAdapter,
                        pos,
                        6
                    )
                )
                holder.switchLayout.setOnClickListener(
                    SwitchClickListener(
                        this@ChargeScheduleAdapter,
                        pos,
                        holder,
                        2
                    )

                )

                val endTime = scheduleList?.get(pos)?.endTime
                val index = "";
                // An empty end time means the schedule charges until full
                val numberString = endTime.equals(index, false);
                // Full-charge layout: only the start time and its AM/PM label are shown, and the
                // end time, its label and the separator are hidden while the fullCharge text is
                // shown.
                if (numberString) {
                    val startTime = scheduleList?.get(pos)?.startTime

                        ?.let {
                            // Parses the stored 24-hour time and reformats it as 12-hour, so
                            // "18:30:00" becomes "06:30". A string that cannot be parsed gives "",
                            // and a null start time skips the block, so the text is set to null,
                            // which the TextView shows as empty.
                            val inputFormat = SimpleDateFormat("HH:mm:ss", Locale.ENGLISH)
                            val outputFormat = SimpleDateFormat("hh:mm", Locale.UK)
                            var date: Date?
                            try {
                                date = inputFormat.parse(it)
                                outputFormat.format(date!!)
                            } catch (e: ParseException) {
                                ""
                            }
                        }
                    holder.startTimeView.text = startTime
                    // A second pass over the same start time with the pattern "aa" yields only the
                    // marker, so "18:30:00" gives PM and "09:15:00" gives AM.
                    val startMeridiem = scheduleList?.get(pos)?.startTime
                    var outputStartDate = startMeridiem
                        ?.let {
                            val inputFormat = SimpleDateFormat("HH:mm:ss", Locale.ENGLISH)
                            val outputFormat = SimpleDateFormat("aa", Locale.UK)
                            var date1: Date?
                            try {
                                date1 = inputFormat.parse(startMeridiem)
                                outputFormat.format(date1!!)
                            } catch (e: ParseException) {
                                ""
                            }
                        }
                    // uppercase() makes the label upper case whatever case the UK locale uses for
                    // the marker; a null result from a null start time stays null.
                    outputStartDate = outputStartDate?.uppercase()

                    holder.startTimeLabel.text = outputStartDate
                    // Each branch sets the visibility of all four end-time views one way or the
                    // other, so a rebound card that changes between the full-charge and timed
                    // layouts shows the right set.
                    holder.spaceView.visibility = View.GONE
                    holder.endTimeView.visibility = View.GONE
                    holder.endTimeLabel.visibility = View.GONE
                    holder.fullChargeView.visibility = View.VISIBLE


                }

                else {
                    // Timed layout: start and end times are each formatted to hh:mm, so a window
                    // from "22:00:00" to "06:00:00" shows 10:00 and 06:00 with PM and AM labels.
                    val startTime = scheduleList?.get(pos)?.startTime

                        ?.let {
                            val inputFormat = SimpleDateFormat("HH:mm:ss", Locale.ENGLISH)
                            val outputFormat = SimpleDateFormat("hh:mm", Locale.UK)
                            var date: Date?
                            try {
                                date = inputFormat.parse(it)
                                outputFormat.format(date!!)
                            } catch (e: ParseException) {
                                ""
                            }
                        }
                    holder.startTimeView.text = startTime

                    // An end time that cannot be parsed becomes "" here, and its AM/PM label below
                    // also becomes "", so the card shows the separator with empty end fields.
                    val endTimes = scheduleList?.get(pos)?.endTime
                       ?.let {
                            val inputFormat = SimpleDateFormat("HH:mm:ss", Locale.ENGLISH)
                            val outputFormat = SimpleDateFormat("hh:mm", Locale.UK)
                            var date: Date?
                            try {
                                date = inputFormat.parse(it)
                                outputFormat.format(date!!)
                            } catch (e: ParseException) {
                                ""
                            }
                        }
                    holder.endTimeView.text=endTimes

                    val startMeridiem = scheduleList?.get(pos)?.startTime

                    var outputStartDate = startMeridiem
                        ?.let {
                            val inputFormat = SimpleDateFormat("HH:mm:ss", Locale.ENGLISH)
                            val outputFormat = SimpleDateFormat("aa", Locale.UK)
                            var date1: Date?
                            try {
                                date1 = inputFormat.parse(startMeridiem)
                                outputFormat.format(date1!!)
                            } catch (e: ParseException) {
                                ""
                            }
                        }
                    outputStartDate = outputStartDate?.uppercase();
                    holder.startTimeLabel.text = outputStartDate

                    val endMeridiem = scheduleList?.get(pos)?.endTime

                    var outputEndDate = endMeridiem
                        ?.let {
                            val inputFormat = SimpleDateFormat("HH:mm:ss", Locale.ENGLISH)
                            val outputFormat = SimpleDateFormat("aa", Locale.UK)
                            var date2: Date?
                            try {
                                date2 = inputFormat.parse(endMeridiem)
                                outputFormat.format(date2!!)
                            } catch (e: ParseException) {
                                ""
                            }
                        }
                    outputEndDate = outputEndDate?.uppercase();
                    holder.endTimeLabel.text = outputEndDate
                    // Restores the separator, end time and end label that the full-charge branch
                    // hides, and hides the full-charge text.
                    holder.spaceView.visibility = View.VISIBLE
                    holder.endTimeView.visibility = View.VISIBLE
                    holder.endTimeLabel.visibility = View.VISIBLE
                    holder.fullChargeView.visibility = View.GONE

                }

            // notifyDays holds day numbers 1 to 7, mapped Monday through Sunday; each listed day
            // gets the selected background and the days_selected_border text color. Numbers
            // outside 1 to 7 match no branch and are ignored, a duplicate applies the same style
            // again, and days not listed are not restyled here.
            scheduleList?.get(pos)?.notifyDays?.forEach { day ->
                when (day) {
                    // Every case loads its own drawable from resources, so each day view gets a
                    // separate background object.
                    1 -> {
                        val btnMondayBackGround =
                            activity.resources?.getDrawable(
                                R.drawable.days_btn_selected_bg_schedule_list,
                                activity.theme
                            )
                        holder.dayMondayView.background = btnMondayBackGround
                        activity.resources?.let {
                            holder.dayMondayView.setTextColor(
                                it.getColor(R.color.days_selected_border, activity.theme)
                            )
                        }
                    }
                    2 -> {
                        val btnMondayBackGround =
                            activity.resources?.getDrawable(
                                R.drawable.days_btn_selected_bg_schedule_list,
                                activity.theme
                            )
                        holder.dayTuesdayView.background = btnMondayBackGround

                        activity.resources?.let {
                            holder.dayTuesdayView.setTextColor(
                                it.getColor(R.color.days_selected_border, activity.theme)
                            )
                        }


                    }
                    3 -> {
                        val btnMondayBackGround =
                            activity.resources?.getDrawable(
                                R.drawable.days_btn_selected_bg_schedule_list,
                                activity.theme
                            )
                        holder.dayWednesdayView.background = btnMondayBackGround

                        activity.resources?.let {
                            holder.dayWednesdayView.setTextColor(
                                it.getColor(R.color.days_selected_border, activity.theme)
                            )
                        }


                    }
                    4 -> {
                        val btnMondayBackGround =
                            activity.resources?.getDrawable(
                                R.drawable.days_btn_selected_bg_schedule_list,
                                activity.theme
                            )
                        holder.dayThursdayView.background = btnMondayBackGround

                        activity.resources?.let {
                            holder.dayThursdayView.setTextColor(
                                it.getColor(R.color.days_selected_border, activity.theme)
                            )
                        }


                    }
                    5 -> {
                        val btnMondayBackGround =
                            activity.resources?.getDrawable(
                                R.drawable.days_btn_selected_bg_schedule_list,
                                activity.theme
                            )
                        holder.dayFridayView.background = btnMondayBackGround

                        activity.resources?.let {
                            holder.dayFridayView.setTextColor(
                                it.getColor(R.color.days_selected_border, activity.theme)
                            )
                        }


                    }
                    6 -> {
                        val btnMondayBackGround =
                            activity.resources?.getDrawable(
                                R.drawable.days_btn_selected_bg_schedule_list,
                                activity.theme
                            )
                        holder.daySaturdayView.background = btnMondayBackGround

                        activity.resources?.let {
                            holder.daySaturdayView.setTextColor(
                                it.getColor(R.color.days_selected_border, activity.theme)
                            )
                        }


                    }
                    7 -> {
                        val btnMondayBackGround =
                            activity.resources?.getDrawable(
                                R.drawable.days_btn_selected_bg_schedule_list,
                                activity.theme
                            )
                        holder.daySundayView.background = btnMondayBackGround

                        activity.resources?.let {
                            holder.daySundayView.setTextColor(
                                it.getColor(R.color.days_selected_border, activity.theme)
                            )
                        }


                    }
                }
            }

        }
        }



    }

    /**
     * Shows the one-button remote charge dialog with a title, a description and an okay button
     * whose click goes through a ClickDispatcher built from this adapter and code 14.
     */
    fun showChargeDialog() {
        // Skipped when a dialog is already held in the shared field, and also when the activity is
        // finishing, so no dialog is attached to an activity that is going away.
        if (dialog == null) {

            if (!activity.isFinishing) {

                dialog = DialogUtils.showOneButtonDialog(
                    activity,
                    activity.resources.getString(R.string.remote_charge),
                    activity.resources.getString(R.string.remote_charge_description),
                    activity.resources.getString(R.string.okay),
                    ClickDispatcher(this, 14)
                )
                // The reference is kept after show(), so later calls to showChargeDialog or
                // showConfirmDialog do nothing until the field is cleared.
                dialog!!.show()

            }

        }
    }


    /**
     * Chooses the card backgrounds and the switch state from the row's isActive and isOngoing
     * flags; the expanded state only matters for active schedules. A value other than 0 or 1 for
     * either flag, or a null row, matches no branch and leaves the holder as it was. It reads the
     * list passed in, which onBindViewHolder supplies as scheduleList.
     */
    fun updateCardState(
        holder: ScheduleViewHolder,
        scheduleList: ArrayList<scheduleDetails>?,
        position: Int,
        isExpand: Boolean
    ) {


        // Active, not ongoing: expanded cards get the active item background plus the parent and
        // child backgrounds, while collapsed cards get schedule_list_background on the item only.
        if (scheduleList?.get(position)?.isActive == 1 && scheduleList?.get(position)?.isOngoing == 0) {

            if (isExpand) {
                holder.itemLayout.background =
                    ContextCompat.getDrawable(
                        activity,
                        R.drawable.drawable_schedule_card_active
                    )

                holder.parentCard.background =
                    ContextCompat.getDrawable(
                        activity,
                        R.drawable.schedule_list_background_parent
                    )

                holder.childCard.background =
                    ContextCompat.getDrawable(
                        activity,
                        R.drawable.schedule_list_background_child
                    )

                // Drawable alpha runs from 0 to 255, so 40 draws the parent and child backgrounds
                // at about 16 percent opacity (40 / 255).
                holder.parentCard.background.alpha = 40

                holder.childCard.background.alpha = 40

            }
            else {
                holder.itemLayout.background =
                    activity.resources?.getDrawable(
                        R.drawable.schedule_list_background,
                        activity.theme
                    )
                holder.itemLayout.background.alpha = 40
            }
            // A pending operation (exactly "Y", case-sensitive) recolors the track and uses
            // switchTintList on the thumb; any other value, including null, keeps the switch's
            // existing tints.
            if (scheduleList?.get(position)?.is_ops_pending == "Y") {
                holder.switchOnList.trackTintList = activity.resources?.let { ColorStateList.valueOf(it.getColor(R.color.switch_trip_off_thumb_color, activity.theme)) }
                holder.switchOnList.thumbTintList = switchTintList
                holder.switchOnList.setContentDescription(String.format("#%06X", 0xFFFFFF and 0x060028));
            }

            // The switch is checked whether or not an operation is pending; in the pending case
            // the content description set just above is replaced by the one set next, since the
            // later assignment wins.
            holder.switchOnList.isChecked = true
            holder.switchOnList.setContentDescription(String.format("#%06X", 0xFFFFFF and 0x060026));

        }


         else if (scheduleList?.get(position)?.isActive == 1 && scheduleList?.get(position)?.isOngoing == 1){
            // Active and ongoing: expanded cards look the same as active ones that are not
            // ongoing, but collapsed cards get parent and child backgrounds instead of the item
            // background.
            if (isExpand) {
                holder.itemLayout.background =
                    ContextCompat.getDrawable(
                        activity,
                        R.drawable.drawable_schedule_card_active
                    )

                holder.parentCard.background =
                    ContextCompat.getDrawable(
                        activity,
                        R.drawable.schedule_list_background_parent
                    )

                holder.childCard.background =
                    ContextCompat.getDrawable(
                        activity,
                        R.drawable.schedule_list_background_child
                    )

                holder.parentCard.background.alpha = 40

                holder.childCard.background.alpha = 40
            }
            else {
                holder.parentCard.background =
                    activity.resources?.getDrawable(
                        R.drawable.schedule_list_background_parent,
                        activity.theme
                    )

                holder.childCard.background =
                    activity.resources?.getDrawable(
                        R.drawable.schedule_list_background_child,
                        activity.theme
                    )

                holder.parentCard.background.alpha = 40

                holder.childCard.background.alpha = 40
            }
            // This is the only branch that changes editDeleteLayout; it makes the edit and delete
            // row visible for an active, ongoing schedule.
            holder.editDeleteLayout.visibility = View.VISIBLE
            holder.switchOnList.isChecked = true
            // Same pending-operation tinting as the not-ongoing branch, without changing the
            // content description.
            if (scheduleList?.get(position)?.is_ops_pending == "Y") {
                holder.switchOnList.trackTintList = activity.resources?.let { ColorStateList.valueOf(it.getColor(R.color.switch_trip_off_thumb_color, activity.theme)) }
                holder.switchOnList.thumbTintList = switchTintList
            }
        }

        else if (scheduleList?.get(position)?.isActive == 0 && scheduleList?.get(position)?.isOngoing == 0) {
            // Inactive schedules ignore isExpand and always get the disabled collapsed background
            // with the switch off; the ongoing flag does not change the result, as the next branch
            // does the same.
            holder.itemLayout.background =
                activity.resources?.getDrawable(
                    R.drawable.drawable_schedule_card_disabled_collapsed,
                    activity.theme
                )
            holder.switchOnList.isChecked = false
        }
        else if (scheduleList?.get(position)?.isActive == 0 && scheduleList?.get(position)?.isOngoing == 1){
            holder.itemLayout.background =
                activity.resources?.getDrawable(
                    R.drawable.drawable_schedule_card_disabled_collapsed,
                    activity.theme
                )
            holder.switchOnList.isChecked = false
        }

    }
    /**
     * Asks the user to confirm a switch change with a two-button dialog. The confirm button gets a
     * ScheduleSwitchClickListener carrying this adapter, the requested isChecked value, the switch
     * view and the position, and the cancel button gets a TaggedClickListener with code 19. Title
     * and texts may be null and are passed through unchanged.
     */
    fun showConfirmDialog(
        switchMessage: String?,
        okBtnText: String?,
        titleText: String?,
        switchOnListScheduleList:SwitchCompat,
        isChecked:Boolean,
        position:Int) {
        // Same guard as showChargeDialog: nothing is shown while a dialog is held or the activity
        // is finishing, so a second switch tap during an open dialog is ignored.
        if (dialog == null) {
            if (!activity.isFinishing) {
                dialog = DialogUtils.showTwoButtonDialog(
                    activity, titleText, switchMessage,
                    okBtnText,
                    ScheduleSwitchClickListener(this@ChargeScheduleAdapter,isChecked,switchOnListScheduleList,position),
                    activity.resources.getString(R.string.cancel),
                    TaggedClickListener(this@ChargeScheduleAdapter, 19)
                )
                // The returned dialog is stored before show(), so the guard above blocks further
                // dialogs while this one is held.
                dialog!!.show()
            }
        }
    }



}
