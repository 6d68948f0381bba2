package app.device;

/**
 * Passes the upstream through unchanged; one shared instance serves every type pairing.
 */
final class IdentityTransformer<Upstream, Downstream> implements Pair2 {

  public static final IdentityTransformer INSTANCE = new IdentityTransformer();
  IdentityTransformer() { }
  @Override
  public final ObservableSource apply(Observable upstream) {
    Preconditions.checkNotNullParameter(upstream, "it");
    return (ObservableSource)upstream;
  }
}
