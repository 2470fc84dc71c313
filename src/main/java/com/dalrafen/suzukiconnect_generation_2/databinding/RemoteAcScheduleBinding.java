/*
 * Binds a 73-slot layout whose view model is a
 * GasolineClimateControlScheduleCreateUpdateViewModel. mapBindings fills the array from the ids in
 * viewsWithIds and from the layout's own slots 0 to 10. The private constructor casts most slots
 * into superclass fields, casts the rest into locals so a wrong view type fails at construction,
 * clears the mapping tags and registers the binding on the root. mDirtyFlags is guarded by a lock
 * on this: invalidateAll sets it, executeBindings only clears it and hasPendingBindings reads it.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.dalrafen.suzukiconnect_generation_2.R;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel;
import com.dalrafen.suzukiconnect_generation_2.util.MyScrollView;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.remoteac.gen2andGen2Pt3.gasoline.schedule.GasolineClimateControlScheduleCreateUpdateViewModel;

public final class RemoteAcScheduleBinding extends PageDetailsBinding  {

    /**
     * Maps each layout view id to its slot in the bindings array that mapBindings fills. Slots 11 to 72 are
     * used here, and slot 0 plus slots 1 to 10 come from the layout itself, so every value must
     * stay below the 73 passed to mapBindings.
     */
    public static final SparseIntArray viewsWithIds;
    static {
        // Keyed by view id: while walking the inflated layout, mapBindings looks up each view's id
        // here to find the array slot that view goes to.
        viewsWithIds = new SparseIntArray();
        // The include ids are mapped as plain views: mapBindings receives no include table, so
        // slots 11 to 22 hold View objects rather than nested bindings, and the constructor casts
        // them to View.
        viewsWithIds.put(R.id.includeSwitchForRemoteAc, 11);
        viewsWithIds.put(R.id.includeCheckboxForRemoteAc, 12);
        viewsWithIds.put(R.id.includeSeekBarForTemperature, 13);
        viewsWithIds.put(R.id.includeSwitchForDefroster, 14);
        viewsWithIds.put(R.id.includeCheckboxForDefroster, 15);
        viewsWithIds.put(R.id.includeSwitchForRearDefogger, 16);
        viewsWithIds.put(R.id.includeCheckboxForRearDefogger, 17);
        viewsWithIds.put(R.id.includePassangerSeatVantilation, 18);
        viewsWithIds.put(R.id.includeDriverSeatVantilation, 19);
        viewsWithIds.put(R.id.includeCheckboxOneTime, 20);
        viewsWithIds.put(R.id.includeCheckboxRepeat, 21);
        viewsWithIds.put(R.id.includeAcLayoutScheduleDays, 22);
        // Slot 23 is cast to MyScrollView, so the view with this id must be that class or a
        // subclass of it.
        viewsWithIds.put(R.id.scrollView, 23);
        viewsWithIds.put(R.id.layoutCompleteAcView, 24);
        viewsWithIds.put(R.id.imageViewAcIcon, 25);
        viewsWithIds.put(R.id.textViewGasolineRemoteAcOption, 26);
        viewsWithIds.put(R.id.layoutTemperatureSeekBar, 27);
        viewsWithIds.put(R.id.layoutAcTemperature, 28);
        viewsWithIds.put(R.id.layoutAdjustTemperature, 29);
        viewsWithIds.put(R.id.layoutSetTemperature, 30);
        viewsWithIds.put(R.id.textViewSetTemperatureText, 31);
        viewsWithIds.put(R.id.textSetTempDegree, 32);
        viewsWithIds.put(R.id.textTemperatureValue, 33);
        viewsWithIds.put(R.id.textViewGasolineRemoteOperationStatusGen2pt3, 34);
        viewsWithIds.put(R.id.horizontalLineViewForAc, 35);
        viewsWithIds.put(R.id.imageViewAcDefroster, 36);
        viewsWithIds.put(R.id.textViewGasolineRemoteDefroster, 37);
        viewsWithIds.put(R.id.horizontalLineViewForDefroster, 38);
        viewsWithIds.put(R.id.imageViewAcDefogger, 39);
        viewsWithIds.put(R.id.textViewGasolineRearDefogger, 40);
        viewsWithIds.put(R.id.horizontalLineViewForRearDefogger, 41);
        viewsWithIds.put(R.id.imageViewSeatVantilation, 42);
        viewsWithIds.put(R.id.textViewGasolineSeatVantilation, 43);
        viewsWithIds.put(R.id.lineSap1, 44);
        viewsWithIds.put(R.id.textViewGasolineRemoteOperationStatus, 45);
        viewsWithIds.put(R.id.lineSap3, 46);
        viewsWithIds.put(R.id.textViewGasolineSeatVantilationStatus, 47);
        viewsWithIds.put(R.id.textViewDriver, 48);
        viewsWithIds.put(R.id.textViewPassenger, 49);
        viewsWithIds.put(R.id.lineSap, 50);
        viewsWithIds.put(R.id.horizontalLineViewForDateTime, 51);
        viewsWithIds.put(R.id.oneTime, 52);
        viewsWithIds.put(R.id.repeat, 53);
        viewsWithIds.put(R.id.setStartPicker, 54);
        viewsWithIds.put(R.id.startTime, 55);
        viewsWithIds.put(R.id.startTimePicker, 56);
        viewsWithIds.put(R.id.startTimeValue, 57);
        viewsWithIds.put(R.id.viewStartTime, 58);
        viewsWithIds.put(R.id.setDuration, 59);
        viewsWithIds.put(R.id.setDurationTitle, 60);
        viewsWithIds.put(R.id.durationPicker, 61);
        viewsWithIds.put(R.id.duration_value, 62);
        viewsWithIds.put(R.id.durationTime, 63);
        viewsWithIds.put(R.id.setDatePicker, 64);
        viewsWithIds.put(R.id.selectDate, 65);
        viewsWithIds.put(R.id.datePickerTitle, 66);
        viewsWithIds.put(R.id.datePickerLayout, 67);
        viewsWithIds.put(R.id.datePickerValueLayout, 68);
        viewsWithIds.put(R.id.DatePickerValue, 69);
        viewsWithIds.put(R.id.imageDatePicker, 70);
        viewsWithIds.put(R.id.viewDatePciker, 71);
        // Slot 72 is the highest one and sets the array size of 73; a new view would take slot 73
        // and the size passed to mapBindings would have to grow with it.
        viewsWithIds.put(R.id.confirmBtn, 72);
    }

    // dirty flag
    public long mDirtyFlags = -1L;

    public RemoteAcScheduleBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Passing null for the include table means every slot holds a View, never a nested
        // binding.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 73, null, viewsWithIds));
    }

    /**
     * Private so the array always comes from mapBindings with the size above; the public
     * constructor is the only way in.
     */
    private RemoteAcScheduleBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the real view type at that slot, or construction throws
        // ClassCastException. The order of the arguments must follow the superclass constructor's
        // parameter order. separator5 to separator13 are the schedule days, the defroster, rear
        // defogger and remote AC boxes, one time, repeat, both seat ventilations and the seek bar.
        super(bindingComponent, root, (TextView) bindings[69], (Button) bindings[72], (RelativeLayout) bindings[67],
                (RelativeLayout) bindings[61], (View) bindings[35], (TextView) bindings[62], (View) bindings[51],
                (View) bindings[38], (View) bindings[41], (View) bindings[22], (View) bindings[15], (View) bindings[17],
                (View) bindings[12], (View) bindings[20], (View) bindings[21], (View) bindings[19], (View) bindings[18],
                (View) bindings[13], (View) bindings[14], (View) bindings[16], (View) bindings[11], (View) bindings[63],
                (ConstraintLayout) bindings[1], (ConstraintLayout) bindings[24], (ConstraintLayout) bindings[4],
                (ConstraintLayout) bindings[6], (ConstraintLayout) bindings[3], (View) bindings[50], (View) bindings[44],
                (View) bindings[46], (LinearLayout) bindings[2], (LinearLayout) bindings[7], (LinearLayout) bindings[5],
                (MyScrollView) bindings[23], (ConstraintLayout) bindings[8], (ConstraintLayout) bindings[65],
                (ConstraintLayout) bindings[9], (ConstraintLayout) bindings[10], (RelativeLayout) bindings[56],
                (TextView) bindings[57], (TextView) bindings[33], (TextView) bindings[48], (TextView) bindings[49],
                (View) bindings[71], (View) bindings[58]);
        // Views of the layout that no field keeps are still type-checked
        TextView datePickerTitle = (TextView) bindings[66];
        RelativeLayout datePickerValueLayout = (RelativeLayout) bindings[68];
        ImageView imageDatePicker = (ImageView) bindings[70];
        ImageView imageViewAcDefogger = (ImageView) bindings[39];
        ImageView imageViewAcDefroster = (ImageView) bindings[36];
        ImageView imageViewAcIcon = (ImageView) bindings[25];
        ImageView imageViewSeatVantilation = (ImageView) bindings[42];
        ConstraintLayout layoutAcTemperature = (ConstraintLayout) bindings[28];
        RelativeLayout layoutAdjustTemperature = (RelativeLayout) bindings[29];
        RelativeLayout layoutSetTemperature = (RelativeLayout) bindings[30];
        LinearLayout layoutTemperatureSeekBar = (LinearLayout) bindings[27];
        // Slots 52 and 53 are TextViews, distinct from the views at slots 20 and 21 that the
        // superclass keeps.
        TextView oneTime = (TextView) bindings[52];
        TextView repeat = (TextView) bindings[53];
        ConstraintLayout setDatePicker = (ConstraintLayout) bindings[64];
        ConstraintLayout setDuration = (ConstraintLayout) bindings[59];
        TextView setDurationTitle = (TextView) bindings[60];
        ConstraintLayout setStartPicker = (ConstraintLayout) bindings[54];
        TextView startTime = (TextView) bindings[55];
        TextView textSetTempDegree = (TextView) bindings[32];
        TextView textViewGasolineRearDefogger = (TextView) bindings[40];
        TextView textViewGasolineRemoteAcOption = (TextView) bindings[26];
        TextView textViewGasolineRemoteDefroster = (TextView) bindings[37];
        TextView textViewGasolineRemoteOperationStatus = (TextView) bindings[45];
        TextView textViewGasolineRemoteOperationStatusGen2pt3 = (TextView) bindings[34];
        TextView textViewGasolineSeatVantilation = (TextView) bindings[43];
        TextView textViewGasolineSeatVantilationStatus = (TextView) bindings[47];
        TextView textViewSetTemperatureText = (TextView) bindings[31];
        // Eleven views have their tags cleared here, ten superclass fields plus slot 0, as many as
        // the eleven slots 0 to 10 that viewsWithIds does not list.
        this.infoRow1.setTag(null);
        this.infoRow3.setTag(null);
        this.infoRow4.setTag(null);
        this.infoRow5.setTag(null);
        this.listLayout1.setTag(null);
        this.listLayout2.setTag(null);
        this.listLayout3.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.cardContainer1.setTag(null);
        this.cardContainer3.setTag(null);
        this.cardContainer4.setTag(null);
        // Stores this binding under R.id.dataBinding on the root, which is where
        // DataBindingUtil.getBinding looks for it.
        root.setTag(R.id.dataBinding, this);
        // Sets the dirty flags and calls requestRebind, so executeBindings runs on a later frame
        // instead of inside the constructor.
        invalidateAll();
    }

    /**
     * Empty override of the superclass hook: calling it writes nothing to any view.
     */
    @Override
    public final void bindData() {}

    @Override
    public final void executeBindings() {
        // Only clears the flags under the lock; no view is written, so a rebind just moves
        // hasPendingBindings from true to false.
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any non-zero bit means work is pending. The field starts at -1, so a fresh instance
            // reports pending work until executeBindings runs.
            if (mDirtyFlags != 0L) {
                return true;
            }
            // Reached only after executeBindings has stored 0 and no invalidateAll has followed.
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 2 is only ever compared with zero in this class, so it simply makes
            // hasPendingBindings return true until executeBindings runs. There are no included
            // bindings to pass the invalidation on to.
            mDirtyFlags = 2L;
        }
        // requestRebind schedules executeBindings; since the constructor calls invalidateAll, this
        // runs at least once for every new instance.
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object viewModel) {
        boolean rebindRequired;
        // Only id 3 is accepted: setVariable(3, vm) casts vm and returns true, while
        // setVariable(5, vm) returns false without any cast. A value of another type throws
        // ClassCastException, while null passes the cast.
        if (3 == variableId) {
            GasolineClimateControlScheduleCreateUpdateViewModel scheduleViewModel = (GasolineClimateControlScheduleCreateUpdateViewModel) viewModel;
            rebindRequired = true;
        } else {
            rebindRequired = false;
        }
        return rebindRequired;
    }
}
