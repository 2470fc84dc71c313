/*
 * Binds a view tree that holds a view switcher, three included layouts and a few id-tagged views
 * through the AndroidX Data Binding base class. The static tables tell mapBindings which array
 * slot each view or included binding lands in. The constructor hands those slots to the superclass
 * by position, links the three included bindings as children and tags the root. From then on,
 * invalidateAll, executeBindings and hasPendingBindings each act first on this binding's own dirty
 * flag under its lock and then pass the same call to the three children. No variable values are
 * bound.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ViewSwitcher;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.dalrafen.suzukiconnect_generation_2.R;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel;

public final class GeofenceListBinding2 extends SwitcherScreenBinding {

    /**
     * The size 9 matches the count given to mapBindings. The highest slot used is 8.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(9);
    /**
     * Maps each view id to its slot, here slots 6 to 8. Slots 0 to 5 are filled from view tags and
     * the include table.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts as -1, with every bit set, so the binding reads as pending until the constructor's
     * invalidateAll writes 8. Every method here that touches it holds the lock on this.
     */
    public long mDirtyFlags = -1L;

    // Included layouts and the view ids mapped to their binding slots
    static {
        // The view at slot 1 includes two layouts: the first name is bound into slot 3 and the
        // second into slot 4, in array order.
        String[] geofenceLayouts = {"view_geofence_slide_view", "inlcude_geofence_list"};
        sIncludes.setIncludes(1, new int[]{3, 4},
                new int[]{R.layout.view_geofence_slide_view,
                R.layout.inlcude_geofence_list}, geofenceLayouts);
        String[] shimmerLayouts = {"geofence_shimmer_layout"};
        // The view at slot 2 includes one layout, bound into slot 5.
        sIncludes.setIncludes(2, new int[]{5}, new int[]{R.layout.geofence_shimmer_layout}, shimmerLayouts);
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.list_geofence_main, 6);
        sViewsWithIds.put(R.id.drag_view, 7);
        sViewsWithIds.put(R.id.imageCrossNoData, 8);
    }

    public GeofenceListBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private GeofenceListBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots pass to the superclass by position, so each cast must match both the superclass
        // parameter order and what mapBindings put in that slot. A mismatch throws
        // ClassCastException here.
        super(bindingComponent, root, (View) bindings[7], (CardListBinding) bindings[4],
                (ConstraintLayout) bindings[2], (ShimmerImageBinding) bindings[5], (ImageView) bindings[8],
                (ConstraintLayout) bindings[0], (ConstraintLayout) bindings[6],
                (AbstractLocationItemBinding) bindings[3], (ViewSwitcher) bindings[1]);
        ViewDataBinding listBinding = contentBinding;
        if (listBinding != null) {
            // Marks this binding as the container of the included binding, so that child's rebind
            // requests go through this binding.
            setContainedBinding(listBinding);
        }
        // Clears the tag mapBindings used to find this view, now that the view is held in a field.
        layoutContainer.setTag(null);
        ViewDataBinding shimmerBinding = headerBinding;
        if (shimmerBinding != null) {
            setContainedBinding(shimmerBinding);
        }
        layoutFirst.setTag(null);
        ViewDataBinding slideBinding = footerBinding;
        if (slideBinding != null) {
            setContainedBinding(slideBinding);
        }
        viewSwitcher.setTag(null);
        // The root is tagged before invalidateAll, so the binding can be found as soon as it is marked dirty.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
        // The flag is cleared under the lock before the children run. An invalidateAll that
        // arrives while they execute therefore marks this binding dirty again instead of being
        // lost.
        footerBinding.executePendingBindings();
        contentBinding.executePendingBindings();
        headerBinding.executePendingBindings();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // Children are checked outside the lock, in the same order they are executed, and the
        // first with pending work ends the check.
        if (footerBinding.hasPendingBindings()) {
            return true;
        }
        if (contentBinding.hasPendingBindings()) {
            return true;
        }
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8L;
        }
        footerBinding.invalidateAll();
        contentBinding.invalidateAll();
        headerBinding.invalidateAll();
        // requestRebind runs only after the flag and all three children are marked, so the pass it
        // schedules sees every binding dirty.
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Every variable id is reported as handled and the value is not stored.
        return true;
    }
}
