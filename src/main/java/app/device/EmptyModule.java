/*
 * Class with no members, passed to SharedPreferencesProvider as its module argument.
 */
package app.device;

public final class EmptyModule {
}
