/*
 * Abstract holder for a card's views: left and right images, a title, top and bottom containers
 * and a RecyclerView. The static inflate method builds it from the item_vehicle_health layout
 * through DataBindingUtil.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrafen.suzukiconnect_generation_2.R;

public abstract class ModuleHolder extends ViewDataBinding {
    public static final int DEFAULT_TAG = 0;

    public final ConstraintLayout bottomContainer;

    public final RecyclerView recyclerView;

    /**
     * Declared before some of the fields it assigns. Java allows this because a final field only
     * has to be assigned in every constructor, wherever it is declared.
     */
    public ModuleHolder(Object _bindingComponent, View _root, ImageView leftImage, ConstraintLayout topContainer, ConstraintLayout bottomContainer, RecyclerView recyclerView, ImageView rightImage, TextView titleText) {
        super(0, _root, _bindingComponent);
        this.leftImage = leftImage;
        this.topContainer = topContainer;
        this.bottomContainer = bottomContainer;
        this.recyclerView = recyclerView;
        this.rightImage = rightImage;
        this.titleText = titleText;
    }

    public final ImageView leftImage;

    public final ConstraintLayout topContainer;

    public final ImageView rightImage;

    public final TextView titleText;

    public static ModuleHolder inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The generic result is cast to ModuleHolder here, so the call throws ClassCastException
        // if the binding created for item_vehicle_health is of another type. With attachToParent
        // true, the root is also added to parent.
        return DataBindingUtil.inflate(inflater, R.layout.item_vehicle_health, parent, attachToParent);
    }
}
