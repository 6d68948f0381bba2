/*
 * Field-less BmapResponse; with no equals override, instances match only themselves.
 */
package app.device;

public final class EmptyAvailableNetworksResponse implements app.device.BmapResponse {
}
