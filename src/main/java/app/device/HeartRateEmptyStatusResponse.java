package app.device;

/**
 * HeartRate Empty status response.
 */
public final class HeartRateEmptyStatusResponse implements BmapResponse {
}
