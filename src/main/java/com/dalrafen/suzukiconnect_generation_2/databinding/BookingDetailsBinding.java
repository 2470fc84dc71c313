/*
 * Finds the views of the booking-details layout and hands them to the superclass; no data is bound
 * into them here. A static table gives 39 view IDs the slots 1 through 39. The public constructor
 * has mapBindings fill a 40-slot array whose slot 0 is the root ConstraintLayout, and the private
 * constructor casts chosen slots into the positional order the superclass constructor expects. The
 * object then tags itself on the root and calls invalidateAll, which sets dirtyFlags and requests
 * a rebind. executeBindings only clears that flag, so a rebind changes no view.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.dalrafen.suzukiconnect_generation_2.R;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel;

public final class BookingDetailsBinding extends VehicleDetailsBinding {

    /**
     * The value for each ID is its slot in the mapBindings array. Adding a view means adding an
     * entry here, raising the 40 passed to mapBindings, and placing the new slot in the superclass
     * call.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    public long dirtyFlags = -1;

    static {
        VIEW_IDS.put(R.id.layoutBorder, 1);
        VIEW_IDS.put(R.id.glStartPadding, 2);
        VIEW_IDS.put(R.id.glEndPadding, 3);
        VIEW_IDS.put(R.id.tvOrderId, 4);
        VIEW_IDS.put(R.id.tvOrderIdValue, 5);
        VIEW_IDS.put(R.id.ivDownload, 6);
        VIEW_IDS.put(R.id.ivShare, 7);
        VIEW_IDS.put(R.id.tv_booking_status_new, 8);
        VIEW_IDS.put(R.id.vDivider, 9);
        VIEW_IDS.put(R.id.scroll_view, 10);
        VIEW_IDS.put(R.id.scrollable_content_parent, 11);
        VIEW_IDS.put(R.id.tvLocation, 12);
        VIEW_IDS.put(R.id.ivParkingPlaceHolder, 13);
        VIEW_IDS.put(R.id.ivParkingImage, 14);
        VIEW_IDS.put(R.id.tvParkingTitle, 15);
        VIEW_IDS.put(R.id.tvParkingAddress, 16);
        VIEW_IDS.put(R.id.tvTimings, 17);
        VIEW_IDS.put(R.id.sameDateBooking, 18);
        VIEW_IDS.put(R.id.tvTimeRange, 19);
        VIEW_IDS.put(R.id.tvDateRange, 20);
        VIEW_IDS.put(R.id.tvDateRangeDay, 21);
        VIEW_IDS.put(R.id.tvDateTimeRangeDay, 22);
        VIEW_IDS.put(R.id.tvVehicle, 23);
        VIEW_IDS.put(R.id.tvVehicleModel, 24);
        VIEW_IDS.put(R.id.tvTransactionDetails, 25);
        VIEW_IDS.put(R.id.tvParkingCharges, 26);
        VIEW_IDS.put(R.id.tvParkingAmountRupees, 27);
        VIEW_IDS.put(R.id.tvParkingAmount, 28);
        VIEW_IDS.put(R.id.tvTransactionId, 29);
        VIEW_IDS.put(R.id.tvTransactionIdValue, 30);
        VIEW_IDS.put(R.id.tvTransactionMode, 31);
        VIEW_IDS.put(R.id.tvTransactionModeValue, 32);
        VIEW_IDS.put(R.id.tvTransactionTime, 33);
        VIEW_IDS.put(R.id.tvTransactionTimeValue, 34);
        VIEW_IDS.put(R.id.tvReferenceId, 35);
        VIEW_IDS.put(R.id.tvReferenceIdValue, 36);
        VIEW_IDS.put(R.id.tvFailedBookingText, 37);
        VIEW_IDS.put(R.id.tvNavigate, 38);
        VIEW_IDS.put(R.id.btnCall, 39);
    }

    public BookingDetailsBinding(DataBindingComponent bindingComponent, View root) {
        // The count must be at least one more than the largest slot, 39, because slot 0 holds the
        // root; 39 + 1 = 40.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 40, null, VIEW_IDS));
    }

    private BookingDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order must match the superclass signature. For example, slot 39 (R.id.btnCall) goes
        // in as the Button, slots 6 and 7 (ivDownload, ivShare) go in as AppCompatImageViews, and
        // slot 0, the root, is the first ConstraintLayout. A layout view whose type differs from
        // its cast throws ClassCastException here.
        super(bindingComponent, root, (Button) bindings[39], (AppCompatImageView) bindings[6], (ImageView) bindings[14], (AppCompatImageView) bindings[7], (ConstraintLayout) bindings[0], (ConstraintLayout) bindings[11], (TextView) bindings[8], (TextView) bindings[20], (TextView) bindings[21], (TextView) bindings[22], (TextView) bindings[37], (TextView) bindings[38], (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[16], (TextView) bindings[28], (TextView) bindings[15], (TextView) bindings[36], (TextView) bindings[19], (TextView) bindings[30], (TextView) bindings[32], (TextView) bindings[34], (TextView) bindings[24], (View) bindings[9]);
        this.headerLayout.setTag(null);
        // Storing the binding under R.id.dataBinding lets DataBindingUtil.getBinding find it again
        // from the root view.
        root.setTag(R.id.dataBinding, this);
        // Replaces the initial -1 with 1 and schedules the first bind, so hasPendingBindings stays
        // true until executeBindings runs.
        invalidateAll();
    }

    @Override
            public void executeBindings() {
        synchronized(this) {
            // Nothing is written to any view; clearing the flag is the whole bind.
            this.dirtyFlags = 0L;
        }
    }

    @Override
            public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero value counts as pending, which includes both the initial -1 and the 1
            // set by invalidateAll.
            if(dirtyFlags != 0){
                return true;
            }
            return false;
        }
    }

    @Override
            public boolean setVariable(int variableId, Object variableValue) {
        boolean evaluatedVariableId;
        evaluatedVariableId = true;
        // Every variable ID is accepted and the value is ignored, so callers always get true.
        return evaluatedVariableId;
    }

    @Override
            public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

}
