/*
 * Gives each drawable resource a fixed int ID that other code can use to name it in resource
 * lookups; the class holds only static final int constants, with no methods and no state. Each ID
 * follows the Android resource layout: the top byte 0x7f marks the app's own package, the next
 * byte 0x02 is the type shared by every field here, and the low 16 bits are the entry index. The
 * 249 fields cover entry indices 0x0000 through 0x00f8 once each, with no gap or repeat. The
 * indices follow the alphabetical order of the names, with one field outside that order.
 */
package com.evrevik.netoptimaster;

/**
 * Every field is a compile-time constant, so javac copies the literal into each class that reads
 * it, and a changed value reaches a caller only when that caller is recompiled. Each value must
 * also match the ID in the packaged resource table, or a lookup by it finds a different resource
 * or none.
 */
public final class R$drawable {
    /**
     * Worked example: 0x7f020000 is 2130837504 in decimal, the form an ID takes when it is printed
     * as a plain int. It stays positive because the top byte 0x7f is below 0x80. Masking with
     * 0xffff gives entry index 0, the lowest in the class.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f020000;
    public static final int abc_btn_borderless_material = 0x7f020001;
    public static final int abc_btn_check_material = 0x7f020002;
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f020003;
    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f020004;
    public static final int abc_btn_default_mtrl_shape = 0x7f020005;
    public static final int abc_btn_radio_material = 0x7f020006;
    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f020007;
    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f020008;
    public static final int abc_btn_rating_star_off_mtrl_alpha = 0x7f020009;
    public static final int abc_btn_rating_star_on_mtrl_alpha = 0x7f02000a;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f02000b;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f02000c;
    public static final int abc_cab_background_internal_bg = 0x7f02000d;
    public static final int abc_cab_background_top_material = 0x7f02000e;
    public static final int abc_cab_background_top_mtrl_alpha = 0x7f02000f;
    public static final int abc_dialog_material_background_dark = 0x7f020010;
    public static final int abc_dialog_material_background_light = 0x7f020011;
    public static final int abc_edit_text_material = 0x7f020012;
    public static final int abc_ic_ab_back_mtrl_am_alpha = 0x7f020013;
    public static final int abc_ic_clear_mtrl_alpha = 0x7f020014;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f020015;
    public static final int abc_ic_go_search_api_mtrl_alpha = 0x7f020016;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f020017;
    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f020018;
    public static final int abc_ic_menu_moreoverflow_mtrl_alpha = 0x7f020019;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f02001a;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f02001b;
    public static final int abc_ic_menu_share_mtrl_alpha = 0x7f02001c;
    public static final int abc_ic_search_api_mtrl_alpha = 0x7f02001d;
    public static final int abc_ic_voice_search_api_mtrl_alpha = 0x7f02001e;
    /**
     * To read the type of any ID, compute (id >>> 16) & 0xff. For 0x7f02001f this gives 0x02, the
     * drawable type, while layout IDs give 0x03, integer IDs 0x09 and menu IDs 0x0d. This helps
     * trace an int of unknown origin back to its table.
     */
    public static final int abc_item_background_holo_dark = 0x7f02001f;
    public static final int abc_item_background_holo_light = 0x7f020020;
    public static final int abc_list_divider_mtrl_alpha = 0x7f020021;
    public static final int abc_list_focused_holo = 0x7f020022;
    public static final int abc_list_longpressed_holo = 0x7f020023;
    public static final int abc_list_pressed_holo_dark = 0x7f020024;
    public static final int abc_list_pressed_holo_light = 0x7f020025;
    public static final int abc_list_selector_background_transition_holo_dark = 0x7f020026;
    public static final int abc_list_selector_background_transition_holo_light = 0x7f020027;
    public static final int abc_list_selector_disabled_holo_dark = 0x7f020028;
    public static final int abc_list_selector_disabled_holo_light = 0x7f020029;
    public static final int abc_list_selector_holo_dark = 0x7f02002a;
    public static final int abc_list_selector_holo_light = 0x7f02002b;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f02002c;
    public static final int abc_popup_background_mtrl_mult = 0x7f02002d;
    public static final int abc_ratingbar_full_material = 0x7f02002e;
    public static final int abc_spinner_mtrl_am_alpha = 0x7f02002f;
    public static final int abc_spinner_textfield_background_material = 0x7f020030;
    public static final int abc_switch_thumb_material = 0x7f020031;
    public static final int abc_switch_track_mtrl_alpha = 0x7f020032;
    public static final int abc_tab_indicator_material = 0x7f020033;
    public static final int abc_tab_indicator_mtrl_alpha = 0x7f020034;
    public static final int abc_text_cursor_mtrl_alpha = 0x7f020035;
    public static final int abc_textfield_activated_mtrl_alpha = 0x7f020036;
    public static final int abc_textfield_default_mtrl_alpha = 0x7f020037;
    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f020038;
    public static final int abc_textfield_search_default_mtrl_alpha = 0x7f020039;
    /**
     * This is the last of the 59 abc_ entries, at index 0x003a, so the prefix group fills 0x0000
     * to 0x003a without a break.
     */
    public static final int abc_textfield_search_material = 0x7f02003a;
    /**
     * Index 0x003b = 59 carries straight on from the prefixed group. Up to the one out-of-order
     * field further down, each index equals the number of fields above it, so 59 fields precede
     * this one.
     */
    public static final int about = 0x7f02003b;
    public static final int about_back = 0x7f02003c;
    public static final int about_title = 0x7f02003d;
    public static final int action_graphic = 0x7f02003e;
    public static final int action_table = 0x7f02003f;
    public static final int add = 0x7f020040;
    public static final int arrowdown = 0x7f020041;
    public static final int arrowwhite = 0x7f020042;
    public static final int background_view_rounded_bottom = 0x7f020043;
    public static final int background_view_rounded_container = 0x7f020044;
    public static final int background_view_rounded_middle = 0x7f020045;
    public static final int background_view_rounded_single = 0x7f020046;
    public static final int background_view_rounded_top = 0x7f020047;
    /**
     * The bbuton_ names come in pairs, each followed at the next index by its _rounded variant,
     * for example 0x48 and 0x49. The 14 fields span 0x0048 to 0x0055.
     */
    public static final int bbuton_danger = 0x7f020048;
    public static final int bbuton_danger_rounded = 0x7f020049;
    public static final int bbuton_default = 0x7f02004a;
    public static final int bbuton_default_rounded = 0x7f02004b;
    public static final int bbuton_info = 0x7f02004c;
    public static final int bbuton_info_rounded = 0x7f02004d;
    public static final int bbuton_inverse = 0x7f02004e;
    public static final int bbuton_inverse_rounded = 0x7f02004f;
    public static final int bbuton_primary = 0x7f020050;
    public static final int bbuton_primary_rounded = 0x7f020051;
    public static final int bbuton_success = 0x7f020052;
    public static final int bbuton_success_rounded = 0x7f020053;
    public static final int bbuton_warning = 0x7f020054;
    public static final int bbuton_warning_rounded = 0x7f020055;
    /**
     * bg_float00 and bg_float01 take 0x57 and 0x58 before bg_float_0 takes 0x59, which matches
     * character order because '0' sorts before '_'.
     */
    public static final int bg_float = 0x7f020056;
    public static final int bg_float00 = 0x7f020057;
    public static final int bg_float01 = 0x7f020058;
    public static final int bg_float_0 = 0x7f020059;
    public static final int bg_float_pressed = 0x7f02005a;
    public static final int bthumbnail_container_rounded = 0x7f02005b;
    public static final int bthumbnail_container_square = 0x7f02005c;
    public static final int bthumbnail_placeholder_default = 0x7f02005d;
    public static final int btn_style_one_disabled = 0x7f02005e;
    public static final int btn_style_two_focused = 0x7f02005f;
    public static final int btn_style_two_normal = 0x7f020060;
    public static final int btn_style_two_pressed = 0x7f020061;
    public static final int btn_style_white = 0x7f020062;
    public static final int button = 0x7f020063;
    public static final int button_down = 0x7f020064;
    public static final int button_gray_bg = 0x7f020065;
    public static final int button_on = 0x7f020066;
    public static final int button_style = 0x7f020067;
    public static final int button_text_color = 0x7f020068;
    public static final int chart = 0x7f020069;
    public static final int chevron = 0x7f02006a;
    public static final int chevron_default = 0x7f02006b;
    public static final int chevron_default_down = 0x7f02006c;
    public static final int chevron_white = 0x7f02006d;
    public static final int chevron_white_down = 0x7f02006e;
    public static final int close = 0x7f02006f;
    public static final int csfb_return_lte_pic_des = 0x7f020070;
    public static final int del_icon_normal = 0x7f020071;
    public static final int delete = 0x7f020072;
    public static final int downlink = 0x7f020073;
    public static final int edit = 0x7f020074;
    public static final int edittext_background = 0x7f020075;
    public static final int edittext_background_danger = 0x7f020076;
    public static final int edittext_background_rounded = 0x7f020077;
    public static final int edittext_background_rounded_danger = 0x7f020078;
    public static final int edittext_background_rounded_success = 0x7f020079;
    public static final int edittext_background_rounded_warning = 0x7f02007a;
    public static final int edittext_background_success = 0x7f02007b;
    public static final int edittext_background_warning = 0x7f02007c;
    /**
     * Worked check: 0x7d is 125, and 125 fields come before this one, so position and index still
     * agree here.
     */
    public static final int empty = 0x7f02007d;
    public static final int empty_0 = 0x7f02007e;
    public static final int graycrrow = 0x7f02007f;
    public static final int gsm_ho_fail = 0x7f020080;
    public static final int gsm_ho_start = 0x7f020081;
    public static final int gsm_ho_sucess = 0x7f020082;
    public static final int help = 0x7f020083;
    public static final int home_btn_bg = 0x7f020084;
    public static final int home_btn_bg_d = 0x7f020085;
    public static final int home_btn_bg_n = 0x7f020086;
    public static final int home_btn_bg_s = 0x7f020087;
    public static final int ic_actionbar = 0x7f020088;
    public static final int ic_actionbar_0 = 0x7f020089;
    public static final int ic_arrow_down_black = 0x7f02008a;
    public static final int ic_arrow_up_black = 0x7f02008b;
    public static final int ic_back = 0x7f02008c;
    public static final int ic_back_d = 0x7f02008d;
    public static final int ic_back_u = 0x7f02008e;
    public static final int ic_launcher = 0x7f02008f;
    public static final int icon_11 = 0x7f020090;
    public static final int icon_finger_hole = 0x7f020091;
    public static final int icon_finger_move = 0x7f020092;
    public static final int icon_finger_pinch = 0x7f020093;
    public static final int icon_finger_singertap = 0x7f020094;
    public static final int icon_finger_spread = 0x7f020095;
    public static final int list_bkg_line_d = 0x7f020096;
    public static final int list_bkg_line_u = 0x7f020097;
    public static final int list_item_bg_selector = 0x7f020098;
    public static final int listview_bg = 0x7f020099;
    public static final int location = 0x7f02009a;
    public static final int location_tips = 0x7f02009b;
    public static final int log_toolbar_bar = 0x7f02009c;
    public static final int log_toolbar_csfb = 0x7f02009d;
    public static final int log_toolbar_data = 0x7f02009e;
    public static final int log_toolbar_indoor = 0x7f02009f;
    public static final int log_toolbar_outdoor = 0x7f0200a0;
    public static final int log_toolbar_pie = 0x7f0200a1;
    public static final int log_toolbar_statics = 0x7f0200a2;
    public static final int log_toolbar_timeline = 0x7f0200a3;
    public static final int log_toolbar_voicecall = 0x7f0200a4;
    public static final int lte_ho_fail = 0x7f0200a5;
    public static final int lte_ho_start = 0x7f0200a6;
    public static final int lte_ho_success = 0x7f0200a7;
    public static final int map = 0x7f0200a8;
    public static final int menu_background = 0x7f0200a9;
    public static final int menu_icon_data = 0x7f0200aa;
    public static final int menu_icon_data_stop = 0x7f0200ab;
    public static final int menu_icon_dial = 0x7f0200ac;
    public static final int menu_icon_dial_start = 0x7f0200ad;
    public static final int menu_icon_dial_stop = 0x7f0200ae;
    public static final int menu_icon_indoor = 0x7f0200af;
    public static final int menu_icon_lock = 0x7f0200b0;
    public static final int menu_icon_log_ananlysis = 0x7f0200b1;
    public static final int menu_icon_netsw = 0x7f0200b2;
    public static final int menu_icon_record_start = 0x7f0200b3;
    public static final int menu_icon_record_start1 = 0x7f0200b4;
    public static final int menu_icon_record_stop = 0x7f0200b5;
    public static final int menu_icon_record_stop1 = 0x7f0200b6;
    public static final int menu_icon_unlock = 0x7f0200b7;
    public static final int mo_csfb_setup_pic_des = 0x7f0200b8;
    public static final int mt_csfb_setup_pic_des = 0x7f0200b9;
    public static final int my_list_txt_background = 0x7f0200ba;
    public static final int my_list_txt_background_d = 0x7f0200bb;
    public static final int my_tab_background = 0x7f0200bc;
    public static final int my_tab_background_d = 0x7f0200bd;
    /**
     * Index 0x00be = 190 is the last one that equals the field's position; the next field breaks
     * that pattern.
     */
    public static final int my_tab_background_u = 0x7f0200be;
    /**
     * This field has 0x00f8, the highest drawable index, even though by name it sorts between
     * 0x00be and 0x00bf. Neither source position nor name order gives its index, so code must use
     * the constant rather than work an ID out from its neighbours.
     */
    public static final int notification_template_icon_bg = 0x7f0200f8;
    /**
     * The sequence resumes at 0x00bf, one above my_tab_background_u, so the out-of-order field
     * leaves no gap. From here to the end, each index is one less than the number of fields above
     * it.
     */
    public static final int open = 0x7f0200bf;
    public static final int qr = 0x7f0200c0;
    public static final int satellite = 0x7f0200c1;
    public static final int search_more_mainlistselect = 0x7f0200c2;
    public static final int search_more_morelist_u = 0x7f0200c3;
    public static final int search_more_morelistselect = 0x7f0200c4;
    public static final int search_more_morelisttop_bkg = 0x7f0200c5;
    public static final int seek_thumb_normal = 0x7f0200c6;
    public static final int seek_thumb_pressed = 0x7f0200c7;
    public static final int start = 0x7f0200c8;
    public static final int tb_munion_icon = 0x7f0200c9;
    public static final int tb_munion_item_selector = 0x7f0200ca;
    public static final int thumbnail_circle = 0x7f0200cb;
    public static final int thumbnail_circle_container = 0x7f0200cc;
    public static final int thumbnail_circle_minimal = 0x7f0200cd;
    public static final int title_background = 0x7f0200ce;
    public static final int tuan_tab_linear_background = 0x7f0200cf;
    /**
     * The last prefixed group runs from 0x00d0 to 0x00f4, 37 fields in an unbroken sequence.
     */
    public static final int umeng_common_gradient_green = 0x7f0200d0;
    public static final int umeng_common_gradient_orange = 0x7f0200d1;
    public static final int umeng_common_gradient_red = 0x7f0200d2;
    public static final int umeng_fb_action_replay = 0x7f0200d3;
    public static final int umeng_fb_arrow_right = 0x7f0200d4;
    public static final int umeng_fb_audio_dialog_cancel = 0x7f0200d5;
    public static final int umeng_fb_audio_dialog_content = 0x7f0200d6;
    public static final int umeng_fb_audio_play_01 = 0x7f0200d7;
    public static final int umeng_fb_audio_play_02 = 0x7f0200d8;
    public static final int umeng_fb_audio_play_03 = 0x7f0200d9;
    public static final int umeng_fb_audio_play_bg = 0x7f0200da;
    public static final int umeng_fb_help_tab_bg = 0x7f0200db;
    public static final int umeng_fb_keyboard = 0x7f0200dc;
    public static final int umeng_fb_plus = 0x7f0200dd;
    public static final int umeng_fb_record = 0x7f0200de;
    public static final int umeng_fb_round_white_bg = 0x7f0200df;
    public static final int umeng_update_btn_check_off_focused_holo_light = 0x7f0200e0;
    public static final int umeng_update_btn_check_off_holo_light = 0x7f0200e1;
    public static final int umeng_update_btn_check_off_pressed_holo_light = 0x7f0200e2;
    public static final int umeng_update_btn_check_on_focused_holo_light = 0x7f0200e3;
    public static final int umeng_update_btn_check_on_holo_light = 0x7f0200e4;
    public static final int umeng_update_btn_check_on_pressed_holo_light = 0x7f0200e5;
    public static final int umeng_update_button_cancel_bg_focused = 0x7f0200e6;
    public static final int umeng_update_button_cancel_bg_normal = 0x7f0200e7;
    public static final int umeng_update_button_cancel_bg_selector = 0x7f0200e8;
    public static final int umeng_update_button_cancel_bg_tap = 0x7f0200e9;
    public static final int umeng_update_button_check_selector = 0x7f0200ea;
    public static final int umeng_update_button_close_bg_selector = 0x7f0200eb;
    public static final int umeng_update_button_ok_bg_focused = 0x7f0200ec;
    public static final int umeng_update_button_ok_bg_normal = 0x7f0200ed;
    public static final int umeng_update_button_ok_bg_selector = 0x7f0200ee;
    public static final int umeng_update_button_ok_bg_tap = 0x7f0200ef;
    public static final int umeng_update_close_bg_normal = 0x7f0200f0;
    public static final int umeng_update_close_bg_tap = 0x7f0200f1;
    public static final int umeng_update_dialog_bg = 0x7f0200f2;
    public static final int umeng_update_title_bg = 0x7f0200f3;
    public static final int umeng_update_wifi_disable = 0x7f0200f4;
    public static final int undo = 0x7f0200f5;
    public static final int uplink = 0x7f0200f6;
    /**
     * This is the last field in source order, at index 0x00f7, while the highest index, 0x00f8,
     * belongs to the out-of-order field above. Together the 249 fields fill 0x0000 to 0x00f8 with
     * no gap and no duplicate.
     */
    public static final int yy_list_bkg_line_bottom = 0x7f0200f7;
}
