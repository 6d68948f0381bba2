package com.tellalin.bmap.model.enums;

/**
 * Defines specified location to Master, Puppet or both
 */
public enum LocationUpdateType {
    /**
     * Selects which side of a linked pair a location update targets.
     */
    MASTER_ONLY,
    PUPPET_ONLY,
    BOTH
}
