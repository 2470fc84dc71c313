/*
 * Binds a climate control layout of sixty-six view slots, including temperature and duration
 * controls, included checkbox rows and a bottom bar, to the fields of its parent. mapBindings
 * fills the array from the root, using the id table for slots 8 to 65; slots 0 to 7 have no id
 * entry. The private constructor casts 51 slots into the parent constructor in parameter order,
 * stores five more slots directly, clears tags on the container views and registers itself on the
 * root. invalidateAll sets the dirty flag and requests a rebind, executeBindings only zeroes it,
 * and setVariable accepts only variable id 3.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import androidx.databinding.ViewDataBinding;

import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.remoteac.gen3.immediate.ImmediateClimateControlViewModel;

public final class RemoteAcGen3ImmediateBinding extends com.dalrafen.suzukiconnect_generation_2.databinding.VehicleInfoBinding {

    /**
     * Starts at slot 8 because slots 0 to 7 carry no id entry here; slot 0 is the root.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set so the binding counts as pending until the constructor's invalidateAll call
     * replaces it with the single invalidate-all bit.
     */
    public long mDirtyFlags = -1L;
    static {
        // Filled once in the static initializer before any constructor runs; each key is an R.id
        // and each value is the array index the constructor reads.
        sViewsWithIds = new android.util.SparseIntArray();
                // The include-named ids at slots 8 to 15 are cast to plain View and reach the
                // parent in the order 10, 15, 11, 8, 12, 14, 13, 9.
                sViewsWithIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.includeCheckboxForRemoteAc, 8);
                sViewsWithIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.includeSeekBarForTemperature, 9);
                sViewsWithIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.includeCheckboxForDefroster, 10);
                sViewsWithIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.includeCheckboxForRearDefogger, 11);
                sViewsWithIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.includeCheckboxForSeatVantilation, 12);
                sViewsWithIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.includePassangerSeatVantilation, 13);
                sViewsWithIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.includeDriverSeatVantilation, 14);
                sViewsWithIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.includeCheckboxForPreferenceSeetings, 15);
                // Slot 16 must hold a MyScrollView, because the constructor casts it to that
                // class.
                sViewsWithIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.scrollView, 16);
                sViewsWithIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.layoutCompleteAcView, 17);
                sViewsWithIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.imageViewAcIcon, 18);
                sViewsWithIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.textViewGasolineRemoteAcOption, 19);
                sViewsWithIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.layoutTemperatureSeekBar, 20);
                sViewsWithIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.layoutAcTemperature, 21);
                sViewsWithIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.layoutAdjustTemperature, 22);
                sViewsWithIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.layoutSetTemperature, 23);
                sViewsWithIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.textViewSetTemperatureText, 24);
                sViewsWithIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.textSetTempDegree, 25);
                sViewsWithIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.textTemperatureValue, 26);
                sViewsWithIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.textViewGasolineRemoteOperationStatusGen2pt3, 27);
                sViewsWithIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.horizontalLineViewForAc, 28);
                sViewsWithIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.imageViewAcDefroster, 29);
                sViewsWithIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.textViewGasolineRemoteDefroster, 30);
                sViewsWithIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.horizontalLineViewForDefroster, 31);
                sViewsWithIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.imageViewAcDefogger, 32);
                sViewsWithIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.textViewGasolineRearDefogger, 33);
                sViewsWithIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.horizontalLineViewForRearDefogger, 34);
                sViewsWithIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.layoutSeatVantilation, 35);
                sViewsWithIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.imageViewSeatVantilationCb, 36);
                sViewsWithIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.textViewGasolineSeatVantilationCb, 37);
                sViewsWithIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.imageViewSeatVantilation, 38);
                sViewsWithIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.textViewGasolineSeatVantilation, 39);
                sViewsWithIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.lineSap1, 40);
                sViewsWithIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.lineSap3, 41);
                sViewsWithIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.textViewGasolineSeatVantilationStatus, 42);
                sViewsWithIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.textViewDriver, 43);
                sViewsWithIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.textViewPassenger, 44);
                sViewsWithIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.lineSap, 45);
                sViewsWithIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.horizontalLineViewForSeatVantilation, 46);
                sViewsWithIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.setDuration, 47);
                sViewsWithIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.setDurationTitle, 48);
                // Slot 49 is cast to RelativeLayout, and its neighbours 50 and 51 to TextView and
                // View.
                sViewsWithIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.durationPicker, 49);
                sViewsWithIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.duration_value, 50);
                sViewsWithIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.durationTime, 51);
                sViewsWithIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.horizontalLineviewForPreferenceSetting, 52);
                sViewsWithIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.preferenceMsg, 53);
                sViewsWithIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.preferenceInfo, 54);
                sViewsWithIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.textViewChargerIsNotConnected, 55);
                // bottomBar at slot 56 becomes the parent's first constructor argument.
                sViewsWithIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.bottomBar, 56);
                sViewsWithIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.confirmBtn, 57);
                sViewsWithIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.conUpdateBtn, 58);
                sViewsWithIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.textViewTurnOFF, 59);
                sViewsWithIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.updateBtn, 60);
                // Slots 61 to 65 are not parent constructor arguments; the constructor assigns
                // them to fields after the super call.
                sViewsWithIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.includeCheckboxForFrontAcZoning, 61);
                sViewsWithIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.includeCheckboxForClimateGlobalActive, 62);
                sViewsWithIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.includeCheckboxForRearAc, 63);
                sViewsWithIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.separatorFive, 64);
                sViewsWithIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.footerLayout, 65);
    }
    
    public RemoteAcGen3ImmediateBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // The count of 66 is one more than the highest slot used (65); a smaller value would leave
        // later slots out of the array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 66, null, sViewsWithIds));
    }
    /**
     * Receives the array mapBindings built; every index it reads must lie in 0 to 65.
     */
    private RemoteAcGen3ImmediateBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order, so a change on either
        // side must be mirrored. For example, the first three are slots 56, 58 and 57, cast to
        // ConstraintLayout, LinearLayout and Button, and a wrong cast throws ClassCastException
        // when the binding is built.
        super(bindingComponent, root
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[56]
            , (android.widget.LinearLayout) bindings[58]
            , (android.widget.Button) bindings[57]
            , (android.widget.RelativeLayout) bindings[49]
            , (android.view.View) bindings[51]
            , (android.widget.TextView) bindings[50]
            , (android.view.View) bindings[28]
            , (android.view.View) bindings[31]
            , (android.view.View) bindings[34]
            , (android.view.View) bindings[46]
            , (android.view.View) bindings[52]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[38]
            , (android.widget.ImageView) bindings[36]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[35]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.view.View) bindings[45]
            , (android.view.View) bindings[40]
            , (android.view.View) bindings[41]
            , (android.widget.Button) bindings[54]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (com.dalrafen.suzukiconnect_generation_2.util.MyScrollView) bindings[16]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[55]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[59]
            , (android.widget.Button) bindings[60]
            );
        // These five fields are filled after super returns, so the parent constructor cannot see
        // them; all five are cast to View.
        this.b_frontACandZoning = (android.view.View) bindings[61];
        this.b_climateGlobalActive = (android.view.View) bindings[62];
        this.b_rearAC = (android.view.View) bindings[63];
        this.separatorFive = (android.view.View) bindings[64];
        this.footerLayout = (android.view.View) bindings[65];
        // Clears view tags on these containers and on the root in slot 0, which is reached only
        // through the array.
        this.cardOne.setTag(null);
        this.cardThree.setTag(null);
        this.cardFour.setTag(null);
        this.scrollContentLayout.setTag(null);
        this.cardSix.setTag(null);
        this.cardEight.setTag(null);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        this.cardSeven.setTag(null);
        // register this binding on its root view
        root.setTag(com.dalrafen.suzukiconnect_generation_2.R.id.dataBinding, this);
        // Runs after all fields and tags are set, replacing the initial -1 with 0x2 and requesting
        // the first rebind.
        invalidateAll();
    }

    @Override
    public final void setViewModel() {
    }

    @Override
    public final void executeBindings() {
        // Synchronizes on the binding so the reset cannot interleave with invalidateAll or
        // hasPendingBindings on another thread.
        synchronized(this) {
            // Sets no view values; after this, hasPendingBindings returns false until the next
            // invalidateAll.
            mDirtyFlags = 0L;
        }
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Checks nothing beyond this binding's own flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs the flag, so its value after every call is 0x2.
                mDirtyFlags = 0x2L;
        }
        // Called without super, which resolves to the same inherited method because this class
        // does not override requestRebind.
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Returns true only for id 3, after the cast; null passes the cast and also returns true,
        // while any other id returns false without a cast.
        if (3 == variableId) {
            // the cast rejects a variable of the wrong type
            ImmediateClimateControlViewModel vm = (ImmediateClimateControlViewModel) variable;
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
