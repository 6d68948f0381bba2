/*
 * Mutable holder with public fields and no locking. TAG comes from the runtime class name, and
 * pendingRequests starts empty and, being final, is never replaced.
 */
package app.device;

import android.content.Context;

import com.android.volley.Request;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * State of the product proxy service while a client is bound: the context, the cloud API key,
 * the firmware image directory and the requests sent under this config's tag.
 */
public final class ProxyConfig {
    /** Tag the proxied requests are queued under, so they can be cancelled together. */
    public final String TAG = getClass().getSimpleName();

    public Context context;

    public String apiKey;

    public boolean bound;

    public File firmwareDirectory;

    public final List<Request<?>> pendingRequests = new ArrayList<>();
}
