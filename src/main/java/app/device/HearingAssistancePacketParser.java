/*
 * Decodes status packets from the hearing assistance function block into typed response objects.
 * The static parse method first requires that the packet belongs to that block, then switches on
 * the function and, inside each function, on the operator. Only STATUS is decoded: any other
 * operator throws BadBmapOperatorException, and an unlisted function throws
 * InvalidBmapFunctionError. Most branches read fixed payload offsets into a model object and wrap
 * it in the matching response, while directionality settings hands the whole packet to its own
 * response parser. No state is kept between calls.
 */
package app.device;

import com.tellalin.bmap.model.Version;
import com.tellalin.bmap.model.hearingassistance.HearingAssistanceAlgorithmControl;
import com.tellalin.bmap.model.hearingassistance.HearingAssistanceBoostEq;
import com.tellalin.bmap.model.hearingassistance.HearingAssistanceDirectionality;
import com.tellalin.bmap.model.hearingassistance.HearingAssistanceLimits;
import com.tellalin.bmap.model.hearingassistance.HearingAssistanceLiveMetrics;
import com.tellalin.bmap.model.hearingassistance.HearingAssistanceLoudness;
import com.tellalin.bmap.model.hearingassistance.HearingAssistanceMuting;
import com.tellalin.bmap.model.hearingassistance.HearingAssistanceOffsets;
import com.tellalin.bmap.utils.ByteUtils;

import java.nio.charset.Charset;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.ArraysKt;

/*
Turns hearing assistance packets into status responses.
*/
public final class HearingAssistancePacketParser {

    /**
     * Single shared instance; parse is static, so callers never need this field to decode a
     * packet.
     */
    public static final HearingAssistancePacketParser instance = new HearingAssistancePacketParser();

    /**
     * Private so the static instance above is the only one ever created.
     */
    private HearingAssistancePacketParser() {
    }

