package com.tellalin.bmap.model.authentication

/**
 * Activation status
 * ----
 * isActivated, whether or not the device has been activated
 * groupId, group identifier
 *
 * */
data class ActivationStatus (val isActivated: Boolean, var groupId: String?)
