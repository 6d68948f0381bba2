/*
 * Translates numeric capability codes into lowercase snake-case labels. capabilityTypeName is a
 * single switch from code to label with a descriptive default, and capabilityTypesToString applies
 * it to each element of a list and joins the labels with spaces. CAPABILITY_CODES is a separate
 * fixed set of codes that neither method consults.
 */
package app.device;

import kotlin.collections.SetsKt;
import java.util.List;
import java.util.Set;
import kotlin.jvm.internal.Intrinsics;

public final class CapabilityTypes {
    /**
     * Built once at class load and maintained apart from the switch below. For example, 30102 and
     * 30201 have labels but are not in this set, so a new code has to be added to each place that
     * needs it.
     */
    private static final Set<Integer> CAPABILITY_CODES = SetsKt.setOf(30303, 30301, 30302, 30208, 30501, 30503, 30510, 30218, 30506, 30507, 30523, 30509, 30504, 30606, 30605, 30607, 30608, 30701, 30104, 30401, 30402, 30403, 30404, 30406, 30407, 30101, 30211, 30212, 2, 30610, 30609, 30601, 30619, 30602, 30603, 30103, 30604, 30209, 30210, 30505, 30611, 30612, 30109, 30801, 30110, 30111, 30121, 30112, 30108, 30113, 30114, 30120, 30115, 30116, 30117, 30118, 30508, 30119, 30614, 30615, 30616, 30618, 30511, 30513, 30514, 30515, 30516, 30517, 30518, 30520, 30519, 30512, 30214, 30215, 30901, 30902, 30903, 30904, 30304, 31003, 31001, 31002, 31101, 31201, 30217, 30613, 30617, 30620, 30305, 30219, 30522, 30222, 30223, 30123, 30124, 30125, 30126, 30127, 31302, 31301, 31303, 30524, 31304, 30525, 30526, 30527, 30128, 31305, 31306, 30528, 30621, 30622, 30235, 30236, 30237, 30529, 31401);

    /**
     * Builds the result by repeated concatenation and appends a space after every label, so [2,
     * 30303] gives "power_control volume " with a trailing space, and an empty list gives "". The
     * output follows list order and repeats duplicates. A null element throws when intValue
     * unboxes it.
     */
    public static final String capabilityTypesToString(List<Integer> list) {
        // The parameter name comes from an extension receiver; a null list is rejected here before
        // the loop runs.
        Intrinsics.checkNotNullParameter(list, "$this$capabilitiesTypeString");
        String str = "";
        for (Number code : list) {
            str = str + capabilityTypeName(code.intValue()) + " ";
        }
        return str;
    }

