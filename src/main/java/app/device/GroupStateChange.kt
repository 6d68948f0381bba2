package app.device

/**
 * A change in the grouping of the active device (zone created, members added or removed, zone
 * disbanded), or the idle marker that follows each change.
 */
abstract class GroupStateChange
