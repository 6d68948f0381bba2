/*
 * Drives a device firmware update as a state machine over request and response packets: each step
 * sends a BmapPacket through the event poster, waits on a parser subject for the reply, and picks
 * the next step from the transfer state the device reports. startFirmwareUpdate stores the image
 * and asks for the state, and the replies then lead through synchronize, init, a byte transfer run
 * by a FirmwareTransferThread, an empty data packet, validation with a reverse CRC and a run
 * query, with resets and retries on errors. The thread reports back through handleMessage, and
 * outcomes go to device relays and to three consumer subjects the caller sets. Requests share one
 * subscription slot, so only the newest reply is awaited, while a second slot watches for
 * data-transfer errors during the stream. When routing is connected, port 1 is updated first and
 * the flow then moves to port 0.
 */
package com.tellalin.bmap.service.firmwareupdate;

import android.os.Handler;
import android.os.Message;

import com.tellalin.bmap.event.EventBusManager;
import com.tellalin.bmap.event.external.firmware.FirmwareTransferProgress;
import com.tellalin.bmap.interfaces.functional.Actionable1;
import com.tellalin.bmap.log.BmapLog;
import com.tellalin.bmap.model.BmapPacket;
import com.tellalin.bmap.model.ConnectedBoseDevice;
import com.tellalin.bmap.model.ConnectionsManager;
import com.tellalin.bmap.model.enums.FirmwareRunMode;
import com.tellalin.bmap.model.enums.FirmwareTransferState;
import com.tellalin.bmap.model.factories.FirmwareUpdatePackets;
import com.tellalin.bmap.model.firmwareupdate.FirmwareUpdateData;
import com.tellalin.bmap.model.firmwareupdate.FirmwareUpdateRunInfo;
import com.tellalin.bmap.model.firmwareupdate.FirmwareUpdateState;
import com.tellalin.bmap.model.firmwareupdate.FirmwareUpdateSynchronizeData;
import com.tellalin.bmap.model.parsers.FirmwareUpdateBmapPacketParser;
import com.tellalin.bmap.utils.ReverseCrc32;
import com.tellalin.bmap.utils.RxUtils;

import rx.functions.Action0;
import rx.functions.Action1;
import rx.Completable;
import rx.Observable;
import rx.Scheduler;
import rx.subjects.PublishSubject;
import rx.Subscription;

public class FirmwareUpdateManager implements Handler.Callback {

    /**
     * Limit for the shared errorCount: an ERROR state stops the update only once the count exceeds
     * it (the fourth ERROR), and onInitError resets while the count is 0 to 3.
     */
    private static final int MAX_ERRORS = 3;
    /**
     * Starts true and is cleared only when the device answers a sequence-numbered transfer with
     * FUNC_NOT_SUPP; cleanup sets it back to true for the next update.
     */
    private boolean useSequenceNumbers = true;
    private FirmwareUpdateData firmwareUpdateData;
    /**
     * Byte offset reported by the last Synchronize.Status; both Init.Start and the transfer thread
     * resume from it rather than from zero.
     */
    private int startIndex = 0;
    /**
     * Port every packet is addressed to: 0 normally, 1 while a routed component is being updated
     * first.
     */
    private int currentPort = 0;
    /**
     * Set by onRoutingConnected to mark a two-stage update, port 1 then port 0; runFirmwareUpdate
     * checks it to address the run packet to port 1.
     */
    private boolean performUpdateInSeries = false;
    /**
     * True after a run was sent to port 1, so that onRoutingDisconnected then sends an IMMEDIATE
     * run to port 0.
     */
    private boolean runningComponentUpdate = false;
    private FirmwareTransferThread firmwareTransferThread;
    /**
     * True from startFirmwareTransfer until a reset, run status, stop or cleanup; while true, new
     * starts are rejected and READY states do not restart synchronize or reset.
     */
    private boolean isTransferring;
    private boolean isPaused;
    /**
     * Checksum handed over by the transfer thread when it completes; it is needed later for the
     * Validate packet.
     */
    private ReverseCrc32 reverseCrc32;
    /**
     * Counts both ERROR states and init failures; startFirmwareTransfer and cleanup set it back to
     * zero.
     */
    private int errorCount = 0;

    private final String bmapIdentifier;
    private final FirmwareUpdateBmapPacketParser parser;
    private final EventBusManager.EventPoster eventPoster;
    /**
     * Every reply and data-transfer error callback is observed on this scheduler, so the state
     * fields are read and changed there.
     */
    private final Scheduler rxScheduler;

