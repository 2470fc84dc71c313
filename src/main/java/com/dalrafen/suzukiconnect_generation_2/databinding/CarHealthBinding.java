/*
 * Binds the car health layout, which has no variables. A static table maps 23 view ids to slots
 * 1–23. The constructor has mapBindings walk the inflated root into a 24-slot array, hands 21 of
 * those views to the superclass in its own argument order, registers itself on the root and marks
 * itself dirty. Since nothing is read from a model, a binding pass only clears the flags.
 * invalidateAll, hasPendingBindings and executeBindings share the dirtyFlags word under this
 * object's lock.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public final class CarHealthBinding extends TripDetailsBinding {
  /**
   * Maps each view id to its slot in the array that mapBindings fills. Slot 0 is not listed, so
   * that view is not found by id. The count of 24 passed to mapBindings covers slots 0 through 23,
   * so adding an id at slot 24 also means raising that count.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  /**
   * Starts at -1 so every bit reads as dirty until invalidateAll resets the flags.
   */
  public long dirtyFlags = -1L;

  static {
    sViewsWithIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.carhealthView, 1);
    sViewsWithIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.car_health, 2);
    sViewsWithIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.car_health_indicator, 3);
    sViewsWithIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.ac_car_rl, 4);
    sViewsWithIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.ac_car, 5);
    sViewsWithIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.imageCircleAc, 6);
    sViewsWithIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.ac_opr_timer, 7);
    sViewsWithIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.charging_rl, 8);
    sViewsWithIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.charging_tv, 9);
    sViewsWithIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.charging_circle_iv, 10);
    sViewsWithIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.rl_car_locl, 11);
    sViewsWithIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.lock_car, 12);
    sViewsWithIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.lock_car_without_bottomsheet, 13);
    sViewsWithIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.hazard_light, 14);
    sViewsWithIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.hazard_opr_timer, 15);
    sViewsWithIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.head_light, 16);
    sViewsWithIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.alarm, 17);
    sViewsWithIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.alarm_opr_timer, 18);
    sViewsWithIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.lead_battery, 19);
    sViewsWithIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.valet_alert_rl, 20);
    sViewsWithIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.valet_alert, 21);
    sViewsWithIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.imageValetAlert, 22);
    sViewsWithIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.valet_opr_timer, 23);
  }

  public CarHealthBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 24, null, sViewsWithIds));
  }

  /**
   * The argument order follows the superclass constructor, not the slot numbers: slot 5 goes first
   * and slot 0, cast to ConstraintLayout, goes tenth. Slots 1, 8 and 11 are mapped but reach no
   * field. Each cast throws ClassCastException at construction if the layout puts a different view
   * type in that slot.
   */
  private CarHealthBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
        , (TextView) bindings[5]
        , (RelativeLayout) bindings[4]
        , (TextView) bindings[7]
        , (TextView) bindings[17]
        , (TextView) bindings[18]
        , (TextView) bindings[2]
        , (ImageView) bindings[3]
        , (ImageView) bindings[10]
        , (TextView) bindings[9]
        , (ConstraintLayout) bindings[0]
        , (TextView) bindings[14]
        , (TextView) bindings[15]
        , (TextView) bindings[16]
        , (ImageView) bindings[6]
        , (ImageView) bindings[22]
        , (TextView) bindings[19]
        , (TextView) bindings[12]
        , (TextView) bindings[13]
        , (TextView) bindings[21]
        , (RelativeLayout) bindings[20]
        , (TextView) bindings[23]
        );
    this.tripContentLayout.setTag(null);
    // Stores this binding on the root under the dataBinding id, so code that holds only the root
    // view can look the binding up.
    root.setTag(com.dalrafen.suzukiconnect_generation_2.R.id.dataBinding, this);
    // Leaves dirtyFlags at 0x1 and asks for a rebind, so hasPendingBindings answers true until the
    // first executeBindings pass runs.
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
        // No variable drives any view, so a pass has nothing to apply and only marks the binding
        // clean. The lock pairs with the write in invalidateAll.
        dirtyFlags = 0L;
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        // Any set bit counts as pending: -1 from field initialisation, 0x1 after invalidateAll,
        // and 0 only after executeBindings.
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
    // Runs after the flag is written and outside the lock, so the pass it schedules finds the
    // dirty bit already set.
    requestRebind();
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    return true;
  }
}
