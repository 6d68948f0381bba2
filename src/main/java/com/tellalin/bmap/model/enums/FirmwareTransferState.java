package com.tellalin.bmap.model.enums;

import androidx.annotation.Keep;

import com.tellalin.bmap.interfaces.enums.Valued;
import com.tellalin.bmap.utils.EnumUtil;

/**
 * Integer codes 0 to 5 describe the progress of a firmware transfer. ERROR doubles as the result
 * for unrecognised codes.
 */
public enum FirmwareTransferState implements Valued<Integer> {

    ERROR(0),
    IDLE(1),
    READY_FOR_DATA_TRANSFER(2),
    READY_FOR_VALIDATE(3),
    READY_FOR_RUN_UPDATE(4),
    VALIDATE_PENDING(5);

    private final int value;

    FirmwareTransferState(int inputValue) {
        this.value = inputValue;
    }

    /**
     * Use this function to get the firmware transfer state when no product disambiguation is needed.
     * @deprecated replaced with {@link #getByValue(Integer)}
     * @param value The value to get the FirmwareTransferState object for. Will return ERROR if input value is not in this class
     * @return The FirmwareTransferState object containing the value passed in. If value not in this class, will return ERROR type
     */
    @Deprecated
    public static FirmwareTransferState getFirmwareUpdateStateByValue(int value){
        // The int argument is boxed and routed to getByValue, so both lookups share the same ERROR
        // fallback.
        return getByValue(value);
    }

    /**
     * Use this function to get the firmware transfer state when no product disambiguation is needed.
     * @param value The value to get the FirmwareTransferState object for. Will return ERROR if input value is not in this class
     * @return The FirmwareTransferState object containing the value passed in. If value not in this class, will return ERROR type
     */
    @Keep
    public static FirmwareTransferState getByValue(Integer value){
        // ERROR is returned for any value with no matching constant.
        return EnumUtil.getEnumFor(FirmwareTransferState.class, value, ERROR);
    }

    @Override
    @Keep
    public final Integer getValue() {
        return value;
    }

}
