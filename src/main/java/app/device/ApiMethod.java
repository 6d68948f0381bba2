/*
 * Abstract base holding a method's required features, auto-resolve flag and listener holder.
 */
package app.device;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Api;

public abstract class ApiMethod<A extends Api.AnyClientKey, L> {
    Feature[] features;
    boolean autoResolve;
    ListenerHolder<L> listenerHolder;
}
