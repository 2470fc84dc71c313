/*
 * Abstract holder for a sliding layout with a header, content and footer, a left guideline, a
 * notch icon and a bottom view. It also holds a nested SearchListBinding. All ten references are
 * final and are assigned only in the constructor; a concrete subclass supplies the binding logic.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class EventsBinding extends ViewDataBinding {

    public final RelativeLayout slideView;
    public final TextView descriptionText;
    public final ConstraintLayout rootLayout;
    public final Guideline leftGuideline;
    public final ConstraintLayout headerLayout;
    public final ConstraintLayout contentLayout;
    public final ConstraintLayout footerLayout;
    public final SearchListBinding includedHd;
    public final ImageView notchIcon;
    public final View bottomView;

    /**
     * The parameters arrive in layout order (guideline, notch icon, root, bottom view, slide view,
     * content, header, nested holder, description, footer), not in field order. Swapping two of
     * the same type, such as contentLayout and headerLayout, would compile but wire the wrong
     * view.
     */
    public EventsBinding(Object bindingComponent, View root, Guideline guideline, ImageView notchIcon, ConstraintLayout rootLayout, View bottomView, RelativeLayout slideView, ConstraintLayout contentLayout, ConstraintLayout headerLayout,
                            SearchListBinding includedHd, TextView descriptionText, ConstraintLayout footerLayout) {
        super(1, root, bindingComponent);
        this.leftGuideline = guideline;
        this.notchIcon = notchIcon;
        this.rootLayout = rootLayout;
        this.bottomView = bottomView;
        this.slideView = slideView;
        this.contentLayout = contentLayout;
        this.headerLayout = headerLayout;
        this.includedHd = includedHd;
        this.descriptionText = descriptionText;
        this.footerLayout = footerLayout;
    }
}
