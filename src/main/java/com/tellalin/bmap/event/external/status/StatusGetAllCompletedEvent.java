package com.tellalin.bmap.event.external.status;

import com.tellalin.bmap.event.external.BaseExternalEvent;
import com.tellalin.bmap.interfaces.informational.PublicBmapEvent;

/**
 * This event is fired when the batch of requested statuses have been retrieved. There is no way to know
 * which statuses have been retrieved and which ones had an error.
 */
public class StatusGetAllCompletedEvent extends BaseExternalEvent implements PublicBmapEvent {
}
