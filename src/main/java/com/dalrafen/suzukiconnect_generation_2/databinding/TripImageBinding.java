/*
 * Binds a trip image view with a trip image and placeholders, a map zoom control, and a control
 * bar with map, profile and camera options. A 14-slot array is filled from view ids and the root
 * tag. Eleven slots go to the IconGridBinding superclass, and two placeholder images are only
 * type-checked. No variable affects a view, so setVariable accepts everything and executeBindings
 * only clears dirtyFlags.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.dalrafen.suzukiconnect_generation_2.R;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel;

public final class TripImageBinding extends IconGridBinding {

    /**
     * Every slot except slot 0, the root, is found by view id.
     */
    public static final SparseIntArray viewIdMap;

    /**
     * Any nonzero value means a bind is pending. Outside the constructor it is read and written
     * only under synchronized (this).
     */
    public long dirtyFlags;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.tripImageDummy, 1);
        viewIdMap.put(R.id.tripImage, 2);
        viewIdMap.put(R.id.tripImagePlaceholder, 3);
        viewIdMap.put(R.id.tripImagePlaceholderImage, 4);
        viewIdMap.put(R.id.noPictureUploadedPlaceholder, 5);
        viewIdMap.put(R.id.noPicturePlaceholderImage, 6);
        viewIdMap.put(R.id.map_zoom_layout, 7);
        viewIdMap.put(R.id.map_zoom, 8);
        viewIdMap.put(R.id.tripControlBar, 9);
        viewIdMap.put(R.id.map_image_option, 10);
        viewIdMap.put(R.id.separator, 11);
        viewIdMap.put(R.id.profile_image_option, 12);
        viewIdMap.put(R.id.camera, 13);
    }

    public TripImageBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root) {
        // Fourteen slots cover indexes 0 to 13, the highest one being the camera view.
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 14, null, viewIdMap));
    }

    private TripImageBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // The slot order must match the superclass parameter order, or a cast throws a
        // ClassCastException.
        super(bindingComponent, root, (ImageView) bindings[13],
                (ImageView) bindings[10], (ImageView) bindings[8],
                (ConstraintLayout) bindings[7], (ConstraintLayout) bindings[5],
                (ImageView) bindings[12], (View) bindings[11],
                (ConstraintLayout) bindings[9], (ImageView) bindings[2],
                (ImageView) bindings[1], (ConstraintLayout) bindings[3]);
        // invalidateAll below replaces this value with 0x1.
        this.dirtyFlags = -1L;
        // Views not held by the superclass; cast only to check their types
        ImageView noPicturePlaceholderImage = (ImageView) bindings[6];
        ImageView tripImagePlaceholderImage = (ImageView) bindings[4];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Registers this binding on the root so the data binding library can find it later.
        root.setTag(R.id.dataBinding, this);

        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // There are no views to update, so the bind is only this reset.
            dirtyFlags = 0x0L;
            return;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0x0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean setVariable(final int localFieldId, final Object viewModel) {
        // Ignores both arguments and always reports the variable as handled, so a wrong type never
        // throws.
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 keeps hasPendingBindings true until executeBindings clears it.
            this.dirtyFlags = 0x1L;
        }
        this.requestRebind();
    }
}
