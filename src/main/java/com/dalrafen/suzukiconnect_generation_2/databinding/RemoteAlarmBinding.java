/*
 * Binds a remote alarm layout made of a root ConstraintLayout and three image views, using four
 * slots and no includes. Only the root is handed to the superclass, and the icons are cast to
 * check their types but not kept. The binding methods just manage one dirty bit and request
 * rebinds.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.dalrafen.suzukiconnect_generation_2.R;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel;

public final class RemoteAlarmBinding extends ConstraintLayoutBinding {
    public static final SparseIntArray VIEW_IDS;
    public long mDirtyFlags;

    static {
        // Maps the three icon ids to slots 1 to 3; slot 0 is the root.
        SparseIntArray sparseIntArray = VIEW_IDS = new SparseIntArray();
        sparseIntArray.put(R.id.ic_remote_alarm_1, 1);
        sparseIntArray.put(R.id.ic_remote_alarm_2, 2);
        sparseIntArray.put(R.id.ic_remote_alarm_3, 3);
    }

    public RemoteAlarmBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, VIEW_IDS));
    }

    private RemoteAlarmBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ConstraintLayout) bindings[0]);
        // This is replaced by 1 when invalidateAll runs at the end of this constructor.
        this.mDirtyFlags = -1L;
        ImageView icRemoteAlarm1 = (ImageView) bindings[1];
        ImageView icRemoteAlarm2 = (ImageView) bindings[2];
        ImageView icRemoteAlarm3 = (ImageView) bindings[3];
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // There are no expressions to apply, so binding only clears the flags, inside the same
        // lock the other methods use.
        synchronized (this) {
            this.mDirtyFlags = 0L;

            return;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Single dirty bit; requestRebind then requests the bind.
            this.mDirtyFlags = 1L;

        }
        this.requestRebind();
        return;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Accepts any id and ignores the value.
        return true;
    }

}
