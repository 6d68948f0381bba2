/*
 * Checked exception with a fixed message that carries no address or product details.
 */
package com.tellalin.bmap.service.exceptions;

/** The product has never been paired with this phone. */
public class ProductNotPreviouslyPairedException extends Exception {
    public ProductNotPreviouslyPairedException() {
        super("Product not previously paired");
    }
}
