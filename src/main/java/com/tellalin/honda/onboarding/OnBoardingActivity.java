/*
 * Starts the onboarding flow. After injection it subscribes to the activity's lifecycle events,
 * running a device-scan function built around this activity on resume. It then binds the
 * onboarding view model to the layout. The lifecycle stream stops at the event the destroy filter
 * matches, and errors from it go to the presentation logger.
 */
package com.tellalin.honda.onboarding;

import androidx.databinding.DataBindingUtil;
import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.tellalin.pro.mix.R;

import java.util.HashMap;

import app.device.ActionConsumer;
import app.device.BaseBluetoothActivity;
import app.device.BaseBluetoothActivity2;


import app.device.ConsumerAdapter2;
import app.device.DaggerInjector;
import app.device.DestroyFilter;
import app.device.ErrorFunctionRef;
import app.device.EventMatcher;


import app.device.LifecycleEvent;

import app.device.OnboardingFlowBindingBase;
import app.device.OnboardingViewModel;
import app.device.PresentationLog;

import app.device.ScanForDevicesFunction;
import kotlin.jvm.internal.Intrinsics;

/**
 * Onboarding activity.
 *
 * @see OnboardingViewModel
 */
public final class OnBoardingActivity extends BaseBluetoothActivity2 {

    public static final Companion companion = new Companion((byte) 0);
    public OnboardingViewModel coordinator;
    private OnboardingFlowBindingBase binding;
    private HashMap viewCache;

    public static final class Companion {
        private Companion() {
        }

        public Companion(byte b) {
            this();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        BaseBluetoothActivity baseBluetoothActivity = (BaseBluetoothActivity) this;
        // Injection fills coordinator, which the binding step at the end reads.
        DaggerInjector.INSTANCE.getActivityComponent(baseBluetoothActivity).inject(this);
        // Invoke the listener on each RESUME event of this activity's lifecycle
        Observable<LifecycleEvent> lifecycle = activityLifecycle();
        LifecycleEvent event = LifecycleEvent.RESUME;
        Function0 listener = (Function0) new ScanForDevicesFunction(baseBluetoothActivity);
        // takeUntil with a predicate emits the matching event and then completes, so the
        // subscription ends itself at destroy without a stored disposable. EventMatcher, built
        // from the same event and listener as the consumer, decides which events get through.
        Observable<LifecycleEvent> filtered = lifecycle.takeUntil((Predicate) DestroyFilter.DESTROY_FILTER).filter((Predicate) new EventMatcher(event, listener));
        Consumer onEvent = (Consumer) new ActionConsumer<>(event, listener);
        Function1 onError = (Function1) new ErrorFunctionRef(PresentationLog.getLogger());
        // Because an error consumer is supplied, a failure in the stream is passed to the logging
        // function and ends the subscription, instead of reaching the global RxJava error handler.
        filtered.subscribe(onEvent, (Consumer) new ConsumerAdapter2(onError));
        ViewDataBinding setContentView = DataBindingUtil.setContentView((Activity) this, R.layout.activity_onboarding);
        Intrinsics.checkExpressionValueIsNotNull(setContentView, "DataBindingUtil.setConte\u2026yout.activity_onboarding)");
        this.binding = (OnboardingFlowBindingBase) setContentView;
        String str = "binding";
        if (this.binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException(str);
        }
        if (this.coordinator == null) {
            Intrinsics.throwUninitializedPropertyAccessException("coordinator");
        }
        // The check above throws if injection left coordinator null.
        this.binding.setViewModel(this.coordinator.viewModel);
    }

    @Override
    public final View findViewCached(int i) {
        // Lazily created per-id cache. A lookup miss stores findViewById's result even if it is
        // null, and a stored null reads back as a miss, so missing ids are searched again.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(i);
        this.viewCache.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }
}
