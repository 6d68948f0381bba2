/*
 * Text transformation that shows text in upper case, using the locale read from the context's
 * configuration when the object is built.
 */
package app.device;

import android.content.Context;
import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

import java.util.Locale;

public final class UpperCaseTransformationMethod implements TransformationMethod {

    private Locale locale;

    public UpperCaseTransformationMethod(Context context) {
        // The locale is read once here; a later configuration change does not update it.
        Locale configLocale = context.getResources().getConfiguration().locale;
        this.locale = configLocale;
    }

    @Override
    public CharSequence getTransformation(CharSequence source, View view) {
        CharSequence transformed;
        // A null source returns null rather than an empty string.
        if (source != null) {
            String text = source.toString();
            Locale locale = this.locale;
            transformed = text.toUpperCase(locale);
        } else {
            transformed = null;
        }

        return transformed;
    }

    @Override
    public void onFocusChanged(View view, CharSequence sourceText, boolean focused, int direction, Rect previouslyFocusedRect) {
    }
}
