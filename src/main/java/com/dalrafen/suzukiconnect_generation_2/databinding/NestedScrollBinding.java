/*
 * Holds final references to the views of a scrolling layout, including three lists and a
 * NestedScrollView, plus five nested bindings for included sections. A subclass locates them and
 * passes them in, and each is assigned once. Nothing here configures the lists or the nested
 * bindings, and bindModel, the one abstract method, is left for the subclass to define.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class NestedScrollBinding extends ViewDataBinding {

    public final Button buttonMain;
    public final ImageView imageOne;
    public final ConstraintLayout layoutOne;
    public final ImageView imageTwo;
    public final ImageView imageThree;
    public final ImageView imageFour;
    public final View viewOne;
    public final RelativeLayout layoutRelative;
    public final ConstraintLayout layoutTwo;
    public final ConstraintLayout layoutThree;
    public final ConstraintLayout layoutFour;
    public final View viewTwo;
    public final ConstraintLayout layoutFive;
    public final NestedScrollView scrollView;
    /**
     * Typed as ListContentBinding, so PhotoListBinding, a subclass of it in this package, is one
     * binding that can fill this field.
     */
    public final ListContentBinding includePhotoList;
    public final IconGridBinding includeDetails;
    public final RecyclerView listOne;
    public final ProgressButtonBinding includeStatus;
    public final GradientProgressBinding includeInfo;
    public final RecyclerView listTwo;
    public final TextView textOne;
    public final ConstraintLayout layoutSix;
    public final TextView textTwo;
    public final TextView textThree;
    public final TextCardBinding includeExtra;
    public final RecyclerView listThree;
    public final TextView textFour;
    public final TextView textFive;
    public final TextView textSix;
    public final TextView textSeven;
    public final TextView textEight;
    public final ConstraintLayout layoutSeven;


    /**
     * Parameters are positional and many share a type, such as the five TextViews textFour to
     * textEight; swapping two at a call site compiles but wires the wrong view to each field.
     */
    public NestedScrollBinding(Object bindingComponent, View root, Button buttonMain, ImageView imageOne, ConstraintLayout layoutOne, ImageView imageTwo, ImageView imageThree, ImageView imageFour, View viewOne, RelativeLayout layoutRelative, ConstraintLayout layoutTwo, ConstraintLayout layoutThree, ConstraintLayout layoutFour, View viewTwo, ConstraintLayout layoutFive, NestedScrollView scrollView, ListContentBinding includePhotoList, IconGridBinding includeDetails, RecyclerView listOne, ProgressButtonBinding includeStatus, GradientProgressBinding includeInfo, RecyclerView listTwo, TextView textOne, ConstraintLayout layoutSix, TextView textTwo, TextView textThree, TextCardBinding includeExtra, RecyclerView listThree, TextView textFour, TextView textFive, TextView textSix, TextView textSeven, TextView textEight, ConstraintLayout layoutSeven) {
        // The 5 equals the number of nested binding fields: includePhotoList, includeDetails,
        // includeStatus, includeInfo and includeExtra.
        super(5, root, bindingComponent);
        this.buttonMain = buttonMain;
        this.imageOne = imageOne;
        this.layoutOne = layoutOne;
        this.imageTwo = imageTwo;
        this.imageThree = imageThree;
        this.imageFour = imageFour;
        this.viewOne = viewOne;
        this.layoutRelative = layoutRelative;
        this.layoutTwo = layoutTwo;
        this.layoutThree = layoutThree;
        this.layoutFour = layoutFour;
        this.viewTwo = viewTwo;
        this.layoutFive = layoutFive;
        this.scrollView = scrollView;
        // Nested bindings are only stored here; linking them as children, and invalidating or
        // executing them with this binding, is not done in this class.
        this.includePhotoList = includePhotoList;
        this.includeDetails = includeDetails;
        this.listOne = listOne;
        this.includeStatus = includeStatus;
        this.includeInfo = includeInfo;
        this.listTwo = listTwo;
        this.textOne = textOne;
        this.layoutSix = layoutSix;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.includeExtra = includeExtra;
        this.listThree = listThree;
        this.textFour = textFour;
        this.textFive = textFive;
        this.textSix = textSix;
        this.textSeven = textSeven;
        this.textEight = textEight;
        this.layoutSeven = layoutSeven;
    }



    /**
     * Declared without a body and never called in this class, so each concrete subclass defines it
     * and callers decide when it runs.
     */
    public abstract void bindModel();


}
