/*
 * String keys naming RxBus channels: a post under a tag reaches only subscribers registered with
 * that same string, as BaseActivity does when it posts UdpCommandEvent under UDP_COMMAND or
 * TCP_COMMAND. Matching is by value, so each constant needs distinct text, and a new tag belongs
 * here rather than as a literal at a call site. Many tags come in pairs, an action with its _fail
 * or _return counterpart.
 */
package com.gartavio.www.uav.rx.tag;

public class EventTag {
    public static final String NETWORK_EVENT ="network_event";
    public static final String STATUS_UPDATE ="status_update";
    public static final String PLANE_UPDATE ="plane_update";
    public static final String DRONE_UPDATE ="drone_update";
    public static final String BATTERY_UPDATE ="battery_update";
    public static final String UDP_COMMAND ="udp_command";
    public static final String TCP_COMMAND ="tcp_command";
    public static final String WIFI_UPDATE ="wifi_update";
    public static final String SAVE_TO_SD ="save_to_sd";
    public static final String SAVE_TO_SD_FAIL ="save_to_sd_fail";
    public static final String FACE_FOLLOW ="face_follow";
    public static final String FACE_FOLLOW_FAIL ="face_follow_fail";
    public static final String BODY_FOLLOW ="body_follow";
    public static final String BODY_FOLLOW_FAIL ="body_follow_fail";
    public static final String FILE_SELECTED ="file_selected";
    public static final String FILE_UPDATE ="file_update";
    public static final String SFTP_STATUS ="sftp_status";
    public static final String SFTP_PROGRESS ="sftp_progress";
    public static final String FPS_SETTING ="fps_setting";
    public static final String PX_SETTING ="px_setting";
    public static final String WB_SETTING ="wb_setting";
    /**
     * These three values keep the commond spelling, so subscribers must match it exactly.
     */
    public static final String UDP_COMMOND_RETURN ="udp_commond_return";
    public static final String TCP_COMMOND_RETURN ="tcp_commond_return";
    public static final String FOLLOW_UDP_COMMOND_RETURN ="follow_udp_commond_return";

    public static final String CAMERA_SETTING ="camera_setting";
    public static final String CONTROL_TCP_STATE_UPDATE ="control_tcp_state_update";
    public static final String TCP_CONNECT_STATE_UPDATE ="tcp_connect_state_update";
    public static final String TCP_TIMEOUT ="tcp_timeout";
}
