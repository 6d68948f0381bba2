/*
 * Shows the reconnect screen. The layout is inflated with data binding, injection fills the
 * coordinator field, and the coordinator's view model is set on the binding so the layout reflects
 * its state. Repeated view lookups go through a small id-to-view cache.
 */
package com.tellalin.honda.products;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import java.util.HashMap;

import app.device.BaseBluetoothActivity;
import app.device.DaggerInjector;
import app.device.OnboardingPresenter;
import app.device.ReconnectBinding;
import kotlin.jvm.internal.Intrinsics;

public final class ReconnectActivity extends BaseBluetoothActivity {
    public OnboardingPresenter coordinator;
    private HashMap viewCache;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ViewDataBinding viewDataBinding = DataBindingUtil.setContentView(this, com.tellalin.pro.mix.R.layout.activity_reconnect);
        Intrinsics.checkExpressionValueIsNotNull(viewDataBinding, "DataBindingUtil.setConte…ivity_reconnect\n        )");
        ReconnectBinding reconnectBinding = (ReconnectBinding) viewDataBinding;
        // Must run before coordinator is read on the next line. A field left null makes the Kotlin
        // check throw UninitializedPropertyAccessException.
        DaggerInjector.getActivityComponent(this).inject(this);
        OnboardingPresenter onboardingPresenter = this.coordinator;
        if (onboardingPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("coordinator");
        }
        reconnectBinding.setViewModel(onboardingPresenter.viewModel);
    }

    // Looks a view up once by id and caches it.
    @Override
    public final View findViewCached(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        // A null result from findViewById is cached as well, but get returns null for it, so that
        // id is looked up again on later calls.
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }
}
