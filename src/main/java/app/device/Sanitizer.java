/*
 * Maps one raw string to the form that may be shown.
 */
package app.device;

/**
 * Turns a value written to the logs into the text that may be shown (LogSanitizer masks with it).
 */
public interface Sanitizer {
    String sanitize(String info);
}
