/*
 * Holds a flat table of named int ids for drawable resources: one public static field per name,
 * and no logic beyond a private constructor. Callers read a field, such as
 * R$drawable.mtrl_ic_error, and pass the int to whatever API takes a drawable id. Nothing in this
 * class resolves or checks the id. The fields appear in ascending name order, and their values
 * rise strictly with that order. Runs of values are broken by gaps, so an id should be read by its
 * name rather than worked out from a neighbour. The fields are not final, so each read fetches the
 * shared static at run time, and any code can overwrite one for every later reader.
 */
package com.google.android.material;

/**
 * Because the class is final and its only constructor is private, it can be neither subclassed nor
 * instantiated. All state sits in its static fields, which every caller that loads the class
 * shares.
 */
public final class R$drawable {

    /**
     * The value 0x7f080032 is 2131230770 in decimal. It is positive because its top bit is clear.
     * The field lacks final, so it is not a compile-time constant. Javac reads it at run time
     * instead of inlining it, and it cannot serve as a case label in a switch statement.
     */
    public static int abc_ab_share_pack_mtrl_alpha = 0x7f080032;

    public static int abc_action_bar_item_background_material = 0x7f080033;

    public static int abc_btn_borderless_material = 0x7f080034;

    public static int abc_btn_check_material = 0x7f080035;

    public static int abc_btn_check_material_anim = 0x7f080036;

    public static int abc_btn_check_to_on_mtrl_000 = 0x7f080037;

    public static int abc_btn_check_to_on_mtrl_015 = 0x7f080038;

    public static int abc_btn_colored_material = 0x7f080039;

    public static int abc_btn_default_mtrl_shape = 0x7f08003a;

    public static int abc_btn_radio_material = 0x7f08003b;

    public static int abc_btn_radio_material_anim = 0x7f08003c;

    public static int abc_btn_radio_to_on_mtrl_000 = 0x7f08003d;

    public static int abc_btn_radio_to_on_mtrl_015 = 0x7f08003e;

    public static int abc_btn_switch_to_on_mtrl_00001 = 0x7f08003f;

    public static int abc_btn_switch_to_on_mtrl_00012 = 0x7f080040;

    public static int abc_cab_background_internal_bg = 0x7f080041;

    public static int abc_cab_background_top_material = 0x7f080042;

    public static int abc_cab_background_top_mtrl_alpha = 0x7f080043;

    public static int abc_control_background_material = 0x7f080044;

    public static int abc_dialog_material_background = 0x7f080045;

    public static int abc_edit_text_material = 0x7f080046;

    public static int abc_ic_ab_back_material = 0x7f080047;

    public static int abc_ic_arrow_drop_right_black_24dp = 0x7f080048;

    public static int abc_ic_clear_material = 0x7f080049;

    public static int abc_ic_commit_search_api_mtrl_alpha = 0x7f08004a;

    public static int abc_ic_go_search_api_material = 0x7f08004b;

    public static int abc_ic_menu_copy_mtrl_am_alpha = 0x7f08004c;

    public static int abc_ic_menu_cut_mtrl_alpha = 0x7f08004d;

    public static int abc_ic_menu_overflow_material = 0x7f08004e;

    public static int abc_ic_menu_paste_mtrl_am_alpha = 0x7f08004f;

    public static int abc_ic_menu_selectall_mtrl_alpha = 0x7f080050;

    public static int abc_ic_menu_share_mtrl_alpha = 0x7f080051;

    public static int abc_ic_search_api_material = 0x7f080052;

    public static int abc_ic_voice_search_api_material = 0x7f080053;

    public static int abc_item_background_holo_dark = 0x7f080054;

    public static int abc_item_background_holo_light = 0x7f080055;

    public static int abc_list_divider_material = 0x7f080056;

    public static int abc_list_divider_mtrl_alpha = 0x7f080057;

    public static int abc_list_focused_holo = 0x7f080058;

    public static int abc_list_longpressed_holo = 0x7f080059;

    public static int abc_list_pressed_holo_dark = 0x7f08005a;

    public static int abc_list_pressed_holo_light = 0x7f08005b;

    public static int abc_list_selector_background_transition_holo_dark = 0x7f08005c;

    public static int abc_list_selector_background_transition_holo_light = 0x7f08005d;

    public static int abc_list_selector_disabled_holo_dark = 0x7f08005e;

