/*
 * Enumerates the functions that can be addressed inside each function block, pairing every
 * constant with its FunctionBlock and a one-byte id. Ids restart at 0x00 in each block, and the
 * 0x00 entry is always that block's FBLOCK_INFO function, so an id alone does not identify a
 * function. Within each block the ids are strictly increasing but often leave gaps, and no two
 * constants share a block and id. FunctionLookup.fromBlockAndId maps a block and id back to a
 * constant by scanning values(). A pair missing from this table, including any id in a block with
 * no constants here, raises the checked UnsupportedFunctionException instead of producing a
 * constant.
 */
package app.device;

import kotlin.jvm.internal.Intrinsics;

import static app.device.FunctionBlock.*;

@SuppressWarnings("WeakerAccess")
public enum BmapFunction {

    PRODUCT_INFO_FBLOCK_INFO(PRODUCT_INFO, (byte) 0x00),
    PRODUCT_INFO_BMAP_VERSION(PRODUCT_INFO, (byte) 0x01),
    PRODUCT_INFO_ALL_FBLOCKS(PRODUCT_INFO, (byte) 0x02),
    PRODUCT_INFO_PRODUCT_ID_VARIANTS(PRODUCT_INFO, (byte) 0x03),
    PRODUCT_INFO_GET_ALL_FUNCTIONS(PRODUCT_INFO, (byte) 0x04),
    PRODUCT_INFO_FIRMWARE_VERSION(PRODUCT_INFO, (byte) 0x05),
    PRODUCT_INFO_MAC_ADDRESS(PRODUCT_INFO, (byte) 0x06),
    PRODUCT_INFO_SERIAL_NUMBER(PRODUCT_INFO, (byte) 0x07),
    PRODUCT_INFO_DATE_OF_MANUFACTURE(PRODUCT_INFO, (byte) 0x08),
    PRODUCT_INFO_BOARD_SERIAL_NUMBER(PRODUCT_INFO, (byte) 0x09),
    PRODUCT_INFO_HARDWARE_REVISION(PRODUCT_INFO, (byte) 0x0A),
    PRODUCT_INFO_COMPONENT_DEVICES(PRODUCT_INFO, (byte) 0x0B),
    PRODUCT_INFO_GUID(PRODUCT_INFO, (byte) 0x0C),
    /**
     * Ids jump here from 0x0C to 0x10 and then to 0x19, so (PRODUCT_INFO, 0x0D) through 0x0F and
     * 0x11 through 0x18 have no constant and make the lookup throw.
     */
    PRODUCT_INFO_UNIFIED_COMMUNICATIONS_CONFIG(PRODUCT_INFO, (byte) 0x10),
    PRODUCT_INFO_PEER_ID(PRODUCT_INFO, (byte) 0x19),

    /**
     * STATUS is declared before SETTINGS although its block id is higher; since no block and id
     * pair repeats, declaration order changes only the scan order of the lookup, never its result.
     */
    STATUS_FBLOCK_INFO(STATUS, (byte) 0x00),
    STATUS_GET_ALL(STATUS, (byte) 0x01),
    STATUS_BATTERY_LEVEL(STATUS, (byte) 0x02),
    STATUS_AUX_CABLE_DETECTION(STATUS, (byte) 0x03),
    /**
     * STATUS has no constant for 0x04 or for 0x06 through 0x08, so those ids are unsupported in
     * this block.
     */
    STATUS_CHARGER_DETECT(STATUS, (byte) 0x05),
    STATUS_IN_EAR(STATUS, (byte) 0x09),
    STATUS_UNIFIED_COMMUNICATIONS_LINK(STATUS, (byte) 0x0B),
    STATUS_BUTTON(STATUS, (byte) 0x0C),

