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

/**
 * Binding for a location list row with an image, an address and a share icon.
 */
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

    public LocationBinding(@NonNull androidx.databinding.c bindingComponent, @NonNull View root) {
        // 4 slots: the root at 0 plus the three ids mapped at 1 to 3.
        this(bindingComponent, root, ViewDataBinding.w0(bindingComponent, root, 4, (ViewDataBinding.c) null, sViewsWithIds));
    }

    private LocationBinding(androidx.databinding.c bindingComponent, View root, Object[] bindings) {
        super(root, (ImageView) bindings[3], (TextView) bindings[2], (ConstraintLayout) bindings[0], bindingComponent);
        // Starts fully dirty until u0 narrows it to the single bit.
        this.mDirtyFlags = -1;
        // Slot 1 is read but kept in no field.
        ImageView imageView = (ImageView) bindings[1];
        this.rootLayout.setTag((Object) null);
        root.setTag(R.id.dataBinding, this);
        // Runs after the tags are set so the pending rebind sees a complete binding.
        u0();
    }

    @Override
    public final void p0() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean s0() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void u0() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        x0();
    }

    @Override
    public final boolean y0(int i, @Nullable BaseViewModel baseViewModel) {
        // This layout has no variables, so every variable id reports as handled.
        return true;
    }
}
