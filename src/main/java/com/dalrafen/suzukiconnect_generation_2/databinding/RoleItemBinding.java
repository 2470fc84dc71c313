/*
 * Binds a role row into five slots and hands all of them to SwitchItemBinding: a root
 * ConstraintLayout, a title, a tick image, a switch and a separator view. A dirty flag under
 * synchronized(this) is set by invalidateAll, cleared by executeBindings without updating views,
 * and read by hasPendingBindings.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalrafen.suzukiconnect_generation_2.R;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.inviteguestuser.GuestUserFeaturesViewModel;

public final class RoleItemBinding extends SwitchItemBinding {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.role_title_tv, 1);
        sViewsWithIds.put(R.id.tick_iv, 2);
        sViewsWithIds.put(R.id.role_cb, 3);
        sViewsWithIds.put(R.id.lineview, 4);
    }

    public RoleItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private RoleItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order differs from the argument order (root 0, separator 4, switch 3, title 1,
        // tick 2), so any change to sViewsWithIds must be mirrored here.
        super(bindingComponent, root, (ConstraintLayout) bindings[0], (View) bindings[4], (SwitchCompat) bindings[3], (TextView) bindings[1], (ImageView) bindings[2]);
        this.mDirtyFlags = -1;
        this.layout.setTag((Object) null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int i, Object baseViewModel) {
        boolean variableSet;
        // Only id 2 is accepted. A value of another type throws ClassCastException, and the cast
        // value is not stored.
        if (2 == i) {
            GuestUserFeaturesViewModel viewModel = (GuestUserFeaturesViewModel) baseViewModel;
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public static RoleItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // With attachToParent false, the parent only supplies layout params and the caller must
        // add the returned root itself.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.dalrafen.suzukiconnect_generation_2.R.layout.role_item, parent, attachToParent);
    }
}
