/*
 * Treats an integer as a bit set of cloud property flags, where a set bit at a property's value
 * marks that property as synchronized.
 */
package com.tellalin.bmap.model.cloud

import com.tellalin.bmap.model.enums.CloudProperty
import com.tellalin.bmap.utils.BitSetUtil

data class SynchronizedCloudProperties(private val value: Int) {

    private val controls = BitSetUtil.fromInt(value)

    fun isPropertySynchronized(property: CloudProperty): Boolean = controls.get(property.value)

    fun getListSynchronizedProperties(): List<CloudProperty> {

        // Walks indexes from zero through length() inclusive, maps each to a CloudProperty, and
        // keeps those whose bit is set.
        return ArrayList<CloudProperty>().apply {
            (0..controls.length()).forEach {
                val property = CloudProperty.getByValue(it)
                if (isPropertySynchronized((property))) {
                    add(property)
                }
            }
        }
    }
}
