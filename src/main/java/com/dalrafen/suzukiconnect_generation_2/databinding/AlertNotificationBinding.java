/*
 * Binds the alert-notification screen's inflated view tree to typed fields. A static table maps
 * 130 view ids to fixed slots in a 134-entry array. The constructor walks the view tree once to
 * fill that array and passes each slot, cast to its widget type, to the parent class. One included
 * vehicle card layout gets its own nested binding, which executeBindings, hasPendingBindings and
 * invalidateAll all forward to. This class binds no expressions of its own, so its dirty flag only
 * records that a rebind was requested.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.dalrafen.suzukiconnect_generation_2.R;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.alertnotification.alert.AlertNotificationViewModel;

/**
 * Extends MainScreenBinding, which holds the typed view fields; this subclass supplies the
 * id-to-slot tables, the cast for each slot and the dirty-flag bookkeeping.
 */
public final class AlertNotificationBinding extends MainScreenBinding {

    /**
     * Built once in the static block and shared by every instance; it records which slot hosts an
     * included layout and which slot receives that layout's binding.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each R.id to its slot in the bindings array. Slots 0, 1, 2 and 4 are absent from this
     * map, so they are filled from the layout's binding tags or from the include rather than by id
     * lookup.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        // The size 134 must match the count passed to mapBindings in the public constructor. Slots
        // run from 0 to 133, so the highest id entry below, 133, is the last valid index.
        sIncludes = new ViewDataBinding.IncludedLayouts(134);
        String[] includedLayoutNames = new String[]{"layout_vehicle_card"};
        // The view in slot 1 is the parent of the include, and the layout_vehicle_card binding
        // lands in slot 4, which the private constructor casts to RecyclerLayoutBinding2.
        sIncludes.setIncludes(1, new int[]{4}, new int[]{R.layout.layout_vehicle_card}, includedLayoutNames);
        sViewsWithIds = new SparseIntArray();
        // Slot 3 is the only id entry below 5, and the entries then run without gaps from 5 to
        // 133. Adding a view therefore means appending slot 134 and raising both 134 counts to
        // 135.
        sViewsWithIds.put(R.id.notification_shimmer_layout, 3);
        sViewsWithIds.put(R.id.mainLayout, 5);
        sViewsWithIds.put(R.id.securitySafetyParentCl, 6);
        sViewsWithIds.put(R.id.layout_safety_security, 7);
        sViewsWithIds.put(R.id.safety_card, 8);
        sViewsWithIds.put(R.id.safetyHeader, 9);
        sViewsWithIds.put(R.id.layout_safety_alerts, 10);
        sViewsWithIds.put(R.id.layout_safety_alerts_rl, 11);
        sViewsWithIds.put(R.id.eCall, 12);
        sViewsWithIds.put(R.id.e_call_icon, 13);
        sViewsWithIds.put(R.id.two_away, 14);
        sViewsWithIds.put(R.id.two_away_icon, 15);
        sViewsWithIds.put(R.id.seatBelt, 16);
        sViewsWithIds.put(R.id.seat_belt_icon, 17);
        sViewsWithIds.put(R.id.break_down, 18);
        sViewsWithIds.put(R.id.break_down_icon, 19);
        sViewsWithIds.put(R.id.overSpeeding, 20);
        sViewsWithIds.put(R.id.overSpeeding_icon, 21);
        sViewsWithIds.put(R.id.security_card, 22);
        sViewsWithIds.put(R.id.securityHeader, 23);
        sViewsWithIds.put(R.id.layout_security_alerts, 24);
        sViewsWithIds.put(R.id.layout_security_alerts_rl, 25);
        sViewsWithIds.put(R.id.theft, 26);
        sViewsWithIds.put(R.id.theft_icon, 27);
        sViewsWithIds.put(R.id.geofence, 28);
        sViewsWithIds.put(R.id.geofence_icon, 29);
        sViewsWithIds.put(R.id.safe_time, 30);
        sViewsWithIds.put(R.id.safe_time_icon, 31);
        sViewsWithIds.put(R.id.valet_alert, 32);
        sViewsWithIds.put(R.id.valet_alert_icon, 33);
        sViewsWithIds.put(R.id.immobilizer_alert, 34);
        sViewsWithIds.put(R.id.immobilizer_alert_icon, 35);
        sViewsWithIds.put(R.id.convinience_cl, 36);
        sViewsWithIds.put(R.id.layout_convenience, 37);
        sViewsWithIds.put(R.id.convenience_cl_gen1, 38);
        sViewsWithIds.put(R.id.convenience_header_tv, 39);
        sViewsWithIds.put(R.id.layout_convenience_alerts, 40);
        sViewsWithIds.put(R.id.convinience_alerts_rl, 41);
        sViewsWithIds.put(R.id.layout_trips_rl_gen1, 42);
        sViewsWithIds.put(R.id.trip_start_gen1, 43);
        sViewsWithIds.put(R.id.trip_start_icon_gen1, 44);
        sViewsWithIds.put(R.id.trip_end_gen1, 45);
        sViewsWithIds.put(R.id.trip_end_icon_gen1, 46);
        sViewsWithIds.put(R.id.low_battery_gen1, 47);
        sViewsWithIds.put(R.id.low_battery_icon_gen1, 48);
        sViewsWithIds.put(R.id.layout_others_rl_gen1, 49);
        sViewsWithIds.put(R.id.low_fuel_gen1, 50);
        sViewsWithIds.put(R.id.low_fuel_icon_gen1, 51);
        sViewsWithIds.put(R.id.ac_idling_gen1, 52);
        sViewsWithIds.put(R.id.ac_idling_icon_gen1, 53);
        sViewsWithIds.put(R.id.low_cng_gen1, 54);
        sViewsWithIds.put(R.id.low_cng_icon_gen1, 55);
        sViewsWithIds.put(R.id.convenience1_cl, 56);
        sViewsWithIds.put(R.id.convenience1_header_tv, 57);
        sViewsWithIds.put(R.id.layout_convenience1_alerts, 58);
        sViewsWithIds.put(R.id.trip_start, 59);
        sViewsWithIds.put(R.id.trip_start_icon, 60);
        sViewsWithIds.put(R.id.trip_end, 61);
        sViewsWithIds.put(R.id.trip_end_icon, 62);
        sViewsWithIds.put(R.id.low_fuel, 63);
        sViewsWithIds.put(R.id.low_fuel_icon, 64);
        sViewsWithIds.put(R.id.low_range, 65);
        sViewsWithIds.put(R.id.low_range_icon, 66);
        sViewsWithIds.put(R.id.low_battery, 67);
        sViewsWithIds.put(R.id.low_battery_icon, 68);
        sViewsWithIds.put(R.id.ac_idling, 69);
        sViewsWithIds.put(R.id.ac_idling_icon, 70);
        sViewsWithIds.put(R.id.sunRoof, 71);
        sViewsWithIds.put(R.id.sunRoof_icon, 72);
        sViewsWithIds.put(R.id.rearSeat, 73);
        sViewsWithIds.put(R.id.rear_seat_icon, 74);
        sViewsWithIds.put(R.id.parkingBreakGen3, 75);
        sViewsWithIds.put(R.id.parkingBreak_icon_gen3, 76);
        sViewsWithIds.put(R.id.powerWindowGen3, 77);
        sViewsWithIds.put(R.id.powerWindow_icon_gen3, 78);
        sViewsWithIds.put(R.id.convenience2_cl, 79);
        sViewsWithIds.put(R.id.convinience2_header_tv, 80);
        sViewsWithIds.put(R.id.layout_convenience2_alerts, 81);
        sViewsWithIds.put(R.id.layoutAlarmCharging, 82);
        sViewsWithIds.put(R.id.alarm_tv, 83);
        sViewsWithIds.put(R.id.alarm_icon, 84);
        sViewsWithIds.put(R.id.charging_tv, 85);
        sViewsWithIds.put(R.id.charging_icon, 86);
        sViewsWithIds.put(R.id.lead_battery_tv, 87);
        sViewsWithIds.put(R.id.lead_battery_icon, 88);
        sViewsWithIds.put(R.id.remote_ac_tv, 89);
        sViewsWithIds.put(R.id.remote_ac_icon, 90);
        sViewsWithIds.put(R.id.vehicleLights, 91);
        sViewsWithIds.put(R.id.vehicleLights_icon, 92);
        sViewsWithIds.put(R.id.hazardLights, 93);
        sViewsWithIds.put(R.id.hazardLights_icon, 94);
        sViewsWithIds.put(R.id.carUnlocked, 95);
        sViewsWithIds.put(R.id.carUnlocked_icon, 96);
        sViewsWithIds.put(R.id.parkingBreak, 97);
        sViewsWithIds.put(R.id.parkingBreak_icon, 98);
        sViewsWithIds.put(R.id.remoteTrunk, 99);
        sViewsWithIds.put(R.id.remoteTrunk_icon, 100);
        sViewsWithIds.put(R.id.powerWindow, 101);
        sViewsWithIds.put(R.id.powerWindow_icon, 102);
        sViewsWithIds.put(R.id.remoteHorn, 103);
        sViewsWithIds.put(R.id.remoteHorn_icon, 104);
        sViewsWithIds.put(R.id.bonnet, 105);
        sViewsWithIds.put(R.id.bonnet_icon, 106);
        sViewsWithIds.put(R.id.appRelatedInfotainment_Cl, 107);
        sViewsWithIds.put(R.id.layout_appRelated_infotainment, 108);
        sViewsWithIds.put(R.id.services_card, 109);
        sViewsWithIds.put(R.id.services_header_tv, 110);
        sViewsWithIds.put(R.id.layout_services_alerts, 111);
        sViewsWithIds.put(R.id.server, 112);
        sViewsWithIds.put(R.id.server_icon, 113);
        sViewsWithIds.put(R.id.contract, 114);
        sViewsWithIds.put(R.id.contract_icon, 115);
        sViewsWithIds.put(R.id.guestUser, 116);
        sViewsWithIds.put(R.id.guestUser_icon, 117);
        sViewsWithIds.put(R.id.alertSettings, 118);
        sViewsWithIds.put(R.id.alertSettings_icon, 119);
        sViewsWithIds.put(R.id.campaign, 120);
        sViewsWithIds.put(R.id.campaign_icon, 121);
        sViewsWithIds.put(R.id.maintenance, 122);
        sViewsWithIds.put(R.id.maintenance_icon, 123);
        sViewsWithIds.put(R.id.infotainment_card, 124);
        sViewsWithIds.put(R.id.InfotainmentHeader, 125);
        sViewsWithIds.put(R.id.layout_infotainment, 126);
        sViewsWithIds.put(R.id.rlupload, 127);
        sViewsWithIds.put(R.id.uploadWallpaper, 128);
        sViewsWithIds.put(R.id.uploadWallpaper_icon, 129);
        sViewsWithIds.put(R.id.tv_smartplaypro, 130);
        sViewsWithIds.put(R.id.smartplaypro_icon, 131);
        sViewsWithIds.put(R.id.tv_smartplayprosync, 132);
        sViewsWithIds.put(R.id.smartplayprosync_icon, 133);
    }

    /**
     * Bit field guarded by synchronized(this); any nonzero value means this binding wants a
     * rebind. invalidateAll sets 0x4, executeBindings resets it to 0, and -1 marks a fresh
     * instance until the constructor's invalidateAll overwrites it.
     */
    public long mDirtyFlags;

