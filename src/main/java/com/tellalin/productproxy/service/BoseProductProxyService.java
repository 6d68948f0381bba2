package com.tellalin.productproxy.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import java.io.File;

import app.device.ProxyConfig;
import app.device.ProxyLogger;
import app.device.VolleyManager;

/**
 * Android service to manage proxied http requests.
 */
public final class BoseProductProxyService extends Service {

    public static final Companion COMPANION = new Companion((byte) 0);

    /**
     * Optional intent extra holding a writable directory path for firmware images.
     */
    private static final String EXTRA_FIRMWARE_ROOT_DIR = "firmware_root_directory";

    /**
     * Required intent extra; binding without it throws.
     */
    private static final String EXTRA_API_KEY = "bose_cloud_api_key";

    private final String TAG = this.getClass().getSimpleName();

    private ProxyConfig proxyConfig;

    private final LocalBinder binder = new LocalBinder();

    /**
     * Always true here, so removing the task always stops the service.
     */
    private boolean shouldStopSelfOnAppRemoved = true;

    /**
     * Called when a client binds to the service. The client must pass the API key and may
     * pass a writable firmware root directory; otherwise the cache directory is used.
     *
     * @param intent The intent sent by the client.
     * @return The binder bound to the service
     */
    @Override
    public IBinder onBind(Intent intent) {
        // The config is created once and kept across binds, so a later bind overwrites the
        // context, key and directory.
        if (proxyConfig == null) {
            proxyConfig = new ProxyConfig();
        }
        if (intent != null) {
            String apiKey = intent.getStringExtra(EXTRA_API_KEY);
            if (apiKey != null) {
                File firmwareDirectory;
                // An existing extra with a null value makes the File constructor throw a
                // NullPointerException.
                if (intent.hasExtra(EXTRA_FIRMWARE_ROOT_DIR)) {
                    String extraFirmwareDirPath = intent.getStringExtra(EXTRA_FIRMWARE_ROOT_DIR);
                    firmwareDirectory = new File(extraFirmwareDirPath);

                    // The directory must exist and be writable; otherwise the bind fails at once.
                    if (!firmwareDirectory.isDirectory() || !firmwareDirectory.canWrite()) {
                        throw new IllegalArgumentException(
                                "Invalid firmware image root directory." + " Cannot start the " +
                                        "service!");
                    }
                } else {
                    firmwareDirectory = getCacheDir();
                }
                ProxyConfig config = proxyConfig;
                if (config != null) {
                    Context service = this;
                    config.context = service;
                    config.apiKey = apiKey;
                    config.bound = true;
                    config.firmwareDirectory = firmwareDirectory;
                    // Logger and request queue are set up on every successful bind, with the
                    // service as context.
                    ProxyLogger.INSTANCE.init(service);
                    ProxyLogger.INSTANCE.e(config.TAG, "Service bound - onBind");
                    VolleyManager.init(service);
                }
                return binder;
            }
        }
        // Reached when the intent or the API key is null.
        throw new IllegalArgumentException("API Key missing. Cannot start the service!");
    }

    /**
     * Called when all clients have unbound from the service.
     *
     * @param intent The intent that is sent by the client to unbind
     *
     * @return the result of the default handling
     */
    @Override
    public boolean onUnbind(Intent intent) {
        ProxyLogger.INSTANCE.e(TAG, "Service unbound - onUnbind");
        return super.onUnbind(intent);
    }

    /**
     * Called when the task of this package is removed; stops the service if configured to.
     *
     * @param rootIntent The initial intent used to launch the task that is being removed
     */
    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        if (shouldStopSelfOnAppRemoved) {
            stopSelf();
        }
    }

    @Override
    public void onDestroy() {
        ProxyLogger.INSTANCE.e(TAG, "Service destroyed - onDestroy");
        ProxyConfig config = proxyConfig;
        if (config != null) {
            // Clears the bound state and credentials before pending requests under the config tag
            // are cancelled.
            config.bound = false;
            config.context = null;
            config.apiKey = null;
            config.pendingRequests.clear();
            VolleyManager.INSTANCE.cancelPendingRequests(config.TAG);
        }
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A flags value of 1 means a redelivered start; such a start is not kept sticky, while any
        // other start asks for the intent to be redelivered.
        return (flags == 1) ? START_NOT_STICKY : START_REDELIVER_INTENT;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(byte var1) {
            this();
        }
    }

    // Binder returned to bound clients.
    public final class LocalBinder extends Binder {

    }

}
