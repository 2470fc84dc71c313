/*
 * Abstract binding base that keeps final public references to a layout's image, text and container
 * views, two ShimmerFrameLayouts and the binding of an included SpeedometerBinding layout. Its
 * single constructor copies each argument into the matching field and passes 1, the root and the
 * component to ViewDataBinding. Subclasses supply the views and implement bindHooks.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

public abstract class ShimmerBaseBinding extends ViewDataBinding {

    /**
     * Every view field is final and set once in the constructor, so a subclass cannot swap a view
     * afterwards.
     */
    public final ImageView gifView;
    public final ImageView carView;
    public final ImageView backViewImage;
    public final ImageView overlayImage;
    public final ImageView valetButton;
    public final ImageView imageView6;
    public final ImageView imageView7;
    public final ImageView imageView8;
    public final ConstraintLayout overlayView;
    public final RelativeLayout loaderView;
    public final TextView locationText;
    public final TextView location1Desc;
    public final TextView location2Desc;
    public final ConstraintLayout layoutEnd;
    public final ShimmerFrameLayout shimmerLayout;
    public final ShimmerFrameLayout gifShimmerLayout;
    public final TextView sessionTimerTv;
    public final TextView valetTimerView;
    public final ConstraintLayout layoutBottom;
    public final ImageView imageView9;
    // Binding of the included layout.
    public final SpeedometerBinding includedBinding;

    /**
     * Declared last, but it is first in the constructor's parameter list and is assigned first.
     */
    public final ConstraintLayout containerLayout;

    /**
     * includedBinding sits between gifShimmerLayout and sessionTimerTv in the parameter list, so
     * subclasses must pass their arguments in exactly this order.
     */
    public ShimmerBaseBinding(Object bindingComponent, View root,
                              ConstraintLayout containerLayout,ImageView gifView,ImageView carView,ImageView backViewImage,
                              ImageView overlayImage,ImageView valetButton,ImageView imageView6,ImageView imageView7,ImageView imageView8,
                              ConstraintLayout overlayView,RelativeLayout  loaderView,TextView locationText,TextView location1Desc,TextView location2Desc,
                              ConstraintLayout layoutEnd,ShimmerFrameLayout shimmerLayout,ShimmerFrameLayout gifShimmerLayout,SpeedometerBinding includedBinding,TextView sessionTimerTv,
                              TextView valetTimerView,ConstraintLayout layoutBottom,ImageView imageView9
                              ) {
        // Passes 1 as the first ViewDataBinding argument, where BaseViewBinding passes 0.
        super(1, root, bindingComponent);
        // Each argument is stored unchanged with no null check, so a null view stays null in its
        // field.
        this.containerLayout = containerLayout;
        this.gifView=gifView;
        this.carView=carView;
        this.backViewImage=backViewImage;
        this.overlayImage=overlayImage;
        this.valetButton=valetButton;
        this.imageView6=imageView6;
        this.imageView7=imageView7;
        this.imageView8=imageView8;
        this.overlayView=overlayView;
        this.loaderView=loaderView;
        this.locationText=locationText;
        this.location1Desc=location1Desc;
        this.location2Desc=location2Desc;
        this.layoutEnd=layoutEnd;
        this.shimmerLayout=shimmerLayout;
        this.gifShimmerLayout=gifShimmerLayout;
        // The included binding is stored like the views; nothing in this class binds or
        // invalidates it.
        this.includedBinding = includedBinding;
        this.sessionTimerTv=sessionTimerTv;
        this.valetTimerView=valetTimerView;
        this.layoutBottom=layoutBottom;
        this.imageView9=imageView9;

    }

    /**
     * Abstract hook that each concrete subclass must implement; nothing in this class calls it.
     */
    public abstract void bindHooks();

}
