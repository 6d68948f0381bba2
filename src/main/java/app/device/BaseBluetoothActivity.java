/*
 * Base Android activity that republishes every onActivityResult callback through an RxJava
 * subject, injects its dependencies in onCreate and keeps registered bottom sheets that the back
 * button collapses before it navigates. Results reach subscribers through getActivityResults,
 * whose lazily built stream ends at the DESTROY lifecycle event; ActivityFinisher subscribes to it
 * just before starting a child activity. discoveryManager must already be injected, which onCreate
 * does, before scanForDevices runs. onCreate and finish both consult useSlideAnimation, so the
 * enter and exit transitions always come from the same pair.
 */
package app.device;

import kotlin.collections.CollectionsKt;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.trello.rxlifecycle3.android.ActivityEvent;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

import javax.inject.Inject;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.subjects.PublishSubject;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class BaseBluetoothActivity extends RxAppCompatActivity {
    @NotNull
    public static final Companion Companion = new Companion((byte) 0);

    /**
     * Read from the INTENT_KEY_IN_DEMO_MODE extra and false when that extra or the intent is
     * absent. It is set in the constructor and set again in onCreate.
     */
    public boolean demoMode;

    /**
     * Filled by the activity component's inject call in onCreate. scanForDevices throws an
     * uninitialized-property exception while it is still null.
     */
    @Inject
    public DeviceSettings discoveryManager;
    /**
     * Sheets keyed by the id given to registerSheet. Registering the same id again replaces the
     * earlier sheet.
     */
    private HashMap<Integer, BottomSheetBehavior<View>> bottomSheetBehaviors = new HashMap<>();

    /**
     * Receives one ActivityResult per onActivityResult call. As a PublishSubject it delivers only
     * to observers subscribed at that moment, so results emitted before a subscription are not
     * replayed.
     */
    @NotNull
    private final PublishSubject<ActivityResult> resultSubject;

    /**
     * Holds the stream built by ActivityLifecycleSupplier on the first getActivityResults call.
     * Later calls return that same stream.
     */
    @NotNull
    private final Lazy activityLifecycleLazy;
    /**
     * Cache from view id to view for findViewCached. It is created on first use.
     */
    private HashMap viewCache;

    public BaseBluetoothActivity() {
        PublishSubject<ActivityResult> subject = PublishSubject.create();
        Intrinsics.checkExpressionValueIsNotNull(subject, "PublishSubject.create()");
        this.resultSubject = subject;
        Intent intent = this.getIntent();
        this.demoMode = intent != null ? intent.getBooleanExtra("INTENT_KEY_IN_DEMO_MODE", false) : false;
        // The supplier runs only on the first getActivityResults call, so no lifecycle stream is
        // built during construction.
        this.activityLifecycleLazy = LazyKt.lazy((Function0) (new ActivityLifecycleSupplier()));
    }

    /**
     * Static accessor through which the inner supplier reads the private subject.
     */
    @NotNull
    public static final PublishSubject getResultSubject(BaseBluetoothActivity activity) {
        return activity.resultSubject;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The intent is only attached once the activity is created
        Intent intent = this.getIntent();
        this.demoMode = intent != null ? intent.getBooleanExtra("INTENT_KEY_IN_DEMO_MODE", false) : false;
        UiComponentHolder componentHolder = UiComponentHolder.INSTANCE;
        // Injection has to run before anything reads discoveryManager, scanForDevices included.
        componentHolder.getActivityComponent(this).inject(this);
        // The isTablet boolean resource selects orientation 13 for tablets and 12 for everything
        // else.
        this.setRequestedOrientation(this.isTablet() ? 13 : 12);
        // The enter transition matches the exit transition in finish: sliding up here pairs with
        // sliding down there, and sliding in from the left pairs with sliding out to the right.
        if (this.useSlideAnimation()) {
            this.overridePendingTransition(R.anim.slide_in_up, R.anim.no_transition_change);
        } else {
            this.overridePendingTransition(R.anim.slide_in_left, R.anim.no_transition_change);
        }

    }

    @Override
    public void finish() {
        super.finish();
        // The exit transition is set right after super.finish so that it applies to the transition
        // that finish starts.
        if (this.useSlideAnimation()) {
            this.overridePendingTransition(R.anim.no_transition_change, R.anim.slide_out_down);
        } else {
            this.overridePendingTransition(R.anim.no_transition_change, R.anim.slide_out_right);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each callback becomes one ActivityResult holding the request code, the result code and
        // the data intent, which may be null.
        this.resultSubject.onNext(new ActivityResult(requestCode, resultCode, data));
    }

    @NotNull
    public final Observable<LifecycleEvent> activityLifecycle() {
        // The ActivityEvent stream is passed through RxLifecycle.untilSubscriptionDestroy to get
        // LifecycleEvent values.
        Observable<ActivityEvent> lifecycle = this.lifecycle();
        Intrinsics.checkExpressionValueIsNotNull(lifecycle, "lifecycle()");
        return RxLifecycle.untilSubscriptionDestroy(lifecycle);
    }

    @NotNull
    public final Completable activityLifecycleDestroyCompletable() {
        // takeUntil with DestroyPredicate passes events up to and including DESTROY and then
        // completes. ignoreElements drops the events themselves, so the Completable only signals
        // completion or an error.
        Completable destroyed = this.activityLifecycle().takeUntil((Predicate) DestroyPredicate.INSTANCE).ignoreElements();
        Intrinsics.checkExpressionValueIsNotNull(destroyed, "activityLifecycle().take\u2026ESTROY }.ignoreElements()");
        return destroyed;
    }

    public final void expandSheet(int id) {
        BottomSheetBehavior<View> sheet = this.getSheet(id);
        // Nothing happens when no sheet is registered under id.
        if (sheet != null) {
            sheet.setState(BottomSheetBehavior.STATE_EXPANDED);
        }

    }

    public final void collapseSheet(int id) {
        BottomSheetBehavior<View> sheet = this.getSheet(id);
        if (sheet != null) {
            sheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }

    }

    /**
     * Takes the activity as a parameter instead of using this; ScanForDevicesFunction calls it
     * this way with its receiver.
     */
    public static final void scanForDevices(BaseBluetoothActivity activity) {
        DeviceSettings discoveryManager = activity.discoveryManager;
        if (discoveryManager == null) {
            // Throws when injection has not run yet, for example when this is called before
            // onCreate.
            Intrinsics.throwUninitializedPropertyAccessException("discoveryManager");
        }

        // Scans with a one-element list holding 10001. The lifecycle stream and PAUSE are handed
        // to RxSchedulers.untilEvent together with the scan stream.
        Observable scanResults = RxSchedulers.untilEvent(discoveryManager.scan(CollectionsKt.listOf(10001)), activity.activityLifecycle(), LifecycleEvent.PAUSE);
        // Scan results are dropped by NoOpConsumer, so the subscription exists only to drive the
        // scan. Errors reach the UI logger through ActivityErrorFunction wrapped in
        // ScanErrorConsumer.
        Consumer onNext = (Consumer) NoOpConsumer.INSTANCE;
        Function1 onError = (Function1) (new ActivityErrorFunction(UiLog.getLogger()));
        scanResults.subscribe(onNext, (Consumer) new ScanErrorConsumer(onError));
    }

    public final void registerSheet(int id, @NotNull BottomSheetBehavior<View> sheet) {
        Intrinsics.checkParameterIsNotNull(sheet, "sheet");
        // A newly registered sheet starts collapsed, so onBackPressed treats it as closed until it
        // is expanded.
        sheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
        ((Map) this.bottomSheetBehaviors).put(id, sheet);
    }

    @Nullable
    public final BottomSheetBehavior<View> getSheet(int id) {
        // Returns null for an id that was never registered.
        return this.bottomSheetBehaviors.get(id);
    }

    public final boolean isTablet() {
        // Reads a boolean resource whose value can differ by resource configuration.
        return this.getResources().getBoolean(R.bool.isTablet);
    }

    @Override
    public void onBackPressed() {
        // Back handling runs in a fixed order. First one expanded sheet is collapsed and the
        // method returns. Failing that, one fragment back-stack entry is popped. Only when both
        // are absent does the default behaviour run. HashMap iteration order is unspecified, so
        // with several sheets expanded, which one a single press collapses is not defined.
        Iterator iterator = ((Map) this.bottomSheetBehaviors).entrySet().iterator();

        while (iterator.hasNext()) {
            Entry entry = (Entry) iterator.next();
            int id = ((Number) entry.getKey()).intValue();
            BottomSheetBehavior behavior = (BottomSheetBehavior) entry.getValue();
            if (behavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                // The sheet is looked up again by its key, which yields the same object held in
                // the entry.
                behavior = this.getSheet(id);
                if (behavior != null) {
                    behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
                return;
            }
        }

        FragmentManager manager = this.getSupportFragmentManager();
        Intrinsics.checkExpressionValueIsNotNull(manager, "supportFragmentManager");
        // With an empty fragment back stack the superclass handles back. Otherwise only the top
        // entry is popped.
        if (manager.getBackStackEntryCount() == 0) {
            super.onBackPressed();
        } else {
            this.getSupportFragmentManager().popBackStack();
        }
    }

    protected final void applyStatusBarColor(@ColorRes int colorRes) {
        Window window = this.getWindow();
        // Clears one window flag and adds another, both by raw value, before setting the status
        // bar colour resolved from colorRes.
        window.clearFlags(67108864);
        window.addFlags(Integer.MIN_VALUE);
        window.setStatusBarColor(ContextCompat.getColor((Context) this, colorRes));
    }

    protected final void requestBluetoothPermissions() {
        // Above SDK level 28 the request asks for fine location, otherwise for coarse location. In
        // both cases only the location permission is checked, the Bluetooth permissions are
        // requested alongside it, and request code 123 is used. No request is made when the check
        // returns 0.
        if (Build.VERSION.SDK_INT > 28) {
            if (ContextCompat.checkSelfPermission((Context) this, "android.permission.ACCESS_FINE_LOCATION") != 0) {
                this.requestPermissions((String[]) (new String[]{"android.permission.BLUETOOTH_ADMIN", "android.permission.BLUETOOTH", "android.permission.ACCESS_FINE_LOCATION"}), 123);
            }
        } else if (ContextCompat.checkSelfPermission((Context) this, "android.permission.ACCESS_COARSE_LOCATION") != 0) {
            this.requestPermissions((String[]) (new String[]{"android.permission.BLUETOOTH_ADMIN", "android.permission.BLUETOOTH", "android.permission.ACCESS_COARSE_LOCATION"}), 123);
        }

    }

    @Nullable
    public View findViewCached(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        // A cached null, meaning the view was not found, counts as a miss, so findViewById runs
        // again on the next call for that id.
        View result = (View) this.viewCache.get(id);
        if (result == null) {
            result = this.findViewById(id);
            this.viewCache.put(id, result);
        }

        return result;
    }

    protected boolean useSlideAnimation() {
        // Subclasses that return false get the side-sliding transitions in both onCreate and
        // finish.
        return true;
    }

    @NotNull
    public final Observable<ActivityResult> getActivityResults() {
        // The first call builds the stream. Because the stream ends at DESTROY, a caller should
        // subscribe before starting the activity whose result it needs.
        return (Observable) this.activityLifecycleLazy.getValue();
    }

    public static final class Companion {
        private Companion() {}

        /**
         * The byte constructor only delegates to the private one; Companion declares no other
         * members.
         */
        public Companion(byte marker) {
            this();
        }
    }

    // Emits the activity results until the activity is destroyed
    private final class ActivityLifecycleSupplier extends Lambda implements Function0 {
        ActivityLifecycleSupplier() {
            super(0);
        }

        @NotNull
        @Override
        public Observable invoke() {
            // Reads the outer activity's private subject through the static accessor.
            Observable results = (Observable) BaseBluetoothActivity.getResultSubject(BaseBluetoothActivity.this);
            Observable lifecycle = BaseBluetoothActivity.this.activityLifecycle();
            LifecycleEvent lifecycleEvent = LifecycleEvent.DESTROY;
            return RxSchedulers.untilEvent(results, lifecycle, lifecycleEvent);
        }
    }
}
