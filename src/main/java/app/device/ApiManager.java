/*
 * Coordinates API clients through one singleton whose handleMessage runs on a dedicated
 * HandlerThread and acts on numbered messages. In clientMap, each ApiKey maps to an ApiInstance
 * that owns one Api.Client, queues ApiCalls until it is connected, dispatches them and answers
 * RequestSets waiting on the connection. Connection callbacks that arrive on other threads are
 * reposted to the handler, and most ApiInstance methods assert they run there. Delayed messages
 * act as timers: 9 retries and 11 times out a resuming client, 12 is the idle heartbeat, and 15
 * and 16 retry or time out calls waiting for a missing feature.
 */
package app.device;

import androidx.collection.ArrayMap;
import androidx.collection.ArraySet;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ApiKey;
import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.tasks.TaskCompletionSource;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.DeadObjectException;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import javax.annotation.concurrent.GuardedBy;

public final class ApiManager implements Handler.Callback {
    /**
     * Used by onConnectionFailed when the error code is 4, failing every queued call of that
     * client.
     */
    private static final Status notSignedInStatus = new Status(4, "The user must be signed in to make this API call.");
    /**
     * Fails calls whose sign-in id no longer matches, calls failed by signOut, and results
     * cancelled by PendingTracker.cancelAll.
     */
    public static final Status signOutStatus = new Status(4, "Sign-out occurred while this API call was in progress.");
    /**
     * Guards the singleton field, apiListener and signInKeys; ApiInstance.tryNotifyCoordinator
     * also takes it before reading both.
     */
    static final Object lock = new Object();
    @GuardedBy("lock")
    private static ApiManager instance;
    private final Context context;
    final Handler handler;
    private final GoogleApiAvailability availability;
    private final ApiCache apiCache;

    /**
     * Delay in milliseconds before a resuming client tries to connect again.
     */
    private long retryDelayMs = 5000;
    /**
     * Time in milliseconds a client may take to resume before its calls fail.
     */
    private long resumeTimeoutMs = 120000;

    /**
     * Interval in milliseconds between idle checks of a connected client.
     */
    private long heartbeatIntervalMs = 10000;

    private final AtomicInteger sequenceCounter = new AtomicInteger(1);

    /**
     * Compared with a PendingCall's signInId in the enqueue cases; a mismatch fails the call with
     * signOutStatus for clients that require sign-in.
     */
    private final AtomicInteger currentSignInId = new AtomicInteger(0);

    /**
     * Map of ApiKeys to {@link ApiInstance}.
     */
    final Map<ApiKey<?>, ApiInstance<?>> clientMap = new ConcurrentHashMap<ApiKey<?>, ApiInstance<?>>(5, 0.75f, 1);

    /**
     * Set by updateSignInKeys; when it is non-null and holds a client's key, connection errors are
     * reported to it instead of being resolved here.
     */
    @GuardedBy("lock")
    SignInRequest apiListener = null;

    @GuardedBy("lock")
    final Set<ApiKey<?>> signInKeys = new ArraySet<>();

    /**
     * Holds the keys of clients that require sign-in as they register; case 10 removes those
     * clients from clientMap and signs each out.
     */
    private final Set<ApiKey<?>> keysToRemove = new ArraySet<>();

    private ApiManager(Context context, Looper looper, GoogleApiAvailability availability) {
        this.context = context;
        handler = new CallbackHandler(looper, this);

        this.availability = availability;
        apiCache = new ApiCache(availability);
        // Message 6 runs the foreground-tracking setup on the handler thread instead of the
        // caller's thread.
        handler.sendMessage(handler.obtainMessage(6));
    }

    /**
     * Lazily creates the singleton under lock, so concurrent first calls share one handler thread;
     * the application context is stored rather than the caller's context.
     */
    public static ApiManager getInstance(Context context) {
        synchronized (lock) {
            if (instance == null) {
                HandlerThread handlerThread = new HandlerThread("GoogleApiHandler", 9);
                handlerThread.start();
                Looper looper = handlerThread.getLooper();
                instance = new ApiManager(context.getApplicationContext(), looper, GoogleApiAvailability.getInstance());
            }
            return instance;
        }
    }

