/*
 * Carries no data; its class alone serves as the stop signal.
 */
package com.tellalin.bmap.event.external.bluetooth;

public class StopServiceEvent {
}
