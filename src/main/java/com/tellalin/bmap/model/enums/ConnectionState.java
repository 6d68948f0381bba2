/*
 * Names the stages of a connection's life, from idle through disconnected.
 */
package com.tellalin.bmap.model.enums;

public enum ConnectionState {
    IDLE, CONNECTING, CONNECTED, DISCONNECTING, DISCONNECTED
}
