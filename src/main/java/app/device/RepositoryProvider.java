/*
 * Singleton Dagger factory whose get builds a new LatestUpdatesRepository on every call.
 */
package app.device;

import dagger.internal.Factory;

public final class RepositoryProvider implements Factory {
   private static final RepositoryProvider INSTANCE = new RepositoryProvider();

   public static RepositoryProvider getInstance() {
      return INSTANCE;
   }

   @Override
   public final Object get() {
      return new LatestUpdatesRepository();
   }
}
