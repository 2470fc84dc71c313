/*
 * Binding for the driving evaluation screen that finds its views and two nested include bindings,
 * hands them to its superclass, and keeps the nested bindings in step with its own state.
 * Invalidating marks this binding dirty and invalidates both nested bindings before scheduling one
 * rebind. Executing clears the local flag and then runs each nested binding's pending work.
 * Pending state is reported while this binding or either nested binding still has work.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.dalrafen.suzukiconnect_generation_2.R;

public final class DrivingEvaluationBinding extends com.dalrafen.suzukiconnect_generation_2.databinding.AbstractHomeScreenBinding {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = new androidx.databinding.ViewDataBinding.IncludedLayouts(21);
    public static final android.util.SparseIntArray viewIds;
    static {
        // The view in slot 1 holds two include tags, and their bindings land in slots 4 and 5,
        // built from the named layouts in the same order.
        includes.setIncludes(1, new int[]{4, 5}, new int[]{R.layout.score_analysis_view, R.layout.new_score_analysis_view}, new String[]{"score_analysis_view", "new_score_analysis_view"});
        viewIds = new android.util.SparseIntArray();
        viewIds.put(R.id.tv_all_events, 17);
        viewIds.put(R.id.rv_events, 18);
        viewIds.put(R.id.score_rv, 16);
        viewIds.put(R.id.statistics_cl, 12);
        viewIds.put(R.id.statistics_tv, 13);
        viewIds.put(R.id.statistics_rv, 14);
        viewIds.put(R.id.chart_container, 15);
        viewIds.put(R.id.filter_cl, 8);
        viewIds.put(R.id.analysis_period_tv, 9);
        viewIds.put(R.id.filter_dot_iv, 10);
        viewIds.put(R.id.filter_iv, 11);
        viewIds.put(R.id.scroll_view, 7);
        viewIds.put(R.id.fragment_container, 6);
        viewIds.put(R.id.layoutDrivingInclude, 3);
        viewIds.put(R.id.no_trips_cl, 19);
        viewIds.put(R.id.no_trips_tv, 20);
    }

    public DrivingEvaluationBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 21 slots cover the highest id slot, 20 (no_trips_tv); slots 0, 1 and 2 have no id entry
        // and are filled from tagged views in the layout.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, includes, viewIds));
    }
    private DrivingEvaluationBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.TextView) bindings[9]
            , (androidx.fragment.app.FragmentContainerView) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.view.View) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (com.dalrafen.suzukiconnect_generation_2.databinding.ProgressButtonBinding) bindings[4]
            , (com.dalrafen.suzukiconnect_generation_2.databinding.GradientProgressBinding) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (androidx.core.widget.NestedScrollView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (android.widget.TextView) bindings[17]
            );
        // Clears the marker tags mapBindings relied on for these three layout fields set by the
        // superclass.
        this.contentLayout.setTag(null);
        this.bottomLayout.setTag(null);
        this.headerLayout.setTag(null);
        // Makes this binding the parent of each nested one, so a rebind request raised by a nested
        // binding is routed through this binding.
        if (this.actionBarBinding != null) {
            setContainedBinding(this.actionBarBinding);
        }
        if (this.includedBinding != null) {
            setContainedBinding(this.includedBinding);
        }
        root.setTag(R.id.dataBinding, this);
        // Runs after every field is assigned, because invalidateAll calls into both included bindings.
        invalidateAll();
    }

    /**
     * Does nothing, so calling it changes no view.
     */
    @Override
    public final void refreshBindings() {}

    @Override
    public final void executeBindings() {
        // The local flag is cleared before the nested calls, so an invalidate arriving during them
        // sets a fresh bit that is not lost.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        actionBarBinding.executePendingBindings();
        includedBinding.executePendingBindings();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The nested bindings are checked only when the local flag is zero; either one having
        // pending work makes the whole screen pending.
        if (actionBarBinding.hasPendingBindings()) {
            return true;
        }
        if (includedBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Only bit 0x8 is set. Any nonzero value makes hasPendingBindings return true until executeBindings clears it.
                mDirtyFlags = 0x8L;
        }
        // Both nested bindings are invalidated before requestRebind, so the single scheduled pass
        // finds all three dirty.
        actionBarBinding.invalidateAll();
        includedBinding.invalidateAll();
        requestRebind();
    }

    /**
     * Id 3 is handled; any other id returns false, so the caller can tell the variable does not
     * belong to this layout. A non-null value of the wrong type throws ClassCastException at the
     * cast, while null passes it.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean handled;
        if (3 == variableId) {
            // the view model is only type-checked, nothing is bound from it
            com.dalrafen.suzukiconnect_generation_2.viewmodels.drivingevaluation.DrivingAnalysisViewModel vm = (com.dalrafen.suzukiconnect_generation_2.viewmodels.drivingevaluation.DrivingAnalysisViewModel) variable;
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