    SETTINGS_FBLOCK_INFO(SETTINGS, (byte) 0x00),
    SETTINGS_GET_ALL(SETTINGS, (byte) 0x01),
    SETTINGS_PRODUCT_NAME(SETTINGS, (byte) 0x02),
    SETTINGS_VOICE_PROMPTS(SETTINGS, (byte) 0x03),
    SETTINGS_STANDBY_TIMER(SETTINGS, (byte) 0x04),
    SETTINGS_CNC(SETTINGS, (byte) 0x05),
    SETTINGS_ANR(SETTINGS, (byte) 0x06),
    SETTINGS_RANGE_CONTROL(SETTINGS, (byte) 0x07),
    SETTINGS_ALERTS(SETTINGS, (byte) 0x08),
    SETTINGS_BUTTONS(SETTINGS, (byte) 0x09),
    SETTINGS_MULTIPOINT(SETTINGS, (byte) 0x0A),
    SETTINGS_SIDETONE(SETTINGS, (byte) 0x0B),
    SETTINGS_SETUP_COMPLETE(SETTINGS, (byte) 0x0C),
    SETTINGS_CONVERSATION_MODE(SETTINGS, (byte) 0x0D),
    SETTINGS_CNC_PERSISTENCE(SETTINGS, (byte) 0x0E),
    SETTINGS_CNC_PRESETS(SETTINGS, (byte) 0x0F),
    SETTINGS_ON_HEAD_DETECTION(SETTINGS, (byte) 0x10),
    /**
     * SETTINGS skips 0x11 to 0x13, 0x15 and 0x17 to 0x19 between here and the end of the block.
     */
    SETTINGS_MOTION_INACTIVITY_AUTO_OFF(SETTINGS, (byte) 0x14),
    SETTINGS_FLIP_TO_OFF(SETTINGS, (byte) 0x16),
    SETTINGS_TEAMS_BUTTON_MODE(SETTINGS, (byte) 0x1A),

    DEVICE_MANAGEMENT_FBLOCK_INFO(DEVICE_MANAGEMENT, (byte) 0x00),
    DEVICE_MANAGEMENT_CONNECT(DEVICE_MANAGEMENT, (byte) 0x01),
    DEVICE_MANAGEMENT_DISCONNECT(DEVICE_MANAGEMENT, (byte) 0x02),
    DEVICE_MANAGEMENT_REMOVE_DEVICE(DEVICE_MANAGEMENT, (byte) 0x03),
    DEVICE_MANAGEMENT_LIST_DEVICES(DEVICE_MANAGEMENT, (byte) 0x04),
    DEVICE_MANAGEMENT_INFO(DEVICE_MANAGEMENT, (byte) 0x05),
    DEVICE_MANAGEMENT_EXTENDED_INFO(DEVICE_MANAGEMENT, (byte) 0x06),
    DEVICE_MANAGEMENT_CLEAR_DEVICE_LIST(DEVICE_MANAGEMENT, (byte) 0x07),
    DEVICE_MANAGEMENT_PAIRING_MODE(DEVICE_MANAGEMENT, (byte) 0x08),
    DEVICE_MANAGEMENT_APP_ADDRESS(DEVICE_MANAGEMENT, (byte) 0x09),
    DEVICE_MANAGEMENT_PREPARE_P2P(DEVICE_MANAGEMENT, (byte) 0x0A),
    DEVICE_MANAGEMENT_P2P_MODE(DEVICE_MANAGEMENT, (byte) 0x0B),
    DEVICE_MANAGEMENT_ROUTING(DEVICE_MANAGEMENT, (byte) 0x0C),

    AUDIO_MANAGEMENT_FBLOCK_INFO(AUDIO_MANAGEMENT, (byte) 0x00),
    AUDIO_MANAGEMENT_SOURCE(AUDIO_MANAGEMENT, (byte) 0x01),
    /**
     * Unlike the other blocks that declare a GET_ALL, where it sits at 0x01, this block places it
     * at 0x02 after SOURCE.
     */
    AUDIO_MANAGEMENT_GET_ALL(AUDIO_MANAGEMENT, (byte) 0x02),
    AUDIO_MANAGEMENT_CONTROL(AUDIO_MANAGEMENT, (byte) 0x03),
    AUDIO_MANAGEMENT_STATUS(AUDIO_MANAGEMENT, (byte) 0x04),
    AUDIO_MANAGEMENT_VOLUME(AUDIO_MANAGEMENT, (byte) 0x05),
    AUDIO_MANAGEMENT_NOW_PLAYING(AUDIO_MANAGEMENT, (byte) 0x06),
    AUDIO_MANAGEMENT_LATENCY(AUDIO_MANAGEMENT, (byte) 0x07),
    AUDIO_MANAGEMENT_CHANNEL_PARAMETER(AUDIO_MANAGEMENT, (byte) 0x08),
    AUDIO_MANAGEMENT_SIGNAL_CLIP(AUDIO_MANAGEMENT, (byte) 0x09),
    AUDIO_MANAGEMENT_CHANNEL_COUNT(AUDIO_MANAGEMENT, (byte) 0x0A),
    AUDIO_MANAGEMENT_TONE_MATCH_PRESET(AUDIO_MANAGEMENT, (byte) 0x0B),

