/*
 * Binds a booking layout. The public constructor maps its views into 27 slots, and the private one
 * passes twenty of them, cast to widget types, to ContentListBinding2. It then sets
 * paymentInfoView, clears two tags, tags the root and marks itself dirty. dirtyFlags moves between
 * 2 from invalidateAll and 0 from executeBindings, and no method writes to a view. setVariable
 * accepts only field id 3, checking the value against BookingWindowViewModel with a cast.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.dalrafen.suzukiconnect_generation_2.R;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.parking.bookingwindow.BookingWindowViewModel;

public final class ParkingBookingBinding extends ContentListBinding2 {

    /**
     * Starts at all bits set so the binding is dirty until invalidateAll runs.
     */
    public long dirtyFlags = -1;

    /**
     * Entries start at 2. Slot 0 is read as the root LinearLayout and slot 1 as a
     * ConstraintLayout, and neither is listed here.
     */
    public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

    static {
        VIEW_ID_MAP.put(R.id.parking_charges_item, 2);
        VIEW_ID_MAP.put(R.id.discount_item, 3);
        VIEW_ID_MAP.put(R.id.tax_item, 4);
        VIEW_ID_MAP.put(R.id.scrollView2, 5);
        VIEW_ID_MAP.put(R.id.rv_vehicle_list, 6);
        VIEW_ID_MAP.put(R.id.tv_park_title, 7);
        VIEW_ID_MAP.put(R.id.layout_park_time, 8);
        VIEW_ID_MAP.put(R.id.tv_park_time, 9);
        VIEW_ID_MAP.put(R.id.img_park_time_edit, 10);
        VIEW_ID_MAP.put(R.id.tv_hour, 11);
        VIEW_ID_MAP.put(R.id.tv_hrs_price, 12);
        VIEW_ID_MAP.put(R.id.divider1, 13);
        VIEW_ID_MAP.put(R.id.tv_payment, 14);
        VIEW_ID_MAP.put(R.id.img_forward_arrow, 15);
        VIEW_ID_MAP.put(R.id.divider2, 16);
        VIEW_ID_MAP.put(R.id.tv_total, 17);
        VIEW_ID_MAP.put(R.id.tv_total_price, 18);
        VIEW_ID_MAP.put(R.id.divider3, 19);
        VIEW_ID_MAP.put(R.id.layout_booking_bottom_buttons, 20);
        VIEW_ID_MAP.put(R.id.layout_gpay_booking, 21);
        VIEW_ID_MAP.put(R.id.tv_pay_using, 22);
        VIEW_ID_MAP.put(R.id.tv_pay_using_price, 23);
        VIEW_ID_MAP.put(R.id.tv_gpay, 24);
        VIEW_ID_MAP.put(R.id.img_gpap_arow, 25);
        VIEW_ID_MAP.put(R.id.btn_proceed, 26);
    }

    public ParkingBookingBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 27 slots is one more than the highest mapped index, 26 for btn_proceed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, null, VIEW_ID_MAP));
    }

    // Maps the layout's views once and hands them to the base binding.
    private ParkingBookingBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow ContentListBinding2's parameter order, not slot order: btn_proceed at
        // slot 26 comes first and slot 1 is tenth. Passing a slot where another widget type is
        // expected fails its cast at run time.
        super(bindingComponent, root,
                (android.widget.Button) bindings[26],
                (View) bindings[3],
                (View) bindings[13],
                (View) bindings[16],
                (View) bindings[19],
                (androidx.appcompat.widget.AppCompatImageView) bindings[25],
                (androidx.appcompat.widget.AppCompatImageView) bindings[10],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[21],
                (android.widget.LinearLayout) bindings[8],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[1],
                (View) bindings[2],
                (androidx.recyclerview.widget.RecyclerView) bindings[6],
                (View) bindings[4],
                (android.widget.TextView) bindings[24],
                (android.widget.TextView) bindings[11],
                (android.widget.TextView) bindings[12],
                (android.widget.TextView) bindings[9],
                (android.widget.TextView) bindings[7],
                (android.widget.TextView) bindings[17],
                (android.widget.TextView) bindings[18]);

        // Slot 14 (tv_payment) is not a constructor argument, so it is assigned here after super
        // returns, typed only as View.
        this.paymentInfoView = (View) bindings[14];
        // ui components
        this.bodyLayout.setTag(null);
        (
                (android.widget.LinearLayout) bindings[0]).setTag(null);

        root.setTag(R.id.dataBinding, this);
        // Called last, so the dirty flag and rebind request follow full field setup.
        invalidateAll();
    }


    @Override
    public final void invalidateAll() {
        synchronized (this) {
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
        // Id 3 returns true after casting into a local, and a non-null value of another type
        // throws ClassCastException. Any other id returns false with no effect.
        if (3 == fieldId) {
            retValue = true;
            BookingWindowViewModel bookingViewModel = (BookingWindowViewModel) viewModel;
        }
        return retValue;
    }


    /**
     * Empty override, so calling bindViews changes nothing on this binding.
     */
    @Override
    public final void bindViews() {

    }
}
