/*
 * Defines a BmapResponse type that holds no data.
 */
package app.device;

public final class PlainStatusResponse implements BmapResponse {
}
