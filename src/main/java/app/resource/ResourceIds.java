/*
 * Gathers int resource identifiers under fixed names so other code reads them from one class
 * instead of repeating numbers. Most fields carry their number as a literal, and a second set is
 * declared blank and filled by the static block. The last set copies each value from R.drawable of
 * vip.jpark.app.shop. There are no methods and no mutable state, so no call order applies: the JVM
 * runs the static block and the R-copying initializers once, when the class is first initialized.
 * The three forms differ in whether callers see a compile-time constant, which matters for switch
 * labels and recompilation.
 */
package app.resource;

/**
 * 资源
 */
public final class ResourceIds {
	/**
	 * Names run alphabetically and the literal values climb with them, leaving gaps: the literals
	 * skip 2131689474, and 2131689475 goes to add_photo through the static block. Literal fields
	 * are compile-time constants that javac copies into each reading class, so a changed number
	 * here reaches a caller only after that caller is recompiled.
	 */
	public static final int activity_share = 2131689473;
	/**
	 * Blank final, set to 2131689475 in the static block, so it is not a compile-time constant. A
	 * read happens at run time and initializes ResourceIds first if needed, and the field cannot
	 * be used as a switch case label or annotation value.
	 */
	public static final int add_photo;
	/**
	 * The suffixes 1, 3 and 5 map to the consecutive values 2131689476, 2131689477 and 2131689478,
	 * so the digit is not an offset from add_photo.
	 */
	public static final int add_photo_1 = 2131689476;
	public static final int add_photo_3 = 2131689477;
	public static final int add_photo_5 = 2131689478;
	public static final int add_zhuxiaoge_image = 2131689479;
	public static final int addres_def;
	public static final int address_empty;
	public static final int address_icon = 2131689482;
	public static final int ali_pay_logo = 2131689483;
	public static final int alipay_detail_complete = 2131689484;
	/**
	 * Literal and blank forms alternate in this group: alipay_detail_complete and
	 * alipay_detail_ing are constants while alipay_detail_fail and alipay_detail_success are not,
	 * so a switch that uses all four as case labels will not compile.
	 */
	public static final int alipay_detail_fail;
	public static final int alipay_detail_ing = 2131689486;
	public static final int alipay_detail_success;
	public static final int alipay_sumbit = 2131689488;
	public static final int alipay_sumbit_ing_fail;
	public static final int alipay_sumbit_ing_success;
	public static final int alipay_sumbit_success = 2131689491;
	/**
	 * The six answer_ entries hold the consecutive values 2131689492 to 2131689497 in name order.
	 */
	public static final int answer_answer = 2131689492;
	public static final int answer_ask = 2131689493;
	public static final int answer_logistics = 2131689494;
	public static final int answer_order = 2131689495;
	public static final int answer_stone = 2131689496;
	public static final int answer_style = 2131689497;
	public static final int app_share_placeholder = 2131689498;
	public static final int attention_arrow = 2131689501;
	public static final int attention_list_empty = 2131689503;
	public static final int back = 2131689505;
	public static final int bg_share_img_border = 2131689508;
	public static final int buyer_entry_icon = 2131689509;
	public static final int buyer_icon = 2131689510;
	public static final int cart_delete = 2131689512;
	public static final int change_icon = 2131689516;
	public static final int common_loading = 2131689521;
	public static final int coupon_rect_line = 2131689524;
	public static final int cs_icon_home = 2131689525;
	public static final int dashed_line = 2131689526;
	public static final int default_error = 2131689528;
	public static final int design_order_item = 2131689529;
	public static final int designer_icon = 2131689530;
	/**
	 * Blank final; the static block gives it 2131689531, between designer_icon (2131689530) and
	 * download (2131689537).
	 */
	public static final int dialog_selected;
	public static final int download = 2131689537;
	public static final int dragbg = 2131689538;
	public static final int empty_bg = 2131689539;
	public static final int favorite_icon = 2131689540;
	public static final int favorite_list_empty = 2131689541;
	public static final int filter_icon = 2131689542;
	public static final int filter_icon_select = 2131689543;
	public static final int gem_order_empty = 2131689548;
	public static final int gerezhongixn_tupianjia = 2131689550;
	public static final int good_list_group = 2131689552;
	public static final int good_list_spike = 2131689553;
	public static final int good_no_data = 2131689555;
	public static final int goods_sold_out = 2131689557;
	public static final int gray_right_arrow = 2131689558;
	public static final int help_feedback_icon = 2131689564;
	public static final int home_arrow_buymore = 2131689565;
	public static final int home_bg = 2131689567;
	public static final int home_bg_top = 2131689569;
	public static final int home_bg_total = 2131689570;
	public static final int home_branch = 2131689571;
	public static final int home_cliect = 2131689572;
	public static final int home_gem = 2131689576;
	public static final int home_jpark = 2131689581;
	public static final int home_jpark_head = 2131689582;
	public static final int home_left = 2131689583;
	public static final int home_live = 2131689585;
	public static final int home_money = 2131689591;
	public static final int home_order = 2131689592;
	public static final int home_search_icon = 2131689594;
	public static final int home_shop = 2131689595;
	public static final int home_store = 2131689599;
	public static final int home_study = 2131689600;
	public static final int home_team = 2131689612;
	/**
	 * The four ic_add_bank_ entries take 2131689615 to 2131689618 in the alphabetical order card,
	 * checked, tip, uncheck, so checked and uncheck are not adjacent.
	 */
	public static final int ic_add_bank_card = 2131689615;
	public static final int ic_add_bank_checked = 2131689616;
	public static final int ic_add_bank_tip = 2131689617;
	public static final int ic_add_bank_uncheck = 2131689618;
	public static final int ic_add_image = 2131689619;
	/**
	 * Blank final set to 2131689621 in the static block; the literals skip 2131689620 between
	 * ic_add_image and this entry.
	 */
	public static final int ic_app_placeholder;
	public static final int ic_avatar_placeholder = 2131689622;
	public static final int ic_back_white = 2131689623;
	public static final int ic_black_triangle_down = 2131689624;
	public static final int ic_clear = 2131689627;
	public static final int ic_close_gray_1 = 2131689630;
	public static final int ic_comment_empty = 2131689631;
	public static final int ic_comments_star_selected = 2131689632;
	public static final int ic_comments_star_un_select = 2131689633;
	public static final int ic_cs_black = 2131689639;
	public static final int ic_customer_service = 2131689641;
	public static final int ic_design_confirm_done = 2131689642;
	public static final int ic_dialog_gray_close = 2131689643;
	public static final int ic_download = 2131689644;
	public static final int ic_download_success = 2131689645;
	public static final int ic_empty_no_data;
	public static final int ic_gray_close = 2131689654;
	public static final int ic_home_arrow_down = 2131689656;
	public static final int ic_image_preview_close = 2131689657;
	public static final int ic_invoice_delete = 2131689658;
	public static final int ic_invoice_edit = 2131689659;
	/**
	 * Blank final set to 2131689662; the next literal, ic_mail, is 2131689679, so no literal here
	 * takes the numbers between them.
	 */
	public static final int ic_launcher;
	public static final int ic_mail = 2131689679;
	public static final int ic_mall_classify_filter_highlight = 2131689681;
	public static final int ic_mall_classify_filter_normal = 2131689682;
	public static final int ic_mall_detail_back = 2131689683;
	public static final int ic_o2o_close_dialog = 2131689690;
	/**
	 * Both ic_o2o_order_bg entries are blank finals, filled with 2131689691 and 2131689692, while
	 * ic_o2o_close_dialog before them and ic_o2o_order_create_success after them are literals.
	 */
	public static final int ic_o2o_order_bg;
	public static final int ic_o2o_order_bg2;
	public static final int ic_o2o_order_create_success = 2131689693;
	public static final int ic_o2o_order_tel = 2131689694;
	public static final int ic_o2o_order_username = 2131689695;
	public static final int ic_personal_photo_placeholder = 2131689699;
	public static final int ic_platform_china_merchants = 2131689700;
	/**
	 * ic_price_asc and ic_price_desc hold 2131689703 and 2131689704. The next value, 2131689705,
	 * is ic_price_normal near the end of the class, and ic_protocol_checked resumes at 2131689706.
	 */
	public static final int ic_price_asc = 2131689703;
	public static final int ic_price_desc = 2131689704;
	public static final int ic_protocol_checked = 2131689706;
	public static final int ic_protocol_uncheck = 2131689707;
	public static final int ic_recorder_close = 2131689708;
	public static final int ic_selected_single_v = 2131689714;
	public static final int ic_selected_v = 2131689715;
	public static final int ic_settings = 2131689716;
	/**
	 * The four ic_share_ entries run from 2131689717 to 2131689720 in the alphabetical order
	 * circle_of_friends, qq, wechat, weibo.
	 */
	public static final int ic_share_circle_of_friends = 2131689717;
	public static final int ic_share_qq = 2131689718;
	public static final int ic_share_wechat = 2131689719;
	public static final int ic_share_weibo = 2131689720;
	public static final int ic_single_select_selected = 2131689723;
	public static final int ic_snatch_share = 2131689724;
	/**
	 * Only ic_through is a blank final (2131689727); the nine ic_through_ entries after it are the
	 * literals 2131689728 to 2131689736.
	 */
	public static final int ic_through;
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
	public static final int ic_wechat = 2131689739;
	public static final int ic_withdraw_apply_success = 2131689741;
	public static final int ic_withdraw_tip = 2131689742;
	public static final int icon_gou = 2131689743;
	public static final int icon_mine_recruit = 2131689744;
	public static final int icon_msg_2 = 2131689745;
	public static final int icon_msg_num = 2131689746;
	public static final int icon_order_1 = 2131689747;
	/**
	 * In the icon_order_ group, icon_order_1, icon_order_address and icon_order_bg are literals.
	 * icon_order_3, icon_order_custom_status and icon_order_status are blank finals set to
	 * 2131689748, 2131689751 and 2131689752.
	 */
	public static final int icon_order_3;
	public static final int icon_order_address = 2131689749;
	public static final int icon_order_bg = 2131689750;
	public static final int icon_order_custom_status;
	public static final int icon_order_status;
	public static final int icon_recharge = 2131689753;
	/**
	 * icon_wl_gray and icon_wl_light are blank finals set to 2131689754 and 2131689755; icon_wuliu
	 * follows as the literal 2131689756.
	 */
	public static final int icon_wl_gray;
	public static final int icon_wl_light;
	public static final int icon_wuliu = 2131689756;
	public static final int img_no_select = 2131689758;
	public static final int imge_select = 2131689759;
	public static final int input_close = 2131689760;
	public static final int invite_friend_icon = 2131689761;
	public static final int invoice_add = 2131689762;
	public static final int invoice_list_empty = 2131689763;
	public static final int invoice_management_icon = 2131689764;
	public static final int jfback = 2131689765;
	public static final int jpark_newui_order_qr = 2131689768;
	public static final int jpark_tbar_icon_share = 2131689769;
	public static final int live_entry_icon = 2131689774;
	public static final int live_ic_full_screen = 2131689779;
	public static final int live_ic_like_white = 2131689781;
	public static final int live_ic_living_placeholder = 2131689782;
	public static final int live_progress_thumb = 2131689805;
	public static final int login_verify_refresh = 2131689814;
	public static final int mall_list_empty;
	public static final int mall_sale_after_icon = 2131689828;
	/**
	 * The member_bottom_, member_class_ and member_level_ groups each take five consecutive values
	 * in the alphabetical order five, four, one, three, two. For member_bottom_ that is 2131689829
	 * to 2131689833, so member_bottom_one + 1 gives member_bottom_three (2131689832), not
	 * member_bottom_two.
	 */
	public static final int member_bottom_five = 2131689829;
	public static final int member_bottom_four = 2131689830;
	public static final int member_bottom_one = 2131689831;
	public static final int member_bottom_three = 2131689832;
	public static final int member_bottom_two = 2131689833;
	public static final int member_class_five = 2131689834;
	public static final int member_class_four = 2131689835;
	public static final int member_class_one = 2131689836;
	public static final int member_class_three = 2131689837;
	public static final int member_class_two = 2131689838;
	public static final int member_enter = 2131689839;
	public static final int member_five = 2131689840;
	public static final int member_four = 2131689841;
	public static final int member_icon = 2131689842;
	public static final int member_level_five = 2131689843;
	public static final int member_level_four = 2131689844;
	public static final int member_level_one = 2131689845;
	public static final int member_level_three = 2131689846;
	public static final int member_level_two = 2131689847;
	public static final int member_mask = 2131689848;
	/**
	 * member_one, member_three and member_two (2131689849 to 2131689851) come after member_mask,
	 * while member_five and member_four (2131689840, 2131689841) come before member_icon. Both
	 * placements follow alphabetical order.
	 */
	public static final int member_one = 2131689849;
	public static final int member_three = 2131689850;
	public static final int member_two = 2131689851;
	/**
	 * Here the digit suffixes put numeric and alphabetical order in step. member_v_icon_1 to
	 * member_v_icon_5 are 2131689852 to 2131689856, so member_v_icon_1 + (n - 1) equals
	 * member_v_icon_n for n from 1 to 5.
	 */
	public static final int member_v_icon_1 = 2131689852;
	public static final int member_v_icon_2 = 2131689853;
	public static final int member_v_icon_3 = 2131689854;
	public static final int member_v_icon_4 = 2131689855;
	public static final int member_v_icon_5 = 2131689856;
	public static final int message_list_empty = 2131689858;
	public static final int my_apply_record = 2131689861;
	public static final int my_attention = 2131689862;
	public static final int my_attention_icon = 2131689863;
	public static final int my_client = 2131689864;
	public static final int my_collect = 2131689865;
	public static final int my_comment_icon = 2131689866;
	public static final int my_coupon_icon = 2131689867;
	public static final int my_course = 2131689868;
	public static final int my_gem = 2131689870;
	public static final int my_income_icon = 2131689871;
	public static final int my_like = 2131689872;
	public static final int my_message = 2131689873;
	public static final int my_personal = 2131689874;
	public static final int my_personal_custom = 2131689875;
	public static final int my_project_introduction = 2131689876;
	public static final int my_reommend_icon = 2131689877;
	/**
	 * my_setting and my_settting are two distinct fields with the values 2131689878 and
	 * 2131689879; one cannot stand in for the other.
	 */
	public static final int my_setting = 2131689878;
	public static final int my_settting = 2131689879;
	public static final int my_shop = 2131689880;
	public static final int my_withdraw_record_icon = 2131689881;
	/**
	 * In the o2o_ group, o2o_dis and o2o_finish (2131689882, 2131689883) and o2o_pin through
	 * o2o_wait_service (2131689887 to 2131689890) are blank finals. The three entries between them
	 * are literals.
	 */
	public static final int o2o_dis;
	public static final int o2o_finish;
	public static final int o2o_ic_service_process = 2131689884;
	public static final int o2o_ic_time_limit_arrow = 2131689885;
	public static final int o2o_list_empty = 2131689886;
	public static final int o2o_pin;
	public static final int o2o_receive;
	public static final int o2o_servicing;
	public static final int o2o_wait_service;
	/**
	 * Among the order_ entries, order_cart, order_custom, order_gap, order_register and
	 * order_status_1 to order_status_5 are literals. The rest, through order_tuan, are blank
	 * finals filled in the static block with values from 2131689893 to 2131689911, so only the
	 * literal ones can be switch case labels.
	 */
	public static final int order_cart = 2131689891;
	public static final int order_custom = 2131689892;
	public static final int order_delete;
	public static final int order_dis;
	public static final int order_empty;
	public static final int order_finish;
	public static final int order_gap = 2131689897;
	public static final int order_havereturn;
	public static final int order_nopay;
	public static final int order_noreivce;
	public static final int order_nosend;
	public static final int order_register = 2131689902;
	public static final int order_return;
	public static final int order_salefinish;
	public static final int order_saleing;
	/**
	 * order_status_1 to order_status_5 are 2131689906 to 2131689910, so suffix n maps to
	 * order_status_1 + (n - 1).
	 */
	public static final int order_status_1 = 2131689906;
	public static final int order_status_2 = 2131689907;
	public static final int order_status_3 = 2131689908;
	public static final int order_status_4 = 2131689909;
	public static final int order_status_5 = 2131689910;
	public static final int order_tuan;
	public static final int personal_bg = 2131689913;
	public static final int personal_bottom_bg = 2131689914;
	public static final int personal_message = 2131689915;
	public static final int pic_delete = 2131689916;
	public static final int player = 2131689918;
	public static final int qmui_icon_notify_info = 2131689920;
	public static final int refund_icon = 2131689921;
	/**
	 * Blank final set to 2131689922, between refund_icon (2131689921) and sale_list_empty
	 * (2131689923).
	 */
	public static final int right_arrwos;
	public static final int sale_list_empty = 2131689923;
	/**
	 * Only search_hot_up has a literal here; search_hot_def and search_hot_down are copied from R
	 * at the end of the class.
	 */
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
	public static final int shoppingc_list_icon_select = 2131689947;
	public static final int shoppingc_list_icon_wait = 2131689948;
	public static final int show_tip_close = 2131689949;
	public static final int text_live = 2131689953;
	public static final int title_bg = 2131689955;
	public static final int tri_up_black = 2131689957;
	public static final int tri_up_red = 2131689958;
	public static final int uesr_arrow_right = 2131689959;
	public static final int update_dialog_bg = 2131689960;
	public static final int upload_error_img = 2131689961;
	public static final int user_bg = 2131689962;
	public static final int user_default = 2131689963;
	public static final int user_grade_bg = 2131689964;
	/**
	 * user_level_ follows the same alphabetical pattern as member_level_, with four, one, three
	 * and two at 2131689965 to 2131689968.
	 */
	public static final int user_level_four = 2131689965;
	public static final int user_level_one = 2131689966;
	public static final int user_level_three = 2131689967;
	public static final int user_level_two = 2131689968;
	public static final int web_snatch_bg = 2131689971;
	public static final int web_snatch_title = 2131689972;
	public static final int white_right_arrow = 2131689973;
	public static final int withdraw_record_empty = 2131689974;
	public static final int withdraw_status = 2131689975;
	public static final int withdraw_time = 2131689976;
	public static final int withdraw_type = 2131689977;
	public static final int zhubao_xiaoge = 2131689979;
	public static final int zhubo = 2131689980;
	/**
	 * zhubo_tag holds the largest literal in the table, 2131689981.
	 */
	public static final int zhubo_tag = 2131689981;

