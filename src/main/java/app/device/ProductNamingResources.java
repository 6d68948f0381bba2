/*
 * Declares a single operation that formats a name string.
 */
package app.device;

public interface ProductNamingResources {
    String formatName(String str);
}
