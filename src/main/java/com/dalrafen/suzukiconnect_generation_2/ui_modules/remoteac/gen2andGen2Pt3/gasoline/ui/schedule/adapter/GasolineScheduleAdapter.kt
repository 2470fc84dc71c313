/*
 * Shows scheduled climate-control entries for a gasoline vehicle in a RecyclerView, one card per
 * ScheduleDetailsGasoline in `schedules`. For each row, onBindViewHolder reads the entry at that
 * position and sets the card from it: the background and switch from its active flag, the
 * repeat-days panel or one-time date panel, a 12-hour start time with AM/PM, the temperature, and
 * an icon for each enabled option. Taps on the card's controls go to listener objects built from
 * this adapter and a numeric code. showConfirmDialog opens a two-button dialog whose buttons also
 * call back with this adapter. `schedules`, `dialog` and `vehicleGeneration` are the shared state;
 * each must hold its value before rows are bound for it to take effect.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen2andGen2Pt3.gasoline.ui.schedule.adapter

import android.app.Activity
import android.app.Dialog
import android.graphics.drawable.Drawable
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
import com.dalrafen.suzukiconnect_generation_2.data.remoteac.gen2andGen2Pt3.gasolineG2.scheduleG2.responseG2.scheduleListingG2.ScheduleDetailsGasoline
import com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.alert.AlertActionClickListener
import com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.alertdetails.adapter.AdapterClickListener
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.ClickDispatcher
import com.dalrafen.suzukiconnect_generation_2.ui_modules.inviteguestuser.ui.adapter.ItemClickListener
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.DialogUtils

/**
 * The adapter is typed to the generic RecyclerView.ViewHolder, so every method that uses the row
 * views must cast to ScheduleViewHolder.
 */
