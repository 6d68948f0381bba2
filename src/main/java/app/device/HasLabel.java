package app.device;

/**
 * Anything offering a display label.
 */
public interface HasLabel {
   String getLabel();
}