    /**
     * Reuses an existing instance for the key or creates and stores a new one; connect does
     * nothing if the client is already connected or connecting.
     */
    private final void registerClient(ApiRequest<?> apiRequest) {
        ApiKey<?> apiKey = apiRequest.apiKey;
        ApiInstance<?> apiInstance = clientMap.get(apiKey);
        if (apiInstance == null) {
            apiInstance = new ApiInstance<>(apiRequest);
            clientMap.put(apiKey, apiInstance);
        }

        if (apiInstance.requiresSignIn()) {
            keysToRemove.add(apiKey);
        }

        apiInstance.connect();
    }

    /**
     * A different listener replaces the key set, while the same listener accumulates keys:
     * listener A with {k1} then A with {k2} gives {k1, k2}, and a later listener B with {k3} gives
     * {k3}.
     */
    public final void updateSignInKeys(SignInRequest signInRequest) {
        synchronized (lock) {
            if (apiListener != signInRequest) {
                apiListener = signInRequest;
                signInKeys.clear();
            }
            signInKeys.addAll(signInRequest.apiKeys);
        }
    }

    public final void resumeAllClients() {
        // The handler clears each client's last error and reconnects it, so stored failures no
        // longer short-circuit enqueue.
        handler.sendMessage(handler.obtainMessage(3));
    }

