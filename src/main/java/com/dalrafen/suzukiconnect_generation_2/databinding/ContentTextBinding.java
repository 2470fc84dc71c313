/*
 * Abstract data binding base that keeps a ConstraintLayout and a TextView as public final fields,
 * each set once from views its subclass passes in.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ContentTextBinding extends ViewDataBinding {

    public static final int INITIAL_VALUE;
    public final ConstraintLayout constraintLayout;
    public final TextView textView;

    static {
        INITIAL_VALUE = 0;
    }

    /**
     * The view arguments come TextView first, then ConstraintLayout, which is the reverse of the
     * field order.
     */
    public ContentTextBinding(View root, TextView vwTextView, ConstraintLayout vwConstraintLayout, Object object) {
        super(0, root, object);
        constraintLayout = vwConstraintLayout;
        textView = vwTextView;
    }

}
