/*
 * Binds the edit-geofence screen to SwitcherLayoutBinding, with three views holding five included
 * layouts in all. The constructor fills 16 slots through mapBindings, links each included binding
 * as contained, tags the root and invalidates everything. executeBindings, hasPendingBindings and
 * invalidateAll first handle this binding's dirtyFlags and then walk the same five included
 * bindings, so pending work in any of them counts for the whole screen. refreshViews does nothing,
 * and setVariable accepts only the view model id.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.dalrafen.suzukiconnect_generation_2.R;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.locationtracking.geofence.editgeofence.EditGeoFenceViewModel;

public final class EditGeofenceBinding extends SwitcherLayoutBinding {
  /**
   * Says which layouts are included inside which slots: setIncludes(1, {4, 5}, ...) puts the
   * bindings of geofence_map_search_view and recenter_gps_btn_lyt, both under the view in slot 1,
   * into slots 4 and 5.
   */
  public static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS;

  public static final SparseIntArray VIEWS_WITH_IDS;

  public long dirtyFlags;

  static {
    // The 16 here must equal the slot count passed to mapBindings below.
    ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(16);
    INCLUDED_LAYOUTS = includedLayouts;
    includedLayouts.setIncludes(1, new int[] { 4, 5 }, new int[] { R.layout.geofence_map_search_view, R.layout.recenter_gps_btn_lyt }, new String[] { "geofence_map_search_view", "recenter_gps_btn_lyt" });
    includedLayouts.setIncludes(2, new int[] { 6 }, new int[] { R.layout.pager_edit_geofence }, new String[] { "pager_edit_geofence" });
    includedLayouts.setIncludes(3, new int[] { 7, 8 }, new int[] { R.layout.edit_pager_submit_geofence, R.layout.fragment_geofence_scheduling }, new String[] { "edit_pager_submit_geofence", "fragment_geofence_scheduling" });
    SparseIntArray sparseIntArray = new SparseIntArray();
    VIEWS_WITH_IDS = sparseIntArray;
    sparseIntArray.put(R.id.bottom_view, 9);
    sparseIntArray.put(R.id.geofence_create_main, 10);
    sparseIntArray.put(R.id.add_geofence_title, 11);
    sparseIntArray.put(R.id.cancel_add_geofence, 12);
    sparseIntArray.put(R.id.main_view_start_guideline, 13);
    sparseIntArray.put(R.id.main_view_end_guideline, 14);
    sparseIntArray.put(R.id.main_view_top_guideline, 15);
  }

  public EditGeofenceBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, INCLUDED_LAYOUTS, VIEWS_WITH_IDS));
  }

  private EditGeofenceBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots 4 to 8 hold the included bindings: 4 geofence_map_search_view as GeoFenceBinding, 5
    // recenter_gps_btn_lyt as AppBarBinding, 6 pager_edit_geofence as SeekBarPanelBaseBinding, 7
    // edit_pager_submit_geofence as FormInputBaseBinding, 8 fragment_geofence_scheduling as
    // AbstractSettingsFormBinding.
    super(bindingComponent, root, (ConstraintLayout)bindings[9], (ImageView)bindings[12], (SeekBarPanelBaseBinding)bindings[6], (ConstraintLayout)bindings[10], (ConstraintLayout)bindings[3], (GeoFenceBinding)bindings[4], (AppBarBinding)bindings[5], (AbstractSettingsFormBinding) bindings[8], (FormInputBaseBinding)bindings[7], (ViewSwitcher)bindings[2]);
    // -1 marks every bit dirty only until invalidateAll at the end of the constructor replaces it.
    this.dirtyFlags = -1L;
    // Views with ids that the binding does not hold on to.
    TextView textView = (TextView)bindings[11];
    Guideline guideline1 = (Guideline)bindings[14];
    Guideline guideline2 = (Guideline)bindings[13];
    Guideline guideline3 = (Guideline)bindings[15];
    ViewDataBinding viewDataBinding = this.seekBarPanel;
    if (viewDataBinding != null)
      setContainedBinding(viewDataBinding); 
    this.footerLayout.setTag(null);
    viewDataBinding = this.geoFence;
    if (viewDataBinding != null)
      setContainedBinding(viewDataBinding); 
    ConstraintLayout constraintLayout = (ConstraintLayout)bindings[0];
    constraintLayout.setTag(null);
    constraintLayout = (ConstraintLayout)bindings[1];
    constraintLayout.setTag(null);
    viewDataBinding = this.appBar;
    if (viewDataBinding != null)
      setContainedBinding(viewDataBinding); 
    viewDataBinding = this.settingsForm;
    if (viewDataBinding != null)
      setContainedBinding(viewDataBinding); 
    viewDataBinding = this.formInput;
    if (viewDataBinding != null)
      setContainedBinding(viewDataBinding); 
    this.viewSwitcher.setTag(null);
    // Lets this binding be found again from the root view through the dataBinding tag.
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void refreshViews() {}

  @Override
  public final void executeBindings() {
    synchronized (this) {
      this.dirtyFlags = 0L;
    } 
    // The lock is released before these calls, so each included binding runs its own pending
    // bindings outside it.
    this.geoFence.executePendingBindings();
    this.appBar.executePendingBindings();
    this.seekBarPanel.executePendingBindings();
    this.formInput.executePendingBindings();
    this.settingsForm.executePendingBindings();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (this.dirtyFlags != 0L)
        return true; 
    } 
    // Checks its own flags first, then each included binding in order, stopping at the first one
    // with pending work.
    if (this.geoFence.hasPendingBindings())
      return true; 
    if (this.appBar.hasPendingBindings())
      return true; 
    if (this.seekBarPanel.hasPendingBindings())
      return true; 
    if (this.formInput.hasPendingBindings())
      return true; 
    if (this.settingsForm.hasPendingBindings())
      return true; 
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // Bit 64 sits above the bits kept for the variables; the included bindings are invalidated
      // before requestRebind asks for a rebind.
      this.dirtyFlags = 64L;
    } 
    this.geoFence.invalidateAll();
    this.appBar.invalidateAll();
    this.seekBarPanel.invalidateAll();
    this.formInput.invalidateAll();
    this.settingsForm.invalidateAll();
    requestRebind();
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    boolean handled;
    // Id 3 is accepted only for an EditGeoFenceViewModel, which is cast and dropped; any other
    // object under id 3 throws ClassCastException, and other ids return false.
    if (3 == variableId) {
      EditGeoFenceViewModel viewModel = (EditGeoFenceViewModel)variable;
      handled = true;
    } else {
      handled = false;
    } 
    return handled;
  }
}