    /**
     * The one pending request; each subscribeToSingle or subscribeToCompletable unsubscribes it
     * before sending, so a late reply to an older request is dropped.
     */
    private Subscription latestSubscription;
    /**
     * Kept apart from latestSubscription so that data-transfer errors are still heard while other
     * requests come and go during the stream.
     */
    private Subscription dataTransferSubscription;

    /**
     * Gets true once the byte transfer starts, false when the flow ends without a transfer, or an
     * error.
     */
    private PublishSubject<Boolean> startTransferConsumerSubject;
    private PublishSubject resetUpdateConsumerSubject;
    private PublishSubject runUpdateConsumerSubject;

    /**
     * Last state reply; onSynchronizeStatus reads it to choose between Init.Start from IDLE and a
     * resume from READY_FOR_DATA_TRANSFER.
     */
    private FirmwareTransferState latestTransferState;

    public FirmwareUpdateManager(String bmapIdentifier, FirmwareUpdateBmapPacketParser parser, EventBusManager.EventPoster eventPoster, Scheduler rxScheduler) {

        this.bmapIdentifier = bmapIdentifier;
        this.parser = parser;
        this.eventPoster = eventPoster;
        this.rxScheduler = rxScheduler;
    }

    public void setStartTransferConsumerSubject(PublishSubject<Boolean> startTransferConsumerSubject) {
        this.startTransferConsumerSubject = startTransferConsumerSubject;
    }

    public void setResetUpdateConsumerSubject(PublishSubject resetUpdateConsumerSubject) {
        this.resetUpdateConsumerSubject = resetUpdateConsumerSubject;
    }

    public void setRunUpdateConsumerSubject(PublishSubject runUpdateConsumerSubject) {
        this.runUpdateConsumerSubject = runUpdateConsumerSubject;
    }

    /**
     * @param firmwareUpdateData the data to be transferred
     */
    public void startFirmwareUpdate(FirmwareUpdateData firmwareUpdateData) {
        // Rejected while isTransferring is true, which includes a paused transfer; the rejection
        // goes as an error to the start consumer.
        log("Received request to start firmware update.");
        if (firmwareUpdateData != null && !isTransferring) {
            this.firmwareUpdateData = firmwareUpdateData;
            log("The new target version: %s", this.firmwareUpdateData.getVersion().toString());
            RxUtils.postAcceptToRelay(this.firmwareUpdateData.getVersion(), bmapIdentifier, ConnectedBoseDevice::getNewFirmwareVersionBehaviorRelay);
            // Nothing is sent directly; the state reply in onFirmwareTransferState decides whether
            // to synchronize, reset or run.
            getCurrentTransferState();
        } else {
            if (firmwareUpdateData == null) {
                log("The firmware image provided is invalid. Firmware update not started.");
                RxUtils.postError(startTransferConsumerSubject, new NullPointerException("Firmware update image is invalid"), this::setStartTransferConsumerSubject);
            } else {
                log("An update is already in progress, ignoring the request to start firmware update");
                RxUtils.postError(startTransferConsumerSubject, new IllegalStateException("Firmware update already in progress"), this::setStartTransferConsumerSubject);
            }
        }
    }

    /**
     * @return true if the pause was successful, false otherwise
     */
    public boolean pauseFirmwareUpdate() {
        log("Received request to pause firmware update.");
        // Short-circuit order matters: the thread's pauseTransfer is only called once the
        // manager's own flags allow a pause, and its false result leaves isPaused unchanged.
        if (isTransferring && !isPaused && firmwareTransferThread != null && firmwareTransferThread.pauseTransfer()) {
            isPaused = true;
            log("Firmware update paused.");
            RxUtils.postAcceptToRelay(FirmwareUpdateState.PAUSED, bmapIdentifier, ConnectedBoseDevice::getFirmwareUpdateStateBehaviorRelay);
            return true;
        } else {
            if (!isTransferring) {
                log("No firmware update currently in progress.");
            } else if (isPaused) {
                log("Firmware update already paused.");
            } else {
                log("Firmware update could not be paused");
            }
            return false;
        }
    }

