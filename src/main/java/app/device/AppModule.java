/*
 * Stateless module object; each AppModule factory receives and stores an instance.
 */
package app.device;

public final class AppModule {
}
