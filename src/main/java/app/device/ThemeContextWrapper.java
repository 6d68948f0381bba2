/*
 * Context wrapper that gives its views a theme of its own. The theme is built lazily from the
 * wrapper's resources, starts as a copy of the base context's theme and has the chosen style
 * applied on top, with Theme.AppCompat.Light used when the id is 0; a layout inflater cloned into
 * this wrapper makes inflated views use that theme.
 */
package app.device;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.view.LayoutInflater;


public final class ThemeContextWrapper extends ContextWrapper {
    private Configuration configuration;
    private LayoutInflater layoutInflater;
    private Resources resources;
    private Resources.Theme theme;
    public int themeResId;

    /**
     * With no base context, getTheme, getResources and getSystemService all depend on a base being
     * attached first.
     */
    public ThemeContextWrapper() {
        super(null);
    }

    @Override
    protected final void attachBaseContext(Context context) {
        super.attachBaseContext(context);
    }

    public ThemeContextWrapper(Context context, int i) {
        super(context);
        themeResId = i;
    }

    /**
     * Setting the same id again is ignored; a new id is applied on top of the existing theme, so
     * attributes the new style does not define keep their earlier values.
     */
    @Override
    public final void setTheme(int i) {
        if (themeResId != i) {
            themeResId = i;
            applyTheme();
        }
    }

    @Override
    public final Resources.Theme getTheme() {
        if (theme != null) {
            return theme;
        }
        // 0 means no theme was chosen, so the AppCompat light theme is used before the theme is
        // built.
        if (themeResId == 0) {
            themeResId = androidx.appcompat.R.style.Theme_AppCompat_Light;
        }
        applyTheme();
        return theme;
    }

    @Override
    public final Object getSystemService(String str) {
        if ("layout_inflater".equals(str)) {
            if (layoutInflater == null) {
                // Cloning into this wrapper makes inflated views resolve attributes against this
                // wrapper's theme; the clone is kept and reused on later calls.
                layoutInflater = LayoutInflater.from(getBaseContext()).cloneInContext(this);
            }
            return layoutInflater;
        }
        return getBaseContext().getSystemService(str);
    }

    private void applyTheme() {
        if (theme == null) {
            theme = getResources().newTheme();
            Resources.Theme theme = getBaseContext().getTheme();
            if (theme != null) {
                this.theme.setTo(theme);
            }
        }
        // Passing true lets the style override attributes already present in the theme.
        this.theme.applyStyle(themeResId, true);
    }

    @Override
    public final AssetManager getAssets() {
        return getResources().getAssets();
    }

    @Override
    public final Resources getResources() {
        if (resources == null) {
            if (configuration == null) {
                resources = super.getResources();
            } else if (Build.VERSION.SDK_INT >= 17) {
                resources = createConfigurationContext(configuration).getResources();
            }
        }
        return resources;
    }
}
