/*
 * Binds a location sharing panel laid out across 32 slots. Slot 0 holds the root, slot 1 a
 * container that holds one included shimmer layout in slot 2, and slots 3 to 31 hold id-mapped
 * views. The constructor hands four of these to the superclass and links the included binding as a
 * child. The three binding methods treat this binding and its included one as a unit: flags are
 * cleared, queried or set here, and the same call is forwarded to the included binding.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrafen.suzukiconnect_generation_2.R;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel;

public final class LocationSharingBinding extends SlidingLayoutsBaseBinding {
    /**
     * Describes the single include: the view in slot 1 contains geofence_shimmer_layout, whose
     * binding goes to slot 2.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    /**
     * Maps each view id to its slot, 3 through 31. Slots 0 to 2 are found through binding tags and
     * the include table instead.
     */
    public static final SparseIntArray VIEW_IDS;
    public long mDirtyFlags;

    static {
        // Static include/view-id mapping arrays
        String[] arrayOfString = new String[]{"geofence_shimmer_layout"};
        // Sized to 32 to match the bindings array length passed to mapBindings, so every slot index below
        // must stay under 32.
        ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(32);
        INCLUDES = includes;
        includes.setIncludes(1, new int[]{2}, new int[]{R.layout.geofence_shimmer_layout}, arrayOfString);
        SparseIntArray sparseIntArray = VIEW_IDS = new SparseIntArray();
        sparseIntArray.put(R.id.slide_cl, 3);
        sparseIntArray.put(R.id.notch_view, 4);
        sparseIntArray.put(R.id.share_cl, 5);
        sparseIntArray.put(R.id.share_car_location_tv, 6);
        sparseIntArray.put(R.id.close_location_sharing_view, 7);
        sparseIntArray.put(R.id.btn_cl, 8);
        sparseIntArray.put(R.id.location_btn, 9);
        sparseIntArray.put(R.id.time_btn, 10);
        sparseIntArray.put(R.id.trip_btn, 11);
        sparseIntArray.put(R.id.details_cl, 12);
        sparseIntArray.put(R.id.location_cl, 13);
        sparseIntArray.put(R.id.time_cl, 14);
        sparseIntArray.put(R.id.share_location_by_time_tv, 15);
        sparseIntArray.put(R.id.hours_et, 16);
        sparseIntArray.put(R.id.current_trip_cl, 17);
        sparseIntArray.put(R.id.both_trip_cl, 18);
        sparseIntArray.put(R.id.point_rg, 19);
        sparseIntArray.put(R.id.sp_rb, 20);
        sparseIntArray.put(R.id.cp_rb, 21);
        sparseIntArray.put(R.id.share_btn, 22);
        sparseIntArray.put(R.id.shared_location_list_cl, 23);
        sparseIntArray.put(R.id.currently_sharing_tv, 24);
        sparseIntArray.put(R.id.single_card_main, 25);
        sparseIntArray.put(R.id.separator_view, 26);
        sparseIntArray.put(R.id.time_tv, 27);
        sparseIntArray.put(R.id.based_tv, 28);
        sparseIntArray.put(R.id.share_iv, 29);
        sparseIntArray.put(R.id.delete_btn, 30);
        sparseIntArray.put(R.id.shared_location_rv, 31);
    }

    public LocationSharingBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks root once and returns the 32-slot array consumed by the private
        // constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 32, INCLUDES, VIEW_IDS));
    }

    private LocationSharingBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass receives slot 1 (the include's container), slot 2 (the included
        // ShimmerImageBinding), slot 26 (separator_view) and slot 0 (the root).
        super(bindingComponent, root, (ConstraintLayout) bindings[1], (ShimmerImageBinding) bindings[2], (View) bindings[26], (ConstraintLayout) bindings[0]);
        // All bits set, so every field counts as dirty until the first executeBindings clears them.
        this.mDirtyFlags = -1L;
        // The remaining casts only confirm the view types at their slots. None of these locals is
        // stored, so a layout change that alters a type fails here with ClassCastException.
        TextView basedTv = (TextView) bindings[28];
        ConstraintLayout bothTripCl = (ConstraintLayout) bindings[18];
        ConstraintLayout btnCl = (ConstraintLayout) bindings[8];
        ImageView closeLocationSharingView = (ImageView) bindings[7];
        RadioButton cpRb = (RadioButton) bindings[21];
        ConstraintLayout currentTripCl = (ConstraintLayout) bindings[17];
        TextView currentlySharingTv = (TextView) bindings[24];
        ImageView deleteBtn = (ImageView) bindings[30];
        ConstraintLayout detailsCl = (ConstraintLayout) bindings[12];
        EditText hoursEt = (EditText) bindings[16];
        Button locationBtn = (Button) bindings[9];
        ConstraintLayout locationCl = (ConstraintLayout) bindings[13];
        ImageView notchView = (ImageView) bindings[4];
        RadioGroup pointRg = (RadioGroup) bindings[19];
        Button shareBtn = (Button) bindings[22];
        TextView shareCarLocationTv = (TextView) bindings[6];
        ConstraintLayout shareCl = (ConstraintLayout) bindings[5];
        ImageView shareIv = (ImageView) bindings[29];
        TextView shareLocationByTimeTv = (TextView) bindings[15];
        ConstraintLayout sharedLocationListCl = (ConstraintLayout) bindings[23];
        RecyclerView sharedLocationRv = (RecyclerView) bindings[31];
        ConstraintLayout singleCardMain = (ConstraintLayout) bindings[25];
        ConstraintLayout slideCl = (ConstraintLayout) bindings[3];
        RadioButton spRb = (RadioButton) bindings[20];
        Button timeBtn = (Button) bindings[10];
        ConstraintLayout timeCl = (ConstraintLayout) bindings[14];
        TextView timeTv = (TextView) bindings[27];
        Button tripBtn = (Button) bindings[11];

        ((ConstraintLayout) bindings[1]).setTag(null);
        // Link the included layout's binding to this parent binding
        ViewDataBinding binding = this.includedBinding;
        // Linking routes the included binding's rebind requests through this parent.
        if (binding != null) {
            setContainedBinding(binding);
        }
        ((ConstraintLayout) bindings[0]).setTag(null);

        // Storing this binding in the root's tag lets a later lookup on the same root return this
        // instance.
        root.setTag(R.id.dataBinding, this);

        // This runs last so every field and the included binding exist before the first rebind is
        // requested. It overwrites the -1 above with 2.
        this.invalidateAll();

        return;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;

        }
        // The included binding is flushed after the parent's flags are cleared; it is never null
        // here because invalidateAll already calls it during construction.
        this.includedBinding.executePendingBindings();
        return;
    }

    @Override
    public final boolean hasPendingBindings() {
        // Own flags are checked first and short-circuit. After construction they hold 2, so this
        // returns true until executeBindings clears them, whatever the included binding reports.
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        if (this.includedBinding.hasPendingBindings()) {
            return true;
        }

        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 1 (value 2) is the only dirty bit set here; executeBindings resets the whole
            // long to 0.
            this.mDirtyFlags = 2L;

        }
        // The included binding is invalidated first, then requestRebind schedules the rebind for both.
        this.includedBinding.invalidateAll();
        this.requestRebind();
        return;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Every variable id is reported as handled and the value is ignored, as the class has no
        // variable fields.
        return true;
    }

}
