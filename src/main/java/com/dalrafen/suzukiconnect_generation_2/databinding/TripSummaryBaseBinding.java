/*
 * Abstract holder for a trip summary layout. The constructor stores 18 views in final fields:
 * eight ConstraintLayout containers, nine TextViews and one divider. Subclasses must supply
 * bindTripStats, which this class declares but never calls.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TripSummaryBaseBinding extends ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout container;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout leftContainer;
    @NonNull
    public final android.widget.TextView firstText;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout middleContainer;
    @NonNull
    public final android.widget.TextView secondText;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rightContainer;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout bottomContainer;
    @NonNull
    public final android.view.View dividerView;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout statsContainer;
    /**
     * statOne to statSeven are interleaved with containers in the constructor order: three stats,
     * then statsRow, two stats, then detailsContainer, then two stats.
     */
    @NonNull
    public final android.widget.TextView statOne;
    @NonNull
    public final android.widget.TextView statTwo;
    @NonNull
    public final android.widget.TextView statThree;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout statsRow;
    @NonNull
    public final android.widget.TextView statFour;
    @NonNull
    public final android.widget.TextView statFive;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout detailsContainer;
    @NonNull
    public final android.widget.TextView statSix;
    @NonNull
    public final android.widget.TextView statSeven;

    /**
     * Arguments are positional, and 17 of the 18 share one of two types. Swapping two containers
     * or two stat texts compiles and binds the wrong view, so keep the order in step with the
     * assignments.
     */
    public TripSummaryBaseBinding(Object _bindingComponent, View _root, androidx.constraintlayout.widget.ConstraintLayout container
        , androidx.constraintlayout.widget.ConstraintLayout leftContainer
        , android.widget.TextView firstText
        , androidx.constraintlayout.widget.ConstraintLayout middleContainer
        , android.widget.TextView secondText
        , androidx.constraintlayout.widget.ConstraintLayout rightContainer
        , androidx.constraintlayout.widget.ConstraintLayout bottomContainer
        , android.view.View dividerView
        , androidx.constraintlayout.widget.ConstraintLayout statsContainer
        , android.widget.TextView statOne
        , android.widget.TextView statTwo
        , android.widget.TextView statThree
        , androidx.constraintlayout.widget.ConstraintLayout statsRow
        , android.widget.TextView statFour
        , android.widget.TextView statFive
        , androidx.constraintlayout.widget.ConstraintLayout detailsContainer
        , android.widget.TextView statSix
        , android.widget.TextView statSeven
    ) {
        // Assigns without null checks. @NonNull here is a lint annotation only, so a null argument
        // is stored as is and fails on first use.
        super(0, _root, _bindingComponent);
        this.container = container;
        this.leftContainer = leftContainer;
        this.firstText = firstText;
        this.middleContainer = middleContainer;
        this.secondText = secondText;
        this.rightContainer = rightContainer;
        this.bottomContainer = bottomContainer;
        this.dividerView = dividerView;
        this.statsContainer = statsContainer;
        this.statOne = statOne;
        this.statTwo = statTwo;
        this.statThree = statThree;
        this.statsRow = statsRow;
        this.statFour = statFour;
        this.statFive = statFive;
        this.detailsContainer = detailsContainer;
        this.statSix = statSix;
        this.statSeven = statSeven;
    }
    /**
     * Declared abstract with no caller in this class, so when and how often it runs is up to
     * subclasses and their users.
     */
    public abstract void bindTripStats();
}
