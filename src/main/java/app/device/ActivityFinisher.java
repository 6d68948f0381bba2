package app.device;

import android.content.Intent;

import com.trello.rxlifecycle3.android.ActivityEvent;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

import org.jetbrains.annotations.NotNull;

/**
 * Starts activities for a result and finishes the starting {@link BaseBluetoothActivity} when the started
 * activity reports a specific result code.
 */
public final class ActivityFinisher {

    /**
     * Stateless singleton; the static methods route result handling through it.
     */
    @NotNull
    public static final ActivityFinisher INSTANCE = new ActivityFinisher();

    private ActivityFinisher() {}

    /**
     * @param activity The activity which should be finished when it receives the result code.
     * @param intent   The intent which is used to start the activity that sends the result code.
     */
    public static void startForResult(@NotNull final BaseBluetoothActivity activity, @NotNull Intent intent) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        Intrinsics.checkParameterIsNotNull(intent, "intent");
        Observable<ActivityResult> resultSubject = activity.getActivityResults();
        Observable<ActivityEvent> lifecycle = activity.lifecycle();
        Intrinsics.checkExpressionValueIsNotNull(lifecycle, "activity.lifecycle()");
        Intrinsics.checkParameterIsNotNull(lifecycle, "$this$completeOnDestroy");
        // Completes on the first DESTROY event, so the subscription below does not outlive the
        // activity.
        Completable completeOnDestroy = RxLifecycle.toSubscriptionLifecyle(lifecycle, LifecycleEvent.DESTROY).takeUntil((io.reactivex.functions.Predicate) DestroyPredicate.INSTANCE).ignoreElements();
        Intrinsics.checkExpressionValueIsNotNull(completeOnDestroy, "this\n            .toSubs\u2026        .ignoreElements()");
        // Results are observed only until destroy, after which no finish attempt is made on a dead
        // activity.
        Observable resultsUntilDestroy = RxTransformers.observeOnMainThread(resultSubject, completeOnDestroy);
        Consumer finishActivity = new Consumer() {
            @Override
            public final void accept(Object it) {
                ActivityFinisher.INSTANCE.finishOnResult(activity, (ActivityResult) it);
            }
        };

        // Function reference to ErrorLogger#error(Throwable)
        final class LoggerErrorFunction extends FunctionReference implements Function1 {
            LoggerErrorFunction(ErrorLogger logger) {
                super(1, logger);
            }

            @Override
            public final Object invoke(Object p1) {
                Throwable error = (Throwable) p1;
                Intrinsics.checkParameterIsNotNull(error, "p1");
                ((ErrorLogger) this.receiver).error(error);
                return Unit.INSTANCE;
            }

            @Override
            public final String getName() {
                return "error";
            }

            @Override
            public final KDeclarationContainer getOwner() {
                return Reflection.getOrCreateKotlinClass(ErrorLogger.class);
            }

            @Override
            public final String getSignature() {
                return "error(Ljava/lang/Throwable;)V";
            }
        }

        Function1 errorLogger = new LoggerErrorFunction(UiLog.getLogger());
        // Subscribe before starting the activity so a result delivered right away is not missed;
        // errors are logged instead of crashing.
        resultsUntilDestroy.subscribe(finishActivity, new ActivityResultConsumer(errorLogger));
        // 9000 is the request code that finishOnResult checks; both must change together.
        activity.startActivityForResult(intent, 9000);
    }

    /**
     * Finishes the given activity when signalled to do so via a result code.
     * @param activity Activity to finish when signalled.
     * @param result Result signal indicating whether or not to finish.
     */
    public static void finishOnResult(@NotNull BaseBluetoothActivity activity, @NotNull ActivityResult result) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        Intrinsics.checkParameterIsNotNull(result, "result");
        // Only the pair of request code 9000 and result code 10000 triggers finishing; any other
        // result is ignored.
        if (result.requestCode == 9000 && result.resultCode == 10000) {
            ErrorLogger logger = UiLog.getLogger();
            StringBuilder message = new StringBuilder();
            message.append("Finishing activity because the activity we started said we should.");
            logger.debug(message.toString());
            // Passes the same result code upward so a chain of activities started this way
            // finishes one after another.
            activity.setResult(10000);
            activity.finish();
        }
    }
}