    /**
     * Returns true for each handled code and false for an unknown one after logging it.
     */
    @Override
    public final boolean handleMessage(Message message) {
        PendingCall pendingCall;
        switch (message.what) {
            case 1:
                // true selects a 10 s interval and false 300 s; pending heartbeats are removed and
                // one is rescheduled for every registered key with the new interval.
                heartbeatIntervalMs = ((Boolean) message.obj).booleanValue() ? 10000L : 300000L;
                handler.removeMessages(12);
                for (ApiKey<?> key : clientMap.keySet()) {
                    handler.sendMessageDelayed(handler.obtainMessage(12, key), heartbeatIntervalMs);
                }
                break;
            case 2:
                // A connected client answers SUCCESS with its endpoint package name, a stored
                // error answers with that error, and otherwise the set waits in pendingCallbacks
                // until notifyPendingCallbacks answers it on connect, failure or sign-out.
                RequestSet requestSet = (RequestSet) message.obj;

                for (ApiKey apiKey1 : requestSet.requests.keySet()) {
                    ApiInstance apiInstance = clientMap.get(apiKey1);
                    if (apiInstance == null) {
                        requestSet.setResult(apiKey1, new ConnectionResult(13), null);
                        break;
                    } else if (apiInstance.client.isConnected()) {
                        requestSet.setResult(apiKey1, ConnectionResult.SUCCESS, apiInstance.client.getEndpointPackageName());
                    } else if (apiInstance.getLastError() != null) {
                        requestSet.setResult(apiKey1, apiInstance.getLastError(), null);
                    } else {
                        Preconditions2.checkHandlerThread(handler);
                        apiInstance.pendingCallbacks.add(requestSet);
                        apiInstance.connect();
                    }
                }
                break;
            case 3:
                for (ApiInstance<?> apiInstance : clientMap.values()) {
                    apiInstance.clearLastError();
                    apiInstance.connect();
                }
                break;
            case 4:
            case 8:
            case 13: {
                // Registers the client on first use; a sign-in client whose call carries a stale
                // signInId fails that call and signs out, which also fails its other queued calls.
                pendingCall = (PendingCall) message.obj;
                ApiInstance<?> apiInstance = clientMap.get(pendingCall.request.apiKey);
                if (apiInstance == null) {
                    registerClient(pendingCall.request);
                    apiInstance = clientMap.get(pendingCall.request.apiKey);
                }
                if (apiInstance.requiresSignIn() && currentSignInId.get() != pendingCall.signInId) {
                    pendingCall.call.fail(signOutStatus);
                    apiInstance.signOut();
                } else {
                    apiInstance.enqueue(pendingCall.call);
                }
                break;
            }
            case 5:
                // Sent by reportError when an error resolution could not be started; the instance
                // is found by a linear scan on clientId.
                int clientId = message.arg1;
                ConnectionResult connectionResult = (ConnectionResult) message.obj;

                ApiInstance<?> foundInstance = null;
                Iterator<ApiInstance<?>> i = clientMap.values().iterator();

                while (i.hasNext()) {
                    ApiInstance<?> apiInstance = i.next();
                    if (apiInstance.clientId == clientId) {
                        foundInstance = apiInstance;
                        break;
                    }
                }

                if (foundInstance != null) {
                    String errorString = availability.getErrorString(connectionResult.errorCode);
                    String errorMessage = connectionResult.errorMessage;
                    // The builder capacity is only a sizing hint; the message combines the
                    // availability error string with the result's own message under status code
                    // 17.
                    String errorReason = new StringBuilder(String.valueOf(errorString).length() + 69 + String.valueOf(errorMessage).length()).append("Error resolution was canceled by the user, original error message: ").append(errorString).append(": ").append(errorMessage).toString();
                    foundInstance.failAllCalls(new Status(17, errorReason));
                } else {
                    Log.wtf("GoogleApiManager", new StringBuilder(76).append("Could not find API instance ").append(clientId).append(" while trying to fail enqueued calls.").toString(), new Exception());
                }
                break;
            case 6:
                // Setup runs only when the application context is an Application, since
                // ForegroundTracker is initialised with one.
                if (context.getApplicationContext() instanceof Application) {
                    ForegroundTracker.initialize((Application) context.getApplicationContext());
                    ForegroundTracker foregroundTracker = ForegroundTracker.getInstance();
                    ForegroundListener listener = new ForegroundListener(this);
                    synchronized (ForegroundTracker.lock) {
                        foregroundTracker.listeners.add(listener);
                    }
                    // Reads the process importance once to settle the initial background state
                    ForegroundTracker tracker = ForegroundTracker.getInstance();
                    boolean inBackground;
                    if (!tracker.stateChecked.get()) {
                        if (Build.VERSION.SDK_INT < 16) {
                            inBackground = true;
                        } else {
                            ActivityManager.RunningAppProcessInfo processInfo = new ActivityManager.RunningAppProcessInfo();
                            ActivityManager.getMyMemoryState(processInfo);
                            // getAndSet lets only the first check record the state; an importance
                            // above 100 is ranked below foreground and marks the process as in the
                            // background.
                            if (!tracker.stateChecked.getAndSet(true) && processInfo.importance > 100) {
                                tracker.inBackground.set(true);
                            }
                            inBackground = tracker.inBackground.get();
                        }
                    } else {
                        inBackground = tracker.inBackground.get();
                    }
                    // In the foreground the heartbeat becomes 300 s; in the background, including
                    // below SDK 16, it keeps its current value.
                    if (!inBackground) {
                        heartbeatIntervalMs = 300000L;
                    }
                }
                break;
            case 7:
                registerClient((ApiRequest) message.obj);
                break;
            case 9:
                // Retry timer sent retryDelayMs after a suspension or a resumable failure; it
                // reconnects only if the client is still resuming.
                if (clientMap.containsKey(message.obj)) {
                    ApiInstance<?> apiInstance = clientMap.get(message.obj);
                    Preconditions2.checkHandlerThread(handler);
                    if (apiInstance.resuming) {
                        apiInstance.connect();
                        break;
                    }
                }
                break;
            case 10:
                // clientMap.remove returns the removed instance, which is signed out; the set is
                // then cleared so each client is removed once.
                Iterator<ApiKey<?>> i1 = keysToRemove.iterator();
                while (i1.hasNext()) {
                    ApiKey<?> key = i1.next();
                    clientMap.remove(key).signOut();
                }
                keysToRemove.clear();
                break;
            case 11:
                // Resume timeout: if reconnecting has not finished, timers are cancelled, queued
                // calls fail with status 8 and the client disconnects; the message differs when
                // the availability code is 18.
                if (clientMap.containsKey(message.obj)) {
                    ApiInstance<?> apiInstance = clientMap.get(message.obj);
                    Preconditions2.checkHandlerThread(handler);
                    if (apiInstance.resuming) {
                        apiInstance.cancelResumeTimers();
                        Status reason = availability.getPlayServicesErrorCode(context) == 18
                                ? new Status(8, "Connection timed out while waiting for Google Play services update to complete.") : new Status(8, "API failed to connect while resuming due to an unknown error.");
                        apiInstance.failAllCalls(reason);
                        apiInstance.client.disconnect();
                    }
                }
                break;
            case 12:
                // Heartbeat: passing true makes disconnectIfIdle reschedule itself while results
                // are still pending.
                if (clientMap.containsKey(message.obj)) {
                    ApiInstance<?> apiInstance = clientMap.get(message.obj);
                    apiInstance.disconnectIfIdle(true);
                }
                break;
            case 14:
                // Answers whether the client was disconnected as idle, or false for an unknown
                // key; unlike the heartbeat it does not reschedule.
                ResultRequest resultRequest = (ResultRequest) message.obj;
                ApiKey<?> apiKey1 = resultRequest.apiKey;

                if (!clientMap.containsKey(apiKey1)) {
                    resultRequest.resultHolder.setResult(false);
                } else {
                    boolean resultValue = clientMap.get(apiKey1).disconnectIfIdle(false);
                    resultRequest.resultHolder.setResult(resultValue);
                }
                break;
            case 15:
                FeatureKey featureKey = (FeatureKey) message.obj;
                // Feature retry: skipped once the key is no longer tracked or while resuming,
                // since the resume timers handle reconnecting then.
                if (clientMap.containsKey(featureKey.apiKey)) {
                    ApiInstance<?> apiInstance = clientMap.get(featureKey.apiKey);
                    if (!apiInstance.featureKeys.contains(featureKey) || apiInstance.resuming) {
                        break;
                    }
                    if (apiInstance.client.isConnected()) {
                        apiInstance.drainQueue();
                    } else {
                        apiInstance.connect();
                    }
                }
                break;
            case 16:
                // Feature timeout: queued calls that need the feature are failed with a
                // FeatureError.
                FeatureKey featureKey1 = (FeatureKey) message.obj;
                if (clientMap.containsKey(featureKey1.apiKey)) {
                    ApiInstance<?> apiInstance = clientMap.get(featureKey1.apiKey);
                    apiInstance.retryFeatureCalls(featureKey1);
                }
                break;
            default:
                int what = message.what;
                Log.w("GoogleApiManager", new StringBuilder(31).append("Unknown message id: ").append(what).toString());
                return false;
        }

        return true;
    }

