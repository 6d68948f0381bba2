/*
 * Defines string keys for event data covering errors, firmware update, product settings and
 * product status, plus the reset reason values that a firmware update event may carry. Two
 * source-retention StringDef annotations let Android lint check that an annotated String holds one
 * of the listed constants; they are dropped after compilation and add no runtime check.
 */
package com.tellalin.bmap.model;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Holds only constants and two annotation types, with no state or behaviour.
 */
public class BmapEventInfo {
    // ERROR EVENT BUNDLE KEYS
    public static final String ERROR_CODE = "error_code";
    /**
     * Used alongside ERROR_CODE; both appear in the Data list, so lint accepts either where an
     * event data key is required.
     */
    public static final String ERROR_SUBCODE = "error_subcode";

    // MGMT FEATURE INFO
    public static final String FIRMWARE_UPDATE_VERSION = "firmware_update_version";

    public static final String FIRMWARE_UPDATE_IMAGE_SIZE = "firmware_update_image_size";
    public static final String FIRMWARE_UPDATE_REVERSED_CRC = "firmware_update_reversed_crc";

    public static final String FIRMWARE_UPDATE_STATE = "firmware_update_state";
    public static final String FIRMWARE_UPDATE_BYTES_WRITTEN = "firmware_update_bytes_written";
    /**
     * Its value is meant to be one of the RESET_REASON_ strings below, which the
     * FirmwareUpdateResetReason annotation checks at lint time.
     */
    public static final String FIRMWARE_UPDATE_RESET_REASON = "firmware_update_reset_reason";
    public static final String FIRMWARE_RUN_MODE = "firmware_run_mode";
    public static final String FIRMWARE_UPDATE_RUN_READY = "firmware_update_run_ready";
    public static final String FIRMWARE_UPDATE_DEFERRED_RUN_SUPPORTED = "firmware_update_deferred_run_supported";
    public static final String FIRMWARE_UPDATE_CASE_ASSIST_SUPPORTED = "firmware_update_case_assist_supported";

    /* possible reset reasons */
    public static final String RESET_REASON_USER = "reset_reason_user";
    /**
     * The reset reason strings are values, not keys: they appear only in FirmwareUpdateResetReason
     * and never in Data.
     */
    public static final String RESET_REASON_VERSION_MISMATCH = "reset_reason_version_mismatch";
    public static final String RESET_REASON_ERROR_STATE = "reset_reason_error_state";
    public static final String RESET_REASON_VALIDATE_STATE = "reset_reason_validate_state";
    public static final String RESET_REASON_INVALID_VERSION = "reset_reason_invalid_version";
    public static final String RESET_REASON_INIT_ERROR = "reset_reason_init_error";
    public static final String RESET_REASON_TRANSFER_ERROR = "reset_reason_transfer_error";
    public static final String RESET_REASON_SYNCHRONIZE_ERROR = "reset_reason_synchronize_error";

    // SETTINGS PRODUCT INFO
    public static final String PRODUCT_SETTING_NAME = "product_setting_name";
    /**
     * The key string is product_setting_shortcut, without the config suffix in the constant name,
     * so match on the constant and not on a string built from its name.
     */
    public static final String PRODUCT_SETTING_SHORTCUT_CONFIG = "product_setting_shortcut";
    public static final String PRODUCT_SETTING_AUTO_OFF = "product_setting_auto_off";
    public static final String PRODUCT_SETTING_MOTION_AUTO_OFF = "product_setting_motion_auto_off";
    public static final String PRODUCT_SETTING_VOICE_PROMPT_CONFIG = "product_setting_voice_prompt_config";
    /**
     * The CNC constants map to strings that spell out noise cancellation, so a lookup by
     * abbreviated text would miss them.
     */
    public static final String PRODUCT_SETTING_CNC_CONFIG = "product_setting_noise_cancellation";
    public static final String PRODUCT_SETTING_CNC_PERSISTENCE = "product_setting_noise_cancellation_persistence";
    public static final String PRODUCT_SETTING_CNC_PRESETS = "product_setting_noise_cancellation_presents";
    public static final String PRODUCT_SETTING_VPA_WUW_CONFIG = "product_setting_vpa_wuw_config";
    public static final String PRODUCT_SETTING_VPA_PTT_CONFIG = "product_setting_vpa_ptt_config";
    public static final String PRODUCT_SETTING_ON_HEAD_DETECTION = "product_setting_on_head_detection";
    public static final String PRODUCT_SETTING_FLIP_TO_OFF = "product_setting_flip_to_off";
    public static final String PRODUCT_SETTING_EQUALIZER_LEVELS = "product_setting_equalizer_levels";
    public static final String PRODUCT_SETTING_SELF_VOICE_CONFIG = "product_setting_self_voice_config";
    public static final String PRODUCT_SETTING_TEAMS_BUTTON_MODE = "product_setting_teams_button_mode";

    // PRODUCT STATUS INFO
    public static final String PRODUCT_STATUS_BUTTON = "product_status_button";
    public static final String PRODUCT_STATUS_UNIFIED_COMMUNICATIONS_LINK = "product_status_unified_communications_link";

    /**
     * An Android Studio flag to make sure that the annotated strings are {@link BmapEventInfo} keys.
     * <p/>
     */
    @Retention(RetentionPolicy.SOURCE)
    @StringDef({ERROR_CODE, ERROR_SUBCODE,
            FIRMWARE_UPDATE_VERSION, FIRMWARE_UPDATE_IMAGE_SIZE, FIRMWARE_UPDATE_REVERSED_CRC, FIRMWARE_UPDATE_STATE, FIRMWARE_UPDATE_BYTES_WRITTEN, FIRMWARE_RUN_MODE, FIRMWARE_UPDATE_RUN_READY, FIRMWARE_UPDATE_DEFERRED_RUN_SUPPORTED, FIRMWARE_UPDATE_CASE_ASSIST_SUPPORTED,
            PRODUCT_SETTING_NAME, PRODUCT_SETTING_SHORTCUT_CONFIG, PRODUCT_SETTING_AUTO_OFF, PRODUCT_SETTING_MOTION_AUTO_OFF, PRODUCT_SETTING_VOICE_PROMPT_CONFIG, PRODUCT_SETTING_CNC_CONFIG, PRODUCT_SETTING_CNC_PERSISTENCE, PRODUCT_SETTING_CNC_PRESETS, PRODUCT_SETTING_VPA_WUW_CONFIG, PRODUCT_SETTING_VPA_PTT_CONFIG, PRODUCT_SETTING_ON_HEAD_DETECTION, PRODUCT_SETTING_FLIP_TO_OFF, PRODUCT_SETTING_EQUALIZER_LEVELS, PRODUCT_SETTING_SELF_VOICE_CONFIG, PRODUCT_SETTING_TEAMS_BUTTON_MODE,
            PRODUCT_STATUS_BUTTON, FIRMWARE_UPDATE_RESET_REASON})
    public @interface Data {
    }

    /**
     * An Android Studio flag to ensure that any consumers of the string
     * {@link #FIRMWARE_UPDATE_RESET_REASON} use the reset reason constants.
     */
    @Retention(RetentionPolicy.SOURCE)
    @StringDef({RESET_REASON_USER, RESET_REASON_VERSION_MISMATCH, RESET_REASON_ERROR_STATE, RESET_REASON_VALIDATE_STATE, RESET_REASON_INVALID_VERSION, RESET_REASON_INIT_ERROR, RESET_REASON_TRANSFER_ERROR, RESET_REASON_SYNCHRONIZE_ERROR})
    public @interface FirmwareUpdateResetReason {
    }
}
