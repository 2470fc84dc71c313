/*
 * Binds the climate-control schedule form for the ScheduleFragmentBinding base. mapBindings
 * gathers 79 views by id and binding tag, and the private constructor casts fifty of them into the
 * base class, clears the tags on the root and eleven base views, and schedules a first rebind. The
 * view model, variable id 3, is only type-checked and the layout has no binding expressions, so
 * executeBindings does no view work and dirtyFlags only records whether a rebind is pending.
 * setViewModel is likewise empty.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalrafen.suzukiconnect_generation_2.R;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel;
import com.dalrafen.suzukiconnect_generation_2.util.MyScrollView;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.remoteac.gen3.schedule.ClimateControlScheduleCreateUpdateViewModel;

public final class RemoteAcScheduleBinding2 extends ScheduleFragmentBinding {
    public static final SparseIntArray idIndexMap;
    /**
     * Starts at -1 with all bits set, so the binding reports pending work until executeBindings
     * clears it; the constructor's invalidateAll first narrows it to bit 2.
     */
    public long dirtyFlags = -1;

    public RemoteAcScheduleBinding2(DataBindingComponent bindingComponent, View view) {
        // 79 is the slot count, 0 to 78. idIndexMap covers 12 to 78, so slots 0 to 11 can only be
        // filled from binding tags in the layout; for example, the view with id R.id.confirmBtn
        // goes to slot 78 and becomes the second constructor argument, a Button.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 79, null, idIndexMap));
    }

    private RemoteAcScheduleBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Arguments are positional and many share a type (View, ConstraintLayout, TextView), so a
        // wrong slot index still compiles; only a view of the wrong class fails, with a
        // ClassCastException when the binding is built. Mapped slots 27 to 34, 36, 38, 39, 41, 42,
        // 45, 47, 48, 50, 52, 57 to 60, 64, 65, 69, 71, 73 and 75 are not passed on.
        super(bindingComponent, view, (TextView) bindings[74], (Button) bindings[78], (RelativeLayout) bindings[72], (RelativeLayout) bindings[66], (View) bindings[68], (TextView) bindings[67], (View) bindings[37], (View) bindings[56], (View) bindings[40], (View) bindings[43], (View) bindings[24], (View) bindings[16], (View) bindings[18], (View) bindings[13], (View) bindings[19], (View) bindings[22], (View) bindings[23], (View) bindings[21], (View) bindings[20], (View) bindings[14], (View) bindings[15], (View) bindings[17], (View) bindings[12], (ConstraintLayout) bindings[1], (ConstraintLayout) bindings[26], (ConstraintLayout) bindings[4], (ConstraintLayout) bindings[6], (ConstraintLayout) bindings[44], (ConstraintLayout) bindings[8], (ConstraintLayout) bindings[9], (ConstraintLayout) bindings[3], (View) bindings[55], (View) bindings[49], (View) bindings[51], (LinearLayout) bindings[2], (LinearLayout) bindings[7], (LinearLayout) bindings[5], (MyScrollView) bindings[25], (ConstraintLayout) bindings[70], (ConstraintLayout) bindings[10], (ConstraintLayout) bindings[11], (RelativeLayout) bindings[61], (TextView) bindings[62], (TextView) bindings[35], (TextView) bindings[53], (TextView) bindings[46], (TextView) bindings[54], (TextView) bindings[77], (View) bindings[76], (View) bindings[63]);
        // Eleven base views here plus the root below make twelve tag clears, the same number as
        // the tag-filled slots 0 to 11.
        layoutAcControls.setTag(null);
        layoutDefroster.setTag(null);
        layoutRearDefogger.setTag(null);
        singleSeatVentilationRow.setTag(null);
        dualSeatVentilationLayout.setTag(null);
        layoutTemperature.setTag(null);
        linearAcOptions.setTag(null);
        linearRearDefoggerOptions.setTag(null);
        linearDefrosterOptions.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        oneTimeDateLayout.setTag(null);
        repeatDaysLayout.setTag(null);
        // Stores the binding on its root under R.id.dataBinding so it can be looked up from that
        // view.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        idIndexMap = sparseIntArray;
        sparseIntArray.put(R.id.includeSwitchForRemoteAc, 12);
        idIndexMap.put(R.id.includeCheckboxForRemoteAc, 13);
        idIndexMap.put(R.id.includeSeekBarForTemperature, 14);
        idIndexMap.put(R.id.includeSwitchForDefroster, 15);
        idIndexMap.put(R.id.includeCheckboxForDefroster, 16);
        idIndexMap.put(R.id.includeSwitchForRearDefogger, 17);
        idIndexMap.put(R.id.includeCheckboxForRearDefogger, 18);
        idIndexMap.put(R.id.includeCheckboxForSeatVantilation, 19);
        idIndexMap.put(R.id.includePassangerSeatVantilation, 20);
        idIndexMap.put(R.id.includeDriverSeatVantilation, 21);
        idIndexMap.put(R.id.includeCheckboxOneTime, 22);
        idIndexMap.put(R.id.includeCheckboxRepeat, 23);
        idIndexMap.put(R.id.includeAcLayoutScheduleDays, 24);
        idIndexMap.put(R.id.scrollView, 25);
        idIndexMap.put(R.id.layoutCompleteAcView, 26);
        idIndexMap.put(R.id.imageViewAcIcon, 27);
        idIndexMap.put(R.id.textViewGasolineRemoteAcOption, 28);
        idIndexMap.put(R.id.layoutTemperatureSeekBar, 29);
        idIndexMap.put(R.id.layoutAcTemperature, 30);
        idIndexMap.put(R.id.layoutAdjustTemperature, 31);
        idIndexMap.put(R.id.layoutSetTemperature, 32);
        idIndexMap.put(R.id.textViewSetTemperatureText, 33);
        idIndexMap.put(R.id.textSetTempDegree, 34);
        idIndexMap.put(R.id.textTemperatureValue, 35);
        idIndexMap.put(R.id.textViewGasolineRemoteOperationStatusGen2pt3, 36);
        idIndexMap.put(R.id.horizontalLineViewForAc, 37);
        idIndexMap.put(R.id.imageViewAcDefroster, 38);
        idIndexMap.put(R.id.textViewGasolineRemoteDefroster, 39);
        idIndexMap.put(R.id.horizontalLineViewForDefroster, 40);
        idIndexMap.put(R.id.imageViewAcDefogger, 41);
        idIndexMap.put(R.id.textViewGasolineRearDefogger, 42);
        idIndexMap.put(R.id.horizontalLineViewForRearDefogger, 43);
        idIndexMap.put(R.id.layoutSeatVantilation, 44);
        idIndexMap.put(R.id.imageViewSeatVantilationCb, 45);
        idIndexMap.put(R.id.textViewGasolineSeatVantilationCb, 46);
        idIndexMap.put(R.id.imageViewSeatVantilation, 47);
        idIndexMap.put(R.id.textViewGasolineSeatVantilation, 48);
        idIndexMap.put(R.id.lineSap1, 49);
        idIndexMap.put(R.id.textViewGasolineRemoteOperationStatus, 50);
        idIndexMap.put(R.id.lineSap3, 51);
        idIndexMap.put(R.id.textViewGasolineSeatVantilationStatus, 52);
        idIndexMap.put(R.id.textViewDriver, 53);
        idIndexMap.put(R.id.textViewPassenger, 54);
        idIndexMap.put(R.id.lineSap, 55);
        idIndexMap.put(R.id.horizontalLineViewForDateTime, 56);
        idIndexMap.put(R.id.oneTime, 57);
        idIndexMap.put(R.id.repeat, 58);
        idIndexMap.put(R.id.setStartPicker, 59);
        idIndexMap.put(R.id.startTime, 60);
        idIndexMap.put(R.id.startTimePicker, 61);
        idIndexMap.put(R.id.startTimeValue, 62);
        idIndexMap.put(R.id.viewStartTime, 63);
        idIndexMap.put(R.id.setDuration, 64);
        idIndexMap.put(R.id.setDurationTitle, 65);
        idIndexMap.put(R.id.durationPicker, 66);
        idIndexMap.put(R.id.duration_value, 67);
        idIndexMap.put(R.id.durationTime, 68);
        idIndexMap.put(R.id.setDatePicker, 69);
        idIndexMap.put(R.id.selectDate, 70);
        idIndexMap.put(R.id.datePickerTitle, 71);
        idIndexMap.put(R.id.datePickerLayout, 72);
        idIndexMap.put(R.id.datePickerValueLayout, 73);
        idIndexMap.put(R.id.DatePickerValue, 74);
        idIndexMap.put(R.id.imageDatePicker, 75);
        idIndexMap.put(R.id.viewDatePciker, 76);
        idIndexMap.put(R.id.updateGenericMessage, 77);
        idIndexMap.put(R.id.confirmBtn, 78);
    }

    @Override
    public final void setViewModel() {
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Only bit 2 is raised for a full rebind; bit 1 stays clear because setVariable keeps
            // no view model to track.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean setVariable(int i, Object baseViewModel) {
        // Variable id 3 is the only one accepted; any other id returns false, so the framework
        // treats it as not in this layout.
        if (3 != i) {
            return false;
        }
        // the view model is only type-checked; nothing in this layout binds to it
        ClimateControlScheduleCreateUpdateViewModel viewModel = (ClimateControlScheduleCreateUpdateViewModel) baseViewModel;
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Clearing to 0 is all a rebind does here, after which hasPendingBindings returns
            // false until invalidateAll sets bit 2 again.
            this.dirtyFlags = 0;
        }
    }
}
