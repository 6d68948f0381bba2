/*
 * Stateless marker; all behaviour comes from the timed external event base.
 */
package com.tellalin.bmap.event.external.firmware;

import com.tellalin.bmap.event.external.TimedExternalEvent;

public class FirmwareUpToDateEvent extends TimedExternalEvent {
}