    public static int abc_list_selector_disabled_holo_light = 0x7f08005f;

    public static int abc_list_selector_holo_dark = 0x7f080060;

    public static int abc_list_selector_holo_light = 0x7f080061;

    public static int abc_menu_hardkey_panel_mtrl_mult = 0x7f080062;

    public static int abc_popup_background_mtrl_mult = 0x7f080063;

    public static int abc_ratingbar_indicator_material = 0x7f080064;

    public static int abc_ratingbar_material = 0x7f080065;

    public static int abc_ratingbar_small_material = 0x7f080066;

    public static int abc_scrubber_control_off_mtrl_alpha = 0x7f080067;

    public static int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080068;

    public static int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080069;

    public static int abc_scrubber_primary_mtrl_alpha = 0x7f08006a;

    public static int abc_scrubber_track_mtrl_alpha = 0x7f08006b;

    public static int abc_seekbar_thumb_material = 0x7f08006c;

    public static int abc_seekbar_tick_mark_material = 0x7f08006d;

    public static int abc_seekbar_track_material = 0x7f08006e;

    public static int abc_spinner_mtrl_am_alpha = 0x7f08006f;

    public static int abc_spinner_textfield_background_material = 0x7f080070;

    public static int abc_star_black_48dp = 0x7f080071;

    public static int abc_star_half_black_48dp = 0x7f080072;

    public static int abc_switch_thumb_material = 0x7f080073;

    public static int abc_switch_track_mtrl_alpha = 0x7f080074;

    public static int abc_tab_indicator_material = 0x7f080075;

    public static int abc_tab_indicator_mtrl_alpha = 0x7f080076;

    public static int abc_text_cursor_material = 0x7f080077;

    public static int abc_text_select_handle_left_mtrl = 0x7f080078;

    public static int abc_text_select_handle_middle_mtrl = 0x7f080079;

    public static int abc_text_select_handle_right_mtrl = 0x7f08007a;

    public static int abc_textfield_activated_mtrl_alpha = 0x7f08007b;

    public static int abc_textfield_default_mtrl_alpha = 0x7f08007c;

    public static int abc_textfield_search_activated_mtrl_alpha = 0x7f08007d;

    public static int abc_textfield_search_default_mtrl_alpha = 0x7f08007e;

    public static int abc_textfield_search_material = 0x7f08007f;

    /**
     * From the first field down to this one, the values run without a gap. That is 79 fields
     * spanning 0x7f080032 to 0x7f080080, since 0x80 − 0x32 + 1 = 0x4f = 79.
     */
    public static int abc_vector_test = 0x7f080080;

    /**
     * The sequence jumps here from 0x7f080080 to 0x7f0800b7, a step of 55. Adding one to
     * abc_vector_test would give 0x7f080081, which matches no field in this class.
     */
    public static int avd_hide_password = 0x7f0800b7;

    public static int avd_show_password = 0x7f0800b8;

    /**
     * Another jump, from 0x7f0800b8 to 0x7f08015e, comes between the two password entries and this
     * group. A value range taken from one group will not cover the next.
     */
    public static int btn_checkbox_checked_mtrl = 0x7f08015e;

    public static int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f08015f;

    public static int btn_checkbox_unchecked_mtrl = 0x7f080160;

    public static int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f080161;

    public static int btn_radio_off_mtrl = 0x7f080162;

    public static int btn_radio_off_to_on_mtrl_animation = 0x7f080163;

    public static int btn_radio_on_mtrl = 0x7f080164;

    public static int btn_radio_on_to_off_mtrl_animation = 0x7f080165;

    /**
     * This group continues from 0x7f080165 at 0x7f0801a6. It then runs without a gap through
     * design_snackbar_background at 0x7f0801aa.
     */
    public static int design_fab_background = 0x7f0801a6;

    public static int design_ic_visibility = 0x7f0801a7;

    public static int design_ic_visibility_off = 0x7f0801a8;

    public static int design_password_eye = 0x7f0801a9;

    public static int design_snackbar_background = 0x7f0801aa;

    /**
     * Even neighbours in the same prefix group need not differ by one. This field is 0x7f08022a
     * and the next is 0x7f08022c, so 0x7f08022b belongs to no field here.
     */
    public static int ic_arrow_back_black_24 = 0x7f08022a;

    public static int ic_call_answer = 0x7f08022c;

