/*
 * Binds the car animation layout. The public constructor has mapBindings collect 30 views and
 * child bindings into one array, using the static include table and id map. The private
 * constructor then hands most of them to the base class in a fixed order. Three included layouts
 * become child bindings, and the pending check, invalidate and execute methods each handle
 * dirtyFlags first and then forward to those children. No variable values are applied to views:
 * the binding only tracks dirty state and drives its children.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel;

public final class CarAnimationBinding extends HomeBaseBinding 
{
    /**
     * Starts with all bits set, so the binding reports pending work until executeBindings first
     * clears it; the constructor narrows it right away through invalidateAll.
     */
    public long dirtyFlags = -1L;

    public final ConstraintLayoutBinding alarmAnimation;

    /**
     * The static block fills three include entries here before any instance is built.
     */
    public static final ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(30);

    /**
     * Maps layout ids to slots 6 to 29 of the bindings array; slots 0 to 2 are tagged views and
     * slots 3 to 5 hold the included layouts.
     */
    public static final SparseIntArray viewsWithIds;

    public CarAnimationBinding(DataBindingComponent bindingComponent, View view) {
        // mapBindings has to run before the private constructor, because the base-class call needs
        // the filled array.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 30, includedLayouts, viewsWithIds));
    }

    private CarAnimationBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Argument order must match the base-class constructor parameter by parameter. For
        // example, slot 2 is passed as a RelativeLayout and slot 5 as the included
        // SingleLayoutBinding, so changing either view's type in the layout throws
        // ClassCastException here.
        super(bindingComponent, view, (android.widget.ImageView) bindings[22]
                , (android.widget.ImageView) bindings[24], (android.widget.ImageView) bindings[21]
                , (android.widget.ImageView) bindings[15], (android.widget.ImageView) bindings[29]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27], (android.widget.ImageView)
                        bindings[26], (android.widget.ImageView) bindings[25], (android.widget.ImageView) bindings[14]
                , (android.widget.ImageView) bindings[28], (android.widget.ImageView) bindings[16], (android.widget.RelativeLayout)
                        bindings[2], (SingleLayoutBinding) bindings[5], (android.widget.ImageView) bindings[17]
                , (android.widget.ImageView) bindings[18], (android.widget.ImageView) bindings[19], (android.widget.ImageView)
                        bindings[20], (androidx.constraintlayout.widget.ConstraintLayout) bindings[7], (android.widget.ImageView)
                        bindings[12], (android.widget.ImageView) bindings[11], (android.widget.ImageView) bindings[10]
                , (android.widget.ImageView) bindings[9], (android.widget.ImageView) bindings[8], (android.widget.ImageView)
                        bindings[13], (ListItemBaseBinding) bindings[4], (androidx.constraintlayout.widget.ConstraintLayout)
                        bindings[1]);
        // Type checks for views that are not kept as fields
        ConstraintLayout carImageView = (ConstraintLayout) bindings[6];
        ImageView immobilizerAlertView = (ImageView) bindings[23];
        // Clears the binding tags from the tagged views once the base class has captured them.
        this.relativeContainer.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Slot 3 holds the binding created for the included alarm_animation layout, as the include
        // table in the static block assigns it.
        this.alarmAnimation = (ConstraintLayoutBinding) bindings[3];
        // Registers each child binding with this one, so executeBindings below can drive its
        // rebinds.
        setContainedBinding(this.alarmAnimation);
        setContainedBinding(this.searchBar);
        setContainedBinding(this.bottomSheet);
        this.footerContainer.setTag(null);
        // Storing the binding on the root view under the dataBinding id lets it be looked up from
        // the view later.
        view.setTag(com.dalrafen.suzukiconnect_generation_2.R.id.dataBinding, this);
        // Marks everything dirty and schedules the first bind, which also covers the children.
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Own flags are read under the lock. The children are asked afterwards, outside it, and
        // the first one with pending work ends the search.
        synchronized(this) {
            if(this.dirtyFlags != 0L){
                return true;
            }
        }
        if(this.alarmAnimation.hasPendingBindings())
            return true;
        if(this.bottomSheet.hasPendingBindings())
            return true;
        if (this.searchBar.hasPendingBindings())
            return true;
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Bit value 4 marks a full invalidation; any non-zero value makes hasPendingBindings
            // return true.
            this.dirtyFlags = 4L;
        }
        this.alarmAnimation.invalidateAll();
        this.bottomSheet.invalidateAll();
        this.searchBar.invalidateAll();
        // Schedules executeBindings rather than running it immediately.
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Accepts any variable id and value without storing anything, so callers always see
        // success.
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the children run, so an invalidation that arrives while
            // they bind is kept for the next pass.
            this.dirtyFlags = 0L;
        }
        // Each child runs its own pending bindings; this binding sets no view values itself.
        ViewDataBinding.executeBindingsOn(this.alarmAnimation);
        ViewDataBinding.executeBindingsOn(this.bottomSheet);
        ViewDataBinding.executeBindingsOn(this.searchBar);
    }
    static {
        // Each include entry gives the parent slot, the slot the child binding fills, and its
        // layout. remote_opr_progress fills slot 5 under the root (slot 0), alarm_animation fills
        // slot 3 under slot 1, and dashboard_share_location_layout fills slot 4 under slot 2.
        String[] tmp2 = new String[1];
        tmp2[0] = "remote_opr_progress";
        includedLayouts.setIncludes(0, new int[] { 5 }, new int[] { com.dalrafen.suzukiconnect_generation_2.R.layout.remote_opr_progress }, tmp2);
        tmp2 = new String[1];
        tmp2[0] = "alarm_animation";
        includedLayouts.setIncludes(1, new int[] { 3 }, new int[] { com.dalrafen.suzukiconnect_generation_2.R.layout.alarm_animation }, tmp2);
        tmp2 = new String[1];
        tmp2[0] = "dashboard_share_location_layout";
        includedLayouts.setIncludes(2, new int[] { 4 }, new int[] { com.dalrafen.suzukiconnect_generation_2.R.layout.dashboard_share_location_layout }, tmp2);
        // Views found by these ids go into the slots the constructor reads from 6 upward; slots 6
        // and 23 are only type-checked.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.car_image_view, 6);
        viewsWithIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.ripple_animation, 7);
        viewsWithIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.ripple_effect_background_4, 8);
        viewsWithIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.ripple_effect_background_3, 9);
        viewsWithIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.ripple_effect_background_2, 10);
        viewsWithIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.ripple_effect_background_1, 11);
        viewsWithIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.ripple_effect_background_0, 12);
        viewsWithIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.ripple_effect_background_static, 13);
        viewsWithIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.horn_animation_view, 14);
        viewsWithIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.car_img, 15);
        viewsWithIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.imageViewSunroofAnimation, 16);
        viewsWithIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.powerWindow1, 17);
        viewsWithIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.powerWindow2, 18);
        viewsWithIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.powerWindow3, 19);
        viewsWithIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.powerWindow4, 20);
        viewsWithIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.car_charge_iv, 21);
        viewsWithIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.alarm_animation_iv, 22);
        viewsWithIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.immobilizer_alert_view, 23);
        viewsWithIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.alarm_animation_view, 24);
        viewsWithIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.head_light, 25);
        viewsWithIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.hazard_light, 26);
        viewsWithIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.front_view_car, 27);
        viewsWithIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.imageFrontView, 28);
        viewsWithIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.car_img_animation, 29);
    }
}
