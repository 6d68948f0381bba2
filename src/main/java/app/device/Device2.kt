/*
 * Describes a device as a group member and decides when two members count as the same device. The
 * ExtendedGroupMember accessors return the constructor values, with the MAC address taken from
 * productKey and the product id from productType. Two members are equal when name, device type and
 * product id all match and either the guid or the MAC address also matches, ignoring case. The
 * hash uses only the fields that must match in every equal pair.
 */
package app.device

import org.apache.commons.lang3.builder.ToStringBuilder

class Device2 constructor(
    private val name: String? = null,
    private val guid: String? = null,
    @ToStringExclude
    private val productKey: String? = null,
    private val isBoseProduct: Boolean = false,
    private val account: BluetoothDeviceClass? = null,
    private val deviceType: Int = -1,
    private val productType: Int = 0,
    private var deviceState: Device? = null
) : ExtendedGroupMember {
    override fun getName(): String? { return name }
    override fun getGuid(): String? { return guid }
    override fun getDeviceType(): Int { return deviceType }
    override fun isConnected(): Boolean { return DeviceTypeGroups(deviceType).isInPrimaryGroup() }
    override fun getMacAddress(): String? { return productKey }
    override fun getProductId(): Int { return productType }

    fun hasAccount(): Boolean { return account != null && account.byteString != null }

    override fun toString(): String {
        return ToStringBuilder(this, NonNullToStringStyle.getDefaultStyle()).append(guid).append(productKey).build()
    }

    override fun equals(other: Any?): Boolean {
        return if (other is GroupMember)
        {
            // A null guid or productKey on this side never matches. So if both are null, the
            // members are unequal even when everything else matches. Case is ignored, so a guid of
            // "AB12" matches "ab12".
            val equals = (guid != null && guid.equals(other.guid, ignoreCase = true)) || (productKey != null && productKey.equals(other.getMacAddress(), ignoreCase = true))
            if (name == other.name &&
                deviceType == other.deviceType &&
                productType == other.getProductId()
            ) {
                return equals
            } else
            {
                return false
            }

        } else
        {
            false
        }
    }

    override fun hashCode(): Int {
        var result = 0
        // Equal devices may differ in guid or in productKey, so neither is hashed.
        result = 31 * result + name.hashCode()
        result = 31 * result + deviceType
        result = 31 * result + productType
        return result
    }
}
