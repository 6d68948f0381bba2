/*
 * Decodes firmware-update responses from a connected device and passes the results to whoever is
 * waiting on them. parseBmapPacket turns the packet's function and operator codes into enums and
 * does the shared error bookkeeping. It then dispatches to one handler per function. Most handlers
 * decode the payload, attach named values to the packet and post it to the device's event relay.
 * They then signal that request type's subject: a value for state, synchronize and run-status
 * replies, a completion for init, transfer, validate and reset, or an error. Subjects are
 * installed through the setters, and each post passes the subject together with its own setter to
 * a base-class helper.
 */
package com.tellalin.bmap.model.parsers;

import com.tellalin.bmap.event.EventBusManager;
import com.tellalin.bmap.log.BmapLog;
import com.tellalin.bmap.model.BmapPacket;
import com.tellalin.bmap.model.ConnectedBoseDevice;
import com.tellalin.bmap.model.enums.FirmwareRunMode;
import com.tellalin.bmap.model.enums.FirmwareTransferState;
import com.tellalin.bmap.model.factories.FirmwareUpdatePackets;
import com.tellalin.bmap.model.firmwareupdate.FirmwareUpdateRunInfo;
import com.tellalin.bmap.model.firmwareupdate.FirmwareUpdateSynchronizeData;
import com.tellalin.bmap.model.parsers.base.IntermediatedBmapPacketParser;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;

import rx.subjects.PublishSubject;

public class FirmwareUpdateBmapPacketParser extends IntermediatedBmapPacketParser {

    /**
     * One subject per kind of firmware-update request; each is read by its parse method and
     * handed, with its setter, to the base-class posting helpers.
     */
    private PublishSubject<FirmwareTransferState> stateSubject;
    private PublishSubject<FirmwareUpdateSynchronizeData> synchronizeSubject;
    private PublishSubject initSubject;
    private PublishSubject dataTransferSubject;
    private PublishSubject dataTransferSequenceSubject;
    private PublishSubject validateSubject;
    private PublishSubject<Integer> runUpdateSubject;
    private PublishSubject<FirmwareUpdateRunInfo> runInfoSubject;
    private PublishSubject resetSubject;

    public void setStateSubject(PublishSubject<FirmwareTransferState> stateSubject) {
        this.stateSubject = stateSubject;
    }

    public void setSynchronizeSubject(PublishSubject<FirmwareUpdateSynchronizeData> synchronizeSubject) {
        this.synchronizeSubject = synchronizeSubject;
    }

    public void setInitSubject(PublishSubject initSubject) {
        this.initSubject = initSubject;
    }

    public void setDataTransferSubject(PublishSubject dataTransferSubject) {
        this.dataTransferSubject = dataTransferSubject;
    }

    public void setDataTransferSequenceSubject(PublishSubject dataTransferSequenceSubject) {
        this.dataTransferSequenceSubject = dataTransferSequenceSubject;
    }

    public void setValidateSubject(PublishSubject validateSubject) {
        this.validateSubject = validateSubject;
    }

    public void setRunUpdateSubject(PublishSubject<Integer> runUpdateSubject) {
        this.runUpdateSubject = runUpdateSubject;
    }

    public void setRunInfoSubject(PublishSubject<FirmwareUpdateRunInfo> runInfoSubject) {
        this.runInfoSubject = runInfoSubject;
    }

    public void setResetSubject(PublishSubject resetSubject) {
        this.resetSubject = resetSubject;
    }

    /**
     * Used by the two static factories, so instances built this way go through the base
     * constructor that takes no EventPoster.
     */
    private FirmwareUpdateBmapPacketParser(BmapPacket.BmapPacketBuilderFactory bmapPacketBuilderFactory,
            String name, boolean isBle) {
        super(bmapPacketBuilderFactory, name, isBle);
    }

    /**
     * Package-private variant that lets the caller supply the EventPoster passed to the base
     * class.
     */
    FirmwareUpdateBmapPacketParser(BmapPacket.BmapPacketBuilderFactory bmapPacketBuilderFactory,
            String name, boolean isBle, EventBusManager.EventPoster eventPoster) {
        super(bmapPacketBuilderFactory, name, isBle, eventPoster);
    }

