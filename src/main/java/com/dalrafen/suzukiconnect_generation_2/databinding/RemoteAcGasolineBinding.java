/*
 * Binds the gasoline remote climate-control layout without any nested bindings. viewIdsMap assigns
 * each layout id a slot in a 51-entry array that mapBindings fills. The private constructor casts
 * 42 of those slots into the superclass's view fields, in the superclass's parameter order. A
 * dirty flag guarded by the instance lock tracks pending work: invalidateAll sets it to 0x2 and
 * schedules a rebind, hasPendingBindings reports any nonzero value, and executeBindings only
 * clears it. Neither setting a variable nor executing writes anything to the views.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel;

public final class RemoteAcGasolineBinding extends ChargeNowScreenBinding {
  /**
   * Built once in the static block and read by the public constructor for every new instance.
   */
  public static final SparseIntArray viewIdsMap = new SparseIntArray();

  static {
    // Maps layout ids to slots in the bindings array. Slots 0 to 5 are missing because those views
    // carry no id and are found through their tags. Slot numbers must stay below the 51 passed to
    // mapBindings.
    viewIdsMap.put(com.dalrafen.suzukiconnect_generation_2.R.id.includeCheckboxForRemoteAc, 6);
    // The include ids in slots 6 to 11 have no IncludedLayouts entry, because mapBindings gets
    // null for includes. It returns their root views, so the constructor receives them as plain
    // View objects and no nested binding exists to invalidate.
    viewIdsMap.put(com.dalrafen.suzukiconnect_generation_2.R.id.includeSeekBarForTemperature, 7);
    viewIdsMap.put(com.dalrafen.suzukiconnect_generation_2.R.id.includeCheckboxForDefroster, 8);
    viewIdsMap.put(com.dalrafen.suzukiconnect_generation_2.R.id.includeCheckboxForRearDefogger, 9);
    viewIdsMap.put(com.dalrafen.suzukiconnect_generation_2.R.id.includePassangerSeatVantilation, 10);
    viewIdsMap.put(com.dalrafen.suzukiconnect_generation_2.R.id.includeDriverSeatVantilation, 11);
    // scrollView (slot 12) is cast to MyScrollView in the constructor, so the view with this id in
    // the layout must be of that class.
    viewIdsMap.put(com.dalrafen.suzukiconnect_generation_2.R.id.scrollView, 12);
    viewIdsMap.put(com.dalrafen.suzukiconnect_generation_2.R.id.layoutCompleteAcView, 13);
    viewIdsMap.put(com.dalrafen.suzukiconnect_generation_2.R.id.imageViewAcIcon, 14);
    viewIdsMap.put(com.dalrafen.suzukiconnect_generation_2.R.id.textViewGasolineRemoteAcOption, 15);
    viewIdsMap.put(com.dalrafen.suzukiconnect_generation_2.R.id.layoutTemperatureSeekBar, 16);
    viewIdsMap.put(com.dalrafen.suzukiconnect_generation_2.R.id.layoutAcTemperature, 17);
    viewIdsMap.put(com.dalrafen.suzukiconnect_generation_2.R.id.layoutAdjustTemperature, 18);
    viewIdsMap.put(com.dalrafen.suzukiconnect_generation_2.R.id.layoutSetTemperature, 19);
    viewIdsMap.put(com.dalrafen.suzukiconnect_generation_2.R.id.textViewSetTemperatureText, 20);
    viewIdsMap.put(com.dalrafen.suzukiconnect_generation_2.R.id.textSetTempDegree, 21);
    viewIdsMap.put(com.dalrafen.suzukiconnect_generation_2.R.id.textTemperatureValue, 22);
    viewIdsMap.put(com.dalrafen.suzukiconnect_generation_2.R.id.textViewGasolineRemoteOperationStatusGen2pt3, 23);
    viewIdsMap.put(com.dalrafen.suzukiconnect_generation_2.R.id.horizontalLineViewForAc, 24);
    viewIdsMap.put(com.dalrafen.suzukiconnect_generation_2.R.id.imageViewAcDefroster, 25);
    viewIdsMap.put(com.dalrafen.suzukiconnect_generation_2.R.id.textViewGasolineRemoteDefroster, 26);
    viewIdsMap.put(com.dalrafen.suzukiconnect_generation_2.R.id.horizontalLineViewForDefroster, 27);
    viewIdsMap.put(com.dalrafen.suzukiconnect_generation_2.R.id.imageViewAcDefogger, 28);
    viewIdsMap.put(com.dalrafen.suzukiconnect_generation_2.R.id.textViewGasolineRearDefogger, 29);
    viewIdsMap.put(com.dalrafen.suzukiconnect_generation_2.R.id.horizontalLineViewForRearDefogger, 30);
    viewIdsMap.put(com.dalrafen.suzukiconnect_generation_2.R.id.imageViewSeatVantilation, 31);
    viewIdsMap.put(com.dalrafen.suzukiconnect_generation_2.R.id.textViewGasolineSeatVantilation, 32);
    viewIdsMap.put(com.dalrafen.suzukiconnect_generation_2.R.id.lineSap1, 33);
    viewIdsMap.put(com.dalrafen.suzukiconnect_generation_2.R.id.lineSap3, 34);
    viewIdsMap.put(com.dalrafen.suzukiconnect_generation_2.R.id.textViewGasolineSeatVantilationStatus, 35);
    viewIdsMap.put(com.dalrafen.suzukiconnect_generation_2.R.id.textViewDriver, 36);
    viewIdsMap.put(com.dalrafen.suzukiconnect_generation_2.R.id.textViewPassenger, 37);
    viewIdsMap.put(com.dalrafen.suzukiconnect_generation_2.R.id.lineSap, 38);
    viewIdsMap.put(com.dalrafen.suzukiconnect_generation_2.R.id.horizontalLineViewForSeatVantilation, 39);
    viewIdsMap.put(com.dalrafen.suzukiconnect_generation_2.R.id.setDuration, 40);
    viewIdsMap.put(com.dalrafen.suzukiconnect_generation_2.R.id.setDurationTitle, 41);
    viewIdsMap.put(com.dalrafen.suzukiconnect_generation_2.R.id.durationPicker, 42);
    viewIdsMap.put(com.dalrafen.suzukiconnect_generation_2.R.id.duration_value, 43);
    viewIdsMap.put(com.dalrafen.suzukiconnect_generation_2.R.id.durationTime, 44);
    viewIdsMap.put(com.dalrafen.suzukiconnect_generation_2.R.id.textViewChargerIsNotConnected, 45);
    viewIdsMap.put(com.dalrafen.suzukiconnect_generation_2.R.id.bottomBar, 46);
    // confirmBtn (47) and updateBtn (50) are both cast to Button, and conUpdateBtn (48) is cast to
    // LinearLayout.
    viewIdsMap.put(com.dalrafen.suzukiconnect_generation_2.R.id.confirmBtn, 47);
    viewIdsMap.put(com.dalrafen.suzukiconnect_generation_2.R.id.conUpdateBtn, 48);
    viewIdsMap.put(com.dalrafen.suzukiconnect_generation_2.R.id.textViewTurnOFF, 49);
    viewIdsMap.put(com.dalrafen.suzukiconnect_generation_2.R.id.updateBtn, 50);
  }

  public RemoteAcGasolineBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // Builds the Object[51] from root and the id map in one expression, since this(...) must be
    // the first statement and cannot be preceded by a local.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 51, null, viewIdsMap));
  }

  private RemoteAcGasolineBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings
      ) {
    // Arguments follow the superclass parameter order, not slot order: bottomBar (slot 46) comes
    // first and updateBtn (slot 50) last. Each cast must match the view class in the layout or a
    // ClassCastException is thrown here.
    super(bindingComponent, root
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[46]
      , (android.widget.LinearLayout) bindings[48]
      , (android.widget.Button) bindings[47]
      , (android.widget.RelativeLayout) bindings[42]
      , (android.view.View) bindings[44]
      , (android.widget.TextView) bindings[43]
      , (android.view.View) bindings[24]
      , (android.view.View) bindings[27]
      , (android.view.View) bindings[30]
      , (android.view.View) bindings[39]
      , (android.widget.ImageView) bindings[28]
      , (android.widget.ImageView) bindings[25]
      , (android.widget.ImageView) bindings[14]
      , (android.widget.ImageView) bindings[31]
      , (android.view.View) bindings[8]
      , (android.view.View) bindings[9]
      , (android.view.View) bindings[6]
      , (android.view.View) bindings[11]
      , (android.view.View) bindings[10]
      , (android.view.View) bindings[7]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
      , (android.view.View) bindings[38]
      , (android.view.View) bindings[33]
      , (android.view.View) bindings[34]
      , (com.dalrafen.suzukiconnect_generation_2.util.MyScrollView) bindings[12]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
      , (android.widget.TextView) bindings[41]
      , (android.widget.TextView) bindings[22]
      , (android.widget.TextView) bindings[45]
      , (android.widget.TextView) bindings[36]
      , (android.widget.TextView) bindings[29]
      , (android.widget.TextView) bindings[15]
      , (android.widget.TextView) bindings[26]
      , (android.widget.TextView) bindings[23]
      , (android.widget.TextView) bindings[32]
      , (android.widget.TextView) bindings[37]
      , (android.widget.TextView) bindings[49]
      , (android.widget.Button) bindings[50]);
    // Clears the tags on the card and content containers, which mapBindings located by tag rather
    // than by id.
    this.cardOne.setTag(null);
    this.cardThree.setTag(null);
    this.cardFour.setTag(null);
    this.contentContainer.setTag(null);
    ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
    this.cardFive.setTag(null);
    // Stores this binding on the root under R.id.dataBinding so DataBindingUtil.getBinding(root)
    // can find it.
    root.setTag(com.dalrafen.suzukiconnect_generation_2.R.id.dataBinding, this);
    // Runs after the all-ones initializer of mDirtyFlags even though that field is declared at the
    // end of the class. Instance initializers run right after super(...), so the 0x2 set here is
    // the value that remains.
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // No bit has its own meaning here: hasPendingBindings only compares with 0, and
        // executeBindings resets to 0.
        mDirtyFlags = 0x2L;
    }
    // With no include to invalidate, scheduling the rebind is the only other step.
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        // Any nonzero value counts as pending, including the initial all-ones value.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  // Variable id 3 takes the screen's view model; the cast rejects any other type
  @Override
  public final boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
      if (3 == variableId) {
          com.dalrafen.suzukiconnect_generation_2.viewmodels.remoteac.gen2andGen2Pt3.gasoline.immediate.GasolineImmediateClimateControlViewModel viewModel = (com.dalrafen.suzukiconnect_generation_2.viewmodels.remoteac.gen2andGen2Pt3.gasoline.immediate.GasolineImmediateClimateControlViewModel) variable;
      } else {
          variableSet = false;
      }
    return variableSet;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      // Clearing the flag is the whole bind step. No view is updated, and hasPendingBindings turns
      // false once a scheduled rebind has run.
      mDirtyFlags = 0;
    }
  }

  @Override
  public final void setViewModel() {
  }

  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
