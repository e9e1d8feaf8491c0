/*
 * Holds named int constants, one per view id, that can be passed where Android expects a view id,
 * such as findViewById. They are Java constant variables, so their values are inlined into each
 * class that reads them, and a change here reaches those classes only after they are recompiled.
 * Each value must equal the id the packaged resources give that name, or a lookup finds another
 * view or none. Values rise strictly down the list in ASCII order of the names, from 2131230721 to
 * 2131231248, so no two names share a value and none falls in the StringIds range.
 */
package app.policy.ui;

/**
 * Declared final, so no class can extend it; it holds no instance state, and every member is read
 * statically.
 */
public final class ViewIds {
    /**
     * Uppercase letters sort before lowercase in ASCII, so these four uppercase names open the
     * list with the smallest values, starting at 2131230721.
     */
    public static final int BOTTOM_END = 2131230721;
    public static final int BOTTOM_START = 2131230722;
    /**
     * Values skip numbers: BOTTOM_START is 2131230722 but TOP_END is 2131230736. An id cannot be
     * derived from a neighbor by adding an offset, and the skipped numbers have no name here.
     */
    public static final int TOP_END = 2131230736;
    public static final int TOP_START = 2131230737;
    /**
     * Because every entry is a constant variable, these names can serve as case labels in a switch
     * on a view id; the strictly rising values mean such a switch never meets a duplicate label.
     */
    public static final int accessibility_action_clickable_span = 2131230741;
    /**
     * The numbered accessibility_custom_action names follow text order, not numeric order: 0, 1,
     * 10 to 19, then 2, 20 to 29, then 3, 30, 31, 4 to 9. So a value is not a base plus the
     * suffix; action_2 is 2131230754, ten above action_10 at 2131230744.
     */
    public static final int accessibility_custom_action_0 = 2131230742;
    public static final int accessibility_custom_action_1 = 2131230743;
    public static final int accessibility_custom_action_10 = 2131230744;
    public static final int accessibility_custom_action_11 = 2131230745;
    public static final int accessibility_custom_action_12 = 2131230746;
    public static final int accessibility_custom_action_13 = 2131230747;
    public static final int accessibility_custom_action_14 = 2131230748;
    public static final int accessibility_custom_action_15 = 2131230749;
    public static final int accessibility_custom_action_16 = 2131230750;
    public static final int accessibility_custom_action_17 = 2131230751;
    public static final int accessibility_custom_action_18 = 2131230752;
    public static final int accessibility_custom_action_19 = 2131230753;
    /**
     * Code that picks one of these by its number must map it through a table or switch: action_3
     * at 2131230765 lies eleven above action_2, not one.
     */
    public static final int accessibility_custom_action_2 = 2131230754;
    public static final int accessibility_custom_action_20 = 2131230755;
    public static final int accessibility_custom_action_21 = 2131230756;
    public static final int accessibility_custom_action_22 = 2131230757;
    public static final int accessibility_custom_action_23 = 2131230758;
    public static final int accessibility_custom_action_24 = 2131230759;
    public static final int accessibility_custom_action_25 = 2131230760;
    public static final int accessibility_custom_action_26 = 2131230761;
    public static final int accessibility_custom_action_27 = 2131230762;
    public static final int accessibility_custom_action_28 = 2131230763;
    public static final int accessibility_custom_action_29 = 2131230764;
    /**
     * After action_3 come 30 and 31, because "30" and "31" sort before "4" as text.
     */
    public static final int accessibility_custom_action_3 = 2131230765;
    public static final int accessibility_custom_action_30 = 2131230766;
    public static final int accessibility_custom_action_31 = 2131230767;
    public static final int accessibility_custom_action_4 = 2131230768;
    public static final int accessibility_custom_action_5 = 2131230769;
    public static final int accessibility_custom_action_6 = 2131230770;
    public static final int accessibility_custom_action_7 = 2131230771;
    public static final int accessibility_custom_action_8 = 2131230772;
    public static final int accessibility_custom_action_9 = 2131230773;
    /**
     * The action_ group runs without gaps from 2131230774 to action_text at 2131230790, and
     * actions, activity_chooser_view_content and add continue it to 2131230793.
     */
    public static final int action_bar = 2131230774;
    public static final int action_bar_activity_content = 2131230775;
    public static final int action_bar_container = 2131230776;
    public static final int action_bar_root = 2131230777;
    public static final int action_bar_spinner = 2131230778;
    public static final int action_bar_subtitle = 2131230779;
    public static final int action_bar_title = 2131230780;
    public static final int action_container = 2131230781;
    public static final int action_context_bar = 2131230782;
    public static final int action_divider = 2131230783;
    public static final int action_image = 2131230784;
    public static final int action_menu_divider = 2131230785;
    public static final int action_menu_presenter = 2131230786;
    public static final int action_mode_bar = 2131230787;
    public static final int action_mode_bar_stub = 2131230788;
    public static final int action_mode_close_button = 2131230789;
    public static final int action_text = 2131230790;
    public static final int actions = 2131230791;
    public static final int activity_chooser_view_content = 2131230792;
    public static final int add = 2131230793;
    /**
     * One number is skipped before this entry, 2131230794, which has no name here.
     */
    public static final int agentweb_webview_id = 2131230795;
    public static final int alertTitle = 2131230796;
    public static final int async = 2131230803;
    public static final int auto = 2131230804;
    public static final int blocking = 2131230815;
    public static final int bottom = 2131230816;
    /**
     * btn_back is 2131230819 and btn_refresh is 2131230821; a loop from one to the other would
     * also visit 2131230820, which this class does not define.
     */
    public static final int btn_back = 2131230819;
    public static final int btn_refresh = 2131230821;
    public static final int buttonPanel = 2131230822;
    public static final int cancel_button = 2131230824;
    public static final int center = 2131230827;
    public static final int checkbox = 2131230834;
    public static final int checked = 2131230835;
    public static final int chip = 2131230836;
    public static final int chip_group = 2131230840;
    public static final int chronometer = 2131230841;
    public static final int clear_text = 2131230845;
    public static final int confirm_button = 2131230850;
    public static final int container = 2131230851;
    public static final int content = 2131230852;
    public static final int contentPanel = 2131230853;
    public static final int coordinator = 2131230858;
    public static final int custom = 2131230861;
    public static final int customPanel = 2131230862;
    public static final int cut = 2131230863;
    public static final int date_picker_actions = 2131230865;
    public static final int decor_content_parent = 2131230868;
    public static final int default_activity_button = 2131230869;
    public static final int design_bottom_sheet = 2131230872;
    public static final int design_menu_item_action_area = 2131230873;
    public static final int design_menu_item_action_area_stub = 2131230874;
    public static final int design_menu_item_text = 2131230875;
    public static final int design_navigation_view = 2131230876;
    public static final int dialog_button = 2131230877;
    public static final int dropdown_menu = 2131230890;
    public static final int edit_query = 2131230896;
    public static final int end = 2131230898;
    public static final int expand_activities_button = 2131230903;
    public static final int expanded_menu = 2131230904;
    public static final int fade = 2131230905;
    public static final int fill = 2131230907;
    public static final int filled = 2131230910;
    public static final int fixed = 2131230912;
    public static final int forever = 2131230915;
    public static final int ghost_view = 2131230917;
    public static final int ghost_view_holder = 2131230918;
    public static final int group_divider = 2131230922;
    public static final int home = 2131230931;
    public static final int icon = 2131230934;
    public static final int icon_group = 2131230935;
    public static final int image = 2131230939;
    public static final int info = 2131230940;
    public static final int italic = 2131230943;
    public static final int item_touch_helper_previous_elevation = 2131230949;
    public static final int labeled = 2131230954;
    public static final int largeLabel = 2131230955;
    public static final int left = 2131230957;
    /**
     * line1 and line3 are consecutive values, 2131230960 and 2131230961, with no line2 between
     * them, so a number in a name says nothing about the distance between values.
     */
    public static final int line1 = 2131230960;
    public static final int line3 = 2131230961;
    public static final int listMode = 2131230963;
    public static final int list_item = 2131230965;
    public static final int mainframe_error_container_id = 2131230972;
    public static final int mainframe_error_viewsub_id = 2131230973;
    public static final int masked = 2131230974;
    public static final int message = 2131230994;
    public static final int mini = 2131230996;
    public static final int month_grid = 2131230998;
    public static final int month_navigation_bar = 2131230999;
    public static final int month_navigation_fragment_toggle = 2131231000;
    public static final int month_navigation_next = 2131231001;
    public static final int month_navigation_previous = 2131231002;
    public static final int month_title = 2131231003;
    /**
     * The mtrl_calendar names are contiguous from here, 2131231006 to 2131231013, and
     * mtrl_card_checked_layer_id through mtrl_internal_children_alpha_tag continue to 2131231016.
     */
    public static final int mtrl_calendar_day_selector_frame = 2131231006;
    public static final int mtrl_calendar_days_of_week = 2131231007;
    public static final int mtrl_calendar_frame = 2131231008;
    public static final int mtrl_calendar_main_pane = 2131231009;
    public static final int mtrl_calendar_months = 2131231010;
    public static final int mtrl_calendar_selection_frame = 2131231011;
    public static final int mtrl_calendar_text_input_frame = 2131231012;
    public static final int mtrl_calendar_year_selector_frame = 2131231013;
    public static final int mtrl_card_checked_layer_id = 2131231014;
    public static final int mtrl_child_content_container = 2131231015;
    public static final int mtrl_internal_children_alpha_tag = 2131231016;
    /**
     * Skips 2131231017; the mtrl_picker names then run contiguously to mtrl_picker_title_text at
     * 2131231026.
     */
    public static final int mtrl_picker_fullscreen = 2131231018;
    public static final int mtrl_picker_header = 2131231019;
    public static final int mtrl_picker_header_selection_text = 2131231020;
    public static final int mtrl_picker_header_title_and_selection = 2131231021;
    public static final int mtrl_picker_header_toggle = 2131231022;
    public static final int mtrl_picker_text_input_date = 2131231023;
    public static final int mtrl_picker_text_input_range_end = 2131231024;
    public static final int mtrl_picker_text_input_range_start = 2131231025;
    public static final int mtrl_picker_title_text = 2131231026;
    public static final int multiply = 2131231028;
    public static final int navigation_header_container = 2131231030;
    public static final int none = 2131231033;
    public static final int normal = 2131231034;
    public static final int notification_background = 2131231036;
    public static final int notification_main_column = 2131231037;
    public static final int notification_main_column_container = 2131231038;
    public static final int off = 2131231039;
    public static final int on = 2131231040;
    public static final int outline = 2131231041;
    public static final int parallax = 2131231044;
    public static final int parentPanel = 2131231046;
    public static final int parent_matrix = 2131231048;
    public static final int password_toggle = 2131231049;
    public static final int pin = 2131231055;
    public static final int progress_circular = 2131231058;
    public static final int progress_horizontal = 2131231059;
    public static final int quit = 2131231060;
    public static final int radio = 2131231062;
    public static final int right = 2131231069;
    public static final int right_icon = 2131231071;
    public static final int right_side = 2131231072;
    public static final int rounded = 2131231076;
    public static final int save_non_transition_alpha = 2131231078;
    public static final int save_overlay_view = 2131231079;
    public static final int scale = 2131231081;
    public static final int screen = 2131231087;
    public static final int scrollIndicatorDown = 2131231090;
    public static final int scrollIndicatorUp = 2131231091;
    public static final int scrollView = 2131231092;
    public static final int scrollable = 2131231093;
    public static final int search_badge = 2131231094;
    public static final int search_bar = 2131231095;
    public static final int search_button = 2131231096;
    public static final int search_close_btn = 2131231097;
    public static final int search_edit_frame = 2131231098;
    public static final int search_go_btn = 2131231099;
    public static final int search_mag_icon = 2131231100;
    public static final int search_plate = 2131231101;
    public static final int search_src_text = 2131231102;
    public static final int search_voice_btn = 2131231103;
    public static final int select_dialog_listview = 2131231105;
    public static final int selected = 2131231106;
    public static final int shortcut = 2131231111;
    public static final int slide = 2131231119;
    public static final int smallLabel = 2131231120;
    public static final int snackbar_action = 2131231121;
    public static final int snackbar_text = 2131231122;
    public static final int spacer = 2131231126;
    public static final int split_action_bar = 2131231131;
    public static final int src_atop = 2131231135;
    public static final int src_in = 2131231136;
    public static final int src_over = 2131231137;
    public static final int start = 2131231140;
    /**
     * start_btn is the name StartClickListener writes in its debug log message; that message is a
     * fixed string and does not read this constant.
     */
    public static final int start_btn = 2131231144;
    public static final int stretch = 2131231150;
    public static final int submenuarrow = 2131231151;
    public static final int submit_area = 2131231152;
    public static final int tabMode = 2131231154;
    /**
     * Follows tabMode because a name that is a prefix of another sorts first; its value is
     * tabMode's plus one, 2131231155.
     */
    public static final int tabMode_Iv = 2131231155;
    public static final int tag_accessibility_actions = 2131231156;
    public static final int tag_accessibility_clickable_spans = 2131231157;
    public static final int tag_accessibility_heading = 2131231158;
    public static final int tag_accessibility_pane_title = 2131231159;
    public static final int tag_screen_reader_focusable = 2131231163;
    public static final int tag_transition_group = 2131231165;
    public static final int tag_unhandled_key_event_manager = 2131231166;
    public static final int tag_unhandled_key_listeners = 2131231167;
    public static final int test_checkbox_android_button_tint = 2131231169;
    public static final int test_checkbox_app_button_tint = 2131231170;
    /**
     * text2 at 2131231174 precedes textSpacerNoButtons and text_input_end_icon, because in ASCII
     * digits sort before uppercase letters, which sort before the underscore.
     */
    public static final int text = 2131231173;
    public static final int text2 = 2131231174;
    public static final int textSpacerNoButtons = 2131231176;
    public static final int textSpacerNoTitle = 2131231177;
    public static final int text_input_end_icon = 2131231180;
    public static final int text_input_start_icon = 2131231182;
    public static final int textinput_counter = 2131231183;
    public static final int textinput_error = 2131231184;
    public static final int textinput_helper_text = 2131231185;
    public static final int time = 2131231189;
    public static final int title = 2131231190;
    /**
     * Sorts before title_lay for the same reason, D before _, so 2131231191 precedes 2131231194.
     */
    public static final int titleDividerNoCustom = 2131231191;
    public static final int title_lay = 2131231194;
    public static final int title_template = 2131231195;
    public static final int top = 2131231197;
    public static final int topPanel = 2131231198;
    public static final int touch_outside = 2131231208;
    public static final int transition_current_scene = 2131231211;
    public static final int transition_layout_save = 2131231212;
    public static final int transition_position = 2131231213;
    public static final int transition_scene_layoutid_cache = 2131231214;
    public static final int transition_transform = 2131231215;
    public static final int tv_title = 2131231222;
    public static final int unchecked = 2131231225;
    public static final int uniform = 2131231226;
    public static final int unlabeled = 2131231227;
    public static final int up = 2131231228;
    /**
     * This is a view id; the "user_license" string that LicenseSpan passes to openPolicy is a
     * separate literal, and renaming one does not change the other.
     */
    public static final int user_license = 2131231230;
    public static final int view = 2131231233;
    public static final int view_offset_helper = 2131231236;
    public static final int visible = 2131231240;
    public static final int web_parent_layout_id = 2131231242;
    public static final int web_view = 2131231243;
    /**
     * Holds the largest value, 2131231248; a new name sorting after it would need a higher number
     * to keep the list ascending.
     */
    public static final int wrap_content = 2131231248;
}
