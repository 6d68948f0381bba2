/*
 * Defines another BmapResponse type with no fields or behavior.
 */
package app.device;

public final class NoPayloadStatusResponse implements BmapResponse {
}
