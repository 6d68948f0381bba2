/*
 * Builds the naming-screen title by putting the given string into the setup_naming_title resource
 * with String.format, using the default locale.
 */
package app.device;

import android.content.res.Resources;

import com.tellalin.pro.mix.R;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

public final class NamingTitleFormatter implements TitleFormatter {
    private final Resources resources;

    public NamingTitleFormatter(Resources resources2) {
        Intrinsics.checkParameterIsNotNull(resources2, "res");
        this.resources = resources2;
    }

    @Override // app.device.TitleFormatter
    public final String formatTitle(String str) {
        Intrinsics.checkParameterIsNotNull(str, "s");
        String string = this.resources.getString(R.string.setup_naming_title);
        Intrinsics.checkExpressionValueIsNotNull(string, "res.getString(R.string.setup_naming_title)");
        // Only one argument is passed, so a second numbered placeholder in the resource would
        // throw MissingFormatArgumentException. With %s in the resource and input Den, the result
        // is the resource text with Den in place of %s.
        String format = String.format(string, Arrays.copyOf(new Object[]{str}, 1));
        Intrinsics.checkExpressionValueIsNotNull(format, "java.lang.String.format(this, *args)");
        return format;
    }
}
