/*
 * init stores the application context. The first read of the request queue runs
 * RequestQueueFactory, which builds a Volley queue from that context, and the queue is reused
 * afterward. init must run before getRequestQueue or cancelPendingRequests, or getAppContext
 * throws.
 */
package app.device;

import android.content.Context;
import com.android.volley.RequestQueue;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import org.jetbrains.annotations.NotNull;

/**
 * Initializes and holds the Volley request queue, which is created lazily from the
 * application context.
 */
public final class VolleyManager {
    private static Context context;

    public static final Context getAppContext() {
        Context temp = context;
        if (temp == null) {
            // Throws Kotlin's UninitializedPropertyAccessException when init has not run yet.
            Intrinsics.throwUninitializedPropertyAccessException("context");
        }

        return temp;
    }

    private VolleyManager() {
    }

    public static final VolleyManager INSTANCE = new VolleyManager();

    /**
     * Must follow INSTANCE: static fields initialize in textual order, so placed earlier it would
     * call getClass on null.
     */
    public static final String TAG = INSTANCE.getClass().getSimpleName();

    public static void init(@NotNull Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        VolleyLogger logger = VolleyLogger.INSTANCE;
        String tag = TAG;
        Intrinsics.checkExpressionValueIsNotNull(tag, "TAG");
        logger.log(tag, "Initializing the volley network request queue");
        Context applicationContext = context.getApplicationContext();
        Intrinsics.checkExpressionValueIsNotNull(applicationContext, "context.applicationContext");
        // A later init replaces the stored context, but a queue already built keeps the earlier
        // one.
        VolleyManager.context = applicationContext;
    }

    /**
     * Cancels the queued requests that carry the given tag.
     */
    public final void cancelPendingRequests(@NotNull Object tag) {
        Intrinsics.checkParameterIsNotNull(tag, "tag");
        // If nothing has read the queue yet, this call also builds it.
        getRequestQueue().cancelAll(tag);
    }

    @NotNull
    public static final RequestQueue getRequestQueue() {
        return (RequestQueue) requestQueue.getValue();
    }

    @NotNull
    public static final Lazy requestQueue = LazyKt.lazy((Function0) RequestQueueFactory.INSTANCE);

    /**
     * Property metadata that Kotlin keeps for the requestQueue delegate.
     */
    static final KProperty<Object>[] $$delegatedProperties =
            new KProperty[]{Reflection.property1(new PropertyReference1Impl(
            Reflection.getOrCreateKotlinClass(VolleyManager.class), "requestQueue",
                    "getRequestQueue()Lcom/android/volley/RequestQueue;"))};

}
