/*
 * Binds a layout with a GradientProgressView and four cells, each with two texts, under a root
 * ConstraintLayout. The public constructor maps the view tree into an array of 18 slots, passes
 * the root and the progress view to GradientProgressBinding, and reads the other views by slot.
 * dirtyFlags, under the binding's lock, tracks pending work: invalidateAll sets it to 1 and
 * requests a rebind, and executeBindings resets it to 0. setVariable keeps no value.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel;
import com.dalrafen.suzukiconnect_generation_2.util.customView.GradientProgressView;

public final class ScoreAnalysisBinding extends GradientProgressBinding {

    /**
     * Slots 1 to 5 hold a container, a text, a frame, the progress view and an info layout. Then
     * come four runs of a cell followed by its two texts, with the cells at 6, 9, 12 and 15. Slot
     * 0 is the root.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.containerLayout, 1);
        viewIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.scoreAnalysisText, 2);
        viewIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.frameLayout, 3);
        viewIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.progressView, 4);
        viewIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.cl_info, 5);
        viewIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.cell1, 6);
        viewIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.tv_00_74, 7);
        viewIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.tv_okay, 8);
        viewIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.cell2, 9);
        viewIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.tv_75_84, 10);
        viewIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.tv_fair, 11);
        viewIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.cell3, 12);
        viewIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.tv_85_99, 13);
        viewIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.tv_good, 14);
        viewIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.cell4, 15);
        viewIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.tv_100, 16);
        viewIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.tv_excellent, 17);
    }

    /**
     * Starts with all bits set, so work is pending until executeBindings clears it.
     */
    public long dirtyFlags = -1L;

    public ScoreAnalysisBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // The size 18 leaves room for slot 0 plus slots 1 to 17.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 18, null, viewIds));
    }

    private ScoreAnalysisBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] elements) {
        // elements[0] is the root and elements[4] the progress view; if the layout holds another
        // type in either slot, the constructor throws ClassCastException.
        super(bindingComponent, view, (ConstraintLayout) elements[0], (GradientProgressView) elements[4]);
        ConstraintLayout cellOne = (ConstraintLayout) elements[6];
        ConstraintLayout cellTwo = (ConstraintLayout) elements[9];
        ConstraintLayout cellThree = (ConstraintLayout) elements[12];
        ConstraintLayout cellFour = (ConstraintLayout) elements[15];
        ConstraintLayout infoLayout = (ConstraintLayout) elements[5];
        ConstraintLayout containerLayout = (ConstraintLayout) elements[1];
        FrameLayout frameLayout = (FrameLayout) elements[3];
        TextView scoreAnalysisText = (TextView) elements[2];
        TextView text00To74 = (TextView) elements[7];
        TextView text100 = (TextView) elements[16];
        TextView text75To84 = (TextView) elements[10];
        TextView text85To99 = (TextView) elements[13];
        TextView textExcellent = (TextView) elements[17];
        TextView textFair = (TextView) elements[11];
        TextView textGood = (TextView) elements[14];
        TextView textOkay = (TextView) elements[8];
        // Clears the tag on the base class's container view after mapping.
        this.container.setTag(null);
        // Links this binding to its root view under the dataBinding key, so a lookup from the view
        // finds it.
        view.setTag(com.dalrafen.suzukiconnect_generation_2.R.id.dataBinding, this);
        // Called after the fields are set, so the first rebind request sees a complete binding;
        // dirtyFlags moves from -1 to 1.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Example: after construction dirtyFlags is 1, so this returns true. After
            // executeBindings it is 0, so this returns false.
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Any nonzero value marks work as pending; this layout writes 1.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object viewModel) {
        // Accepts any id and stores nothing, so the result is true whatever variableId or value is
        // passed.
        return true;
    }
}
