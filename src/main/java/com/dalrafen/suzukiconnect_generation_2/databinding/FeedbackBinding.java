/*
 * Binds the feedback screen's inflated layout to a fixed set of view references and tracks whether
 * a rebind is pending. The public constructor has mapBindings fill a 16-slot array, with VIEW_IDS
 * placing each id-bearing view at its slot. The private constructor then casts those slots into
 * the superclass's view fields. After that, invalidateAll marks the binding dirty and requests a
 * rebind, executeBindings clears the flags, and hasPendingBindings reports whether they are still
 * set. The dirty flags are read and written only while holding this object's lock.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dalrafen.suzukiconnect_generation_2.R;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.settings.feedback.FeedbackViewModel;

public final class FeedbackBinding extends SpinnerFormBinding {
    /**
     * Maps each view id to its slot in the array mapBindings returns; slots 1 to 15 come from here
     * and slot 0 holds the root.
     */
    public static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        // Text Views
        VIEW_IDS.put(R.id.textViewFeedbackHeadline, 1);
        VIEW_IDS.put(R.id.textViewQueriesHeadline, 8);
        // Layouts
        VIEW_IDS.put(R.id.appRatingBar, 2);
        VIEW_IDS.put(R.id.constraintLayoutSelectArea, 9);
        // Forms
        VIEW_IDS.put(R.id.spinnerAreaSelectionForFeedback, 10);
        VIEW_IDS.put(R.id.textInputLayoutArea, 11);
        VIEW_IDS.put(R.id.editTextArea, 12);
        VIEW_IDS.put(R.id.textInputLayoutMessage, 13);
        VIEW_IDS.put(R.id.editTextMessage, 14);
        VIEW_IDS.put(R.id.buttonSend, 15);
        // Stars
        VIEW_IDS.put(R.id.star1, 3);
        VIEW_IDS.put(R.id.star2, 4);
        VIEW_IDS.put(R.id.star3, 5);
        VIEW_IDS.put(R.id.star4, 6);
        VIEW_IDS.put(R.id.star5, 7);
    }

    /**
     * Starts with all bits set so the binding reads as dirty until invalidateAll assigns 2.
     */
    public long dirtyFlags = -1L;

    public FeedbackBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // 16 is the slot count, one more than the highest slot in VIEW_IDS; null means the layout
        // has no included layouts.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 16, null, VIEW_IDS));
    }

    private FeedbackBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] views) {
        // The superclass gets the button (slot 15), the two edit texts (12 and 14), the spinner
        // (10) and the five star images (3 to 7).
        super(bindingComponent, view, (Button) views[15], (TextInputEditText) views[12],
                ((TextInputEditText) views[14]), (Spinner) views[10],
                (ImageView) views[3], (ImageView) views[4], (ImageView) views[5],
                (ImageView) views[6], (ImageView) views[7]);
        LinearLayout appRatingBar = (LinearLayout) views[2];
        ConstraintLayout constraintLayoutSelectArea = (ConstraintLayout) views[9];
        TextInputLayout textInputLayoutArea = (TextInputLayout) views[11];
        TextInputLayout textInputLayoutMessage = (TextInputLayout) views[13];
        TextView textViewFeedbackHeadline = (TextView) views[1];
        TextView textViewQueriesHeadline = (TextView) views[8];
        RelativeLayout relativeLayout = (RelativeLayout) views[0];
        relativeLayout.setTag(null);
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
        // Only id 3 is accepted and returns true; any other id returns false, and a value under id
        // 3 that is not a FeedbackViewModel throws ClassCastException.
        if (3 == variableId) {
            FeedbackViewModel viewModel = (FeedbackViewModel) variable;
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
