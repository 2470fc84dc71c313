/*
 * Binds the merge-trip layout. A static table maps layout ids to slots in the array that
 * mapBindings fills, and the private constructor casts those slots into the superclass's view
 * fields. Slot 1 holds an included trip_start_end_location_view layout. Its binding lands in slot
 * 2 and becomes headerSection, a contained binding whose invalidation and execution are driven
 * from this one. mDirtyFlags is guarded by the instance lock and marks pending work: invalidateAll
 * sets it, hasPendingBindings reads it and executeBindings clears it. Execution writes no view
 * values and only flushes the included binding.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dalrafen.suzukiconnect_generation_2.R;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.mergetrip.MergeTripViewModel;

public final class MergeTripBinding extends PhoneNumberEntryBinding  {

    /**
     * Include table sized for the 17 slots; only slot 1 contains an include.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts at -1 (all bits set). invalidateAll, called at the end of the constructor, replaces
     * it with 0x4. Instance initializers run right after super(...), so that replacement is not
     * undone.
     */
    public long mDirtyFlags = -1L;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        // The view in slot 1 includes layout trip_start_end_location_view, and mapBindings puts
        // its binding in slot 2; the constructor casts that slot to ChargerHeaderBinding.
        sIncludes.setIncludes(1, new int[] {2}, new int[] {R.layout.trip_start_end_location_view}, new String[] {"trip_start_end_location_view"});
        sViewsWithIds = new SparseIntArray();
        // Each id-to-slot entry must agree with the cast at that index in the constructor. For
        // example, R.id.btn_save_trips maps to 15, which is cast to Button. Slots 0, 1 and 2 have
        // no entry: the root, a tag-located view and the include.
        sViewsWithIds.put(R.id.multicards, 3);
        sViewsWithIds.put(R.id.trip_profile_card, 4);
        sViewsWithIds.put(R.id.imageMergeTrip, 5);
        sViewsWithIds.put(R.id.trip_name_input, 6);
        sViewsWithIds.put(R.id.trip_name_et, 7);
        sViewsWithIds.put(R.id.text_select_category, 8);
        sViewsWithIds.put(R.id.category_personal, 9);
        sViewsWithIds.put(R.id.image_category_personal, 10);
        sViewsWithIds.put(R.id.text_category_personal, 11);
        sViewsWithIds.put(R.id.category_business, 12);
        sViewsWithIds.put(R.id.image_category_business, 13);
        sViewsWithIds.put(R.id.text_category_business, 14);
        sViewsWithIds.put(R.id.btn_save_trips, 15);
        sViewsWithIds.put(R.id.text_cancel, 16);
    }

    public MergeTripBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks root and returns an Object[17] indexed by the slots above. It goes
        // straight into this(...), because a Java constructor must delegate before it can hold a
        // local.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private MergeTripBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the superclass parameter order, not slot order. If the layout's view
        // type differs from a cast, construction fails here with ClassCastException.
        super(bindingComponent, root, (Button) bindings[15],
                (ConstraintLayout) bindings[12], (ConstraintLayout) bindings[9], (ImageView) bindings[13],
                (ImageView) bindings[10], (ImageView) bindings[5], (ConstraintLayout) bindings[1],
                (TextView) bindings[16], (TextView) bindings[14],
                (TextView) bindings[11], (TextInputEditText) bindings[7],
                (TextInputLayout) bindings[6], (ChargerHeaderBinding) bindings[2]);

        // Clears the view tags on footerContainer and on the root layout in slot 0, which has no
        // id entry and is reached by tag.
        this.footerContainer.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // setContainedBinding runs only when slot 2 actually held a binding.
        ViewDataBinding binding = headerSection;
        if (binding != null) {
            setContainedBinding(binding);
        }
        // Stores this binding on the root under R.id.dataBinding so
        // DataBindingUtil.getBinding(root) can return it.
        root.setTag(R.id.dataBinding, this);
        // Marks everything dirty and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        // Invalidates the include as well, so hasPendingBindings stays true until both have
        // executed.
        headerSection.invalidateAll();

        // requestRebind schedules executeBindings instead of running it immediately.
        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value counts and no single bit is tested, so 0x4 and -1 behave the same.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work whenever the include has some, even when this binding's own flags
        // are 0.
        if (headerSection.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    // Variable id 3 takes the screen's view model; the cast rejects any other type
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (3 == variableId) {
            MergeTripViewModel viewModel = (MergeTripViewModel) variable;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Flags are cleared under the lock before the include runs, so an invalidateAll
            // arriving after this point sets them again and is not lost.
            mDirtyFlags = 0L;
        }
        // Flushes the include's pending bindings, which is the only work done during execution.
        headerSection.executePendingBindings();
    }

    @Override
    public final void bindViewModel() {
    }
}
