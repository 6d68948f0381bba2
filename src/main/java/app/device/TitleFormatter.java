/*
 * Single-method contract: an implementation builds a title string from one input string.
 */
package app.device;

/**
 * Formats a screen title around a value (NamingTitleFormatter: the naming screen's title).
 */
public interface TitleFormatter {
    String formatTitle(String str);
}
