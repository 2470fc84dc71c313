/*
 * Binds a layout of one IndicatorSeekBar and eleven speed-value views to DistanceSeekBarBinding,
 * which takes them as typed arguments. The constructor has mapBindings fill a 13-slot array using
 * VIEWS_WITH_IDS, casts the slots, tags the root with this binding and marks it dirty. No variable
 * is held, so executeBindings only zeroes dirtyFlags.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.dalrafen.suzukiconnect_generation_2.R;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel;
import com.dalrafen.suzukiconnect_generation_2.util.seekbar.IndicatorSeekBar;

public final class CitySpeedLimitBinding extends DistanceSeekBarBinding {
  /**
   * Maps each view id to its slot in the array from mapBindings; slot 0 is the root, so the
   * largest slot here, 12, needs the count of 13 used below.
   */
  public static final SparseIntArray VIEWS_WITH_IDS;

  public long dirtyFlags;

  static {
    SparseIntArray sparseIntArray = new SparseIntArray();
    VIEWS_WITH_IDS = sparseIntArray;
    sparseIntArray.put(R.id.city_slider_sb, 1);
    sparseIntArray.put(R.id.city_30, 2);
    sparseIntArray.put(R.id.city_40, 3);
    sparseIntArray.put(R.id.city_50, 4);
    sparseIntArray.put(R.id.city_60, 5);
    sparseIntArray.put(R.id.city_70, 6);
    sparseIntArray.put(R.id.city_80, 7);
    sparseIntArray.put(R.id.city_90, 8);
    sparseIntArray.put(R.id.city_100, 9);
    sparseIntArray.put(R.id.city_110, 10);
    sparseIntArray.put(R.id.city_120, 11);
    sparseIntArray.put(R.id.city_130, 12);
  }

  public CitySpeedLimitBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, VIEWS_WITH_IDS));
  }

  private CitySpeedLimitBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Odd slots 3 to 11 (city_40, city_60, city_80, city_100, city_120) are cast to ImageView and
    // even slots 2 to 12 to TextView; for example slot 9, city_100, is the first ImageView
    // argument, and a view of another type at any of these ids throws ClassCastException here.
    super(root, (ImageView)bindings[9], (ImageView)bindings[11], (ImageView)bindings[3], (ImageView)bindings[5], (ImageView)bindings[7], (TextView)bindings[10], (TextView)bindings[12], (TextView)bindings[2], (TextView)bindings[4], (TextView)bindings[6], (TextView)bindings[8], (IndicatorSeekBar)bindings[1], bindingComponent);
    this.dirtyFlags = -1L;
    LinearLayout linearLayout = (LinearLayout)bindings[0];
    linearLayout.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    synchronized (this) {
      this.dirtyFlags = 0L;
      return;
    } 
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      return (this.dirtyFlags != 0L);
    } 
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // Bit 1 is the only flag here; any nonzero value makes hasPendingBindings report pending work.
      this.dirtyFlags = 1L;
    } 
    requestRebind();
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    return true;
  }
}
