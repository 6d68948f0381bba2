package app.device;

/**
 * features are checked against the client's by findMissingFeature; null requires none.
 */
public abstract class ApiMethod<A extends Api.AnyClientKey, L> {
    Feature[] features;
    boolean autoResolve;
    ListenerHolder<L> listenerHolder;
}
