/*
 * Dagger factory that, on every get call, returns the app's default SharedPreferences file
 * resolved from the injected Context.
 */
package app.device;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import dagger.internal.Factory;
import javax.inject.Provider;
import kotlin.jvm.internal.Intrinsics;

public final class SharedPreferencesProvider implements Factory {
    private final EmptyModule module;
    private final Provider<Context> contextProvider;

    @Override
    public final Object get() {
        Context context = this.contextProvider.get();
        Intrinsics.checkNotNullParameter(context, "context");
        // Opens the file under PreferenceManager's default name in mode 0 (MODE_PRIVATE), which is
        // the same file PreferenceManager.getDefaultSharedPreferences uses.
        SharedPreferences sharedPreferences = context.getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(context), 0);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "PreferenceManager.getDef…haredPreferences(context)");
        // Throws if getSharedPreferences returned null, because the provide method is not
        // nullable.
        return (SharedPreferences) dagger.internal.Preconditions.checkNotNull(sharedPreferences, "Cannot return null from a non-@Nullable @Provides method");
    }

    public SharedPreferencesProvider(EmptyModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }
}
