/*
 * Mirrors string ids of the shop package's R class as static int constants, one per same-named
 * R.string entry, listed alphabetically. These are resource ids, not text. A caller turns one into
 * a string with Context.getString or passes it to a TextView's setText, which looks up the string
 * for the current locale.
 */
package app.resource;

import vip.jpark.app.shop.R;

/**
 * String resource ids, from R.
 */
public final class StringIds {

    /**
     * Private constructor keeps the class from being instantiated; it carries only constants.
     */
    private StringIds() {
    }

    /**
     * Each field has the same name as its R.string entry, so a string becomes reachable through
     * this class only after a matching field is added here.
     */
    public static final int address_empty = R.string.address_empty;
    public static final int adjust_bitrate = R.string.adjust_bitrate;
    public static final int adjust_fps = R.string.adjust_fps;
    public static final int cancel_follow_succ = R.string.cancel_follow_succ;
    public static final int capture = R.string.capture;
    public static final int connect_fail = R.string.connect_fail;
    public static final int custom_order = R.string.custom_order;
    public static final int detail_comment = R.string.detail_comment;
    public static final int drop_frame = R.string.drop_frame;
    public static final int follow_capture_empty_tips = R.string.follow_capture_empty_tips;
    public static final int had_comment = R.string.had_comment;
    /**
     * The double underscore is part of the R.string name, and the field keeps it unchanged.
     */
    public static final int live__1_0x = R.string.live__1_0x;
    public static final int live__2_0x = R.string.live__2_0x;
    public static final int live_finish = R.string.live_finish;
    public static final int live_network_disconnect = R.string.live_network_disconnect;
    public static final int live_over_spe_live_time = R.string.live_over_spe_live_time;
    public static final int network_poor = R.string.network_poor;
    public static final int network_recovery = R.string.network_recovery;
    public static final int pause_push = R.string.pause_push;
    public static final int problem_type = R.string.problem_type;
    public static final int reconnect_fail = R.string.reconnect_fail;
    public static final int reconnect_start = R.string.reconnect_start;
    public static final int reconnect_success = R.string.reconnect_success;
    public static final int refuse_apply = R.string.refuse_apply;
    public static final int report_desc = R.string.report_desc;
    public static final int restart_success = R.string.restart_success;
    public static final int resume_push = R.string.resume_push;
    public static final int sdk_error = R.string.sdk_error;
    public static final int send_message = R.string.send_message;
    public static final int senddata_timeout = R.string.senddata_timeout;
    public static final int share_img = R.string.share_img;
    public static final int start_preview = R.string.start_preview;
    public static final int start_push = R.string.start_push;
    public static final int stop_preview = R.string.stop_preview;
    public static final int stop_push = R.string.stop_push;
    public static final int system_error = R.string.system_error;
    public static final int un_comment = R.string.un_comment;
    public static final int update_now = R.string.update_now;
    public static final int verify_phone_service_phone = R.string.verify_phone_service_phone;
}
