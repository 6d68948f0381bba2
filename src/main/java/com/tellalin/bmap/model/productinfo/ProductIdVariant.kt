package com.tellalin.bmap.model.productinfo

import com.tellalin.bmap.model.enums.BoseProductId

/**
 * The product ID and variant of a device.
 *
 * @property productId the [BoseProductId] of the device.
 * @property productVariant the product variant of the device as an [Int]
 */
data class ProductIdVariant(val productId: BoseProductId, val productVariant: Int)