@Suppress("DEPRECATION")
class GasolineScheduleAdapter(activity: FragmentActivity) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Used to inflate rows, load drawables and colors with its theme, and own the confirmation
     * dialog.
     */
    val activity: Activity = activity
    /**
     * Starts empty rather than null; getItemCount dereferences it with `!!`.
     */
    var schedules: ArrayList<ScheduleDetailsGasoline>? = ArrayList()
    /**
     * Must be assigned before anything reads it, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var listener: ScheduleItemListener
    /**
     * Holds the open confirmation dialog; while it is non-null, showConfirmDialog creates no new
     * one.
     */
    var dialog: Dialog? = null
    /**
     * Only the exact value "G2" changes binding: it hides the seat ventilation icon on every row.
     */
    var vehicleGeneration: String? = null


    /**
     * Looks up every row view once when the holder is created, so binding does no findViewById
     * calls.
     */
    inner class ScheduleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val editImage: ImageView = itemView.findViewById(R.id.imageEdit)
        val deleteImage: ImageView = itemView.findViewById(R.id.imageDelete)
        val expandLayout: RelativeLayout = itemView.findViewById(R.id.rl_expand)
        val collapseLayout: RelativeLayout = itemView.findViewById(R.id.rl_collapse)
        val scheduleSwitch: SwitchCompat = itemView.findViewById(R.id.switchOnListScheduleList)
        val scheduleSwitchLayout: RelativeLayout = itemView.findViewById(R.id.rlSwitchOnListScheduleList)
        val scheduleParent: ConstraintLayout = itemView.findViewById(R.id.schedule_parent)
        val scheduleChild: ConstraintLayout = itemView.findViewById(R.id.schedule_child)
        val chargeScheduleItem: ConstraintLayout = itemView.findViewById(R.id.cl_charge_schedule_item)
        val startTime: TextView = itemView.findViewById(R.id.starTime)
        val spaceText: TextView = itemView.findViewById(R.id.space)
        val durationText: TextView = itemView.findViewById(R.id.duration)
        val meridiemText: TextView = itemView.findViewById(R.id.timeStart)
        val mondayButton: TextView = itemView.findViewById(R.id.btnMonday)
        val tuesdayButton: TextView = itemView.findViewById(R.id.btnTuesday)
        val wednesdayButton: TextView = itemView.findViewById(R.id.btnWednesday)
        val thursdayButton: TextView = itemView.findViewById(R.id.btnThursday)
        val fridayButton: TextView = itemView.findViewById(R.id.btnFriday)
        val saturdayButton: TextView = itemView.findViewById(R.id.btnSaturday)
        val sundayButton: TextView = itemView.findViewById(R.id.btnSunday)
        val daysLayout: ConstraintLayout = itemView.findViewById(R.id.clDays)
        val oneTimeLayout: ConstraintLayout = itemView.findViewById(R.id.clOneTime)
        val acTemperature: TextView = itemView.findViewById(R.id.acTemparature)
        val acIcon: ImageView = itemView.findViewById(R.id.imAc)
        val defrosterIcon: ImageView = itemView.findViewById(R.id.imDefroster)
        val seatVentilationIcon: ImageView = itemView.findViewById(R.id.imSeatVentilation)
        val airDefogIcon: ImageView = itemView.findViewById(R.id.imAirDefog)
        val oneTimeStartDate: TextView = itemView.findViewById(R.id.acOneTimeStartDate)
        val acSpaceText : TextView = itemView.findViewById(R.id.acSpace)
    }

    /**
     * viewType is ignored, so every position uses the same layout; attachToRoot is false because
     * RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(activity)
            .inflate(R.layout.climate_control_gasoline_schedule_itemlist, parent, false)
        return ScheduleViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {

        // Any other holder type returns without binding.
        val holder = viewHolder as? ScheduleViewHolder ?: return

        // Listeners are replaced on every bind, so a rebound holder never keeps a listener
        // carrying an earlier position or holder.
        holder.collapseLayout.setOnClickListener(
            AlertActionClickListener(
                13,
                this,
                holder
            )
        )

        holder.expandLayout.setOnClickListener(
            ClickDispatcher(
                10,
                this,
                holder
            )
        )
        holder.editImage.setOnClickListener(ItemClickListener(this, position, 3))
        holder.deleteImage.setOnClickListener(AdapterClickListener(this, position, 6))
        holder.scheduleSwitchLayout.setOnClickListener(
            ScheduleActionClickListener(
                holder,
                position,
                0,
                this
            )
        )
        // Only exactly "Y" counts as repeating; "N", any other value or a missing entry shows the
        // one-time panel instead.
        if (schedules?.get(position)?.isRepeatSelected == "Y") {
            holder.daysLayout.visibility = View.VISIBLE
            holder.oneTimeLayout.visibility = View.GONE
        } else {
            holder.daysLayout.visibility = View.GONE
            holder.oneTimeLayout.visibility = View.VISIBLE
        }

        // "Y" and "N" are the only handled values; anything else leaves the background and switch
        // as they already were.
        if (schedules?.get(position)?.isActive == "Y") {
            holder.chargeScheduleItem.background =
                activity.resources?.getDrawable(
                    R.drawable.schedule_list_background_gasoline,
                    activity.theme
                )

            // An alpha of 40 out of 255 makes the active background about 16% opaque.
            holder.chargeScheduleItem.background.alpha = 40
            holder.scheduleSwitch.isChecked = true
        } else if (schedules?.get(position)?.isActive == "N") {
            holder.chargeScheduleItem.background =
                activity.resources?.getDrawable(R.drawable.drawable_schedule_card_deactive_gen_two, activity.theme)
            holder.scheduleSwitch.isChecked = false
        }

        holder.durationText.text = schedules?.get(position)?.duration
        val date = schedules?.get(position)?.scheduleDate

        // A null date also passes this check; `let` is skipped, and the text is set to null, which
        // a TextView shows as empty. An empty string skips the block and leaves the previous text.
        if (date != ""){
            val strDate = date?.let {
                // The trailing 'Z' is matched as a literal, so the time is read in the device time
                // zone and not as UTC. A malformed date shows as an empty string, like the time
                // parsing below. For example, "2024-03-05T10:00:00Z" shows as "05/03/24".
                val formatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'")
                try {
                    val formatedDate = formatter.parse(it)
                    SimpleDateFormat("dd/MM/yy").format(formatedDate)
                } catch (e: ParseException) {
                    ""
                }
            }
            holder.oneTimeStartDate.text = strDate }

        // Converts 24-hour "HH:mm:ss" to 12-hour "hh:mm": "16:30:00" becomes "04:30" and
        // "00:15:00" becomes "12:15". Unparsable text gives "", and a null time gives null.
        val starttime = schedules?.get(position)?.scheduleTime?.let {
            try {
                val sdf = SimpleDateFormat("HH:mm:ss", Locale.ENGLISH)//"04:30:00"
                val sdfs = SimpleDateFormat("hh:mm", Locale.UK)
                val date = sdf.parse(it)
                sdfs.format(date)//"04:30"
            } catch (e: ParseException) {
                ""//Date/time parse exception
            }
        }

        holder.startTime.text = starttime
        // Parses the same time string again, this time for the AM/PM marker alone: "16:30:00"
        // gives "pm" and "00:15:00" gives "am".
        val meradiem = schedules?.get(position)?.scheduleTime?.let {
            try {
                val sdf = SimpleDateFormat("HH:mm:ss", Locale.ENGLISH)//"04:30:00"
                val sdfs = SimpleDateFormat("aa", Locale.UK)
                val date = sdf.parse(it)
                sdfs.format(date)//"am"
            } catch (e: ParseException) {
                ""//Date/time parse exception
            }
        }
        // Upper-cases the marker so "pm" shows as "PM", whatever case the formatter returned.
        holder.meridiemText.text = meradiem?.uppercase(Locale.ROOT)
        // The value is shown as it is, with a degree-Celsius suffix: 22 becomes "22°C".
        holder.acTemperature.text = "${schedules?.get(position)?.temperature}" + "\u00B0C"

        // Only the string "1" shows the icon; "0", null or any other value hides it. The defroster
        // and defog icons below follow the same rule.
        holder.acIcon.visibility = when (schedules?.get(position)?.acOn_st) {
            "1" -> View.VISIBLE
            else -> View.GONE
        }

        holder.defrosterIcon.visibility = when (schedules?.get(position)?.defrosterOn_st) {
            "1" -> View.VISIBLE
            else -> View.GONE
        }

        // For "G2" the icon is always hidden. Otherwise it shows if the passenger seat flag is
        // "1", or failing that the driver seat flag is "1".
        holder.seatVentilationIcon.visibility = when (vehicleGeneration == "G2") {
            true -> View.GONE
            else -> when (schedules?.get(position)?.options_selected?.frontPassengerSeatVentilation) {
                "1" -> View.VISIBLE
                else -> when (schedules?.get(position)?.options_selected?.frontDriverSeatVentilation) {
                    "1" -> View.VISIBLE
                    else -> View.GONE
                }
            }
        }

           holder.airDefogIcon.visibility = when (schedules?.get(position)?.options_selected?.defoggerOn_st) {
            "1" -> View.VISIBLE
            else -> View.GONE
        }

        // Hides the spacer only when all five flags are exactly "0". A null or other value leaves
        // it as it was, and no path here makes it visible again.
        if (schedules?.get(position)?.options_selected?.frontDriverSeatVentilation == "0" && schedules?.get(position)?.options_selected?.frontPassengerSeatVentilation == "0" && schedules?.get(position)?.options_selected?.defoggerOn_st == "0" && schedules?.get(position)?.acOn_st == "0" &&  schedules?.get(position)?.defrosterOn_st == "0") {
            holder.acSpaceText.visibility = View.GONE
        }


        // Splits the comma list and drops trailing empty pieces, so "1,3,5," gives ["1","3","5"].
        // An empty or null value gives null and styles no day.
        val days: Array<String>? = when (schedules?.get(position)?.selectedDays) {
            "" -> null
            null -> null
            else -> schedules?.get(position)?.selectedDays?.split(",".toRegex())?.dropLastWhile { it.isEmpty() }?.toTypedArray()
        }

        // Day codes "1" to "7" map to Monday through Sunday. Unknown codes are ignored, and
        // duplicates just restyle the same button. Days not in the list are not reset here, so
        // they keep whatever style they had.
        if (days != null) {
            for (i in days.indices) {
                when (days[i]) {
                    1.toString() -> {
                        val res: Drawable? = activity.resources?.getDrawable(
                            R.drawable.days_btn_selected_bg_schedule_list,
                            activity.theme
                        )
                        holder.mondayButton.background = res
                        // The text color uses the same theme as the drawable, so a selected day's
                        // text and background match.
                        activity.resources?.let {
                            holder.mondayButton.setTextColor(it.getColor(R.color.days_selected_border, activity.theme))
                        }
                    }
                    2.toString() -> {
                        val res: Drawable? = activity.resources?.getDrawable(
                            R.drawable.days_btn_selected_bg_schedule_list,
                            activity.theme
                        )
                        holder.tuesdayButton.background = res
                        activity.resources?.let {
                            holder.tuesdayButton.setTextColor(it.getColor(R.color.days_selected_border, activity.theme))
                        }
                    }
                    3.toString() -> {
                        val res: Drawable? = activity.resources?.getDrawable(
                            R.drawable.days_btn_selected_bg_schedule_list,
                            activity.theme
                        )
                        holder.wednesdayButton.background = res
                        activity.resources?.let {
                            holder.wednesdayButton.setTextColor(it.getColor(R.color.days_selected_border, activity.theme))
                        }
                    }
                    4.toString() -> {
                        val res: Drawable? = activity.resources?.getDrawable(
                            R.drawable.days_btn_selected_bg_schedule_list,
                            activity.theme
                        )
                        holder.thursdayButton.background = res
                        activity.resources?.let {
                            holder.thursdayButton.setTextColor(it.getColor(R.color.days_selected_border, activity.theme))
                        }
                    }
                    5.toString() -> {
                        val res: Drawable? = activity.resources?.getDrawable(
                            R.drawable.days_btn_selected_bg_schedule_list,
                            activity.theme
                        )
                        holder.fridayButton.background = res
                        activity.resources?.let {
                            holder.fridayButton.setTextColor(it.getColor(R.color.days_selected_border, activity.theme))
                        }
                    }

                    6.toString() -> {
                        val res: Drawable? = activity.resources?.getDrawable(
                            R.drawable.days_btn_selected_bg_schedule_list,
                            activity.theme
                        )
                        holder.saturdayButton.background = res
                        activity.resources?.let {
                            holder.saturdayButton.setTextColor(it.getColor(R.color.days_selected_border, activity.theme))
                        }
                    }


                    7.toString() -> {
                        val res: Drawable? = activity.resources?.getDrawable(
                            R.drawable.days_btn_selected_bg_schedule_list,
                            activity.theme
                        )
                        holder.sundayButton.background = res
                        activity.resources?.let {
                            holder.sundayButton.setTextColor(it.getColor(R.color.days_selected_border, activity.theme))
                        }
                    }
                }
            }
        }
    }

    override fun getItemCount(): Int {
        // `schedules` must not be null when RecyclerView asks for the count; an empty list shows
        // no rows.
        return schedules!!.size
    }

    /**
     * The positive button gets a ScheduleSwitchClickListener carrying the switch, its
     * status-on-off flag and the row position. The negative button is labelled from R.string.no
     * and uses the base package's ClickDispatcher with code 11, which is a different class from
     * the dashboard ClickDispatcher used for the expand layout.
     */
    fun showConfirmDialog(
        message: String, positiveBtnName: String, title: String,
        switchView: SwitchCompat, statusOnSwitchOff: Boolean, layoutPosition: Int
    ) {
        // A call while a dialog is still stored, or while the activity is finishing, does nothing,
        // so at most one confirmation dialog exists at a time.
        if (dialog == null && !activity.isFinishing) {
            dialog = DialogUtils.showTwoButtonDialog(
                activity, title, message,
                positiveBtnName,
                ScheduleSwitchClickListener(
                    this,
                    statusOnSwitchOff,
                    switchView,
                    layoutPosition,
                    0
                ), activity.getString(R.string.no), com.dalrafen.suzukiconnect_generation_2.ui_modules.base.ClickDispatcher(this, 11)
            )
            // The dialog returned by DialogUtils is kept in `dialog` and shown here.
            dialog?.show()
        }
    }

    /**
     * Gives the implementer the position and the schedule at that position.
     */
    interface ScheduleItemListener {
        fun onScheduleItemAction(position: Int, item: ScheduleDetailsGasoline)
    }

    /**
     * Every row reports the same id, so item ids can't be used to tell rows apart.
     */
    override fun getItemId(position: Int): Long = -1

    /**
     * Each position is its own view type, so RecyclerView only hands a recycled holder back for
     * the same index it was built for.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

}
