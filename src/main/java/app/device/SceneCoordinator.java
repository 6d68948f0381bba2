/*
 * Sets up every stream of the scene screen inside the constructor, so building the coordinator is
 * the only call needed. Scenes, activity results, channel parameters, active-device parameter
 * selection, signal clip status, applied scenes, scene manager log messages and factory reset
 * results are each subscribed once and routed into the SceneViewModel or the SceneNavigator. Most
 * streams pass through RxSchedulers.withLifecycle and RxTransformers.observeOnMainThread, bound to
 * the activity's lifecycle, before their consumers run. Stream errors go to the small ErrorLogger
 * function references, while onError logs and shows a Fatal Error snackbar.
 */
package app.device;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tellalin.bmap.model.enums.SignalClipStatus;
import com.tellalin.honda.eula.EulaActivity;
import com.tellalin.honda.firmware.HowToUpdateActivity;
import com.tellalin.honda.products.KnobTestingActivity;
import com.tellalin.honda.scenes.ScenesManagementActivity;
import com.tellalin.honda.web.WebViewActivity;
import com.tellalin.pro.mix.R;

import java.util.Arrays;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.operators.observable.ObservableSubscribeOn;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;

/**
 * Coordinates the scene screen: forwards scenes, activity results, channel parameter and signal
 * clip updates, scene manager messages and factory reset results between the scene manager, the
 * view model and the navigator.
 */
@SuppressLint("CheckResult")
public final class SceneCoordinator extends BaseCoordinator {
    /**
     * The anonymous consumers below reach these fields through SceneCoordinator.this, so all of
     * them share this navigator, activity and view model.
     */
    final SceneNavigator navigator;
    final BaseBluetoothActivity activity;
    public final SceneViewModel viewModel;

