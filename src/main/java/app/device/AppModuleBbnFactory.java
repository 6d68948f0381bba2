/*
 * Bridges the CommandSequencer binding to a freshly constructed TimeoutCommandRunner, cast to
 * CommandSequencer and checked non-null.
 */
package app.device;

import javax.inject.Provider;

/**
 * Provides a new TimeoutCommandRunner on each call.
 */
public final class AppModuleBbnFactory implements Provider {
  @Override
  public final Object get() {
    return  (CommandSequencer) dagger.internal.Preconditions.checkNotNull
           ((CommandSequencer) new TimeoutCommandRunner(),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public AppModuleBbnFactory(AppModule module) {
    this.module = module;
  }

  private final AppModule module;
}
