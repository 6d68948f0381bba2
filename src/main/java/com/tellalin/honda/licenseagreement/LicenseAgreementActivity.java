/*
 * Shows the license agreement screen. After injection it binds the agreement view model to a
 * two-toggle layout, then underlines the whole text of the terms-of-use and privacy-policy link
 * views.
 */
package com.tellalin.honda.licenseagreement;

import androidx.databinding.DataBindingUtil;
import android.app.Activity;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.tellalin.pro.mix.R;

import java.util.HashMap;

import app.device.BaseBluetoothActivity;

import app.device.DaggerInjector;
import app.device.LicenseAgreementViewModel;
import app.device.TwoTogglePanelBinding;
import kotlin.jvm.internal.Intrinsics;

/**
 * Activity responsible for displaying the license agreement terms to users.
 *
 * @see LicenseAgreementViewModel
 */
public final class LicenseAgreementActivity extends BaseBluetoothActivity {

    public LicenseAgreementViewModel coordinator;
    private TwoTogglePanelBinding binding;
    private HashMap viewCache;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        DaggerInjector.INSTANCE.getActivityComponent(this).inject(this);
        ViewDataBinding setContentView = DataBindingUtil.setContentView((Activity) this, R.layout.activity_license_agreement);
        Intrinsics.checkExpressionValueIsNotNull(setContentView, "DataBindingUtil.setConte\u2026tivity_license_agreement)");
        this.binding = (TwoTogglePanelBinding) setContentView;
        String str = "binding";
        if (this.binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException(str);
        }
        if (this.coordinator == null) {
            Intrinsics.throwUninitializedPropertyAccessException("coordinator");
        }
        // The coordinator must already be injected here; the check above throws if it is not.
        this.binding.setToggleViewModel(this.coordinator.viewModel);
        // Both links are found with plain findViewById, bypassing the cache; if either view is
        // missing from the layout, the not-null check throws.
        for (TextView textView : new TextView[]{(TextView) findViewById(R.id.termsOfUseLink), (TextView) findViewById(R.id.privacyPolicyLink)}) {
            Intrinsics.checkExpressionValueIsNotNull(textView, "linkView");
            CharSequence text = textView.getText();
            // The current text is wrapped in a spannable so a span can be attached. The underline
            // runs from index 0 to the full length, for example 0 to 12 for a 12-character label;
            // an empty label gets an empty span.
            SpannableString spannableString = new SpannableString(text);
            spannableString.setSpan(new UnderlineSpan(), 0, spannableString.length(), 0);
            textView.setText(spannableString);
        }
    }

    @Override
    public final View findViewCached(int i) {
        // The cache map is created on first use. A lookup miss stores findViewById's result, and a
        // stored null reads back as a miss, so absent ids are looked up again each time.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(i);
        this.viewCache.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }
}
