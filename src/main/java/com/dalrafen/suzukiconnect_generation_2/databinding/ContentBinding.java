/*
 * Abstract holder of the views for a layout made of a header, toolbar, text and button containers,
 * and a list. The constructor stores eleven view references in final fields, each taken from the
 * parameter of the same name. climateControlSchedulesVM is a public, non-final field filled from
 * outside after construction, and each concrete subclass supplies refreshViews.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrafen.suzukiconnect_generation_2.viewmodels.remoteac.gen2andGen2Pt3.gasoline.schedule.GasolineClimateControlScheduleViewModel;

public abstract class ContentBinding extends ViewDataBinding {
    // A variable of the layout that its screen sets; the binding binds nothing from it.
    public GasolineClimateControlScheduleViewModel climateControlSchedulesVM;


    /**
     * The final fields are set once in the constructor, so the view set cannot be swapped after
     * construction.
     */
    public final ConstraintLayout containerLayout;

    public final ConstraintLayout headerLayout;

    public final TextView titleText;

    public final ImageView iconImage;

    public final View dividerLine;

    public final RelativeLayout toolbarContainer;

    public final ConstraintLayout textContainer;

    public final ConstraintLayout buttonContainer;

    public final RecyclerView recyclerView;

    public final TextView descriptionText;

    public final TextView emptyText;

    public ContentBinding(Object component,
                             View root,
                             ConstraintLayout containerLayout,
                             ConstraintLayout headerLayout,
                             TextView titleText,
                             ImageView iconImage,
                             View dividerLine,
                             RelativeLayout toolbarContainer,
                             ConstraintLayout textContainer,
                             ConstraintLayout buttonContainer,
                             RecyclerView recyclerView,
                             TextView descriptionText,
                             TextView emptyText) {

        // Each parameter goes to the field of the same name, so the caller's argument order alone
        // decides which view lands in which field.
        super(0, root, component);

        this.containerLayout = containerLayout;
        this.headerLayout = headerLayout;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.dividerLine = dividerLine;
        this.toolbarContainer = toolbarContainer;
        this.textContainer = textContainer;
        this.buttonContainer = buttonContainer;
        this.recyclerView = recyclerView;
        this.descriptionText = descriptionText;
        this.emptyText = emptyText;
    }

    /**
     * Each concrete subclass must implement this, and nothing in this class calls it.
     */
    public abstract void refreshViews();
}
