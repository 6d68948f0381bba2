package app.device;

/**
 * Empty response message
 *
 * */
public final class EmptyResponse implements BmapResponse {

}
