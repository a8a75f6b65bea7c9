/*
 * Holds twelve menu-resource IDs with type byte 0x0d. Their entry indices run from 0x0000 to
 * 0x000b in source order, which is also the alphabetical order of the names. As in the sibling
 * classes, there are only static final int constants.
 */
package com.evrevik.netoptimaster;

public final class R$menu {
    public static final int bar_pie = 0x7f0d0000;
    public static final int help = 0x7f0d0001;
    public static final int menu_settings = 0x7f0d0002;
    public static final int menu_settings_activity_ftp_file = 0x7f0d0003;
    public static final int menu_settings_activity_ftp_server = 0x7f0d0004;
    public static final int menu_settings_activity_ftp_server_add = 0x7f0d0005;
    public static final int menu_settings_activity_http = 0x7f0d0006;
    public static final int menu_settings_activity_http_download_file = 0x7f0d0007;
    public static final int net_analyser_log_detail = 0x7f0d0008;
    public static final int net_analyser_log_list = 0x7f0d0009;
    public static final int net_opti_master = 0x7f0d000a;
    public static final int settings_color = 0x7f0d000b;
}
