/*
 * Binds a no-internet screen whose ConstraintLayout root holds an image, a message and a retry
 * Button. The public constructor maps these views into a four-slot array. The private constructor
 * hands the Button to the base class, tags the root with this binding and marks it dirty through
 * invalidateAll. A single dirty flag connects the other methods: invalidateAll sets it,
 * executeBindings clears it and hasPendingBindings reads it.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.dalrafen.suzukiconnect_generation_2.R;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel;

public final class NoInternetBinding extends ViewBindingBase {

    /**
     * Slots 1 to 3 go to the image, text and button ids. Slot 0 is the root, which is why
     * mapBindings gets 4.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image_no_internet, 1);
        sViewsWithIds.put(R.id.no_internet_text, 2);
        sViewsWithIds.put(R.id.try_again_button, 3);
    }

    public NoInternetBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private NoInternetBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Only the Button in slot 3 goes to the base constructor. If the view at that id is not a
        // Button, the cast throws ClassCastException here.
        super(bindingComponent, root, (Button) bindings[3]);
        // Views without a field in the base binding are only type-checked.
        ImageView noInternetImage = (ImageView) bindings[1];
        TextView noInternetText = (TextView) bindings[2];
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // Resets after a rebind. hasPendingBindings then returns false until invalidateAll sets the flag again.
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Marks the binding dirty, and requestRebind then requests the rebind.
            mDirtyFlags = 1L;
        }
        this.requestRebind();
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
    public final boolean setVariable(int variableId, Object variable) {
        // Reports success for any id and keeps nothing.
        return true;
    }

}
