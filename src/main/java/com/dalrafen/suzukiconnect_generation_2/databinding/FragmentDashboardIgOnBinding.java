/*
 * Maps the layout's 22 binding slots in one tree walk: slot 0 is a ConstraintLayout, slot 1 holds
 * the included speedometer binding, and slots 2 to 21 are found by view id. The slots go to
 * ShimmerBaseBinding's constructor, and the speedometer is then linked as a contained binding.
 * From then on, invalidation, pending checks and binding passes on this object each cover the
 * speedometer as well.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalrafen.suzukiconnect_generation_2.R;
import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Binding for the ignition-on dashboard: the car and its animation, the shimmers, the location and
 * session texts, the valet controls and the included speedometer, which rebinds with this binding.
 */
public final class FragmentDashboardIgOnBinding extends ShimmerBaseBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(22);
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Starts at -1, every bit set; it is only ever compared with zero, so any non-zero value,
     * including the 2 that invalidateAll writes, just means a pass is pending.
     */
    public long mDirtyFlags = -1;

    static {
        // The speedometer is included under the root and fills slot 1.
        sIncludes.setIncludes(0, new int[]{1}, new int[]{R.layout.custom_speedometer}, new String[]{"custom_speedometer"});
        sViewsWithIds.put(R.id.imageView1, 2);
        sViewsWithIds.put(R.id.imageView2, 3);
        sViewsWithIds.put(R.id.imageView3, 4);
        sViewsWithIds.put(R.id.imageView4, 5);
        sViewsWithIds.put(R.id.imageView5, 6);
        sViewsWithIds.put(R.id.imageView6, 7);
        sViewsWithIds.put(R.id.imageView7, 8);
        sViewsWithIds.put(R.id.imageView8, 9);
        sViewsWithIds.put(R.id.layoutStart, 10);
        sViewsWithIds.put(R.id.relativeContainer, 11);
        sViewsWithIds.put(R.id.textView1, 12);
        sViewsWithIds.put(R.id.textView2, 13);
        sViewsWithIds.put(R.id.textView3, 14);
        sViewsWithIds.put(R.id.layoutEnd, 15);
        sViewsWithIds.put(R.id.shimmerTop, 16);
        sViewsWithIds.put(R.id.shimmerBottom, 17);
        sViewsWithIds.put(R.id.textView4, 18);
        sViewsWithIds.put(R.id.textView5, 19);
        sViewsWithIds.put(R.id.layoutBottom, 20);
        sViewsWithIds.put(R.id.imageView9, 21);
    }

    public FragmentDashboardIgOnBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills each slot from the tables above: a view with id R.id.textView1, for
        // instance, lands in bindings[12], which the next constructor casts to TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }

    private FragmentDashboardIgOnBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The speedometer binding from bindings[1] is passed after the two shimmer layouts, not in
        // slot order, so this argument list and the base's parameter list must change together.
        super(bindingComponent, root, (ConstraintLayout) bindings[0], (ImageView) bindings[2], (ImageView) bindings[3],
                (ImageView) bindings[4], (ImageView) bindings[5], (ImageView) bindings[6], (ImageView) bindings[7],
                (ImageView) bindings[8], (ImageView) bindings[9], (ConstraintLayout) bindings[10],
                (RelativeLayout) bindings[11], (TextView) bindings[12], (TextView) bindings[13], (TextView) bindings[14],
                (ConstraintLayout) bindings[15], (ShimmerFrameLayout) bindings[16], (ShimmerFrameLayout) bindings[17],
                (SpeedometerBinding) bindings[1], (TextView) bindings[18], (TextView) bindings[19],
                (ConstraintLayout) bindings[20], (ImageView) bindings[21]);
        this.containerLayout.setTag(null);
        // Makes this binding the speedometer's container, so the speedometer's rebind requests go
        // through this binding instead of being scheduled on their own.
        setContainedBinding(this.includedBinding);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void bindHooks() {
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
        // Runs after this binding's flags are cleared and outside the lock, so the speedometer's
        // pending values are written in the same pass.
        executeBindingsOn(includedBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reached only when this binding's own flags are zero, so a pending speedometer alone
        // still makes the whole dashboard report pending work.
        return includedBinding.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        includedBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
