/*
 * A card that inflates a bottom-sheet layout and fills its button container, in code, with one
 * confirm button, a hidden progress container for it, and an optional dismiss button, all
 * configured from TwoButtonBottomView XML attributes. Pressing confirm swaps the button for the
 * spinner container, then calls the listener stored by setConfirmListener, looked up at click
 * time. showConfirmButton reverses that swap. Title and description setters write directly into
 * the bound text views, and the shorter constructors reach the three-argument one through a mask.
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

public final class TwoButtonBottomView extends CardView {
   /**
    * Share of the screen width used on tablets: 0.6 of 1200 px is 720 px.
    */
   private final float tabletWidthRatio;
   private final BottomBinding binding;
   /**
    * Stays null when showDismiss is false, since no dismiss button is created then.
    */
   private Button dismissButton;
   private final Button confirmButton;
   private FrameLayout confirmContainer;
   private ProgressBar confirmProgress;
   /**
    * May stay null; the click handler checks it before calling.
    */
   private OnClickListener confirmListener;

   public final void setDismissListener(OnClickListener listener) {
      Intrinsics.checkParameterIsNotNull(listener, "listener");
      Button dismissButton = this.dismissButton;
      // Without a dismiss button the listener is ignored with no error.
      if(dismissButton != null) {
         dismissButton.setOnClickListener(listener);
      }

   }

   /**
    * Only stores the listener; it runs after the confirm button has already been hidden and the
    * spinner shown.
    */
   public final void setConfirmListener(OnClickListener listener) {
      Intrinsics.checkParameterIsNotNull(listener, "listener");
      this.confirmListener = listener;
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
    * Static readers of the instance fields, used by the anonymous click handler in the
    * constructor.
    */
   public static final Button access$getConfirmButton$p(TwoButtonBottomView $this) {
      return $this.confirmButton;
   }

   public static final FrameLayout access$getConfirmContainer$p(TwoButtonBottomView $this) {
      return $this.confirmContainer;
   }

   public static final OnClickListener access$getConfirmListener$p(TwoButtonBottomView $this) {
      return $this.confirmListener;
   }

   /**
    * Undoes the click swap: confirm back to VISIBLE (0), spinner container to GONE (8); calling it
    * with no swap in effect leaves that same state.
    */
   public final void showConfirmButton() {
      this.confirmButton.setVisibility(0);
      FrameLayout container = this.confirmContainer;
      if(container != null) {
         container.setVisibility(8);
      }

   }

   // Bit 2 of the mask defaults the attribute set, bit 4 the style attribute.
   public TwoButtonBottomView(Context context, AttributeSet attributeSet, int defaultStyleAttr, int mask, DefaultConstructorMarker marker) {
      this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defaultStyleAttr);
   }

   public TwoButtonBottomView(Context context, AttributeSet attributeSet, int defaultStyleAttr) {
      super(context, attributeSet, defaultStyleAttr);
      Intrinsics.checkParameterIsNotNull(context, "context");
      this.tabletWidthRatio = 0.6F;
      // Inflates the sheet layout into this card; every view built below is added to its
      // buttonContainer.
      this.binding = (BottomBinding)DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_two_button_bottom, (ViewGroup)this, true);
      // Read with no default style; the finally block recycles the array even when a required text
      // is missing.
      TypedArray attributes = context.getTheme().obtainStyledAttributes(attributeSet, R.styleable.TwoButtonBottomView, 0, 0);

      String dismissText;
      String confirmText;
      boolean showDismiss;
      int confirmButtonBackground;
      try {
         // Dismiss is shown unless the attribute says false; its text is then required and a
         // missing one throws NullPointerException, while the hidden case uses an empty string.
         showDismiss = attributes.getBoolean(R.styleable.TwoButtonBottomView_showDismiss, true);
         if(showDismiss) {
            dismissText = attributes.getString(R.styleable.TwoButtonBottomView_dismissText);
            if(dismissText == null) {
               Intrinsics.throwNpe();
            }
         } else {
            dismissText = "";
         }

         // Confirm text is always required and fails the same way when absent.
         confirmText = attributes.getString(R.styleable.TwoButtonBottomView_confirmText);
         if(confirmText == null) {
            Intrinsics.throwNpe();
         }

         // Defaults to the red rounded drawable, which also selects white text and the red spinner
         // styling below.
         confirmButtonBackground = attributes.getResourceId(R.styleable.TwoButtonBottomView_confirmButtonBackground, R.drawable.bg_rounded_button_red);
      } finally {
         attributes.recycle();
      }

      // Tablet root width is screen width times 0.6 in pixels (unit 0 keeps the value, the cast
      // truncates), centred with gravity 17 and wrap-content height (-2).
      if(this.getResources().getBoolean(R.bool.isTablet)) {
         Resources contextResources = context.getResources();
         Intrinsics.checkExpressionValueIsNotNull(contextResources, "context.resources");
         float tabletWidth = (float)contextResources.getDisplayMetrics().widthPixels * this.tabletWidthRatio;
         Resources resources = this.getResources();
         Intrinsics.checkExpressionValueIsNotNull(resources, "resources");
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
      // getDimension already returns pixels, so unit 0 only leaves the value as is before
      // truncation.
      int buttonHeightPx = (int)TypedValue.applyDimension(0, buttonHeight, resources.getDisplayMetrics());
      // One params object, full width (-1) with a standard_pad top margin, shared by confirm, its
      // container and dismiss, so editing it would move all three.
      LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(-1, buttonHeightPx);
      int standardPad = this.getResources().getDimensionPixelSize(R.dimen.standard_pad);
      buttonParams.setMargins(0, standardPad, 0, 0);
      this.setBackgroundColor(ContextCompat.getColor(this.getContext(), android.R.color.transparent));
      Typeface buttonTypeface = ResourcesCompat.getFont(context, R.font.gotham_bold);
      Button confirm = new Button(context);
      confirm.setLayoutParams((ViewGroup.LayoutParams)buttonParams);
      confirm.setBackground(confirm.getResources().getDrawable(confirmButtonBackground, context.getTheme()));
      // White text on the default red drawable; any other drawable gets the other text color.
      if(confirmButtonBackground == R.drawable.bg_rounded_button_red) {
         confirm.setTextColor(confirm.getResources().getColor(R.color.white, null));
      } else {
         confirm.setTextColor(confirm.getResources().getColor(R.color.bose_black, null));
      }

      // Unit 0 sets the size in pixels; alignment 4 is TEXT_ALIGNMENT_CENTER.
      confirm.setTextSize(0, confirm.getResources().getDimension(R.dimen.half_sheet_button_text_size));
      confirm.setTypeface(buttonTypeface);
      confirm.setAllCaps(false);
      confirm.setTextAlignment(4);
      confirm.setPadding(standardPad, standardPad, standardPad, standardPad);
      confirm.setText((CharSequence)confirmText);
      this.confirmButton = confirm;
      this.binding.buttonContainer.addView((View)this.confirmButton);
      ProgressBar progress = new ProgressBar(context);
      // Spinner colors follow the same red-or-other test as the text: red shape with white
      // spinner, or white shape with the darker spinner.
      if(confirmButtonBackground == R.drawable.bg_rounded_button_red) {
         progress.setBackground(progress.getResources().getDrawable(R.drawable.bg_rounded_red, null));
         progress.setIndeterminateDrawable(progress.getResources().getDrawable(R.drawable.rotate_indeterminate_spinner_white, null));
      } else {
         progress.setBackground(progress.getResources().getDrawable(R.drawable.bg_rounded_white, null));
         progress.setIndeterminateDrawable(progress.getResources().getDrawable(R.drawable.rotate_indeterminate_spinner, null));
      }

      progress.setForegroundGravity(17);
      this.confirmProgress = (ProgressBar)progress;
      // Same background and padding as confirm, so the spinner appears in the button's shape; it
      // starts GONE (8) and sits directly below confirm.
      FrameLayout container = new FrameLayout(context);
      container.setLayoutParams((ViewGroup.LayoutParams)buttonParams);
      container.setBackground(container.getResources().getDrawable(confirmButtonBackground, context.getTheme()));
      container.setPadding(standardPad, standardPad, standardPad, standardPad);
      container.addView((View)this.confirmProgress);
      container.setVisibility(8);
      this.confirmContainer = (FrameLayout)container;
      this.binding.buttonContainer.addView((View)this.confirmContainer);
      // Click order: hide confirm, show the spinner container, then forward the clicked view to
      // the listener if one is set; showConfirmButton restores the button.
      this.confirmButton.setOnClickListener((OnClickListener)(new OnClickListener() {
         public final void onClick(View it) {
            TwoButtonBottomView.access$getConfirmButton$p(TwoButtonBottomView.this).setVisibility(8);
            FrameLayout container = TwoButtonBottomView.access$getConfirmContainer$p(TwoButtonBottomView.this);
            if(container != null) {
               container.setVisibility(0);
            }

            OnClickListener listener = TwoButtonBottomView.access$getConfirmListener$p(TwoButtonBottomView.this);
            if(listener != null) {
               listener.onClick(it);
            }

         }
      }));
      // Dismiss, when shown, is transparent (color 0) with gray text and added after the
      // container; otherwise the root keeps its top padding, loses side padding and takes the
      // larger bottom padding.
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
         this.dismissButton = dismiss;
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
    * Mask 4 keeps the attribute set and defaults the style attribute to 0.
    */
   public TwoButtonBottomView(Context context, AttributeSet attributeSet) {
      this(context, attributeSet, 0, 4, (DefaultConstructorMarker)null);
   }

   /**
    * Mask 6 gives a null attribute set and style 0, so attributes come only from the theme and a
    * required text missing there throws NullPointerException.
    */
   public TwoButtonBottomView(Context context) {
      this(context, (AttributeSet)null, 0, 6, (DefaultConstructorMarker)null);
   }
}
