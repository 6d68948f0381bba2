/*
 * Wraps a product name string with a nullable flag for whether it is a default name, and exposes
 * the string as its label. Equality and hashing compare both fields, and either may be null.
 */
package app.device;

import kotlin.jvm.internal.Intrinsics;

public final class ProductName2
  implements HasLabel {
  
  /**
   * Nullable, so it has three states, and null takes part in equality like any other value.
   */
  private final Boolean isDefaultName;
  
  private final String productNameString;

  @Override
  public String getLabel() {
    return this.productNameString;
  }

  
  
  /**
   * Combines the name, then the flag, with factor 31, counting null as 0, in line with equals.
   */
  public int hashCode() {
    String name = this.productNameString;
    int hash = (name != null ? name.hashCode() : 0) * 31;
    Boolean isDefault = this.isDefaultName;
    return hash + (isDefault != null ? isDefault.hashCode() : 0);
  }



  public String toString() {
    return "BmapProductName(productNameString=" + this.productNameString + ", isDefaultName=" + this.isDefaultName + ")";
  }

  

  public ProductName2(String productNameString, Boolean isDefaultName) {
    this.productNameString = productNameString;
    this.isDefaultName = isDefaultName;
  }


  

  public boolean equals(Object other) {
    if (this != other) {
      if (other instanceof ProductName2) {
        ProductName2 that = (ProductName2)other;
        if (Intrinsics.areEqual(this.productNameString, that.productNameString) && Intrinsics.areEqual(this.isDefaultName, that.isDefaultName)) {
          return true;
        }
      }

      return false;
    } else {
      return true;
    }
  }
}
