/*
 * Collects the reset PIN, fingerprint and account delete rows of a settings screen and passes
 * eight of their views, among them a SwitchCompat, to SwitchSettingsBinding. mapBindings fills a
 * 13-slot array from the static ID table, and the constructor casts the slots and hands them over.
 * A lock-guarded dirty-flag long tracks pending rebinds. setVariable accepts two variable ids and
 * refreshViews does nothing, so no view values are set here.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.dalrafen.suzukiconnect_generation_2.R;
import com.dalrafen.suzukiconnect_generation_2.data.settings.SettingModel;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.settings.parentsettings.SettingsViewModel;

public final class SettingsBinding extends SwitchSettingsBinding {

    /**
     * Slots run 1 to 12; slot 0 is the root ConstraintLayout.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.resetpin_cl, 1);
        sViewsWithIds.put(R.id.resetpin_iv, 2);
        sViewsWithIds.put(R.id.reset_tv, 3);
        sViewsWithIds.put(R.id.separator_view, 4);
        sViewsWithIds.put(R.id.fingerprint_cl, 5);
        sViewsWithIds.put(R.id.fingerprint_iv, 6);
        sViewsWithIds.put(R.id.fingerprint_cb, 7);
        sViewsWithIds.put(R.id.fp_separator_view, 8);
        sViewsWithIds.put(R.id.layoutAccountDelete, 9);
        sViewsWithIds.put(R.id.imageViewAccountDelete, 10);
        sViewsWithIds.put(R.id.textViewDelete, 11);
        sViewsWithIds.put(R.id.separatorViewForAccountDelete, 12);
    }

    public SettingsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 13 is one past the highest slot, which is 12.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }

    private SettingsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order must match the superclass parameters; slot 7, the fingerprint switch,
        // comes first.
        super(bindingComponent, root, (SwitchCompat) bindings[7], (ConstraintLayout) bindings[1], (View) bindings[8],
                (TextView) bindings[11], (ConstraintLayout) bindings[5], (View) bindings[4], (View) bindings[12],
                (TextView) bindings[3]);
        ImageView fingerprintIcon = (ImageView) bindings[6];
        ImageView accountDeleteIcon = (ImageView) bindings[10];
        ConstraintLayout accountDeleteLayout = (ConstraintLayout) bindings[9];
        ImageView resetPinIcon = (ImageView) bindings[2];
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void refreshViews() {}

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // The flag value here is 4, not 1; hasPendingBindings only tests for non-zero, so any
            // non-zero value marks work as pending.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    // variables 1 and 3 are accepted but not bound to any view
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Id 1 expects a SettingModel and id 3 a SettingsViewModel; an object of another type
        // makes the cast throw ClassCastException, while null passes the cast and still returns
        // true.
        boolean variableSet = true;
        if (1 == variableId) {
            SettingModel viewModel = (SettingModel) (Object) variable;
        }
        else if (3 == variableId) {
            SettingsViewModel vm = (SettingsViewModel) variable;
        }
        else {
            // Any other id gives false, for example setVariable(2, x).
            variableSet = false;
        }
        return variableSet;
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
