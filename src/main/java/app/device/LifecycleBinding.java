/*
 * Declares an empty final type with no fields or methods.
 */
package app.device;

public final class LifecycleBinding {
}