    /**
     * The SPP and BLE factories differ only in the isBle flag given to the base class.
     */
    public static FirmwareUpdateBmapPacketParser createSppInstance(String name,
            BmapPacket.BmapPacketBuilderFactory bmapPacketBuilderFactory) {
        return new FirmwareUpdateBmapPacketParser(bmapPacketBuilderFactory, name, false);
    }

    public static FirmwareUpdateBmapPacketParser createBleInstance(String name,
            BmapPacket.BmapPacketBuilderFactory bmapPacketBuilderFactory) {
        return new FirmwareUpdateBmapPacketParser(bmapPacketBuilderFactory, name, true);
    }

    @SuppressFBWarnings(value = "DMI_INVOKING_TOSTRING_ON_ARRAY")
    @Override
    public void parseBmapPacket(BmapPacket packet) {
        FirmwareUpdatePackets.FUNCTIONS function = FirmwareUpdatePackets.FUNCTIONS.getByValue(packet.getFunction());
        BmapPacket.OPERATOR operator = BmapPacket.OPERATOR.getByValue(packet.getOperator());
        // Error packets get their error code attached and go to the event relay here, and then
        // still fall into the function switch below, where the per-function handler reports the
        // error on that function's subject.
        if (operator == BmapPacket.OPERATOR.ERROR) {
            packet.withData("error_code", packet.getErrorCode().getValue().toString());
            if (packet.getErrorCode() == BmapPacket.ERROR.FBLOCK_SPECIFIC
                    && packet.getDataPayload().length > 1) {
                // The cast keeps the byte's sign, so a subcode byte of 0xF0 is stored as -16.
                packet.withData("error_subcode", (int) packet.getDataPayload()[1]);
            }
            postAcceptToRelay(packet, ConnectedBoseDevice::getBmapEventBehaviorRelay);
        }

        switch (function) {
            case STATE:
                parseState(packet, operator);
                break;
            case SYNCHRONIZE:
                parseSynchronize(packet, operator);
                break;
            case INIT:
                parseInit(packet, operator);
                break;
            case DATA_TRANSFER:
                parseDataTransfer(packet, operator);
                break;
            case DATA_TRANSFER_WITH_SEQUENCE_NUMBER:
                parseDataTransferWithSequenceNumber(packet, operator);
                break;
            case VALIDATE:
                parseValidate(packet, operator);
                break;
            case FUNCTION_BLOCK_INFO:
                // This logs the byte array's default toString rather than its contents, which is
                // what the FindBugs suppression on this method covers.
                log(packet.getDataPayload().toString());
                break;
            case RUN:
                parseRun(packet, operator);
                break;
            case RESET:
                parseReset(packet, operator);
                break;
            default:
                logBadFunction(packet.getFunction(), operator.getValue());
                break;
        }
    }

    private void parseState(BmapPacket packet, BmapPacket.OPERATOR operator) {
        switch (operator) {
            case STATUS:
                // Masked to an unsigned value, so a byte 0xFE gives state 254; the relay gets this
                // int and the subject gets the enum looked up from it.
                int state = packet.getDataPayload()[0] & 0xff;
                FirmwareTransferState firmwareTransferState =
                        FirmwareTransferState.getByValue(state);
                postAcceptToRelay(packet.withData("firmware_update_state", state),
                        ConnectedBoseDevice::getBmapEventBehaviorRelay);
                postOnNextToSingle(stateSubject, firmwareTransferState,
                        this::setStateSubject);
                break;
            case ERROR:
                postError(stateSubject, packet, this::setStateSubject);
                break;
            default:
                logBadOp(packet.getFunction(), operator.getValue());
                break;
        }
    }

