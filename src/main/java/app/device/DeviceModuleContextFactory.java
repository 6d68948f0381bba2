package app.device;

import android.content.Context;
import android.content.res.Resources;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Provides Resources from the injected context.
 */
public final class DeviceModuleContextFactory implements Provider {
  /**
   * Never set here, so get() fails unless it is assigned elsewhere.
   */
  private Provider<Context> contextProvider;

  public static Resources provideResources(Context context) {
      return Preconditions.checkNotNull(DeviceModule.getResources(context), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public final Object get() {
    return provideResources(this.contextProvider.get());
  }
}
