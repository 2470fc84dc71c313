/*
 * Abstract binding for a list-item layout with two ConstraintLayout cards, an icon, two dividers,
 * and label and value texts, all set once by the constructor. Its static inflate helper creates
 * the binding through DataBindingUtil.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalrafen.suzukiconnect_generation_2.R;

public abstract class TripSummaryBinding6 extends ViewDataBinding {

    /**
     * Assigned in the static block rather than inline, so it is not a compile-time constant. Every
     * read goes through the field.
     */
    public static final int EMPTY_FLAG;

    @NonNull
    public final ConstraintLayout leftCard;
    @NonNull
    public final ConstraintLayout rightCard;
    public final ImageView iconImage;
    public final View topDivider;
    public final View bottomDivider;
    public final TextView label1;
    public final TextView label2;
    public final TextView value1;
    public final TextView value2;
    public final TextView label3;
    public final TextView value3;
    public final TextView label4;

    static {
        EMPTY_FLAG = 0;
    }

    /**
     * The label and value parameters interleave as label1, label2, value1, value2, label3, value3,
     * label4. Since all seven are TextViews, a misordered call compiles but assigns the wrong
     * view.
     */
    public TripSummaryBinding6(Object component, View root, ConstraintLayout leftCard, ConstraintLayout rightCard, ImageView iconImage, View topDivider, View bottomDivider, TextView label1, TextView label2, TextView value1, TextView value2, TextView label3, TextView value3, TextView label4) {
        super(0, root, component);
        this.leftCard = leftCard;
        this.rightCard = rightCard;
        this.iconImage = iconImage;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.label1 = label1;
        this.label2 = label2;
        this.value1 = value1;
        this.value2 = value2;
        this.label3 = label3;
        this.value3 = value3;
        this.label4 = label4;
    }

    public static TripSummaryBinding6 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates renewal_history_list_item and returns its binding, with the type chosen by
        // inference. If that layout's binding is not a TripSummaryBinding6, the assignment throws
        // ClassCastException.
        return DataBindingUtil.inflate(inflater, R.layout.renewal_history_list_item, parent, attachToParent);
    }
}
