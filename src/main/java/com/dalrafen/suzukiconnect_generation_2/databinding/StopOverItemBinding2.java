/*
 * Binds a stop-over list row made of a root ConstraintLayout, two separator views, a location
 * image and a text view, with no variables and no view updates. The public constructor maps the
 * hierarchy into five slots, and the private one casts them for CardBaseBinding, tags the root
 * with this binding and marks it dirty. executeBindings only clears the flag.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalrafen.suzukiconnect_generation_2.R;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel;

public final class StopOverItemBinding2 extends CardBaseBinding {

    /**
     * Ids fill slots 1 to 4 and slot 0 holds the root, hence the array size of 5.
     */
    public static final SparseIntArray stopOverViewIds;

    static {
        stopOverViewIds = new SparseIntArray();
        stopOverViewIds.put(R.id.stop_view_top_vertical_separator, 1);
        stopOverViewIds.put(R.id.stop_view_vertical_separator, 2);
        stopOverViewIds.put(R.id.stop_location_image, 3);
        stopOverViewIds.put(R.id.tv_stop_over, 4);
    }

    /**
     * Every bit is set at start, so the row reports pending bindings until executeBindings runs.
     */
    public long mDirtyFlags = -1L;

    public StopOverItemBinding2(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, null, stopOverViewIds));
    }

    // Receives the views mapped once by the public constructor
    private StopOverItemBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 3 (stop_location_image) goes in as the ImageView, and slots 1 and 2, the top and
        // main separators, go in as plain Views.
        super(bindingComponent, view, (ConstraintLayout) bindings[0], (ImageView) bindings[3], (View) bindings[1], (View) bindings[2], (TextView) bindings[4]);

        container.setTag(null);

        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }


    // Invalidate all bindings
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }

        return false;
    }


    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }


    @Override
    public final boolean setVariable(int localFieldId, Object object) {
        return true;
    }

}