    CONTROL_FBLOCK_INFO(CONTROL, (byte) 0x00),
    CONTROL_GET_ALL(CONTROL, (byte) 0x01),
    CONTROL_CHIRP(CONTROL, (byte) 0x02),
    CONTROL_BMAP_ROLE(CONTROL, (byte) 0x03),
    CONTROL_POWER(CONTROL, (byte) 0x04),
    CONTROL_FACTORY_DEFAULT(CONTROL, (byte) 0x05),
    /**
     * CONTROL jumps from 0x05 to 0x0A, leaving 0x06 through 0x09 unsupported.
     */
    CONTROL_CLIENT_INTERACTION(CONTROL, (byte) 0x0A),

    NOTIFICATION_FBLOCK_INFO(NOTIFICATION, (byte) 0x00),
    NOTIFICATION_RESET(NOTIFICATION, (byte) 0x01),
    NOTIFICATION_BY_FBLOCK(NOTIFICATION, (byte) 0x02),
    NOTIFICATION_BY_FUNCTION(NOTIFICATION, (byte) 0x03),
    NOTIFICATION_PERIODIC(NOTIFICATION, (byte) 0x04),

    HEARING_ASSISTANCE_FBLOCK_INFO(HEARING_ASSISTANCE, (byte) 0x00),
    HEARING_ASSISTANCE_WDRC_COMPLETE_UPDATE(HEARING_ASSISTANCE, (byte) 0x01),
    HEARING_ASSISTANCE_WDRC_INDIVIDUAL_UPDATES(HEARING_ASSISTANCE, (byte) 0x02),
    HEARING_ASSISTANCE_DIRECTIONALITY(HEARING_ASSISTANCE, (byte) 0x03),
    HEARING_ASSISTANCE_DIRECTIONALITY_SETTINGS(HEARING_ASSISTANCE, (byte) 0x04),
    HEARING_ASSISTANCE_NOISE_REDUCTION_CONTROL(HEARING_ASSISTANCE, (byte) 0x05),
    HEARING_ASSISTANCE_NOISE_REDUCTION_SETTINGS(HEARING_ASSISTANCE, (byte) 0x06),
    HEARING_ASSISTANCE_MAPPED_SETTINGS(HEARING_ASSISTANCE, (byte) 0x07),
    HEARING_ASSISTANCE_WDRC_BAND_DEFINITIONS(HEARING_ASSISTANCE, (byte) 0x08),
    HEARING_ASSISTANCE_EQ_BAND_DEFINITIONS(HEARING_ASSISTANCE, (byte) 0x09),
    HEARING_ASSISTANCE_SUBPROCESSOR_VERSION(HEARING_ASSISTANCE, (byte) 0x0A),
    HEARING_ASSISTANCE_MUTING(HEARING_ASSISTANCE, (byte) 0x0B),
    HEARING_ASSISTANCE_BOOST_EQ(HEARING_ASSISTANCE, (byte) 0x0C),
    HEARING_ASSISTANCE_LIMITS(HEARING_ASSISTANCE, (byte) 0x0D),
    HEARING_ASSISTANCE_SUBPROCESSOR_STATUS(HEARING_ASSISTANCE, (byte) 0x0E),
    HEARING_ASSISTANCE_MAPPED_SETTINGS_MODE(HEARING_ASSISTANCE, (byte) 0x0F),
    HEARING_ASSISTANCE_MAPPED_SETTINGS_OFFSET_MODE(HEARING_ASSISTANCE, (byte) 0x10),
    HEARING_ASSISTANCE_GLOBAL_MUTE(HEARING_ASSISTANCE, (byte) 0x11),
    HEARING_ASSISTANCE_ALGORITHM_CONTROL(HEARING_ASSISTANCE, (byte) 0x12),
    HEARING_ASSISTANCE_LIVE_METRICS(HEARING_ASSISTANCE, (byte) 0x13),
    HEARING_ASSISTANCE_DOFF_AUTO_OFF_TIME(HEARING_ASSISTANCE, (byte) 0x14),
    HEARING_ASSISTANCE_PRESET_MANAGEMENT(HEARING_ASSISTANCE, (byte) 0x15),

