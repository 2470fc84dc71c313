/*
 * Collects the views of a parking list card from an inflated layout and passes twenty of them to
 * CardLayoutBinding. mapBindings fills a 25-slot array guided by the static ID table. The private
 * constructor casts the slots to their view types and registers the binding on the root. A
 * dirty-flag long guarded by the object's lock tracks pending rebinds. No method here writes data
 * into the views.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.dalrafen.suzukiconnect_generation_2.R;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel;

public final class ParkingItemBinding extends CardLayoutBinding {

    /**
     * Slots 1 to 24 cover each view with an ID that the binding reaches; slot 0 is the root
     * ConstraintLayout.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.blankViewStart, 1);
        sViewsWithIds.put(R.id.rootLayout, 2);
        sViewsWithIds.put(R.id.constraintLayout2, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.tv_status, 5);
        sViewsWithIds.put(R.id.divider, 6);
        sViewsWithIds.put(R.id.tv_time, 7);
        sViewsWithIds.put(R.id.img_star, 8);
        sViewsWithIds.put(R.id.tv_rating_vale, 9);
        sViewsWithIds.put(R.id.divider2, 10);
        sViewsWithIds.put(R.id.ivCarIcon, 11);
        sViewsWithIds.put(R.id.tv_distance, 12);
        sViewsWithIds.put(R.id.divider3, 13);
        sViewsWithIds.put(R.id.img_fav, 14);
        sViewsWithIds.put(R.id.layoutPrice, 15);
        sViewsWithIds.put(R.id.ivCurrency, 16);
        sViewsWithIds.put(R.id.tv_price, 17);
        sViewsWithIds.put(R.id.tv_duration, 18);
        sViewsWithIds.put(R.id.barrier2, 19);
        sViewsWithIds.put(R.id.btn_navigate, 20);
        sViewsWithIds.put(R.id.btn_book_now, 21);
        sViewsWithIds.put(R.id.tv_unavailable, 22);
        sViewsWithIds.put(R.id.btnClosedParkingNavigate, 23);
        sViewsWithIds.put(R.id.blankViewEnd, 24);
    }

    public ParkingItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 25 is one more than the highest slot in sViewsWithIds, which is 24.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 25, null, sViewsWithIds));
    }

    private ParkingItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order of this argument list must follow the superclass constructor's parameters, not
        // slot order: slot 24 comes first and slot 1 second, and both are CardViews.
        super(bindingComponent, root, (CardView) bindings[24], (CardView) bindings[1], (Button) bindings[21],
                (Button) bindings[23], (Button) bindings[20], (ConstraintLayout) bindings[3], (View) bindings[6],
                (View) bindings[10], (View) bindings[13], (ImageView) bindings[14], (ImageView) bindings[16],
                (ConstraintLayout) bindings[2], (TextView) bindings[12], (TextView) bindings[18],
                (TextView) bindings[17], (TextView) bindings[9], (TextView) bindings[5], (TextView) bindings[7],
                (TextView) bindings[4], (TextView) bindings[22]);
        // These casts run at construction, so changing the type of the barrier, star icon, car
        // icon or price layout in the layout makes construction throw ClassCastException.
        Barrier barrier = (Barrier) bindings[19];
        AppCompatImageView starIcon = (AppCompatImageView) bindings[8];
        ImageView carIcon = (ImageView) bindings[11];
        ConstraintLayout priceLayout = (ConstraintLayout) bindings[15];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Registers this binding on the root so the data binding library can find it from the
        // view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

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
            mDirtyFlags = 1L;
        }
        // Scheduled after the lock is released; the flag value 1 keeps hasPendingBindings true
        // until executeBindings clears it.
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Reports any variable id as set without keeping the value.
        return true;
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
