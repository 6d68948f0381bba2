/*
 * requireBuilder fails fast with an IllegalStateException that names the missing class, such as
 * "app.device.CommandEventModule must be set"; a non-null value passes without effect.
 */
package app.device;

/**
 * The builder check of Dagger's generated components, which the Dagger runtime here lacks, done as
 * Dagger's generated builders do it.
 */
public final class Checks {
   private Checks() {
   }

   public static <T> void requireBuilder(T requirement, Class<T> clazz) {
      if (requirement == null) {
         throw new IllegalStateException(clazz.getCanonicalName() + " must be set");
      }
   }
}
