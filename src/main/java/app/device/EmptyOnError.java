/*
 * Error handler for onErrorResumeNext: for any Throwable it returns the empty Observable, passed
 * through the RxJavaPlugins assembly hook, so the stream completes without signalling the error.
 */
package app.device;

import io.reactivex.internal.operators.observable.ObservableEmpty;
import io.reactivex.plugins.RxJavaPlugins;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.functions.Function;


final class EmptyOnError<T,R> implements Function {
   public static final EmptyOnError EMPTY_ON_ERROR= new EmptyOnError();

   public final Object apply(Object error) {
       Intrinsics.checkParameterIsNotNull((Throwable)error, "<anonymous parameter 0>");
       return RxJavaPlugins.onAssembly(ObservableEmpty.INSTANCE);
   }
}