    /**
     * The clientId is passed to the resolution so a cancelled resolution can be routed back
     * through reportError to the right instance.
     */
    final boolean resolveError(ConnectionResult connectionResult, int clientId) {
        return availability.tryResolveError(context, connectionResult, clientId);
    }

    public final void reportError(ConnectionResult connectionResult, int clientId) {
        // Only when no resolution started are the calls failed, via message 5 so it happens on the
        // handler thread.
        if (!resolveError(connectionResult, clientId)) {
            handler.sendMessage(handler.obtainMessage(5, clientId, 0, connectionResult));
        }
    }

    /**
     * Identifies one missing feature of one client; it serves as the message object for codes 15
     * and 16 and as an entry of ApiInstance.featureKeys.
     */
    static final class FeatureKey {
        final ApiKey<?> apiKey;
        final Feature feature;

        private FeatureKey(ApiKey<?> apiKey, Feature feature) {
            this.apiKey = apiKey;
            this.feature = feature;
        }

        public final boolean equals(Object obj) {
            // Objects.equal compares both fields null-safely, and hashCode hashes the same two
            // fields so equal keys hash alike.
            if (obj == null || !(obj instanceof FeatureKey)) {
                return false;
            }

            FeatureKey featureKey = (FeatureKey) obj;
            return Objects.equal(this.apiKey, featureKey.apiKey)
                    && Objects.equal(this.feature, featureKey.feature);
        }

        public final int hashCode() {
            return Arrays.hashCode(new Object[]{this.apiKey, this.feature});
        }

        public final String toString() {
            return Objects.toStringHelper(this)
                    .add("key", this.apiKey)
                    .add("feature", this.feature)
                    .toString();
        }
    }

    /**
     * Created for each connect attempt; the connection result is reposted to the handler, and a
     * sign-in response is held until signInReady lets it through.
     */
    final class ClientCallbacks implements ConnectionListener, BaseClient.ConnectCallbacks {
        final ApiKey<?> apiKey;
        final Api.Client client;
        private SignInResponse signInResponse = null;
        private Set<Scope> scopes = null;
        boolean signInReady = false;

        public ClientCallbacks(Api.Client client, ApiKey<?> apiKey) {
            this.client = client;
            this.apiKey = apiKey;
        }

        @Override
        public final void onConnectionResult(ConnectionResult connectionResult) {
            handler.post(new ErrorRunnable(this, connectionResult));
        }

        @Override
        public final void onSignInFailed(ConnectionResult connectionResult) {
            // Disconnects the client before running the failure path, so a retry starts from a
            // disconnected client.
            ApiInstance<?> apiInstance = (ApiInstance) clientMap.get(apiKey);
            Preconditions2.checkHandlerThread(handler);
            apiInstance.client.disconnect();
            apiInstance.onConnectionFailed(connectionResult);
        }

