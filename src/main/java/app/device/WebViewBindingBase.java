/*
 * Holds the toolbar and WebView for a subclass, together with the toolbar model that setUiState
 * sets and executeBindings binds.
 */
package app.device;

import android.view.View;
import android.webkit.WebView;

import androidx.databinding.ViewDataBinding;

import com.tellalin.honda.ui.view.toolbar.ToolbarView;

public abstract class WebViewBindingBase extends ViewDataBinding {
    public final ToolbarView toolbar;
    public final WebView webView;
    protected ToolbarViewModel uiState;

    protected WebViewBindingBase(Object _bindingComponent, View _root, ToolbarView toolbar,
        WebView webView) {
        // 0 observable slots, matching the subclass's onFieldChange, which always returns false.
        super(_bindingComponent, _root, 0);
        this.toolbar = toolbar;
        this.webView = webView;
    }

    public abstract void setUiState(ToolbarViewModel uiState);
}
