/*
 * Declares a single operation mapping one string to another.
 */
package app.device;

public interface Transformer {
    String transform(String str);
}