    DATA_COLLECTION_FBLOCK_INFO(DATA_COLLECTION, (byte) 0x00),
    DATA_COLLECTION_GET_ALL(DATA_COLLECTION, (byte) 0x01),
    DATA_COLLECTION_RECORDS(DATA_COLLECTION, (byte) 0x02),
    DATA_COLLECTION_PAUSE(DATA_COLLECTION, (byte) 0x03),
    DATA_COLLECTION_CLEAR(DATA_COLLECTION, (byte) 0x04),
    DATA_COLLECTION_UID(DATA_COLLECTION, (byte) 0x05),
    DATA_COLLECTION_ENABLE(DATA_COLLECTION, (byte) 0x06),
    DATA_COLLECTION_ONE_RECORD(DATA_COLLECTION, (byte) 0x07),
    DATA_COLLECTION_CONFIRMATION(DATA_COLLECTION, (byte) 0x08),

    HEART_RATE_FBLOCK_INFO(HEART_RATE, (byte) 0x00),
    HEART_RATE_GET_ALL(HEART_RATE, (byte) 0x01),
    HEART_RATE_HEART_RATE(HEART_RATE, (byte) 0x02),
    HEART_RATE_HEART_RATE_STATS(HEART_RATE, (byte) 0x03),
    HEART_RATE_SPEED_AND_DISTANCE(HEART_RATE, (byte) 0x04),
    HEART_RATE_STEP_RATE_STATS(HEART_RATE, (byte) 0x05),
    HEART_RATE_CALORIES(HEART_RATE, (byte) 0x06),
    HEART_RATE_VO2(HEART_RATE, (byte) 0x07),
    HEART_RATE_USER_INFO(HEART_RATE, (byte) 0x08),
    HEART_RATE_WORKOUT_INFO(HEART_RATE, (byte) 0x09),
    HEART_RATE_HEART_RATE_READING_RELIABILITY(HEART_RATE, (byte) 0x0A),
    HEART_RATE_OPTICAL_SENSOR_STATUS(HEART_RATE, (byte) 0x0B),
    HEART_RATE_POST_STATUS(HEART_RATE, (byte) 0x0C),
    HEART_RATE_CALIBRATION_INFO(HEART_RATE, (byte) 0x0D),
    HEART_RATE_FIRMWARE_VERSION(HEART_RATE, (byte) 0x0E),
    HEART_RATE_HARDWARE_INFO(HEART_RATE, (byte) 0x0F),

    VPA_FBLOCK_INFO(VPA, (byte) 0x00),
    VPA_GET_ALL(VPA, (byte) 0x01),
    VPA_SUPPORTED_VPAS(VPA, (byte) 0x02),
    VPA_WUW(VPA, (byte) 0x03),

    WIFI_FBLOCK_INFO(WIFI, (byte) 0x00),
    WIFI_GET_ALL(WIFI, (byte) 0x01),
    WIFI_AVAILABLE_NETWORKS(WIFI, (byte) 0x02),
    WIFI_CONFIGURE_NETWORK(WIFI, (byte) 0x03),
    WIFI_GET_SECURITY_TYPE(WIFI, (byte) 0x04),
    WIFI_REMOVE_NETWORK(WIFI, (byte) 0x05),
    WIFI_ENCRYPTED_CONFIGURE_NETWORK(WIFI, (byte) 0x06),

