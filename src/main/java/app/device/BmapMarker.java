/*
 * Subtype of BmapResponse that adds no members of its own.
 */
package app.device;

public interface BmapMarker extends BmapResponse {
}
