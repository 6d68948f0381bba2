/*
 * Shows the connection help screen. The layout is inflated with data binding, the dependency graph
 * fills the coordinator field, and the coordinator's view model is handed to the binding so the
 * layout reflects its state. A small id-to-view cache serves repeated view lookups.
 */
package com.tellalin.honda.products;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import java.util.HashMap;

import app.device.BaseBluetoothActivity;
import app.device.ConnectionHelpBinding;
import app.device.DaggerInjector;
import app.device.HelpPresenter;
import kotlin.jvm.internal.Intrinsics;

public final class ConnectionHelpActivity extends BaseBluetoothActivity {
    public HelpPresenter coordinator;
    private HashMap viewCache;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewDataBinding viewDataBinding = DataBindingUtil.setContentView(this, com.tellalin.pro.mix.R.layout.activity_connection_help);
        Intrinsics.checkExpressionValueIsNotNull(viewDataBinding, "DataBindingUtil.setConte…connection_help\n        )");
        ConnectionHelpBinding connectionHelpBinding = (ConnectionHelpBinding) viewDataBinding;
        // Injection has to run before the coordinator is read below. If the field is still null,
        // the Kotlin check throws UninitializedPropertyAccessException.
        DaggerInjector.getActivityComponent(this).inject(this);
        HelpPresenter helpPresenter = this.coordinator;
        if (helpPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("coordinator");
        }
        connectionHelpBinding.setViewModel(helpPresenter.viewModel);
    }

    // Looks a view up once by id and caches it.
    @Override
    public final View findViewCached(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        // A null lookup result is stored too, but get then yields null again, so an id with no
        // view is looked up anew on every call.
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }
}
