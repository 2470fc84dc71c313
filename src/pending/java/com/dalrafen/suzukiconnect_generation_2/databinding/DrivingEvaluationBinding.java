package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.dalrafen.suzukiconnect_generation_2.R;

/**
 * Binding for a layout of 21 slots. Slot 0 is the root, slot 1 holds two included layouts, and the
 * other slots are found by view id.
 */
public final class DrivingEvaluationBinding extends com.dalrafen.suzukiconnect_generation_2.databinding.AbstractHomeScreenBinding {

    public static final androidx.databinding.ViewDataBinding.c includes = new androidx.databinding.ViewDataBinding.c(21);
    public static final android.util.SparseIntArray viewIds;
    static {
        // Under slot 1, slots 4 and 5 take score_analysis_view and new_score_analysis_view. The
        // three arrays are matched by position, so they must stay the same length and order.
        includes.a(1, new int[]{4, 5}, new int[]{R.layout.score_analysis_view, R.layout.new_score_analysis_view}, new String[]{"score_analysis_view", "new_score_analysis_view"});
        viewIds = new android.util.SparseIntArray();
        // Each entry maps a view id to a slot in the bindings array. The slot numbers must match
        // the casts in the private constructor, or a view lands in the wrong field or fails its
        // cast.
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

    public DrivingEvaluationBinding(androidx.databinding.c bindingComponent, View root) {
        // The count 21 must equal the size given to includes and be larger than every slot number
        // used.
        this(bindingComponent, root, ViewDataBinding.w0(bindingComponent, root, 21, includes, viewIds));
    }
    private DrivingEvaluationBinding(androidx.databinding.c bindingComponent, View root, Object[] bindings) {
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
        // The bound views have their tags set to null. The root then stores this binding under
        // R.id.dataBinding so it can be found from the view.
        this.contentLayout.setTag(null);
        this.bottomLayout.setTag(null);
        this.headerLayout.setTag(null);
        // Each included binding gets this one stored in its y field as its parent.
        if (this.actionBarBinding != null) {
            this.actionBarBinding.y = this;
        }
        if (this.includedBinding != null) {
            this.includedBinding.y = this;
        }
        root.setTag(R.id.dataBinding, this);
        // Runs after every field is assigned, because u0 calls into both included bindings.
        u0();
    }

    @Override
    public final void setVm() {}

    @Override
    public final void p0() {
        // Clears only this binding's flags under the lock. The included bindings are handled
        // outside it.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        actionBarBinding.q0();
        includedBinding.q0();
    }

    @Override
    public final boolean s0() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (actionBarBinding.s0()) {
            return true;
        }
        if (includedBinding.s0()) {
            return true;
        }
        return false;
    }

    @Override
    public final void u0() {
        synchronized(this) {
                // Only bit 0x8 is set. Any nonzero value makes s0 return true until p0 clears it.
                mDirtyFlags = 0x8L;
        }
        actionBarBinding.u0();
        includedBinding.u0();
        x0();
    }

    @Override
    public final boolean y0(int variableId, com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel variable) {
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
