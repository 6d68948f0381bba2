/*
 * Base fragment that holds a parent ChildCoordinator, adds itself to a FragmentManager through
 * showFragment and drops its view cache in onDestroyView. The coordinator must be set through
 * setParentCoordinator or withParentCoordinator before getParentCoordinator is read;
 * hasParentCoordinator tells whether that has happened. Lifecycle logging is subscribed in
 * onAttach, with events from getLifecycleEvents going to LifecycleLogger and errors going to
 * FragmentErrorFunction.
 */
package app.device;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.trello.rxlifecycle3.android.FragmentEvent;
import com.trello.rxlifecycle3.components.support.RxFragment;

import java.util.HashMap;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.subjects.PublishSubject;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Base fragment that publishes its activity results and logs its lifecycle events.
 */
public class BaseBluetoothFragment extends RxFragment {

    @NotNull
    public static final Companion Companion = new Companion((byte) 0);

    @NotNull
    protected ChildCoordinator parentCoordinator;

    @NotNull
    private final PublishSubject<ActivityResult> resultSubject;
    private HashMap viewCache;

    public BaseBluetoothFragment() {
        PublishSubject<ActivityResult> subject = PublishSubject.create();
        Intrinsics.checkExpressionValueIsNotNull(subject, "PublishSubject.create()");
        this.resultSubject = subject;
    }

    protected final void setParentCoordinator(@NotNull ChildCoordinator parentCoordinator) {
        // A null coordinator is rejected.
        Intrinsics.checkParameterIsNotNull(parentCoordinator, "<set-?>");
        this.parentCoordinator = parentCoordinator;
    }

    @NotNull
    protected final ChildCoordinator getParentCoordinator() {
        ChildCoordinator coordinator = this.parentCoordinator;
        if (coordinator == null) {
            Intrinsics.throwUninitializedPropertyAccessException("parentCoordinator");
        }

        return coordinator;
    }

    @Override
    public void onAttach(@NotNull Context parent) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        super.onAttach(parent);
        UiComponentHolder componentHolder = UiComponentHolder.INSTANCE;
        componentHolder.getFragmentComponent(this);
        // Each event reaching the logger is written with this fragment's toString. The stream is
        // cut by takeUntil using NotDestroyPredicate.
        Observable<LifecycleEvent> events = this.getLifecycleEvents().takeUntil((Predicate) NotDestroyPredicate.INSTANCE);
        Consumer logger = (Consumer) (new LifecycleLogger(this));
        Function1 errorFunction = (Function1) (new FragmentErrorFunction(UiLog.getLogger()));
        // The error function is wrapped in ConsumerAdapter to serve as the RxJava error handler.
        events.subscribe(logger, (Consumer) new ConsumerAdapter(errorFunction));
    }

    public final boolean hasParentCoordinator() {
        return this.parentCoordinator != null;
    }

    @NotNull
    public final Observable<LifecycleEvent> getLifecycleEvents() {
        Observable<FragmentEvent> lifecycle = this.lifecycle();
        Intrinsics.checkExpressionValueIsNotNull(lifecycle, "lifecycle()");
        // FragmentEvent values are passed through RxLifecycle.untilActivityDestroy to get
        // LifecycleEvent values.
        return RxLifecycle.untilActivityDestroy(lifecycle);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each callback becomes one ActivityResult on the subject, which delivers only to
        // observers subscribed at that moment.
        this.resultSubject.onNext(new ActivityResult(requestCode, resultCode, data));
    }

    public static final class Companion {

        private Companion() {}

        public Companion(byte data) {
            this();
        }
    }

    /**
     * Adds the fragment to the container, or reattaches an existing fragment with the same tag when reuse is
     * set, and optionally adds the transaction to the back stack.
     *
     * Set bits of defaults replace the arguments by their defaults: 2 the container with android.R.id.content,
     * 8 the tag with null, 16 addToBackStack with true and 64 reuse with true.
     */
    public static void showFragment(BaseBluetoothFragment fragment,
                                            FragmentManager fragmentManager,
                                            int containerViewId, String tag, boolean addToBackStack,
                                            boolean reuse, int defaults) {
        // Bits of defaults override the passed arguments before use. For example, defaults 18 (2 +
        // 16) puts the fragment in android.R.id.content and adds it to the back stack while
        // keeping the given tag and reuse value. Bits 1, 4 and 32 have no effect.
        if ((defaults & 2) != 0) {
            containerViewId = android.R.id.content;
        }

        if ((defaults & 8) != 0) {
            tag = null;
        }

        if ((defaults & 16) != 0) {
            addToBackStack = true;
        }

        if ((defaults & 64) != 0) {
            reuse = true;
        }

        // The manager null check runs only after the defaults are applied.
        Intrinsics.checkParameterIsNotNull(fragmentManager, "fragmentManager");
        FragmentTransaction ft = fragmentManager.beginTransaction();
        Intrinsics.checkExpressionValueIsNotNull(ft, "fragmentManager.beginTransaction()");
        // With reuse on, a fragment already registered under tag is reattached and the passed
        // fragment is not added. Without one, the passed fragment is added as usual.
        if (reuse) {
            Fragment fragToReuse = (Fragment) fragmentManager.findFragmentByTag(tag);
            if (fragToReuse != null) {
                ft.attach(fragToReuse);
            } else {
                ft.add(containerViewId, (Fragment) fragment, tag);
            }
        } else {
            ft.add(containerViewId, (Fragment) fragment, tag);
        }

        if (addToBackStack) {
            // The back-stack entry is named with the tag, which may be null.
            ft.addToBackStack(tag);
        }

        // commitAllowingStateLoss lets the commit go through even after the activity has saved its
        // state; the change can then be lost if that state is restored.
        ft.commitAllowingStateLoss();
    }

    @NotNull
    public final BaseBluetoothFragment withParentCoordinator(@NotNull ChildCoordinator parentCoordinator) {
        Intrinsics.checkParameterIsNotNull(parentCoordinator, "parentCoordinator");
        // Sets the coordinator and returns this, so a new fragment can be configured in one
        // expression.
        this.parentCoordinator = (ChildCoordinator) parentCoordinator;
        return this;
    }

    public void clearViewCache() {
        // A cache that was never created stays null and nothing is done.
        if (this.viewCache != null) {
            HashMap cache = this.viewCache;
            if (cache != null) {
                cache.clear();
            }
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cached views belong to the view hierarchy that has just been destroyed, so they are
        // dropped here.
        this.clearViewCache();
    }
}
