/*
 * Carries nothing but its type; Object equality and hashing apply unchanged.
 */
package app.device;

public final class EmptyConfigureStatusResponse implements app.device.BmapResponse {
}
