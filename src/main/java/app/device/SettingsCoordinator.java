/*
 * Drives the product settings screen. The constructor opens three subscriptions. Activity results
 * carrying channel details update the per-channel slot pairs in the view model. A factory-reset
 * result equal to the started code closes the screen. Default channel parameters stream into the
 * view model, and their errors are logged. handleEvent maps each click event to a screen launch or
 * a web page, and blocks product naming and technical info in demo mode. The result handler writes
 * the slot pairs that the channel clicks later read.
 */
package app.device;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tellalin.honda.bluetoothstreaming.BluetoothConnectionsActivity;
import com.tellalin.honda.factoryreset.FactoryResetActivity;
import com.tellalin.honda.onboarding.ProductNamingActivity;
import com.tellalin.honda.technicalinfo.TechnicalInfoActivity;
import com.tellalin.honda.web.WebViewActivity;
import com.tellalin.pro.mix.R;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import io.reactivex.functions.Consumer;

@SuppressLint("CheckResult")
public final class SettingsCoordinator extends BaseCoordinator {
  public final ToneMatchViewModel viewModel;
  private final ToneMatchNavigator navigator;
  /**
   * Kept for its demo flag and lifecycle streams; launches go through the navigator's own
   * activity.
   */
  private final BaseBluetoothActivity activity;

  public SettingsCoordinator(BaseBluetoothActivity baseBluetoothActivity,
                             ToneMatchViewModel csViewModel,
                             ToneMatchNavigator toneMatchNavigator,
                             FactoryResetManager factoryResetManager,
                             SceneManager sceneManager) {
    super(baseBluetoothActivity.activityLifecycle(), csViewModel);
    this.activity = baseBluetoothActivity;
    this.viewModel = csViewModel;
    this.navigator = toneMatchNavigator;
    // Each activity result that has data is read for channel details. A result without an intent
    // is ignored.
    baseBluetoothActivity.getActivityResults().subscribe(
        new Consumer() {
          @Override
          public void accept(Object activityResult) {
            Intent intent = ((ActivityResult) activityResult).data;
            if (intent != null) {
              Bundle extraBundle = intent.getExtras();
              Channel channelId = null;
              Integer micId = null;
              String micName = null;
              Integer instrId = null;
              String instrName = null;
              if (extraBundle != null) {
                // A missing value, or one that is not a Channel, counts as absent.
                Object channellId = extraBundle.getSerializable("channel_id_key");
                if (!(channellId instanceof Channel)) {
                  channellId = null;
                }
                channelId = (Channel) channellId;
              }
              if (extraBundle != null) {
                // getInt returns a primitive, so the ids are null only when there is no extras
                // bundle; absent keys give 0.
                micId = extraBundle.getInt("channel_mic_id");
              }
              if (extraBundle != null) {
                micName = extraBundle.getString("channel_mic_name");
              }
              if (extraBundle != null) {
                instrId = extraBundle.getInt("channel_instr_id");
              }
              if (extraBundle != null) {
                instrName = extraBundle.getString("channel_instr_name");
              }
              // All five values are needed. A missing channel or name sends the view model to its
              // missing-details path instead.
              if (channelId != null && micId != null && micName != null
                  && instrId != null && instrName != null) {
                ToneMatchViewModel viewModel = SettingsCoordinator.this.viewModel;
                Channel channel = channelId;
                int intermicId = micId.intValue();
                String abortmicName = micName;
                int interinstrId = instrId.intValue();
                String abortinstrName = instrName;
                // Example: CHANNEL_TWO with mic (3, "Mic A") and instrument (5, "Guitar") sets
                // channelTwoSlotOne to (3, "Mic A") and channelTwoSlotTwo to (5, "Guitar").
                switch (channel) {
                  case CHANNEL_ONE:
                    viewModel.channelOneSlotOne.set(new Pair<>(intermicId, abortmicName));
                    viewModel.channelOneSlotTwo.set(new Pair<>(interinstrId, abortinstrName));
                    break;
                  case CHANNEL_TWO:
                    viewModel.channelTwoSlotOne.set(new Pair<>(intermicId, abortmicName));
                    viewModel.channelTwoSlotTwo.set(new Pair<>(interinstrId, abortinstrName));
                    break;
                  // Any other channel is only logged, but updateChannelDetails below still runs.
                  default:
                    AppLog.getLogger().error("Cannot use " + channel + " for channel details");
                    break;
                }
                viewModel.updateChannelDetails();
              } else {
                SettingsCoordinator.this.viewModel.onChannelDetailsMissing();
              }
            }
          }
        });
    Rx2ExtKt.bind(factoryResetManager.resultSubject,
        this.activity.activityLifecycleDestroyCompletable()).subscribe(
        new Consumer() {
          @Override
          public void accept(Object value) {
            Integer result = (Integer) value;
            int startedCode = FactoryResetManager.getStartedCode();
            if (result == null) {
              return;
            }
            // Example: a value equal to getStartedCode() finishes the navigator's activity. Any
            // other value, or null, leaves the screen open.
            if (result.intValue() == startedCode) {
              SettingsCoordinator.this.navigator.activity.finish();
            }
          }
        });
    // Default channel parameters go to the view model's onChannelParameterChanged, and stream
    // errors go to the app logger. Both wrapped functions return Unit, so the non-null check in
    // ResultDiscardingConsumer passes.
    Rx2ExtKt.bind(RxSchedulers.applySchedulers(SceneManager.defaultChannelParamStream(sceneManager),
        this.activity.activityLifecycle()),
        this.activity.activityLifecycleDestroyCompletable())
        .subscribe((Consumer) new ResultDiscardingConsumer(new UpdateChannelParameterFunction(
            viewModel)),
            (Consumer) new ResultDiscardingConsumer(new ErrorLogFunction(AppLog.getLogger())));
  }

