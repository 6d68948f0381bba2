/*
 * Carries one now-playing attribute together with its string value, as an immutable pair set in
 * the constructor and read back through two getters.
 */
package com.tellalin.bmap.event.external.audiomanagement;

import com.tellalin.bmap.event.external.BaseExternalEvent;
import com.tellalin.bmap.interfaces.informational.PublicBmapEvent;
import com.tellalin.bmap.model.enums.NowPlayingAttribute;

public class NowPlayingSingularUpdateEvent extends BaseExternalEvent implements PublicBmapEvent {
    private final NowPlayingAttribute attribute;
    private final String value;

    public NowPlayingSingularUpdateEvent(final NowPlayingAttribute attribute, final String value) {
        this.attribute = attribute;
        this.value = value;
    }

    public NowPlayingAttribute getAttribute() {
        return attribute;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        // The value is wrapped in single quotes so an empty or whitespace-only string stays
        // visible in log output.
        return "NowPlayingSingularUpdateEvent{" +
                "attribute=" + attribute +
                ", value='" + value + '\'' +
                '}';
    }
}
