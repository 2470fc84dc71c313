/*
 * Holds typed references to a selector view's three RecyclerView lists, its confirm and cancel
 * buttons and a close image, all set once through the constructor. A subclass supplies these views
 * and implements updateViews.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ScheduleSelectorBinding extends ViewDataBinding {
    public final Button confirmButton;
    public final RecyclerView firstList;
    public final RecyclerView secondList;
    public final RecyclerView thirdList;
    public final Button cancelButton;
    public final ImageView closeImage;

    /**
     * The three RecyclerView parameters sit side by side, so passing them in the wrong order
     * compiles but swaps firstList, secondList and thirdList.
     */
    public ScheduleSelectorBinding(
            Object _bindingComponent,
            View _root,
            Button confirmButton,
            RecyclerView firstList,
            RecyclerView secondList,
            RecyclerView thirdList,
            Button cancelButton,
            ImageView closeImage) {
        super(0, _root, _bindingComponent);
        this.confirmButton = confirmButton;
        this.firstList = firstList;
        this.secondList = secondList;
        this.thirdList = thirdList;
        this.cancelButton = cancelButton;
        this.closeImage = closeImage;
    }

    public abstract void updateViews();
}
