/*
 * Supplies three display labels, on, off and error; ToggleViewModel2 keeps an instance of it.
 */
package app.device;

public interface StringResources {
    String getOnLabel();

    String getOffLabel();

    String getErrorLabel();
}
