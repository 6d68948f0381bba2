/*
 * A card that inflates a bottom-sheet layout and fills its button container, entirely in code,
 * with two action buttons, a hidden progress container for each, and an optional dismiss button,
 * all configured from ThreeButtonBottomView XML attributes. Pressing an action button hides it,
 * shows its spinner container instead, then forwards the click to the listener registered through
 * the matching setter. That listener is read at click time, so setters may be called any time
 * after construction. Title and description setters write straight into the bound text views. The
 * one- and two-argument constructors pass a mask to the mask constructor, which forwards to the
 * three-argument one, where every view is built.
 */
package com.tellalin.honda.ui.view;

import com.tellalin.pro.mix.R;
import androidx.databinding.DataBindingUtil;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.device.BottomBinding;
import kotlin.jvm.internal.DefaultConstructorMarker;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import kotlin.jvm.internal.Intrinsics;

public final class ThreeButtonBottomView extends CardView {
   /**
    * Fraction of the display width the sheet takes on tablets; 0.6 of a 1600 px wide screen gives
    * 960 px.
    */
   private final float tabletWidthRatio;
   /**
    * Binding for the inflated sheet layout; its buttonContainer receives every view this class
    * creates, in the order they are added.
    */
   private final BottomBinding binding;
   /**
    * Shown while the sheet is expanded: the title, and the buttons. This card keeps no separate
    * collapsed views, so the collapsed ones stay null.
    */
   public final View expandedHeader;
   public final View expandedContent;
   public View collapsedHeader;
   public View collapsedContent;
   /**
    * Stays null when threeButtonShowDismiss is false, because the button is then never created.
    */
   private Button dismissButton;
   /**
    * Holds action one's spinner; it starts GONE and is made VISIBLE only by the button's own click
    * handler.
    */
   public FrameLayout actionOneContainer;
   public final Button actionOneButton;
   private ProgressBar actionOneProgress;
   public FrameLayout actionTwoContainer;
   public final Button actionTwoButton;
   private ProgressBar actionTwoProgress;
   /**
    * Set through the public setters and read only when the matching button is clicked, so it may
    * be null until then.
    */
   private OnClickListener actionOneListener;
   private OnClickListener actionTwoListener;

   public final void setDismissListener(OnClickListener listener) {
      Intrinsics.checkParameterIsNotNull(listener, "listener");
      Button dismissButton = this.dismissButton;
      // Without a dismiss button the listener is dropped with no error.
      if(dismissButton != null) {
         dismissButton.setOnClickListener(listener);
      }

   }

   /**
    * Only stores the listener; the handler installed in the constructor hides the button and shows
    * its spinner before calling it.
    */
   public final void setActionButtonOneListener(OnClickListener listener) {
      Intrinsics.checkParameterIsNotNull(listener, "listener");
      this.actionOneListener = listener;
   }

   public final void setActionButtonTwoListener(OnClickListener listener) {
      Intrinsics.checkParameterIsNotNull(listener, "listener");
      this.actionTwoListener = listener;
   }

   public final void setDescriptionText(String text) {
      Intrinsics.checkParameterIsNotNull(text, "text");
      TextView descriptionText = this.binding.descriptionText;
      Intrinsics.checkExpressionValueIsNotNull(descriptionText, "binding.descriptionText");
      descriptionText.setText((CharSequence)text);
   }

   public final void setTitleText(String text) {
      Intrinsics.checkParameterIsNotNull(text, "text");
      TextView titleText = this.binding.titleText;
      Intrinsics.checkExpressionValueIsNotNull(titleText, "binding.titleText");
      titleText.setText((CharSequence)text);
   }

   /**
    * Static readers of the instance fields, used by the anonymous click handlers built in the
    * constructor.
    */
   public static final Button access$getActionOneButton$p(ThreeButtonBottomView $this) {
      return $this.actionOneButton;
   }

   public static final FrameLayout access$getActionOneContainer$p(ThreeButtonBottomView $this) {
      return $this.actionOneContainer;
   }

   public static final OnClickListener access$getActionOneListener$p(ThreeButtonBottomView $this) {
      return $this.actionOneListener;
   }

   public static final Button access$getActionTwoButton$p(ThreeButtonBottomView $this) {
      return $this.actionTwoButton;
   }

   public static final FrameLayout access$getActionTwoContainer$p(ThreeButtonBottomView $this) {
      return $this.actionTwoContainer;
   }

   public static final OnClickListener access$getActionTwoListener$p(ThreeButtonBottomView $this) {
      return $this.actionTwoListener;
   }