    /**
     * Walks root once through mapBindings to fill the 134-slot array, then hands that array to the
     * private constructor. The casts there read the array, so mapping has to happen first.
     */
    public AlertNotificationBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 134, sIncludes, sViewsWithIds));
    }

    /**
     * Each argument's position must match the parent constructor's parameter order, and a slot
     * whose view has a different widget type fails here with a ClassCastException. Slot 0 is the
     * root ScrollView and slot 3 the shimmer layout, kept as a plain View. Slot 4 holds the nested
     * card binding rather than a view.
     */
    private AlertNotificationBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (TextView) bindings[69]
                , (TextView) bindings[52]
                , (ImageView) bindings[70]
                , (ImageView) bindings[53]
                , (ImageView) bindings[84]
                , (TextView) bindings[83]
                , (TextView) bindings[118]
                , (ImageView) bindings[119]
                , (TextView) bindings[105]
                , (ImageView) bindings[106]
                , (TextView) bindings[18]
                , (ImageView) bindings[19]
                , (TextView) bindings[120]
                , (ImageView) bindings[121]
                , (TextView) bindings[95]
                , (ImageView) bindings[96]
                , (ImageView) bindings[86]
                , (TextView) bindings[85]
                , (ConstraintLayout) bindings[56]
                , (TextView) bindings[57]
                , (ConstraintLayout) bindings[79]
                , (ConstraintLayout) bindings[38]
                , (TextView) bindings[39]
                , (TextView) bindings[80]
                , (TextView) bindings[12]
                , (ImageView) bindings[13]
                , (TextView) bindings[28]
                , (ImageView) bindings[29]
                , (TextView) bindings[93]
                , (ImageView) bindings[94]
                , (TextView) bindings[34]
                , (ImageView) bindings[35]
                , (ConstraintLayout) bindings[124]
                , (LinearLayout) bindings[108]
                , (ImageView) bindings[88]
                , (TextView) bindings[87]
                , (TextView) bindings[67]
                , (TextView) bindings[47]
                , (ImageView) bindings[68]
                , (ImageView) bindings[48]
                , (TextView) bindings[54]
                , (ImageView) bindings[55]
                , (TextView) bindings[63]
                , (TextView) bindings[50]
                , (ImageView) bindings[64]
                , (ImageView) bindings[51]
                , (TextView) bindings[65]
                , (ImageView) bindings[66]
                , (ConstraintLayout) bindings[5]
                , (TextView) bindings[122]
                , (ImageView) bindings[123]
                , (ConstraintLayout) bindings[2]
                , (View) bindings[3]
                , (TextView) bindings[20]
                , (ImageView) bindings[21]
                , (TextView) bindings[97]
                , (TextView) bindings[75]
                , (ImageView) bindings[98]
                , (ImageView) bindings[76]
                , (TextView) bindings[101]
                , (TextView) bindings[77]
                , (ImageView) bindings[102]
                , (ImageView) bindings[78]
                , (TextView) bindings[73]
                , (ImageView) bindings[74]
                , (ImageView) bindings[90]
                , (TextView) bindings[89]
                , (TextView) bindings[103]
                , (ImageView) bindings[104]
                , (TextView) bindings[99]
                , (ImageView) bindings[100]
                , (RelativeLayout) bindings[127]
                , (TextView) bindings[30]
                , (ImageView) bindings[31]
                , (ConstraintLayout) bindings[8]
                , (TextView) bindings[9]
                , (ScrollView) bindings[0]
                , (TextView) bindings[16]
                , (ImageView) bindings[17]
                , (ConstraintLayout) bindings[22]
                , (TextView) bindings[23]
                , (ConstraintLayout) bindings[109]
                , (TextView) bindings[71]
                , (ImageView) bindings[72]
                , (TextView) bindings[26]
                , (ImageView) bindings[27]
                , (TextView) bindings[61]
                , (TextView) bindings[45]
                , (ImageView) bindings[62]
                , (ImageView) bindings[46]
                , (TextView) bindings[59]
                , (TextView) bindings[43]
                , (ImageView) bindings[60]
                , (ImageView) bindings[44]
                , (TextView) bindings[14]
                , (ImageView) bindings[15]
                , (TextView) bindings[128]
                , (ImageView) bindings[129]
                , (TextView) bindings[32]
                , (ImageView) bindings[33]
                , (RecyclerLayoutBinding2) bindings[4]
                , (TextView) bindings[91]
                , (ImageView) bindings[92]
        );
        // All bits are set so the instance counts as dirty before the first invalidateAll; the
        // call at the end of this constructor replaces the value with 0x4.
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[1]).setTag(null);
        // The binding tags are only needed while mapBindings locates the views, so clearing them
        // on the tagged views leaves those tag slots empty afterwards.
        this.fifthCardLayout.setTag(null);
        this.scrollContainer.setTag(null);
        // Link the included vehicle card binding back to this containing binding.
        ViewDataBinding vehicleCardBinding = this.footerBinding;
        // Registering the card binding as contained links it to this binding as its parent; the
        // null check skips this step when the include was not mapped.
        if (vehicleCardBinding != null) {
            setContainedBinding(vehicleCardBinding);
        }
        // Storing this binding on the root view under R.id.dataBinding lets a lookup that starts
        // from the root view return this instance.
        root.setTag(R.id.dataBinding, this);
        // Marks the binding dirty and schedules the first rebind, which also invalidates the card
        // binding.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // Clears the dirty flag under the lock, then runs the card binding's pending work outside
        // it. With no expressions of its own, the flag reset is this binding's only local effect.
        synchronized (this) {
            mDirtyFlags = 0L;
        }
        // Runs after the reset, so an invalidateAll that lands between the two steps leaves the
        // flag set and another rebind pending rather than lost.
        footerBinding.executePendingBindings();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Checks this binding's own flag under the lock first, then asks the card binding. For
        // example, once executeBindings has reset the flag to 0, the result is still true while
        // the card has unprocessed changes.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Unlike executeBindings and invalidateAll, this path does not null-check
        // footerBinding, so it assumes the include was mapped.
        if (footerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        // 0x4 is the only flag value this class sets, and any nonzero value makes
        // hasPendingBindings report true.
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        // Invalidating the card as well keeps the nested binding in step, so one invalidateAll on
        // this screen also refreshes the included vehicle card.
        footerBinding.invalidateAll();
        // Schedules executeBindings rather than running it at once; the flag has to be set before
        // this call so that the scheduled pass sees a dirty binding.
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean result = false;
        // Variable id 3 is accepted and returns true, while any other id returns false to tell the
        // caller this layout has no such variable. The cast throws ClassCastException for an
        // object of another type, and null passes through it.
        switch (variableId) {
            case 3: {
                AlertNotificationViewModel viewModel = (AlertNotificationViewModel) variable;
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * Overrides the parent's no-argument hook with an empty body, so calling it neither changes
     * mDirtyFlags nor requests a rebind.
     */
    @Override
    public final void setViewModel() {

    }
}
