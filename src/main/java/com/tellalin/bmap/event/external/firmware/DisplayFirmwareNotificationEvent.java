/*
 * Immutable event carrying one notification id, fixed at construction, which a handler reads back
 * through getNotificationId to pick what to show.
 */
package com.tellalin.bmap.event.external.firmware;

import com.tellalin.bmap.event.external.BaseExternalEvent;

/** Asks the Bluetooth service to show its stored firmware notification under this id. */
public class DisplayFirmwareNotificationEvent extends BaseExternalEvent {
    private final int notificationId;

    public DisplayFirmwareNotificationEvent(int notificationId) {
        this.notificationId = notificationId;
    }

    public int getNotificationId() {
        return notificationId;
    }
}