    AUTHENTICATION_FBLOCK_INFO(AUTHENTICATION, (byte) 0x00),
    AUTHENTICATION_GET_ALL(AUTHENTICATION, (byte) 0x01),
    AUTHENTICATION_ROTATING_PUBLIC_KEY(AUTHENTICATION, (byte) 0x02),
    AUTHENTICATION_CHALLENGE(AUTHENTICATION, (byte) 0x03),
    AUTHENTICATION_ECDHE_PUBLIC_KEY(AUTHENTICATION, (byte) 0x04),
    AUTHENTICATION_GENERATE_CHALLENGE(AUTHENTICATION, (byte) 0x05),
    AUTHENTICATION_VERIFY_CHALLENGE_RESPONSE(AUTHENTICATION, (byte) 0x06),
    AUTHENTICATION_PRODUCT_IRK(AUTHENTICATION, (byte) 0x07),
    AUTHENTICATION_CONDENSED_CHALLENGE(AUTHENTICATION, (byte) 0x08),
    /**
     * AUTHENTICATION has no constant for 0x09, 0x0C to 0x0E or 0x12 to 0x14, so lookups of those
     * ids in this block throw.
     */
    AUTHENTICATION_CIPHERS(AUTHENTICATION, (byte) 0x0A),
    AUTHENTICATION_PUBLIC_KEY_WITH_CIPHER(AUTHENTICATION, (byte) 0x0B),
    AUTHENTICATION_GENERATE_ACTIVATION_CHALLENGE(AUTHENTICATION, (byte) 0x0F),
    AUTHENTICATION_VERIFY_ACTIVATION_CHALLENGE(AUTHENTICATION, (byte) 0x10),
    AUTHENTICATION_ACTIVATION(AUTHENTICATION, (byte) 0x11),
    AUTHENTICATION_EXTENDED_CHALLENGE(AUTHENTICATION, (byte) 0x15),
    AUTHENTICATION_GENERATE_FAST_ACTIVATION_CHALLENGE(AUTHENTICATION, (byte) 0x16),
    AUTHENTICATION_VERIFY_FAST_ACTIVATION_CHALLENGE(AUTHENTICATION, (byte) 0x17),

    CLOUD_FBLOCK_INFO(CLOUD, (byte) 0x00),
    CLOUD_GET_ALL(CLOUD, (byte) 0x01),
    CLOUD_ACTIVATE(CLOUD, (byte) 0x02),
    CLOUD_SYNCHRONIZE(CLOUD, (byte) 0x03),
    CLOUD_UPDATE_STATE(CLOUD, (byte) 0x04),
    CLOUD_INSTALL_UPDATE(CLOUD, (byte) 0x05),
    CLOUD_UPDATE_PROGRESS(CLOUD, (byte) 0x06),

    AUGMENTED_REALITY_FBLOCK_INFO(AUGMENTED_REALITY, (byte) 0x00),
    AUGMENTED_REALITY_GET_ALL(AUGMENTED_REALITY, (byte) 0x01),
    AUGMENTED_REALITY_STATUS(AUGMENTED_REALITY, (byte) 0x02);

    BmapFunction(FunctionBlock functionBlock, byte id) {
        this.functionBlock = functionBlock;
        this.id = id;
    }

    /**
     * Owning block, package-private, compared by identity in the lookup together with the id.
     */
    final FunctionBlock functionBlock;
    /**
     * Id within the owning block only; for example 0x02 is STATUS_BATTERY_LEVEL under STATUS but
     * SETTINGS_PRODUCT_NAME under SETTINGS.
     */
    public final byte id;

    public static final class UnsupportedFunctionException extends Exception {
        public UnsupportedFunctionException(byte function) {
            // The byte is concatenated as a signed decimal, so 0x1B prints as 27 and 0xF0 as -16;
            // the block is not part of the message.
            super("BMAP3 has not (yet) implemented function " + function);
        }
    }

    /**
     * Holds no state; fromBlockAndId is static and can be reached through the nested class as well
     * as through this field.
     */
    public static final  FunctionLookup LOOKUP = new FunctionLookup();
    public static final class FunctionLookup {
        private FunctionLookup(){}
        /**
         * Walks every constant in declaration order and returns the first whose block and id both
         * match. For example, (STATUS, 0x09) returns STATUS_IN_EAR, and (STATUS, 0x04) matches
         * nothing and throws with a message ending in 4. Blocks such as FIRMWARE_UPDATE, DEBUG and
         * PEER_BUD have no constants here, so every id in them throws.
         */
        public static BmapFunction fromBlockAndId(final FunctionBlock functionBlock, final byte id) throws UnsupportedFunctionException {
            // A null block fails here before the scan starts.
            Intrinsics.checkNotNull(functionBlock, "functionBlock");
            BmapFunction function = null;
            for (BmapFunction candidate : BmapFunction.values()) {
                // Both fields must match, because an id-only match would return whichever block's
                // constant is declared first. Bytes above 0x7F are negative in Java and never
                // equal any id here, the largest being 0x1A.
                if (functionBlock == candidate.functionBlock &&
                        id == candidate.id) {
                    function = candidate;
                    break;
                }
            }
            if (function == null) {
                throw new UnsupportedFunctionException(id);
            }
            return function;
        }
    }
}