  /**
   * Events are compared with equals against the view model's static event values, in order, and
   * the first match wins.
   */
  @Override
  public final void handleEvent(NavigationEvent uiEvent) {
    if (Intrinsics.areEqual(uiEvent, ToneMatchViewModel.getChannelOneClickEvent())) {
      // Passes the slot pairs last set for channel one. startToneMatch throws if either pair is
      // still null.
      this.navigator.startToneMatch(Channel.CHANNEL_ONE,
          viewModel.channelOneSlotOne.get(), viewModel.channelOneSlotTwo.get(), activity.demoMode);
    } else if (Intrinsics.areEqual(uiEvent, ToneMatchViewModel.getChannelTwoClickEvent())) {
      this.navigator.startToneMatch(Channel.CHANNEL_TWO,
          viewModel.channelTwoSlotOne.get(), viewModel.channelTwoSlotTwo.get(), activity.demoMode);
    } else if (Intrinsics.areEqual(uiEvent, ToneMatchViewModel.getProductNameClickEvent())) {
      ToneMatchNavigator navigator = this.navigator;
      // In demo mode product naming is not offered: a snackbar shows the resource message and
      // nothing is launched.
      if(activity.demoMode){
        final BaseBluetoothActivity activity = navigator.activity;
        String demoModeNotSupportedString = activity.getResources().getString(R.string.demo_mode_not_supported_message);
        Intrinsics.checkExpressionValueIsNotNull(demoModeNotSupportedString, "activity.resources.getSt\u2026de_not_supported_message)");
        navigator.showSnackbar(demoModeNotSupportedString);
        return;
      }
      ProductNamingActivity.Companion companion = ProductNamingActivity.companion;
      Activity activityContext = navigator.activity;
      BaseNavigator2.launchIntentDefault(navigator,
          companion.createIntent(activityContext, false));
    } else if (Intrinsics.areEqual(uiEvent, ToneMatchViewModel.getBluetoothClickEvent())) {
      BaseNavigator2 navigator = this.navigator;
      boolean demoMode = this.activity.demoMode;

      BluetoothConnectionsActivity.Companion companion = BluetoothConnectionsActivity.Companion;
      Activity activityContext = navigator.activity;

      Intrinsics.checkParameterIsNotNull(activityContext, "activityContext");
      // Demo mode reaches the Bluetooth screen through a static setter before launch, not through
      // the intent.
      BluetoothConnectionsActivity.setDemoMode(demoMode);
      BaseNavigator2.launchIntentDefault(navigator, new Intent(activityContext,
          BluetoothConnectionsActivity.class));
    } else if (Intrinsics.areEqual(uiEvent, ToneMatchViewModel.getCommonQuestionsClickEvent())) {
      final BaseNavigator2 navigator2 = this.navigator;
      // Opens the web activity with a title and a URL, both taken from string resources.
      KClass webActivityClass = Reflection.getOrCreateKotlinClass(WebViewActivity.class);
      String resourceString1 = navigator2.activity.getResources().
          getString(com.tellalin.pro.mix.R.string.product_settings_common_questions_title);
      String resourceString2 = navigator2.activity.getResources().
          getString(com.tellalin.pro.mix.R.string.product_settings_common_questions_url);
      BaseNavigator2.openWebPageDefault(navigator2, webActivityClass, resourceString1, resourceString2);
    } else if (Intrinsics.areEqual(uiEvent, ToneMatchViewModel.getTechnicalInfoClickEvent())) {
      ToneMatchNavigator navigator = this.navigator;
      // Technical info is blocked in demo mode in the same way as product naming.
      if(activity.demoMode){
        final BaseBluetoothActivity activity = navigator.activity;
        String demoModeNotSupportedString = activity.getResources().getString(R.string.demo_mode_not_supported_message);
        Intrinsics.checkExpressionValueIsNotNull(demoModeNotSupportedString, "activity.resources.getSt\u2026de_not_supported_message)");
        navigator.showSnackbar(demoModeNotSupportedString);
        return;
      }
      TechnicalInfoActivity.Companion companion = TechnicalInfoActivity.companion;
      Activity activityContext = navigator.activity;
      Intrinsics.checkParameterIsNotNull(activityContext, "activityContext");
      BaseNavigator2.launchIntentDefault(navigator,
          new Intent(activityContext, TechnicalInfoActivity.class));
    } else {
      // Any event not matched above ends here with a snackbar and no launch.
      if (!Intrinsics.areEqual(uiEvent, ToneMatchViewModel.getFactoryResetClickEvent())) {
        this.navigator.showSnackbar("Feature not implemented yet.");
        return;
      }
      BaseNavigator2 navigator = this.navigator;
      boolean demoMode = this.activity.demoMode;

      FactoryResetActivity.Companion companion = FactoryResetActivity.companion;
      Activity activityContext = navigator.activity;

      Intrinsics.checkParameterIsNotNull(activityContext, "activityContext");
      // As with Bluetooth, the demo flag is set statically before the factory reset screen starts.
      FactoryResetActivity.setDemoMode(demoMode);
      BaseNavigator2.launchIntentDefault(navigator, new Intent(activityContext,
          FactoryResetActivity.class));
    }
  }

  /**
   * Errors reported to this coordinator are only logged; no message reaches the user.
   */
  public final void onError(Throwable th) {
    Intrinsics.checkParameterIsNotNull(th, "error");
    AppLog.getLogger().error(th);
  }
}
