/*
 * Abstract holder for the schedule screen's views. A subclass finds each view and passes it to the
 * constructor, which stores it in a public final field of the same name; the subclass then
 * implements setViewModel(). The class reads no data, sets no listener and changes no view; it
 * only gives callers typed references. Many fields are typed only as View or ConstraintLayout, so
 * a caller that needs a more specific widget must cast.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.dalrafen.suzukiconnect_generation_2.util.MyScrollView;

/**
 * Base binding for the gen-3 climate-control schedule editor: the A/C, defroster, rear defogger,
 * temperature and seat-ventilation options, one-time or repeat days, start time, duration and date,
 * and the confirm button.
 */
public abstract class ScheduleFragmentBinding extends ViewDataBinding {

    /**
     * Each field is set once, by the constructor, from the argument of the same name. Because the
     * fields are final, a different view can only be supplied by building a new binding.
     */
    public final TextView dateText;
    public final Button confirmBtn;
    public final RelativeLayout datePickerLayout;
    public final RelativeLayout durationPicker;
    /**
     * From here through acRow, the views are typed only as View. Visibility and click listeners
     * work directly, but anything specific to a subclass of View needs a cast.
     */
    public final View durationTime;
    public final TextView durationText;
    public final View acDivider;
    public final View dateTimeDivider;
    public final View defrosterDivider;
    public final View defoggerDivider;
    public final View daysLayout;
    public final View defrosterLayout;
    public final View defoggerLayout;
    public final View acLayout;
    public final View seatVentilationLayout;
    public final View oneTimeLayout;
    public final View repeatLayout;
    public final View driverSeatVentilationLayout;
    public final View passengerSeatVentilationLayout;
    public final View temperatureLayout;
    public final View defrosterRow;
    public final View defoggerRow;
    public final View acRow;
    /**
     * These containers are declared as ConstraintLayout, so their children and layout params can
     * be reached without a cast.
     */
    public final ConstraintLayout layoutAcControls;
    public final ConstraintLayout acContainer;
    public final ConstraintLayout layoutDefroster;
    public final ConstraintLayout layoutRearDefogger;
    public final ConstraintLayout seatVentilationContainer;
    public final ConstraintLayout singleSeatVentilationRow;
    public final ConstraintLayout dualSeatVentilationLayout;
    public final ConstraintLayout layoutTemperature;
    /**
     * Three more dividers, typed as plain View like the ones above.
     */
    public final View seatVentilationDivider;
    public final View driverSeatDivider;
    public final View passengerSeatDivider;
    /**
     * The AC, rear defogger and defroster option lists are LinearLayouts, so their children can be
     * counted and iterated directly.
     */
    public final LinearLayout linearAcOptions;
    public final LinearLayout linearRearDefoggerOptions;
    public final LinearLayout linearDefrosterOptions;
    /**
     * Typed as the app's own MyScrollView; this binding only holds the reference.
     */
    public final MyScrollView scrollView;
    public final ConstraintLayout selectDateLayout;
    public final ConstraintLayout oneTimeDateLayout;
    public final ConstraintLayout repeatDaysLayout;
    /**
     * A RelativeLayout, like datePickerLayout and durationPicker.
     */
    public final RelativeLayout startTimePicker;
    public final TextView timeText;
    public final TextView temperatureText;
    public final TextView driverText;
    public final TextView seatVentilationTitle;
    public final TextView passengerText;
    /**
     * Declared as a TextView, so text can be set on it directly.
     */
    public final TextView updateModeLayout;
    public final View datePickerDivider;
    public final View startTimeDivider;