    /**
     * Returns a new response each call; a null packet is rejected by the Kotlin null check before
     * any field is read.
     */
    public static final BmapResponse parse(Packet packet) {
        Intrinsics.checkParameterIsNotNull(packet, "packet");
        // Guard for the whole method: a packet from any other function block fails here with
        // IllegalArgumentException, before function dispatch.
        if (!(packet.functionBlock == FunctionBlock.HEARING_ASSISTANCE)) {
            String message = "Failed requirement.".toString();
            throw new IllegalArgumentException(message);
        }

        // Outer dispatch on function; every case returns or throws, so no case falls through into
        // the next.
        switch (packet.function) {
            case HEARING_ASSISTANCE_FBLOCK_INFO:
                switch (packet.operator) {
                    case STATUS: {
                        // Each STATUS branch repeats the null and function checks of a standalone
                        // decoder; inside its own case the function check always passes.
                        Intrinsics.checkParameterIsNotNull(packet, "packet");
                        if (!(packet.function == BmapFunction.HEARING_ASSISTANCE_FBLOCK_INFO)) {
                            String message = "Failed requirement.".toString();
                            throw new IllegalArgumentException(message);
                        }

                        byte[] payload = packet.payload;
                        // Copies the entire payload, so the whole byte array becomes the version
                        // text; an empty payload yields an empty string.
                        byte[] versionBytes = ArraysKt.copyOfRange(payload, 0, payload.length);
                        Charset charset = Charset.forName("UTF-8");
                        Intrinsics.checkExpressionValueIsNotNull(charset, "Charset.forName(StringUtils.DEFAULT)");
                        // The String constructor replaces malformed UTF-8 sequences with the
                        // replacement character instead of throwing, so bad bytes still produce a
                        // Version.
                        String versionText = new String(versionBytes, charset);
                        Version version = new Version(versionText);
                        return (BmapResponse)(new HearingAssistanceFBlockInfoStatusResponse(version));
                    }
                    default:
                        // Any operator other than STATUS is refused for every function in this
                        // block, so no branch here decodes other operators.
                        throw new BadBmapOperatorException(packet);
                }
            case HEARING_ASSISTANCE_DIRECTIONALITY:
                switch (packet.operator) {
                    case STATUS: {
                        Intrinsics.checkParameterIsNotNull(packet, "packet");
                        if (!(packet.function == BmapFunction.HEARING_ASSISTANCE_DIRECTIONALITY)) {
                            String message = "Failed requirement.".toString();
                            throw new IllegalArgumentException(message);
                        }

                        byte[] payload = packet.payload;
                        // Only the second payload byte is read, so a payload shorter than two
                        // bytes throws ArrayIndexOutOfBoundsException; the description takes its
                        // default, "".
                        HearingAssistanceDirectionality directionality = new HearingAssistanceDirectionality(payload[1], "");
                        return (BmapResponse)(new HearingAssistanceDirectionalityStatusResponse(directionality));
                    }
                    default:
                        throw new BadBmapOperatorException(packet);
                }
            case HEARING_ASSISTANCE_DIRECTIONALITY_SETTINGS:
                switch (packet.operator) {
                    case STATUS:
                        // Validation and payload layout for this function live in the response's
                        // companion parser, which receives the untouched packet.
                        return (BmapResponse)HearingAssistanceDirectionalitySettingsStatusResponse.Companion.parse(packet);
                    default:
                        throw new BadBmapOperatorException(packet);
                }
            case HEARING_ASSISTANCE_MUTING:
                switch (packet.operator) {
                    case STATUS: {
                        Intrinsics.checkParameterIsNotNull(packet, "packet");
                        if (!(packet.function == BmapFunction.HEARING_ASSISTANCE_MUTING)) {
                            String message = "Failed requirement.".toString();
                            throw new IllegalArgumentException(message);
                        }

                        // The first byte is mapped through the enum lookup, so a payload of at
                        // least one byte is required; an empty payload throws
                        // ArrayIndexOutOfBoundsException.
                        HearingAssistanceMuting muting = HearingAssistanceMuting.get(packet.payload[0]);
                        // If the lookup returns null for an unrecognised byte, this Kotlin check
                        // throws IllegalStateException instead of building a response with a null
                        // value.
                        Intrinsics.checkExpressionValueIsNotNull(muting, "muting");
                        return (BmapResponse)(new HearingAssistanceMutingStatusResponse(muting));
                    }
                    default:
                        throw new BadBmapOperatorException(packet);
                }
            case HEARING_ASSISTANCE_BOOST_EQ:
                switch (packet.operator) {
                    case STATUS: {
                        Intrinsics.checkParameterIsNotNull(packet, "packet");
                        if (!(packet.function == BmapFunction.HEARING_ASSISTANCE_BOOST_EQ)) {
                            String message = "Failed requirement.".toString();
                            throw new IllegalArgumentException(message);
                        }

                        // Same one-byte lookup and null rejection as muting: the first byte
                        // selects the value, and an unknown code fails on the next line.
                        HearingAssistanceBoostEq boostEq = HearingAssistanceBoostEq.get(packet.payload[0]);
                        Intrinsics.checkExpressionValueIsNotNull(boostEq, "boostEq");
                        return (BmapResponse)(new HearingAssistanceBoostEQStatusResponse(boostEq));
                    }
                    default:
                        throw new BadBmapOperatorException(packet);
                }
            case HEARING_ASSISTANCE_LIMITS:
                switch (packet.operator) {
                    case STATUS: {
                        Intrinsics.checkParameterIsNotNull(packet, "packet");
                        if (!(packet.function == BmapFunction.HEARING_ASSISTANCE_LIMITS)) {
                            String message = "Failed requirement.".toString();
                            throw new IllegalArgumentException(message);
                        }

                        byte[] payload = packet.payload;
                        // Passes the first four bytes in order as signed Java bytes, so 0xFF
                        // arrives as -1; a payload shorter than four bytes throws
                        // ArrayIndexOutOfBoundsException.
                        HearingAssistanceLimits limits = new HearingAssistanceLimits(payload[0], payload[1], payload[2], payload[3]);
                        return (BmapResponse)(new HearingAssistanceLimitsStatusResponse(limits));
                    }
                    default:
                        throw new BadBmapOperatorException(packet);
                }
            case HEARING_ASSISTANCE_MAPPED_SETTINGS_MODE:
                switch (packet.operator) {
                    case STATUS: {
                        Intrinsics.checkParameterIsNotNull(packet, "packet");
                        if (!(packet.function == BmapFunction.HEARING_ASSISTANCE_MAPPED_SETTINGS_MODE)) {
                            String message = "Failed requirement.".toString();
                            throw new IllegalArgumentException(message);
                        }

                        byte[] payload = packet.payload;
                        // Only the first two bytes are used, as signed values; any extra trailing
                        // bytes are ignored.
                        HearingAssistanceOffsets offsets = new HearingAssistanceOffsets(payload[0], payload[1]);
                        return (BmapResponse)(new HearingAssistanceMappedSettingsModeStatusResponse(offsets));
                    }
                    default:
                        throw new BadBmapOperatorException(packet);
                }
            case HEARING_ASSISTANCE_MAPPED_SETTINGS_OFFSET_MODE:
                switch (packet.operator) {
                    case STATUS: {
                        Intrinsics.checkParameterIsNotNull(packet, "packet");
                        if (!(packet.function == BmapFunction.HEARING_ASSISTANCE_MAPPED_SETTINGS_OFFSET_MODE)) {
                            String message = "Failed requirement.".toString();
                            throw new IllegalArgumentException(message);
                        }

                        byte[] payload = packet.payload;
                        // The first two bytes are combined into one int and narrowed to short,
                        // which keeps only its low 16 bits, so a result of 65535 becomes -1. Bytes
                        // 2 and 3 follow as signed bytes, so at least four bytes are required.
                        HearingAssistanceLoudness loudness = new HearingAssistanceLoudness((short)ByteUtils.convertBytesToInt(payload[0], payload[1]), payload[2], payload[3]);
                        return (BmapResponse)(new HearingAssistanceMappedSettingsOffsetModeStatusResponse(loudness));
                    }
                    default:
                        throw new BadBmapOperatorException(packet);
                }
            case HEARING_ASSISTANCE_GLOBAL_MUTE:
                switch (packet.operator) {
                    case STATUS: {
                        Intrinsics.checkParameterIsNotNull(packet, "packet");
                        if (!(packet.function == BmapFunction.HEARING_ASSISTANCE_GLOBAL_MUTE)) {
                            String message = "Failed requirement.".toString();
                            throw new IllegalArgumentException(message);
                        }

                        // Only bit 0 of the first byte counts: 0x03 gives true and 0x02 gives
                        // false, so the upper seven bits are ignored.
                        boolean muted = (packet.payload[0] & 1) != 0;
                        return (BmapResponse)(new HearingAssistanceGlobalMuteStatusResponse(muted));
                    }
                    default:
                        throw new BadBmapOperatorException(packet);
                }
            case HEARING_ASSISTANCE_ALGORITHM_CONTROL:
                switch (packet.operator) {
                    case STATUS: {
                        Intrinsics.checkParameterIsNotNull(packet, "packet");
                        if (!(packet.function == BmapFunction.HEARING_ASSISTANCE_ALGORITHM_CONTROL)) {
                            String message = "Failed requirement.".toString();
                            throw new IllegalArgumentException(message);
                        }

                        byte[] payload = packet.payload;
                        // The whole payload array is handed to the model constructor, which alone
                        // decides what length and layout it accepts.
                        HearingAssistanceAlgorithmControl control = new HearingAssistanceAlgorithmControl(payload);
                        return (BmapResponse)(new HearingAssistanceAlgorithmControlStatusResponse(control));
                    }
                    default:
                        throw new BadBmapOperatorException(packet);
                }
            case HEARING_ASSISTANCE_LIVE_METRICS:
                switch (packet.operator) {
                    case STATUS: {
                        Intrinsics.checkParameterIsNotNull(packet, "packet");
                        if (!(packet.function == BmapFunction.HEARING_ASSISTANCE_LIVE_METRICS)) {
                            String message = "Failed requirement.".toString();
                            throw new IllegalArgumentException(message);
                        }

                        byte[] payload = packet.payload;
                        // As with algorithm control, the full payload goes to the metrics
                        // constructor without any length check here.
                        HearingAssistanceLiveMetrics metrics = new HearingAssistanceLiveMetrics(payload);
                        return (BmapResponse)(new HearingAssistanceLiveMetricsStatusResponse(metrics));
                    }
                    default:
                        throw new BadBmapOperatorException(packet);
                }
            case HEARING_ASSISTANCE_DOFF_AUTO_OFF_TIME:
                switch (packet.operator) {
                    case STATUS: {
                        Intrinsics.checkParameterIsNotNull(packet, "packet");
                        if (!(packet.function == BmapFunction.HEARING_ASSISTANCE_DOFF_AUTO_OFF_TIME)) {
                            String message = "Failed requirement.".toString();
                            throw new IllegalArgumentException(message);
                        }

                        // first payload byte, read as unsigned
                        int autoOffTime = packet.payload[0] & 0xff;
                        // Masking keeps the full 0 to 255 range: a byte of 0xF0 gives 240 rather
                        // than -16.
                        return (BmapResponse)(new HearingAssistanceDoffAutoOffTimeStatusResponse(autoOffTime));
                    }
                    default:
                        throw new BadBmapOperatorException(packet);
                }
            default:
                // Reached for any function of this block that has no case above, including
                // functions whose operator was never inspected.
                throw new InvalidBmapFunctionError(packet);
        }
    }
}
