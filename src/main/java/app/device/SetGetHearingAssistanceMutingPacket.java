/*
 * Builds a SET_GET request that writes a hearing-assistance muting value as one payload byte. The
 * stored field keeps the value that was requested.
 */
package app.device;

import com.tellalin.bmap.model.hearingassistance.HearingAssistanceMuting;
import kotlin.jvm.internal.Intrinsics;

public final class SetGetHearingAssistanceMutingPacket extends Packet {

    private final HearingAssistanceMuting muting;

    public SetGetHearingAssistanceMutingPacket(HearingAssistanceMuting muting) {
        super(FunctionBlock.HEARING_ASSISTANCE, BmapFunction.HEARING_ASSISTANCE_MUTING,
                0, Operator.SET_GET, payload(muting), 12);
        this.muting = muting;
    }

    /**
     * Runs before the superclass constructor, so it cannot read the field and takes the argument
     * instead.
     */
    private static byte[] payload(HearingAssistanceMuting muting) {
        Intrinsics.checkParameterIsNotNull(muting, "muting");
        Byte value = muting.getValue();
        // The muting value is a boxed Byte, and unboxing a null would fail. The check fails first
        // with a named message.
        Intrinsics.checkExpressionValueIsNotNull(value, "muting.value");
        return new byte[]{value};
    }
}
