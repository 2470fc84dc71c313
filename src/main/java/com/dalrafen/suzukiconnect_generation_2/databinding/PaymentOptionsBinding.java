/*
 * Binds a payment-method list layout that has no included layouts and no bound variables.
 * mapBindings locates 30 slots, and the constructor passes eight of them to the superclass: six
 * divider views, the root at slot 0 and the cross image at slot 3. With no children, invalidateAll
 * only sets its own flag and schedules a rebind, and executeBindings only clears that flag.
 * hasPendingBindings therefore depends on that one flag alone.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.dalrafen.suzukiconnect_generation_2.R;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel;

public final class PaymentOptionsBinding extends SixCellGridBinding {

    /**
     * Slot 0 is left for the root. The ids fill slots 1 to 29, and 30 is the total passed to mapBindings.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts as -1, with every bit set. invalidateAll sets it to 1 and executeBindings sets it to
     * 0, each under the lock on this.
     */
    public long mDirtyFlags = -1L;

    // View ids mapped to their binding slots
    static {
        // Slot numbers here index the array mapBindings returns. The constructor reads only slots
        // 3, 4, 8, 12, 16, 20 and 24 from this table.
        sViewsWithIds.put(R.id.guideline_start, 1);
        sViewsWithIds.put(R.id.tv_payment_options, 2);
        sViewsWithIds.put(R.id.payment_img_cross, 3);
        sViewsWithIds.put(R.id.divider_horizontal_first, 4);
        sViewsWithIds.put(R.id.imageView, 5);
        sViewsWithIds.put(R.id.tv_credit_card, 6);
        sViewsWithIds.put(R.id.img_credit_card_forward, 7);
        sViewsWithIds.put(R.id.divider_horizontal_second, 8);
        sViewsWithIds.put(R.id.img_gpay, 9);
        sViewsWithIds.put(R.id.tv_gpay, 10);
        sViewsWithIds.put(R.id.img_gpay_forward, 11);
        sViewsWithIds.put(R.id.divider_horizontal_third, 12);
        sViewsWithIds.put(R.id.img_upi, 13);
        sViewsWithIds.put(R.id.tv_upi, 14);
        sViewsWithIds.put(R.id.img_upi_forward, 15);
        sViewsWithIds.put(R.id.divider_horizontal_fourth, 16);
        sViewsWithIds.put(R.id.img_paytm, 17);
        sViewsWithIds.put(R.id.tv_paytm, 18);
        sViewsWithIds.put(R.id.img_paytm_forward, 19);
        sViewsWithIds.put(R.id.divider_horizontal_fifth, 20);
        sViewsWithIds.put(R.id.img_net_banking, 21);
        sViewsWithIds.put(R.id.tv_net_banking, 22);
        sViewsWithIds.put(R.id.img_net_banking_forward, 23);
        sViewsWithIds.put(R.id.divider_horizontal_sixth, 24);
        sViewsWithIds.put(R.id.layout_gpay, 25);
        sViewsWithIds.put(R.id.tv_pay_using, 26);
        sViewsWithIds.put(R.id.tv_pay_using_price, 27);
        sViewsWithIds.put(R.id.tv_bottom_gpay, 28);
        sViewsWithIds.put(R.id.img_gpap_arow, 29);
    }

    public PaymentOptionsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The include table is null because this layout includes no other layouts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 30, null, sViewsWithIds));
    }

    private PaymentOptionsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Divider slots are passed in the order 20, 4, 16, 8, 24, 12 to fit the superclass
        // parameter positions, not the order the dividers appear in the id table.
        super(bindingComponent, root, (View) bindings[20], (View) bindings[4], (View) bindings[16],
                (View) bindings[8], (View) bindings[24], (View) bindings[12], (ConstraintLayout) bindings[0],
                (ImageView) bindings[3]);
        // Clears the container's mapping tag now that the view is held in a field.
        containerLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        // Returns true for any nonzero flag, such as the 1 written by invalidateAll. There are no
        // children to check.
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
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Every id is reported as handled and nothing is stored.
        return true;
    }
}
