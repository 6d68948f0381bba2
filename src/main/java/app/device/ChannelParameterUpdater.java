/*
 * Applies one ChannelParameterInfo to the SceneViewModel bound as receiver, as the success handler
 * of SceneCoordinator's channel parameter stream. Channel id 0 carries only the channel selection
 * written to houseCurveSetting. Any other id is looked up with getChannel, and only when the
 * returned controller has that same id is its toggle, mute, EQ preset or one knob parameter set
 * from currentStep. A parameter type outside ChannelParameterType2's ordinals is logged as a
 * warning instead of being used as an index.
 */
package app.device;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

final class ChannelParameterUpdater extends FunctionReference implements Function1 {
    @Override // kotlin.jvm.internal.CallableReference, kotlin.reflect.KCallable
    public final String getName() {
        return "updateChannelParameter";
    }

    @Override
    public final Object invoke(Object p1) {
        ChannelParameterInfo p12 = (ChannelParameterInfo) p1;
        Intrinsics.checkParameterIsNotNull(p12, "p1");
        SceneViewModel sceneViewModel = (SceneViewModel) this.receiver;
        Intrinsics.checkParameterIsNotNull(p12, "channelParameterInfo");
        if (p12.channelId == 0) {
            // Parameter type 8 selects the channel
            if (p12.parameterType == 8) {
                // Steps below values().length - 1 index ChannelSelection directly, and anything
                // higher falls back to OFF. For example, with 5 constants, steps 0 to 3 are used
                // as they are, while step 4 or more becomes OFF.
                sceneViewModel.houseCurveSetting.set(ChannelSelection.values()[p12.currentStep < ChannelSelection.values().length + -1? p12.currentStep : ChannelSelection.OFF.ordinal()]);
            }
            return Unit.INSTANCE;
        }
        ChannelKnobController channel = sceneViewModel.getChannel(p12.channelId);
        Intrinsics.checkParameterIsNotNull(p12, "channelParameterInfo");
        // Returns without changes when getChannel hands back a controller for another id, so a
        // parameter is never written to the wrong channel.
        if (p12.channelId != channel.channelId) {
            return Unit.INSTANCE;
        }
        // Cleared for every matching channel before branching, including when the type is then
        // rejected with a warning.
        channel.channelActive = false;
        int parameterType2 = p12.parameterType;
        // 4: toggle, 5: mute, 6: EQ preset, others index the knob parameters
        if (parameterType2 == 4) {
            // Only a currentStep of exactly 1 means on; 0, 2 or any other step means off.
            boolean z = true;
            if (p12.currentStep != 1) {
                z = false;
            }
            channel.toggleState.set(z);
            return Unit.INSTANCE;
        } else if (parameterType2 == 5) {
            boolean z2 = true;
            if (p12.currentStep != 1) {
                z2 = false;
            }
            channel.muteState.set(z2);
            return Unit.INSTANCE;
        } else if (parameterType2 == 6) {
            InputType[] values = InputType.values();
            // Unlike the channel selection, every InputType ordinal below the length is accepted;
            // a larger step selects OFF.
            channel.eqPreset.set(values[p12.currentStep < InputType.values().length ? p12.currentStep : InputType.OFF.ordinal()]);
            return Unit.INSTANCE;
        } else if (parameterType2 < 0 || ChannelParameterType2.values().length <= parameterType2) {
            PresentationLog.getLogger().warn("Channel parameter is not updated for " + p12);
            return Unit.INSTANCE;
        } else {
            // The parameter type is used as a ChannelParameterType2 ordinal, and both currentStep
            // and totalSteps go to the knob controller.
            channel.updateKnobParameterValue(ChannelParameterType2.values()[p12.parameterType], p12.currentStep, p12.totalSteps);
            return Unit.INSTANCE;
        }
    }

    ChannelParameterUpdater(SceneViewModel sceneViewModel) {
        super(1, sceneViewModel);
    }

    @Override // kotlin.jvm.internal.CallableReference
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(SceneViewModel.class);
    }

    @Override // kotlin.jvm.internal.CallableReference
    public final String getSignature() {
        return "updateChannelParameter(Lcom/tellalin/mobile/models/media/ChannelParameterInfo;)V";
    }
}
