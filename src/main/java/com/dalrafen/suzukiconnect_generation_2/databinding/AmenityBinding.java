/*
 * Binds an amenity row of an image, a guideline and two text views onto the ImageTextBinding base,
 * with no variables or expressions to evaluate. The public constructor has mapBindings collect the
 * views into a five-slot array by the indices in viewsWithIds. The private constructor hands the
 * image and both texts up to the base. After that, the dirty flag only records whether a requested
 * rebind has run yet.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalrafen.suzukiconnect_generation_2.R;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel;

public final class AmenityBinding extends ImageTextBinding {

    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is the root, so ids start at 1,
     * and the size passed to mapBindings must exceed the highest index, here 4.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    // Non-zero while bindings are waiting to be executed
    public long dirtyFlags = -1L;

    static {
        viewsWithIds.put(R.id.img_amenity, 1);
        viewsWithIds.put(R.id.guidelineStart, 2);
        viewsWithIds.put(R.id.tv_amenity, 3);
        viewsWithIds.put(R.id.tvAmenityData, 4);
    }

    public AmenityBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, null, viewsWithIds));
    }

    private AmenityBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (ImageView) bindings[1], (TextView) bindings[3], (TextView) bindings[4]);
        Guideline guidelineStart = (Guideline) bindings[2];
        ((ConstraintLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Marks the binding dirty and schedules a rebind, so executeBindings runs once after
        // construction.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Returns true for any id without storing the value, because this layout declares no
        // variables.
        return true;
    }
}
