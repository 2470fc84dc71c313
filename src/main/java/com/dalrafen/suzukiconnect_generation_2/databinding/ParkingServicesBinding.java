/*
 * Binds the parking services screen. A static table maps layout ids to slots in the array filled
 * by mapBindings, and the constructor casts them into the superclass's pager, tab and terms view
 * fields. Slot 1 contains an included layout_vehicle_card, whose binding lands in slot 4 and is
 * kept as includedBanner, a contained child. A lock-guarded dirty flag plus the child's state
 * decide pending work. invalidateAll and executeBindings forward to the child, and execution
 * updates no views of its own.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.dalrafen.suzukiconnect_generation_2.R;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.parking.ServicesViewModel;

public final class ParkingServicesBinding extends TabPagerBinding2  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;

    static {
        // Include table sized to the 19 slots in use.
        sIncludes = new ViewDataBinding.IncludedLayouts(19);
        // The view in slot 1 includes layout_vehicle_card; its binding is placed in slot 4 and
        // cast to RecyclerLayoutBinding2 in the constructor.
        sIncludes.setIncludes(1, new int[] {4}, new int[] {R.layout.layout_vehicle_card}, new String[] {"layout_vehicle_card"});
        sViewsWithIds = new SparseIntArray();
        // The shimmer include in slot 3 has no include entry, so it arrives as its root View
        // rather than as a binding.
        sViewsWithIds.put(R.id.layoutInclude_shimmer_services_layout, 3);
        sViewsWithIds.put(R.id.available_services_list_parent, 5);
        sViewsWithIds.put(R.id.available_services_list, 6);
        sViewsWithIds.put(R.id.view_all_container, 7);
        sViewsWithIds.put(R.id.your_list, 8);
        sViewsWithIds.put(R.id.view_all_text, 9);
        sViewsWithIds.put(R.id.tab_layout, 10);
        sViewsWithIds.put(R.id.pager, 11);
        sViewsWithIds.put(R.id.tab_start_guideline, 12);
        sViewsWithIds.put(R.id.tab_end_guideline, 13);
        sViewsWithIds.put(R.id.tnc_layout, 14);
        sViewsWithIds.put(R.id.tnc_txt, 15);
        sViewsWithIds.put(R.id.tnc_link, 16);
        sViewsWithIds.put(R.id.amps, 17);
        sViewsWithIds.put(R.id.faq_link, 18);
    }

    public ParkingServicesBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Builds the Object[19] from root and hands it to the private constructor in one
        // expression, since this(...) must come first.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    private ParkingServicesBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order. For example, faq_link (slot 18) comes
        // first and is cast to TextView. A cast that does not match the layout throws
        // ClassCastException here.
        super(bindingComponent, root, (TextView) bindings[18], (View) bindings[3],
                (ConstraintLayout) bindings[2], (ViewPager2) bindings[11], (ConstraintLayout) bindings[1],
                (TabLayout) bindings[10],
                (ConstraintLayout) bindings[14], (TextView) bindings[16],
                (RecyclerLayoutBinding2) bindings[4], (ConstraintLayout) bindings[7]);
        // Clears the tags on the containers and the root; slots 0, 1 and 2 have no entry in
        // sViewsWithIds, so mapBindings can reach them only by tag.
        this.pagerContainer.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.tabContainer.setTag(null);
        // Registers the vehicle card binding as a child only when slot 4 held one.
        ViewDataBinding binding = includedBanner;
        if (binding != null) {
            setContainedBinding(binding);
        }
        root.setTag(R.id.dataBinding, this);
        // Schedules the first bind so the child binding runs too.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Marker bit 0x4 means rebind all. The include's own flags are then reset by its invalidateAll.
            mDirtyFlags = 0x4L;
        }
        includedBanner.invalidateAll();

        // Defers the actual work to executeBindings.
        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // The flag is only compared with 0, so the initial -1 and 0x4 both mean pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included card keeps this binding pending even after its own flags
        // are cleared.
        if (includedBanner.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    // Variable id 3 takes the screen's view model; the cast rejects any other type
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (3 == variableId) {
            ServicesViewModel viewModel = (ServicesViewModel) variable;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Cleared under the lock before the child runs, so a later invalidateAll is still
            // recorded.
            mDirtyFlags = 0L;
        }
        // The child's pending bindings are the only views refreshed by this binding.
        includedBanner.executePendingBindings();
    }

    @Override
    public final void setViewModel() {
    }

}
