/*
 * Holds a panel's read, write and written sections: three layouts, two side images, five text
 * views and a seek bar, set once by the constructor for subclasses.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class SeekBarPanelBaseBinding extends ViewDataBinding {
   public final ConstraintLayout readLayout;
   public final ImageView storageLeft;
   public final ImageView storageRight;
   public final TextView storageTxt;
   public final TextView txtRemainder;
   public final TextView txtSubHeading;
   public final ConstraintLayout writeLayout;
   public final TextView writeTxt;
   public final SeekBar writtenBar;
   public final ConstraintLayout writtenLayout;
   public final TextView writtenTxt;

   /**
    * The layouts arrive as n1, n2 and n3 for read, write and written; t1 to t5 map to the storage,
    * remainder, subheading, write and written texts.
    */
   public SeekBarPanelBaseBinding(Object p, View r, ConstraintLayout n1, ImageView i1, ImageView i2, TextView t1, TextView t2, TextView t3, ConstraintLayout n2, TextView t4, SeekBar s, ConstraintLayout n3, TextView t5) {
      super(0, r, p);
      this.readLayout = n1;
      this.storageLeft = i1;
      this.storageRight = i2;
      this.storageTxt = t1;
      this.txtRemainder = t2;
      this.txtSubHeading = t3;
      this.writeLayout = n2;
      this.writeTxt = t4;
      this.writtenBar = s;
      this.writtenLayout = n3;
      this.writtenTxt = t5;
   }
}