   // Bit 2 of the mask defaults the attribute set, bit 4 the style attribute.
   public ThreeButtonBottomView(Context context, AttributeSet attributeSet, int defaultStyleAttr, int mask, DefaultConstructorMarker marker) {
      this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defaultStyleAttr);
   }

   public ThreeButtonBottomView(Context context, AttributeSet attributeSet, int defaultStyleAttr) {
      super(context, attributeSet, defaultStyleAttr);
      Intrinsics.checkParameterIsNotNull(context, "context");
      this.tabletWidthRatio = 0.6F;
      // Inflates the two-button sheet layout and attaches it to this card, so the binding's views
      // exist before the expanded views and buttons are set up.
      this.binding = (BottomBinding)DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_two_button_bottom, (ViewGroup)this, true);
      this.expandedHeader = this.binding.titleText;
      this.expandedContent = this.binding.buttonContainer;
      // Read with no default style or style resource, so only values from the XML set or the theme
      // apply; the finally block recycles the array even when a required read throws.
      TypedArray attributes = context.getTheme().obtainStyledAttributes(attributeSet, R.styleable.ThreeButtonBottomView, 0, 0);

      String dismissText;
      int actionOneBackground;
      String actionOneText;
      int actionTwoBackground;
      String actionTwoText;
      boolean showDismiss;
      try {
         // Dismiss shows by default; when shown, its text attribute is required and a missing one
         // throws NullPointerException, while a hidden dismiss gets an empty text.
         showDismiss = attributes.getBoolean(R.styleable.ThreeButtonBottomView_threeButtonShowDismiss, true);
         if(showDismiss) {
            dismissText = attributes.getString(R.styleable.ThreeButtonBottomView_threeButtonDismissText);
            if(dismissText == null) {
               Intrinsics.throwNpe();
            }
         } else {
            dismissText = "";
         }

         // Both action texts are required in the same way; a missing one throws before the
         // backgrounds are read.
         actionOneText = attributes.getString(R.styleable.ThreeButtonBottomView_actionButtonOneText);
         if(actionOneText == null) {
            Intrinsics.throwNpe();
         }

         // Falls back to the red rounded button drawable, which later also selects white text and
         // the red spinner styling.
         actionOneBackground = attributes.getResourceId(R.styleable.ThreeButtonBottomView_actionButtonOneBackground, R.drawable.bg_rounded_button_red);
         actionTwoText = attributes.getString(R.styleable.ThreeButtonBottomView_actionButtonTwoText);
         if(actionTwoText == null) {
            Intrinsics.throwNpe();
         }

         actionTwoBackground = attributes.getResourceId(R.styleable.ThreeButtonBottomView_actionButtonTwoBackground, R.drawable.bg_rounded_button_red);
      } finally {
         attributes.recycle();
      }

      // On tablets the root is narrowed to tabletWidthRatio of the screen width and centred;
      // gravity 17 is CENTER and -2 is WRAP_CONTENT height.
      if(this.getResources().getBoolean(R.bool.isTablet)) {
         Resources contextResources = context.getResources();
         Intrinsics.checkExpressionValueIsNotNull(contextResources, "context.resources");
         float tabletWidth = (float)contextResources.getDisplayMetrics().widthPixels * this.tabletWidthRatio;
         Resources resources = this.getResources();
         Intrinsics.checkExpressionValueIsNotNull(resources, "resources");
         // Unit 0 is pixels, so applyDimension returns tabletWidth unchanged and the cast
         // truncates it: 1001 px times 0.6 is 600.6, which becomes 600.
         int width = (int)TypedValue.applyDimension(0, tabletWidth, resources.getDisplayMetrics());
         android.widget.FrameLayout.LayoutParams rootParams = new android.widget.FrameLayout.LayoutParams(width, -2);
         rootParams.gravity = 17;
         BottomBinding rootBinding = this.binding;
         Intrinsics.checkExpressionValueIsNotNull(rootBinding, "binding");
         rootBinding.getRoot().setLayoutParams((ViewGroup.LayoutParams)rootParams);
      }

      float buttonHeight = this.getResources().getDimension(R.dimen.two_button_height);
      Resources resources = this.getResources();
      Intrinsics.checkExpressionValueIsNotNull(resources, "resources");
      // getDimension already yields pixels and unit 0 passes them through, so this step only
      // truncates to int.
      int buttonHeightPx = (int)TypedValue.applyDimension(0, buttonHeight, resources.getDisplayMetrics());
      // This single params object, full width (-1) with a top margin of standard_pad, is set on
      // every button and container below, so editing it would change all of them at once.
      LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(-1, buttonHeightPx);
      int standardPad = this.getResources().getDimensionPixelSize(R.dimen.standard_pad);
      buttonParams.setMargins(0, standardPad, 0, 0);
      // The card's own background is cleared to transparent.
      this.setBackgroundColor(ContextCompat.getColor(this.getContext(), android.R.color.transparent));
      Typeface buttonTypeface = ResourcesCompat.getFont(context, R.font.gotham_bold);
      ProgressBar oneProgress = new ProgressBar(context);
      // Spinner style follows the button background: the default red drawable gets a red rounded
      // shape with a white spinner; any other drawable, including custom ones, gets a white shape
      // with the darker spinner.
      if(actionOneBackground == R.drawable.bg_rounded_button_red) {
         oneProgress.setBackground(oneProgress.getResources().getDrawable(R.drawable.bg_rounded_red, null));
         oneProgress.setIndeterminateDrawable(oneProgress.getResources().getDrawable(R.drawable.rotate_indeterminate_spinner_white, null));
      } else {
         oneProgress.setBackground(oneProgress.getResources().getDrawable(R.drawable.bg_rounded_white, null));
         oneProgress.setIndeterminateDrawable(oneProgress.getResources().getDrawable(R.drawable.rotate_indeterminate_spinner, null));
      }

      // 17 is CENTER.
      oneProgress.setForegroundGravity(17);
      this.actionOneProgress = (ProgressBar)oneProgress;
      // The container takes the same background and padding as the button, so the click swap keeps
      // the same shape; it starts GONE (8).
      FrameLayout oneContainer = new FrameLayout(context);
      oneContainer.setLayoutParams((ViewGroup.LayoutParams)buttonParams);
      oneContainer.setBackground(oneContainer.getResources().getDrawable(actionOneBackground, context.getTheme()));
      oneContainer.setPadding(standardPad, standardPad, standardPad, standardPad);
      oneContainer.addView((View)this.actionOneProgress);
      oneContainer.setVisibility(8);
      this.actionOneContainer = (FrameLayout)oneContainer;
      // Child order in buttonContainer becomes: action one's spinner container, action one, action
      // two, action two's spinner container, then dismiss if shown.
      this.binding.buttonContainer.addView((View)this.actionOneContainer);
      Button oneButton = new Button(context);
      oneButton.setLayoutParams((ViewGroup.LayoutParams)buttonParams);
      oneButton.setBackground(oneButton.getResources().getDrawable(actionOneBackground, context.getTheme()));
      // Text is white on the default red background and the other color on any other drawable.
      if(actionOneBackground == R.drawable.bg_rounded_button_red) {
         oneButton.setTextColor(oneButton.getResources().getColor(R.color.white, null));
      } else {
         oneButton.setTextColor(oneButton.getResources().getColor(R.color.bose_black, null));
      }

      // Size unit 0 is pixels, matching the pixel value getDimension returns; text alignment 4 is
      // TEXT_ALIGNMENT_CENTER.
      oneButton.setTextSize(0, oneButton.getResources().getDimension(R.dimen.half_sheet_button_text_size));
      oneButton.setTypeface(buttonTypeface);
      oneButton.setAllCaps(false);
      oneButton.setTextAlignment(4);
      oneButton.setPadding(standardPad, standardPad, standardPad, standardPad);
      oneButton.setText((CharSequence)actionOneText);
      this.actionOneButton = (Button)oneButton;
      this.binding.buttonContainer.addView((View)this.actionOneButton);
      Button twoButton = new Button(context);
      twoButton.setLayoutParams((ViewGroup.LayoutParams)buttonParams);
      twoButton.setBackground(twoButton.getResources().getDrawable(actionTwoBackground, context.getTheme()));
      if(actionTwoBackground == R.drawable.bg_rounded_button_red) {
         twoButton.setTextColor(twoButton.getResources().getColor(R.color.white, null));
      } else {
         twoButton.setTextColor(twoButton.getResources().getColor(R.color.bose_black, null));
      }

      twoButton.setTextSize(0, twoButton.getResources().getDimension(R.dimen.half_sheet_button_text_size));
      twoButton.setTypeface(buttonTypeface);
      twoButton.setAllCaps(false);
      twoButton.setTextAlignment(4);
      twoButton.setPadding(standardPad, standardPad, standardPad, standardPad);
      twoButton.setText((CharSequence)actionTwoText);
      this.actionTwoButton = (Button)twoButton;
      this.binding.buttonContainer.addView((View)this.actionTwoButton);
      ProgressBar twoProgress = new ProgressBar(context);
      if(actionTwoBackground == R.drawable.bg_rounded_button_red) {
         twoProgress.setBackground(twoProgress.getResources().getDrawable(R.drawable.bg_rounded_red, null));
         twoProgress.setIndeterminateDrawable(twoProgress.getResources().getDrawable(R.drawable.rotate_indeterminate_spinner_white, null));
      } else {
         twoProgress.setBackground(twoProgress.getResources().getDrawable(R.drawable.bg_rounded_white, null));
         twoProgress.setIndeterminateDrawable(twoProgress.getResources().getDrawable(R.drawable.rotate_indeterminate_spinner, null));
      }

      twoProgress.setForegroundGravity(17);
      this.actionTwoProgress = (ProgressBar)twoProgress;
      FrameLayout twoContainer = new FrameLayout(context);
      twoContainer.setLayoutParams((ViewGroup.LayoutParams)buttonParams);
      twoContainer.setBackground(twoContainer.getResources().getDrawable(actionTwoBackground, context.getTheme()));
      twoContainer.setPadding(standardPad, standardPad, standardPad, standardPad);
      twoContainer.addView((View)this.actionTwoProgress);
      twoContainer.setVisibility(8);
      this.actionTwoContainer = (FrameLayout)twoContainer;
      this.binding.buttonContainer.addView((View)this.actionTwoContainer);
      // A click hides the button (8 is GONE), shows its spinner container (0 is VISIBLE), then
      // calls the registered listener with the clicked view; the button stays hidden until a
      // caller resets the public button and container visibilities.
      this.actionOneButton.setOnClickListener((OnClickListener)(new OnClickListener() {
         public final void onClick(View it) {
            ThreeButtonBottomView.access$getActionOneButton$p(ThreeButtonBottomView.this).setVisibility(8);
            FrameLayout container = ThreeButtonBottomView.access$getActionOneContainer$p(ThreeButtonBottomView.this);
            if(container != null) {
               container.setVisibility(0);
            }

            OnClickListener listener = ThreeButtonBottomView.access$getActionOneListener$p(ThreeButtonBottomView.this);
            if(listener != null) {
               listener.onClick(it);
            }

         }
      }));
      // The same swap and forwarding for action two, using its own container and listener.
      this.actionTwoButton.setOnClickListener((OnClickListener)(new OnClickListener() {
         public final void onClick(View it) {
            ThreeButtonBottomView.access$getActionTwoButton$p(ThreeButtonBottomView.this).setVisibility(8);
            FrameLayout container = ThreeButtonBottomView.access$getActionTwoContainer$p(ThreeButtonBottomView.this);
            if(container != null) {
               container.setVisibility(0);
            }

            OnClickListener listener = ThreeButtonBottomView.access$getActionTwoListener$p(ThreeButtonBottomView.this);
            if(listener != null) {
               listener.onClick(it);
            }

         }
      }));
      // When shown, dismiss is a borderless button (background color 0 is transparent) with gray
      // text, added last; when hidden, the root keeps its top padding, loses side padding and
      // takes the larger bottom padding.
      if(showDismiss) {
         Button dismiss = new Button(context);
         dismiss.setLayoutParams((ViewGroup.LayoutParams)buttonParams);
         dismiss.setBackgroundColor(0);
         dismiss.setTextColor(dismiss.getResources().getColor(R.color.gray_darken_05, context.getTheme()));
         dismiss.setTextSize(0, dismiss.getResources().getDimension(R.dimen.half_sheet_button_text_size));
         dismiss.setTypeface(buttonTypeface);
         dismiss.setAllCaps(false);
         dismiss.setTextAlignment(4);
         dismiss.setPadding(standardPad, standardPad, standardPad, standardPad);
         dismiss.setText((CharSequence)dismissText);
         this.dismissButton = (Button)dismiss;
         this.binding.buttonContainer.addView((View)this.dismissButton);
      } else {
         int largePadding = this.getResources().getDimensionPixelSize(R.dimen.two_button_prompt_large_padding);
         BottomBinding rootBinding = this.binding;
         Intrinsics.checkExpressionValueIsNotNull(rootBinding, "binding");
         View root = rootBinding.getRoot();
         root.setPadding(0, root.getPaddingTop(), 0, largePadding);
      }

   }

   /**
    * Mask 4 defaults only the style attribute, so the given attribute set is used with style 0.
    */
   public ThreeButtonBottomView(Context context, AttributeSet attributeSet) {
      this(context, attributeSet, 0, 4, (DefaultConstructorMarker)null);
   }

   /**
    * Mask 6 defaults both, giving a null attribute set and style 0; attributes then come only from
    * the theme, and a required text missing there throws NullPointerException.
    */
   public ThreeButtonBottomView(Context context) {
      this(context, (AttributeSet)null, 0, 6, (DefaultConstructorMarker)null);
   }
}