	static {
		// Field initializers and static blocks run in source order, so this block runs after the
		// literal fields above and before the R-copied fields below. Each blank final above must
		// be assigned exactly once here; leaving one out or assigning it twice is a compile error,
		// so a new blank declaration needs one matching line in this block.
		add_photo = 2131689475;
		addres_def = 2131689480;
		address_empty = 2131689481;
		alipay_detail_fail = 2131689485;
		alipay_detail_success = 2131689487;
		alipay_sumbit_ing_fail = 2131689489;
		alipay_sumbit_ing_success = 2131689490;
		dialog_selected = 2131689531;
		ic_app_placeholder = 2131689621;
		ic_empty_no_data = 2131689646;
		ic_launcher = 2131689662;
		ic_o2o_order_bg = 2131689691;
		ic_o2o_order_bg2 = 2131689692;
		ic_through = 2131689727;
		icon_order_3 = 2131689748;
		icon_order_custom_status = 2131689751;
		icon_order_status = 2131689752;
		icon_wl_gray = 2131689754;
		icon_wl_light = 2131689755;
		mall_list_empty = 2131689826;
		o2o_dis = 2131689882;
		o2o_finish = 2131689883;
		o2o_pin = 2131689887;
		o2o_receive = 2131689888;
		o2o_servicing = 2131689889;
		o2o_wait_service = 2131689890;
		// Assignments follow the declaration order, so each value can be checked against its
		// alphabetical neighbours: order_delete at 2131689893 comes right after the literal
		// order_custom at 2131689892.
		order_delete = 2131689893;
		order_dis = 2131689894;
		order_empty = 2131689895;
		order_finish = 2131689896;
		order_havereturn = 2131689898;
		order_nopay = 2131689899;
		order_noreivce = 2131689900;
		order_nosend = 2131689901;
		order_return = 2131689903;
		order_salefinish = 2131689904;
		order_saleing = 2131689905;
		order_tuan = 2131689911;
		right_arrwos = 2131689922;
	}