    /**
     * @return true if the resume was successful, false otherwise
     */
    public boolean resumeFirmwareUpdate() {
        log("Received request to resume firmware update.");
        // Resume also depends on the thread agreeing; the relay goes back to TRANSFERRING only
        // after it does.
        if (isTransferring && isPaused && firmwareTransferThread != null && firmwareTransferThread.resumeTransfer()) {
            isPaused = false;
            log("Resumed the firmware update successfully");
            RxUtils.postAcceptToRelay(FirmwareUpdateState.TRANSFERRING, bmapIdentifier, ConnectedBoseDevice::getFirmwareUpdateStateBehaviorRelay);
            return true;
        } else {
            if (!isTransferring) {
                log("No firmware update currently in progress to resume.");
            } else if (!isPaused) {
                log("Firmware update already in progress.");
            } else {
                log("Firmware update could not be resumed.");
            }
            return false;
        }
    }

    /**
     * @param firmwareRunMode the mode in which the firmware update will be run
     */
    public void runFirmwareUpdate(FirmwareRunMode firmwareRunMode) {
        log("Received request to run(apply) the firmware update.");
        int port = 0;
        byte[] parameters = null;
        // A null mode throws here, as switch on an enum does; any mode other than the two listed,
        // such as IMMEDIATE, sends no parameters.
        switch (firmwareRunMode) {
            case DEFER_UPDATE:
                parameters = new byte[]{1};
                break;
            case CASE_ASSIST:
                parameters = new byte[]{2};
                break;
        }
        // In a two-stage update the run goes to port 1 first, and the port 0 run follows from
        // onRoutingDisconnected.
        if (performUpdateInSeries) {
            port = 1;
            runningComponentUpdate = true;
        }
        BmapPacket runPacket = FirmwareUpdatePackets.getRunPacket(port, parameters);
        runPacket.withData("firmware_run_mode", firmwareRunMode);
        subscribeToSingle(runPacket, parser::setRunUpdateSubject,
                i -> onRunResult((int) i),
                this::onError);
    }

    public void resetUpdate() {
        log("Received request to reset firmware update.");
        // cleanup nulls firmwareUpdateData, so after the reset completes and the state is queried,
        // an IDLE reply only logs that the update is halted instead of starting a new transfer.
        cleanup();
        resetFirmwareUpdate("reset_reason_user");
    }

    public void onDisconnected() {
        cleanup();
    }

    public void onRoutingConnected() {
        log("Routing connected successfully");
        // cleanup must come first because it sets currentPort to 0 and clears
        // performUpdateInSeries. The check skips the reset when series mode is already on at port
        // 0, the stage after port 1 reached READY_FOR_RUN_UPDATE, so that stage is not thrown
        // away.
        if (!performUpdateInSeries || currentPort != 0) {
            cleanup();
            performUpdateInSeries = true;
            currentPort = 1;
        }
    }

    public void onRoutingDisconnected() {
        log("Routing disconnected");
        // Only a run already sent to port 1 leads to a follow-up; a disconnect while still working
        // on port 1 abandons the update.
        if (runningComponentUpdate) {
            runningComponentUpdate = false;
            BmapPacket runPacket = FirmwareUpdatePackets.getRunPacket(0, null);
            runPacket.withData("firmware_run_mode", FirmwareRunMode.IMMEDIATE);
            subscribeToSingle(runPacket,
                    parser::setRunUpdateSubject,
                    i -> onRunResult((int) i),
                    this::onError);
        } else if (currentPort == 1) {
            cleanup();
        }
    }


    @Override
    public boolean handleMessage(Message message) {
        switch (message.what) {
            // Progress objects from the transfer thread are passed straight to the device's
            // progress subject; if no device is connected under this identifier, they are dropped.
            case 1: // transfer progress
                Object progressObj = message.obj;
                ConnectedBoseDevice device = ConnectionsManager.getConnectedDevice(bmapIdentifier);
                if (device != null && progressObj instanceof FirmwareTransferProgress) {
                    device.getFirmwareTransferProgressBehaviorSubject().onNext((FirmwareTransferProgress) progressObj);
                }
                break;
            case 2: // transfer completed
                log("Firmware update transfer completed.");
                Object reverseCRC = message.obj;
                // The empty DataTransfer packet is sent on the current port, and its completion
                // leads to validation; a message without a ReverseCrc32 object is acknowledged but
                // starts nothing.
                if (reverseCRC instanceof ReverseCrc32) {
                    reverseCrc32 = (ReverseCrc32) reverseCRC;
                    subscribeToCompletable(FirmwareUpdatePackets.getDataTransferPacket(currentPort, new byte[]{}),
                            parser::setDataTransferSubject,
                            this::onDataTransferComplete,
                            this::onDataTransferError,
                            3000L);
                }
                break;
            case 3: // transfer failed
                log("Firmware update transfer error.");
                Object errorObj = message.obj;
                if(errorObj instanceof Throwable) {
                    ((Throwable)errorObj).printStackTrace();
                }
                // Recovery is left to the state reply, for example READY_FOR_DATA_TRANSFER leads
                // to a new synchronize and ERROR to a reset.
                stopTransfer();
                getCurrentTransferState();
                break;
            default:
                log("Received unknown message: %s", message.what);
                // Returning false lets the Handler know the message was not handled here.
                return false;
        }

        return true;
    }

