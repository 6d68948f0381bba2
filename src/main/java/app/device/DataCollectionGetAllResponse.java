package app.device;

/**
 * Reply without a payload that the parser returns for this function and operator; callers wait for
 * its class only.
 */
public final class DataCollectionGetAllResponse implements BmapResponse {
}
