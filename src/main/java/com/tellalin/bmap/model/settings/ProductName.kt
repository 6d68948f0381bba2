/*
 * Holds a product name string with a flag marking it as default.
 */
package com.tellalin.bmap.model.settings

data class ProductName(
    val productName: String, val isDefaultName: Boolean
)