        @Override
        public final void onSignInSuccess(SignInResponse signInResponse, Set<Scope> scopes) {
            // A missing response or scope set is treated as error 4, which onConnectionFailed
            // turns into failing every queued call with notSignedInStatus.
            if (signInResponse == null || scopes == null) {
                Log.wtf("GoogleApiManager", "Received null response from onSignInSuccess", new Exception());
                onSignInFailed(new ConnectionResult(4));
                return;
            }

            this.signInResponse = signInResponse;
            this.scopes = scopes;
            deliverSignInResult();
        }

        final void deliverSignInResult() {
            // Sends only when signInReady is true and a response has arrived; calling it again
            // after signInReady is set delivers a response that came earlier.
            if (signInReady && signInResponse != null) {
                client.sendSignInResponse(signInResponse, scopes);
            }
        }
    }

    /**
     * Per-key connection state; except for the callback entry points, its methods expect the
     * handler thread.
     */
    public final class ApiInstance<O extends Api.ApiOptions>
            implements ConnectionCallbacks.Connected, ConnectionCallbacks.ConnectionFailed, ConnectionEvents {
        /**
         * FIFO of calls waiting for a connection or for a missing feature; failAllCalls empties
         * it.
         */
        private final Queue<ApiCall> queuedCalls = new LinkedList<>();
        /**
         * RequestSets waiting for this client's connection outcome; notifyPendingCallbacks answers
         * and clears them.
         */
        final Set<RequestSet> pendingCallbacks = new HashSet<>();
        final int clientId;
        final Api.Client client;
        /**
         * True from a suspension, or a failure with code 18, until connect succeeds or the timeout
         * fires; while true, messages 9 and 11 may be pending for this key.
         */
        boolean resuming;
        /**
         * While non-empty, disconnectIfIdle never disconnects the client.
         */
        final Map<ListenerHolder.ListenerKey<?>, ApiRegistration> featureRegistrations = new HashMap<>();
        /**
         * A list so indexOf can return the exact instance used as message object, which
         * removeMessages needs.
         */
        final List<FeatureKey> featureKeys = new ArrayList<>();
        private final Api.AnyClientKey baseClient;
        private final PendingTracker pendingResults;
        private final ApiKey<O> apiKey;
        private final ServiceBinder serviceBinder;
        /**
         * Recorded only when a connection fails with nothing queued; enqueue and case 2 reuse it
         * instead of reconnecting blindly.
         */
        private ConnectionResult lastError = null;

        public ApiInstance(ApiRequest<O> apiRequest) {
            Looper looper = handler.getLooper();
            ClientSettings clientSettings = apiRequest.getClientSettings();
            ClientOptions clientOptions = clientSettings.getClientOptions();
            Api<O> api = apiRequest.api;
            Preconditions2.checkArgument(api.clientBuilder != null, "This API was constructed with a SimpleClientBuilder. Use getSimpleClientBuilder");
            // The client is built on the handler's looper with this instance as both connected and
            // failure callback.
            this.client = api.clientBuilder.buildClient(apiRequest.mContext, looper, clientOptions, apiRequest.options, this, this);

            if (client instanceof ApiWrapper) {
                baseClient = ((ApiWrapper) client).delegate;
            } else {
                baseClient = client;
            }
            apiKey = apiRequest.apiKey;
            pendingResults = new PendingTracker();
            clientId = apiRequest.requestId;

            // Only clients requiring sign-in get a ServiceBinder; connect uses it exactly when
            // requiresSignIn is true.
            if (!this.client.requiresSignIn()) {
                serviceBinder = null;
                return;
            }

            serviceBinder = new ServiceBinder(context, handler, apiRequest.getClientSettings().getClientOptions());
        }

        @Override
        public final void onConnected() {
            // Runs directly when already on the handler thread, otherwise reposts so state changes
            // stay on that thread.
            if (Looper.myLooper() == handler.getLooper()) {
                handleConnected();
            } else {
                handler.post(new ConnectRunnable(this));
            }
        }

        final void handleConnected() {
            // Clears the stored error and answers waiting RequestSets with SUCCESS before
            // cancelling resume timers and sending queued calls.
            clearLastError();
            notifyPendingCallbacks(ConnectionResult.SUCCESS);
            cancelResumeTimers();
            Iterator<ApiRegistration> iterator = featureRegistrations.values().iterator();
            while (iterator.hasNext()) {
                ApiRegistration apiRegistration = iterator.next();
                // Registrations whose method needs a feature this client lacks are dropped.
                if (findMissingFeature(apiRegistration.method.features) != null) {
                    iterator.remove();
                    continue;
                }
                try {
                    // keeps the DeadObjectException handler reachable
                    if (false) {
                        throw (DeadObjectException) null;
                    }
                    new TaskCompletionSource<>();
                } catch (DeadObjectException deadObjectException) {
                    onConnectionSuspended();
                    client.disconnect();
                    break;
                } catch (RemoteException remoteException) {
                    iterator.remove();
                }
            }

            // Queued calls go out first, then the heartbeat starts, so an idle check never runs
            // before the backlog is sent.
            drainQueue();
            scheduleHeartbeat();
        }

        @Override
        public final void onConnectionSuspended() {
            if (Looper.myLooper() == handler.getLooper()) {
                handleSuspended();
            } else {
                handler.post(new SuspendRunnable(this));
            }
        }

        final void handleSuspended() {
            clearLastError();
            // Forced cancellation fails every tracked result; with default values, retry message 9
            // fires after 5000 ms and timeout 11 after 120000 ms.
            resuming = true;
            this.pendingResults.forceCancelAll();
            handler.sendMessageDelayed(Message.obtain(handler, 9, apiKey), retryDelayMs);
            handler.sendMessageDelayed(Message.obtain(handler, 11, apiKey), resumeTimeoutMs);
            // Clearing the availability cache makes the next connect check availability again.
            apiCache.entries.clear();
        }

        /**
         * Reports the error to the sign-in listener only when one is set and this key is among its
         * keys, and returns whether it did.
         */
        private final boolean tryNotifyCoordinator(ConnectionResult connectionResult) {
            boolean notified;
            synchronized (lock) {
                if (apiListener != null && signInKeys.contains(apiKey)) {
                    apiListener.reportError(connectionResult, clientId);
                    notified = true;
                } else {
                    notified = false;
                }
            }
            return notified;
        }

        @Override
        public final void onConnectionFailed(ConnectionResult connectionResult) {
            Preconditions2.checkHandlerThread(handler);
            // Also disconnects the client held by the ServiceBinder, if any.
            if (serviceBinder != null && serviceBinder.client != null) {
                serviceBinder.client.disconnect();
            }
            clearLastError();
            apiCache.entries.clear();
            notifyPendingCallbacks(connectionResult);
            // Error 4 fails everything; with an empty queue the error is only stored; otherwise
            // the calls stay queued when the listener or a resolution takes the error, error 18
            // keeps retrying every retryDelayMs, and any other error fails the calls with status
            // 17.
            if (connectionResult.errorCode == 4) {
                failAllCalls(notSignedInStatus);
            } else if (queuedCalls.isEmpty()) {
                this.lastError = connectionResult;
            } else if (!tryNotifyCoordinator(connectionResult) && !resolveError(connectionResult, clientId)) {
                if (connectionResult.errorCode == 18) {
                    resuming = true;
                }
                if (resuming) {
                    handler.sendMessageDelayed(Message.obtain(handler, 9, apiKey), retryDelayMs);
                } else {
                    String apiName = this.apiKey.api.mName;
                    failAllCalls(new Status(17, new StringBuilder(String.valueOf(apiName).length() + 38).append("API: ").append(apiName).append(" is not available on this device.").toString()));
                }
            }
        }

        final void drainQueue() {
            // Iterates a snapshot so dispatched calls can be removed from queuedCalls during the
            // loop; it stops once the client disconnects, for example after a DeadObjectException.
            ArrayList arrayList = new ArrayList(queuedCalls);
            int size = arrayList.size();
            for (int i = 0; i < size; i++) {
                Object obj = arrayList.get(i);
                ApiCall apiCall = (ApiCall) obj;
                if (!client.isConnected()) {
                    return;
                }
                // Calls that cannot be dispatched, such as ones still waiting for a feature, stay
                // queued in order.
                if (tryDispatch(apiCall)) {
                    queuedCalls.remove(apiCall);
                }
            }
        }

        /**
         * When connected, a call that cannot be dispatched is queued; when disconnected, the call
         * is queued and either a connect starts or, if the stored error has a resolution, the
         * failure path runs again with it.
         */
        public final void enqueue(ApiCall apiCall) {
            Preconditions2.checkHandlerThread(handler);
            if (client.isConnected()) {
                if (tryDispatch(apiCall)) {
                    scheduleHeartbeat();
                    return;
                } else {
                    queuedCalls.add(apiCall);
                    return;
                }
            }
            queuedCalls.add(apiCall);
            if (lastError == null || !lastError.hasResolution()) {
                connect();
            } else {
                onConnectionFailed(lastError);
            }
        }

        public final void signOut() {
            Preconditions2.checkHandlerThread(handler);
            // Fails queued calls first so the removal tasks enqueued below are not failed with
            // them.
            failAllCalls(signOutStatus);
            pendingResults.cancelAll();
            // Loops over an array copy of the keys, so changes to featureRegistrations during the
            // loop do not affect it.
            for (ListenerHolder.ListenerKey<?> listenerKey : (ListenerHolder.ListenerKey[]) featureRegistrations.keySet().toArray(new ListenerHolder.ListenerKey[featureRegistrations.size()])) {
                enqueue(new RemovalTask(listenerKey, new TaskCompletionSource<Boolean>()));
            }

            // Waiting RequestSets are answered with error 4.
            notifyPendingCallbacks(new ConnectionResult(4));
            if (client.isConnected()) {
                client.requestDisconnect(new DisconnectTask(this));
            }
        }

        public final void clearLastError() {
            Preconditions2.checkHandlerThread(handler);
            this.lastError = null;
        }

        public final ConnectionResult getLastError() {
            Preconditions2.checkHandlerThread(handler);
            return this.lastError;
        }

        /**
         * Returns true when the call was executed. A call missing a feature either waits for it,
         * if it auto-resolves, or is failed with a FeatureError; both return false.
         */
        private final boolean tryDispatch(ApiCall apiCall) {
            if (!(apiCall instanceof FeatureCall)) {
                executeCall(apiCall);
                return true;
            } else {
                FeatureCall featureCall = (FeatureCall) apiCall;
                Feature missingFeature = findMissingFeature(featureCall.getRequiredFeatures(this));
                if (missingFeature == null) {
                    executeCall(apiCall);
                    return true;
                } else if (featureCall.shouldAutoResolve(this)) {
                    FeatureKey featureKey = new FeatureKey(apiKey, missingFeature);
                    int index = featureKeys.indexOf(featureKey);
                    if (index >= 0) {
                        // The stored key is reused because Handler.removeMessages matches the
                        // message object by identity, so a new equal FeatureKey would not cancel
                        // the pending retry.
                        FeatureKey foundKey = (FeatureKey) featureKeys.get(index);
                        handler.removeMessages(15, foundKey);
                        handler.sendMessageDelayed(Message.obtain(handler, 15, foundKey), retryDelayMs);
                    } else {
                        // The first miss for a feature schedules a retry after retryDelayMs and a
                        // timeout after resumeTimeoutMs, then reports an error result with code 2.
                        featureKeys.add(featureKey);
                        handler.sendMessageDelayed(Message.obtain(handler, 15, featureKey), retryDelayMs);
                        handler.sendMessageDelayed(Message.obtain(handler, 16, featureKey), resumeTimeoutMs);
                        ConnectionResult connectionResult = new ConnectionResult(2, null);
                        if (!tryNotifyCoordinator(connectionResult)) {
                            resolveError(connectionResult, clientId);
                        }
                    }
                } else {
                    featureCall.failFeature(new FeatureError(missingFeature));
                }
                return false;
            }
        }

        private final void executeCall(ApiCall apiCall) {
            try {
                apiCall.execute(this);
            } catch (DeadObjectException e) {
                // A DeadObjectException is handled like a suspension, which starts the resume
                // timers, and the client is then disconnected.
                onConnectionSuspended();
                client.disconnect();
            }
        }

        public final void failAllCalls(Status status) {
            Preconditions2.checkHandlerThread(handler);
            for (ApiCall apiCall : queuedCalls) {
                apiCall.fail(status);
            }
            queuedCalls.clear();
        }

        final void cancelResumeTimers() {
            // Only a resuming client has timers 9 and 11 to cancel; this also ends the resuming
            // state.
            if (resuming) {
                handler.removeMessages(11, apiKey);
                handler.removeMessages(9, apiKey);
                resuming = false;
            }
        }

        private final void scheduleHeartbeat() {
            // Removing first keeps at most one pending heartbeat per key; the interval is read
            // when the heartbeat is scheduled.
            handler.removeMessages(12, apiKey);
            handler.sendMessageDelayed(handler.obtainMessage(12, apiKey), heartbeatIntervalMs);
        }

        /**
         * Returns false when disconnected or when listeners are registered; pending results also
         * block it, and checkIfPending then reschedules the heartbeat.
         */
        final boolean disconnectIfIdle(boolean checkIfPending) {
            Preconditions2.checkHandlerThread(handler);
            if (!client.isConnected() || featureRegistrations.size() != 0) {
                return false;
            }

            if (pendingResults.hasPending()) {
                if (checkIfPending) {
                    scheduleHeartbeat();
                }
                return false;
            }

            client.disconnect();
            return true;
        }

        public final void connect() {
            Preconditions2.checkHandlerThread(handler);
            // Connecting twice is avoided; a non-zero availability code goes straight into the
            // failure path with that code.
            if (client.isConnected() || client.isConnecting()) {
                return;
            }

            int availabilityResult = apiCache.checkAvailability(context, client);
            if (availabilityResult != 0) {
                onConnectionFailed(new ConnectionResult(availabilityResult, null));
                return;
            }

            ClientCallbacks clientCallbacks = new ClientCallbacks(client, apiKey);
            // Sign-in clients attach the callbacks to their ServiceBinder before the connect
            // starts.
            if (client.requiresSignIn()) {
                serviceBinder.attach(clientCallbacks);
            }
            client.connect(clientCallbacks);
        }

        private final void notifyPendingCallbacks(ConnectionResult connectionResult) {
            for (RequestSet requestSet : pendingCallbacks) {
                // Only a SUCCESS result carries the endpoint package name; others pass null.
                requestSet.setResult(apiKey, connectionResult,
                        Objects.equal(connectionResult, ConnectionResult.SUCCESS)
                                ? client.getEndpointPackageName() : null);
            }
            pendingCallbacks.clear();
        }

        public final boolean requiresSignIn() {
            return client.requiresSignIn();
        }

        /**
         * Returns the first required feature that is absent or older than required, or null. With
         * available {a: 2}, requiring a v3 returns a, while requiring a v1 returns null.
         */
        private final Feature findMissingFeature(Feature[] features) {
            if (features == null || features.length == 0) {
                return null;
            }

            Feature[] availableFeatures = client.getAvailableFeatures();
            // A null feature list counts as empty, so every required feature is missing.
            if (availableFeatures == null) {
                availableFeatures = new Feature[0];
            }

            Map<String, Long> availableMap = new ArrayMap<>(availableFeatures.length);
            for (Feature available : availableFeatures) {
                availableMap.put(available.name, available.getVersion());
            }

            for (Feature feature : features) {
                if (!availableMap.containsKey(feature.name) || availableMap.get(feature.name).longValue() < feature.getVersion()) {
                    return feature;
                }
            }
            return null;
        }

        final void retryFeatureCalls(FeatureKey featureKey) {
            // Acts only while the key is tracked, so a timeout after a retry already removed it
            // does nothing.
            if (featureKeys.remove(featureKey)) {
                handler.removeMessages(15, featureKey);
                handler.removeMessages(16, featureKey);
                Feature feature = featureKey.feature;
                // Matching calls are collected first and failed afterwards, avoiding changes to
                // queuedCalls while it is being iterated.
                List arrayList = new ArrayList(queuedCalls.size());
                for (ApiCall apiCall : queuedCalls) {
                    if (apiCall instanceof FeatureCall) {
                        FeatureCall featureCall = (FeatureCall) apiCall;
                        Feature[] allFeatures = featureCall.getRequiredFeatures(this);
                        if (allFeatures != null && FeatureUtils.containsFeature(allFeatures, feature)) {
                            arrayList.add(apiCall);
                        }
                    }
                }
                List failedCalls = arrayList;
                int size = failedCalls.size();
                for (int i = 0; i < size; i++) {
                    Object obj = failedCalls.get(i);
                    ApiCall apiCall = (ApiCall) obj;
                    queuedCalls.remove(apiCall);
                    apiCall.failFeature(new FeatureError(feature));
                }
            }
        }
    }
}
