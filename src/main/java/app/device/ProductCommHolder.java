/*
 * Provides one shared ErrorLogger named "product_comm", created once when the class loads.
 */
package app.device;

public final class ProductCommHolder {

  private static final ErrorLogger productComm = new ErrorLogger("product_comm", 50);

  public static final ErrorLogger getProductComm() {
    return productComm;
  }
}
