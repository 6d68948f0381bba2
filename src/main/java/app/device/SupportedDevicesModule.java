/*
 * Empty module type; an instance of it is passed to the supported-device and BmapService
 * factories.
 */
package app.device;

public final class SupportedDevicesModule {}
