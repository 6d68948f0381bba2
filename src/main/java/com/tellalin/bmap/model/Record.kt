/*
 * Builds one record's payload from raw chunks: each chunk loses its three header bytes and is
 * appended to data, while byte 0 of the first chunk identifies the record.
 */
package com.tellalin.bmap.model

data class Record(private val rawData: ByteArray) {

    var data = clipData(rawData)

    private val recordIdentifier: Byte = rawData[0]

    var isFinalRecord: Boolean = false

    /**
     * Append new byte data to an existing [Record].
     */
    fun append(newData: ByteArray) {
        val clippedData = clipData(newData)
        val currentSize = data.size
        val newSize = clippedData.size
        val mergedArray = ByteArray(currentSize + newSize)
        System.arraycopy(data, 0, mergedArray, 0, currentSize)
        System.arraycopy(clippedData, 0, mergedArray, currentSize, newSize)
        data = mergedArray
    }

    fun isSameRecordIdentifier(dataToCheck: ByteArray): Boolean {
        // Throws on an empty array.
        return this.recordIdentifier == dataToCheck[0]
    }

    // Drops the three header bytes
    private fun clipData(data: ByteArray): ByteArray {
        // A chunk shorter than three bytes makes copyOfRange throw.
        return data.copyOfRange(3, data.size)
    }

}
