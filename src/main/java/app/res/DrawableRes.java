/*
 * Holds a fixed table of named int identifiers for image assets, which other code reads as static
 * fields. All but two fields are constant variables with initializers. activity_share and
 * home_jpark_head are blank finals, set once in the static block when the class initializes. The
 * values rise strictly in step with the alphabetical order of the names, so no two fields share a
 * number. A new entry keeps that order only if its number falls between those of its neighbours.
 */
package app.res;

/**
 * The class is final and has only static fields, so it cannot be subclassed. It declares no
 * constructor, so the implicit public one still lets callers create an instance, which holds
 * nothing.
 */
public final class DrawableRes {

    /**
     * Blank final: it has no initializer here and gets its value in the static block below, so it
     * is not a compile-time constant. Code that reads it loads the field at run time instead of
     * inlining the number. For the same reason it cannot appear as a switch case label or as an
     * annotation value.
     */
    public static final int activity_share;
    /**
     * Constant variable: the compiler copies 2131689476 into every class that reads add_photo_1.
     * Changing the number here has no effect on those classes until they are recompiled too.
     */
    public static final int add_photo_1 = 2131689476;
    public static final int add_photo_3 = 2131689477;
    public static final int add_photo_5 = 2131689478;
    public static final int add_zhuxiaoge_image = 2131689479;
    /**
     * The numbering has gaps: add_zhuxiaoge_image is 2131689479, but the next field,
     * app_share_placeholder, is 2131689498. Neighbouring names are therefore not one apart, and no
     * value can be computed from another by counting.
     */
    public static final int app_share_placeholder = 2131689498;
    public static final int attention_arrow = 2131689501;
    public static final int back = 2131689505;
    public static final int bg_share_img_border = 2131689508;
    public static final int cart_delete = 2131689512;
    public static final int common_loading = 2131689521;
    public static final int coupon_rect_line = 2131689524;
    public static final int cs_icon_home = 2131689525;
    public static final int dashed_line = 2131689526;
    public static final int default_error = 2131689528;
    public static final int design_order_item = 2131689529;
    public static final int download = 2131689537;
    public static final int dragbg = 2131689538;
    public static final int empty_bg = 2131689539;
    public static final int filter_icon = 2131689542;
    public static final int filter_icon_select = 2131689543;
    public static final int good_list_group = 2131689552;
    public static final int good_list_spike = 2131689553;
    public static final int good_no_data = 2131689555;
    public static final int goods_sold_out = 2131689557;
    public static final int gray_right_arrow = 2131689558;
    public static final int home_arrow_buymore = 2131689565;
    public static final int home_bg_top = 2131689569;
    public static final int home_bg_total = 2131689570;
    /**
     * Second blank final, assigned 2131689582 in the static block. That value sits between
     * home_bg_total (2131689570) and home_search_icon (2131689594), so the ascending order still
     * holds even though the number is not written here.
     */
    public static final int home_jpark_head;
    public static final int home_search_icon = 2131689594;
    public static final int ic_add_bank_checked = 2131689616;
    public static final int ic_add_bank_uncheck = 2131689618;
    public static final int ic_add_image = 2131689619;
    public static final int ic_app_placeholder = 2131689621;
    public static final int ic_avatar_placeholder = 2131689622;
    public static final int ic_back_white = 2131689623;
    public static final int ic_black_triangle_down = 2131689624;
    public static final int ic_clear = 2131689627;
    public static final int ic_close_gray_1 = 2131689630;
    public static final int ic_comments_star_selected = 2131689632;
    public static final int ic_comments_star_un_select = 2131689633;
    public static final int ic_cs_black = 2131689639;
    public static final int ic_dialog_gray_close = 2131689643;
    public static final int ic_download = 2131689644;
    public static final int ic_download_success = 2131689645;
    public static final int ic_empty_no_data = 2131689646;
    public static final int ic_gray_close = 2131689654;
    public static final int ic_home_arrow_down = 2131689656;
    public static final int ic_image_preview_close = 2131689657;
    public static final int ic_launcher = 2131689662;
    public static final int ic_mall_classify_filter_highlight = 2131689681;
    public static final int ic_mall_classify_filter_normal = 2131689682;
    public static final int ic_mall_detail_back = 2131689683;
    public static final int ic_o2o_close_dialog = 2131689690;
    public static final int ic_o2o_order_create_success = 2131689693;
    public static final int ic_personal_photo_placeholder = 2131689699;
    public static final int ic_price_asc = 2131689703;
    public static final int ic_price_desc = 2131689704;
    public static final int ic_protocol_checked = 2131689706;
    public static final int ic_protocol_uncheck = 2131689707;
    public static final int ic_recorder_close = 2131689708;
    public static final int ic_selected_single_v = 2131689714;
    public static final int ic_selected_v = 2131689715;
    public static final int ic_share_circle_of_friends = 2131689717;
    public static final int ic_share_qq = 2131689718;
    public static final int ic_share_wechat = 2131689719;
    public static final int ic_share_weibo = 2131689720;
    public static final int ic_single_select_selected = 2131689723;
    public static final int ic_snatch_share = 2131689724;
    public static final int ic_through = 2131689727;
    public static final int ic_through_bg = 2131689728;
    public static final int ic_through_cart = 2131689729;
    public static final int ic_through_cs = 2131689730;
    public static final int ic_through_help = 2131689731;
    public static final int ic_through_home = 2131689732;
    public static final int ic_through_msg = 2131689733;
    public static final int ic_through_share = 2131689734;
    public static final int ic_through_user = 2131689735;
    public static final int ic_through_white = 2131689736;
    public static final int ic_video_type = 2131689738;
    public static final int icon_mine_recruit = 2131689744;
    public static final int icon_msg_2 = 2131689745;
    public static final int icon_msg_num = 2131689746;
    public static final int icon_recharge = 2131689753;
    public static final int img_no_select = 2131689758;
    public static final int imge_select = 2131689759;
    public static final int jfback = 2131689765;
    public static final int jpark_tbar_icon_share = 2131689769;
    public static final int live_ic_full_screen = 2131689779;
    public static final int live_ic_like_white = 2131689781;
    public static final int live_ic_living_placeholder = 2131689782;
    public static final int live_progress_thumb = 2131689805;
    public static final int login_verify_refresh = 2131689814;
    public static final int message_list_empty = 2131689858;
    public static final int order_empty = 2131689895;
    public static final int pic_delete = 2131689916;
    public static final int player = 2131689918;
    public static final int qmui_icon_notify_info = 2131689920;
    public static final int right_arrwos = 2131689922;
    public static final int search_hot_up = 2131689932;
    public static final int search_icon_home = 2131689933;
    public static final int share_friend = 2131689935;
    public static final int share_friend_img = 2131689936;
    public static final int share_img_friend = 2131689937;
    public static final int share_img_friend_no = 2131689938;
    public static final int share_img_save = 2131689939;
    public static final int share_img_wx = 2131689940;
    public static final int share_local = 2131689941;
    public static final int share_poster_nogood_bg = 2131689942;
    public static final int share_save = 2131689943;
    public static final int share_spell_red_pack_cover_bg = 2131689944;
    public static final int share_wx = 2131689945;
    public static final int show_tip_close = 2131689949;
    public static final int title_bg = 2131689955;
    public static final int tri_up_black = 2131689957;
    public static final int tri_up_red = 2131689958;
    public static final int update_dialog_bg = 2131689960;
    public static final int upload_error_img = 2131689961;
    public static final int web_snatch_bg = 2131689971;
    public static final int web_snatch_title = 2131689972;
    public static final int white_right_arrow = 2131689973;

    static {
        // Each blank final must be assigned exactly once in this block; leaving one out or
        // assigning it twice is a compile error. The assignments run during class initialization,
        // so code outside this class always sees the final values.
        activity_share = 2131689473;
        home_jpark_head = 2131689582;
    }
}
