/*
 * Concrete binding for a parking list item. It locates 22 views by id plus the root, passes 18 of
 * them to ButtonsBinding and casts the rest only to check their types. Binding logic is empty: the
 * constructor and invalidateAll set a dirty-flag word and executeBindings clears it. setVariable
 * accepts any id without using the value.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel;

public final class ParkingItemBinding2 extends ButtonsBinding {
    /**
     * Each id maps to a fixed slot from 1 to 22 in the array returned by mapBindings. The
     * constructor reads views by these slot numbers, so changing a number here means changing the
     * matching cast.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(com.dalrafen.suzukiconnect_generation_2.R.id.rootLayout, 1);
        sparseIntArray.put(com.dalrafen.suzukiconnect_generation_2.R.id.constraintLayout2, 2);
        sparseIntArray.put(com.dalrafen.suzukiconnect_generation_2.R.id.tv_title, 3);
        sparseIntArray.put(com.dalrafen.suzukiconnect_generation_2.R.id.tv_status, 4);
        sparseIntArray.put(com.dalrafen.suzukiconnect_generation_2.R.id.divider, 5);
        sparseIntArray.put(com.dalrafen.suzukiconnect_generation_2.R.id.tv_time, 6);
        sparseIntArray.put(com.dalrafen.suzukiconnect_generation_2.R.id.img_star, 7);
        sparseIntArray.put(com.dalrafen.suzukiconnect_generation_2.R.id.tv_rating_vale, 8);
        sparseIntArray.put(com.dalrafen.suzukiconnect_generation_2.R.id.divider2, 9);
        sparseIntArray.put(com.dalrafen.suzukiconnect_generation_2.R.id.ivCarIcon, 10);
        sparseIntArray.put(com.dalrafen.suzukiconnect_generation_2.R.id.tv_distance, 11);
        sparseIntArray.put(com.dalrafen.suzukiconnect_generation_2.R.id.divider3, 12);
        sparseIntArray.put(com.dalrafen.suzukiconnect_generation_2.R.id.img_fav, 13);
        sparseIntArray.put(com.dalrafen.suzukiconnect_generation_2.R.id.layoutPrice, 14);
        sparseIntArray.put(com.dalrafen.suzukiconnect_generation_2.R.id.ivCurrency, 15);
        sparseIntArray.put(com.dalrafen.suzukiconnect_generation_2.R.id.tv_price, 16);
        sparseIntArray.put(com.dalrafen.suzukiconnect_generation_2.R.id.tv_duration, 17);
        sparseIntArray.put(com.dalrafen.suzukiconnect_generation_2.R.id.barrier2, 18);
        sparseIntArray.put(com.dalrafen.suzukiconnect_generation_2.R.id.btn_navigate, 19);
        sparseIntArray.put(com.dalrafen.suzukiconnect_generation_2.R.id.btn_book_now, 20);
        sparseIntArray.put(com.dalrafen.suzukiconnect_generation_2.R.id.tv_unavailable, 21);
        sparseIntArray.put(com.dalrafen.suzukiconnect_generation_2.R.id.btnClosedParkingNavigate, 22);
    }

    public ParkingItemBinding2(DataBindingComponent bindingComponent, View view) {
        // 23 slots: the root in slot 0 plus the 22 id-tagged views.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 23, null, sViewsWithIds));
    }

    private ParkingItemBinding2(DataBindingComponent bindingComponent, View view, Object[] views) {
        // Arguments follow ButtonsBinding's parameter order, not slot order: they start with slots
        // 20, 22 and 19 (the book-now, closed-parking navigate and navigate buttons) and end with
        // slot 21. Every slot from 0 to 22 is cast here, in the lines below or for the root tag. A
        // view whose type in the layout no longer matches therefore throws ClassCastException
        // during construction.
        super(bindingComponent, view, (Button) views[20], (Button) views[22], (Button) views[19], (ConstraintLayout) views[2], (View) views[5], (View) views[9], (View) views[12], (ImageView) views[13], (ImageView) views[15], (ConstraintLayout) views[1], (TextView) views[11], (TextView) views[17], (TextView) views[16], (TextView) views[8], (TextView) views[4], (TextView) views[6], (TextView) views[3], (TextView) views[21]);
        // Views the base binding does not keep are still cast to check the layout.
        Barrier barrier = (Barrier) views[18];
        AppCompatImageView starImage = (AppCompatImageView) views[7];
        ImageView carIcon = (ImageView) views[10];
        ConstraintLayout priceLayout = (ConstraintLayout) views[14];
        // Overwritten with 1 by invalidateAll below, so the binding starts with pending bindings.
        this.mDirtyFlags = -1;
        ((ConstraintLayout) views[0]).setTag((Object) null);
        view.setTag(com.dalrafen.suzukiconnect_generation_2.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the whole update; no view is written.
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
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int i, Object baseViewModel) {
        // Accepts every id, so a caller setting any variable always sees success.
        return true;
    }
}
