package com.tellalin.bmap.event.external.settings;

import com.tellalin.bmap.event.external.BaseExternalEvent;
import com.tellalin.bmap.interfaces.informational.PublicBmapEvent;

/**
 * This event is fired when the batch of requested settings have been retrieved.
 * There is no way to know which settings have been retrieved and which ones had an error.
 */
public class AllSettingsReturnedEvent extends BaseExternalEvent implements PublicBmapEvent {
}
