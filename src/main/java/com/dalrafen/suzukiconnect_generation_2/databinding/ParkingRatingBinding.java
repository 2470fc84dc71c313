/*
 * Binds the parking rating screen's layout to the rating form fields its superclass holds, and
 * tracks whether a rebind is pending. mapBindings fills a 12-slot array with the root at slot 0
 * and VIEW_IDS placing slots 1 to 11. The private constructor hands six of those slots to the
 * superclass. invalidateAll marks the binding dirty and requests a rebind, and executeBindings
 * clears the flags again.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.dalrafen.suzukiconnect_generation_2.R;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.parking.rating.RatingViewModel;

public final class ParkingRatingBinding extends RatingFeedbackBinding {
    /**
     * Slot numbers 1 to 11 for the layout's views; each appears exactly once, so no two views
     * share a slot.
     */
    public static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.constraintLayout3, 1);
        // Image View
        VIEW_IDS.put(R.id.img_car, 2);
        // Text Views
        VIEW_IDS.put(R.id.tv_parking_title, 3);
        VIEW_IDS.put(R.id.tv_park_location, 4);
        VIEW_IDS.put(R.id.tv_overall_exp, 5);
        VIEW_IDS.put(R.id.tv_other_comments, 7);
        VIEW_IDS.put(R.id.tv_reset_rating, 10);
        // Rating Bars
        VIEW_IDS.put(R.id.ratingBar, 6);
        // Edit Text
        VIEW_IDS.put(R.id.edt_comments, 8);
        // Layouts
        VIEW_IDS.put(R.id.layout_rating_bottom_buttons, 9);
        // Buttons
        VIEW_IDS.put(R.id.btn_submit, 11);
    }

    /**
     * All bits set until invalidateAll assigns 2.
     */
    public long dirtyFlags = -1L;

    public ParkingRatingBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // 12 slots hold the root plus the eleven id-mapped views; null means there are no included
        // layouts.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 12, null, VIEW_IDS));
    }

    private ParkingRatingBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] views) {
        // The superclass gets the submit button (11), the comment field (8), the rating bar (6)
        // and the text views in slots 4, 3 and 10.
        super(bindingComponent, view, (Button) views[11], (EditText) views[8],
                (RatingBar) views[6], (TextView) views[4],(TextView) views[3],
                (TextView) views[10]);

        ConstraintLayout constraintLayout3 = (ConstraintLayout) views[1];
        ImageView imgCar = (ImageView) views[2];
        LinearLayout layoutRatingBottomButtons = (LinearLayout) views[9];
        TextView tvOtherComments = (TextView) views[7];
        TextView tvOverallExp = (TextView) views[5];

        ConstraintLayout rootLayout = (ConstraintLayout) views[0];
        rootLayout.setTag(null);

        // Registers this binding on the root so DataBindingUtil.getBinding(view) returns it.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock that executeBindings and invalidateAll use to write
        // them.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 3 returns true; any other id returns false.
        if (3 == variableId) {
            RatingViewModel viewModel = (RatingViewModel) variable;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public void refreshViews() {
    }
}
