/*
 * Builds device-management connect START packets through two static factories, since the
 * constructor is private. fromMacAddress yields 7 bytes: a zero header, then the first six MAC
 * bytes. fromProductAndLocalMac yields 13 bytes: a header derived from the product type, the first
 * six product MAC bytes, then the first six local MAC bytes. Both factories throw
 * IllegalArgumentException for arrays shorter than 6 bytes and ignore any bytes past the sixth.
 */
package app.device;

import com.tellalin.bmap.model.enums.ProductType;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;

/**
 * Interaction for deviceManagement connect
 */
public final class DeviceManagementConnectPacket extends Packet {
    public static final Companion Companion = new Companion((byte) 0);

    private DeviceManagementConnectPacket(byte[] data) {
        super(FunctionBlock.DEVICE_MANAGEMENT, BmapFunction.DEVICE_MANAGEMENT_CONNECT, 0, Operator.START, data, 12);
    }

    @NotNull
    public static final DeviceManagementConnectPacket fromMacAddress(@NotNull byte[] macAddress) {
        Intrinsics.checkNotNull(macAddress, "macAddress");
        boolean required = macAddress.length >= 6;
        if (!required) {
            String message = "productMacAddress must be 6 (or more) bytes long: " + HexKt.toHexString(macAddress);
            throw new IllegalArgumentException(message.toString());
        }
        byte[] data = new byte[7];
        for (int i = 0; i < 7; i++) {
            // Index 0 is the zero header, and indices 1 to 6 take macAddress[0] to macAddress[5].
            data[i] = i == 0 ? (byte) 0 : macAddress[i - 1];
        }
        return new DeviceManagementConnectPacket(data);
    }

    @NotNull
    public static final DeviceManagementConnectPacket fromProductAndLocalMac(@NotNull byte[] productMac, @NotNull ProductType productType, @NotNull byte[] localMac) {
        Intrinsics.checkNotNull(productMac, "macAddress");
        Intrinsics.checkNotNull(productType, "productType");
        Intrinsics.checkNotNull(localMac, "localMacAddress");
        boolean requiredMac = productMac.length >= 6;
        if (!requiredMac) {
            String message = "productMacAddress must be 6 (or more) bytes long: " + HexKt.toHexString(productMac);
            throw new IllegalArgumentException(message.toString());
        }
        boolean requiredLocalMac = localMac.length >= 6;
        if (!requiredLocalMac) {
            String message2 = "localMacAddress must be 6 (or more) bytes long: " + HexKt.toHexString(localMac);
            throw new IllegalArgumentException(message2.toString());
        }
        byte[] data = new byte[13];
        for (int i = 0; i < 13; i++) {
            // The header is the product type shifted left by 7 and ORed with 16. For type 1 that
            // is 128 | 16 = 0x90. The byte cast drops bits above bit 7, so type 2 gives 0x10.
            // Indices 1 to 6 take productMac[0..5] and indices 7 to 12 take localMac[0..5].
            data[i] = i == 0 ? (byte) ((productType.getValue().intValue() << 7) | 16) : i < 7 ? productMac[i - 1] : localMac[i - 7];
        }
        return new DeviceManagementConnectPacket(data);
    }

    /**
     * Companion has no members, and its public constructor ignores the byte argument.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(byte marker) {
            this();
        }
    }
}
