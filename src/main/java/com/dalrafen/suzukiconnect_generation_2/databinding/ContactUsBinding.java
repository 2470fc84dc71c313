/*
 * Binds a contact-us screen whose views carry no data-driven values. The constructor fills 28
 * slots by id or tag, hands typed references to TripSummaryBaseBinding, clears two tags and
 * registers itself on the root view. Its only state is one dirty-flag word guarded by the instance
 * lock: invalidateAll sets it and asks for a rebind, executeBindings clears it, and
 * hasPendingBindings reports whether it is nonzero.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalrafen.suzukiconnect_generation_2.R;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.settings.contactus.ContactUsViewModel;

public final class ContactUsBinding extends TripSummaryBaseBinding  {
    /**
     * Maps each view id to its slot in the array that mapBindings fills; for example R.id.email
     * goes to slot 14, which the constructor casts to TextView. Slots 0 and 1 have no entry here,
     * so those views are found by tag.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    /**
     * Starts at -1, every bit set, so hasPendingBindings already reports true before the
     * constructor's invalidateAll replaces it with 2.
     */
    public long mDirtyFlags = -1L;


    static {
        viewIdMap.put(R.id.layoutContactUsInclude, 2);
        viewIdMap.put(R.id.layoutContactUsComplete, 3);
        viewIdMap.put(R.id.get_the_support, 4);
        viewIdMap.put(R.id.textView, 5);
        viewIdMap.put(R.id.arena, 6);
        viewIdMap.put(R.id.arena_textview, 7);
        viewIdMap.put(R.id.arena_call_view, 8);
        viewIdMap.put(R.id.call_icon, 9);
        viewIdMap.put(R.id.number1, 10);
        viewIdMap.put(R.id.number2, 11);
        viewIdMap.put(R.id.email_view, 12);
        viewIdMap.put(R.id.email_icon, 13);
        viewIdMap.put(R.id.email, 14);
        viewIdMap.put(R.id.nexa_view, 15);
        viewIdMap.put(R.id.nexa_text_view, 16);
        viewIdMap.put(R.id.nexa_call, 17);
        viewIdMap.put(R.id.nexa_call_icon, 18);
        viewIdMap.put(R.id.nexa_call_number, 19);
        viewIdMap.put(R.id.nexa_call_number2, 20);
        viewIdMap.put(R.id.nexa_email_view, 21);
        viewIdMap.put(R.id.nexa_email_icon, 22);
        viewIdMap.put(R.id.nexa_email, 23);
        viewIdMap.put(R.id.for_any_queries_view, 24);
        viewIdMap.put(R.id.for_any_queries_string, 25);
        viewIdMap.put(R.id.nexa_experience_view, 26);
        viewIdMap.put(R.id.nexa_experience_string, 27);
    }

    public ContactUsBinding(DataBindingComponent bindingComponent, View root) {
        // 28 is one more than the highest slot in viewIdMap (27), so every mapped index fits in
        // the returned array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 28, null, viewIdMap));
    }

    private ContactUsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the type the base constructor expects; a layout change that puts a
        // different widget at an index fails here with ClassCastException.
        super(bindingComponent, root
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
                , (android.widget.TextView) bindings[7]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (android.widget.TextView) bindings[14]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
                , (android.view.View) bindings[2]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
                , (android.widget.TextView) bindings[19]
                , (android.widget.TextView) bindings[20]
                , (android.widget.TextView) bindings[23]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
                , (android.widget.TextView) bindings[27]
                , (android.widget.TextView) bindings[16]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[11]
                );
        // Clears the binding tags on middleContainer and the slot-0 layout, the views located by
        // tag rather than by id.
        this.middleContainer.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding on its root under the dataBinding key so it can be looked up from
        // the view.
        root.setTag(com.dalrafen.suzukiconnect_generation_2.R.id.dataBinding, this);
        // Marks everything dirty and schedules the first pass, so the initial bind runs without a
        // caller asking.
        invalidateAll();
    }

    @Override
    public final void bindTripStats() {}

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean viewModelVariableSet = false;
        // Only id 3 is accepted and its value is cast to ContactUsViewModel, so a value of another
        // type throws; any other id returns false, telling the caller this layout has no such
        // variable.
        if (3 == variableId) {
            ContactUsViewModel vm = (ContactUsViewModel) variable;
            viewModelVariableSet = true;
        }
        return viewModelVariableSet;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Resets the dirty flags under the same lock used by hasPendingBindings and invalidateAll, so a concurrent
            // invalidate is not lost halfway through.
            mDirtyFlags = 0;
        }

    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Sets the single invalidate-all bit (value 2). Any nonzero value makes hasPendingBindings return
                // true.
                mDirtyFlags = 2;
        }
        requestRebind();
    }
}
