/*
 * Package-private snapshot of a firmware transfer error: the exception together with the transfer
 * size, starting and current byte indices, remaining byte count, and the size and position of an
 * update buffer and a reverse CRC32 buffer. Every value is fixed at construction and handed back
 * unchanged by its getter, while toString lays the numeric fields out for logging.
 */
package com.tellalin.bmap.event.external.firmware;

import com.tellalin.bmap.interfaces.informational.PublicBmapEvent;

class FirmwareTransferErrorEvent implements PublicBmapEvent {
    /**
     * Available only through getException; toString does not include it.
     */
    private final Exception exception;
    private final int size;
    private final int startingByteIndex;
    private final int currentByteIndex;
    private final int remainingNumberOfBytes;
    private final int updateByteBufferSize;
    private final int updateByteBufferPos;
    private final int reverseCrc32Size;
    private final int reverseCrc32Pos;

    /**
     * All nine values are stored exactly as given; nothing checks that the indices fall within
     * size or that the exception is non-null.
     */
    public FirmwareTransferErrorEvent(Exception exception, int size, int startingByteIndex, int currentByteIndex, int remainingNumberOfBytes, int updateByteBufferSize, int updateByteBufferPos, int reverseCrc32Size, int reverseCrc32Pos) {
        this.exception = exception;
        this.size = size;
        this.startingByteIndex = startingByteIndex;
        this.currentByteIndex = currentByteIndex;
        this.remainingNumberOfBytes = remainingNumberOfBytes;
        this.updateByteBufferSize = updateByteBufferSize;
        this.updateByteBufferPos = updateByteBufferPos;
        this.reverseCrc32Size = reverseCrc32Size;
        this.reverseCrc32Pos = reverseCrc32Pos;
    }

    public Exception getException() {
        return exception;
    }

    public int getSize() {
        return size;
    }

    public int getStartingByteIndex() {
        return startingByteIndex;
    }

    public int getCurrentByteIndex() {
        return currentByteIndex;
    }

    public int getRemainingNumberOfBytes() {
        return remainingNumberOfBytes;
    }

    public int getUpdateByteBufferSize() {
        return updateByteBufferSize;
    }

    public int getUpdateByteBufferPos() {
        return updateByteBufferPos;
    }

    public int getReverseCrc32Size() {
        return reverseCrc32Size;
    }

    public int getReverseCrc32Pos() {
        return reverseCrc32Pos;
    }

    @Override
    public String toString() {
        // Prints a fixed BufferUnderflowException label in place of the stored exception, followed
        // by each numeric field on its own line.
        return "FirmwareTransferError: " +
                "BufferUnderflowException" +
                "\nsize: " + size +
                "\nstartingByteIndex: " + startingByteIndex +
                "\ncurrentByteIndex: " + currentByteIndex +
                "\nremainingNumberOfBytes: " + remainingNumberOfBytes +
                "\nupdateByteBufferSize: " + updateByteBufferSize +
                "\nupdateByteBufferPos: " + updateByteBufferPos +
                "\nreverseCrc32Size: " + reverseCrc32Size +
                "\nreverseCrc32Pos: " + reverseCrc32Pos;
    }
}
