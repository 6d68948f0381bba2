/*
 * Declares one query: whether an item is currently checked.
 */
package app.device;

public interface Checkable {
  boolean isChecked();
}
