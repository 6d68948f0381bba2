package com.tellalin.bmap.service.firmwareupdate;

import com.tellalin.bmap.log.BmapLog;
import com.tellalin.bmap.utils.ReverseCrc32;

import java.nio.ByteBuffer;

/**
 * Each run() sends one segment and returns; the owner must re-post this runnable to send the next
 * one, so it is not thread-safe and keeps its position across runs.
 */
class FirmwareTransferRunnable implements Runnable {
    private static final String TAG = "FirmwareTransferRunnable";
    private static final BmapLog bmapLog = BmapLog.get();

    interface Callback {
        /**
         * Called when each portion of the firmware data has been transferred
         * @param packet The firmware data being sent
         * @param totalBytes The total firmware size
         * @param bytesLeft The total number of bytes left
         * @param eta The estimated time left in ms
         */
        void onTransferUpdate(byte[] packet, int totalBytes, int bytesLeft, long eta);

        /**
         * Called when the entirety of the firmware has been transferred
         * @param reverseCrc32 The CRC32 of all the transferred bytes
         */
        void onTransferComplete(ReverseCrc32 reverseCrc32);

        /**
         * Called when an error has occurred while transferring the firmware
         * @param throwable The throwable indicating information about the error
         */
        void onTransferError(Throwable throwable);
    }



    private final Callback firmwareTransferListener;

    private final byte[] updateData;
    private final ByteBuffer updateByteBuffer;
    private final int bufferSize;
    private final int startingByteIndex;
    private int currentByteIndex;
    private boolean finishedTransferring;
    private final float transferRate;
    private final ReverseCrc32 reverseCrc32;


    FirmwareTransferRunnable(byte[] updateData,
                             int currentByteIndex,
                             int bufferSize,
                             Callback listener) {
        this.updateData = updateData;
        this.updateByteBuffer = ByteBuffer.wrap(updateData);
        this.reverseCrc32 = new ReverseCrc32(updateData.length);
        this.bufferSize = bufferSize;
        // Rate in bytes per ms assumes one segment per 10 ms delay; e.g. 192 / 10 = 19.2, so 1920
        // bytes left gives an eta of 100.
        this.transferRate = bufferSize / 10F;

        this.startingByteIndex = currentByteIndex;
        // Starts at zero so moveToStartingIndex can replay already-sent bytes into the CRC before
        // the resumed transfer begins.
        this.currentByteIndex = 0;

        moveToStartingIndex();

        this.firmwareTransferListener = listener;
    }

    /**
     * Move the ByteBuffer to the correct starting byte index
     */
    private void moveToStartingIndex() {
        // Advances the buffer and feeds skipped bytes to the CRC in bufferSize chunks, so the
        // final CRC covers the whole file even when resuming mid-way.
        while (currentByteIndex < startingByteIndex) {
            // Adjust the bufferSize if the starting index can fit into one segment
            int currentBufferSize = Math.min(bufferSize, startingByteIndex - currentByteIndex);

            byte[] buffer = new byte[currentBufferSize];
            updateByteBuffer.get(buffer, 0, currentBufferSize);

            //Update the Reverse CRC32 with the bytes we already sent
            reverseCrc32.addToByteBuffer(currentBufferSize, buffer);

            currentByteIndex += currentBufferSize;
        }
    }

    @Override
    public void run() {
        // The run after the last segment only reports completion; the final segment is still sent
        // through onTransferUpdate first.
        if (finishedTransferring) {
            firmwareTransferListener.onTransferComplete(reverseCrc32);
        } else {
            int bytesLeft = updateData.length - currentByteIndex;
            try {
                byte[] buffer;
                // Strictly greater: when exactly bufferSize bytes remain they are sent as the last
                // segment and the transfer is marked finished.
                if (bytesLeft > bufferSize) {
                    buffer = new byte[bufferSize];

                    updateByteBuffer.get(buffer, 0, bufferSize);
                    currentByteIndex += bufferSize;
                } else {
                    // currentByteIndex is not advanced on the last segment because no later run
                    // reads from the buffer.
                    finishedTransferring = true;

                    buffer = new byte[bytesLeft];
                    updateByteBuffer.get(buffer, 0, bytesLeft);
                }

                reverseCrc32.addToByteBuffer(buffer.length, buffer);
                bytesLeft -= buffer.length;

                bmapLog.tag(TAG).log(BmapLog.Level.DEBUG, bytesLeft + " bytes left");

                // bytesLeft is counted after this segment, so the last one reports 0 left (100 %).
                long eta = Math.round(bytesLeft / transferRate);
                firmwareTransferListener.onTransferUpdate(buffer,
                                                          updateData.length,
                                                          bytesLeft,
                                                          eta);
            } catch(Exception exception) {
                firmwareTransferListener.onTransferError(exception);
            }
        }

    }
}
