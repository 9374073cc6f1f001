/*
 * Publishes a second table of named int values as public static final fields, arranged like the
 * color table in the same package: most carry literals and are compile-time constants, while
 * thirteen are blank finals that receive their numbers from the static initializer at class load.
 */
package app.res2;

/**
 * Final class holding only static fields, read through the class name.
 */
public final class DrawableIds {
    /**
     * Literal initializer makes this a constant expression, so callers compile the number itself
     * into their code and need recompiling to see a change.
     */
    public static final int add_zhuxiaoge_image = 2131689479;
    /**
     * Blank final, assigned in the static block at the end of the class, so it is read at runtime
     * and cannot be a switch case label.
     */
    public static final int app_share_placeholder;
    public static final int attention_arrow = 2131689501;
    public static final int back = 2131689505;
    public static final int cart_delete = 2131689512;
    public static final int common_loading = 2131689521;
    public static final int download;
    public static final int dragbg = 2131689538;
    public static final int empty_bg = 2131689539;
    public static final int filter_icon = 2131689542;
    public static final int filter_icon_select = 2131689543;
    public static final int good_no_data = 2131689555;
    public static final int goods_sold_out = 2131689557;
    public static final int gray_right_arrow = 2131689558;
    public static final int home_search_icon;
    public static final int ic_add_bank_checked = 2131689616;
    public static final int ic_add_bank_uncheck = 2131689618;
    public static final int ic_add_image = 2131689619;
    public static final int ic_app_placeholder;
    public static final int ic_avatar_placeholder;
    public static final int ic_back_white = 2131689623;
    public static final int ic_clear = 2131689627;
    public static final int ic_cs_black = 2131689639;
    public static final int ic_download = 2131689644;
    public static final int ic_download_success = 2131689645;
    public static final int ic_empty_no_data = 2131689646;
    public static final int ic_gray_close = 2131689654;
    public static final int ic_image_preview_close = 2131689657;
    /**
     * Blank final like the others without a literal; it receives its value only during class
     * initialization.
     */
    public static final int ic_launcher;
    public static final int ic_mall_classify_filter_highlight = 2131689681;
    public static final int ic_mall_classify_filter_normal = 2131689682;
    public static final int ic_o2o_close_dialog = 2131689690;
    public static final int ic_personal_photo_placeholder = 2131689699;
    public static final int ic_price_asc = 2131689703;
    public static final int ic_price_desc = 2131689704;
    public static final int ic_recorder_close = 2131689708;
    public static final int ic_selected_single_v = 2131689714;
    public static final int ic_selected_v = 2131689715;
    public static final int ic_share_circle_of_friends;
    public static final int ic_share_qq = 2131689718;
    public static final int ic_share_wechat;
    public static final int ic_share_weibo = 2131689720;
    public static final int ic_single_select_selected = 2131689723;
    public static final int ic_through;
    public static final int ic_through_bg = 2131689728;
    public static final int ic_through_cart = 2131689729;
    public static final int ic_through_cs = 2131689730;
    public static final int ic_through_help = 2131689731;
    public static final int ic_through_home = 2131689732;
    public static final int ic_through_msg = 2131689733;
    public static final int ic_through_share = 2131689734;
    public static final int ic_through_user = 2131689735;
    public static final int ic_through_white;
    public static final int ic_video_type = 2131689738;
    public static final int icon_mine_recruit = 2131689744;
    public static final int icon_recharge = 2131689753;
    /**
     * Both this field and the next are blank finals, filled in together near the end of the static
     * block.
     */
    public static final int img_no_select;
    public static final int imge_select;
    public static final int jfback = 2131689765;
    public static final int jpark_tbar_icon_share = 2131689769;
    public static final int live_ic_full_screen = 2131689779;
    public static final int live_ic_like_white = 2131689781;
    public static final int live_ic_living_placeholder = 2131689782;
    public static final int live_progress_thumb = 2131689805;
    public static final int login_verify_refresh = 2131689814;
    public static final int message_list_empty = 2131689858;
    public static final int player = 2131689918;
    public static final int qmui_icon_notify_info;
    public static final int right_arrwos = 2131689922;
    public static final int search_hot_up = 2131689932;
    public static final int share_friend_img = 2131689936;
    public static final int share_img_friend = 2131689937;
    public static final int share_img_friend_no = 2131689938;
    public static final int share_img_save = 2131689939;
    public static final int share_img_wx = 2131689940;
    public static final int tri_up_black = 2131689957;
    public static final int tri_up_red = 2131689958;
    public static final int white_right_arrow = 2131689973;

    static {
        // Static initializer giving each of the thirteen blank finals above its value exactly
        // once; the order of these statements changes nothing because none reads another field.
        app_share_placeholder = 2131689498;
        download = 2131689537;
        home_search_icon = 2131689594;
        ic_app_placeholder = 2131689621;
        ic_avatar_placeholder = 2131689622;
        ic_launcher = 2131689662;
        ic_share_circle_of_friends = 2131689717;
        ic_share_wechat = 2131689719;
        ic_through = 2131689727;
        ic_through_white = 2131689736;
        img_no_select = 2131689758;
        imge_select = 2131689759;
        // Last assignment; if a blank final is added above, it needs a matching line here or the
        // class will not compile.
        qmui_icon_notify_info = 2131689920;
    }
}
