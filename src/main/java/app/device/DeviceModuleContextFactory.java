/*
 * Supplies Resources by asking the context provider for a Context on each get and returning that
 * context's resources.
 */
package app.device;

import android.content.Context;
import android.content.res.Resources;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class DeviceModuleContextFactory implements Provider {
  private Provider<Context> contextProvider;

  public DeviceModuleContextFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static Resources provideResources(Context context) {
      return Preconditions.checkNotNull(DeviceModule.getResources(context), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public final Object get() {
    // A null context fails in DeviceModule.getResources's parameter check before any resources are
    // read.
    return provideResources(this.contextProvider.get());
  }
}
