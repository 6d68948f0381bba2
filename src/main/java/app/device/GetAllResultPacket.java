/*
 * Field-less response class, told apart from others only by type.
 */
package app.device;

public final class GetAllResultPacket implements app.device.BmapResponse {
}
