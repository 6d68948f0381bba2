/*
 * Function-reference wrapper named setParam. It lets ViewDeviceBinding push a ChannelParameterInfo
 * to the device through the outer function's SetChannelParamFn and get that Single back. The name,
 * owner and signature overrides only describe the reference for Kotlin reflection and play no part
 * in the call.
 */
package app.device;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.reflect.KDeclarationContainer;

final class SetParamBinding extends FunctionReference implements Function1 {
    final ChannelParamStreamFn outer;

    @Override
    public final Object invoke(Object value) {
        ChannelParameterInfo p1 = (ChannelParameterInfo) value;
        return outer.setChannelParamFn.setChannelParam(p1);
    }

    SetParamBinding(ChannelParamStreamFn outer) {
        super(1);
        this.outer = outer;
    }

    @Override
    public final String getName() {
        return "setParam";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return null;
    }

    @Override
    public final String getSignature() {
        return "invoke(Lcom/tellalin/mobile/models/media/ChannelParameterInfo;)Lio/reactivex/Single;";
    }
}
