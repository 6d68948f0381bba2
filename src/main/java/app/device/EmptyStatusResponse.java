/*
 * Defines a BmapResponse type with no fields, methods or state.
 */
package app.device;

public final class EmptyStatusResponse implements BmapResponse {
}
