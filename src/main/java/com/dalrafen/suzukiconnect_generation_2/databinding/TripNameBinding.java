/*
 * Binds a trip naming layout with a title, a name field, three buttons, and cancel and okay
 * entries. mapBindings fills nine slots: the root at 0 and the eight mapped views at 1 to 8. The
 * superclass receives only the home button and the inner main view, and the other six views are
 * cast into locals in the constructor. A pending rebind is tracked in dirtyFlags under the
 * object's lock; invalidateAll sets it and executeBindings clears it without writing to the views.
 * Every variable id is accepted.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.dalrafen.suzukiconnect_generation_2.R;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel;

public final class TripNameBinding extends ButtonPanelBinding3 {
   public static final SparseIntArray viewIdToIndex = new SparseIntArray();
   public long dirtyFlags = -1L;

   static {
      // Index 8 for okay_btn is the highest, so nine slots are requested below.
      viewIdToIndex.put(R.id.main_edit_name_view, 1);
      viewIdToIndex.put(R.id.title_tv, 2);
      viewIdToIndex.put(R.id.trip_name_et, 3);
      viewIdToIndex.put(R.id.btn_home, 4);
      viewIdToIndex.put(R.id.btn_work, 5);
      viewIdToIndex.put(R.id.btn_other, 6);
      viewIdToIndex.put(R.id.cancel_btn, 7);
      viewIdToIndex.put(R.id.okay_btn, 8);
   }

   public TripNameBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, viewIdToIndex));
   }

   // The views are looked up once and handed on to the superclass constructor.
   private TripNameBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // btn_home from slot 4 and main_edit_name_view from slot 1 are the only views handed on.
      super(bindingComponent, root, (Button)bindings[4], (ConstraintLayout)bindings[1]);
      Button btnOther = (Button)bindings[6];
      Button btnWork = (Button)bindings[5];
      // The cancel and okay entries are cast to TextView, so the layout must declare them as
      // TextView or a subclass, or construction throws ClassCastException.
      TextView cancelBtn = (TextView)bindings[7];
      TextView okayBtn = (TextView)bindings[8];
      TextView titleTv = (TextView)bindings[2];
      EditText tripNameEt = (EditText)bindings[3];
      ((RelativeLayout)bindings[0]).setTag(null);
      // Lets DataBindingUtil.getBinding return this object from the root.
      root.setTag(R.id.dataBinding, this);
      this.invalidateAll();
   }

   @Override
   public final void executeBindings() {
      synchronized(this) {
         this.dirtyFlags = 0L;
      }
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized(this) {
         // Any nonzero value means pending: -1 at construction and 1 after invalidateAll.
         if (this.dirtyFlags != 0L) {
            return true;
         }
         return false;
      }
   }

   @Override
   public final void invalidateAll() {
      synchronized(this) {
         this.dirtyFlags = 1L;
      }

      this.requestRebind();
   }

   @Override
   public final boolean setVariable(int variableId, Object variable) {
      // Every variable id is reported as handled, and the value is dropped.
      return true;
   }
}
