package app.device;

import kotlin.jvm.internal.Intrinsics;

/**
 * The null and equality checks the app calls by these names: the Kotlin ones hand on to
 * kotlin.jvm.internal.Intrinsics, the Dagger ones to dagger.internal.Preconditions (the builder
 * check, which the Dagger runtime here lacks, is done as Dagger's generated builders do it).
 */
public final class Checks {
   private Checks() {
   }

   public static boolean areEqual(Object first, Object second) {
      return Intrinsics.areEqual(first, second);
   }

   public static void requireParameter(Object value, String name) {
      Intrinsics.checkNotNullParameter(value, name);
   }

   public static void checkNotNull(Object value, String name) {
      Intrinsics.checkNotNullParameter(value, name);
   }

   public static <T> T requireNonNull(T reference) {
      return dagger.internal.Preconditions.checkNotNull(reference);
   }

   public static <T> T requireNonNull(T reference, String errorMessage) {
      return dagger.internal.Preconditions.checkNotNull(reference, errorMessage);
   }

   public static <T> void requireBuilder(T requirement, Class<T> clazz) {
      if (requirement == null) {
         throw new IllegalStateException(clazz.getCanonicalName() + " must be set");
      }
   }
}
