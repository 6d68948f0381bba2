/*
 * Supplies a ConnectionMediator.ConnectionOpener whose openConnection does no connection work.
 * After checking that the target is non-null, it returns a Completable that is already complete,
 * so subscribers get onComplete at once.
 */
package app.device;

import io.reactivex.Completable;
import io.reactivex.internal.operators.completable.CompletableEmpty;
import io.reactivex.plugins.RxJavaPlugins;
import javax.inject.Provider;
import kotlin.jvm.internal.Intrinsics;

public final class AppModuleTargetFactory implements Provider {
  @Override
  public final Object get() {
    return (ConnectionMediator.ConnectionOpener) dagger.internal.Preconditions.checkNotNull((ConnectionMediator.ConnectionOpener) new ConnectionMediator.ConnectionOpener() {
      @Override
      public final Completable openConnection(DeviceDiscovery target) {
        Intrinsics.checkNotNullParameter(target, "target");
        // onAssembly lets any registered RxJavaPlugins assembly hook wrap the empty Completable;
        // with no hook it returns the same instance.
        Completable completable = RxJavaPlugins.onAssembly(CompletableEmpty.INSTANCE);
        Intrinsics.checkNotNullExpressionValue(completable, "Completable.complete()");
        return completable;
      }
     }, "Cannot return null from a non-@Nullable @Provides method");
  }


  public AppModuleTargetFactory(AppModule module) {
    this.module = module;
  }

   private final AppModule module;
}
