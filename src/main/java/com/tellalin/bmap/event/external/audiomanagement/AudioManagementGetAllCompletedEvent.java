package com.tellalin.bmap.event.external.audiomanagement;

import com.tellalin.bmap.event.external.BaseExternalEvent;
import com.tellalin.bmap.interfaces.informational.PublicBmapEvent;

/**
 * @see AudioManagementGetAllErrorEvent
 */
public class AudioManagementGetAllCompletedEvent extends BaseExternalEvent implements PublicBmapEvent{
}