    public SceneCoordinator(SceneViewModel viewModel,
            BaseBluetoothActivity activity,
            SceneNavigator navigator,
            SceneManager sceneManager,
            FactoryResetManager factoryResetManager ) {
        // The super call must come first, so activity.activityLifecycle() runs before the null
        // checks; a null activity fails here with a NullPointerException.
        super(activity.activityLifecycle(), viewModel);
        Intrinsics.checkParameterIsNotNull(viewModel, "viewModel");
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        Intrinsics.checkParameterIsNotNull(navigator, "navigator");
        Intrinsics.checkParameterIsNotNull(sceneManager, "sceneManager");
        Intrinsics.checkParameterIsNotNull(factoryResetManager, "factoryResetManager");

        this.viewModel = viewModel;
        this.activity = activity;
        this.navigator = navigator;

            // Only these five activity types are accepted. Any other BaseBluetoothActivity makes
            // the constructor throw IllegalArgumentException before a single subscription is made.
            boolean inherits = (activity instanceof KnobTestingActivity
                    || activity instanceof WebViewActivity
                    || activity instanceof HowToUpdateActivity
                    || activity instanceof EulaActivity
                    || activity instanceof ActiveDeviceActivity);
            if (!inherits) {
                throw new IllegalArgumentException(this.activity.getClass().getCanonicalName() +
                        " needs to extend BaseDeviceActivity because this coordinator cannot be " +
                        "used without an active device");
            }

            // Only ActiveDeviceActivity supplies a scene stream; for the other accepted
            // activities, currentScene receives nothing from this constructor.
            if ( this.activity instanceof ActiveDeviceActivity ) {

                // Forwards the scenes of the active device coordinator to this view model
                ActiveDeviceLostCoordinator activeDeviceCoordinator = ((ActiveDeviceActivity)this.activity).activeDeviceLostCoordinator;
                // An unset coordinator raises UninitializedPropertyAccessException naming
                // activeDeviceCoordinator, instead of a later NullPointerException.
                if (activeDeviceCoordinator == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("activeDeviceCoordinator");
                }
                Observable<Scene> sceneStream = RxSchedulers.withLifecycle(activeDeviceCoordinator.viewModel.deviceSceneManager.sceneStream, this.activity.activityLifecycle());
                // No error consumer is given, so in RxJava 2 an error on this stream goes to
                // RxJavaPlugins' global error handler.
                sceneStream.subscribe(new Consumer() {
                    @Override
                    public final void accept(Object t) {
                        Scene scene = (Scene)t;
                        SceneCoordinator.this.viewModel.currentScene.onNext(scene);
                    }
                });
        }

        // Activity results are subscribed as they come, with no lifecycle or thread operator
        // applied.
        Observable<ActivityResult> activityResultsObservable = this.activity.getActivityResults();
        activityResultsObservable.subscribe(new Consumer<ActivityResult>() {
            @Override
            public final void accept(ActivityResult activityResult) {
                Intent data = activityResult.data;
                Bundle extras;
                String sceneName;
                // A missing intent, missing extras or missing scene string each yield an empty
                // scene name, so a message is still built. For example, result 501 with no intent
                // shows the save-changes message with an empty name.
                if (data == null || (extras = data.getExtras()) == null
                        || (sceneName = extras.getString("scene")) == null) {
                    sceneName = "";
                }
                Intrinsics.checkExpressionValueIsNotNull(sceneName, "data?.extras?.getString(\u2026     ?: StringUtils.EMPTY");
                String message;
                // Despite its name, this holds the activity result's resultCode. For example, 500
                // with scene extra Jazz shows the added banner formatted with Jazz.
                int requestCode = activityResult.resultCode;

                // 500: scene added, 501: scene changes saved
                if (requestCode != 500) {
                    if (requestCode != 501) {
                        // Any result code other than 500 or 501 shows nothing.
                        return;
                    }
                    String stringResult = SceneCoordinator.this.activity.getResources().getString(R.string.scene_save_changes_confirmation_message);
                    Intrinsics.checkExpressionValueIsNotNull(stringResult, "activity.resources.getSt\u2026ges_confirmation_message)");

                    // Arrays.copyOf with length 1 just passes the scene name as the single format
                    // argument.
                    String format = String.format(stringResult, Arrays.copyOf(new Object[]{sceneName}, 1));
                    Intrinsics.checkExpressionValueIsNotNull(format, "java.lang.String.format(format, *args)");
                    message = format;
                    SceneCoordinator.this.navigator.showSnackbar(message);
                } else {
                    String stringResult2 = SceneCoordinator.this.activity.getResources().getString(R.string.scene_added_success_banner);
                    Intrinsics.checkExpressionValueIsNotNull(stringResult2, "activity.resources.getSt\u2026ene_added_success_banner)");

                    String format2 = String.format(stringResult2, Arrays.copyOf(new Object[]{sceneName}, 1));
                    Intrinsics.checkExpressionValueIsNotNull(format2, "java.lang.String.format(format, *args)");
                    message = format2;
                    SceneCoordinator.this.navigator.showSnackbar(message);
                }
            }
        });

        Observable<Boolean> spotLightObservable = viewModel.overlayVisible;
        spotLightObservable = RxSchedulers.withLifecycle(spotLightObservable, this.activity.activityLifecycle());
        // Overlay visibility changes are only logged at debug level; failures go to
        // SpotLightErrorLogger through LambdaErrorConsumer.
        spotLightObservable.subscribe((Consumer)SpotLightLogger.INSTANCE,
                new LambdaErrorConsumer(new SpotLightErrorLogger(AppLog.getLogger())));

        Observable<NavigationEvent> manageScenesObservable = viewModel.navigationEvents;
        manageScenesObservable = RxSchedulers.withLifecycle(manageScenesObservable, this.activity.activityLifecycle());
        manageScenesObservable = RxTransformers.observeOnMainThread(manageScenesObservable, this.activity.activityLifecycleDestroyCompletable());
        // Only the scene id event opens ScenesManagementActivity, started through
        // ActivityFinisher.startForResult with the demo mode flag; other events are ignored here.
        manageScenesObservable.subscribe(new Consumer<NavigationEvent>() {
            @Override
            public final void accept(NavigationEvent event) {
                if (Intrinsics.areEqual(event, SceneViewModel.getSceneId())) {
                    SceneNavigator sceneNavigator = SceneCoordinator.this.navigator;
                    boolean demoMode = SceneCoordinator.this.activity.demoMode;
                    Intent intent = new Intent((Context) sceneNavigator.activity, ScenesManagementActivity.class);
                    intent.putExtra("INTENT_KEY_IN_DEMO_MODE", demoMode);
                    ActivityFinisher.startForResult(sceneNavigator.activity, intent);
                }
            }
        }, new LambdaErrorConsumer(new ManageScenesErrorLogger(AppLog.getLogger())));


        Observable<ChannelParameterInfo> channelParamObservable = sceneManager.channelParamStream(viewModel);
        channelParamObservable = RxSchedulers.withLifecycle(channelParamObservable, this.activity.activityLifecycle());
        channelParamObservable = RxTransformers.observeOnMainThread(channelParamObservable, this.activity.activityLifecycleDestroyCompletable());
        // Each update is applied to the view model by ChannelParameterUpdater, and errors are
        // logged by ChannelParameterErrorLogger.
        channelParamObservable.subscribe(new LambdaConsumer(new ChannelParameterUpdater(viewModel)),
                new LambdaConsumer(new ChannelParameterErrorLogger(AppLog.getLogger())));

        // IntRange(1, 3) is inclusive, so 1, 2 and 3 are emitted and each is mapped through
        // ParameterSelectorMapper. With delayErrors false, the first inner error ends the merged
        // stream.
        Observable<Integer> parameterSelectorMapperObservable = Observable.fromIterable((Iterable)new IntRange(1, 3));
        parameterSelectorMapperObservable = parameterSelectorMapperObservable.flatMap((Function)new ParameterSelectorMapper(viewModel), false);
            // Nothing subscribes to this stream here; it is only handed to ActiveDeviceSetParam
            // together with the scene manager.
            Intrinsics.checkExpressionValueIsNotNull(parameterSelectorMapperObservable, "Observable.fromIterable(\u2026          }\n            }");

            Observable activeParamObservable = sceneManager.observeActiveDevice();
        // The active device stream goes through filterPresent and then flatMapWith
        // ActiveDeviceSetParam, before the lifecycle and main-thread operators.
        activeParamObservable = RxSchedulers.flatMapWith(RxSchedulers.filterPresent(activeParamObservable), new ActiveDeviceSetParam(sceneManager, parameterSelectorMapperObservable));
        activeParamObservable = RxSchedulers.withLifecycle(activeParamObservable, this.activity.activityLifecycle());
        activeParamObservable = RxTransformers.observeOnMainThread(activeParamObservable, this.activity.activityLifecycleDestroyCompletable());
        // The success side only logs each parameter info; failures are logged by
        // ParameterSelectionErrorLogger.
        activeParamObservable.subscribe(ChannelParameterUpdatedLogger.INSTANCE,
                new LambdaConsumer(new ParameterSelectionErrorLogger(AppLog.getLogger())));

        // A separate observeActiveDevice call feeds the signal clip stream, independent of the
        // parameter selection stream above.
        Observable activeDeviceObservable = sceneManager.observeActiveDevice();
        Observable<Pair<Integer, SignalClipStatus>> signalClipSourceObservable = RxSchedulers.flatMapWith(RxSchedulers.filterPresent(activeDeviceObservable), new ChannelSignalStatusFn(sceneManager));

        Scheduler scheduler = Schedulers.computation();
        ObjectHelper.requireNonNull(scheduler, "scheduler is null");
        // Building ObservableSubscribeOn through RxJavaPlugins.onAssembly is what
        // subscribeOn(Schedulers.computation()) does. The upstream subscription work therefore
        // starts on a computation thread, and observeOnMainThread moves delivery back afterwards.
        Observable<Pair<Integer, SignalClipStatus>> signalClipObservable = RxJavaPlugins.onAssembly(new ObservableSubscribeOn<>(signalClipSourceObservable, scheduler));
        Intrinsics.checkExpressionValueIsNotNull(signalClipObservable, "getSignalClipStream()\n  \u2026Schedulers.computation())");

        signalClipObservable = RxSchedulers.withLifecycle(signalClipObservable, this.activity.activityLifecycle());
        signalClipObservable = RxTransformers.observeOnMainThread(signalClipObservable, this.activity.activityLifecycleDestroyCompletable());
        signalClipObservable.subscribe(new Consumer<Pair<Integer, SignalClipStatus>>() {
            @Override
            public final void accept(Pair<Integer, SignalClipStatus> channelPair) {
                // Each pair holds a channel id and its clip status. The status is stored on the
                // controller returned by getChannel; for example, a pair with id 2 updates channel
                // 2's signalClipStatus.
                int channelId = ((Number) channelPair.getFirst()).intValue();
                SignalClipStatus signalClipStatus = channelPair.getSecond();
                SceneCoordinator.this.viewModel.getChannel(channelId).signalClipStatus.set(signalClipStatus);
            }
        }, new LambdaConsumer(new SignalClipErrorLogger(AppLog.getLogger())));

        // Applied scenes get no withLifecycle operator, only observeOnMainThread bound to the
        // destroy completable. Each scene is then passed to all three spotlights in order.
        Observable<Scene> sceneAppliedSubjectObservable = sceneManager.sceneAppliedSubject;
        sceneAppliedSubjectObservable = RxTransformers.observeOnMainThread(sceneAppliedSubjectObservable, this.activity.activityLifecycleDestroyCompletable());
        sceneAppliedSubjectObservable.subscribe(new Consumer<Scene>() {
            @Override
            public final void accept(Scene scene) {
                SceneViewModel sceneViewModel = SceneCoordinator.this.viewModel;
                Intrinsics.checkExpressionValueIsNotNull(scene, "scene");
                sceneViewModel.spotLight1.onSceneChanged(scene);
                sceneViewModel.spotLight2.onSceneChanged(scene);
                sceneViewModel.spotLight3.onSceneChanged(scene);
            }
        });

        Observable<String> logObservable = sceneManager.logSubject;
        // Log messages use withMessageLifecycle instead of withLifecycle, and each string is shown
        // as a snackbar.
        logObservable = RxSchedulers.withMessageLifecycle(logObservable, this.activity.activityLifecycle());
        logObservable.subscribe(new Consumer<String>() {
            @Override
            public final void accept(String str) {
                Intrinsics.checkExpressionValueIsNotNull(str, "it");
                SceneCoordinator.this.navigator.showSnackbar(str);
            }
        }, new LambdaConsumer(new LogErrorLogger(AppLog.getLogger())));


        Observable<Integer> observable = factoryResetManager.resultSubject;
        observable = RxTransformers.observeOnMainThread(observable, this.activity.activityLifecycleDestroyCompletable());
        observable.subscribe(new Consumer<Integer>() {
            @Override
            public final void accept(Integer integer) {
                // The started code is read before the null check. The comparison unboxes with
                // intValue, so equal values match even when the Integer objects differ.
                int factoryReset = FactoryResetManager.getStartedCode();
                if (integer == null) {
                    return;
                }

                if (integer.intValue() == factoryReset) {
                    SceneCoordinator.this.navigator.activity.finish();
                }
            }
        });
    }

    /**
     * Only checks the event for null; scene navigation for this coordinator is handled by the
     * navigationEvents subscription set up in the constructor.
     */
    @Override
    public void handleEvent(NavigationEvent uiEvent) {
        Intrinsics.checkParameterIsNotNull(uiEvent, "event");
    }

    /**
     * Always logs the error. On KnobTestingActivity the snackbar is skipped only for the exact
     * message "no active devices found", while any other message or a null message still shows it.
     * Every other activity always shows the snackbar.
     */
    @Override
    public void onError(Throwable th) {
        Intrinsics.checkParameterIsNotNull(th, "error");
        AppLog.getLogger().error(th);

        BaseBluetoothActivity baseBluetoothActivity = this.activity;
        if (baseBluetoothActivity instanceof KnobTestingActivity) {
            String message = th.getMessage();
            if (message == null || !message.equals("no active devices found")) {
                this.navigator.showSnackbar( "Fatal Error");
            }
        } else {
            this.navigator.showSnackbar( "Fatal Error");
        }
    }
}
