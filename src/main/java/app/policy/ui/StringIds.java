/*
 * Holds named int constants, one per string entry, that can be passed to a resource lookup such as
 * getString. They are Java constant variables, so their values are inlined into every class that
 * reads them, and a change here reaches those classes only when they are recompiled. Each value
 * must equal the id the packaged resources give that name, or a lookup returns other text or
 * fails. Values rise strictly down the list, following ASCII order of the names, from 2131755010
 * to 2131755188, so no two names share a value. This range never overlaps the ViewIds range, so a
 * value from one class names no entry in the other.
 */
package app.policy.ui;

/**
 * Final, and made only of constant variables; reading one does not trigger class initialization,
 * since the value is already inlined at the read site.
 */
public final class StringIds {
    /**
     * The abc_ names run without gaps from here to abc_toolbar_collapse_description: 27 entries,
     * 2131755010 to 2131755036.
     */
    public static final int abc_action_bar_home_description = 2131755010;
    public static final int abc_action_bar_up_description = 2131755011;
    public static final int abc_action_menu_overflow_description = 2131755012;
    public static final int abc_action_mode_done = 2131755013;
    public static final int abc_activity_chooser_view_see_all = 2131755014;
    /**
     * Sorts after abc_activity_chooser_view_see_all because _ comes before c in ASCII; its value
     * is one higher, 2131755015.
     */
    public static final int abc_activitychooserview_choose_application = 2131755015;
    public static final int abc_capital_off = 2131755016;
    public static final int abc_capital_on = 2131755017;
    public static final int abc_menu_alt_shortcut_label = 2131755018;
    public static final int abc_menu_ctrl_shortcut_label = 2131755019;
    public static final int abc_menu_delete_shortcut_label = 2131755020;
    public static final int abc_menu_enter_shortcut_label = 2131755021;
    public static final int abc_menu_function_shortcut_label = 2131755022;
    public static final int abc_menu_meta_shortcut_label = 2131755023;
    public static final int abc_menu_shift_shortcut_label = 2131755024;
    public static final int abc_menu_space_shortcut_label = 2131755025;
    public static final int abc_menu_sym_shortcut_label = 2131755026;
    public static final int abc_prepend_shortcut_label = 2131755027;
    public static final int abc_search_hint = 2131755028;
    public static final int abc_searchview_description_clear = 2131755029;
    public static final int abc_searchview_description_query = 2131755030;
    public static final int abc_searchview_description_search = 2131755031;
    public static final int abc_searchview_description_submit = 2131755032;
    public static final int abc_searchview_description_voice = 2131755033;
    public static final int abc_shareactionprovider_share_with = 2131755034;
    public static final int abc_shareactionprovider_share_with_application = 2131755035;
    public static final int abc_toolbar_collapse_description = 2131755036;
    /**
     * The agentweb group starts at 2131755040, leaving three numbers after 2131755036 that have no
     * name here, so an id found by adding to a neighbor can land on an undefined entry.
     */
    public static final int agentweb_camera = 2131755040;
    public static final int agentweb_cancel = 2131755041;
    public static final int agentweb_click_open = 2131755042;
    public static final int agentweb_coming_soon_download = 2131755043;
    public static final int agentweb_current_downloaded_length = 2131755044;
    public static final int agentweb_current_downloading_progress = 2131755045;
    public static final int agentweb_default_page_error = 2131755046;
    public static final int agentweb_download = 2131755047;
    public static final int agentweb_download_fail = 2131755048;
    public static final int agentweb_download_task_has_been_exist = 2131755049;
    public static final int agentweb_file_chooser = 2131755050;
    public static final int agentweb_file_download = 2131755051;
    public static final int agentweb_honeycomblow = 2131755052;
    public static final int agentweb_leave = 2131755053;
    public static final int agentweb_leave_app_and_go_other_page = 2131755054;
    public static final int agentweb_loading = 2131755055;
    public static final int agentweb_max_file_length_limit = 2131755056;
    public static final int agentweb_tips = 2131755057;
    public static final int agentweb_trickter = 2131755058;
    /**
     * From here the names are sparse: this is 2131755062 and bottom_sheet_behavior is 2131755065,
     * so lookups must use the names, not arithmetic on values.
     */
    public static final int appbar_scrolling_view_behavior = 2131755062;
    public static final int bottom_sheet_behavior = 2131755065;
    public static final int character_counter_content_description = 2131755068;
    public static final int character_counter_overflowed_content_description = 2131755069;
    public static final int character_counter_pattern = 2131755070;
    public static final int chip_text = 2131755071;
    /**
     * Jumps to 2131755084, thirteen above chip_text at 2131755071.
     */
    public static final int clear_text_end_icon_content_description = 2131755084;
    public static final int error_icon_content_description = 2131755091;
    public static final int exposed_dropdown_menu_content_description = 2131755092;
    public static final int fab_transformation_scrim_behavior = 2131755093;
    public static final int fab_transformation_sheet_behavior = 2131755094;
    public static final int hide_bottom_view_on_scroll_behavior = 2131755100;
    public static final int icon_content_description = 2131755101;
    public static final int loading = 2131755107;
    public static final int mtrl_badge_numberless_content_description = 2131755123;
    public static final int mtrl_chip_close_icon_content_description = 2131755124;
    /**
     * Two above mtrl_chip_close_icon_content_description; the single number between them has no
     * name in this class.
     */
    public static final int mtrl_exceed_max_badge_number_suffix = 2131755126;
    /**
     * The mtrl_picker names are contiguous: 31 entries, 2131755127 to 2131755157, so within this
     * group only, a value equals the first one plus its position in the list.
     */
    public static final int mtrl_picker_a11y_next_month = 2131755127;
    public static final int mtrl_picker_a11y_prev_month = 2131755128;
    public static final int mtrl_picker_announce_current_selection = 2131755129;
    public static final int mtrl_picker_cancel = 2131755130;
    public static final int mtrl_picker_confirm = 2131755131;
    public static final int mtrl_picker_date_header_selected = 2131755132;
    public static final int mtrl_picker_date_header_title = 2131755133;
    public static final int mtrl_picker_date_header_unselected = 2131755134;
    public static final int mtrl_picker_day_of_week_column_header = 2131755135;
    public static final int mtrl_picker_invalid_format = 2131755136;
    public static final int mtrl_picker_invalid_format_example = 2131755137;
    public static final int mtrl_picker_invalid_format_use = 2131755138;
    public static final int mtrl_picker_invalid_range = 2131755139;
    public static final int mtrl_picker_navigate_to_year_description = 2131755140;
    public static final int mtrl_picker_out_of_range = 2131755141;
    public static final int mtrl_picker_range_header_only_end_selected = 2131755142;
    public static final int mtrl_picker_range_header_only_start_selected = 2131755143;
    public static final int mtrl_picker_range_header_selected = 2131755144;
    public static final int mtrl_picker_range_header_title = 2131755145;
    public static final int mtrl_picker_range_header_unselected = 2131755146;
    public static final int mtrl_picker_save = 2131755147;
    public static final int mtrl_picker_text_input_date_hint = 2131755148;
    public static final int mtrl_picker_text_input_date_range_end_hint = 2131755149;
    public static final int mtrl_picker_text_input_date_range_start_hint = 2131755150;
    public static final int mtrl_picker_text_input_day_abbr = 2131755151;
    public static final int mtrl_picker_text_input_month_abbr = 2131755152;
    public static final int mtrl_picker_text_input_year_abbr = 2131755153;
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131755154;
    public static final int mtrl_picker_toggle_to_day_selection = 2131755155;
    public static final int mtrl_picker_toggle_to_text_input_mode = 2131755156;
    public static final int mtrl_picker_toggle_to_year_selection = 2131755157;
    /**
     * This entry and the four path_password names after it run 2131755162 to 2131755166 with no
     * gaps.
     */
    public static final int password_toggle_content_description = 2131755162;
    public static final int path_password_eye = 2131755163;
    public static final int path_password_eye_mask_strike_through = 2131755164;
    public static final int path_password_eye_mask_visible = 2131755165;
    public static final int path_password_strike_through = 2131755166;
    /**
     * The five policy_common entries are contiguous, 2131755170 to 2131755174; quit precedes start
     * because q sorts before s.
     */
    public static final int policy_common_quit = 2131755170;
    public static final int policy_common_start = 2131755171;
    public static final int policy_common_user_agreement = 2131755172;
    /**
     * These ids are not the "user_license" and "user_policy" literals that LicenseSpan and
     * PolicySpan pass to openPolicy; changing one leaves the other as it is.
     */
    public static final int policy_common_user_license = 2131755173;
    public static final int policy_common_user_policy = 2131755174;
    public static final int search_menu_title = 2131755181;
    /**
     * Holds the largest value, 2131755188; a new name sorting after it would need a higher number
     * to keep the list ascending.
     */
    public static final int status_bar_notification_info_overflow = 2131755188;
}