    private void parseSynchronize(BmapPacket packet, BmapPacket.OPERATOR operator) {
        switch (operator) {
            case STATUS:
                byte[] packetData = packet.getDataPayload();
                int bytesWritten = 0;
                byte[] versionBytes = null;
                // The payload is one ignored byte, a four-byte big-endian count of bytes written
                // (ByteBuffer's default order), then a UTF-8 version string filling the rest. For
                // example, 00 00 00 10 00 followed by "1.2.3" gives 4096 bytes written and version
                // "1.2.3".
                if (packetData != null && packetData.length >= 5) {
                    ByteBuffer buffer = ByteBuffer.wrap(packetData);
                    buffer.get(); // skip the leading byte
                    bytesWritten = buffer.getInt();
                    versionBytes = new byte[packetData.length - 5];
                    buffer.get(versionBytes);
                }
                // "0.0.0" is used only when the payload is null or shorter than 5 bytes, and
                // bytesWritten then stays 0. A payload of exactly 5 bytes yields an empty version
                // string instead.
                String version = "0.0.0";
                if (versionBytes != null) {
                    version = new String(versionBytes, StandardCharsets.UTF_8);
                }
                postAcceptToRelay(packet
                                .withData("firmware_update_bytes_written", bytesWritten)
                                .withData("firmware_update_version", version),
                        ConnectedBoseDevice::getBmapEventBehaviorRelay);
                postOnNextToSingle(synchronizeSubject,
                        new FirmwareUpdateSynchronizeData(bytesWritten, version),
                        this::setSynchronizeSubject);
                break;
            case ERROR:
                postError(synchronizeSubject, packet, this::setSynchronizeSubject);
                break;
            default:
                logBadOp(packet.getFunction(), operator.getValue());
                break;
        }
    }

    private void parseInit(BmapPacket packet, BmapPacket.OPERATOR operator) {
        switch (operator) {
            case ERROR:
                postError(initSubject, packet, this::setInitSubject);
                break;
            case RESULT:
                postAcceptToRelay(packet, ConnectedBoseDevice::getBmapEventBehaviorRelay);
                postToCompletable(initSubject, this::setInitSubject);
                break;
            default:
                logBadOp(packet.getFunction(), operator.getValue());
                break;
        }
    }

    private void parseDataTransferWithSequenceNumber(BmapPacket packet, BmapPacket.OPERATOR operator) {
        switch (operator) {
            case ERROR:
                // The ERROR and RESULT paths drop the subject they publish to, as the other
                // functions do; the plain DataTransfer subject is left alone.
                postError(dataTransferSequenceSubject, packet, this::setDataTransferSequenceSubject);
                break;
            // Unlike parseDataTransfer, a RESULT here completes the subject without posting the
            // packet to the event relay.
            case RESULT:
                postToCompletable(dataTransferSequenceSubject, this::setDataTransferSequenceSubject);
                break;
            // PROCESSING is accepted silently so it is not reported through logBadOp.
            case PROCESSING:
                // no action needed for now.
                break;
            default:
                logBadOp(packet.getFunction(), operator.getValue());
                break;
        }
    }

    private void parseDataTransfer(BmapPacket packet, BmapPacket.OPERATOR operator) {
        switch (operator) {
            case ERROR:
                postError(dataTransferSubject, packet, this::setDataTransferSubject);
                break;
            case RESULT:
                postAcceptToRelay(packet, ConnectedBoseDevice::getBmapEventBehaviorRelay);
                postToCompletable(dataTransferSubject, this::setDataTransferSubject);
                break;
            case PROCESSING:
                // no action needed for now.
                break;
            default:
                logBadOp(packet.getFunction(), operator.getValue());
                break;
        }
    }

    private void parseValidate(BmapPacket packet, BmapPacket.OPERATOR operator) {
        switch (operator) {
            case ERROR:
                postError(validateSubject, packet, this::setValidateSubject);
                break;
            case RESULT:
                postAcceptToRelay(packet, ConnectedBoseDevice::getBmapEventBehaviorRelay);
                postToCompletable(validateSubject, this::setValidateSubject);
                break;
            case PROCESSING:
                // no action needed for now.
                break;
            default:
                logBadOp(packet.getFunction(), operator.getValue());
                break;
        }
    }

