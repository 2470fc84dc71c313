/*
 * Concrete binding for a valet alert settings screen with a driving-boundary seek bar, speed and
 * monitoring-time fields, and an included sliding layout with its own binding. The public
 * constructor maps the views under root into 29 slots using sIncludes and sViewsWithIds. The
 * private constructor casts them and passes thirteen to SeekBarScrollBinding. Invalidation,
 * execution and pending checks run on this binding and then on the included one, so the two stay
 * in step.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.dalrafen.suzukiconnect_generation_2.R;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.valetalert.ValetAlertViewModel;

public final class ValetSpeedBinding extends com.dalrafen.suzukiconnect_generation_2.databinding.SeekBarScrollBinding  {

    /**
     * Sized to 29 slots to match the count passed to mapBindings below.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(29);
    public static final SparseIntArray sViewsWithIds;
    static {
        String[] includedLayouts = {"valet_speed_sliding_layout"};
        // Registers one included layout, valet_speed_sliding_layout, for slot 7 under the view at
        // slot 1; the constructor casts slot 7 to SeekBarControlBinding rather than to a view.
        sIncludes.setIncludes(1, new int[]{7}, new int[]{R.layout.valet_speed_sliding_layout}, includedLayouts);
        // Ids fill slots 4 to 6 and 8 to 28; slots 0 to 3 have no id here, and slot 7 is the
        // include.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.include_switch, 4);
        sViewsWithIds.put(R.id.include_disabled_switch, 5);
        sViewsWithIds.put(R.id.layoutIncludeAlertDetails, 6);
        sViewsWithIds.put(R.id.scrollView, 8);
        sViewsWithIds.put(R.id.set_parameter_tv, 9);
        sViewsWithIds.put(R.id.ac_idle_cl, 10);
        sViewsWithIds.put(R.id.ac_idle_tv, 11);
        sViewsWithIds.put(R.id.ac_idle_description, 12);
        sViewsWithIds.put(R.id.driving_boundary_cl, 13);
        sViewsWithIds.put(R.id.driving_boundary_tv, 14);
        sViewsWithIds.put(R.id.driving_boundary_description, 15);
        sViewsWithIds.put(R.id.progress_value, 16);
        sViewsWithIds.put(R.id.seekbar_driving_boundary, 17);
        sViewsWithIds.put(R.id.start_threshold, 18);
        sViewsWithIds.put(R.id.end_threshold, 19);
        sViewsWithIds.put(R.id.overspeeding_cl, 20);
        sViewsWithIds.put(R.id.speed_tv, 21);
        sViewsWithIds.put(R.id.speed_description, 22);
        sViewsWithIds.put(R.id.optional_tv, 23);
        sViewsWithIds.put(R.id.time_cl, 24);
        sViewsWithIds.put(R.id.monitoring_time_tv, 25);
        sViewsWithIds.put(R.id.monitoring_time_description, 26);
        sViewsWithIds.put(R.id.hours_et, 27);
        sViewsWithIds.put(R.id.layoutToggle, 28);
    }
    
    public ValetSpeedBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }

    private ValetSpeedBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Besides the included binding at 7, the parent gets the containers at 10, 3 and 1, the
        // scroll view at 8, the seek bar at 17, and the edit text at 27. It also gets the texts at
        // 19, 16 and 18 and the plain views at 5, 4 and 6.
        super(bindingComponent, root,
                (ConstraintLayout) bindings[10],
                (TextView) bindings[19],
                (EditText) bindings[27],
                (View) bindings[5],
                (View) bindings[4],
                (View) bindings[6],
                (ConstraintLayout) bindings[3],
                (TextView) bindings[16],
                (ScrollView) bindings[8],
                (SeekBar) bindings[17],
                (ConstraintLayout) bindings[1],
                (com.dalrafen.suzukiconnect_generation_2.databinding.SeekBarControlBinding) bindings[7],
                (TextView) bindings[18]);
        this.layoutSecond.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        ((FrameLayout) bindings[2]).setTag(null);
        this.layoutThird.setTag(null);
        // link the included layout's binding back to this one
        ViewDataBinding includedBinding = this.includedLayout;
        if (includedBinding != null) {
            // Links the included binding to this one as its containing binding.
            setContainedBinding(includedBinding);
        }
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void runBindings() {}

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
        // Runs after the own flag is cleared, so the included layout's pending bindings run in the
        // same pass.
        includedLayout.executePendingBindings();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 4L;
        }
        // Invalidating the included binding too makes a full rebind reach its views as well.
        includedLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here, so a caller waiting on this
        // binding also waits for the included one.
        if (includedLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int localFieldId, @Nullable Object object) {
        boolean variableSet;
            // the variable is type-checked only, not stored
            if (3 == localFieldId) {
                // Only id 3 is accepted, and any other id returns false; a non-null object that is
                // not a ValetAlertViewModel makes this cast throw.
                ValetAlertViewModel viewModel = (ValetAlertViewModel) object;
                variableSet = true;
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    /**
     * Starts nonzero, so the binding reports pending work until executeBindings clears it.
     */
    public long mDirtyFlags = -1L;
}
