/*
 * Holds final references to the views of a large screen for a concrete subclass that maps them
 * from an inflated layout. These include numbered text and image views, card containers, a scroll
 * container and one nested binding. The only logic here is the constructor copying each argument
 * into the field of the same name. Nothing in this class sets text, images or visibility, so all
 * view state comes from the layout or from code that holds the binding. Subclasses must implement
 * setViewModel.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class MainScreenBinding extends ViewDataBinding {
  /**
   * Text fields form one ordinal sequence, starting with firstTitleText and secondTitleText and
   * continuing with thirdText. Icons form a separate sequence that starts again at firstIcon, so
   * an ordinal says nothing about which icon sits beside which text.
   */
  public final android.widget.TextView firstTitleText;

  public final android.widget.TextView secondTitleText;

  /**
   * This class never touches these ImageViews after storing them, so any drawable shown comes from
   * the layout or from the caller.
   */
  public final android.widget.ImageView firstIcon;

  public final android.widget.ImageView secondIcon;

  public final android.widget.ImageView thirdIcon;

  public final android.widget.TextView thirdText;

  public final android.widget.TextView fourthText;

  public final android.widget.ImageView fourthIcon;

  public final android.widget.TextView fifthText;

  public final android.widget.ImageView fifthIcon;

  public final android.widget.TextView sixthText;

  public final android.widget.ImageView sixthIcon;

  public final android.widget.TextView seventhText;

  public final android.widget.ImageView seventhIcon;

  public final android.widget.TextView eighthText;

  public final android.widget.ImageView eighthIcon;

  public final android.widget.ImageView ninthIcon;

  public final android.widget.TextView ninthText;

  /**
   * headerLayout and the numbered card layouts are ConstraintLayout containers, so children are
   * positioned by constraints inside them rather than by order.
   */
  public final androidx.constraintlayout.widget.ConstraintLayout headerLayout;

  public final android.widget.TextView tenthText;

  /**
   * Two of the numbered card containers, held as separate fields.
   */
  public final androidx.constraintlayout.widget.ConstraintLayout firstCardLayout;

  public final androidx.constraintlayout.widget.ConstraintLayout secondCardLayout;

  public final android.widget.TextView eleventhText;

  public final android.widget.TextView twelfthText;

  public final android.widget.TextView thirteenthText;

  public final android.widget.ImageView tenthIcon;

  public final android.widget.TextView fourteenthText;

  public final android.widget.ImageView eleventhIcon;

  public final android.widget.TextView fifteenthText;

  public final android.widget.ImageView twelfthIcon;

  public final android.widget.TextView sixteenthText;

  public final android.widget.ImageView thirteenthIcon;

  public final androidx.constraintlayout.widget.ConstraintLayout thirdCardLayout;

  /**
   * A LinearLayout, so its children are placed in sequence along one axis.
   */
  public final android.widget.LinearLayout actionLinearLayout;

  public final android.widget.ImageView fourteenthIcon;

  public final android.widget.TextView seventeenthText;

  public final android.widget.TextView eighteenthText;

  public final android.widget.TextView nineteenthText;

  public final android.widget.ImageView fifteenthIcon;

  public final android.widget.ImageView sixteenthIcon;

  public final android.widget.TextView twentiethText;

  public final android.widget.ImageView seventeenthIcon;

  public final android.widget.TextView twentyFirstText;

  public final android.widget.TextView twentySecondText;

  public final android.widget.ImageView eighteenthIcon;

  public final android.widget.ImageView nineteenthIcon;

  public final android.widget.TextView twentyThirdText;

  public final android.widget.ImageView twentiethIcon;

  public final androidx.constraintlayout.widget.ConstraintLayout fourthCardLayout;

  public final android.widget.TextView twentyFourthText;

  public final android.widget.ImageView twentyFirstIcon;

  public final androidx.constraintlayout.widget.ConstraintLayout fifthCardLayout;

  /**
   * Typed as a plain View, so only base View methods are available on it without a cast.
   */
  public final android.view.View dividerView;

  public final android.widget.TextView twentyFifthText;

  public final android.widget.ImageView twentySecondIcon;

  public final android.widget.TextView twentySixthText;

  public final android.widget.TextView twentySeventhText;

  public final android.widget.ImageView twentyThirdIcon;

  public final android.widget.ImageView twentyFourthIcon;

  public final android.widget.TextView twentyEighthText;

  public final android.widget.TextView twentyNinthText;

  public final android.widget.ImageView twentyFifthIcon;

  public final android.widget.ImageView twentySixthIcon;

  public final android.widget.TextView thirtiethText;

  public final android.widget.ImageView twentySeventhIcon;

  public final android.widget.ImageView twentyEighthIcon;

  public final android.widget.TextView thirtyFirstText;

  public final android.widget.TextView thirtySecondText;

  public final android.widget.ImageView twentyNinthIcon;

  public final android.widget.TextView thirtyThirdText;

  public final android.widget.ImageView thirtiethIcon;

  /**
   * A RelativeLayout, whose children are positioned relative to each other or to the parent.
   */
  public final android.widget.RelativeLayout contentRelativeLayout;

  public final android.widget.TextView thirtyFourthText;

  public final android.widget.ImageView thirtyFirstIcon;

  /**
   * fifthCardContentLayout is a separate field from fifthCardLayout, so changing one does not
   * update the other reference.
   */
  public final androidx.constraintlayout.widget.ConstraintLayout fifthCardContentLayout;

  public final android.widget.TextView thirtyFifthText;

  /**
   * A ScrollView accepts at most one direct child, so any scrolling content must sit under a
   * single container.
   */
  public final android.widget.ScrollView scrollContainer;

  public final android.widget.TextView thirtySixthText;

  public final android.widget.ImageView thirtySecondIcon;

  public final androidx.constraintlayout.widget.ConstraintLayout sixthCardLayout;

  public final android.widget.TextView thirtySeventhText;

  public final androidx.constraintlayout.widget.ConstraintLayout seventhCardLayout;

  public final android.widget.TextView thirtyEighthText;

  public final android.widget.ImageView thirtyThirdIcon;

  public final android.widget.TextView thirtyNinthText;

  public final android.widget.ImageView thirtyFourthIcon;

  public final android.widget.TextView fortiethText;

  public final android.widget.TextView fortyFirstText;

  public final android.widget.ImageView thirtyFifthIcon;

  public final android.widget.ImageView thirtySixthIcon;

  public final android.widget.TextView fortySecondText;

  public final android.widget.TextView fortyThirdText;

  public final android.widget.ImageView thirtySeventhIcon;

  public final android.widget.ImageView thirtyEighthIcon;

  public final android.widget.TextView fortyFourthText;

  public final android.widget.ImageView thirtyNinthIcon;

  public final android.widget.TextView fortyFifthText;

  public final android.widget.ImageView fortiethIcon;

  public final android.widget.TextView fortySixthText;

  public final android.widget.ImageView fortyFirstIcon;

  /**
   * A nested binding rather than a view; its root view and pending bindings are reached through
   * this object.
   */
  public final com.dalrafen.suzukiconnect_generation_2.databinding.RecyclerLayoutBinding2 footerBinding;

  public final android.widget.TextView fortySeventhText;

  public final android.widget.ImageView fortyFifthIcon;

  /**
   * Every reference is passed by position, and many neighbouring parameters share a type, such as
   * thirdText and fourthText. A subclass that passes two of them swapped compiles and silently
   * binds the wrong views.
   */
  public MainScreenBinding(Object _bindingComponent, View _root,
      android.widget.TextView firstTitleText, android.widget.TextView secondTitleText,
      android.widget.ImageView firstIcon, android.widget.ImageView secondIcon,
      android.widget.ImageView thirdIcon, android.widget.TextView thirdText,
      android.widget.TextView fourthText, android.widget.ImageView fourthIcon,
      android.widget.TextView fifthText, android.widget.ImageView fifthIcon,
      android.widget.TextView sixthText, android.widget.ImageView sixthIcon,
      android.widget.TextView seventhText, android.widget.ImageView seventhIcon,
      android.widget.TextView eighthText, android.widget.ImageView eighthIcon,
      android.widget.ImageView ninthIcon, android.widget.TextView ninthText,
      androidx.constraintlayout.widget.ConstraintLayout headerLayout, android.widget.TextView tenthText,
      androidx.constraintlayout.widget.ConstraintLayout firstCardLayout,
      androidx.constraintlayout.widget.ConstraintLayout secondCardLayout,
      android.widget.TextView eleventhText, android.widget.TextView twelfthText,
      android.widget.TextView thirteenthText, android.widget.ImageView tenthIcon,
      android.widget.TextView fourteenthText, android.widget.ImageView eleventhIcon,
      android.widget.TextView fifteenthText, android.widget.ImageView twelfthIcon,
      android.widget.TextView sixteenthText, android.widget.ImageView thirteenthIcon,
      androidx.constraintlayout.widget.ConstraintLayout thirdCardLayout,
      android.widget.LinearLayout actionLinearLayout, android.widget.ImageView fourteenthIcon,
      android.widget.TextView seventeenthText, android.widget.TextView eighteenthText,
      android.widget.TextView nineteenthText, android.widget.ImageView fifteenthIcon,
      android.widget.ImageView sixteenthIcon, android.widget.TextView twentiethText,
      android.widget.ImageView seventeenthIcon, android.widget.TextView twentyFirstText,
      android.widget.TextView twentySecondText, android.widget.ImageView eighteenthIcon,
      android.widget.ImageView nineteenthIcon, android.widget.TextView twentyThirdText,
      android.widget.ImageView twentiethIcon,
      androidx.constraintlayout.widget.ConstraintLayout fourthCardLayout,
      android.widget.TextView twentyFourthText, android.widget.ImageView twentyFirstIcon,
      androidx.constraintlayout.widget.ConstraintLayout fifthCardLayout, android.view.View dividerView,
      android.widget.TextView twentyFifthText, android.widget.ImageView twentySecondIcon,
      android.widget.TextView twentySixthText, android.widget.TextView twentySeventhText,
      android.widget.ImageView twentyThirdIcon, android.widget.ImageView twentyFourthIcon,
      android.widget.TextView twentyEighthText, android.widget.TextView twentyNinthText,
      android.widget.ImageView twentyFifthIcon, android.widget.ImageView twentySixthIcon,
      android.widget.TextView thirtiethText, android.widget.ImageView twentySeventhIcon,
      android.widget.ImageView twentyEighthIcon, android.widget.TextView thirtyFirstText,
      android.widget.TextView thirtySecondText, android.widget.ImageView twentyNinthIcon,
      android.widget.TextView thirtyThirdText, android.widget.ImageView thirtiethIcon,
      android.widget.RelativeLayout contentRelativeLayout, android.widget.TextView thirtyFourthText,
      android.widget.ImageView thirtyFirstIcon,
      androidx.constraintlayout.widget.ConstraintLayout fifthCardContentLayout,
      android.widget.TextView thirtyFifthText, android.widget.ScrollView scrollContainer,
      android.widget.TextView thirtySixthText, android.widget.ImageView thirtySecondIcon,
      androidx.constraintlayout.widget.ConstraintLayout sixthCardLayout,
      android.widget.TextView thirtySeventhText,
      androidx.constraintlayout.widget.ConstraintLayout seventhCardLayout,
      android.widget.TextView thirtyEighthText, android.widget.ImageView thirtyThirdIcon,
      android.widget.TextView thirtyNinthText, android.widget.ImageView thirtyFourthIcon,
      android.widget.TextView fortiethText, android.widget.TextView fortyFirstText,
      android.widget.ImageView thirtyFifthIcon, android.widget.ImageView thirtySixthIcon,
      android.widget.TextView fortySecondText, android.widget.TextView fortyThirdText,
      android.widget.ImageView thirtySeventhIcon, android.widget.ImageView thirtyEighthIcon,
      android.widget.TextView fortyFourthText, android.widget.ImageView thirtyNinthIcon,
      android.widget.TextView fortyFifthText, android.widget.ImageView fortiethIcon,
      android.widget.TextView fortySixthText, android.widget.ImageView fortyFirstIcon,
      com.dalrafen.suzukiconnect_generation_2.databinding.RecyclerLayoutBinding2 footerBinding,
      android.widget.TextView fortySeventhText, android.widget.ImageView fortyFifthIcon) {
    super(1, _root, _bindingComponent);
    // Each assignment copies one argument into the field of the same name. The order is free
    // because nothing here reads the fields.
    this.firstTitleText = firstTitleText;
    this.secondTitleText = secondTitleText;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.thirdIcon = thirdIcon;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.fourthIcon = fourthIcon;
    this.fifthText = fifthText;
    this.fifthIcon = fifthIcon;
    this.sixthText = sixthText;
    this.sixthIcon = sixthIcon;
    this.seventhText = seventhText;
    this.seventhIcon = seventhIcon;
    this.eighthText = eighthText;
    this.eighthIcon = eighthIcon;
    this.ninthIcon = ninthIcon;
    this.ninthText = ninthText;
    this.headerLayout = headerLayout;
    this.tenthText = tenthText;
    this.firstCardLayout = firstCardLayout;
    this.secondCardLayout = secondCardLayout;
    this.eleventhText = eleventhText;
    this.twelfthText = twelfthText;
    this.thirteenthText = thirteenthText;
    this.tenthIcon = tenthIcon;
    this.fourteenthText = fourteenthText;
    this.eleventhIcon = eleventhIcon;
    this.fifteenthText = fifteenthText;
    this.twelfthIcon = twelfthIcon;
    this.sixteenthText = sixteenthText;
    this.thirteenthIcon = thirteenthIcon;
    this.thirdCardLayout = thirdCardLayout;
    this.actionLinearLayout = actionLinearLayout;
    this.fourteenthIcon = fourteenthIcon;
    this.seventeenthText = seventeenthText;
    this.eighteenthText = eighteenthText;
    this.nineteenthText = nineteenthText;
    this.fifteenthIcon = fifteenthIcon;
    this.sixteenthIcon = sixteenthIcon;
    this.twentiethText = twentiethText;
    this.seventeenthIcon = seventeenthIcon;
    this.twentyFirstText = twentyFirstText;
    this.twentySecondText = twentySecondText;
    this.eighteenthIcon = eighteenthIcon;
    this.nineteenthIcon = nineteenthIcon;
    this.twentyThirdText = twentyThirdText;
    this.twentiethIcon = twentiethIcon;
    this.fourthCardLayout = fourthCardLayout;
    this.twentyFourthText = twentyFourthText;
    this.twentyFirstIcon = twentyFirstIcon;
    this.fifthCardLayout = fifthCardLayout;
    this.dividerView = dividerView;
    this.twentyFifthText = twentyFifthText;
    this.twentySecondIcon = twentySecondIcon;
    this.twentySixthText = twentySixthText;
    this.twentySeventhText = twentySeventhText;
    this.twentyThirdIcon = twentyThirdIcon;
    this.twentyFourthIcon = twentyFourthIcon;
    this.twentyEighthText = twentyEighthText;
    this.twentyNinthText = twentyNinthText;
    this.twentyFifthIcon = twentyFifthIcon;
    this.twentySixthIcon = twentySixthIcon;
    this.thirtiethText = thirtiethText;
    this.twentySeventhIcon = twentySeventhIcon;
    this.twentyEighthIcon = twentyEighthIcon;
    this.thirtyFirstText = thirtyFirstText;
    this.thirtySecondText = thirtySecondText;
    this.twentyNinthIcon = twentyNinthIcon;
    this.thirtyThirdText = thirtyThirdText;
    this.thirtiethIcon = thirtiethIcon;
    this.contentRelativeLayout = contentRelativeLayout;
    this.thirtyFourthText = thirtyFourthText;
    this.thirtyFirstIcon = thirtyFirstIcon;
    this.fifthCardContentLayout = fifthCardContentLayout;
    this.thirtyFifthText = thirtyFifthText;
    this.scrollContainer = scrollContainer;
    this.thirtySixthText = thirtySixthText;
    this.thirtySecondIcon = thirtySecondIcon;
    this.sixthCardLayout = sixthCardLayout;
    this.thirtySeventhText = thirtySeventhText;
    this.seventhCardLayout = seventhCardLayout;
    this.thirtyEighthText = thirtyEighthText;
    this.thirtyThirdIcon = thirtyThirdIcon;
    this.thirtyNinthText = thirtyNinthText;
    this.thirtyFourthIcon = thirtyFourthIcon;
    this.fortiethText = fortiethText;
    this.fortyFirstText = fortyFirstText;
    this.thirtyFifthIcon = thirtyFifthIcon;
    this.thirtySixthIcon = thirtySixthIcon;
    this.fortySecondText = fortySecondText;
    this.fortyThirdText = fortyThirdText;
    this.thirtySeventhIcon = thirtySeventhIcon;
    this.thirtyEighthIcon = thirtyEighthIcon;
    this.fortyFourthText = fortyFourthText;
    this.thirtyNinthIcon = thirtyNinthIcon;
    this.fortyFifthText = fortyFifthText;
    this.fortiethIcon = fortiethIcon;
    this.fortySixthText = fortySixthText;
    this.fortyFirstIcon = fortyFirstIcon;
    this.footerBinding = footerBinding;
    this.fortySeventhText = fortySeventhText;
    this.fortyFifthIcon = fortyFifthIcon;
  }

  /**
   * Has no parameter, so an implementation cannot receive a view model through this call.
   */
  public abstract void setViewModel();
}
