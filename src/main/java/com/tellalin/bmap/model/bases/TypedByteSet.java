/*
 * Splits a byte array into a leading type byte and the data after it. The type byte is resolved
 * through EnumUtil as an AudioControlSourceType. If that type declares a data length, the payload
 * is cut to it. Null or empty input gives the INVALID type and null data.
 */
package com.tellalin.bmap.model.bases;

import com.tellalin.bmap.interfaces.enums.ByteLengthSpecified;
import com.tellalin.bmap.interfaces.enums.Valued;
import com.tellalin.bmap.model.enums.AudioControlSourceType;
import com.tellalin.bmap.utils.EnumUtil;

import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;

/**
 * Holds a typed byte array.
 *
 * @param <TEnum> type enum that represents a type value for a byte array.
 */
public class TypedByteSet<TEnum extends Valued<Byte>> {

    private final TEnum type;
    private final byte[] dataBytes;

    protected TypedByteSet(byte[] data) {
        if (data != null && data.length > 0) {
            AudioControlSourceType audioControlSourceType = AudioControlSourceType.INVALID;
            try {
                //noinspection unchecked
                type = (TEnum) EnumUtil.valueForByte(audioControlSourceType.getClass(), data[0]);
            } catch (NoSuchMethodException e) {
                throw new RuntimeException(e);
            } catch (InvocationTargetException e) {
                throw new RuntimeException(e);
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }

            if (type instanceof ByteLengthSpecified) {
                // The +1 accounts for the type byte. With a data length of 2 and a 5-byte array
                // the limit is 3, so bytes 1 and 2 are kept.
                int validDataLimit = Math.min(data.length, ((ByteLengthSpecified) type).getDataLength() + 1);

                if (((ByteLengthSpecified) type).getDataLength() == 0 || validDataLimit <= 0) {
                    dataBytes = new byte[0];
                } else {
                    dataBytes = Arrays.copyOfRange(data, 1, validDataLimit);
                }
            } else {
                dataBytes = Arrays.copyOfRange(data, 1, data.length);
            }
        } else {
            type = (TEnum) AudioControlSourceType.INVALID;
            dataBytes = null;
        }
    }

    public byte[] getDataBytes() {
        return dataBytes;
    }

    public TEnum getByteValueType() {
        return type;
    }
}
