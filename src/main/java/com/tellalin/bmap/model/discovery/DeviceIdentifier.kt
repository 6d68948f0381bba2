/*
 * Matches a scanned device against a map from irk strings to names. For each irk, it left-pads the
 * device's prand with zeros and encrypts it with AES-CBC and a zero IV. The last three bytes of
 * the result are compared with the device's resolvable MAC address. On a match, the map's name is
 * written into the scanned device's identifier. A 3-byte prand padded this way becomes 16 bytes,
 * exactly one AES block.
 */
package com.tellalin.bmap.model.discovery

import android.util.Log
import com.tellalin.bmap.utils.Base64
import com.tellalin.bmap.utils.ByteUtils
import com.tellalin.bmap.utils.encryption.AES
import java.util.Arrays

data class DeviceIdentifier(val knownDeviceMap: Map<String, String>? = HashMap()) {
    companion object {
        private const val TAG = "DeviceIdentifier"
        private const val ADDRESS_LENGTH = 3
        private const val PADDING = 13


        private const val IV_LENGTH = 16
    }

    fun findAndSetIdentifier(scannedBoseDevice: ScannedBoseDevice) {
        // The loop continues after a match, so if several irks match, the last one visited wins. A
        // null map leaves the identifier untouched.
        knownDeviceMap?.forEach { (irk, deviceName) ->
            if (isKnownDevice(scannedBoseDevice, irk)) {
                scannedBoseDevice.deviceIdentifier = deviceName
            }
        }
    }

    private fun isKnownDevice(device: ScannedBoseDevice, irk: String): Boolean {
        val targetResolvableMacAddress = device.resolvableMacAddressBehaviorRelay.value
        val prand = device.prandBehaviorRelay.value
        // base64 or hex irk
        val productIrk = if (irk.length == 32) ByteUtils.convertHexToBytes(irk) else Base64.decode(irk, 2)

        // Returns false while either relay has no value.
        if (targetResolvableMacAddress != null && prand != null) {
            val iv = ByteArray(IV_LENGTH)
            val paddedPrand = addPadding(prand)
            try {
                val encrypted = AES.encrypt(productIrk, paddedPrand, iv, "AES/CBC/NoPadding")
                if (encrypted != null && encrypted.size >= ADDRESS_LENGTH) {
                    // Keeps only the trailing three bytes; for a 16-byte result these are bytes 13
                    // to 15.
                    val resolvedMacAddress = encrypted.copyOfRange(encrypted.size - ADDRESS_LENGTH, encrypted.size)
                    return Arrays.equals(targetResolvableMacAddress, resolvedMacAddress)
                }
            } catch (e: Exception) {
                Log.e(TAG, "Failed to encrypt ProductIrk", e)
            }
        }
        return false
    }

    /**
     * pad 13 zeroes to the left
     */
    private fun addPadding(bytes: ByteArray): ByteArray {
        val padding = ByteArray(PADDING + bytes.size)
        System.arraycopy(bytes, 0, padding, PADDING, bytes.size);
        return padding
    }
}
