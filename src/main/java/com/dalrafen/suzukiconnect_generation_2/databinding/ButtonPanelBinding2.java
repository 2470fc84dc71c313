/*
 * Declares the abstract binding for a panel of seven buttons in a ConstraintLayout; a concrete
 * subclass passes the inflated views to the constructor, which stores each in a public final field
 * so callers use the views directly instead of looking them up by id.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ButtonPanelBinding2 extends ViewDataBinding {
    public final Button button1;
    public final Button button2;
    public final Button button3;
    public final Button button4;
    public final Button button5;
    public final Button button6;
    public final Button button7;
    public final ConstraintLayout constraintLayout;

    /**
     * Takes the binding component first and the root second, then the seven buttons and the
     * ConstraintLayout in field order.
     */
    public ButtonPanelBinding2(Object _bindingComponent, View _root, final Button button1, final Button button2, final Button button3, final Button button4, final Button button5, final Button button6, final Button button7, final ConstraintLayout constraintLayout) {
        super(0, _root, _bindingComponent);
        this.button1 = button1;
        this.button2 = button2;
        this.button3 = button3;
        this.button4 = button4;
        this.button5 = button5;
        this.button6 = button6;
        this.button7 = button7;
        this.constraintLayout = constraintLayout;
    }
}
