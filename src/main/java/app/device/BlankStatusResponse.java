/*
 * Declares a BmapResponse implementation that carries no fields or behavior.
 */
package app.device;

public final class BlankStatusResponse implements BmapResponse {
}
