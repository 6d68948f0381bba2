package app.device;

import app.device.cao;

/**
 * Provider that builds a new repository on every get call; only the provider itself is a
 * singleton.
 */
public final class RepositoryProvider implements cao {
   private static final RepositoryProvider INSTANCE = new RepositoryProvider();

   public static RepositoryProvider getInstance() {
      return INSTANCE;
   }

   @Override
   public final Object get() {
      return new LatestUpdatesRepository();
   }
}
