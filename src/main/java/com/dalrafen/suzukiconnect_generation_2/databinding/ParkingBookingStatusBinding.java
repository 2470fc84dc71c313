/*
 * Binds a status layout with no includes: the static map gives 18 view ids slots 1 to 18,
 * mapBindings fills a 19-entry array with the root at slot 0, and the private constructor casts
 * eleven of those slots and passes them to ProgressIndicatorBinding. Dirty state is a single long
 * read and written only while synchronized on this; invalidateAll sets it and requests a rebind,
 * executeBindings clears it, and hasPendingBindings reports whether it is nonzero.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.dalrafen.suzukiconnect_generation_2.R;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.parking.bookingwindow.payment.ParkingPaymentViewModel;

public final class ParkingBookingStatusBinding extends ProgressIndicatorBinding {
    public static final SparseIntArray viewIdMap;
    public long mDirtyFlags;

    static {
        SparseIntArray ids = new SparseIntArray();
        viewIdMap = ids;
        ids.put(R.id.textViewParkingBookingStatus, 1);
        ids.put(R.id.bookingInfoLayout, 2);
        ids.put(R.id.tvBookingPending, 3);
        ids.put(R.id.tvTransactionIdTxt, 4);
        ids.put(R.id.tvTransactionId, 5);
        ids.put(R.id.tvOrderIdTxt, 6);
        ids.put(R.id.tvOrderId, 7);
        ids.put(R.id.progressLayout, 8);
        ids.put(R.id.imageViewParkingIconBg, 9);
        ids.put(R.id.ivParkingBookingSuccess, 10);
        ids.put(R.id.ivParkingBookingFailed, 11);
        ids.put(R.id.progress_Bar, 12);
        ids.put(R.id.circular_progress_bar, 13);
        ids.put(R.id.circular_progress_bar_failure, 14);
        ids.put(R.id.bookingInfoLayoutBTM, 15);
        ids.put(R.id.tvBookingPendingTxt, 16);
        ids.put(R.id.tvYourBooking, 17);
        ids.put(R.id.tvYourBookingTxt, 18);
    }

    public ParkingBookingStatusBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // 19 is one more than the highest slot, 18, so the root at slot 0 and every mapped id fit
        // in the array.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 19, null, viewIdMap));
    }

    private ParkingBookingStatusBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slots 3, 4, 6, 8, 9, 16 and 18 are located but not passed on, and the argument order
        // differs from slot order: bindings[2] comes first and bindings[1] eighth.
        super(bindingComponent, view, (ConstraintLayout) bindings[2], (ConstraintLayout) bindings[15], (ProgressBar) bindings[13], (ProgressBar) bindings[14], (ImageView) bindings[11], (ImageView) bindings[10], (CircularProgressIndicator) bindings[12], (TextView) bindings[1], (TextView) bindings[7], (TextView) bindings[5], (TextView) bindings[17]);
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Replaces the -1 set above with 2 and queues a rebind.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // No view is written here; clearing the flags under the lock is the whole binding
            // pass.
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Setting the single bit 2 marks the binding dirty before requestRebind schedules an update.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object obj) {
        // Only variable id 3 is handled; other ids return false.
        if (3 != variableId) {
            return false;
        }
        // The cast checks the variable's type
        ParkingPaymentViewModel viewModel = (ParkingPaymentViewModel) obj;
        return true;
    }
}