    private void parseRun(BmapPacket packet, BmapPacket.OPERATOR operator) {
        switch (operator) {
            case STATUS:
                // A first byte of 0x00 means ready to run. In the second byte, bit 0 flags
                // deferred update and bit 1 flags case-assist mode. For example, payload {0x00,
                // 0x03} gives ready with both flags set, so the run-mode set is IMMEDIATE,
                // DEFER_UPDATE and CASE_ASSIST.
                byte[] payload = packet.getDataPayload();
                boolean readyToRun = false;
                boolean deferredUpdateAvailable = false;
                boolean fwuCaseAssistModeAvailable = false;
                if (payload.length > 0) {
                    readyToRun = packet.getDataPayload()[0] == 0x00;
                    if (payload.length > 1) {
                        deferredUpdateAvailable = (packet.getDataPayload()[1] & 0x1) == 0x1;
                        fwuCaseAssistModeAvailable = ((packet.getDataPayload()[1] >> 1) & 0x1) == 0x1;
                    }
                    log("Firmware Update Run.Status: Payload = readyToRun: %s, deferredUpdateAvailable: %s, fwuCaseAssistModeAvailable: %s",
                            readyToRun, deferredUpdateAvailable, fwuCaseAssistModeAvailable);
                } else {
                    log("Firmware Update Run.Status: Payload is empty");
                }
                postAcceptToRelay(packet.withData("firmware_update_run_ready", readyToRun)
                                .withData("firmware_update_deferred_run_supported",
                                        deferredUpdateAvailable)
                                .withData("firmware_update_case_assist_supported",
                                        fwuCaseAssistModeAvailable),
                        ConnectedBoseDevice::getBmapEventBehaviorRelay);
                // Status replies go to runInfoSubject, while errors and results below use
                // runUpdateSubject.
                postOnNextToSingle(runInfoSubject,
                        new FirmwareUpdateRunInfo(readyToRun,
                                getFirmwareRunMode(deferredUpdateAvailable,
                                        fwuCaseAssistModeAvailable)),
                        this::setRunInfoSubject);
                break;
            case ERROR:
                postError(runUpdateSubject, packet, this::setRunUpdateSubject);
                break;
            case RESULT:
                // -1 marks an empty result payload; otherwise the first byte is read unsigned, 0
                // to 255.
                int result = -1;
                payload = packet.getDataPayload();
                if (payload.length > 0) {
                    result = packet.getDataPayload()[0] & 0xff;
                    log("Firmware Update Run.Result: Payload = " + result);
                } else {
                    log("Firmware Update Run.Result: Payload is empty");
                }
                postAcceptToRelay(packet, ConnectedBoseDevice::getBmapEventBehaviorRelay);
                postOnNextToSingle(runUpdateSubject, result, this::setRunUpdateSubject);
                break;
            // PROCESSING is relayed but leaves runUpdateSubject untouched. Operators with no case
            // here fall out of the switch without the logBadOp call the other handlers make.
            case PROCESSING:
                postAcceptToRelay(packet, ConnectedBoseDevice::getBmapEventBehaviorRelay);
                break;
        }
    }

    /**
     * Builds a fresh HashSet on each call, always with IMMEDIATE, adding DEFER_UPDATE and
     * CASE_ASSIST only for the flags that are set.
     */
    private Set<FirmwareRunMode> getFirmwareRunMode(boolean deferredUpdateAvailable,
            boolean fwuCaseAssistModeAvailable) {

        Set<FirmwareRunMode> firmwareRunModes = new HashSet<>();

        //Immediate update is always available
        firmwareRunModes.add(FirmwareRunMode.IMMEDIATE);

        //If the device is deferred update enabled then set the defer flag
        if (deferredUpdateAvailable) {
            firmwareRunModes.add(FirmwareRunMode.DEFER_UPDATE);
        }

        //If the case is fwu assist mode enabled then set the assist bit
        if (fwuCaseAssistModeAvailable) {
            firmwareRunModes.add(FirmwareRunMode.CASE_ASSIST);
        }
        return firmwareRunModes;
    }

    private void parseReset(BmapPacket packet, BmapPacket.OPERATOR operator) {
        switch (operator) {
            case ERROR:
                postError(resetSubject, packet, this::setResetSubject);
                break;
            case RESULT:
                postAcceptToRelay(packet, ConnectedBoseDevice::getBmapEventBehaviorRelay);
                postToCompletable(resetSubject, this::setResetSubject);
                break;
            // As in parseRun, PROCESSING is relayed without signalling resetSubject, and any other
            // operator is ignored without logging.
            case PROCESSING:
                postAcceptToRelay(packet, ConnectedBoseDevice::getBmapEventBehaviorRelay);
                break;
        }
    }

    /**
     * Treats message as a format string with args, so callers pass %s placeholders, and logs at
     * DEBUG level.
     */
    private void log(String message, Object... args) {
        BmapLog.get().log(BmapLog.Level.DEBUG, message, args);
    }
}
