/*
 * Binds an invoice card layout of sixteen mapped views plus the root. mapBindings fills a 17-slot
 * array; twelve slots go to the superclass constructor, and five more (top part, guideline,
 * dynamic details and two labels) are cast into locals. Rebind state lives in dirtyFlags under the
 * object's lock. The constructor ends with invalidateAll, which sets the flags and schedules
 * executeBindings, and that pass only clears them. setVariable claims every id.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.dalrafen.suzukiconnect_generation_2.R;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel;

public final class InvoiceCardBinding extends TripSummaryBinding6 {
   public static final SparseIntArray viewIdToIndex = new SparseIntArray();
   public long dirtyFlags = -1L;

   static {
      // Each id gets its own slot; the highest, 16 for tv_no_invoice, sets the 17 slots requested
      // below.
      viewIdToIndex.put(R.id.top_separator, 1);
      viewIdToIndex.put(R.id.cl_top_part, 2);
      viewIdToIndex.put(R.id.layoutDynamicCardDetails, 3);
      viewIdToIndex.put(R.id.tv_renewal_date, 4);
      viewIdToIndex.put(R.id.tv_package_name, 5);
      viewIdToIndex.put(R.id.tv_end_date, 6);
      viewIdToIndex.put(R.id.iv_arrow, 7);
      viewIdToIndex.put(R.id.cl_download_invoice, 8);
      viewIdToIndex.put(R.id.middle_separator, 9);
      viewIdToIndex.put(R.id.tv_label_start_date, 10);
      viewIdToIndex.put(R.id.tv_start_date, 11);
      viewIdToIndex.put(R.id.tv_label_amount, 12);
      viewIdToIndex.put(R.id.tv_amount, 13);
      viewIdToIndex.put(R.id.gl_end, 14);
      viewIdToIndex.put(R.id.tv_download_invoice, 15);
      viewIdToIndex.put(R.id.tv_no_invoice, 16);
   }

   public InvoiceCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
      // The count must stay above the highest index in the map; a view added at index 17 without
      // raising this to 18 would not fit in the array.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, null, viewIdToIndex));
   }

   // The views are looked up once and handed on to the superclass constructor.
   private InvoiceCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, (ConstraintLayout)bindings[8], (ConstraintLayout)bindings[0], (ImageView)bindings[7], (View)bindings[9], (View)bindings[1], (TextView)bindings[13], (TextView)bindings[15], (TextView)bindings[6], (TextView)bindings[16], (TextView)bindings[5], (TextView)bindings[4], (TextView)bindings[11]);
      ConstraintLayout clTopPart = (ConstraintLayout)bindings[2];
      Guideline glEnd = (Guideline)bindings[14];
      LinearLayout layoutDynamicCardDetails = (LinearLayout)bindings[3];
      TextView tvLabelAmount = (TextView)bindings[12];
      TextView tvLabelStartDate = (TextView)bindings[10];
      this.rightCard.setTag(null);
      // Lets DataBindingUtil.getBinding return this object for the root view.
      root.setTag(R.id.dataBinding, this);
      this.invalidateAll();
   }

   @Override
   public final void executeBindings() {
      synchronized(this) {
         // Zero means nothing is left to rebind; the lock keeps this write from racing with invalidateAll.
         this.dirtyFlags = 0L;
      }
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized(this) {
         // Any nonzero value means pending: -1 from the field initializer, 1 after invalidateAll,
         // and 0 only after executeBindings.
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

      // The flag is set before the rebind is requested, so the scheduled executeBindings, and any
      // hasPendingBindings call in between, see the pending state.
      this.requestRebind();
   }

   @Override
   public final boolean setVariable(int variableId, Object variable) {
      // Every variable id is reported as handled, and the value is dropped.
      return true;
   }
}
