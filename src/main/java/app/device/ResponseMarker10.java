/*
 * An empty BmapResponse type with no fields or methods.
 */
package app.device;

public final class ResponseMarker10 implements BmapResponse {

}
