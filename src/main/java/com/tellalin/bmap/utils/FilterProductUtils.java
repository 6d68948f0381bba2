package com.tellalin.bmap.utils;

import com.tellalin.bmap.model.discovery.ScannedBoseDevice;
import com.tellalin.bmap.model.enums.BoseProductId;
import com.tellalin.bmap.model.enums.MusicShareMode;
import com.tellalin.bmap.model.enums.ProductType;

import java.util.ArrayList;
import java.util.EnumSet;

/**
 * Global product filters shared by the whole process. Every field is static and starts null, and a
 * null filter means no restriction from that filter.
 */
public class FilterProductUtils {

    private static EnumSet<BoseProductId> blockedConnectingProductIds;
    private static EnumSet<BoseProductId> onlyAllowedConnectingProductIds;
    private static EnumSet<BoseProductId> blockedCarouselProductIds;
    private static EnumSet<BoseProductId> onlyAllowedCarouselProductIds;
    private static ProductType onlyAllowedMusicShareProductType;
    private static ArrayList<MusicShareMode> onlyAllowedMusicShareModes;
    private static String blockedMusicShareMacAddress;
    private static BoseProductId onlyAllowedMusicSharePID;
    private static EnumSet<BoseProductId> fmbAllowedProductIds;

    /**
     * The sets are stored by reference, not copied. Later changes to the caller's set change the
     * filter.
     */
    public static void setConnectingProductIds(EnumSet<BoseProductId> blockedConnectingProducts,
                                               EnumSet<BoseProductId> onlyAllowedConnectingProducts) {
        blockedConnectingProductIds = blockedConnectingProducts;
        onlyAllowedConnectingProductIds = onlyAllowedConnectingProducts;
    }

    public static void setCarouselProductIds(EnumSet<BoseProductId> blockedCarouselProducts,
                                             EnumSet<BoseProductId> onlyAllowedCarouselProducts) {
        blockedCarouselProductIds = blockedCarouselProducts;
        onlyAllowedCarouselProductIds = onlyAllowedCarouselProducts;
    }

    public static void setFmbAllowedProductIds(EnumSet<BoseProductId> fmbAllowedProducts) {
        fmbAllowedProductIds = fmbAllowedProducts;
    }

    public static void setOnlyAllowedMusicShareProductType(ProductType onlyAllowedMusicShareType) {
        onlyAllowedMusicShareProductType = onlyAllowedMusicShareType;
    }

    public static void setOnlyAllowedMusicShareModes(ArrayList<MusicShareMode> onlyAllowedMusicShareModesArray) {
        onlyAllowedMusicShareModes = onlyAllowedMusicShareModesArray;
    }

    public static void setOnlyAllowedMusicShareProductId(BoseProductId onlyAllowedMusicShareProductId) {
        onlyAllowedMusicSharePID = onlyAllowedMusicShareProductId;
    }

    public static void setBlockedMusicShareMacAddress(String blockedMusicShareMACAddress) {
        blockedMusicShareMacAddress = blockedMusicShareMACAddress;
    }

    /**
     * Blocking wins over allowing. With both sets null every id is accepted, and a null id passes
     * unless a set rejects it.
     */
    public static boolean canConnect(BoseProductId productId) {
        return !(blockedConnectingProductIds != null && blockedConnectingProductIds.contains(productId))
                && !(onlyAllowedConnectingProductIds != null && !onlyAllowedConnectingProductIds.contains(productId));
    }

    /**
     * Unlike canConnect, a null id is always rejected here, before any set is consulted.
     */
    public static boolean canShowInCarousel(BoseProductId productId) {
        return productId != null
                && !(blockedCarouselProductIds != null && blockedCarouselProductIds.contains(productId))
                && !(onlyAllowedCarouselProductIds != null && !onlyAllowedCarouselProductIds.contains(productId));
    }

    /**
     * This will decide if a reconnect music share device will be shown to the user.
     * @param scannedBoseDevice The device to be shown in music share carousel.
     * @return True if it can be shown.
     */
    public static boolean canShowInMusicShareCarousel(ScannedBoseDevice scannedBoseDevice) {
        // Check if the product supports music share.
        // First, verify that this type of product supports music share.
        if (scannedBoseDevice.getProductType() == onlyAllowedMusicShareProductType &&
                // Second, confirm that device supports music share in runtime.
                scannedBoseDevice.getSupportsMusicSharingBehaviorRelay().getValue().booleanValue() &&
                // Third, confirm that there are MusicShareModes available.
                onlyAllowedMusicShareModes != null &&
                // Fourth, filter out the blocked MAC address.
                (blockedMusicShareMacAddress == null
                        || !blockedMusicShareMacAddress.equals(scannedBoseDevice.getFormattedMacAddress()))) {
            // Fifth, scenario: Can music share with any product of the same type.
            // Sixth, scenario: Can music share with product of same PID.
            return onlyAllowedMusicShareModes.contains(MusicShareMode.MUSIC_SAME_TYPE)
                    || onlyAllowedMusicShareModes.contains(MusicShareMode.MUSIC_SAME_PID) && (onlyAllowedMusicSharePID == null
                    || scannedBoseDevice.getBoseProductId().getValue().equals(onlyAllowedMusicSharePID.getValue()));
        }
        // Reached when the type differs, the runtime flag is false, or the MAC matches the blocked
        // one.
        return false;
    }

    /**
     * This one is allow-list only, so an unset set rejects every id, the opposite of the other
     * filters.
     */
    public static boolean isFmbAllowed(BoseProductId productId) {
        return productId != null && fmbAllowedProductIds != null && fmbAllowedProductIds.contains(productId);
    }
}
