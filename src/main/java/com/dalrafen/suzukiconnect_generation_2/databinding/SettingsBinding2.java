/*
 * Binds the alert settings screen, a 65-slot view hierarchy that embeds six included
 * sliding-layout bindings. The static block registers which slots hold those includes and which
 * ids go to which slots. The public constructor maps the views with both tables, and the private
 * one casts the slots for the SettingsBaseBinding constructor, clears layout tags, attaches each
 * included binding as a child, tags the root and marks everything dirty. invalidateAll,
 * hasPendingBindings and executeBindings each act on this binding's flag and then on the six
 * children in one fixed order, so a dirty child keeps the screen pending.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrafen.suzukiconnect_generation_2.R;
import com.dalrafen.suzukiconnect_generation_2.data.settings.SettingModel;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.settings.alert.AlertSettingsViewModel;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel;

public final class SettingsBinding2 extends SettingsBaseBinding {

    /**
     * Describes layouts included inside this one; sized 65 to match the binding array.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray settingsViewIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(65);
        String[] includedLayouts = {"low_range_sliding_layout"};
        // The parent view at slot 2 includes low_range_sliding_layout, whose binding is placed in
        // slot 11. The calls below follow the same pattern for parent slots 3 to 7 into slots 12
        // to 16.
        sIncludes.setIncludes(2, new int[]{11}, new int[]{R.layout.low_range_sliding_layout}, includedLayouts);
        includedLayouts = new String[]{"city_sliding_layout"};
        sIncludes.setIncludes(3, new int[]{12}, new int[]{R.layout.city_sliding_layout}, includedLayouts);
        includedLayouts = new String[]{"highway_sliding_layout"};
        sIncludes.setIncludes(4, new int[]{13}, new int[]{R.layout.highway_sliding_layout}, includedLayouts);
        includedLayouts = new String[]{"low_fuel_sliding_layout"};
        // Slots 5 and 6 both include low_fuel_sliding_layout, so slots 14 and 15 are two separate
        // bindings of the same layout, both cast to SeekBarTemperatureBinding.
        sIncludes.setIncludes(5, new int[]{14}, new int[]{R.layout.low_fuel_sliding_layout}, includedLayouts);
        includedLayouts = new String[]{"low_fuel_sliding_layout"};
        sIncludes.setIncludes(6, new int[]{15}, new int[]{R.layout.low_fuel_sliding_layout}, includedLayouts);
        includedLayouts = new String[]{"low_battery_sliding_layout"};
        sIncludes.setIncludes(7, new int[]{16}, new int[]{R.layout.low_battery_sliding_layout}, includedLayouts);

        // Slots 0 to 8 and 11 to 16 get no id entry; the include slots are filled from sIncludes,
        // and the highest slot, 64, fixes the array size of 65.
        settingsViewIds = new SparseIntArray();
        settingsViewIds.put(R.id.includeLayoutSettingDays, 9);
        settingsViewIds.put(R.id.layoutIncludeSettingDetails, 10);
        settingsViewIds.put(R.id.main_scroll, 17);
        settingsViewIds.put(R.id.layoutSettingComplete, 18);
        settingsViewIds.put(R.id.vehicle_rv, 19);
        settingsViewIds.put(R.id.default_alerts_cl, 20);
        settingsViewIds.put(R.id.default_alerts_tv, 21);
        settingsViewIds.put(R.id.default_alerts_subtitle_tv, 22);
        settingsViewIds.put(R.id.default_alerts_rv, 23);
        settingsViewIds.put(R.id.textViewUBIRemoteOperationStatus, 24);
        settingsViewIds.put(R.id.optional_alerts_cl, 25);
        settingsViewIds.put(R.id.optional_alerts_tv, 26);
        settingsViewIds.put(R.id.optional_alerts_subtitle_tv, 27);
        settingsViewIds.put(R.id.optional_alerts_rv, 28);
        settingsViewIds.put(R.id.limits_cl, 29);
        settingsViewIds.put(R.id.set_limits_tv, 30);
        settingsViewIds.put(R.id.safe_time_cl, 31);
        settingsViewIds.put(R.id.safe_time_title_tv, 32);
        settingsViewIds.put(R.id.switchSafeTime, 33);
        settingsViewIds.put(R.id.layoutSafeTime, 34);
        settingsViewIds.put(R.id.safe_time_subtitle_tv, 35);
        settingsViewIds.put(R.id.start_time_cl, 36);
        settingsViewIds.put(R.id.start_time_tv, 37);
        settingsViewIds.put(R.id.start_time_value, 38);
        settingsViewIds.put(R.id.viewStartTime, 39);
        settingsViewIds.put(R.id.end_time_cl, 40);
        settingsViewIds.put(R.id.end_time_tv, 41);
        settingsViewIds.put(R.id.end_time_value, 42);
        settingsViewIds.put(R.id.viewEndTime, 43);
        settingsViewIds.put(R.id.low_range_cl, 44);
        settingsViewIds.put(R.id.low_range_tv, 45);
        settingsViewIds.put(R.id.switchLowRange, 46);
        settingsViewIds.put(R.id.overspeeding_cl, 47);
        settingsViewIds.put(R.id.overspeeding_title_tv, 48);
        settingsViewIds.put(R.id.switchOverSpeeding, 49);
        settingsViewIds.put(R.id.layoutOverSpeeding, 50);
        settingsViewIds.put(R.id.city_tv, 51);
        settingsViewIds.put(R.id.city_kmh, 52);
        settingsViewIds.put(R.id.highway_tv, 53);
        settingsViewIds.put(R.id.low_fuel_cl, 54);
        settingsViewIds.put(R.id.low_fuel_tv, 55);
        settingsViewIds.put(R.id.switchLowFuel, 56);
        settingsViewIds.put(R.id.low_cng_cl, 57);
        settingsViewIds.put(R.id.low_cng_tv, 58);
        settingsViewIds.put(R.id.switchLowCng, 59);
        settingsViewIds.put(R.id.low_battery_cl, 60);
        settingsViewIds.put(R.id.low_battery_tv, 61);
        settingsViewIds.put(R.id.switchLowBattery, 62);
        settingsViewIds.put(R.id.btn_cl, 63);
        settingsViewIds.put(R.id.update_btn, 64);
    }

    /**
     * Starts with all bits set, so the binding is pending from construction.
     */
    public long mDirtyFlags = -1L;

    public SettingsBinding2(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 65, sIncludes, settingsViewIds));
    }

    // Receives the views mapped once by the public constructor
    private SettingsBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Each cast must match what mapBindings placed in that slot or construction fails with
        // ClassCastException. For example, slot 12 holds the city_sliding_layout include and is
        // cast to DistanceSeekBarBinding.
        super(bindingComponent, view, (ConstraintLayout) bindings[3], (TextView) bindings[52],
                (DistanceSeekBarBinding) bindings[12], (TextView) bindings[51], (RecyclerView) bindings[23],
                (TextView) bindings[41], (TextView) bindings[42], (ConstraintLayout) bindings[4],
                (IndicatorSeekBarBinding2) bindings[13], (View) bindings[9], (View) bindings[10],
                (ConstraintLayout) bindings[7], (ConstraintLayout) bindings[6], (ConstraintLayout) bindings[5],
                (ConstraintLayout) bindings[2], (ConstraintLayout) bindings[50], (ConstraintLayout) bindings[34],
                (ConstraintLayout) bindings[18], (ConstraintLayout) bindings[8], (ConstraintLayout) bindings[60],
                (IndicatorSeekBarBinding) bindings[16], (ConstraintLayout) bindings[57],
                (SeekBarTemperatureBinding) bindings[15], (ConstraintLayout) bindings[54],
                (SeekBarTemperatureBinding) bindings[14], (ConstraintLayout) bindings[44],
                (IndicatorSeekBarBaseBinding) bindings[11], (ScrollView) bindings[17], (RecyclerView) bindings[28],
                (TextView) bindings[27], (ConstraintLayout) bindings[47], (TextView) bindings[30],
                (TextView) bindings[37], (TextView) bindings[38],
                (SwitchCompat) bindings[62], (SwitchCompat) bindings[59], (SwitchCompat) bindings[56],
                (SwitchCompat) bindings[46], (SwitchCompat) bindings[49], (SwitchCompat) bindings[33],
                (TextView) bindings[24], (Button) bindings[64], (RecyclerView) bindings[19],
                (View) bindings[43], (View) bindings[39]);

        // Clears the tag on each layout view after mapping has located it.
        cityLayout.setTag(null);
        ViewDataBinding cityBinding = citySlidingBinding;
        if (cityBinding != null) {
            // Makes the included binding a child of this one, so a rebind request from the child
            // is routed to this binding. The null check skips an include that mapping did not
            // produce.
            setContainedBinding(cityBinding);
        }
        highwayLayout.setTag(null);
        ViewDataBinding highwayBinding = highwaySlidingBinding;
        if (highwayBinding != null) {
            setContainedBinding(highwayBinding);
        }
        lowBattLayout.setTag(null);
        lowCngLayout.setTag(null);
        lowFuelLayout.setTag(null);
        lowRangeLayout.setTag(null);
        settingLayout.setTag(null);
        ViewDataBinding lowBatteryBinding = lowBatterySlidingBinding;
        if (lowBatteryBinding != null) {
            setContainedBinding(lowBatteryBinding);
        }
        ViewDataBinding lowCngBinding = lowCngSlidingBinding;
        if (lowCngBinding != null) {
            setContainedBinding(lowCngBinding);
        }
        ViewDataBinding lowFuelBinding = lowFuelSlidingBinding;
        if (lowFuelBinding != null) {
            setContainedBinding(lowFuelBinding);
        }
        ViewDataBinding lowRangeBinding = lowRangeSlidingBinding;
        if (lowRangeBinding != null) {
            setContainedBinding(lowRangeBinding);
        }
        ((ConstraintLayout) bindings[0]).setTag(null);
        ((ConstraintLayout) bindings[1]).setTag(null);

        // Stores this binding on the root under R.id.dataBinding so it can be looked up from the
        // view. This and invalidateAll come after all children are attached, since invalidateAll
        // calls into every child.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    /**
     * This and bindTextValues override base methods with empty bodies, so calling them changes no
     * view.
     */
    @Override
    public final void bindSwitches() {}

    @Override
    public final void bindTextValues() {}

    // Invalidate all bindings
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Sets only bit 8 (0x100); any non-zero value is enough for hasPendingBindings, and
            // executeBindings clears it to 0.
            mDirtyFlags = 0x100L;
        }
        // Each included binding is invalidated too, before one requestRebind for this binding, so
        // a full refresh reaches all six children; every child field must be non-null here.
        lowRangeSlidingBinding.invalidateAll();
        citySlidingBinding.invalidateAll();
        highwaySlidingBinding.invalidateAll();
        lowFuelSlidingBinding.invalidateAll();
        lowCngSlidingBinding.invalidateAll();
        lowBatterySlidingBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Checks this binding's flag first, then each child in the same order as invalidateAll,
        // returning at the first pending one. For example, with own flags 0, a clean low-range
        // child and a dirty city child, it returns true after two child checks.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (lowRangeSlidingBinding.hasPendingBindings()) {
            return true;
        }
        if (citySlidingBinding.hasPendingBindings()) {
            return true;
        }
        if (highwaySlidingBinding.hasPendingBindings()) {
            return true;
        }
        if (lowFuelSlidingBinding.hasPendingBindings()) {
            return true;
        }
        if (lowCngSlidingBinding.hasPendingBindings()) {
            return true;
        }
        if (lowBatterySlidingBinding.hasPendingBindings()) {
            return true;
        }

        // Reached only when this binding and all six children are clean.
        return false;
    }

    @Override
    public final void executeBindings() {
        // Clears its own flags first and updates no view of this layout. The children then apply
        // their own pending changes in the fixed order: low range, city, highway, low fuel, low
        // CNG, low battery.
        synchronized (this) {
            mDirtyFlags = 0L;
        }
        lowRangeSlidingBinding.executePendingBindings();
        citySlidingBinding.executePendingBindings();
        highwaySlidingBinding.executePendingBindings();
        lowFuelSlidingBinding.executePendingBindings();
        lowCngSlidingBinding.executePendingBindings();
        lowBatterySlidingBinding.executePendingBindings();
    }


    // Accepts variable ids 1 (setting model) and 3 (alert view model)
    @Override
    public final boolean setVariable(int localFieldId, Object object) {
        boolean handled = true;
        // The casts throw ClassCastException for an object of the wrong type and let null through.
        // The cast value is only a local, so nothing is kept and no rebind is requested.
        if (localFieldId == 1) {
            SettingModel settingModel = (SettingModel) (Object) object;
        } else if (localFieldId == 3) {
            AlertSettingsViewModel alertViewModel = (AlertSettingsViewModel) object;
        } else {
            // Any other id is reported as not handled.
            handled = false;
        }
        return handled;
    }
}
