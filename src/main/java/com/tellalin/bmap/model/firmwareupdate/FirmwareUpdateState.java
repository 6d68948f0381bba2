package com.tellalin.bmap.model.firmwareupdate;

import com.tellalin.bmap.model.BmapPacket;

/**
 * Represents the firmware update state
 */
public enum FirmwareUpdateState {
    /**
     * There is no firmware update in progress.
     */
    IDLE,

    /**
     * Firmware files are being transferred.
     */
    TRANSFERRING,

    /**
     * A firmware update is paused.
     */
    PAUSED,

    /**
     * A firmware update is ready to be run.
     */
    READY_TO_RUN_UPDATE,

    /**
     * The product is being updated from elsewhere.
     */
    UPDATING_ELSEWHERE,

    /**
     * The update cannot be continued.
     */
    UNABLE_TO_UPDATE;

    /**
     * The error encountered if in {@link #UNABLE_TO_UPDATE}
     */
    private BmapPacket.ERROR error = null;

    /**
     * The run info to be used if in {@link #READY_TO_RUN_UPDATE}
     */
    private FirmwareUpdateRunInfo updateRunInfo = null;

    /**
     * Gets the error if one was set on {@link #UNABLE_TO_UPDATE}
     *
     * @return The error if one was set
     * @see #setError(BmapPacket.ERROR)
     */
    public final BmapPacket.ERROR getError() {
        return error;
    }

    /**
     * Sets the error. Note: will only take effect if the firmware state is {@link #UNABLE_TO_UPDATE}
     *
     * @param error The error to be set
     * @return this state
     */
    public final FirmwareUpdateState setError(final BmapPacket.ERROR error) {
        // Each constant is a single shared instance, so this error is seen by every holder of
        // UNABLE_TO_UPDATE until it is overwritten; on any other state the call is ignored.
        if (this == UNABLE_TO_UPDATE) {
            this.error = error;
        }
        // Returning this lets a caller write UNABLE_TO_UPDATE.setError(e) inline.
        return this;
    }

    /**
     * Gets the run information if it is set
     *
     * @return The run information
     * @see #setFirmwareUpdateRunInfo(FirmwareUpdateRunInfo)
     */
    public final FirmwareUpdateRunInfo getFirmwareUpdateRunInfo() {
        return updateRunInfo;
    }

    /**
     * Sets the run information. Note: will only take effect if the firmware state is {@link #READY_TO_RUN_UPDATE}
     *
     * @param updateRunInfo The run information to be set
     * @return this state
     */
    public final FirmwareUpdateState setFirmwareUpdateRunInfo(final FirmwareUpdateRunInfo updateRunInfo) {
        // Stored on the shared READY_TO_RUN_UPDATE instance, so a later call replaces the info for
        // every holder; other states ignore the call.
        if (this == READY_TO_RUN_UPDATE) {
            this.updateRunInfo = updateRunInfo;
        }
        return this;
    }
}
