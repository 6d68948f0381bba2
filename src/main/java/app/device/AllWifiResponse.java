package app.device;

/**
 * WIFI GET_ALL result, without a payload; getAllWifi waits for its class only.
 */
public final class AllWifiResponse implements BmapResponse {
}