    public static int ic_call_answer_low = 0x7f08022d;

    public static int ic_call_answer_video = 0x7f08022e;

    public static int ic_call_answer_video_low = 0x7f08022f;

    public static int ic_call_decline = 0x7f080230;

    public static int ic_call_decline_low = 0x7f080231;

    public static int ic_clear_black_24 = 0x7f080232;

    public static int ic_clock_black_24dp = 0x7f080233;

    /**
     * This field skips 0x7f080234 in the same way, following ic_clock_black_24dp at 0x7f080233.
     */
    public static int ic_keyboard_black_24dp = 0x7f080235;

    public static int ic_m3_chip_check = 0x7f080238;

    public static int ic_m3_chip_checked_circle = 0x7f080239;

    public static int ic_m3_chip_close = 0x7f08023a;

    /**
     * The step from ic_m3_chip_close at 0x7f08023a to this field at 0x7f08023c again leaves one
     * value unused in this class.
     */
    public static int ic_mtrl_checked_circle = 0x7f08023c;

    public static int ic_mtrl_chip_checked_black = 0x7f08023d;

    public static int ic_mtrl_chip_checked_circle = 0x7f08023e;

    public static int ic_mtrl_chip_close_circle = 0x7f08023f;

    /**
     * This field sits six above ic_mtrl_chip_close_circle (0x7f080245 − 0x7f08023f = 6).
     */
    public static int ic_search_black_24 = 0x7f080245;

    public static int indeterminate_static = 0x7f080251;

    public static int m3_avd_hide_password = 0x7f080254;

    public static int m3_avd_show_password = 0x7f080255;

    public static int m3_bottom_sheet_drag_handle = 0x7f080256;

    public static int m3_password_eye = 0x7f080257;

    public static int m3_popupmenu_background_overlay = 0x7f080258;

    public static int m3_radiobutton_ripple = 0x7f080259;

    public static int m3_selection_control_ripple = 0x7f08025a;

    public static int m3_tabs_background = 0x7f08025b;

    public static int m3_tabs_line_indicator = 0x7f08025c;

    public static int m3_tabs_rounded_line_indicator = 0x7f08025d;

    public static int m3_tabs_transparent_background = 0x7f08025e;

    /**
     * Fields whose names start with m3 come before those starting with material. This follows
     * character order, since '3' sorts before 'a', and the values keep the same order.
     */
    public static int material_cursor_drawable = 0x7f08025f;

    public static int material_ic_calendar_black_24dp = 0x7f080260;

    public static int material_ic_clear_black_24dp = 0x7f080261;

    public static int material_ic_edit_black_24dp = 0x7f080262;

    public static int material_ic_keyboard_arrow_left_black_24dp = 0x7f080263;

    public static int material_ic_keyboard_arrow_next_black_24dp = 0x7f080264;

    public static int material_ic_keyboard_arrow_previous_black_24dp = 0x7f080265;

    public static int material_ic_keyboard_arrow_right_black_24dp = 0x7f080266;

    public static int material_ic_menu_arrow_down_black_24dp = 0x7f080267;

    public static int material_ic_menu_arrow_up_black_24dp = 0x7f080268;

    /**
     * From material_ic_menu_arrow_up_black_24dp at 0x7f080268 to this field at 0x7f080369 the step
     * is 0x101, or 257. This is the widest jump in the class.
     */
    public static int mtrl_bottomsheet_drag_handle = 0x7f080369;

    /**
     * The values ascend strictly across all fields, so no two fields share a value. A reverse
     * lookup from an int to a field name therefore finds at most one match here.
     */
    public static int mtrl_checkbox_button = 0x7f08036a;

    public static int mtrl_checkbox_button_checked_unchecked = 0x7f08036b;

    public static int mtrl_checkbox_button_icon = 0x7f08036c;

    public static int mtrl_checkbox_button_icon_checked_indeterminate = 0x7f08036d;

    public static int mtrl_checkbox_button_icon_checked_unchecked = 0x7f08036e;

    public static int mtrl_checkbox_button_icon_indeterminate_checked = 0x7f08036f;

    public static int mtrl_checkbox_button_icon_indeterminate_unchecked = 0x7f080370;

    public static int mtrl_checkbox_button_icon_unchecked_checked = 0x7f080371;

