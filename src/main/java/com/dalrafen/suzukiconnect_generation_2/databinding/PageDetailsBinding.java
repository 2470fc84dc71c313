/*
 * Abstract binding for a long details layout. It holds its views as final fields, assigned once by
 * a single positional constructor, and leaves filling them to the bindData method of subclasses.
 * The fields are text views, a button, RelativeLayout, ConstraintLayout and LinearLayout
 * containers, a MyScrollView, and many plain View dividers. None of the fields carries @NonNull,
 * so nullness is not checked through annotations. Subclasses must call bindData themselves,
 * because nothing here calls it.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.dalrafen.suzukiconnect_generation_2.util.MyScrollView;

public abstract class PageDetailsBinding extends ViewDataBinding {

    /**
     * Read-only after construction. All fields are final, so swapping a view means building a new
     * binding.
     */
    public final TextView titleText;
    public final Button actionButton;
    public final RelativeLayout headerLayout;
    public final RelativeLayout bodyLayout;
    /**
     * Seventeen separators numbered in order. subtitleText sits between separator1 and separator2
     * in both the field list and the parameter list.
     */
    public final View separator1;
    public final TextView subtitleText;
    public final View separator2;
    public final View separator3;
    public final View separator4;
    public final View separator5;
    public final View separator6;
    public final View separator7;
    public final View separator8;
    public final View separator9;
    public final View separator10;
    public final View separator11;
    public final View separator12;
    public final View separator13;
    public final View separator14;
    public final View separator15;
    public final View separator16;
    public final View separator17;
    /**
     * Five ConstraintLayout rows followed by three plain View dividers. Each number ties a field
     * to one fixed constructor position.
     */
    public final ConstraintLayout infoRow1;
    public final ConstraintLayout infoRow2;
    public final ConstraintLayout infoRow3;
    public final ConstraintLayout infoRow4;
    public final ConstraintLayout infoRow5;
    public final View infoDivider1;
    public final View infoDivider2;
    public final View infoDivider3;
    /**
     * Three LinearLayout fields. They are typed exactly so their LinearLayout methods need no
     * cast.
     */
    public final LinearLayout listLayout1;
    public final LinearLayout listLayout2;
    public final LinearLayout listLayout3;
    /**
     * Custom scroll view type from the util package. It is typed exactly so its own methods can be
     * used without a cast.
     */
    public final MyScrollView scrollContainer;
    /**
     * Four ConstraintLayout containers, numbered like the other field groups.
     */
    public final ConstraintLayout cardContainer1;
    public final ConstraintLayout cardContainer2;
    public final ConstraintLayout cardContainer3;
    public final ConstraintLayout cardContainer4;
    public final RelativeLayout footerLayout;
    /**
     * Two label and value pairs. Both the field order and the parameter order run col1Label,
     * col1Value, col2Label, col2Value.
     */
    public final TextView col1Label;
    public final TextView col1Value;
    public final TextView col2Label;
    public final TextView col2Value;
    public final View dividerMiddle;
    public final View cardBottomStrip;

    /**
     * Takes forty-five views after bindingComponent and root, in a fixed order. Many neighbouring
     * parameters share a type, such as the run of View separators, so a call with swapped
     * arguments still compiles and silently assigns the wrong view to a field.
     */
    public PageDetailsBinding(Object bindingComponent, View root, TextView titleText, Button actionButton,
                              RelativeLayout headerLayout, RelativeLayout bodyLayout, View separator1,
                              TextView subtitleText, View separator2, View separator3, View separator4,
                              View separator5, View separator6, View separator7, View separator8, View separator9,
                              View separator10, View separator11, View separator12, View separator13,
                              View separator14, View separator15, View separator16, View separator17,
                              ConstraintLayout infoRow1, ConstraintLayout infoRow2, ConstraintLayout infoRow3,
                              ConstraintLayout infoRow4, ConstraintLayout infoRow5, View infoDivider1,
                              View infoDivider2, View infoDivider3, LinearLayout listLayout1,
                              LinearLayout listLayout2, LinearLayout listLayout3, MyScrollView scrollContainer,
                              ConstraintLayout cardContainer1, ConstraintLayout cardContainer2,
                              ConstraintLayout cardContainer3, ConstraintLayout cardContainer4,
                              RelativeLayout footerLayout, TextView col1Label, TextView col1Value,
                              TextView col2Label, TextView col2Value, View dividerMiddle, View cardBottomStrip) {
        // Passes 0 to the base because no included binding is taken. Sibling bindings pass the
        // number of included bindings they hold.
        super(0, root, bindingComponent);
        this.titleText = titleText;
        this.actionButton = actionButton;
        this.headerLayout = headerLayout;
        this.bodyLayout = bodyLayout;
        this.separator1 = separator1;
        this.subtitleText = subtitleText;
        this.separator2 = separator2;
        this.separator3 = separator3;
        this.separator4 = separator4;
        this.separator5 = separator5;
        this.separator6 = separator6;
        this.separator7 = separator7;
        this.separator8 = separator8;
        this.separator9 = separator9;
        this.separator10 = separator10;
        this.separator11 = separator11;
        this.separator12 = separator12;
        this.separator13 = separator13;
        this.separator14 = separator14;
        this.separator15 = separator15;
        this.separator16 = separator16;
        this.separator17 = separator17;
        this.infoRow1 = infoRow1;
        this.infoRow2 = infoRow2;
        this.infoRow3 = infoRow3;
        this.infoRow4 = infoRow4;
        this.infoRow5 = infoRow5;
        this.infoDivider1 = infoDivider1;
        this.infoDivider2 = infoDivider2;
        this.infoDivider3 = infoDivider3;
        this.listLayout1 = listLayout1;
        this.listLayout2 = listLayout2;
        this.listLayout3 = listLayout3;
        this.scrollContainer = scrollContainer;
        this.cardContainer1 = cardContainer1;
        this.cardContainer2 = cardContainer2;
        this.cardContainer3 = cardContainer3;
        this.cardContainer4 = cardContainer4;
        this.footerLayout = footerLayout;
        this.col1Label = col1Label;
        this.col1Value = col1Value;
        this.col2Label = col2Label;
        this.col2Value = col2Value;
        this.dividerMiddle = dividerMiddle;
        this.cardBottomStrip = cardBottomStrip;
    }

    /**
     * Abstract and parameterless, so each subclass decides where its data comes from. No code in
     * this class calls it.
     */
    public abstract void bindData();
}
