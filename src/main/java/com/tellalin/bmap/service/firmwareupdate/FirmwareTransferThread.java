package com.tellalin.bmap.service.firmwareupdate;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.tellalin.bmap.event.external.firmware.FirmwareTransferProgress;
import com.tellalin.bmap.model.BmapPacket;
import com.tellalin.bmap.model.ConnectedDeviceManager;
import com.tellalin.bmap.model.ConnectionsManager;
import com.tellalin.bmap.model.factories.FirmwareUpdatePackets;
import com.tellalin.bmap.service.SppConnectionManager;
import com.tellalin.bmap.utils.ReverseCrc32;

public class FirmwareTransferThread extends HandlerThread
        implements FirmwareTransferRunnable.Callback {
    private static final String TAG = "FirmwareTransferThread";

    /**
     * The maximum sequence number allowed for the sequence # based firmware update protocol
     */
    private static final int MAX_SEQUENCE_NUMBER = 255;

    static final int DEFAULT_BUFFER_SIZE = 192;

    static final int PUPPET_BUFFER_SIZE = 60;

    /**
     * Constant for the delay time between sending each firmware segment to the handler (in ms)
     */
    static final int FIRMWARE_TRANSFER_DELAY_MS = 10;

    /**
     * Constant for the {@link Message#what} type to indicate the transfer has progressed to the
     * next byte index successfully
     */
    static final int TRANSFER_PROGRESS = 1;

    /**
     * Constant for the {@link Message#what} type to indicate the transfer has completed
     */
    static final int TRANSFER_COMPLETE = 2;

    /**
     * Constant for the {@link Message#what} type to indicate an error has occurred during transfer
     */
    static final int TRANSFER_ERROR = 3;


    private int currentPort;
    private int currentSequenceNumber = 0;
    private boolean useSequenceNumbers;
    private boolean isTransferring;
    private SppConnectionManager sppConnectionManager;
    private final Handler sourceThreadHandler;

    private Handler transferThreadHandler;
    private FirmwareTransferRunnable firmwareTransferRunnable;


    /**
     * Constructor which takes in the handler of the source thread and the device address to connect
     */
    FirmwareTransferThread(Handler sourceThreadHandler, String deviceAddress) {
        super(TAG);

        this.sourceThreadHandler = sourceThreadHandler;

        ConnectedDeviceManager connectedDeviceManager = ConnectionsManager
                .getConnectedDeviceManager(deviceAddress);

        if (connectedDeviceManager != null && connectedDeviceManager.isSppConnected()) {
            sppConnectionManager = connectedDeviceManager.getSppConnectionManager();
        }
    }


    /**
     * Starts the transfer thread additional firmware bytes to the product using SPP
     * @param updateData Byte array representing the data bytes of the firmware file
     * @param startingByteIndex Starting index within the updateData array
     * @param bufferSize Number of bytes to transfer at a time
     * @param port BMAP Port to send updates to
     * @param useSequenceNumbers Should sequence numbers be used
     * @return true if the transfer thread started successfully, else false if the thread
     * could not be started
     */
    boolean startTransfer(byte[] updateData,
                          int startingByteIndex,
                          int bufferSize,
                          int port,
                          boolean useSequenceNumbers) {

        if (sppConnectionManager == null) {
            throw new IllegalStateException("SPP Connection Manager is null!");
        }

        // A running or paused transfer still holds its runnable, so startTransfer cannot run again
        // and call start() a second time.
        if (isTransferring || firmwareTransferRunnable != null) {
            return false;
        }

        // Start the thread so that its looper can be used by the transfer handler
        start();
        this.currentPort = port;
        this.useSequenceNumbers = useSequenceNumbers;
        this.transferThreadHandler = new Handler(this.getLooper());
        firmwareTransferRunnable = new FirmwareTransferRunnable(updateData, startingByteIndex,
                bufferSize, this);
        transferThreadHandler.post(firmwareTransferRunnable);

        isTransferring = true;

        return true;
    }

    /**
     * Pauses the firmware transfer progress. {@link #resumeTransfer()} must be
     * called to start the upload again.
     *
     * @return true if it successfully paused the upload or false if it could not pause the upload.
     */
    synchronized boolean pauseTransfer() {
        // Already paused: pausing again succeeds without touching the handler.
        if (!isTransferring && firmwareTransferRunnable != null) {
            return true;
        }

        if (transferThreadHandler != null) {
            transferThreadHandler.removeCallbacks(firmwareTransferRunnable);
            // Clearing the handler also stops onTransferUpdate from re-posting a segment that is
            // already running.
            transferThreadHandler = null;
            isTransferring = false;

            return true;
        }

        return false;
    }

    /**
     * Resumes the firmware transfer if it was previously paused
     * Upload must be initiated by calling {@link #startTransfer}
     *
     * @return true if was not previously paused or if successfully resumed, or false if not
     * able to resume the upload because the transfer was not started
     */
    synchronized boolean resumeTransfer() {
        if (isTransferring) {
            return true;
        }

        // We must initially call startTransfer, which sets the firmwareTransferRunnable if it has
        // not already been set
        if (firmwareTransferRunnable != null) {
            // Reuses the same runnable, so the transfer continues from its current byte position
            // and CRC state.
            transferThreadHandler = new Handler(this.getLooper());
            transferThreadHandler.post(firmwareTransferRunnable);
            isTransferring = true;

            return true;
        }

        return false;
    }

    /**
     * Stops the current upload of firmware. Upload must be initiated by calling
     * {@link #startTransfer}
     *
     * @return true if it successfully stopped the upload or false if it could not stop the upload
     */
    synchronized boolean stopTransfer() {
        // Paused transfer: nothing is queued, so only the runnable is dropped and the looper quit.
        if (!isTransferring && firmwareTransferRunnable != null) {
            firmwareTransferRunnable = null;
            quit();

            return true;
        }

        if (transferThreadHandler != null) {
            transferThreadHandler.removeCallbacks(firmwareTransferRunnable);
            transferThreadHandler = null;
            firmwareTransferRunnable = null;
            isTransferring = false;
            // quit() ends the looper, so this thread object cannot start a new transfer
            // afterwards.
            quit();

            return true;
        }

        return false;
    }

    /*-**********************************
     * Firmware transfer listener methods
     ***********************************/

    /**
     * Called when each portion of the firmware data has been transferred
     *
     * @param packet     The firmware data being sent
     * @param totalBytes The total firmware size
     * @param bytesLeft  The total number of bytes left
     * @param eta        The estimated time left in ms
     */
    @Override
    public void onTransferUpdate(byte[] packet, int totalBytes, int bytesLeft, long eta) {
        BmapPacket bmapPacket;

        if (useSequenceNumbers) {
            bmapPacket = FirmwareUpdatePackets.getDataTransferWithSequenceNumberStartPacket(
                    currentPort, currentSequenceNumber, packet);

            // Sequence numbers wrap from 255 back to 0, so a long transfer cycles through 0..255.
            if (currentSequenceNumber < MAX_SEQUENCE_NUMBER) {
                currentSequenceNumber++;
            } else {
                currentSequenceNumber = 0;
            }
        } else {
            bmapPacket = FirmwareUpdatePackets.getDataTransferPacket(currentPort, packet);
        }

        Message message = sourceThreadHandler.obtainMessage();
        // A failed write stops the transfer before it is reported to the source thread.
        if (sppConnectionManager == null || !sppConnectionManager.writeBmapPacket(bmapPacket)) {
            stopTransfer();
            message.what = TRANSFER_ERROR;
            message.obj = new IllegalStateException(
                    "Firmware transfer packet could not be sent to the product");
            sourceThreadHandler.sendMessage(message);
            return;
        }

        message.what = TRANSFER_PROGRESS;
        message.obj = new FirmwareTransferProgress(totalBytes, bytesLeft, eta);
        sourceThreadHandler.sendMessage(message);

        // Next segment is posted only while the transfer is active; after pause or stop the
        // handler is null and the chain ends here.
        synchronized (this) {
            if (transferThreadHandler != null) {
                transferThreadHandler.removeCallbacks(firmwareTransferRunnable);
                transferThreadHandler.postDelayed(firmwareTransferRunnable,
                        FIRMWARE_TRANSFER_DELAY_MS);
            }
        }
    }

    /**
     * Called when the entirety of the firmware has been transferred
     *
     * @param reverseCrc32 The CRC32 of all the transferred bytes
     */
    @Override
    public void onTransferComplete(ReverseCrc32 reverseCrc32) {
        // Stops before reporting so the source thread sees the looper quit and state cleared when
        // TRANSFER_COMPLETE arrives.
        stopTransfer();

        Message message = sourceThreadHandler.obtainMessage();
        message.what = TRANSFER_COMPLETE;
        message.obj = reverseCrc32;
        sourceThreadHandler.sendMessage(message);
    }

    /**
     * Called when an error has occurred while transferring the firmware
     *
     * @param throwable The throwable indicating information about the error
     */
    @Override
    public void onTransferError(Throwable throwable) {
        // Stopping first ensures no further segments are sent after an error is reported.
        stopTransfer();

        Message message = sourceThreadHandler.obtainMessage();
        message.what = TRANSFER_ERROR;
        message.obj = throwable;
        sourceThreadHandler.sendMessage(message);
    }
}
