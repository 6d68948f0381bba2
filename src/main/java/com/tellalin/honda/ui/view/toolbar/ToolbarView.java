/*
 * Toolbar view that inflates a title layout into itself, styles the title with a bold font and the
 * base text colour, and binds a NavigationEvents model. bindViewModel sets the model on the data
 * binding and passes it, with an optional menu resource, to the base class. It also routes
 * navigation taps to the model through NavigationClickListener.
 */
package com.tellalin.honda.ui.view.toolbar;

import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;
import kotlin.jvm.internal.DefaultConstructorMarker;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.device.BaseToolbarView;


import app.device.NavigationEvents;
import app.device.R;

import app.device.ToolbarBinding;
import kotlin.jvm.internal.Intrinsics;

public final class ToolbarView extends BaseToolbarView {
   private final ToolbarBinding binding;

   /**
    * Mask 6 means attrs become null and toolbarStyle becomes the default style.
    */
   public ToolbarView(@NotNull Context context) {
      this(context, (AttributeSet)null, 0, 6, (DefaultConstructorMarker)null);
   }

   /**
    * Mask 4 keeps attrs and uses toolbarStyle as the default style.
    */
   public ToolbarView(@NotNull Context context, @Nullable AttributeSet attrs) {
      this(context, attrs, 0, 4, (DefaultConstructorMarker)null);
   }

   // Bit 2 of the mask drops the attributes, bit 4 falls back to the toolbar style.
   public ToolbarView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker defaultConstructorMarker) {
      this(context, (mask & 2) != 0 ? (AttributeSet)null : attrs, (mask & 4) != 0 ? android.R.attr.toolbarStyle : defStyleAttr);
   }

   public ToolbarView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      // attachToRoot is true, so the layout is added as a child of this toolbar.
      ViewDataBinding dataBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_toolbar, (ViewGroup)this, true);
      this.binding = (ToolbarBinding)dataBinding;
      Typeface typeface = ResourcesCompat.getFont(context, R.font.gotham_bold);
      TextView toolbarTitle = binding.toolbarTitle;
      toolbarTitle.setTypeface(typeface);
      binding.toolbarTitle.setTextColor(getTextColor());
   }

   @NotNull
   public final ToolbarBinding getBinding$ui_productionRelease() {
      return this.binding;
   }

   // Binds the view model without a menu.
   public static void bindViewModelWithoutMenu(ToolbarView view, NavigationEvents viewModel) {
      // Passes null as the menu resource, so no menu id reaches the base class.
      view.bindViewModel(viewModel, null);
   }

   public void bindViewModel(@NotNull NavigationEvents viewModel, @Nullable Integer menuResId) {
      Intrinsics.checkNotNullParameter(viewModel, "viewModel");
      // The model goes to the binding first, then to the base class, then the navigation listener
      // is set. Each call replaces the previous navigation listener, because a toolbar holds only
      // one.
      this.binding.setViewModel(viewModel);
      this.applyViewModel(viewModel, menuResId);
      this.setNavigationOnClickListener(new NavigationClickListener(viewModel));
   }
}
