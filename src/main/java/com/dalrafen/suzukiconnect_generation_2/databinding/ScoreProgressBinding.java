/*
 * Collects the views of a driving score progress card and passes eight of them, among them the
 * ProgressBar and the button at slot 1, to ProgressButtonBinding. The static ID table drives
 * mapBindings, and the constructor casts the slots and hands them over. A lock-guarded dirty-flag
 * long tracks pending rebinds; no method writes values into the views.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.dalrafen.suzukiconnect_generation_2.R;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel;

public final class ScoreProgressBinding extends ProgressButtonBinding {

    /**
     * Slots run 1 to 10; slot 0 is the root ConstraintLayout, which is passed to the superclass as
     * well.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.beta_button, 1);
        sViewsWithIds.put(R.id.main_score_analysis, 2);
        sViewsWithIds.put(R.id.score_analysis_tv, 3);
        sViewsWithIds.put(R.id.score_analysis_iv, 4);
        sViewsWithIds.put(R.id.score_progress_cl, 5);
        sViewsWithIds.put(R.id.driving_score_progress, 6);
        sViewsWithIds.put(R.id.progress_tv, 7);
        sViewsWithIds.put(R.id.progress_status_tv, 8);
        sViewsWithIds.put(R.id.progress_invalid_status_tv, 9);
        sViewsWithIds.put(R.id.overall_driving_score_tv, 10);
    }

    public ScoreProgressBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 11 is one past the highest slot, which is 10.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    private ScoreProgressBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the superclass parameters: slot 0 goes third, and text views 9, 8
        // and 7 come in descending order.
        super(bindingComponent, root, (Button) bindings[1], (ProgressBar) bindings[6], (ConstraintLayout) bindings[0],
                (ConstraintLayout) bindings[2], (TextView) bindings[9], (TextView) bindings[8],
                (TextView) bindings[7], (ImageView) bindings[4]);
        // These casts check types at construction, so changing the type of the overall score text,
        // analysis text or progress layout in the layout throws ClassCastException here.
        TextView overallScoreText = (TextView) bindings[10];
        TextView scoreAnalysisText = (TextView) bindings[3];
        ConstraintLayout scoreProgressLayout = (ConstraintLayout) bindings[5];
        contentLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Replaces the all-ones starting flags with 1 and schedules a rebind, so
        // hasPendingBindings stays true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
