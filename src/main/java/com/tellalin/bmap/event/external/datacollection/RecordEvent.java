/*
 * Public event wrapping an optional record: the no-argument constructor leaves it null, and
 * hasRecords reports whether one is present.
 */
package com.tellalin.bmap.event.external.datacollection;

import com.tellalin.bmap.event.external.BaseExternalEvent;
import com.tellalin.bmap.interfaces.informational.PublicBmapEvent;
import com.tellalin.bmap.model.Record;

public class RecordEvent extends BaseExternalEvent implements PublicBmapEvent {
    private final Record data;

    public RecordEvent() {
        data = null;
    }

    public RecordEvent(Record data) {
        this.data = data;
    }

    public Record getData() {
        return data;
    }

    /**
     * True only when a non-null record was passed in, so check it before using getData.
     */
    public boolean hasRecords() {
        return data != null;
    }
}