    /**
     * Takes the binding component and root, then fifty views in field order. Many of them share a
     * type, so swapping two arguments, for example acDivider and dateTimeDivider, still compiles
     * but wires the wrong view. No argument is checked, and a null stays null in its field.
     */
    public ScheduleFragmentBinding(Object bindingComponent, View root, TextView dateText, Button confirmBtn,
                                   RelativeLayout datePickerLayout, RelativeLayout durationPicker, View durationTime,
                                   TextView durationText, View acDivider, View dateTimeDivider, View defrosterDivider,
                                   View defoggerDivider, View daysLayout, View defrosterLayout, View defoggerLayout,
                                   View acLayout, View seatVentilationLayout, View oneTimeLayout, View repeatLayout,
                                   View driverSeatVentilationLayout, View passengerSeatVentilationLayout,
                                   View temperatureLayout, View defrosterRow, View defoggerRow, View acRow,
                                   ConstraintLayout layoutAcControls, ConstraintLayout acContainer,
                                   ConstraintLayout layoutDefroster, ConstraintLayout layoutRearDefogger,
                                   ConstraintLayout seatVentilationContainer,
                                   ConstraintLayout singleSeatVentilationRow,
                                   ConstraintLayout dualSeatVentilationLayout, ConstraintLayout layoutTemperature,
                                   View seatVentilationDivider, View driverSeatDivider, View passengerSeatDivider,
                                   LinearLayout linearAcOptions, LinearLayout linearRearDefoggerOptions,
                                   LinearLayout linearDefrosterOptions, MyScrollView scrollView,
                                   ConstraintLayout selectDateLayout, ConstraintLayout oneTimeDateLayout,
                                   ConstraintLayout repeatDaysLayout, RelativeLayout startTimePicker,
                                   TextView timeText, TextView temperatureText, TextView driverText,
                                   TextView seatVentilationTitle, TextView passengerText, TextView updateModeLayout,
                                   View datePickerDivider, View startTimeDivider) {
        // Only bindingComponent and root reach ViewDataBinding; the views are kept solely in the
        // fields below.
        super(0, root, bindingComponent);
        // The stores are plain assignments: nothing is looked up or changed here, so the subclass
        // must have resolved every view before calling.
        this.dateText = dateText;
        this.confirmBtn = confirmBtn;
        this.datePickerLayout = datePickerLayout;
        this.durationPicker = durationPicker;
        this.durationTime = durationTime;
        this.durationText = durationText;
        this.acDivider = acDivider;
        this.dateTimeDivider = dateTimeDivider;
        this.defrosterDivider = defrosterDivider;
        this.defoggerDivider = defoggerDivider;
        this.daysLayout = daysLayout;
        this.defrosterLayout = defrosterLayout;
        this.defoggerLayout = defoggerLayout;
        this.acLayout = acLayout;
        this.seatVentilationLayout = seatVentilationLayout;
        this.oneTimeLayout = oneTimeLayout;
        this.repeatLayout = repeatLayout;
        this.driverSeatVentilationLayout = driverSeatVentilationLayout;
        this.passengerSeatVentilationLayout = passengerSeatVentilationLayout;
        this.temperatureLayout = temperatureLayout;
        this.defrosterRow = defrosterRow;
        this.defoggerRow = defoggerRow;
        this.acRow = acRow;
        this.layoutAcControls = layoutAcControls;
        this.acContainer = acContainer;
        this.layoutDefroster = layoutDefroster;
        this.layoutRearDefogger = layoutRearDefogger;
        this.seatVentilationContainer = seatVentilationContainer;
        this.singleSeatVentilationRow = singleSeatVentilationRow;
        this.dualSeatVentilationLayout = dualSeatVentilationLayout;
        this.layoutTemperature = layoutTemperature;
        this.seatVentilationDivider = seatVentilationDivider;
        this.driverSeatDivider = driverSeatDivider;
        this.passengerSeatDivider = passengerSeatDivider;
        this.linearAcOptions = linearAcOptions;
        this.linearRearDefoggerOptions = linearRearDefoggerOptions;
        this.linearDefrosterOptions = linearDefrosterOptions;
        this.scrollView = scrollView;
        this.selectDateLayout = selectDateLayout;
        this.oneTimeDateLayout = oneTimeDateLayout;
        this.repeatDaysLayout = repeatDaysLayout;
        this.startTimePicker = startTimePicker;
        this.timeText = timeText;
        this.temperatureText = temperatureText;
        this.driverText = driverText;
        this.seatVentilationTitle = seatVentilationTitle;
        this.passengerText = passengerText;
        this.updateModeLayout = updateModeLayout;
        this.datePickerDivider = datePickerDivider;
        this.startTimeDivider = startTimeDivider;
    }

    /**
     * Takes no arguments, so what it binds, and from where, is left to the subclass.
     */
    public abstract void setViewModel();
}
