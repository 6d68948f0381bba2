/*
 * Screen that shows one web page in a WebView, with the title and URL taken from the launching
 * intent. onCreate injects dependencies, sets the data-bound layout and configures the shared
 * toolbar model with the title and a close icon. It then enables JavaScript and loads the URL
 * inside the app. The status bar gets one colour on resume and another on pause.
 */
package com.tellalin.honda.web;

import androidx.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tellalin.pro.mix.R;

import java.util.HashMap;

import javax.inject.Inject;

import app.device.BaseBluetoothActivity;
import app.device.DaggerInjector;

import app.device.ResourceIds;
import app.device.ToolbarCoordinator2;
import app.device.ToolbarNavigationIcon;
import app.device.ToolbarViewModel;
import app.device.WebViewBinding;

public final class WebViewActivity extends BaseBluetoothActivity {
    @Inject
    public ToolbarCoordinator2 toolbarCoordinator;
    private HashMap viewCache;

    @Override
    public final void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to run before toolbarCoordinator is read below, or that field is still
        // null.
        DaggerInjector
                .getActivityComponent(this)
                .inject(this);


        // If either extra is absent, getStringExtra returns null and that null is passed on as the
        // title or the URL.
        String webViewScreenTitle = getIntent().getStringExtra("webtitle");
        String url = getIntent().getStringExtra("weburl");
        BaseBluetoothActivity baseBluetoothActivity = this;
        ViewDataBinding dataBinding = DataBindingUtil.setContentView(baseBluetoothActivity, R.layout.activity_web_view);

        WebViewBinding binding = (WebViewBinding)dataBinding;

        // The coordinator's viewModel2 is changed in place, so anything else holding that model
        // sees the new title and icon.
        ToolbarViewModel toolbarViewModel = toolbarCoordinator.viewModel2;
        toolbarViewModel.setTitle(webViewScreenTitle);
        toolbarViewModel.setNavigationIcon(ToolbarNavigationIcon.TOOLBAR_NAVIGATION_ICON_CLOSE);
        binding.setUiState(toolbarViewModel);


        // The lookup goes through the id cache, so both lookups of the webview id below return the
        // same view object.
        WebView settingsWebView = (WebView)findViewCached(ResourceIds.ViewIds.webview);
        WebSettings webSettings = settingsWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        WebView webView = (WebView)findViewCached(ResourceIds.ViewIds.webview);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
    }

    @Override
    public final void onResume() {
        super.onResume();
        applyStatusBarColor(R.color.gray_darken_60);
    }

    @Override
    public final void onPause() {
        super.onPause();
        applyStatusBarColor(R.color.bose_black);
    }


    /**
     * Creates the cache on first use, then returns the stored view for the id; on a miss it calls
     * findViewById and stores the result. A null result is stored too, but because a null entry
     * counts as a miss, the next call looks it up again.
     */
    @Override
    public final View findViewCached(int resourceId) {
        View view;
        if(viewCache == null) {
            viewCache = new HashMap();
        }

        view = (View)viewCache.get(resourceId);
        if(viewCache.get(resourceId) == null) {
            view = this.findViewById(resourceId);
            viewCache.put(Integer.valueOf(resourceId), view);
        }

        return view;
    }
}
