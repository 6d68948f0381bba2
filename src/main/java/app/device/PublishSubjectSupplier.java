/*
 * Creates a new PublishSubject on each call; the finder hands this factory to IdleTimeoutSource,
 * so each call there yields a separate subject.
 */
package app.device;

import io.reactivex.subjects.PublishSubject;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class PublishSubjectSupplier extends Lambda implements Function0 {
   public static final PublishSubjectSupplier INSTANCE = new PublishSubjectSupplier();

   @Override
   public final PublishSubject invoke() {
      PublishSubject subject = PublishSubject.create();
      return subject;
   }

   PublishSubjectSupplier() {
      super(0);
   }
}