    public static int mtrl_checkbox_button_icon_unchecked_indeterminate = 0x7f080372;

    public static int mtrl_checkbox_button_unchecked_checked = 0x7f080373;

    public static int mtrl_dialog_background = 0x7f080374;

    public static int mtrl_dropdown_arrow = 0x7f080375;

    public static int mtrl_ic_arrow_drop_down = 0x7f080376;

    public static int mtrl_ic_arrow_drop_up = 0x7f080377;

    public static int mtrl_ic_cancel = 0x7f080378;

    public static int mtrl_ic_check_mark = 0x7f080379;

    public static int mtrl_ic_checkbox_checked = 0x7f08037a;

    public static int mtrl_ic_checkbox_unchecked = 0x7f08037b;

    public static int mtrl_ic_error = 0x7f08037c;

    public static int mtrl_ic_indeterminate = 0x7f08037d;

    public static int mtrl_navigation_bar_item_background = 0x7f08037e;

    public static int mtrl_popupmenu_background = 0x7f08037f;

    public static int mtrl_popupmenu_background_overlay = 0x7f080380;

    /**
     * Assigning a new value to this field, or to any other here, changes what later reads return
     * across the process. Code that already copied the old int into a local or field keeps it, so
     * two callers can then hold different ids under the same name.
     */
    public static int mtrl_switch_thumb = 0x7f080381;

    public static int mtrl_switch_thumb_checked = 0x7f080382;

    public static int mtrl_switch_thumb_checked_pressed = 0x7f080383;

    public static int mtrl_switch_thumb_checked_unchecked = 0x7f080384;

    public static int mtrl_switch_thumb_pressed = 0x7f080385;

    public static int mtrl_switch_thumb_pressed_checked = 0x7f080386;

    public static int mtrl_switch_thumb_pressed_unchecked = 0x7f080387;

    public static int mtrl_switch_thumb_unchecked = 0x7f080388;

    public static int mtrl_switch_thumb_unchecked_checked = 0x7f080389;

    public static int mtrl_switch_thumb_unchecked_pressed = 0x7f08038a;

    /**
     * The two track entries continue the thumb run without a gap, from 0x7f08038a to 0x7f08038c.
     * The run ends at mtrl_tabs_default_indicator, which is 0x7f08038d.
     */
    public static int mtrl_switch_track = 0x7f08038b;

    public static int mtrl_switch_track_decoration = 0x7f08038c;

    public static int mtrl_tabs_default_indicator = 0x7f08038d;

    /**
     * The value resumes at 0x7f080390 after 0x7f08038d, leaving two values unused between the
     * groups.
     */
    public static int navigation_empty_icon = 0x7f080390;

    /**
     * "notification" sorts before "notify" because 'i' comes before 'y'. That is why this block
     * precedes notify_panel_notification_icon_bg, and its values are lower.
     */
    public static int notification_action_background = 0x7f080392;

    public static int notification_bg = 0x7f080393;

    public static int notification_bg_low = 0x7f080394;

    public static int notification_bg_low_normal = 0x7f080395;

    public static int notification_bg_low_pressed = 0x7f080396;

    public static int notification_bg_normal = 0x7f080397;

    public static int notification_bg_normal_pressed = 0x7f080398;

    public static int notification_icon_background = 0x7f080399;

    public static int notification_oversize_large_icon_bg = 0x7f08039a;

    public static int notification_template_icon_bg = 0x7f08039b;

    public static int notification_template_icon_low_bg = 0x7f08039c;

    public static int notification_tile_bg = 0x7f08039d;

    /**
     * The value steps from 0x7f08039d to 0x7f0803a0, skipping two values after
     * notification_tile_bg.
     */
    public static int notify_panel_notification_icon_bg = 0x7f0803a0;

    /**
     * This field jumps from 0x7f0803a0 to 0x7f0803c3, a step of 35.
     */
    public static int test_level_drawable = 0x7f0803c3;

    /**
     * The two remaining fields hold 0x7f0803c5 and 0x7f0803c6, one above the other. 0x7f0803c4 is
     * left between this field and test_level_drawable.
     */
    public static int tooltip_frame_dark = 0x7f0803c5;

    public static int tooltip_frame_light = 0x7f0803c6;

    /**
     * No code outside the class can call this empty private constructor. The fields are static, so
     * reading them never needs an instance.
     */
    private R$drawable() {
    }
}
