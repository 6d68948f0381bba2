/*
 * Binds the proxy service with and without the key extra and checks that destroying it cancels a
 * tagged request in the shared Volley queue.
 */
package com.tellalin.productproxy.service;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import app.device.ProxyConfig;
import app.device.VolleyManager;

/** S02: binding needs the cloud API key; with it the service returns its binder; destroying it cancels its Volley requests. */
@RunWith(RobolectricTestRunner.class)
public class BoseProductProxyServiceTest {

    @Test
    public void bindNeedsTheApiKeyAndDestroyCancelsTheRequests() {
        Application app = RuntimeEnvironment.getApplication();
        Intent plain = new Intent(app, BoseProductProxyService.class);
        assertThrows(IllegalArgumentException.class, () -> Robolectric.buildService(BoseProductProxyService.class, plain).create().bind());

        Intent withKey = new Intent(app, BoseProductProxyService.class).putExtra("bose_cloud_api_key", "key");
        ServiceController<BoseProductProxyService> service = Robolectric.buildService(BoseProductProxyService.class, withKey).create();
        assertTrue(service.get().onBind(withKey) instanceof BoseProductProxyService.LocalBinder);

        // Stopping the queue keeps the request from being dispatched, so its cancel flag can only
        // change through the service's destroy.
        VolleyManager.getRequestQueue().stop(); // the request stays queued: no network in the test
        Request<String> request = new StringRequest("http://127.0.0.1:9/", response -> { }, error -> { });
        // A new ProxyConfig is built just to read TAG, the tag the service's destroy cancels
        // requests under.
        VolleyManager.getRequestQueue().add(request.setTag(new ProxyConfig().TAG));
        assertFalse(request.isCanceled());
        service.destroy();
        assertTrue(request.isCanceled());
    }
}
