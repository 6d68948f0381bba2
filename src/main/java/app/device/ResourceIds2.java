/*
 * Holds Android view id constants as public static final ints in the nested Id class. All but two
 * are compile-time constants, which the compiler copies into each class that reads them, so a
 * changed value takes effect in a caller only after that caller is recompiled.
 */
package app.device;

public final class ResourceIds2 {
    /**
     * Id has no methods. Its values rise in the character-code order of the field names and leave
     * gaps, so no id can be worked out from a neighbour by adding an offset.
     */
    public static final class Id {
        public static final int accessibility_action_clickable_span = 2131296263;
        /**
         * accessibility_custom_action_0 to _31 are 32 ids spanning 2131296264 to 2131296295,
         * assigned in name order, not number order. So _n is not 2131296264 + n once n reaches 2:
         * _2 is 2131296276 and _10 is 2131296266.
         */
        public static final int accessibility_custom_action_0 = 2131296264;
        public static final int accessibility_custom_action_1 = 2131296265;
        public static final int accessibility_custom_action_10 = 2131296266;
        public static final int accessibility_custom_action_11 = 2131296267;
        public static final int accessibility_custom_action_12 = 2131296268;
        public static final int accessibility_custom_action_13 = 2131296269;
        public static final int accessibility_custom_action_14 = 2131296270;
        public static final int accessibility_custom_action_15 = 2131296271;
        public static final int accessibility_custom_action_16 = 2131296272;
        public static final int accessibility_custom_action_17 = 2131296273;
        public static final int accessibility_custom_action_18 = 2131296274;
        public static final int accessibility_custom_action_19 = 2131296275;
        public static final int accessibility_custom_action_2 = 2131296276;
        public static final int accessibility_custom_action_20 = 2131296277;
        public static final int accessibility_custom_action_21 = 2131296278;
        public static final int accessibility_custom_action_22 = 2131296279;
        public static final int accessibility_custom_action_23 = 2131296280;
        public static final int accessibility_custom_action_24 = 2131296281;
        public static final int accessibility_custom_action_25 = 2131296282;
        public static final int accessibility_custom_action_26 = 2131296283;
        public static final int accessibility_custom_action_27 = 2131296284;
        public static final int accessibility_custom_action_28 = 2131296285;
        public static final int accessibility_custom_action_29 = 2131296286;
        public static final int accessibility_custom_action_3 = 2131296287;
        public static final int accessibility_custom_action_30 = 2131296288;
        public static final int accessibility_custom_action_31 = 2131296289;
        public static final int accessibility_custom_action_4 = 2131296290;
        public static final int accessibility_custom_action_5 = 2131296291;
        public static final int accessibility_custom_action_6 = 2131296292;
        public static final int accessibility_custom_action_7 = 2131296293;
        public static final int accessibility_custom_action_8 = 2131296294;
        public static final int accessibility_custom_action_9 = 2131296295;
        public static final int action0 = 2131296296;
        public static final int action_bar = 2131296297;
        public static final int action_bar_activity_content = 2131296298;
        public static final int action_bar_container = 2131296299;
        /**
         * A gap example: action_bar_container is 2131296299 and this is 2131296301, and no field
         * in Id holds 2131296300.
         */
        public static final int action_bar_root = 2131296301;
        public static final int action_bar_spinner = 2131296302;
        public static final int action_bar_subtitle = 2131296303;
        public static final int action_bar_title = 2131296304;
        public static final int action_container = 2131296305;
        public static final int action_context_bar = 2131296306;
        public static final int action_divider = 2131296307;
        public static final int action_image = 2131296309;
        public static final int action_menu_divider = 2131296310;
        public static final int action_menu_presenter = 2131296311;
        public static final int action_mode_bar = 2131296312;
        public static final int action_mode_bar_stub = 2131296313;
        public static final int action_mode_close_button = 2131296314;
        /**
         * Underscore sorts before lower-case letters, so action_text precedes actions and gets the
         * lower value, 2131296316 against 2131296317.
         */
        public static final int action_text = 2131296316;
        public static final int actions = 2131296317;
        public static final int activity_chooser_view_content = 2131296318;
        public static final int add = 2131296320;
        public static final int adjust_height = 2131296321;
        public static final int adjust_width = 2131296322;
        public static final int alertTitle = 2131296324;
        public static final int async = 2131296329;
        public static final int auto = 2131296330;
        public static final int blocking = 2131296337;
        public static final int bottom = 2131296340;
        public static final int buttonPanel = 2131296342;
        public static final int cancel_action = 2131296346;
        public static final int center = 2131296347;
        public static final int checkbox = 2131296355;
        public static final int checked = 2131296356;
        public static final int chronometer = 2131296357;
        public static final int container = 2131296368;
        public static final int content = 2131296369;
        public static final int contentPanel = 2131296371;
        public static final int coordinator = 2131296375;
        public static final int custom = 2131296377;
        public static final int customPanel = 2131296378;
        public static final int dark = 2131296379;
        public static final int dataBinding = 2131296380;
        public static final int decor_content_parent = 2131296381;
        public static final int default_activity_button = 2131296382;
        public static final int design_bottom_sheet = 2131296387;
        public static final int design_menu_item_action_area = 2131296388;
        public static final int design_menu_item_action_area_stub = 2131296389;
        public static final int design_menu_item_text = 2131296390;
        public static final int design_navigation_view = 2131296391;
        public static final int dialog_button = 2131296393;
        public static final int edit_query = 2131296404;
        public static final int end = 2131296407;
        public static final int end_padder = 2131296408;
        public static final int expand_activities_button = 2131296414;
        public static final int expanded_menu = 2131296415;
        public static final int fill = 2131296419;
        public static final int filled = 2131296422;
        public static final int fixed = 2131296426;
        public static final int forever = 2131296427;
        public static final int fragment_container_view_tag = 2131296429;
        public static final int ghost_view = 2131296430;
        public static final int gone = 2131296434;
        public static final int group_divider = 2131296435;
        /**
         * This value differs from android.R.id.home, which MenuItemImpl returns from getItemId, so
         * comparing the two gives false.
         */
        public static final int home = 2131296440;
        public static final int icon = 2131296447;
        public static final int icon_frame = 2131296448;
        public static final int icon_group = 2131296449;
        public static final int icon_only = 2131296450;
        public static final int image = 2131296452;
        public static final int info = 2131296453;
        public static final int invisible = 2131296454;
        public static final int italic = 2131296455;
        /**
         * item_delete and item_edit are blank finals assigned in the static block, so they are not
         * constant expressions. They cannot be switch case labels, they are not copied into
         * callers, and reading one initializes Id first.
         */
        public static final int item_delete;
        public static final int item_edit;
        public static final int item_touch_helper_previous_elevation = 2131296466;
        public static final int labeled = 2131296470;
        public static final int largeLabel = 2131296471;
        public static final int left = 2131296475;
        public static final int light = 2131296477;
        public static final int line1 = 2131296478;
        public static final int line3 = 2131296479;
        public static final int listMode = 2131296480;
        public static final int list_item = 2131296482;
        public static final int masked = 2131296497;
        public static final int media_actions = 2131296499;
        public static final int message = 2131296501;
        public static final int mini = 2131296503;
        public static final int mtrl_child_content_container = 2131296505;
        public static final int mtrl_internal_children_alpha_tag = 2131296506;
        public static final int multiply = 2131296507;
        public static final int navigation_header_container = 2131296514;
        public static final int none = 2131296518;
        public static final int normal = 2131296519;
        public static final int notification_background = 2131296520;
        public static final int notification_main_column = 2131296521;
        public static final int notification_main_column_container = 2131296522;
        public static final int off = 2131296523;
        public static final int on = 2131296524;
        public static final int onAttachStateChangeListener = 2131296525;
        public static final int onDateChanged = 2131296526;
        public static final int outline = 2131296527;
        public static final int packed = 2131296528;
        public static final int parallax = 2131296534;
        public static final int parent = 2131296536;
        public static final int parentPanel = 2131296537;
        public static final int parent_matrix = 2131296538;
        public static final int percent = 2131296539;
        public static final int pin = 2131296540;
        public static final int progress_circular = 2131296556;
        public static final int progress_horizontal = 2131296557;
        public static final int radio = 2131296558;
        public static final int recycler_view = 2131296580;
        public static final int right = 2131296591;
        public static final int right_icon = 2131296592;
        public static final int right_side = 2131296594;
        public static final int save_image_matrix = 2131296597;
        public static final int save_non_transition_alpha = 2131296600;
        public static final int save_scale_type = 2131296601;
        public static final int screen = 2131296614;
        public static final int scrollIndicatorDown = 2131296616;
        public static final int scrollIndicatorUp = 2131296617;
        /**
         * Upper-case letters sort before lower-case ones, so scrollIndicatorDown and
         * scrollIndicatorUp come before scrollView, and scrollView comes before scrollable.
         */
        public static final int scrollView = 2131296618;
        public static final int scrollable = 2131296619;
        public static final int search_badge = 2131296620;
        public static final int search_bar = 2131296621;
        public static final int search_button = 2131296622;
        public static final int search_close_btn = 2131296623;
        public static final int search_edit_frame = 2131296624;
        public static final int search_go_btn = 2131296625;
        public static final int search_mag_icon = 2131296626;
        public static final int search_plate = 2131296627;
        public static final int search_src_text = 2131296628;
        public static final int search_voice_btn = 2131296629;
        public static final int seekbar = 2131296631;
        public static final int seekbar_value = 2131296632;
        public static final int select_dialog_listview = 2131296633;
        public static final int selected = 2131296635;
        public static final int shortcut = 2131296639;
        public static final int smallLabel = 2131296644;
        public static final int snackbar_action = 2131296645;
        public static final int snackbar_text = 2131296646;
        public static final int spacer = 2131296649;
        public static final int spinner = 2131296650;
        public static final int split_action_bar = 2131296654;
        public static final int spread = 2131296655;
        public static final int spread_inside = 2131296656;
        public static final int src_atop = 2131296657;
        public static final int src_in = 2131296658;
        public static final int src_over = 2131296659;
        public static final int standard = 2131296660;
        public static final int start = 2131296661;
        public static final int status_bar_latest_event_content = 2131296663;
        public static final int stretch = 2131296665;
        public static final int submenuarrow = 2131296667;
        public static final int submit_area = 2131296668;
        public static final int switchWidget = 2131296670;
        public static final int tabMode = 2131296671;
        public static final int tag_accessibility_actions = 2131296672;
        public static final int tag_accessibility_clickable_spans = 2131296673;
        public static final int tag_accessibility_heading = 2131296674;
        public static final int tag_accessibility_pane_title = 2131296675;
        public static final int tag_screen_reader_focusable = 2131296676;
        public static final int tag_transition_group = 2131296677;
        public static final int tag_unhandled_key_event_manager = 2131296678;
        public static final int tag_unhandled_key_listeners = 2131296679;
        public static final int text = 2131296684;
        public static final int text2 = 2131296685;
        public static final int textSpacerNoButtons = 2131296686;
        public static final int textSpacerNoTitle = 2131296687;
        public static final int textWatcher = 2131296689;
        public static final int text_input_password_toggle = 2131296690;
        public static final int textinput_counter = 2131296691;
        public static final int textinput_error = 2131296692;
        public static final int textinput_helper_text = 2131296693;
        public static final int time = 2131296694;
        public static final int title = 2131296695;
        public static final int titleDividerNoCustom = 2131296696;
        public static final int title_template = 2131296697;
        public static final int top = 2131296715;
        public static final int topPanel = 2131296716;
        public static final int touch_outside = 2131296717;
        public static final int transition_current_scene = 2131296718;
        public static final int transition_layout_save = 2131296719;
        public static final int transition_position = 2131296720;
        public static final int transition_scene_layoutid_cache = 2131296721;
        public static final int transition_transform = 2131296722;
        public static final int unchecked = 2131296725;
        public static final int uniform = 2131296726;
        public static final int unlabeled = 2131296727;
        public static final int up = 2131296728;
        public static final int view_offset_helper = 2131296730;
        public static final int visible = 2131296731;
        public static final int visible_removing_fragment_view_tag = 2131296732;
        public static final int wide = 2131296737;
        public static final int wrap = 2131296739;
        /**
         * The last and highest value in the table.
         */
        public static final int wrap_content = 2131296740;

        static {
            // Runs once when Id is initialized. The values keep the name order: italic 2131296455,
            // item_delete 2131296456, item_edit 2131296458, item_touch_helper_previous_elevation
            // 2131296466.
            item_delete = 2131296456;
            item_edit = 2131296458;
        }
    }
}
