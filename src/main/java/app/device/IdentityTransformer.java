package app.device;

/**
 * Passes the Single through unchanged, so connection errors reach callers as they are.
 */
final class IdentityTransformer<Upstream, Downstream> implements SingleTransformer {

    public static final IdentityTransformer INSTANCE = new IdentityTransformer();

    @Override
    public final SingleSource apply(Single single) {
        Preconditions.checkParameterIsNotNull(single, "it");
        return (SingleSource) single;
    }
}