    /**
     * Sent with a delay argument of 1500; through VALIDATE_PENDING this method calls itself again,
     * polling at that delay until the state changes.
     */
    private void getCurrentTransferState() {
        subscribeToSingle(FirmwareUpdatePackets.getStatePacket(currentPort),
                parser::setStateSubject,
                this::onFirmwareTransferState,
                this::onError,
                1500L);
    }

    private void onFirmwareTransferState(FirmwareTransferState firmwareTransferState) {
        log("Firmware transfer state received: %s", firmwareTransferState.toString());
        latestTransferState = firmwareTransferState;
        // Counted before the switch, so the ERROR case below already sees the new count: with
        // MAX_ERRORS 3, the first three ERROR replies reset and the fourth stops the update.
        if (latestTransferState == FirmwareTransferState.ERROR) {
            errorCount++;
        }
        switch (firmwareTransferState) {
            case IDLE:
                RxUtils.postAcceptToRelay(FirmwareUpdateState.IDLE, bmapIdentifier, ConnectedBoseDevice::getFirmwareUpdateStateBehaviorRelay);
                if (firmwareUpdateData != null) {
                    synchronizeFirmwareTransfer();
                } else {
                    log("Update image is null. Firmware update halted!");
                }
                break;
            case READY_FOR_DATA_TRANSFER:
                // A transfer left by an earlier session can be picked up, but one this manager is
                // already running is not synchronized again.
                if (!isTransferring) {
                    synchronizeFirmwareTransfer();
                } else {
                    log("Firmware update already in progress, not calling Synchronize.Get");
                }
                break;
            case READY_FOR_VALIDATE:
                if (!isTransferring) {
                    resetFirmwareUpdate("reset_reason_validate_state");
                } else {
                    log("Firmware update in progress, not calling Reset");
                }
                break;
            case VALIDATE_PENDING:
                getCurrentTransferState();
                break;
            case READY_FOR_RUN_UPDATE:
                // End of the port 1 stage: the port moves to 0 and the state is asked again, so
                // the port 0 image goes through the same flow before the run is queried.
                if (currentPort == 1) {
                    currentPort = 0;
                    getCurrentTransferState();
                } else {
                    // The start consumer gets false here because the device needs no transfer and
                    // is already ready to run.
                    RxUtils.postOnNextToSingle(startTransferConsumerSubject, false, this::setStartTransferConsumerSubject);
                    subscribeToSingle(FirmwareUpdatePackets.getRunGetPacket(currentPort), parser::setRunInfoSubject, this::onRunStatus, this::onError);
                }
                break;
            case ERROR:
                if (errorCount > MAX_ERRORS) {
                    log("Error observed multiple times. Firmware update stopped.");
                    cleanup();
                    RxUtils.postAcceptToRelay(FirmwareUpdateState.UNABLE_TO_UPDATE.setError(BmapPacket.ERROR.UNKNOWN), bmapIdentifier, ConnectedBoseDevice::getFirmwareUpdateStateBehaviorRelay);
                    RxUtils.postOnNextToSingle(startTransferConsumerSubject, false, this::setStartTransferConsumerSubject);
                } else {
                    resetFirmwareUpdate("reset_reason_error_state");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Used both for user resets and for error recovery; on success it clears the transfer flags,
     * completes the reset consumer and queries the state again, so the reply decides the next
     * step.
     */
    private void resetFirmwareUpdate(String reason) {

        BmapPacket packet = FirmwareUpdatePackets.getResetPacket(currentPort);
        packet.withData("firmware_update_reset_reason", reason);
        subscribeToCompletable(packet, parser::setResetSubject,
                () -> {
                    log("Reset firmware transfer successful");
                    isTransferring = false;
                    isPaused = false;
                    RxUtils.postToCompletable(resetUpdateConsumerSubject, this::setResetUpdateConsumerSubject);
                    getCurrentTransferState();
                },
                this::onError,
                3000L);
    }

    /**
     * Failures go to onSynchronizeError, which tells an update running elsewhere apart from other
     * faults.
     */
    private void synchronizeFirmwareTransfer() {
        subscribeToSingle(FirmwareUpdatePackets.getSynchronizePacket(currentPort),
                parser::setSynchronizeSubject,
                this::onSynchronizeStatus,
                this::onSynchronizeError,
                3000L);
    }

    private void onSynchronizeStatus(FirmwareUpdateSynchronizeData data) {
        log("Synchronize.Status received");

        // Stored before the version check, so a reset still leaves the last reported offset in
        // place until the next synchronize.
        startIndex = data.getStartingByteIndex();
        // The device's target version must be "0.0.0" or equal to the image's version, for example
        // image 1.2.3 with device 1.2.3 passes, and device 1.2.0 leads to a reset.
        if (firmwareUpdateData == null || firmwareUpdateData.getUpdateImage() == null ||
                !(data.getTargetFirmwareVersion().equals("0.0.0")
                        || data.getTargetFirmwareVersion().equals(firmwareUpdateData.getVersion().toString()))) {
            log("Version mismatch in Synchronize response. Resetting the firmware transfer.");
            resetFirmwareUpdate("reset_reason_version_mismatch");
            return;
        }

        if(latestTransferState == FirmwareTransferState.IDLE) {
            // Stored bytes with a "0.0.0" version cannot be matched to an image, so the stored
            // data is reset rather than resumed.
            if(startIndex != 0) {
                if(data.getTargetFirmwareVersion().equals("0.0.0")) {
                    log("Synchronize returned version as 0.0.0 with non-zero bytes stored on the product from previous transfer. Resetting...");
                    resetFirmwareUpdate("reset_reason_invalid_version");
                    return;
                }
            }

            log("Init.Start payload: Target = %s Starting byte = %s  Total bytes = %s Version = %s",
                    firmwareUpdateData.getTarget(),
                    startIndex,
                    firmwareUpdateData.getUpdateImage().length,
                    firmwareUpdateData.getVersion());
            BmapPacket initStartPacket =
                    FirmwareUpdatePackets.getInitStartPacket(currentPort,
                            firmwareUpdateData.getTarget() == 1,
                            startIndex,
                            firmwareUpdateData.getUpdateImage().length,
                            firmwareUpdateData.getVersion().toString());

            initStartPacket.withData("firmware_update_bytes_written", startIndex)
                    .withData("firmware_update_image_size", firmwareUpdateData.getUpdateImage().length)
                    .withData("firmware_update_version", firmwareUpdateData.getVersion().toString());
            subscribeToCompletable(initStartPacket,
                    parser::setInitSubject,
                    this::startFirmwareTransfer,
                    this::onInitError);

        }
        else if(latestTransferState == FirmwareTransferState.READY_FOR_DATA_TRANSFER) {
            // A paused transfer is not ignored here: it falls through to startFirmwareTransfer,
            // which builds a new thread from startIndex.
            if(isTransferring && !isPaused) {
                log("Firmware transfer already in progress. Ignoring the Synchronize.Status received.");
                RxUtils.postOnNextToSingle(startTransferConsumerSubject, false, this::setStartTransferConsumerSubject);
            }
            else {
                startFirmwareTransfer();
            }
        }
        else {
            log("Firmware transfer state was: %s. Ignoring the Synchronize.Status received", latestTransferState);
            RxUtils.postAcceptToRelay(FirmwareUpdateState.UNABLE_TO_UPDATE.setError(BmapPacket.ERROR.UNKNOWN), bmapIdentifier, ConnectedBoseDevice::getFirmwareUpdateStateBehaviorRelay);
            RxUtils.postOnNextToSingle(startTransferConsumerSubject, false, this::setStartTransferConsumerSubject);
        }
    }

    private void startFirmwareTransfer() {
        log("Starting firmware transfer...");
        isTransferring = true;
        isPaused = false;
        errorCount = 0;
        // Chunk size handed to the transfer thread: 192 bytes on port 0 and 60 bytes on port 1.
        int packetSize = 192;
        if (currentPort == 1) {
            packetSize = 60;
        }

        // The error watch is set up before the thread starts, so an error on the first chunk is
        // not lost.
        subscribeToDataTransferError();
        // new Handler(this) binds to the Looper of the calling thread, so handleMessage runs on
        // that thread.
        firmwareTransferThread = new FirmwareTransferThread(new Handler(this), bmapIdentifier);
        if (firmwareTransferThread.startTransfer(firmwareUpdateData.getUpdateImage(), startIndex, packetSize, currentPort, useSequenceNumbers)) {
            RxUtils.postAcceptToRelay(FirmwareUpdateState.TRANSFERRING, bmapIdentifier, ConnectedBoseDevice::getFirmwareUpdateStateBehaviorRelay);
            RxUtils.postOnNextToSingle(startTransferConsumerSubject, true, this::setStartTransferConsumerSubject);
        } else {
            RxUtils.postAcceptToRelay(FirmwareUpdateState.UNABLE_TO_UPDATE.setError(BmapPacket.ERROR.UNKNOWN), bmapIdentifier, ConnectedBoseDevice::getFirmwareUpdateStateBehaviorRelay);
            RxUtils.postOnNextToSingle(startTransferConsumerSubject, false, this::setStartTransferConsumerSubject);
        }
    }

    private void subscribeToDataTransferError() {
        PublishSubject dataTransferSeqNumberResultSubject = PublishSubject.create();
        Completable dataTransferSeqSubscription =
                Completable.fromObservable(dataTransferSeqNumberResultSubject.asObservable()
                        .flatMap(Observable::just))
                        .doOnSubscribe(subscription -> parser.setDataTransferSequenceSubject(dataTransferSeqNumberResultSubject));
        if(dataTransferSubscription != null) {
            dataTransferSubscription.unsubscribe();
        }
        // The error handler depends on the mode, since only the sequence-numbered path can fall
        // back to plain DataTransfer.
        if (useSequenceNumbers) {
            dataTransferSubscription = dataTransferSeqSubscription.observeOn(rxScheduler)
                    .subscribe(() -> log("Unexpected DataTransferSeqNumber.RESULT received"),
                            this::onDataTransferSeqNumberError);
        } else {
            dataTransferSubscription = dataTransferSeqSubscription.observeOn(rxScheduler)
                    .subscribe(() -> log("Unexpected DataTransfer.RESULT received"),
                            this::onDataTransferError);
        }
    }

    private void onDataTransferComplete() {
        log("Firmware transfer completed.");
        // The stream is over, so the error watch is dropped before validation starts.
        if(dataTransferSubscription != null) {
            dataTransferSubscription.unsubscribe();
            dataTransferSubscription = null;
        }
        BmapPacket packet =
                FirmwareUpdatePackets.getValidatePacket(currentPort, reverseCrc32.getReverseCrc32Result());
        packet.withData("firmware_update_reversed_crc", reverseCrc32.getReverseCrc32Result());
        subscribeToCompletable(packet,
                parser::setValidateSubject,
                this::onValidateResult,
                this::onError);
    }

    private void onValidateResult() {
        log("Firmware image validation successful.");
        getCurrentTransferState();
    }

    private void onRunStatus(FirmwareUpdateRunInfo firmwareUpdateRunInfo) {
        // Reaching the run query ends the transfer phase whatever the answer, so a later start is
        // no longer rejected as in progress.
        isTransferring = false;
        isPaused = false;
        if (firmwareUpdateRunInfo.isReadyToUpdate()) {
            RxUtils.postAcceptToRelay(FirmwareUpdateState.READY_TO_RUN_UPDATE.setFirmwareUpdateRunInfo(firmwareUpdateRunInfo), bmapIdentifier, ConnectedBoseDevice::getFirmwareUpdateStateBehaviorRelay);
        } else {
            log("Unknown error: Product is unable to run update");
            RxUtils.postAcceptToRelay(FirmwareUpdateState.UNABLE_TO_UPDATE.setError(BmapPacket.ERROR.UNKNOWN), bmapIdentifier, ConnectedBoseDevice::getFirmwareUpdateStateBehaviorRelay);
        }
    }

    private void onRunProcessing(int portID) {
        if (performUpdateInSeries && portID == 1) {
            performUpdateInSeries = false;
            BmapPacket runPacket = FirmwareUpdatePackets.getRunPacket(0, null);
            runPacket.withData("firmware_run_mode", FirmwareRunMode.IMMEDIATE);
            subscribeToSingle(runPacket,
                    parser::setRunUpdateSubject,
                    i -> onRunResult((int) i),
                    this::onError);
        }
    }

    private void onRunResult(int resultCode) {
        // A result code of 1 is logged as deferred to the next restart; any other code counts as
        // applied now. Both complete the run consumer.
        if (resultCode == 1) {
            log("Update will be applied on next restart");
        } else {
            log("Update run successfully");
        }
        RxUtils.postToCompletable(runUpdateConsumerSubject, this::setRunUpdateConsumerSubject);
    }

    private void onSynchronizeError(Throwable throwable) {
        BmapLog.get().log(BmapLog.Level.ERROR, "Firmware update failed: %s", throwable.getMessage());
        BmapPacket.ERROR error = getBmapError(throwable);
        // An OTA_UPDATE error ends the flow with UPDATING_ELSEWHERE and no retry; any other error
        // leads to a reset, which starts the state loop again.
        if (error == BmapPacket.ERROR.OTA_UPDATE) {

            cleanup();
            RxUtils.postAcceptToRelay(FirmwareUpdateState.UPDATING_ELSEWHERE, bmapIdentifier, ConnectedBoseDevice::getFirmwareUpdateStateBehaviorRelay);
            RxUtils.postOnNextToSingle(startTransferConsumerSubject, false, this::setStartTransferConsumerSubject);
        } else {
            resetFirmwareUpdate("reset_reason_synchronize_error");
        }
    }

    private void onInitError(Throwable throwable) {
        BmapLog.get().log(BmapLog.Level.ERROR, "Firmware update failed: %s", throwable.getMessage());
        // Trace from a fresh count: the first four failures increment 0 to 4 and reset each time;
        // the fifth finds 4, which exceeds MAX_ERRORS, and stops.
        if(errorCount <= MAX_ERRORS) {
            errorCount++;
            resetFirmwareUpdate("reset_reason_init_error");
        } else {
            log("Multiple Errors observed. Firmware update stopped.");
            cleanup();
            BmapPacket.ERROR error = getBmapError(throwable);
            RxUtils.postAcceptToRelay(FirmwareUpdateState.UNABLE_TO_UPDATE.setError(error), bmapIdentifier, ConnectedBoseDevice::getFirmwareUpdateStateBehaviorRelay);
            RxUtils.postOnNextToSingle(startTransferConsumerSubject, false, this::setStartTransferConsumerSubject);
        }
    }

    private void onDataTransferSeqNumberError(Throwable throwable) {
        BmapLog.get().log(BmapLog.Level.ERROR, "Firmware update failed: %s", throwable.getMessage());
        // The watch is restarted before the fallback or retry so errors keep reaching this
        // handler; in the FUNC_NOT_SUPP path, startFirmwareTransfer replaces it again with the
        // plain handler.
        stopTransfer();
        subscribeToDataTransferError();
        BmapPacket.ERROR error = getBmapError(throwable);
        if (error == BmapPacket.ERROR.FUNC_NOT_SUPP) {
            log("DataTransferSeqNumber returned Error indicating that the function is not supported. Trying regular DataTransfer function.");
            useSequenceNumbers = false;
            // The restart resumes from the current startIndex, not from the byte where the error
            // came.
            startFirmwareTransfer();
        } else if(error == BmapPacket.ERROR.FBLOCK_SPECIFIC) {
            log("DataTransferSeqNumber returned FBlock specific error. Resynchronizing...");
            synchronizeFirmwareTransfer();
        } else {
            log("DataTransferSeqNumber returned error, requesting the current firmware update state");
            getCurrentTransferState();
        }
    }

    private void onDataTransferError(Throwable throwable) {
        BmapLog.get().log(BmapLog.Level.ERROR, "Firmware update failed: %s", throwable.getMessage());
        stopTransfer();
        // Synchronize fetches the device's current offset, so the transfer resumes from what the
        // device holds.
        synchronizeFirmwareTransfer();
    }

    private void onError(Throwable throwable) {
        BmapLog.get().log(BmapLog.Level.ERROR, "Firmware update failed: %s", throwable.getMessage());
        // Any reply failure ends the whole update; the same error then goes to all three
        // consumers, whichever request was pending.
        cleanup();
        BmapPacket.ERROR error = getBmapError(throwable);
        RxUtils.postAcceptToRelay(FirmwareUpdateState.UNABLE_TO_UPDATE.setError(error), bmapIdentifier, ConnectedBoseDevice::getFirmwareUpdateStateBehaviorRelay);
        RxUtils.postError(startTransferConsumerSubject, throwable, this::setStartTransferConsumerSubject);
        RxUtils.postError(resetUpdateConsumerSubject, throwable, this::setResetUpdateConsumerSubject);
        RxUtils.postError(runUpdateConsumerSubject, throwable, this::setRunUpdateConsumerSubject);
    }

    /**
     * Maps a failure to a BmapPacket.ERROR by substring match on the throwable message, taking the
     * first enum constant in declaration order whose message occurs. With no match the result is
     * UNKNOWN. A throwable whose getMessage() is null also maps to UNKNOWN.
     */
    private BmapPacket.ERROR getBmapError(Throwable throwable) {
        BmapPacket.ERROR matchingError = BmapPacket.ERROR.UNKNOWN;
        for (BmapPacket.ERROR error : BmapPacket.ERROR.values()) {
            if (throwable.getMessage() != null && throwable.getMessage().contains(error.getMessage())) {
                matchingError = error;
                break;
            }
        }
        return matchingError;
    }

    /**
     * Clears the transfer flags and stops and releases the thread, but keeps the image, port and
     * subscriptions, so the flow can go on from a new state or synchronize reply.
     */
    private void stopTransfer() {
        isTransferring = false;
        isPaused = false;
        if (firmwareTransferThread != null) {
            firmwareTransferThread.stopTransfer();
            firmwareTransferThread = null;
        }
    }

    /**
     * Full reset to the initial state. Afterwards every request is addressed to port 0 and, with
     * the image gone, an IDLE reply no longer starts a transfer.
     */
    private void cleanup() {
        stopTransfer();
        if(latestSubscription != null) {
            latestSubscription.unsubscribe();
            latestSubscription = null;
        }
        if(dataTransferSubscription != null) {
            dataTransferSubscription.unsubscribe();
            dataTransferSubscription = null;
        }
        firmwareUpdateData = null;
        reverseCrc32 = null;
        useSequenceNumbers = true;
        currentPort = 0;
        performUpdateInSeries = false;
        runningComponentUpdate = false;
        isTransferring = false;
        isPaused = false;
        errorCount = 0;
        latestTransferState = null;
    }

    private <T> void subscribeToSingle(BmapPacket packet, Actionable1<PublishSubject<T>> packetAction, Action1<? super T> onSuccess, Action1<Throwable> onError) {
        subscribeToSingle(packet, packetAction, onSuccess, onError, 0L);
    }

    /**
     * The delay is passed through to RxUtils with the packet and the parser setter that registers
     * the reply subject.
     */
    private <T> void subscribeToSingle(BmapPacket packet, Actionable1<PublishSubject<T>> packetAction, Action1<? super T> onSuccess, Action1<Throwable> onError, long delay) {
        if(latestSubscription != null) {
            latestSubscription.unsubscribe();
        }
        latestSubscription = RxUtils.getDelayedEventPostSingle(packet, bmapIdentifier, eventPoster, packetAction, delay)
                .observeOn(rxScheduler)
                .subscribe(onSuccess, onError);
    }

    private <T> void subscribeToCompletable(BmapPacket packet, Actionable1<PublishSubject<T>> packetAction, Action0 onComplete, Action1<Throwable> onError) {
        subscribeToCompletable(packet, packetAction, onComplete, onError, 0L);
    }

    /**
     * Same single-slot rule as subscribeToSingle: any new request, including a reset, drops the
     * wait on the previous one.
     */
    private <T> void subscribeToCompletable(BmapPacket packet, Actionable1<PublishSubject<T>> packetAction, Action0 onComplete, Action1<Throwable> onError, long delay) {
        if(latestSubscription != null) {
            latestSubscription.unsubscribe();
        }
        latestSubscription = RxUtils.getDelayedEventPostCompletable(packet, bmapIdentifier, eventPoster, packetAction, delay)
                .observeOn(rxScheduler)
                .subscribe(onComplete, onError);
    }

    private void log(String logMessage, Object... parameters) {
        BmapLog.get().log(BmapLog.Level.DEBUG, logMessage, parameters);
    }

}
