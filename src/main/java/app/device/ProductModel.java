/*
 * Enumerates product models by numeric codes 1 to 3, each with a display label. fromCode scans the
 * cached array and returns null for any unmatched code.
 */
package app.device;

public enum ProductModel {
  FERRARI(1, "L1 Pro8"),
  MCLAREN(2, "L1 Pro16"),
  LOTUS(3, "L1 Pro32");

  public static final Companion companion = new Companion((byte) 0);
  /**
   * values() returns a fresh copy on each call, so the array is cached once for getValues and
   * fromCode.
   */
  private static final ProductModel[] values = values();
  final int code;
  final String label;

  private ProductModel(int code, String label) {
    this.code = code;
    this.label = label;
  }

  public static final ProductModel[] getValues() {
    return values;
  }

  public static final class Companion {
    private Companion() {
    }

    public Companion(byte b) {
      this();
    }

    public static ProductModel fromCode(int code) {
      for (ProductModel model : getValues()) {
        if (model.code == code) {
          return model;
        }
      }
      return null;
    }
  }
}
