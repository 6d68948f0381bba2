/*
 * Tracks whether the app has any started activity by registering lifecycle callbacks on the
 * Application when constructed. Activity starts and stops adjust a counter. The move from zero to
 * one emits false on a subject, and the move from one to zero emits true; both moves also update a
 * static flag. The other callbacks only log the current count. Consumers read a one-second
 * debounced view of the subject through the lazily built backgroundState.
 */
package app.device;

import io.reactivex.subjects.PublishSubject;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.concurrent.TimeUnit;
import kotlin.jvm.internal.Intrinsics;

public final class AppBackgroundTracker {
    /**
     * Callback object registered in the constructor; it reaches this tracker's counter and subject
     * through the outer instance.
     */
    private final Application.ActivityLifecycleCallbacks lifecycleCallbacks;
    // Number of started activities; zero means the app is in the background
    private int startedActivityCount;
    /**
     * Emits true when the count reaches zero and false when it rises to one; as a PublishSubject
     * it gives subscribers only events emitted after they subscribe.
     */
    private final PublishSubject<Boolean> backgroundSubject;
    /**
     * Holds the debounced Observable, created on first access; every reader of this Lazy gets the
     * same debounced stream.
     */
    public final Lazy backgroundState;
    public static final app.device.AppBackgroundTracker.Companion companion = new app.device.AppBackgroundTracker.Companion((byte) 0);
    /**
     * Static copy of the latest background state, written by the start and stop callbacks and
     * shared by every tracker instance.
     */
    private static boolean inBackground;

    public AppBackgroundTracker(Application application) {
        Intrinsics.checkNotNullParameter(application, "application");
        this.lifecycleCallbacks = (Application.ActivityLifecycleCallbacks) (new app.device.AppBackgroundTracker.ActivityCallbacks());
        PublishSubject<Boolean> subject = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(subject, "PublishSubject.create<Boolean>()");
        this.backgroundSubject = subject;
        final class BackgroundStateInitializer extends Lambda implements Function0 {
            BackgroundStateInitializer() {
                super(0);
            }

            @Override
            public final Object invoke() {
                // Debounce passes a value only if no other follows within one second. For example,
                // true at 0 ms then false at 300 ms emits just false, so a quick stop-then-start
                // between activities is not reported.
                return AppBackgroundTracker.getBackgroundSubject(AppBackgroundTracker.this).debounce(1L, TimeUnit.SECONDS);
            }
        }
        this.backgroundState = LazyKt.lazy((Function0) new BackgroundStateInitializer());
        // Registration comes last, after the subject and the lazy state exist, so no callback can
        // run against unset fields.
        application.registerActivityLifecycleCallbacks(this.lifecycleCallbacks);
    }

    /**
     * These static accessors are how the callback class reads and writes this instance's counter
     * and subject.
     */
    public static final int getStartedActivityCount(AppBackgroundTracker tracker) {
        return tracker.startedActivityCount;
    }

    public static final void setStartedActivityCount(AppBackgroundTracker tracker, int count) {
        tracker.startedActivityCount = count;
    }

    public static final void setInBackground(boolean background) {
        inBackground = background;
    }

    public static final PublishSubject getBackgroundSubject(AppBackgroundTracker tracker) {
        return tracker.backgroundSubject;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(byte marker) {
            this();
        }
    }

    final class ActivityCallbacks implements Application.ActivityLifecycleCallbacks {
        @Override
        public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            AppLog.logger().info("onActivityCreated " + AppBackgroundTracker.getStartedActivityCount(AppBackgroundTracker.this));
        }

        @Override
        public final void onActivityResumed(Activity activity) {
            AppLog.logger().info("onActivityResumed " + AppBackgroundTracker.this.startedActivityCount);
        }

        @Override
        public final void onActivityPaused(Activity activity) {
            AppLog.logger().info("onActivityPaused " + AppBackgroundTracker.this.startedActivityCount);
        }

        @Override
        public final void onActivityStopped(Activity activity) {
            Object lock = AppBackgroundTracker.getStartedActivityCount(AppBackgroundTracker.this);
            synchronized (lock) {
                int count = AppBackgroundTracker.getStartedActivityCount(AppBackgroundTracker.this);
                // The decrement runs before the check, so the stop of the last started activity
                // brings the count to 0 and signals background.
                AppBackgroundTracker.setStartedActivityCount(AppBackgroundTracker.this, count - 1);
                if (AppBackgroundTracker.getStartedActivityCount(AppBackgroundTracker.this) == 0) {
                    // Only the exact transition to zero emits; a stop that leaves the count above
                    // zero emits nothing.
                    AppBackgroundTracker.getBackgroundSubject(AppBackgroundTracker.this).onNext(true);
                    AppBackgroundTracker.inBackground = true;
                }

                Unit unit = Unit.INSTANCE;
            }

            AppLog.logger().info("onActivityStopped " + AppBackgroundTracker.getStartedActivityCount(AppBackgroundTracker.this));
        }

        @Override
        public final void onActivityStarted(Activity activity) {
            Object lock = AppBackgroundTracker.getStartedActivityCount(AppBackgroundTracker.this);
            synchronized (lock) {
                int count = AppBackgroundTracker.getStartedActivityCount(AppBackgroundTracker.this);
                // The first start after background (0 to 1) emits false; a second started activity
                // (1 to 2) emits nothing.
                AppBackgroundTracker.setStartedActivityCount(AppBackgroundTracker.this, count + 1);
                if (AppBackgroundTracker.getStartedActivityCount(AppBackgroundTracker.this) == 1) {
                    AppBackgroundTracker.getBackgroundSubject(AppBackgroundTracker.this).onNext(false);
                    AppBackgroundTracker.inBackground = false;
                }

                Unit unit = Unit.INSTANCE;
            }
        }

        @Override
        public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            AppLog.logger().info("onActivitySaveInstanceState " + AppBackgroundTracker.getStartedActivityCount(AppBackgroundTracker.this));
        }

        @Override
        public final void onActivityDestroyed(Activity activity) {
            AppLog.logger().info("onActivityDestroyed " + AppBackgroundTracker.getStartedActivityCount(AppBackgroundTracker.this));
        }

        public ActivityCallbacks() {
        }
    }
}
