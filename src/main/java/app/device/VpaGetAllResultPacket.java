/*
 * Empty response class; with inherited equals, only identical instances compare equal.
 */
package app.device;

public final class VpaGetAllResultPacket implements app.device.BmapResponse { }
