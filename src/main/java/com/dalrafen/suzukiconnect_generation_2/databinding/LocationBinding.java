/*
 * Binds a list row with an image, an address text and a share image to ListItemBaseBinding, using
 * four slots, of which slot 0 is the row's root layout. The superclass keeps the share image, the
 * address text and the root, while the slot-1 image is only cast. Construction ends in
 * invalidateAll, executeBindings only clears mDirtyFlags, and setVariable accepts any id without
 * effect.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.dalrafen.suzukiconnect_generation_2.R;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel;

public final class LocationBinding extends ListItemBaseBinding {

    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.location_img, 1);
        sparseIntArray.put(R.id.location_address, 2);
        sparseIntArray.put(R.id.location_share_img, 3);
    }

    public LocationBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots equal the highest mapped index, 3, plus one.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, (ViewDataBinding.IncludedLayouts) null, sViewsWithIds));
    }

    private LocationBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // ListItemBaseBinding takes the root view first and the binding component last, unlike the
        // bases that start with the component.
        super(root, (ImageView) bindings[3], (TextView) bindings[2], (ConstraintLayout) bindings[0], bindingComponent);
        // Starts fully dirty until invalidateAll narrows it to the single bit.
        this.mDirtyFlags = -1;
        ImageView imageView = (ImageView) bindings[1];
        // rootLayout is the slot-0 view; clearing its tag removes the marker string left for
        // mapping.
        this.rootLayout.setTag((Object) null);
        // Lets DataBindingUtil.getBinding find this binding from the row's root view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int i, @Nullable Object baseViewModel) {
        // Returns true for every id without storing the value.
        return true;
    }
}
