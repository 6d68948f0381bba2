package app.device;

/**
 * Streams for OTG enabled and connected state.
 */
public interface OtgInfo {
   StateStream<Boolean> observeEnabled();

   StateStream<Boolean> observeConnected();
}
