package com.tellalin.bmap.event.external.settings;

import com.tellalin.bmap.event.external.BaseExternalEvent;

/** The bass control setting changed. */
public class BassControlEvent extends BaseExternalEvent {
}
