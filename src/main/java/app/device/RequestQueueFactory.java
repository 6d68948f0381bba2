/*
 * Zero-argument Kotlin function that builds a Volley request queue from VolleyManager's
 * application context. VolleyManager wraps it in lazy, so it runs when the queue is first read.
 */
package app.device;

import com.android.volley.toolbox.Volley;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class RequestQueueFactory extends Lambda implements Function0 {
    public static final RequestQueueFactory INSTANCE = new RequestQueueFactory();

    @Override
    public final Object invoke() {
        return Volley.newRequestQueue(VolleyManager.getAppContext());
    }

    RequestQueueFactory() {
        super(0);
    }
}
