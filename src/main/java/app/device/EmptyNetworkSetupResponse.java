/*
 * Data-free response type, recognised purely through instanceof or class checks.
 */
package app.device;

public final class EmptyNetworkSetupResponse implements app.device.BmapResponse {
}