    /**
     * Matches on the exact code. Case order does not matter because Java requires switch labels to
     * be distinct, so adding a duplicate code fails to compile. Codes fall into blocks by value:
     * the single code 2, then 301xx through 306xx, and a few codes each in 307xx through 314xx.
     */
    public static final String capabilityTypeName(int i) {
        switch (i) {
            // The only code below the five-digit range.
            case 2:
                return "power_control";
            case 30610:
                return "software_update_status";
            case 30611:
                return "voice_settings";
            case 30612:
                return "voice_setup_start";
            case 30613:
                return "firmware_update";
            case 30614:
                return "set_rotating_public_key";
            case 30615:
                return "get_challenge_message";
            case 30616:
                return "set_ecdhe_public_key";
            case 30617:
                return "authentication";
            case 30618:
                return "get_product_encrypted_irk";
            case 30619:
                return "bluetooth_unset_pairable";
            case 30620:
                return "rio_product_activation";
            case 30621:
                return "auth_extended_challenge";
            case 30622:
                return "auth_generate_fast_activate_challenge";
            // From 30701 upward, each hundred holds between one and six codes; for example, 309xx
            // holds 30901 to 30904 and 313xx holds 31301 to 31306.
            case 30701:
                return "zone";
            case 30801:
                return "subscribe";
            case 30901:
                return "control_chirp";
            case 30902:
                return "control_bmap_role";
            case 30903:
                return "control_factory_default";
            case 30904:
                return "control_client_interaction";
            case 31001:
                return "voice_push_to_talk";
            case 31002:
                return "vpa_wake_up_word";
            case 31003:
                return "vpa_settings";
            case 31101:
                return "heart_rate";
            case 31201:
                return "augmented_reality";
            case 31301:
                return "channel_parameter";
            case 31302:
                return "signal_clip";
            case 31303:
                return "channels";
            case 31304:
                return "tonematch_preset";
            case 31305:
                return "audio_latency";
            case 31306:
                return "audio_status";
            case 31401:
                return "data_collection";
            // Every label in the 301xx block uses the a4v_ prefix. 30122 has no case and falls to
            // the default.
            case 30101:
                return "a4v_accessories";
            case 30102:
                return "a4v_accessories_playtones";
            case 30103:
                return "a4v_adaptiq";
            case 30104:
                return "a4v_remote_integration";
            case 30105:
                return "a4v_remote_integration_brand_list";
            case 30106:
                return "a4v_remote_integration_direct_entry";
            case 30107:
                return "a4v_remote_integration_tv_brand";
            case 30108:
                return "a4v_remote";
            case 30109:
                return "a4v_cec";
            case 30110:
                return "a4v_audio_track";
            case 30111:
                return "a4v_av_sync";
            case 30112:
                return "a4v_eq_select";
            case 30113:
                return "a4v_standby_timer";
            case 30114:
                return "a4v_power_sync";
            case 30115:
                return "a4v_bass";
            case 30116:
                return "a4v_treble";
            case 30117:
                return "a4v_center";
            case 30118:
                return "a4v_surround";
            case 30119:
                return "a4v_dialogue_mode";
            case 30120:
                return "a4v_power_optical_auto_wake";
            case 30121:
                return "a4v_av_group_sync";
            // The 302xx block runs without gaps from 30201 to 30237 and mixes sink and source
            // Bluetooth operations with device information codes.
            case 30201:
                return "bluetooth_sink_connect";
            case 30202:
                return "bluetooth_sink_connection_status";
            case 30203:
                return "bluetooth_sink_disconnect";
            case 30204:
                return "bluetooth_sink_list";
            case 30205:
                return "bluetooth_sink_mac_address";
            case 30206:
                return "bluetooth_sink_remove";
            case 30207:
                return "bluetooth_sink_status";
            case 30208:
                return "info";
            case 30209:
                return "network_status";
            case 30210:
                return "network_wifi_status";
            case 30211:
                return "sources";
            case 30212:
                return "source_status";
            case 30213:
                return "capability_changes";
            case 30214:
                return "battery_level";
            case 30215:
                return "charger_detect";
            case 30216:
                return "application_mac_address";
            case 30217:
                return "notifications";
            case 30218:
                return "homekit_info";
            case 30219:
                return "firmware_version";
            case 30220:
                return "bluetooth_source_list";
            case 30221:
                return "bluetooth_source_status";
            case 30222:
                return "bluetooth_spp";
            case 30223:
                return "bluetooth_any";
            // None of the codes from 30224 through 30234 is in CAPABILITY_CODES, while 30222,
            // 30223 and 30235 to 30237 are.
            case 30224:
                return "bluetooth_source_pair";
            case 30225:
                return "bluetooth_source_pair_status";
            case 30226:
                return "bluetooth_source_connect";
            case 30227:
                return "bluetooth_source_scan";
            case 30228:
                return "bluetooth_source_scan_result";
            case 30229:
                return "bluetooth_source_stop_scan";
            case 30230:
                return "bluetooth_source_connection_status";
            case 30231:
                return "bluetooth_disconnect";
            case 30232:
                return "bluetooth_source_disconnect";
            case 30233:
                return "bluetooth_source_remove";
            case 30234:
                return "bluetooth_source_volume";
            case 30235:
                return "unified_communications_config";
            case 30236:
                return "unified_communications_link";
            case 30237:
                return "button_status";
            case 30301:
                return "playback_nowplaying";
            case 30302:
                return "playback_request";
            case 30303:
                return "volume";
            case 30304:
                return "prepare_music_share";
            case 30305:
                return "audio_source";
            case 30401:
                return "play_pause";
            case 30402:
                return "prev_next_track";
            case 30403:
                return "repeat";
            case 30404:
                return "shuffle";
            // Seek has a label but is not in CAPABILITY_CODES, unlike its neighbours 30401 to
            // 30404.
            case 30405:
                return "seek";
            case 30406:
                return "rating";
            case 30407:
                return "favorite";
            // The 305xx block skips 30502 and 30521, so those two codes produce the default text.
            case 30501:
                return "cloud_sync";
            case 30503:
                return "set_device_name";
            case 30504:
                return "auto_off_set";
            case 30505:
                return "system_product_settings";
            case 30506:
                return "system_settings";
            case 30507:
                return "voice_prompt_config";
            case 30508:
                return "auto_dimming";
            case 30509:
                return "clock";
            case 30510:
                return "product_name";
            case 30511:
                return "date_of_manufacturing";
            case 30512:
                return "controllable_noise_cancellation";
            case 30513:
                return "active_noise_cancellation";
            case 30514:
                return "audible_and_haptic_alerts";
            case 30515:
                return "configurable_buttons";
            case 30516:
                return "multipoint";
            case 30517:
                return "sidetone";
            case 30518:
                return "cnc_presets";
            case 30519:
                return "conversation_mode";
            case 30520:
                return "cnc_persistence";
            case 30522:
                return "settings";
            case 30523:
                return "tts_voice_prompt_supported_languages";
            case 30524:
                return "equalizer";
            case 30525:
                return "motion_inactivity_auto_off";
            // This label contains a space, unlike the others, so in capabilityTypesToString output
            // it reads as two separate words.
            case 30526:
                return "mid range";
            case 30527:
                return "in_place_detection";
            case 30528:
                return "flip_to_off";
            case 30529:
                return "teams_button_mode";
            // 30601 to 30622 form a complete run covering pairing, activation, network setup,
            // software update and key-exchange requests.
            case 30601:
                return "bluetooth_set_pairable";
            case 30602:
                return "device_activation_status";
            case 30603:
                return "device_challenge";
            case 30604:
                return "device_setup_state";
            case 30605:
                return "setup_configure_network";
            case 30606:
                return "setup_get_available_networks";
            case 30607:
                return "setup_get_network_securitytype";
            case 30608:
                return "setup_remove_network";
            case 30609:
                return "software_update_start";
            // These 301xx cases sit here only by position; where a case appears in the switch has
            // no effect on matching.
            case 30123:
                return "a4v_configured_devices";
            case 30124:
                return "a4v_device_configure";
            case 30125:
                return "a4v_device_setup";
            case 30126:
                return "a4v_device_assumed_tvs";
            case 30127:
                return "a4v_device_assumed_sources";
            case 30128:
                return "a4v_mount_orientation";
            // Any code without a case, including negative ones, yields this text with the number
            // appended; for example, 30502 gives "Unknown CapabilityType 30502". The method
            // therefore never returns null.
            default:
                return "Unknown CapabilityType " + i;
        }
    }
}
