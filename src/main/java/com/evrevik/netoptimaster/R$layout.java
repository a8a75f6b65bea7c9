/*
 * Gives each layout resource a fixed int ID for use wherever a layout is named by ID, such as when
 * inflating it; the class has only static final int constants, with no methods or state. All the
 * IDs share the package byte 0x7f and the layout type byte 0x03, which sets them apart from the
 * drawable (0x02), integer (0x09) and menu (0x0d) IDs in this program. The 155 fields take entry
 * indices 0x0000 through 0x009a with no gap or repeat. Here every index matches both the
 * alphabetical order and the source order.
 */
package com.evrevik.netoptimaster;

/**
 * Layout IDs are plain ints like those of every other resource table here, so passing one where a
 * drawable or menu ID is expected still compiles. The type byte 0x03 in bits 16 to 23 is the only
 * mark of which table an ID came from.
 */
public final class R$layout {
    /**
     * This is the first entry, at index 0x0000. In decimal, 0x7f030000 is 2130903040, the form a
     * printed ID takes.
     */
    public static final int abc_action_bar_title_item = 0x7f030000;
    public static final int abc_action_bar_up_container = 0x7f030001;
    public static final int abc_action_bar_view_list_nav_layout = 0x7f030002;
    public static final int abc_action_menu_item_layout = 0x7f030003;
    public static final int abc_action_menu_layout = 0x7f030004;
    public static final int abc_action_mode_bar = 0x7f030005;
    public static final int abc_action_mode_close_item_material = 0x7f030006;
    public static final int abc_activity_chooser_view = 0x7f030007;
    public static final int abc_activity_chooser_view_list_item = 0x7f030008;
    public static final int abc_alert_dialog_material = 0x7f030009;
    public static final int abc_dialog_title_material = 0x7f03000a;
    public static final int abc_expanded_menu_layout = 0x7f03000b;
    public static final int abc_list_menu_item_checkbox = 0x7f03000c;
    public static final int abc_list_menu_item_icon = 0x7f03000d;
    public static final int abc_list_menu_item_layout = 0x7f03000e;
    public static final int abc_list_menu_item_radio = 0x7f03000f;
    public static final int abc_popup_menu_item_layout = 0x7f030010;
    public static final int abc_screen_content_include = 0x7f030011;
    public static final int abc_screen_simple = 0x7f030012;
    public static final int abc_screen_simple_overlay_action_mode = 0x7f030013;
    public static final int abc_screen_toolbar = 0x7f030014;
    public static final int abc_search_dropdown_item_icons_2line = 0x7f030015;
    public static final int abc_search_view = 0x7f030016;
    public static final int abc_select_dialog_material = 0x7f030017;
    public static final int abc_simple_dropdown_hint = 0x7f030018;
    /**
     * The first name without the abc_ prefix gets index 0x0019, right after the 25 prefixed
     * entries at 0x0000 to 0x0018. The prefix group therefore ends with no gap.
     */
    public static final int activity_about = 0x7f030019;
    public static final int activity_compatiblemode = 0x7f03001a;
    public static final int activity_help = 0x7f03001b;
    public static final int activity_indoor_report_main = 0x7f03001c;
    public static final int activity_log_summary = 0x7f03001d;
    public static final int activity_main = 0x7f03001e;
    public static final int activity_main_log_list = 0x7f03001f;
    public static final int activity_offline = 0x7f030020;
    public static final int activity_report_attach = 0x7f030021;
    public static final int activity_report_bar = 0x7f030022;
    public static final int activity_report_combined_index_event = 0x7f030023;
    public static final int activity_report_csfb = 0x7f030024;
    public static final int activity_report_datacall = 0x7f030025;
    public static final int activity_report_outdoor_main = 0x7f030026;
    public static final int activity_report_pie = 0x7f030027;
    public static final int activity_report_ping = 0x7f030028;
    public static final int activity_report_rrc = 0x7f030029;
    public static final int activity_report_voicecall = 0x7f03002a;
    public static final int activity_report_volte = 0x7f03002b;
    public static final int activity_settings = 0x7f03002c;
    public static final int activity_settings_activity_ftp_file = 0x7f03002d;
    public static final int activity_settings_activity_ftp_server = 0x7f03002e;
    public static final int activity_settings_activity_ftp_server_add = 0x7f03002f;
    public static final int activity_settings_activity_http = 0x7f030030;
    public static final int activity_settings_activity_http_download_file = 0x7f030031;
    public static final int activity_settings_color = 0x7f030032;
    public static final int activity_settings_update_log = 0x7f030033;
    public static final int activity_topic_detail = 0x7f030034;
    public static final int activity_topic_list = 0x7f030035;
    public static final int appsart = 0x7f030036;
    /**
     * The five bootstrap_ layouts take 0x0037 through 0x003b in one run.
     */
    public static final int bootstrap_button = 0x7f030037;
    public static final int bootstrap_button_fill = 0x7f030038;
    public static final int bootstrap_edit_text = 0x7f030039;
    public static final int bootstrap_thumbnail = 0x7f03003a;
    public static final int bootstrap_thumbnail_circle = 0x7f03003b;
    public static final int dash_indoor_help = 0x7f03003c;
    public static final int dash_outdoor_help = 0x7f03003d;
    public static final int dash_tab_gsm = 0x7f03003e;
    /**
     * dash_tab_gsm_cur_channel comes at 0x003f, before dash_tab_gsm_current_channel at 0x0040,
     * because '_' sorts before 'r' in character order.
     */
    public static final int dash_tab_gsm_cur_channel = 0x7f03003f;
    public static final int dash_tab_gsm_current_channel = 0x7f030040;
    public static final int dash_tab_gsm_table_row = 0x7f030041;
    public static final int dash_tab_indoor = 0x7f030042;
    public static final int dash_tab_item_row_5 = 0x7f030043;
    public static final int dash_tab_item_row_6 = 0x7f030044;
    public static final int dash_tab_l3 = 0x7f030045;
    public static final int dash_tab_l3_detail = 0x7f030046;
    public static final int dash_tab_l3_item = 0x7f030047;
    public static final int dash_tab_lte = 0x7f030048;
    public static final int dash_tab_lte_srv_item = 0x7f030049;
    public static final int dash_tab_lte_ue = 0x7f03004a;
    public static final int dash_tab_outdoor = 0x7f03004b;
    public static final int dash_tab_wcdm = 0x7f03004c;
    public static final int dynamiclinechart = 0x7f03004d;
    public static final int five_items_per_row = 0x7f03004e;
    public static final int float_toolbar = 0x7f03004f;
    public static final int font_awesome_text = 0x7f030050;
    public static final int ftp_srv_spinner_item = 0x7f030051;
    public static final int import_list_item = 0x7f030052;
    /**
     * importfile comes at 0x0053, after import_list_item at 0x0052, by the same rule that '_'
     * sorts before lowercase letters.
     */
    public static final int importfile = 0x7f030053;
    public static final int input_log_file = 0x7f030054;
    public static final int item = 0x7f030055;
    public static final int item_help = 0x7f030056;
    public static final int legend_layout_main = 0x7f030057;
    public static final int list_container = 0x7f030058;
    public static final int list_item = 0x7f030059;
    public static final int list_item_bottom = 0x7f03005a;
    public static final int list_item_middle = 0x7f03005b;
    public static final int list_item_single = 0x7f03005c;
    public static final int list_item_top = 0x7f03005d;
    public static final int lock_view = 0x7f03005e;
    public static final int log_analysis_toolbar = 0x7f03005f;
    public static final int log_detail_list = 0x7f030060;
    public static final int log_detail_list_item = 0x7f030061;
    public static final int log_list_item = 0x7f030062;
    public static final int log_outdoorreport_help = 0x7f030063;
    public static final int log_status_view = 0x7f030064;
    public static final int log_total_chart_analysis = 0x7f030065;
    /**
     * Worked check: 0x7f030066 masked with 0xffff gives 0x0066, which is 102, and 102 fields
     * precede this one, as expected when index and position agree.
     */
    public static final int notification_media_action = 0x7f030066;
    public static final int notification_media_cancel_action = 0x7f030067;
    public static final int notification_template_big_media = 0x7f030068;
    public static final int notification_template_big_media_narrow = 0x7f030069;
    public static final int notification_template_lines = 0x7f03006a;
    public static final int notification_template_media = 0x7f03006b;
    public static final int notification_template_part_chronometer = 0x7f03006c;
    public static final int notification_template_part_time = 0x7f03006d;
    public static final int offline_localmap_list = 0x7f03006e;
    public static final int quick_data_ftp_downlink = 0x7f03006f;
    public static final int quick_data_ftp_uplink = 0x7f030070;
    public static final int quick_data_http_download = 0x7f030071;
    public static final int quick_data_http_page = 0x7f030072;
    public static final int quick_data_ping = 0x7f030073;
    public static final int quick_data_test = 0x7f030074;
    public static final int quick_dial_main = 0x7f030075;
    public static final int quick_dial_maintest = 0x7f030076;
    public static final int quick_dial_mo = 0x7f030077;
    public static final int quick_dial_mt = 0x7f030078;
    public static final int reply_list_item = 0x7f030079;
    public static final int row_title = 0x7f03007a;
    public static final int row_title_and_subtitle = 0x7f03007b;
    public static final int row_two_columns = 0x7f03007c;
    public static final int search_more_mainlist_item = 0x7f03007d;
    public static final int search_more_morelist_item = 0x7f03007e;
    public static final int select_dialog_item_material = 0x7f03007f;
    public static final int select_dialog_multichoice_material = 0x7f030080;
    public static final int select_dialog_singlechoice_material = 0x7f030081;
    public static final int shop_list1_item = 0x7f030082;
    public static final int shop_list2_item = 0x7f030083;
    public static final int signaling_detail_list_item = 0x7f030084;
    public static final int spinner_item = 0x7f030085;
    public static final int support_simple_spinner_dropdown_item = 0x7f030086;
    public static final int tb_munion_aditem = 0x7f030087;
    public static final int tb_munion_adview = 0x7f030088;
    public static final int topic_list_item = 0x7f030089;
    public static final int umeng_common_download_notification = 0x7f03008a;
    public static final int umeng_fb_activity_conversation = 0x7f03008b;
    public static final int umeng_fb_activity_help = 0x7f03008c;
    public static final int umeng_fb_audio_dialog = 0x7f03008d;
    public static final int umeng_fb_contact = 0x7f03008e;
    public static final int umeng_fb_contact_spinner = 0x7f03008f;
    public static final int umeng_fb_fragment = 0x7f030090;
    public static final int umeng_fb_fragment_question = 0x7f030091;
    public static final int umeng_fb_image_dialog = 0x7f030092;
    public static final int umeng_fb_input_contact = 0x7f030093;
    public static final int umeng_fb_input_conversation = 0x7f030094;
    public static final int umeng_fb_input_conversation_audio = 0x7f030095;
    public static final int umeng_fb_reply_item_audio = 0x7f030096;
    public static final int umeng_fb_reply_item_image = 0x7f030097;
    public static final int umeng_fb_reply_item_text = 0x7f030098;
    public static final int umeng_fb_welcome_item = 0x7f030099;
    /**
     * This is the highest layout index, 0x009a = 154, which matches 155 entries counted from zero.
     */
    public static final int umeng_update_dialog = 0x7f03009a;
}
