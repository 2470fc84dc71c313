/*
 * Concrete binding for a shared-trip list row with share and delete image buttons, a shared-on
 * date, a trip name, a start date and time, and a separator. It maps seven id-tagged views, passes
 * six of them plus the root to ItemDetailBinding, and keeps a dirty-flag word. setVariable accepts
 * only variable id 2.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.tripsharelocation.TripShareLocationViewModel;

public final class TripSharedItemBinding extends ItemDetailBinding {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(com.dalrafen.suzukiconnect_generation_2.R.id.layoutTripDetails, 1);
        sparseIntArray.put(com.dalrafen.suzukiconnect_generation_2.R.id.shared_on_date_tv, 2);
        sparseIntArray.put(com.dalrafen.suzukiconnect_generation_2.R.id.share_btn, 3);
        sparseIntArray.put(com.dalrafen.suzukiconnect_generation_2.R.id.delete_btn, 4);
        sparseIntArray.put(com.dalrafen.suzukiconnect_generation_2.R.id.trip_name_tv, 5);
        sparseIntArray.put(com.dalrafen.suzukiconnect_generation_2.R.id.trip_start_date_time_tv, 6);
        sparseIntArray.put(com.dalrafen.suzukiconnect_generation_2.R.id.separator_view, 7);
    }

    public TripSharedItemBinding(DataBindingComponent bindingComponent, View view) {
        // Eight slots: the root at 0 and the ids at 1 to 7, as set in sViewsWithIds.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, null, sViewsWithIds));
    }

    private TripSharedItemBinding(DataBindingComponent bindingComponent, View view, Object[] views) {
        // The base order differs from slot order: root 0, delete 4, separator 7, share 3, then the
        // texts at 2, 5 and 6.
        super(bindingComponent, view, (ConstraintLayout) views[0], (ImageView) views[4], (View) views[7], (ImageView) views[3], (TextView) views[2], (TextView) views[5], (TextView) views[6]);
        // The trip details layout is not kept by the base binding but is still cast to check the layout.
        RelativeLayout tripDetailsLayout = (RelativeLayout) views[1];
        // Replaced by 2 in invalidateAll at the end of the constructor.
        this.mDirtyFlags = -1;
        this.layoutRoot.setTag((Object) null);
        view.setTag(com.dalrafen.suzukiconnect_generation_2.R.id.dataBinding, this);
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
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Non-zero, so hasPendingBindings stays true until executeBindings sets the flag to 0.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int i, Object baseViewModel) {
        boolean handled;
        // Only id 2 is accepted. Its value is cast to TripShareLocationViewModel, so a wrong type
        // throws ClassCastException while null passes, and the value is then discarded. For
        // example, setVariable(2, null) gives true and setVariable(1, model) gives false.
        if (2 == i) {
            TripShareLocationViewModel viewModel = (TripShareLocationViewModel) baseViewModel;
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }
}