    // ---- names the code uses that this table lacks (from R) ----
    public static final int activity_select = vip.jpark.app.shop.R.drawable.activity_select;
    /**
     * Apart from ic_price_normal, each field from here on copies the same-named field of
     * R.drawable in vip.jpark.app.shop, including full_num_incream_ with its trailing underscore.
     * Their values therefore follow the resource build rather than a number written here. They are
     * compile-time constants only if those R fields are constant variables. Otherwise each value
     * is read while ResourceIds initializes, which then also initializes R.drawable, and the field
     * cannot be a switch case label.
     */
    public static final int back_bg = vip.jpark.app.shop.R.drawable.back_bg;
    public static final int chat_item_bg = vip.jpark.app.shop.R.drawable.chat_item_bg;
    public static final int checkbox_false = vip.jpark.app.shop.R.drawable.checkbox_false;
    public static final int checkbox_true = vip.jpark.app.shop.R.drawable.checkbox_true;
    public static final int circle_select = vip.jpark.app.shop.R.drawable.circle_select;
    /**
     * drag_bg is a separate field from dragbg (2131689538) in the table above; the two names
     * differ only by the underscore.
     */
    public static final int drag_bg = vip.jpark.app.shop.R.drawable.drag_bg;
    public static final int full_num_incream = vip.jpark.app.shop.R.drawable.full_num_incream;
    public static final int full_num_incream_ = vip.jpark.app.shop.R.drawable.full_num_incream_;
    public static final int headline_search = vip.jpark.app.shop.R.drawable.headline_search;
    public static final int ic_coupon_can_get = vip.jpark.app.shop.R.drawable.ic_coupon_can_get;
    public static final int ic_coupon_can_get2 = vip.jpark.app.shop.R.drawable.ic_coupon_can_get2;
    public static final int ic_coupon_has_gotten = vip.jpark.app.shop.R.drawable.ic_coupon_has_gotten;
    public static final int ic_coupon_has_gotten2 = vip.jpark.app.shop.R.drawable.ic_coupon_has_gotten2;
    public static final int ic_goods_favorite_highlight = vip.jpark.app.shop.R.drawable.ic_goods_favorite_highlight;
    public static final int ic_goods_favorite_normal = vip.jpark.app.shop.R.drawable.ic_goods_favorite_normal;
    public static final int ic_live_list_placeholder_end = vip.jpark.app.shop.R.drawable.ic_live_list_placeholder_end;
    public static final int ic_live_list_placeholder_start = vip.jpark.app.shop.R.drawable.ic_live_list_placeholder_start;
    public static final int ic_mall_detail_cart = vip.jpark.app.shop.R.drawable.ic_mall_detail_cart;
    public static final int ic_mall_detail_cart_bg = vip.jpark.app.shop.R.drawable.ic_mall_detail_cart_bg;
    /**
     * As a literal, 2131689705, this entry is a compile-time constant like the table above and
     * does not change with R. Its number fills the slot between ic_price_desc (2131689704) and
     * ic_protocol_checked (2131689706).
     */
    public static final int ic_price_normal = 2131689705;
    public static final int j_money = vip.jpark.app.shop.R.drawable.j_money;
    public static final int live_ic_living = vip.jpark.app.shop.R.drawable.live_ic_living;
    public static final int live_type_tag_selected_bg = vip.jpark.app.shop.R.drawable.live_type_tag_selected_bg;
    public static final int live_type_tag_unselect_bg = vip.jpark.app.shop.R.drawable.live_type_tag_unselect_bg;
    public static final int member_example = vip.jpark.app.shop.R.drawable.member_example;
    public static final int member_vipname = vip.jpark.app.shop.R.drawable.member_vipname;
    public static final int round_rectangle_bg = vip.jpark.app.shop.R.drawable.round_rectangle_bg;
    public static final int round_rectangle_bg_gray = vip.jpark.app.shop.R.drawable.round_rectangle_bg_gray;
    public static final int search_hot_def = vip.jpark.app.shop.R.drawable.search_hot_def;
    public static final int search_hot_down = vip.jpark.app.shop.R.drawable.search_hot_down;
    public static final int selector_home_banner_indicator = vip.jpark.app.shop.R.drawable.selector_home_banner_indicator;
    public static final int shape_address_pick_indicator = vip.jpark.app.shop.R.drawable.shape_address_pick_indicator;
    public static final int shape_bg_808080_25 = vip.jpark.app.shop.R.drawable.shape_bg_808080_25;
    public static final int shape_bg_bottom_button = vip.jpark.app.shop.R.drawable.shape_bg_bottom_button;
    public static final int shape_bg_ffff6b_25 = vip.jpark.app.shop.R.drawable.shape_bg_ffff6b_25;
    public static final int shape_bg_o2o_comments_un_select = vip.jpark.app.shop.R.drawable.shape_bg_o2o_comments_un_select;
    public static final int shape_border_4abcdf_25 = vip.jpark.app.shop.R.drawable.shape_border_4abcdf_25;
    public static final int shape_border_ff6b00_25 = vip.jpark.app.shop.R.drawable.shape_border_ff6b00_25;
    public static final int shape_item_divider = vip.jpark.app.shop.R.drawable.shape_item_divider;
    /**
     * shape_white_radius_0080 and shape_white_radius_0800 are distinct fields whose names differ
     * only in the order of their digits.
     */
    public static final int shape_white_radius_0080 = vip.jpark.app.shop.R.drawable.shape_white_radius_0080;
    public static final int shape_white_radius_0800 = vip.jpark.app.shop.R.drawable.shape_white_radius_0800;
}
