package app.device;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Supplies the default SharedPreferences file for the injected Context.
 */
public final class SharedPreferencesProvider implements BindingFactory {
    private final EmptyModule module;
    private final InstanceProvider<Context> contextProvider;

    @Override
    public final Object get() {
        Context context = this.contextProvider.get();
        Preconditions.checkNotNullParameter(context, "context");
        // Mode 0 is private mode: only this app can read the file.
        SharedPreferences sharedPreferences = context.getSharedPreferences(PreferenceHelper.getDefaultSharedPreferencesName(context), 0);
        Preconditions.checkNotNullExpression(sharedPreferences, "PreferenceManager.getDef…haredPreferences(context)");
        return (SharedPreferences) NullChecks.check(sharedPreferences, "Cannot return null from a non-@Nullable @Provides method");
    }

    public SharedPreferencesProvider(EmptyModule module, InstanceProvider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }
}
