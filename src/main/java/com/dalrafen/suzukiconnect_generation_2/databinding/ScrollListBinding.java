/*
 * Holds final references to the views of a scrolling screen with three lists, an empty-state
 * layout, a bottom button section held as a nested binding, and assorted texts and images. A
 * subclass finds the views and passes them to the constructor, which stores each one; bindModel is
 * the abstract hook that subclass must supply.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ScrollListBinding extends ViewDataBinding {

    public final TextView textTitle;
    public final Button buttonAction;
    public final ImageView imageOne;
    public final ImageView imageTwo;
    public final ImageView imageThree;
    public final ImageView imageFour;
    public final TextView textOne;
    public final TextView textTwo;
    public final ImageView imageFive;
    public final RecyclerView listOne;
    public final ConstraintLayout layoutOne;
    public final RecyclerView listTwo;
    public final TextView textThree;
    public final TextView textFour;
    public final TextView textFive;
    /**
     * Nothing in this class toggles its visibility.
     */
    public final ConstraintLayout emptyContactsView;
    public final BottomButtonBaseBinding bottomButtonLayout;
    public final RecyclerView listThree;
    public final ConstraintLayout layoutThree;
    public final ImageView imageSix;
    public final ImageView imageSeven;
    public final ConstraintLayout layoutFour;
    public final View viewOne;
    /**
     * A framework ScrollView, unlike the NestedScrollView held by NestedScrollBinding.
     */
    public final ScrollView scrollContent;
    public final View viewTwo;
    public final ConstraintLayout layoutFive;
    public final TextView textSix;


    /**
     * Arguments are matched by position; with seven TextView and seven ImageView parameters, plus
     * several RecyclerView and ConstraintLayout ones, a swapped pair compiles yet assigns the
     * wrong view.
     */
    public ScrollListBinding(Object bindingComponent, View root, TextView textTitle, Button buttonAction, ImageView imageOne, ImageView imageTwo, ImageView imageThree, ImageView imageFour, TextView textOne, TextView textTwo, ImageView imageFive, RecyclerView listOne, ConstraintLayout layoutOne, RecyclerView listTwo, TextView textThree, TextView textFour, TextView textFive, ConstraintLayout emptyContactsView, BottomButtonBaseBinding bottomButtonLayout, RecyclerView listThree, ConstraintLayout layoutThree, ImageView imageSix, ImageView imageSeven, ConstraintLayout layoutFour, View viewOne, ScrollView scrollContent, View viewTwo, ConstraintLayout layoutFive, TextView textSix) {
        // Passes 1 as the count, matching bottomButtonLayout, the one nested binding field.
        super(1, root, bindingComponent);
        this.textTitle = textTitle;
        this.buttonAction = buttonAction;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.imageThree = imageThree;
        this.imageFour = imageFour;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.imageFive = imageFive;
        this.listOne = listOne;
        this.layoutOne = layoutOne;
        this.listTwo = listTwo;
        this.textThree = textThree;
        this.textFour = textFour;
        this.textFive = textFive;
        this.emptyContactsView = emptyContactsView;
        // bottomButtonLayout is a nested binding. Subclasses are expected to link, invalidate and execute
        // it along with this one.
        this.bottomButtonLayout = bottomButtonLayout;
        this.listThree = listThree;
        this.layoutThree = layoutThree;
        this.imageSix = imageSix;
        this.imageSeven = imageSeven;
        this.layoutFour = layoutFour;
        this.viewOne = viewOne;
        this.scrollContent = scrollContent;
        this.viewTwo = viewTwo;
        this.layoutFive = layoutFive;
        this.textSix = textSix;
    }



    /**
     * Declared without a body, so every concrete subclass must implement it.
     */
    public abstract void bindModel();


}
