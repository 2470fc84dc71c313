package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.dalrafen.suzukiconnect_generation_2.R;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.drivingevaluation.DrivingAnalysisViewModel;

/**
 * Binding for a title and subtitle card.
 */
public final class TitleSubtitleBinding extends CardBinding {

    /**
     * Starts at all bits set so the binding counts as dirty before the constructor runs invalidateAll.
     */
    public long dirtyFlags = -1;

    public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

    static {
        VIEW_ID_MAP.put(R.id.title_tv, 1);
        VIEW_ID_MAP.put(R.id.subtitle_tv, 2);
    }

    public TitleSubtitleBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Size 3 covers the root in slot 0 plus the two mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, VIEW_ID_MAP));
    }

    // Maps the layout's views once and hands them to the base binding.
    private TitleSubtitleBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[0],
                (android.widget.TextView) bindings[2], (android.widget.TextView) bindings[1]);

        // ui components
        container.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }


    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 is the only bit set, so hasPendingBindings reports pending changes until executeBindings clears it.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0x0L;
        }
    }

    @Override
    public final boolean setVariable(int fieldId, Object viewModel) {
        boolean retValue = false;
        // Only field id 2 is handled. The cast is never used afterwards, so it only checks the
        // type, and a mismatched view model throws ClassCastException.
        if (2 == fieldId) {
            retValue = true;
            DrivingAnalysisViewModel drivingViewModel = (DrivingAnalysisViewModel) viewModel;
        }
        return retValue;

    }

}
