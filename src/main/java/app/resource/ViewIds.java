/*
 * Maps view names to int identifiers through public static final fields on a class that has no
 * methods, so code reads them as ViewIds.name and nothing changes after the class is loaded. The
 * fields before the marker comment take literal values, and javac copies those into any class that
 * reads them. The fields after the marker mostly take their value from the same-named field of the
 * generated R.id class, and a few take literals. No call order or shared mutable state is
 * involved; a caller only has to name the field exactly, since many names differ only in case,
 * underscores or a suffix.
 */
package app.resource;

/**
 * Being final, the class cannot be subclassed, and because it declares no constructor Java gives
 * it a public no-argument one; an instance would carry no state, since every field is static.
 */
public final class ViewIds {
    /**
     * The four BaseQuickAdapter_ names hold 2131361795 to 2131361798 in a row, and the next
     * literal, FixedBehind, is 2131361801. The two values between, 2131361799 and 2131361800,
     * belong to no literal here, so code must not step from one id to the next by adding one.
     */
    public static final int BaseQuickAdapter_databinding_support = 2131361795;

    public static final int BaseQuickAdapter_dragging_support = 2131361796;

    public static final int BaseQuickAdapter_swiping_support = 2131361797;

    public static final int BaseQuickAdapter_viewholder_support = 2131361798;

    /**
     * FixedBehind and FixedFront start with a capital letter while most names here do not; Java
     * names are case-sensitive, so a lowercase spelling refers to some other field or to none.
     * Here 2131361803 is skipped before MatchLayout.
     */
    public static final int FixedBehind = 2131361801;

    public static final int FixedFront = 2131361802;

    public static final int MatchLayout = 2131361804;

    /**
     * MyEvaluateRcl (2131361805) and itemMyEvaluateRcl (2131362795) share a tail but differ by
     * 990, so the item prefix selects a different id.
     */
    public static final int MyEvaluateRcl = 2131361805;

    public static final int Scale = 2131361814;

    /**
     * ShareImgVideoUrlDto here (2131361815) and shareImgVideoUrlDto further down (2131363748)
     * differ only in the case of the first letter, yet their values are 1933 apart; autocompleting
     * the wrong one compiles cleanly and yields the other id.
     */
    public static final int ShareImgVideoUrlDto = 2131361815;

    public static final int Translate = 2131361818;

    public static final int aboutJparkTv = 2131361820;

    /**
     * The value directly after this one, 2131361823, starts the accessibility_custom_action_ run,
     * so this field and that run together cover 2131361822 through 2131361854 with no gap.
     */
    public static final int accessibility_action_clickable_span = 2131361822;

    /**
     * The accessibility_custom_action_ run has 32 names, suffixes 0 to 31, holding the 32
     * consecutive values 2131361823 to 2131361854, but the values follow the text order of the
     * names rather than the numeric suffix.
     */
    public static final int accessibility_custom_action_0 = 2131361823;

    public static final int accessibility_custom_action_1 = 2131361824;

    /**
     * Because _10 comes right after _1 in text order, it holds 2131361825; computing action n as
     * _0 plus n gives 2131361823 + 2 = 2131361825 for n = 2, which is _10 and not _2, so each
     * action must be read from its own field.
     */
    public static final int accessibility_custom_action_10 = 2131361825;

    public static final int accessibility_custom_action_11 = 2131361826;

    public static final int accessibility_custom_action_12 = 2131361827;

    public static final int accessibility_custom_action_13 = 2131361828;

    public static final int accessibility_custom_action_14 = 2131361829;

    public static final int accessibility_custom_action_15 = 2131361830;

    public static final int accessibility_custom_action_16 = 2131361831;

    public static final int accessibility_custom_action_17 = 2131361832;

    public static final int accessibility_custom_action_18 = 2131361833;

    public static final int accessibility_custom_action_19 = 2131361834;

    /**
     * Suffix _2 holds 2131361835, one above _19 (2131361834), which shows that in this run the
     * value follows the name as text and not the suffix as a number.
     */
    public static final int accessibility_custom_action_2 = 2131361835;

    public static final int accessibility_custom_action_20 = 2131361836;

    public static final int accessibility_custom_action_21 = 2131361837;

    public static final int accessibility_custom_action_22 = 2131361838;

    public static final int accessibility_custom_action_23 = 2131361839;

    public static final int accessibility_custom_action_24 = 2131361840;

    public static final int accessibility_custom_action_25 = 2131361841;

    public static final int accessibility_custom_action_26 = 2131361842;

    public static final int accessibility_custom_action_27 = 2131361843;

    public static final int accessibility_custom_action_28 = 2131361844;

    public static final int accessibility_custom_action_29 = 2131361845;

    public static final int accessibility_custom_action_3 = 2131361846;

    /**
     * _30 and _31 end the two-digit suffixes at 2131361847 and 2131361848; the single digits _4 to
     * _9 then take 2131361849 to 2131361854, the only stretch of the run where suffix and value
     * rise together step for step.
     */
    public static final int accessibility_custom_action_30 = 2131361847;

    public static final int accessibility_custom_action_31 = 2131361848;

    public static final int accessibility_custom_action_4 = 2131361849;

    public static final int accessibility_custom_action_5 = 2131361850;

    public static final int accessibility_custom_action_6 = 2131361851;

    public static final int accessibility_custom_action_7 = 2131361852;

    public static final int accessibility_custom_action_8 = 2131361853;

    public static final int accessibility_custom_action_9 = 2131361854;

    /**
     * accountIdentity, accountName and accountTv hold 2131361856 to 2131361858; 2131361855 sits
     * unused between them and the previous literal.
     */
    public static final int accountIdentity = 2131361856;

    public static final int accountName = 2131361857;

    public static final int accountTv = 2131361858;

    /**
     * This stretch shows the values tracking character codes: action0 (digit 0) is 2131361860,
     * actionTv (capital T) 2131361861, action_bar (underscore) 2131361862 and actions (lowercase
     * s) 2131361885, matching the order digit < uppercase < underscore < lowercase.
     */
    public static final int action0 = 2131361860;

    public static final int actionTv = 2131361861;

    public static final int action_bar = 2131361862;

    public static final int action_bar_activity_content = 2131361863;

    public static final int action_bar_container = 2131361864;

    /**
     * action_bar_right_clickable_text is 2131361865 and action_bar_root 2131361867; no literal in
     * this class holds 2131361866.
     */
    public static final int action_bar_right_clickable_text = 2131361865;

    public static final int action_bar_root = 2131361867;

    public static final int action_bar_spinner = 2131361868;

    public static final int action_bar_subtitle = 2131361869;

    public static final int action_bar_title = 2131361870;

    public static final int action_container = 2131361871;

    public static final int action_context_bar = 2131361872;

    public static final int action_divider = 2131361873;

    public static final int action_image = 2131361874;

    public static final int action_list_trigger_button = 2131361875;

    public static final int action_menu_divider = 2131361876;

    public static final int action_menu_presenter = 2131361877;

    public static final int action_mode_bar = 2131361878;

    public static final int action_mode_bar_stub = 2131361879;

    public static final int action_mode_close_button = 2131361880;

    public static final int action_text = 2131361882;

    /**
     * actions follows action_text (2131361882) at 2131361885, with 2131361883 and 2131361884 held
     * by no literal here.
     */
    public static final int actions = 2131361885;

    public static final int actionsLayout = 2131361886;

    public static final int actions_page_indicator = 2131361887;

    /**
     * activity_chooser_view_content sits at 2131361891 after actions_page_indicator at 2131361887,
     * leaving three values unheld by any literal.
     */
    public static final int activity_chooser_view_content = 2131361891;

    public static final int adImage = 2131361892;

    /**
     * add (2131361893), addBankTv (2131361894) and addIv (2131361897) share a prefix but are
     * separate ids, and a short name such as add is no alias for the longer ones.
     */
    public static final int add = 2131361893;

    public static final int addBankTv = 2131361894;

    public static final int addIv = 2131361897;

    /**
     * The four addNewAddress names hold 2131361898 to 2131361901 consecutively.
     */
    public static final int addNewAddressDetailAddress = 2131361898;

    public static final int addNewAddressEtb = 2131361899;

    public static final int addNewAddressName = 2131361900;

    public static final int addNewAddressPhone = 2131361901;

    /**
     * address (2131361906), addressBottomLine (2131361908), addressCly (2131361910) and addressTv
     * (2131361916) share a prefix but have gaps of 2, 2 and 6 between them, so ids in a name
     * family are not consecutive by rule.
     */
    public static final int address = 2131361906;

    public static final int addressBottomLine = 2131361908;

    public static final int addressCly = 2131361910;

    public static final int addressTv = 2131361916;

    public static final int advice = 2131361918;

    public static final int adviceTab = 2131361919;

    public static final int advice_save = 2131361920;

    public static final int afterSale = 2131361921;

    public static final int againLoad = 2131361922;

    public static final int agentweb_webview_id = 2131361923;

    public static final int agreeCb = 2131361924;

    public static final int albumIv = 2131361925;

    public static final int albumLayout = 2131361926;

    public static final int alertTitle = 2131361927;

    /**
     * allTv is 2131361955 while alertTitle just above is 2131361927, so the 27 values 2131361928
     * to 2131361954 are held by no literal in this class.
     */
    public static final int allTv = 2131361955;

    public static final int alterPhoneEtb = 2131361957;

    public static final int alterPhoneVerifyCode = 2131361958;

    /**
     * always is an int id like its neighbours; it and never (2131363304) are separate ids and
     * carry no boolean meaning in this class.
     */
    public static final int always = 2131361959;

    /**
     * amount, amountEt, amountLabelTv and amountTv hold 2131361964 to 2131361967 consecutively.
     */
    public static final int amount = 2131361964;

    public static final int amountEt = 2131361965;

    public static final int amountLabelTv = 2131361966;

    public static final int amountTv = 2131361967;

    public static final int answer = 2131361973;

    public static final int answerTab = 2131361974;

    /**
     * appCompatTextView is 2131361976 and area is 2131361982; appbar in the lower group, set to
     * the literal 2131361978, falls inside this gap by value and by name.
     */
    public static final int appCompatTextView = 2131361976;

    public static final int area = 2131361982;

    public static final int arrowIv = 2131361983;

    public static final int ask = 2131361986;

    public static final int async = 2131361990;

    public static final int attentionWechatRtv = 2131361991;

    public static final int audioRecord = 2131361994;

    public static final int auto = 2131362002;

    /**
     * back (2131362007) and backIv (2131362009) differ by 2; left_back and pictureLeftBack
     * elsewhere are unrelated fields with their own values.
     */
    public static final int back = 2131362007;

    public static final int backIv = 2131362009;

    public static final int bankLogoIv = 2131362012;

    public static final int bankNameTv = 2131362013;

    public static final int barrier = 2131362021;

    public static final int betweenTv = 2131362025;

    public static final int bg = 2131362026;

    public static final int bgView = 2131362028;

    /**
     * bl_tr (2131362030), br_tl (2131362045), tl_br (2131364023) and tr_bl (2131364045) read as
     * mirror pairs, but their values are scattered by name order and no one can be derived from
     * another.
     */
    public static final int bl_tr = 2131362030;

    public static final int black = 2131362031;

    public static final int blocking = 2131362032;

    /**
     * bottom (2131362033), bottomLayout (2131362036), bottomLine (2131362037), bottomLly
     * (2131362039), bottom_divider_line (2131362041) and bottom_line (2131362042) are six separate
     * ids, so bottomLine and bottom_line are not interchangeable.
     */
    public static final int bottom = 2131362033;

    public static final int bottomLayout = 2131362036;

    public static final int bottomLine = 2131362037;

    public static final int bottomLly = 2131362039;

    public static final int bottom_divider_line = 2131362041;

    public static final int bottom_line = 2131362042;

    public static final int bottom_top = 2131362043;

    public static final int br_tl = 2131362045;

    /**
     * The empty and error ids for status screens are spread by prefix: bt_status_empty_click and
     * bt_status_error_click are 2131362046 and 2131362047, the iv_status_ pair is 2131362884 and
     * 2131362885, and the tv_status_ trio starts at 2131364319.
     */
    public static final int bt_status_empty_click = 2131362046;

    public static final int bt_status_error_click = 2131362047;

    /**
     * btnCancel is 2131362049 and btn_cancel 2131362056, seven apart; the camel-case and
     * underscore spellings are distinct fields.
     */
    public static final int btnCancel = 2131362049;

    public static final int btnCheck = 2131362050;

    public static final int btnOk = 2131362051;

    public static final int btnSubmit = 2131362053;

    public static final int btnSwitch = 2131362054;

    public static final int btn_cancel = 2131362056;

    public static final int btn_commit = 2131362057;

    public static final int btn_load_fail_reload = 2131362058;

    public static final int btn_neg = 2131362060;

    public static final int btn_pos = 2131362062;

    public static final int btn_tv = 2131362063;

    public static final int btn_update = 2131362064;

    /**
     * buttonAudioMessage, buttonPanel, buttonSend and buttonTextMessage hold 2131362065,
     * 2131362067, 2131362068 and 2131362070.
     */
    public static final int buttonAudioMessage = 2131362065;

    public static final int buttonPanel = 2131362067;

    public static final int buttonSend = 2131362068;

    public static final int buttonTextMessage = 2131362070;

    public static final int cameraView = 2131362078;

    public static final int canPayAmountLly = 2131362081;

    public static final int canPayAmountTv = 2131362082;

    /**
     * cancelRtv (2131362085), cancelTv (2131362086) and cancel_action (2131362087) follow cancel
     * from the lower group, set to the literal 2131362083; 2131362084 is held by no literal.
     */
    public static final int cancelRtv = 2131362085;

    public static final int cancelTv = 2131362086;

    public static final int cancel_action = 2131362087;

    public static final int capture_layout = 2131362090;

    public static final int cardView_11 = 2131362092;

    public static final int cartLl = 2131362093;

    public static final int carview_img = 2131362094;

    /**
     * categoryType is 2131362102, and categoryTv in the lower group is set to the literal
     * 2131362101 just below it; "categoryTv" sorts before "categoryType" because v comes before y.
     */
    public static final int categoryType = 2131362102;

    public static final int cb_order = 2131362104;

    public static final int cb_original = 2131362106;

    public static final int center = 2131362110;

    public static final int check = 2131362128;

    public static final int checkbox = 2131362130;

    public static final int checked = 2131362131;

    public static final int chooseRl = 2131362138;

    public static final int chronometer = 2131362142;

    public static final int city = 2131362147;

    public static final int cl_bottom = 2131362152;

    public static final int cl_code = 2131362153;

    public static final int cl_gradeInfo = 2131362154;

    public static final int cl_logistics_info = 2131362156;

    public static final int cl_one = 2131362158;

    public static final int cl_profitInfo = 2131362160;

    public static final int cl_root = 2131362161;

    public static final int cl_two = 2131362163;

    public static final int clamp = 2131362164;

    /**
     * clearAccount, clearCacheTv, clearIv and clearName are 2131362170, 2131362171, 2131362173 and
     * 2131362174, with 2131362172 held by no literal.
     */
    public static final int clearAccount = 2131362170;

    public static final int clearCacheTv = 2131362171;

    public static final int clearIv = 2131362173;

    public static final int clearName = 2131362174;

    public static final int close = 2131362181;

    public static final int closeIv = 2131362183;

    public static final int cly = 2131362185;

    public static final int cly3 = 2131362186;

    public static final int cnyLabelTv = 2131362187;

    /**
     * code, codeEt, codeLabelTv and codeTv hold 2131362188 to 2131362191; collapsingView in the
     * lower group, set to 2131362193, sits between codeTv and commentsTv.
     */
    public static final int code = 2131362188;

    public static final int codeEt = 2131362189;

    public static final int codeLabelTv = 2131362190;

    public static final int codeTv = 2131362191;

    public static final int commentsTv = 2131362199;

    public static final int commissionAmountLLy = 2131362200;

    public static final int commissionAmountTv = 2131362201;

    public static final int compatible = 2131362202;

    public static final int confirm = 2131362207;

    public static final int confirmAcceptView = 2131362208;

    public static final int confirmTv = 2131362209;

    public static final int constraintLayout = 2131362211;

    /**
     * container (2131362227), content (2131362229) and content_container (2131362240) are three
     * separate ids, so a caller after the content area must pick the exact name it means.
     */
    public static final int container = 2131362227;

    public static final int content = 2131362229;

    public static final int contentCl = 2131362230;

    public static final int contentGap = 2131362231;

    public static final int contentPanel = 2131362234;

    public static final int contentRl = 2131362235;

    public static final int contentTag = 2131362236;

    public static final int contentText = 2131362237;

    public static final int contentTv = 2131362238;

    public static final int content_container = 2131362240;

    public static final int control_download_btn = 2131362245;

    public static final int controls_shadow = 2131362247;

    public static final int controls_wrapper = 2131362248;

    public static final int conversation_pop_list = 2131362249;

    public static final int coordinator = 2131362250;

    public static final int copyClick = 2131362251;

    public static final int copyMailRtv = 2131362252;

    public static final int copyTv = 2131362253;

    public static final int countTv = 2131362255;

    /**
     * The coupon names hold 2131362262, 2131362263, 2131362264, 2131362266 and 2131362270;
     * couponDisGroup and couponDiscountTv differ only in letters after Dis and are distinct.
     */
    public static final int couponDisGroup = 2131362262;

    public static final int couponDisLabelTv = 2131362263;

    public static final int couponDiscountTv = 2131362264;

    public static final int couponLl = 2131362266;

    public static final int couponTv = 2131362270;

    public static final int courseBg = 2131362271;

    public static final int courseCly = 2131362272;

    public static final int createModelTv = 2131362280;

    public static final int createTimeLabelTv = 2131362282;

    public static final int createTimeTv = 2131362283;

    public static final int csDescTv = 2131362285;

    public static final int csIv = 2131362286;

    public static final int csLl = 2131362287;

    public static final int custom = 2131362292;

    public static final int customCl = 2131362293;

    public static final int customCly = 2131362294;

    public static final int customPanel = 2131362296;

    public static final int customPrice = 2131362297;

    /**
     * dashLine1 and dashLine2 are 2131362305 and 2131362306; here a one-digit suffix and the value
     * rise together.
     */
    public static final int dashLine1 = 2131362305;

    public static final int dashLine2 = 2131362306;

    public static final int dataSize = 2131362307;

    public static final int dateTv = 2131362309;

    public static final int day = 2131362313;

    public static final int decor_content_parent = 2131362317;

    public static final int defaultSwitch = 2131362324;

    public static final int defaultTv = 2131362326;

    public static final int default_activity_button = 2131362327;

    public static final int deleteIv = 2131362329;

    public static final int deleteTv = 2131362330;

    /**
     * The deposit names hold 2131362336 to 2131362340 consecutively, each Lly name just before its
     * Tv partner, apart from depositLly, which has no partner.
     */
    public static final int depositLly = 2131362336;

    public static final int depositPayTimeLly = 2131362337;

    public static final int depositPayTimeTv = 2131362338;

    public static final int depositPayTypeLly = 2131362339;

    public static final int depositPayTypeTv = 2131362340;

    /**
     * desTv (2131362342) and descTv (2131362344) differ by one letter and two in value; they are
     * not aliases.
     */
    public static final int desTv = 2131362342;

    public static final int descTv = 2131362344;

    public static final int designConfirmInfoView = 2131362345;

    public static final int designDetail = 2131362346;

    public static final int designImageInfoView = 2131362347;

    public static final int designIng = 2131362348;

    public static final int design_bottom_sheet = 2131362349;

    public static final int design_menu_item_action_area = 2131362350;

    public static final int design_menu_item_action_area_stub = 2131362351;

    public static final int design_menu_item_text = 2131362352;

    public static final int design_navigation_view = 2131362353;

    public static final int dialog_button = 2131362357;

    public static final int dialog_view = 2131362358;

    public static final int displayNameTv = 2131362368;

    public static final int divider = 2131362369;

    /**
     * downloadIv through download_btn run 2131362372 to 2131362376; the other download-named ids,
     * such as control_download_btn and pb_download, lie elsewhere by name order.
     */
    public static final int downloadIv = 2131362372;

    public static final int downloadProgressBackground = 2131362373;

    public static final int downloadProgressForeground = 2131362374;

    public static final int downloadProgressText = 2131362375;

    public static final int download_btn = 2131362376;

    public static final int editIv = 2131362401;

    public static final int editText = 2131362402;

    public static final int editTextMessage = 2131362403;

    public static final int edit_query = 2131362404;

    public static final int emailCl = 2131362407;

    public static final int emoj_tab_view = 2131362408;

    public static final int emoj_tab_view_container = 2131362409;

    public static final int emojiLayout = 2131362410;

    public static final int emoji_button = 2131362411;

    public static final int emoticon_picker_view = 2131362412;

    public static final int emotion_icon_pager = 2131362413;

    /**
     * empty (2131362414) is separate from ivEmpty, tv_empty, gEmpty, msl_empty_view and
     * ysf_empty_view, each with its own value.
     */
    public static final int empty = 2131362414;

    /**
     * end and its partners hold end 2131362418, endDateTv 2131362419 and endLabelTv 2131362420,
     * whereas start has startDateTv at +1 but startLabelTv at +3 (2131363818 to 2131363821), so
     * matching start and end ids are not a fixed distance apart.
     */
    public static final int end = 2131362418;

    public static final int endDateTv = 2131362419;

    public static final int endLabelTv = 2131362420;

    public static final int endServiceTimeLabelTv = 2131362421;

    public static final int endServiceTimeTv = 2131362422;

    public static final int endTv = 2131362424;

    public static final int end_padder = 2131362425;

    /**
     * The six equity names hold 2131362428 to 2131362433, grouped by the middle word (Des, Icon,
     * Name) and then One before Two, so DesTwo is 2131362429 and IconOne is 2131362430.
     */
    public static final int equityDesOne = 2131362428;

    public static final int equityDesTwo = 2131362429;

    public static final int equityIconOne = 2131362430;

    public static final int equityIconTwo = 2131362431;

    public static final int equityNameOne = 2131362432;

    public static final int equityNameTwo = 2131362433;

    public static final int error = 2131362434;

    /**
     * The estimate names hold 2131362435 to 2131362438, directly after error at 2131362434.
     */
    public static final int estimateDepositAmountLly = 2131362435;

    public static final int estimateDepositAmountTv = 2131362436;

    public static final int estimateProcessAmountLly = 2131362437;

    public static final int estimateProcessAmountTv = 2131362438;

    /**
     * etCourierCompany, etMailingTime and etShipmentNumber (2131362439, 2131362441, 2131362443)
     * pair by name with tvCourierCompany, tvMailingTime and tvShipmentNumber far below, which have
     * unrelated values.
     */
    public static final int etCourierCompany = 2131362439;

    public static final int etMailingTime = 2131362441;

    public static final int etShipmentNumber = 2131362443;

    /**
     * et_change_pwd_code1 to code4 are 2131362445 to 2131362448; with single-digit suffixes,
     * suffix and value rise together.
     */
    public static final int et_change_pwd_code1 = 2131362445;

    public static final int et_change_pwd_code2 = 2131362446;

    public static final int et_change_pwd_code3 = 2131362447;

    public static final int et_change_pwd_code4 = 2131362448;

    public static final int et_env = 2131362449;

    public static final int et_env_net = 2131362450;

    public static final int et_name = 2131362453;

    public static final int et_no = 2131362454;

    public static final int et_refund_desc = 2131362458;

    public static final int et_search = 2131362459;

    public static final int etb_header = 2131362463;

    /**
     * The 23 exo_ names hold 2131362470 to 2131362492 with no gap, ordered by name.
     */
    public static final int exo_ad_overlay = 2131362470;

    public static final int exo_artwork = 2131362471;

    public static final int exo_buffering = 2131362472;

    public static final int exo_content_frame = 2131362473;

    public static final int exo_controller = 2131362474;

    public static final int exo_controller_placeholder = 2131362475;

    public static final int exo_duration = 2131362476;

    public static final int exo_error_message = 2131362477;

    public static final int exo_ffwd = 2131362478;

    public static final int exo_fullscreen = 2131362479;

    public static final int exo_next = 2131362480;

    public static final int exo_overlay = 2131362481;

    public static final int exo_pause = 2131362482;

    public static final int exo_play = 2131362483;

    public static final int exo_position = 2131362484;

    public static final int exo_prev = 2131362485;

    public static final int exo_progress = 2131362486;

    public static final int exo_repeat_toggle = 2131362487;

    public static final int exo_rew = 2131362488;

    public static final int exo_shuffle = 2131362489;

    public static final int exo_shutter = 2131362490;

    public static final int exo_subtitles = 2131362491;

    public static final int exo_track_selection_view = 2131362492;

    public static final int expand_activities_button = 2131362493;

    public static final int expanded_menu = 2131362494;

    /**
     * express, expressAmount, expressAmountLly and expressNo hold 2131362496 to 2131362499.
     */
    public static final int express = 2131362496;

    public static final int expressAmount = 2131362497;

    public static final int expressAmountLly = 2131362498;

    public static final int expressNo = 2131362499;

    public static final int fansTv = 2131362508;

    public static final int features = 2131362509;

    /**
     * fill, fillCenter, fillEnd and fillStart are 2131362514 to 2131362517, and filled is
     * 2131362520; the lower group's filterLl (2131362522), filterResetTV (2131362525) and filterRv
     * (2131362526) come after it.
     */
    public static final int fill = 2131362514;

    public static final int fillCenter = 2131362515;

    public static final int fillEnd = 2131362516;

    public static final int fillStart = 2131362517;

    public static final int filled = 2131362520;

    public static final int finishTimeLabelTv = 2131362530;

    public static final int finishTimeTv = 2131362531;

    public static final int firstImg = 2131362533;

    public static final int first_image = 2131362534;

    /**
     * fit, fitCenter, fitEnd and fitStart hold 2131362535 to 2131362538, and fixed, fixed_height
     * and fixed_width follow at 2131362540 to 2131362542.
     */
    public static final int fit = 2131362535;

    public static final int fitCenter = 2131362536;

    public static final int fitEnd = 2131362537;

    public static final int fitStart = 2131362538;

    public static final int fixed = 2131362540;

    public static final int fixed_height = 2131362541;

    public static final int fixed_width = 2131362542;

    public static final int fl_container = 2131362546;

    public static final int fl_photo_capture_parent = 2131362548;

    /**
     * flashLightIv, flashLightLayout and flashLightTv hold 2131362550 to 2131362552.
     */
    public static final int flashLightIv = 2131362550;

    public static final int flashLightLayout = 2131362551;

    public static final int flashLightTv = 2131362552;

    public static final int folder_list = 2131362561;

    public static final int forever = 2131362563;

    /**
     * fragment, fragmentFl, fragment_container and fragment_container_view_tag hold 2131362570 to
     * 2131362573, so fragmentFl and fragment_container are separate ids despite similar names.
     */
    public static final int fragment = 2131362570;

    public static final int fragmentFl = 2131362571;

    public static final int fragment_container = 2131362572;

    public static final int fragment_container_view_tag = 2131362573;

    public static final int front = 2131362575;

    /**
     * The six names starting with g plus a capital hold 2131362579 to 2131362584, and gapView
     * follows at 2131362585 because a capital letter sorts before a lowercase one.
     */
    public static final int gBottomWrapper = 2131362579;

    public static final int gContent = 2131362580;

    public static final int gEditType = 2131362581;

    public static final int gEmpty = 2131362582;

    public static final int gRemark = 2131362583;

    public static final int gShowType = 2131362584;

    public static final int gapView = 2131362585;

    public static final int gapView1 = 2131362586;

    public static final int gapView2 = 2131362587;

    /**
     * gem is 2131362588 and gemDetailEtb 2131362591; gemDetailBuy in the lower group takes
     * 2131362590, and 2131362589 is held by no literal.
     */
    public static final int gem = 2131362588;

    public static final int gemDetailEtb = 2131362591;

    public static final int getCodeTv = 2131362596;

    public static final int ghost_view = 2131362598;

    public static final int ghost_view_holder = 2131362599;

    public static final int glide_custom_view_target_tag = 2131362602;

    public static final int go = 2131362603;

    public static final int goCustomTv = 2131362606;

    public static final int goDetail = 2131362607;

    /**
     * gone, invisible (2131362756) and visible (2131364459) are large resource-style ints, not the
     * platform's View.VISIBLE, INVISIBLE and GONE flags (0, 4 and 8), so passing ViewIds.gone
     * where a visibility flag is expected would not hide a view.
     */
    public static final int gone = 2131362611;

    public static final int goodCl = 2131362612;

    public static final int goodPrice = 2131362614;

    public static final int goodsImg = 2131362621;

    public static final int goodsName = 2131362625;

    public static final int group_divider = 2131362644;

    public static final int guideline = 2131362655;

    public static final int headerLayout = 2131362661;

    public static final int helpComment = 2131362664;

    public static final int helpLl = 2131362665;

    public static final int home = 2131362669;

    public static final int homeLl = 2131362676;

    /**
     * horizontal is 2131362685 and hour 2131362690; the lower group's hotFl, hotIv and hotTv take
     * 2131362686, 2131362687 and 2131362689 in between, with 2131362688 held by no literal.
     */
    public static final int horizontal = 2131362685;

    public static final int hour = 2131362690;

    public static final int ib_delete = 2131362692;

    public static final int icon = 2131362693;

    public static final int icon_group = 2131362694;

    /**
     * id_recycler is 2131362696; id_flowlayout in the lower group is 2131362695, which falls
     * between icon_group and this field.
     */
    public static final int id_recycler = 2131362696;

    public static final int identityEt = 2131362697;

    public static final int image = 2131362702;

    public static final int imageListView = 2131362703;

    public static final int imageLls = 2131362704;

    public static final int imageRv = 2131362705;

    public static final int imageView = 2131362706;

    /**
     * imageView10, imageView13 and imageView22 hold 2131362707 to 2131362709, one apart even
     * though the suffixes jump, so a suffix is not an offset from imageView.
     */
    public static final int imageView10 = 2131362707;

    public static final int imageView13 = 2131362708;

    public static final int imageView22 = 2131362709;

    public static final int imageViewPreview = 2131362715;

    public static final int image_flash = 2131362716;

    public static final int image_preview = 2131362718;

    public static final int image_switch = 2131362719;

    public static final int image_text = 2131362720;

    public static final int image_view_crop = 2131362721;

    public static final int image_view_logo = 2131362722;

    public static final int image_view_state_aspect_ratio = 2131362723;

    public static final int image_view_state_rotate = 2131362724;

    public static final int image_view_state_scale = 2131362725;

    /**
     * img (2131362726), img2 (2131362727) and imgEmoji (2131362729) are distinct; 2131362728 is
     * held by no literal here.
     */
    public static final int img = 2131362726;

    public static final int img2 = 2131362727;

    public static final int imgEmoji = 2131362729;

    public static final int img_line = 2131362735;

    /**
     * The three immersion names hold 2131362737 to 2131362739.
     */
    public static final int immersion_fits_layout_overlap = 2131362737;

    public static final int immersion_navigation_bar_view = 2131362738;

    public static final int immersion_status_bar_view = 2131362739;

    public static final int indicator = 2131362742;

    public static final int indicatorView = 2131362744;

    public static final int indicator_container = 2131362745;

    public static final int info = 2131362746;

    public static final int infoCl = 2131362747;

    public static final int infoGap = 2131362748;

    public static final int infoTag = 2131362749;

    public static final int invisible = 2131362756;

    public static final int invoiceHeader = 2131362760;

    public static final int invoiceListAdd = 2131362761;

    public static final int invoiceModelBottomLine = 2131362762;

    public static final int invoiceModelTv = 2131362763;

    public static final int italic = 2131362766;

    /**
     * From itemAddressListAddress (2131362767) to itemTopOrderSates (2131362801), the literal ids
     * of both groups together cover every value: the lower group's itemSearchMoreLowPrice and
     * itemSearchMoreMaxPrice supply 2131362796 and 2131362797.
     */
    public static final int itemAddressListAddress = 2131362767;

    public static final int itemAddressListName = 2131362768;

    public static final int itemAddressListPhone = 2131362769;

    public static final int itemAddressListRedact = 2131362770;

    public static final int itemBottom = 2131362771;

    /**
     * itemBottomOrderCountAndPrice, then suffix 1 and suffix 2, hold 2131362772 to 2131362774; the
     * name without a suffix is a third, separate id.
     */
    public static final int itemBottomOrderCountAndPrice = 2131362772;

    public static final int itemBottomOrderCountAndPrice1 = 2131362773;

    public static final int itemBottomOrderCountAndPrice2 = 2131362774;

    public static final int itemBottomOrderDistributionType = 2131362775;

    public static final int itemBottomOrderOneBtn = 2131362776;

    public static final int itemBottomOrderTime = 2131362777;

    public static final int itemBottomOrderTwoBtn = 2131362778;

    public static final int itemCancelOrderImg = 2131362779;

    public static final int itemCancelOrderTv = 2131362780;

    /**
     * The six itemInOrder names hold 2131362781 to 2131362786.
     */
    public static final int itemInOrderCount = 2131362781;

    public static final int itemInOrderImg = 2131362782;

    public static final int itemInOrderLuckyNum = 2131362783;

    public static final int itemInOrderName = 2131362784;

    public static final int itemInOrderPrice = 2131362785;

    public static final int itemInOrderType = 2131362786;

    public static final int itemLogisticBottomLine = 2131362787;

    public static final int itemLogisticCircle = 2131362788;

    public static final int itemLogisticTime = 2131362789;

    public static final int itemLogisticTitle = 2131362790;

    public static final int itemMyEvaluateColor = 2131362791;

    public static final int itemMyEvaluateContentEd = 2131362792;

    public static final int itemMyEvaluateImg = 2131362793;

    public static final int itemMyEvaluateName = 2131362794;

    public static final int itemMyEvaluateRcl = 2131362795;

    public static final int itemSetUserInfoContent = 2131362798;

    public static final int itemSetUserInfoTitle = 2131362799;

    public static final int itemTopOrderNum = 2131362800;

    public static final int itemTopOrderSates = 2131362801;

    public static final int item_delete = 2131362806;

    public static final int item_imageview = 2131362808;

    public static final int item_retry = 2131362810;

    public static final int item_touch_helper_previous_elevation = 2131362812;

    public static final int iv = 2131362813;

    public static final int iv1 = 2131362814;

    public static final int iv2 = 2131362815;

    public static final int iv22 = 2131362816;

    public static final int ivArr = 2131362820;

    public static final int ivArrow = 2131362821;

    public static final int ivAvatar = 2131362823;

    public static final int ivConfirmDonw = 2131362827;

    public static final int ivEmpty = 2131362828;

    public static final int ivGoods = 2131362830;

    public static final int ivImage = 2131362831;

    public static final int ivPicture = 2131362834;

    /**
     * ivPlay (2131362835) and iv_play (2131362875) are 40 apart; iv_player_pause_start in the
     * lower group is a third, separate field.
     */
    public static final int ivPlay = 2131362835;

    public static final int iv_11 = 2131362841;

    public static final int iv_2 = 2131362842;

    public static final int iv_3 = 2131362843;

    public static final int iv_cloase = 2131362847;

    public static final int iv_dialog_close = 2131362851;

    public static final int iv_dot = 2131362852;

    public static final int iv_error_img = 2131362853;

    public static final int iv_file_icon = 2131362854;

    /**
     * iv_good_1 to iv_good_3 hold 2131362856 to 2131362858, and iv_goods follows at 2131362859.
     */
    public static final int iv_good_1 = 2131362856;

    public static final int iv_good_2 = 2131362857;

    public static final int iv_good_3 = 2131362858;

    public static final int iv_goods = 2131362859;

    public static final int iv_gou = 2131362860;

    /**
     * iv_logistic_1 to iv_logistic_4 hold 2131362866 to 2131362869; the text partners are spelled
     * tv_logistics_1 to 4 (with an s) at 2131364216 to 2131364219, so each family needs its exact
     * spelling.
     */
    public static final int iv_logistic_1 = 2131362866;

    public static final int iv_logistic_2 = 2131362867;

    public static final int iv_logistic_3 = 2131362868;

    public static final int iv_logistic_4 = 2131362869;

    public static final int iv_message_item_rich_pic = 2131362871;

    public static final int iv_order_address = 2131362872;

    public static final int iv_order_img = 2131362873;

    public static final int iv_photo = 2131362874;

    public static final int iv_play = 2131362875;

    public static final int iv_product = 2131362877;

    public static final int iv_start = 2131362883;

    public static final int iv_status_empty_img = 2131362884;

    public static final int iv_status_error_image = 2131362885;

    public static final int iv_stop_download = 2131362886;

    public static final int iv_upload_error = 2131362891;

    public static final int iv_upload_pic = 2131362892;

    public static final int iv_user = 2131362893;

    public static final int iv_video = 2131362894;

    public static final int iv_ysf_message_product_template = 2131362895;

    /**
     * jbDisGroup and jbDiscountTv hold 2131362901 and 2131362902; couponDisGroup and
     * couponDiscountTv are the like-named pair at 2131362262 and 2131362264.
     */
    public static final int jbDisGroup = 2131362901;

    public static final int jbDiscountTv = 2131362902;

    public static final int jumpBtn = 2131362905;

    public static final int labelActivity = 2131362908;

    public static final int labelTv = 2131362909;

    public static final int labeled = 2131362910;

    public static final int layoutDownload = 2131362912;

    /**
     * The crop-screen names are spread across the table by prefix: layout_aspect_ratio
     * (2131362914), image_view_state_ (from 2131362723), state_ (from 2131363828), text_view_
     * (from 2131363964) and wrapper_ (from 2131364503).
     */
    public static final int layout_aspect_ratio = 2131362914;

    public static final int layout_good = 2131362916;

    public static final int layout_rotate_wheel = 2131362920;

    public static final int layout_scale_wheel = 2131362921;

    public static final int layout_scr_bottom = 2131362922;

    public static final int lblVideoFileInfo = 2131362924;

    public static final int lblVideoTimes = 2131362925;

    /**
     * left (2131362927), left_back (2131362929), left_image (2131362930), left_layout (2131362931)
     * and left_right (2131362932) leave 2131362928 unheld by any literal.
     */
    public static final int left = 2131362927;

    public static final int left_back = 2131362929;

    public static final int left_image = 2131362930;

    public static final int left_layout = 2131362931;

    public static final int left_right = 2131362932;

    public static final int lin1 = 2131362937;

    public static final int line = 2131362938;

    /**
     * line1 to line3 hold 2131362939 to 2131362941, and line33 and line34 take 2131362942 and
     * 2131362943, so a two-digit suffix does not leave room for the values in between.
     */
    public static final int line1 = 2131362939;

    public static final int line2 = 2131362940;

    public static final int line3 = 2131362941;

    public static final int line33 = 2131362942;

    public static final int line34 = 2131362943;

    public static final int line_grade = 2131362948;

    public static final int linear = 2131362949;

    public static final int linearLayout2 = 2131362950;

    public static final int linearLayout4 = 2131362952;

    /**
     * listContainer, listMode and list_item hold 2131362953, 2131362955 and 2131362957;
     * liveFinishTv in the lower group (2131362963) falls between list_item and the next literal at
     * 2131362991.
     */
    public static final int listContainer = 2131362953;

    public static final int listMode = 2131362955;

    public static final int list_item = 2131362957;

    public static final int ll = 2131362991;

    public static final int llFinishData = 2131362993;

    public static final int llInfoContainer = 2131362994;

    public static final int llRight = 2131362997;

    public static final int ll_address = 2131362998;

    public static final int ll_alert = 2131362999;

    public static final int ll_background = 2131363000;

    public static final int ll_check = 2131363003;

    public static final int ll_container_main = 2131363004;

    public static final int ll_content = 2131363005;

    public static final int ll_custom_service = 2131363006;

    public static final int ll_download_progress = 2131363007;

    public static final int ll_download_status = 2131363008;

    public static final int ll_emoji_layout_bottom_parent = 2131363009;

    public static final int ll_exchange_goods = 2131363011;

    public static final int ll_images = 2131363019;

    public static final int ll_img = 2131363020;

    public static final int ll_info = 2131363025;

    public static final int ll_input = 2131363026;

    /**
     * ll_load_empty_parent and ll_load_fail_parent hold 2131363027 and 2131363028;
     * btn_load_fail_reload (2131362058) is in another part of the table.
     */
    public static final int ll_load_empty_parent = 2131363027;

    public static final int ll_load_fail_parent = 2131363028;

    public static final int ll_logistics_info = 2131363029;

    public static final int ll_message_fragment_ad = 2131363030;

    public static final int ll_message_item_detail_parent = 2131363031;

    public static final int ll_nim_message_item_text_parent = 2131363032;

    /**
     * The 20 ll_order_ names, from ll_order_apply to ll_order_wuliu, hold 2131363033 to 2131363052
     * with no gap.
     */
    public static final int ll_order_apply = 2131363033;

    public static final int ll_order_bottom = 2131363034;

    public static final int ll_order_coupon = 2131363035;

    public static final int ll_order_fapiao_email = 2131363036;

    public static final int ll_order_fapiao_info1 = 2131363037;

    public static final int ll_order_fapiao_info2 = 2131363038;

    public static final int ll_order_fapiao_info3 = 2131363039;

    public static final int ll_order_fapiao_info4 = 2131363040;

    public static final int ll_order_fapiao_info_none = 2131363041;

    public static final int ll_order_fapiao_status = 2131363042;

    public static final int ll_order_fapiao_title_type = 2131363043;

    public static final int ll_order_jbDiscount = 2131363044;

    public static final int ll_order_note = 2131363045;

    public static final int ll_order_payPrice = 2131363046;

    public static final int ll_order_pay_info1 = 2131363047;

    public static final int ll_order_pay_info2 = 2131363048;

    public static final int ll_order_return_status = 2131363049;

    public static final int ll_order_send_info = 2131363050;

    public static final int ll_order_send_info2 = 2131363051;

    public static final int ll_order_wuliu = 2131363052;

    public static final int ll_profile = 2131363054;

    public static final int ll_refund_amount = 2131363056;

    public static final int ll_result = 2131363057;

    public static final int ll_return_and_exchange = 2131363058;

    public static final int ll_return_of_goods = 2131363059;

    public static final int ll_root = 2131363061;

    public static final int ll_tab = 2131363065;

    public static final int ll_wrap_all = 2131363068;

    public static final int ll_ysf_message_product_top_parent = 2131363069;

    public static final int lll = 2131363070;

    public static final int lly = 2131363071;

    /**
     * The load_more_ trio is 2131363072 to 2131363074, and loading through loading_text2 run
     * 2131363075 to 2131363081 except 2131363078, which no literal holds.
     */
    public static final int load_more_load_end_view = 2131363072;

    public static final int load_more_load_fail_view = 2131363073;

    public static final int load_more_loading_view = 2131363074;

    public static final int loading = 2131363075;

    public static final int loadingView = 2131363076;

    public static final int loading_layout = 2131363077;

    public static final int loading_progress = 2131363079;

    public static final int loading_text = 2131363080;

    public static final int loading_text2 = 2131363081;

    public static final int logisticTopLine = 2131363087;

    public static final int logistics = 2131363088;

    public static final int logoutTv = 2131363089;

    public static final int longImg = 2131363090;

    public static final int lookInfo = 2131363092;

    public static final int lv_circularring = 2131363093;

    /**
     * mWebview (2131363097) and webView (2131364476) are separate ids, and so is
     * web_parent_layout_id (2131364477).
     */
    public static final int mWebview = 2131363097;

    public static final int mailIv = 2131363099;

    public static final int mailLabelTv = 2131363100;

    public static final int mail_view_content_layout = 2131363101;

    public static final int mainframe_error_container_id = 2131363103;

    public static final int mainframe_error_viewsub_id = 2131363104;

    public static final int mallRly = 2131363108;

    public static final int mallSubTitle = 2131363109;

    /**
     * masked is 2131363118; maskView in the lower group is the literal 2131363116, and "maskView"
     * sorts before "masked" because a capital V comes before a lowercase e.
     */
    public static final int masked = 2131363118;

    public static final int materialTv = 2131363119;

    public static final int media_actions = 2131363145;

    public static final int memberLevel = 2131363148;

    public static final int memberLly = 2131363149;

    public static final int memberName = 2131363150;

    public static final int memberOneLly = 2131363151;

    public static final int menu_crop = 2131363157;

    public static final int menu_loader = 2131363159;

    public static final int message = 2131363161;

    public static final int messageActivityBottomLayout = 2131363162;

    public static final int messageActivityLayout = 2131363163;

    public static final int messageListView = 2131363166;

    public static final int messageTowRcl = 2131363169;

    public static final int message_activity_background = 2131363171;

    public static final int message_activity_list_view_container = 2131363172;

    public static final int message_fragment_container = 2131363173;

    /**
     * The four message_item_audio_ names hold 2131363175 to 2131363178.
     */
    public static final int message_item_audio_container = 2131363175;

    public static final int message_item_audio_duration = 2131363176;

    public static final int message_item_audio_playing_animation = 2131363177;

    public static final int message_item_audio_unread_indicator = 2131363178;

    public static final int message_item_file_icon_image = 2131363181;

    public static final int message_item_file_name_label = 2131363182;

    public static final int message_item_file_status_label = 2131363183;

    /**
     * message_item_thumb_ runs 2131363194 to 2131363198, and message_item_unsupport_ runs
     * 2131363200 to 2131363203.
     */
    public static final int message_item_rich_gif = 2131363193;

    public static final int message_item_thumb_cover = 2131363194;

    public static final int message_item_thumb_progress_bar = 2131363195;

    public static final int message_item_thumb_progress_cover = 2131363196;

    public static final int message_item_thumb_progress_text = 2131363197;

    public static final int message_item_thumb_thumbnail = 2131363198;

    public static final int message_item_unsupport_container = 2131363200;

    public static final int message_item_unsupport_desc = 2131363201;

    public static final int message_item_unsupport_image = 2131363202;

    public static final int message_item_unsupport_title = 2131363203;

    public static final int message_item_video_play = 2131363204;

    public static final int message_tips_label = 2131363208;

    public static final int mi = 2131363211;

    /**
     * min (2131363215) is separate from the lower group's minute, which takes its value from R.id;
     * hour, second, day, month and year are literals in this group.
     */
    public static final int min = 2131363215;

    public static final int mini = 2131363217;

    public static final int miniTitle = 2131363218;

    public static final int mirror = 2131363221;

    public static final int mixed = 2131363222;

    public static final int modifyPhoneBottomLine = 2131363223;

    public static final int modifyPhoneTv = 2131363224;

    public static final int month = 2131363226;

    public static final int msgLl = 2131363241;

    public static final int msl_empty_view = 2131363250;

    public static final int msl_empty_view_tv = 2131363251;

    public static final int mtrl_child_content_container = 2131363262;

    public static final int mtrl_internal_children_alpha_tag = 2131363263;

    public static final int multi_image_view = 2131363275;

    public static final int multiply = 2131363276;

    /**
     * musicSeekBar is 2131363277, and the 13 my names from myAttentionTv to myShopTv follow at
     * 2131363278 to 2131363290 with no gap.
     */
    public static final int musicSeekBar = 2131363277;

    public static final int myAttentionTv = 2131363278;

    public static final int myClient = 2131363279;

    public static final int myClientTv = 2131363280;

    public static final int myCollectTv = 2131363281;

    public static final int myCourseTv = 2131363282;

    public static final int myGemTv = 2131363283;

    public static final int myLikeTv = 2131363284;

    public static final int myMsgTv = 2131363285;

    public static final int myProjectTv = 2131363286;

    public static final int mySet = 2131363287;

    public static final int mySettingTv = 2131363288;

    public static final int myShop = 2131363289;

    public static final int myShopTv = 2131363290;

    public static final int myplayerView = 2131363292;

    /**
     * name (2131363293), nameEt (2131363294) and nameTv (2131363295) sit together, while tvName
     * (2131364113) and tv_name (2131364234) are separate fields elsewhere.
     */
    public static final int name = 2131363293;

    public static final int nameEt = 2131363294;

    public static final int nameTv = 2131363295;

    public static final int navigation_header_container = 2131363301;

    public static final int negativeTv = 2131363302;

    public static final int never = 2131363304;

    public static final int newLly = 2131363305;

    public static final int new_message_tip_layout = 2131363307;

    public static final int new_message_tip_text_view = 2131363308;

    public static final int nextTv = 2131363309;

    public static final int nim_message_emoticon_container = 2131363311;

    public static final int nim_message_item_text_body = 2131363312;

    public static final int noEt = 2131363317;

    public static final int noModeTv = 2131363319;

    public static final int none = 2131363322;

    public static final int normal = 2131363323;

    public static final int notice_content = 2131363326;

    public static final int notice_content_extra = 2131363327;

    public static final int notification_background = 2131363328;

    public static final int notification_main_column = 2131363329;

    public static final int notification_main_column_container = 2131363330;

    public static final int num = 2131363332;

    public static final int numEt = 2131363333;

    public static final int numLabelTv = 2131363334;

    public static final int numTv = 2131363335;

    public static final int o2oInfoCl = 2131363339;

    public static final int o2oInfoLl = 2131363340;

    public static final int off = 2131363341;

    public static final int on = 2131363345;

    /**
     * options1 to options3 hold 2131363350 to 2131363352, and optionspicker follows at 2131363353.
     */
    public static final int options1 = 2131363350;

    public static final int options2 = 2131363351;

    public static final int options3 = 2131363352;

    public static final int optionspicker = 2131363353;

    public static final int order = 2131363354;

    public static final int orderCly = 2131363355;

    /**
     * The six orderDetail names hold 2131363356 to 2131363361.
     */
    public static final int orderDetailPayPrice = 2131363356;

    public static final int orderDetailRecipientsAddress = 2131363357;

    public static final int orderDetailRecipientsName = 2131363358;

    public static final int orderDetailRecipientsPhone = 2131363359;

    public static final int orderDetailStatus = 2131363360;

    public static final int orderDetailTitleStatus = 2131363361;

    public static final int orderId = 2131363362;

    public static final int orderImage = 2131363363;

    public static final int orderImageListView = 2131363364;

    public static final int orderLeftBtn = 2131363365;

    public static final int orderNo = 2131363367;

    public static final int orderNote = 2131363368;

    public static final int orderNumLabelTv = 2131363370;

    public static final int orderNumTv = 2131363371;

    public static final int orderRightBtn = 2131363374;

    public static final int orderStatus = 2131363375;

    public static final int orderStatusImg = 2131363376;

    /**
     * From orderStatusTv1 (2131363377) each TvN is followed by TvNImg, up to orderStatusTv5 at
     * 2131363385; Tv5 has no Img partner, so code that derives an Img id by adding one to a Tv id
     * would get an unrelated value there.
     */
    public static final int orderStatusTv1 = 2131363377;

    public static final int orderStatusTv1Img = 2131363378;

    public static final int orderStatusTv2 = 2131363379;

    public static final int orderStatusTv2Img = 2131363380;

    public static final int orderStatusTv3 = 2131363381;

    public static final int orderStatusTv3Img = 2131363382;

    public static final int orderStatusTv4 = 2131363383;

    public static final int orderStatusTv4Img = 2131363384;

    public static final int orderStatusTv5 = 2131363385;

    public static final int orderTimeTv = 2131363386;

    public static final int order_status = 2131363389;

    public static final int orgEt = 2131363390;

    public static final int orgLabelTv = 2131363391;

    public static final int orgRbtn = 2131363392;

    public static final int orgTitleCl = 2131363393;

    public static final int other = 2131363394;

    public static final int outline = 2131363395;

    public static final int outmost_container = 2131363396;

    public static final int outsideFl = 2131363397;

    public static final int packed = 2131363399;

    /**
     * The eight page_title names hold 2131363400 to 2131363407, between packed (2131363399) and
     * parallax (2131363408).
     */
    public static final int page_title = 2131363400;

    public static final int page_title_layout = 2131363401;

    public static final int page_title_left_group = 2131363402;

    public static final int page_title_left_icon = 2131363403;

    public static final int page_title_left_text = 2131363404;

    public static final int page_title_right_group = 2131363405;

    public static final int page_title_right_icon = 2131363406;

    public static final int page_title_right_text = 2131363407;

    public static final int parallax = 2131363408;

    public static final int parent = 2131363412;

    public static final int parentPanel = 2131363414;

    public static final int parent_matrix = 2131363416;

    public static final int payAmountLly = 2131363422;

    public static final int payAmountTv = 2131363423;

    /**
     * pb_download through pb_status_loading hold 2131363426 to 2131363430.
     */
    public static final int pb_download = 2131363426;

    public static final int pb_grade = 2131363427;

    public static final int pb_loading = 2131363428;

    public static final int pb_progress = 2131363429;

    public static final int pb_status_loading = 2131363430;

    public static final int percent = 2131363432;

    public static final int performance = 2131363433;

    public static final int personalNameEt = 2131363435;

    public static final int personalNameLabelTv = 2131363436;

    public static final int personalRbtn = 2131363437;

    public static final int personalTitleCl = 2131363438;

    public static final int phone = 2131363439;

    public static final int phoneEt = 2131363440;

    public static final int photoIv = 2131363442;

    public static final int picIv = 2131363447;

    public static final int picLabelTv = 2131363449;

    /**
     * The 23 picker_ names hold 2131363451 to 2131363473, and the nine picture names that follow
     * take 2131363474 to 2131363482, so 2131363451 through 2131363482 has no gap.
     */
    public static final int picker_album_fragment = 2131363451;

    public static final int picker_bottombar = 2131363452;

    public static final int picker_bottombar_preview = 2131363453;

    public static final int picker_bottombar_select = 2131363454;

    public static final int picker_image_folder_listView = 2131363455;

    public static final int picker_image_folder_loading = 2131363456;

    public static final int picker_image_folder_loading_empty = 2131363457;

    public static final int picker_image_folder_loading_tips = 2131363458;

    public static final int picker_image_preview_operator_bar = 2131363459;

    public static final int picker_image_preview_orignal_image = 2131363460;

    public static final int picker_image_preview_orignal_image_tip = 2131363461;

    public static final int picker_image_preview_photos_select = 2131363462;

    public static final int picker_image_preview_root = 2131363463;

    public static final int picker_image_preview_send = 2131363464;

    public static final int picker_image_preview_viewpager = 2131363465;

    public static final int picker_images_gridview = 2131363466;

    public static final int picker_photo_grid_item_img = 2131363467;

    public static final int picker_photo_grid_item_select = 2131363468;

    public static final int picker_photo_grid_item_select_hotpot = 2131363469;

    public static final int picker_photofolder_cover = 2131363470;

    public static final int picker_photofolder_info = 2131363471;

    public static final int picker_photofolder_num = 2131363472;

    public static final int picker_photos_fragment = 2131363473;

    public static final int pictureLeftBack = 2131363474;

    public static final int picture_id_preview = 2131363475;

    public static final int picture_recycler = 2131363476;

    public static final int picture_right = 2131363477;

    public static final int picture_title = 2131363478;

    public static final int picture_tv_cancel = 2131363479;

    public static final int picture_tv_ok = 2131363480;

    public static final int picture_tv_photo = 2131363481;

    public static final int picture_tv_video = 2131363482;

    public static final int pin = 2131363483;

    public static final int planMoneyTv = 2131363485;

    public static final int play_audio_mode_tips_bar = 2131363486;

    public static final int play_audio_mode_tips_indicator = 2131363487;

    public static final int play_audio_mode_tips_label = 2131363488;

    public static final int popOrderCancelBtn = 2131363494;

    public static final int popOrderCancelRcl = 2131363495;

    public static final int pop_dialog_text = 2131363496;

    public static final int pop_menu_icon = 2131363497;

    public static final int pop_menu_label = 2131363498;

    public static final int positiveTv = 2131363504;

    public static final int preview_image = 2131363508;

    public static final int preview_pager = 2131363509;

    public static final int preview_view = 2131363510;

    /**
     * priceTv is 2131363516; the lower group's price and priceFl are literals 2131363511 and
     * 2131363512, while its priceIv comes from R.id.
     */
    public static final int priceTv = 2131363516;

    public static final int processAmountLly = 2131363518;

    public static final int processAmountTv = 2131363519;

    public static final int product = 2131363520;

    public static final int profile_icon = 2131363521;

    public static final int profile_icon_group = 2131363522;

    public static final int progressTv = 2131363523;

    public static final int progress_circular = 2131363525;

    public static final int progress_horizontal = 2131363526;

    public static final int progress_wheel = 2131363527;

    public static final int protocolTv = 2131363528;

    public static final int province = 2131363529;

    public static final int publish = 2131363531;

    public static final int queryTv = 2131363554;

    public static final int radial = 2131363556;

    public static final int radio = 2131363557;

    public static final int ratingBar = 2131363559;

    public static final int record_btn = 2131363569;

    public static final int record_times = 2131363570;

    public static final int recording_id = 2131363572;

    /**
     * recycleView (2131363576) and recyclerView (2131363577) differ by one letter and one value;
     * either compiles, so the exact name decides which id a caller gets.
     */
    public static final int recycleView = 2131363576;

    public static final int recyclerView = 2131363577;

    public static final int red = 2131363580;

    public static final int refreshLayout = 2131363583;

    public static final int refresh_loading_indicator = 2131363585;

    public static final int registerName = 2131363590;

    public static final int registerPhone = 2131363591;

    public static final int remainAmountTv = 2131363593;

    public static final int remark = 2131363594;

    public static final int remarkLabelTv = 2131363596;

    public static final int remarkTv = 2131363597;

    public static final int repeat = 2131363598;

    public static final int resetTv = 2131363601;

    /**
     * The right names run from 2131363608 to 2131363620, with 2131363610 to 2131363612 held by no
     * literal here.
     */
    public static final int right = 2131363608;

    public static final int rightArrow = 2131363609;

    public static final int right_icon = 2131363613;

    public static final int right_image = 2131363614;

    public static final int right_image_wrap = 2131363615;

    public static final int right_layout = 2131363616;

    public static final int right_left = 2131363617;

    public static final int right_side = 2131363618;

    public static final int right_text = 2131363619;

    public static final int right_two_image = 2131363620;

    public static final int rl = 2131363622;

    public static final int rlAlbum = 2131363623;

    public static final int rlSeekBar = 2131363628;

    public static final int rlSur = 2131363629;

    public static final int rl_bottom = 2131363631;

    public static final int rl_init = 2131363632;

    public static final int rl_wrap_selectIv = 2131363635;

    /**
     * root (2131363639), rootView (2131363642) and rootViewBg (2131363643) are distinct from the
     * lower group's rootCl and from cl_root and ll_root.
     */
    public static final int root = 2131363639;

    public static final int rootView = 2131363642;

    public static final int rootViewBg = 2131363643;

    public static final int rotate_scroll_wheel = 2131363645;

    public static final int rt_get_code = 2131363650;

    public static final int rv = 2131363651;

    public static final int rvOpinion = 2131363653;

    public static final int rv_gallery = 2131363657;

    public static final int rv_image = 2131363658;

    public static final int rv_topbar = 2131363660;

    public static final int safety = 2131363661;

    public static final int salePriceLly = 2131363667;

    public static final int salePriceTv = 2131363668;

    public static final int saveLocal = 2131363670;

    public static final int saveTv = 2131363671;

    public static final int save_non_transition_alpha = 2131363672;

    public static final int save_overlay_view = 2131363673;

    public static final int scale_scroll_wheel = 2131363680;

    public static final int scanCode = 2131363681;

    public static final int screen = 2131363683;

    public static final int screen_lock_layout = 2131363685;

    public static final int scrollIndicatorDown = 2131363687;

    public static final int scrollIndicatorUp = 2131363688;

    /**
     * scrollView (2131363689), scroll_view (2131363690), scrollable (2131363691) and scrollerView
     * (2131363692) follow character order, a capital V before an underscore before a lowercase a,
     * and all four are separate ids.
     */
    public static final int scrollView = 2131363689;

    public static final int scroll_view = 2131363690;

    public static final int scrollable = 2131363691;

    public static final int scrollerView = 2131363692;

    public static final int sdv_avatar = 2131363693;

    /**
     * The 11 search_ names hold 2131363698 to 2131363708; the lower group's searchIv and searchTv
     * are 2131363696 and 2131363697, below them because a capital letter sorts before an
     * underscore.
     */
    public static final int search_badge = 2131363698;

    public static final int search_bar = 2131363699;

    public static final int search_block = 2131363700;

    public static final int search_button = 2131363701;

    public static final int search_close_btn = 2131363702;

    public static final int search_edit_frame = 2131363703;

    public static final int search_go_btn = 2131363704;

    public static final int search_mag_icon = 2131363705;

    public static final int search_plate = 2131363706;

    public static final int search_src_text = 2131363707;

    public static final int search_voice_btn = 2131363708;

    public static final int second = 2131363709;

    public static final int seekBar = 2131363713;

    /**
     * selectAllIv is 2131363715, and selectIv (2131363718) is declared before selectImg
     * (2131363717), so here declaration order does not match value order.
     */
    public static final int selectAllIv = 2131363715;

    public static final int selectIv = 2131363718;

    public static final int selectImg = 2131363717;

    public static final int select_bar_layout = 2131363721;

    public static final int select_dialog_listview = 2131363723;

    public static final int selected = 2131363724;

    public static final int sendDetail = 2131363727;

    public static final int sendInfoView = 2131363728;

    public static final int send_message_button = 2131363731;

    public static final int serviceTimeLabelTv = 2131363735;

    public static final int serviceTimeTv = 2131363736;

    public static final int serviceTypeLabelTv = 2131363738;

    public static final int serviceTypeTv = 2131363739;

    public static final int setUserInfoEtb = 2131363741;

    public static final int setUserInfoRcl = 2131363742;

    /**
     * The share names run 2131363745 to 2131363757; shareImgVideoUrlDto at 2131363748 is not the
     * capitalised ShareImgVideoUrlDto near the top.
     */
    public static final int shareCly = 2131363745;

    public static final int shareCodeUrl = 2131363746;

    public static final int shareFriend = 2131363747;

    public static final int shareImgVideoUrlDto = 2131363748;

    public static final int shareLl = 2131363749;

    public static final int shareLocal = 2131363750;

    public static final int sharePicture = 2131363751;

    public static final int sharePyqTv = 2131363752;

    public static final int shareQqTv = 2131363753;

    public static final int shareUrl = 2131363754;

    public static final int shareWeiBoTv = 2131363755;

    public static final int shareWx = 2131363756;

    public static final int shareWxTv = 2131363757;

    public static final int shopLly = 2131363758;

    public static final int shopName = 2131363759;

    public static final int shortcut = 2131363761;

    public static final int showIv = 2131363765;

    public static final int showNum = 2131363766;

    public static final int showText = 2131363767;

    public static final int show_message = 2131363771;

    public static final int sizeFl = 2131363778;

    public static final int sizeTv = 2131363779;

    public static final int snackbar_action = 2131363783;

    public static final int snackbar_text = 2131363784;

    public static final int soldOutIv = 2131363792;

    public static final int source = 2131363795;

    public static final int spacer = 2131363801;

    public static final int specTv = 2131363802;

    public static final int special_effects_controller_view_tag = 2131363803;

    public static final int spherical_view = 2131363807;

    public static final int split_action_bar = 2131363809;

    public static final int spread = 2131363810;

    public static final int spread_inside = 2131363811;

    /**
     * src_atop, src_in and src_over hold 2131363813 to 2131363815.
     */
    public static final int src_atop = 2131363813;

    public static final int src_in = 2131363814;

    public static final int src_over = 2131363815;

    /**
     * start (2131363818), startDateTv (2131363819), startLabelTv (2131363821),
     * startServiceTimeLabelTv (2131363822), startServiceTimeTv (2131363823) and startTv
     * (2131363826) are spaced unevenly, so no start id can be computed from start.
     */
    public static final int start = 2131363818;

    public static final int startDateTv = 2131363819;

    public static final int startLabelTv = 2131363821;

    public static final int startServiceTimeLabelTv = 2131363822;

    public static final int startServiceTimeTv = 2131363823;

    public static final int startTv = 2131363826;

    public static final int state_aspect_ratio = 2131363828;

    public static final int state_rotate = 2131363829;

    public static final int state_scale = 2131363830;

    public static final int status = 2131363833;

    public static final int statusTv = 2131363835;

    public static final int status_bar_latest_event_content = 2131363836;

    public static final int sticker_desc_label = 2131363837;

    public static final int sticker_thumb_image = 2131363838;

    /**
     * stone and stoneInfo are 2131363840 and 2131363842; style, styleImg and styleInfo are
     * 2131363851 to 2131363853.
     */
    public static final int stone = 2131363840;

    public static final int stoneInfo = 2131363842;

    public static final int street = 2131363846;

    public static final int stretch = 2131363847;

    public static final int style = 2131363851;

    public static final int styleImg = 2131363852;

    public static final int styleInfo = 2131363853;

    public static final int subTitle = 2131363854;

    public static final int submenuarrow = 2131363855;

    public static final int submitTv = 2131363856;

    public static final int submit_area = 2131363857;

    public static final int sureTv = 2131363860;

    public static final int surface_view = 2131363861;

    public static final int svContainer = 2131363862;

    public static final int sv_container = 2131363863;

    public static final int sweep = 2131363864;

    public static final int switch3 = 2131363866;

    public static final int switchLayout = 2131363868;

    public static final int switchType = 2131363869;

    public static final int switch_cameras = 2131363870;

    public static final int tabLayout = 2131363871;

    public static final int tabMode = 2131363872;

    public static final int tagImg = 2131363873;

    public static final int tagTv = 2131363876;

    /**
     * The 13 tag_ names hold 2131363878 to 2131363890 with no gap.
     */
    public static final int tag_accessibility_actions = 2131363878;

    public static final int tag_accessibility_clickable_spans = 2131363879;

    public static final int tag_accessibility_heading = 2131363880;

    public static final int tag_accessibility_pane_title = 2131363881;

    public static final int tag_on_apply_window_listener = 2131363882;

    public static final int tag_on_receive_content_listener = 2131363883;

    public static final int tag_on_receive_content_mime_types = 2131363884;

    public static final int tag_screen_reader_focusable = 2131363885;

    public static final int tag_state_description = 2131363886;

    public static final int tag_transition_group = 2131363887;

    public static final int tag_unhandled_key_event_manager = 2131363888;

    public static final int tag_unhandled_key_listeners = 2131363889;

    public static final int tag_window_insets_animation_callback = 2131363890;

    /**
     * tailMoney, tailMoneyName and tailMoneyValue hold 2131363891 to 2131363893.
     */
    public static final int tailMoney = 2131363891;

    public static final int tailMoneyName = 2131363892;

    public static final int tailMoneyValue = 2131363893;

    /**
     * telCustomerServiceRtv is 2131363928, which leaves the 34 values from 2131363894 to
     * 2131363927 unheld by any literal after tailMoneyValue; the four tel names then take
     * 2131363928 to 2131363931.
     */
    public static final int telCustomerServiceRtv = 2131363928;

    public static final int telEt = 2131363929;

    public static final int telLabelTv = 2131363930;

    public static final int telTv = 2131363931;

    /**
     * text and text1 to text3 hold 2131363941 to 2131363944; textMessageLayout follows at
     * 2131363946.
     */
    public static final int text = 2131363941;

    public static final int text1 = 2131363942;

    public static final int text2 = 2131363943;

    public static final int text3 = 2131363944;

    public static final int textMessageLayout = 2131363946;

    public static final int textSpacerNoButtons = 2131363947;

    public static final int textSpacerNoTitle = 2131363948;

    /**
     * textView and textView38, 54, 55, 56, 57 and 85 hold 2131363951 to 2131363957; the suffixes
     * jump but the values step by one.
     */
    public static final int textView = 2131363951;

    public static final int textView38 = 2131363952;

    public static final int textView54 = 2131363953;

    public static final int textView55 = 2131363954;

    public static final int textView56 = 2131363955;

    public static final int textView57 = 2131363956;

    public static final int textView85 = 2131363957;

    public static final int text_view_crop = 2131363964;

    public static final int text_view_rotate = 2131363965;

    public static final int text_view_scale = 2131363966;

    public static final int textinput_counter = 2131363967;

    public static final int textinput_error = 2131363968;

    public static final int textinput_helper_text = 2131363969;

    public static final int texture_view = 2131363973;

    public static final int textview1 = 2131363974;

    public static final int threeImg = 2131363975;

    public static final int throughView = 2131363977;

    /**
     * time, time1 and time2 hold 2131363979 to 2131363981, with timeTv at 2131363986 and
     * timepicker at 2131363990.
     */
    public static final int time = 2131363979;

    public static final int time1 = 2131363980;

    public static final int time2 = 2131363981;

    public static final int timeTv = 2131363986;

    public static final int timepicker = 2131363990;

    public static final int tip = 2131363994;

    public static final int tipIv = 2131363997;

    public static final int tipTv = 2131363998;

    public static final int tip_img = 2131363999;

    public static final int tip_text = 2131364000;

    /**
     * title (2131364001), titleTv (2131364015), tvTitle (2131364141), tv_title (2131364328),
     * page_title (2131363400) and toolbar_title (2131364029) are six separate ids.
     */
    public static final int title = 2131364001;

    public static final int titleBar = 2131364002;

    public static final int titleCl = 2131364003;

    public static final int titleCly = 2131364004;

    public static final int titleDividerNoCustom = 2131364005;

    public static final int titleFl = 2131364006;

    public static final int titleImage = 2131364007;

    public static final int titleLabelTv = 2131364008;

    public static final int titleLly = 2131364010;

    public static final int titleName = 2131364011;

    public static final int titleRg = 2131364012;

    public static final int titleRight = 2131364013;

    public static final int titleRl = 2131364014;

    public static final int titleTv = 2131364015;

    public static final int title_container = 2131364020;

    public static final int title_template = 2131364021;

    public static final int tl_br = 2131364023;

    public static final int toast_content_iamge = 2131364024;

    public static final int toast_content_text = 2131364025;

    public static final int toolbar = 2131364028;

    public static final int toolbar_title = 2131364029;

    public static final int top = 2131364030;

    public static final int topContainer = 2131364033;

    public static final int topPanel = 2131364034;

    public static final int top_bottom = 2131364036;

    public static final int top_divider_line = 2131364037;

    public static final int top_line = 2131364038;

    public static final int totalPriceLabelTv = 2131364040;

    public static final int totalPriceTv = 2131364041;

    public static final int touch_outside = 2131364044;

    public static final int tr_bl = 2131364045;

    /**
     * The five transition_ names hold 2131364050 to 2131364054.
     */
    public static final int transition_current_scene = 2131364050;

    public static final int transition_layout_save = 2131364051;

    public static final int transition_position = 2131364052;

    public static final int transition_scene_layoutid_cache = 2131364053;

    public static final int transition_transform = 2131364054;

    public static final int tv = 2131364056;

    /**
     * tv1 is 2131364057, tv11 2131364059 and tv2 2131364060; tv11 sorts between tv1 and tv2 as
     * text, and 2131364058 is held by no literal.
     */
    public static final int tv1 = 2131364057;

    public static final int tv11 = 2131364059;

    public static final int tv2 = 2131364060;

    public static final int tv3 = 2131364061;

    public static final int tv4 = 2131364062;

    public static final int tv5 = 2131364063;

    public static final int tv6 = 2131364064;

    /**
     * tvAddress (2131364068) is separate from tv_address (2131364160) and addressTv (2131361916).
     */
    public static final int tvAddress = 2131364068;

    public static final int tvApplyFaPiao = 2131364069;

    public static final int tvCamera = 2131364070;

    public static final int tvCancel = 2131364071;

    public static final int tvChatHistory = 2131364075;

    public static final int tvCheck = 2131364076;

    public static final int tvCheckLogistics1 = 2131364077;

    public static final int tvCheckLogistics2 = 2131364078;

    public static final int tvConfirmTime = 2131364079;

    public static final int tvConsignee = 2131364080;

    public static final int tvContactNumber = 2131364081;

    public static final int tvContent = 2131364082;

    public static final int tvCount = 2131364083;

    public static final int tvCourierCompany = 2131364084;

    public static final int tvCustomService = 2131364086;

    public static final int tvDate = 2131364087;

    public static final int tvEmail = 2131364093;

    public static final int tvFaPiaoEmail = 2131364094;

    public static final int tvFaPiaoStatus = 2131364095;

    public static final int tvFaPiaoTitleType = 2131364096;

    public static final int tvGemSend = 2131364099;

    public static final int tvGoodsName = 2131364100;

    public static final int tvLeftAction = 2131364106;

    public static final int tvMailingTime = 2131364112;

    public static final int tvName = 2131364113;

    public static final int tvOrderNo = 2131364119;

    public static final int tvOrderType = 2131364120;

    public static final int tvPrice = 2131364122;

    public static final int tvProtocol = 2131364125;

    public static final int tvReceiveDate = 2131364126;

    public static final int tvRightAction = 2131364131;

    public static final int tvSelectPhoto = 2131364133;

    public static final int tvShipmentNumber = 2131364135;

    public static final int tvSize = 2131364136;

    public static final int tvSubmit = 2131364138;

    public static final int tvTakePhoto = 2131364139;

    public static final int tvTitle = 2131364141;

    public static final int tvTitleType = 2131364142;

    public static final int tvType = 2131364145;

    /**
     * tvValue1 to tvValue6 hold 2131364146 to 2131364151, one apart.
     */
    public static final int tvValue1 = 2131364146;

    public static final int tvValue2 = 2131364147;

    public static final int tvValue3 = 2131364148;

    public static final int tvValue4 = 2131364149;

    public static final int tvValue5 = 2131364150;

    public static final int tvValue6 = 2131364151;

    public static final int tvWeight = 2131364153;

    public static final int tv_1 = 2131364155;

    /**
     * tv_PlayPause, tv_Quit and tv_Stop hold 2131364156 to 2131364158; the lower group's tv_stop
     * differs from tv_Stop only in the case of S and takes its value from R.id, so the two need
     * not be equal.
     */
    public static final int tv_PlayPause = 2131364156;

    public static final int tv_Quit = 2131364157;

    public static final int tv_Stop = 2131364158;

    public static final int tv_action = 2131364159;

    public static final int tv_address = 2131364160;

    public static final int tv_after_sale_no = 2131364161;

    public static final int tv_amount = 2131364162;

    public static final int tv_apply_date = 2131364163;

    public static final int tv_area = 2131364164;

    public static final int tv_cancel_follow = 2131364168;

    public static final int tv_change_goods = 2131364170;

    public static final int tv_change_reason = 2131364171;

    public static final int tv_code_tips = 2131364173;

    public static final int tv_confirm = 2131364174;

    public static final int tv_contact_name = 2131364175;

    public static final int tv_content = 2131364176;

    /**
     * The grade names are spread by prefix: tv_curGradeBranch (2131364178), tv_grade (2131364200),
     * tv_gradeBranch (2131364201) and tv_nextGrade (2131364237), with line_grade, pb_grade and
     * cl_gradeInfo elsewhere.
     */
    public static final int tv_curGradeBranch = 2131364178;

    public static final int tv_desc = 2131364183;

    public static final int tv_duration = 2131364188;

    public static final int tv_empty = 2131364189;

    public static final int tv_env = 2131364190;

    public static final int tv_file_name = 2131364194;

    public static final int tv_file_size = 2131364195;

    public static final int tv_finish_date = 2131364197;

    public static final int tv_folder_name = 2131364198;

    public static final int tv_gif = 2131364199;

    public static final int tv_grade = 2131364200;

    public static final int tv_gradeBranch = 2131364201;

    public static final int tv_isGif = 2131364206;

    public static final int tv_leave_msg_field_item_name = 2131364211;

    public static final int tv_load_and_fail_message = 2131364214;

    public static final int tv_logistics_1 = 2131364216;

    public static final int tv_logistics_2 = 2131364217;

    public static final int tv_logistics_3 = 2131364218;

    public static final int tv_logistics_4 = 2131364219;

    public static final int tv_logistics_name = 2131364220;

    public static final int tv_logistics_no = 2131364221;

    public static final int tv_long_chart = 2131364222;

    public static final int tv_media_num = 2131364223;

    public static final int tv_message_item_read_status = 2131364225;

    public static final int tv_mini_tips = 2131364226;

    public static final int tv_mobile = 2131364228;

    public static final int tv_musicStatus = 2131364229;

    public static final int tv_musicTime = 2131364230;

    public static final int tv_musicTotal = 2131364231;

    public static final int tv_myQy = 2131364232;

    public static final int tv_name = 2131364234;

    public static final int tv_new = 2131364236;

    public static final int tv_nextGrade = 2131364237;

    public static final int tv_nim_message_item_thumb_button = 2131364239;

    public static final int tv_nim_message_item_url_button = 2131364240;

    public static final int tv_nim_message_item_url_line = 2131364241;

    public static final int tv_num = 2131364243;

    public static final int tv_nums = 2131364244;

    public static final int tv_o2o_order_name = 2131364245;

    public static final int tv_o2o_order_phone = 2131364246;

    /**
     * The 30 names from tv_order_bottom1 to tv_order_type hold 2131364248 to 2131364277 with no
     * gap, including the 16 tv_order_detail_ names at 2131364253 to 2131364268.
     */
    public static final int tv_order_bottom1 = 2131364248;

    public static final int tv_order_bottom2 = 2131364249;

    public static final int tv_order_bottom3 = 2131364250;

    public static final int tv_order_create_time = 2131364251;

    public static final int tv_order_description = 2131364252;

    public static final int tv_order_detail_beizhu = 2131364253;

    public static final int tv_order_detail_create_time = 2131364254;

    public static final int tv_order_detail_fapiao_hao = 2131364255;

    public static final int tv_order_detail_fapiao_name = 2131364256;

    public static final int tv_order_detail_fapiao_note = 2131364257;

    public static final int tv_order_detail_fapiao_title = 2131364258;

    public static final int tv_order_detail_fapiao_type = 2131364259;

    public static final int tv_order_detail_no = 2131364260;

    public static final int tv_order_detail_num = 2131364261;

    public static final int tv_order_detail_pay_time = 2131364262;

    public static final int tv_order_detail_pay_type = 2131364263;

    public static final int tv_order_detail_return = 2131364264;

    public static final int tv_order_detail_send_time = 2131364265;

    public static final int tv_order_detail_send_type = 2131364266;

    public static final int tv_order_detail_wuliu = 2131364267;

    public static final int tv_order_detail_wuliu_time = 2131364268;

    public static final int tv_order_name = 2131364269;

    public static final int tv_order_need_pay = 2131364270;

    public static final int tv_order_num = 2131364271;

    public static final int tv_order_phone = 2131364272;

    public static final int tv_order_status = 2131364273;

    public static final int tv_order_t = 2131364274;

    public static final int tv_order_t1 = 2131364275;

    public static final int tv_order_tips = 2131364276;

    public static final int tv_order_type = 2131364277;

    public static final int tv_orgPrice = 2131364278;

    public static final int tv_pb_dot = 2131364279;

    public static final int tv_pingzheng = 2131364280;

    public static final int tv_price = 2131364282;

    public static final int tv_product_name = 2131364287;

    /**
     * The seven tv_profit names hold 2131364290 to 2131364296, with tv_profitTitle before
     * tv_profit_area because a capital T sorts before an underscore.
     */
    public static final int tv_profitRecord = 2131364290;

    public static final int tv_profitTitle = 2131364291;

    public static final int tv_profit_area = 2131364292;

    public static final int tv_profit_course = 2131364293;

    public static final int tv_profit_recruit = 2131364294;

    public static final int tv_profit_sale = 2131364295;

    public static final int tv_profit_team = 2131364296;

    public static final int tv_prompt = 2131364297;

    public static final int tv_reason = 2131364298;

    public static final int tv_reason_str = 2131364299;

    public static final int tv_receiver_name = 2131364300;

    public static final int tv_recruit = 2131364301;

    public static final int tv_refund_amount = 2131364302;

    public static final int tv_refund_reason = 2131364303;

    public static final int tv_reject_reason = 2131364304;

    public static final int tv_reload = 2131364305;

    public static final int tv_return_amount = 2131364306;

    public static final int tv_return_goods = 2131364307;

    public static final int tv_save = 2131364310;

    public static final int tv_selected = 2131364314;

    public static final int tv_sign = 2131364315;

    public static final int tv_spec = 2131364316;

    /**
     * tv_status (2131364318) is separate from the tv_status_empty_content, error and loading trio
     * at 2131364319 to 2131364321.
     */
    public static final int tv_status = 2131364318;

    public static final int tv_status_empty_content = 2131364319;

    public static final int tv_status_error_content = 2131364320;

    public static final int tv_status_loading_content = 2131364321;

    public static final int tv_tab_recruit = 2131364323;

    public static final int tv_tab_sale = 2131364324;

    public static final int tv_tag = 2131364325;

    public static final int tv_time = 2131364326;

    public static final int tv_tips = 2131364327;

    public static final int tv_title = 2131364328;

    public static final int tv_title_tips = 2131364329;

    public static final int tv_upload = 2131364333;

    public static final int tv_user_name = 2131364334;

    public static final int tv_version_info = 2131364335;

    public static final int tv_xy = 2131364339;

    public static final int tv_ys = 2131364340;

    public static final int tv_ysf_item_message_duration = 2131364341;

    public static final int tv_ysf_item_message_goods = 2131364342;

    public static final int tv_ysf_item_message_size = 2131364343;

    public static final int tv_ysf_message_product_reselect = 2131364344;

    public static final int tv_ysf_message_product_send = 2131364345;

    public static final int twoImg = 2131364347;

    public static final int typeGap = 2131364348;

    public static final int typeTag = 2131364349;

    public static final int typeTv = 2131364350;

    public static final int ucrop = 2131364351;

    public static final int ucrop_frame = 2131364352;

    public static final int ucrop_photobox = 2131364353;

    public static final int unbindTv = 2131364355;

    /**
     * unchecked (2131364356), checked (2131362131) and check (2131362128) are separate ids and
     * hold no boolean state.
     */
    public static final int unchecked = 2131364356;

    public static final int uniform = 2131364357;

    public static final int unlabeled = 2131364358;

    public static final int up = 2131364361;

    /**
     * update_process, update_processbar and update_update_line hold 2131364362 to 2131364364;
     * btn_update (2131362064) is elsewhere.
     */
    public static final int update_process = 2131364362;

    public static final int update_processbar = 2131364363;

    public static final int update_update_line = 2131364364;

    /**
     * The user names run 2131364366 to 2131364377, with 2131364373 and 2131364376 held by no
     * literal, so userLly and userNameTv are two apart.
     */
    public static final int userAvatar = 2131364366;

    public static final int userImg = 2131364367;

    public static final int userInfoTv = 2131364368;

    public static final int userInfoView = 2131364369;

    public static final int userLabelTv = 2131364370;

    public static final int userLl = 2131364371;

    public static final int userLly = 2131364372;

    public static final int userNameTv = 2131364374;

    public static final int userTelTv = 2131364375;

    public static final int userTypeTv = 2131364377;

    public static final int v1 = 2131364382;

    public static final int v_line = 2131364390;

    public static final int v_line2 = 2131364391;

    public static final int v_transfer_divider = 2131364397;

    public static final int valueTv = 2131364398;

    /**
     * verifyPhoneEtb to verifyPhoneTwoTip hold 2131364399 to 2131364402, and verifyRefresh follows
     * at 2131364403.
     */
    public static final int verifyPhoneEtb = 2131364399;

    public static final int verifyPhoneNext = 2131364400;

    public static final int verifyPhoneServicePhone = 2131364401;

    public static final int verifyPhoneTwoTip = 2131364402;

    public static final int verifyRefresh = 2131364403;

    public static final int versionFl = 2131364404;

    public static final int versionTv = 2131364405;

    public static final int vertical = 2131364406;

    public static final int video = 2131364407;

    public static final int videoFlagIv = 2131364408;

    public static final int videoIcon = 2131364409;

    public static final int videoView = 2131364412;

    public static final int video_line = 2131364417;

    public static final int video_play_preview = 2131364419;

    public static final int video_view = 2131364423;

    /**
     * view12 (2131364427), view2 (2131364428), view26 (2131364429) and view6 (2131364430) follow
     * text order, so view2 comes after view12.
     */
    public static final int view = 2131364425;

    public static final int view12 = 2131364427;

    public static final int view2 = 2131364428;

    public static final int view26 = 2131364429;

    public static final int view6 = 2131364430;

    public static final int viewBorder = 2131364431;

    public static final int viewClickMask = 2131364432;

    public static final int viewPage = 2131364433;

    public static final int viewPager = 2131364434;

    /**
     * view_1 to view_4 hold 2131364437 to 2131364440.
     */
    public static final int view_1 = 2131364437;

    public static final int view_2 = 2131364438;

    public static final int view_3 = 2131364439;

    public static final int view_4 = 2131364440;

    public static final int view_count_tag = 2131364441;

    public static final int view_half_transparent = 2131364442;

    public static final int view_index_tag = 2131364443;

    public static final int view_offset_helper = 2131364445;

    public static final int view_overlay = 2131364447;

    public static final int view_tag = 2131364449;

    /**
     * The three view_tree_ names hold 2131364451 to 2131364453.
     */
    public static final int view_tree_lifecycle_owner = 2131364451;

    public static final int view_tree_saved_state_registry_owner = 2131364452;

    public static final int view_tree_view_model_store_owner = 2131364453;

    public static final int view_ysf_message_item_activity_line = 2131364454;

    public static final int view_ysf_message_item_reselect_line = 2131364455;

    public static final int view_ysf_message_item_send_line = 2131364456;

    public static final int viewfinder_view = 2131364457;

    public static final int visible = 2131364459;

    public static final int visible_removing_fragment_view_tag = 2131364460;

    /**
     * vv_6, vv_7 and vv_8 hold 2131364467 to 2131364469; the lower group's waitToLiveTv
     * (2131364472) falls before watch_picture_activity_layout (2131364474).
     */
    public static final int vv_6 = 2131364467;

    public static final int vv_7 = 2131364468;

    public static final int vv_8 = 2131364469;

    public static final int watch_picture_activity_layout = 2131364474;

    public static final int webView = 2131364476;

    public static final int web_parent_layout_id = 2131364477;

    public static final int wechatIv = 2131364478;

    public static final int wechatLabelTv = 2131364479;

    public static final int when_playing = 2131364480;

    public static final int white = 2131364481;

    public static final int workNumTv = 2131364494;

    public static final int workerInfoTv = 2131364495;

    public static final int workerLabelTv = 2131364496;

    /**
     * wrap (2131364497) and wrap_content (2131364499) are ids like the rest, not layout-size
     * values.
     */
    public static final int wrap = 2131364497;

    public static final int wrap_content = 2131364499;

    public static final int wrapperLoadingViewFl = 2131364502;

    /**
     * wrapperLoadingViewFl and the wrapper_ names run 2131364502 to 2131364509, except 2131364505.
     */
    public static final int wrapper_controls = 2131364503;

    public static final int wrapper_done = 2131364504;

    public static final int wrapper_preview = 2131364506;

    public static final int wrapper_reset_rotate = 2131364507;

    public static final int wrapper_rotate_by_angle = 2131364508;

    public static final int wrapper_states = 2131364509;

    public static final int year = 2131364515;

    /**
     * The ysf_ names run from 2131364519, just after year, to 2131364877, just before zoom,
     * ordered by name within that span.
     */
    public static final int ysf_action_menu_container = 2131364519;

    public static final int ysf_action_menu_icon = 2131364520;

    public static final int ysf_album_cover = 2131364521;

    public static final int ysf_album_media_count = 2131364522;

    public static final int ysf_album_name = 2131364523;

    public static final int ysf_amplitude_indicator = 2131364524;

    public static final int ysf_audio_amplitude_panel = 2131364525;

    public static final int ysf_audio_record_end_tip = 2131364526;

    public static final int ysf_audio_recording_animation_view = 2131364527;

    public static final int ysf_audio_recording_panel = 2131364528;

    public static final int ysf_bot_footer_layout = 2131364529;

    public static final int ysf_bot_footer_text = 2131364530;

    public static final int ysf_bot_list_close = 2131364531;

    public static final int ysf_bot_list_placeholder = 2131364532;

    public static final int ysf_bot_list_title = 2131364533;

    public static final int ysf_bottom_toolbar = 2131364534;

    public static final int ysf_btn_activity_action = 2131364535;

    public static final int ysf_btn_leave_msg_field_ok = 2131364538;

    public static final int ysf_btn_msl_fail_reload = 2131364540;

    public static final int ysf_btn_msl_no_network_reload = 2131364541;

    public static final int ysf_btn_submit = 2131364542;

    public static final int ysf_button_apply = 2131364544;

    public static final int ysf_button_back = 2131364545;

    public static final int ysf_button_preview = 2131364546;

    public static final int ysf_cancel_recording_text_view = 2131364547;

    public static final int ysf_card_detail_container = 2131364548;

    public static final int ysf_card_detail_divider = 2131364549;

    public static final int ysf_card_detail_group = 2131364550;

    /**
     * The six ysf_card_detail_ names hold 2131364548 to 2131364553.
     */
    public static final int ysf_card_detail_item = 2131364551;

    public static final int ysf_card_detail_placeholder = 2131364552;

    public static final int ysf_card_detail_space = 2131364553;

    public static final int ysf_card_image = 2131364554;

    public static final int ysf_card_popup_progress = 2131364555;

    public static final int ysf_check_view = 2131364556;

    /**
     * The nine ysf_clickable_ names hold 2131364557 to 2131364565.
     */
    public static final int ysf_clickable_item_text = 2131364557;

    public static final int ysf_clickable_list_container = 2131364558;

    public static final int ysf_clickable_list_content = 2131364559;

    public static final int ysf_clickable_list_footer = 2131364560;

    public static final int ysf_clickable_list_footer_divider = 2131364561;

    public static final int ysf_clickable_list_footer_text = 2131364562;

    public static final int ysf_clickable_list_header = 2131364563;

    public static final int ysf_clickable_list_header_divider = 2131364564;

    public static final int ysf_clickable_list_header_text = 2131364565;

    public static final int ysf_container = 2131364566;

    public static final int ysf_dialog_btn_left = 2131364567;

    public static final int ysf_dialog_btn_right = 2131364568;

    /**
     * The six ysf_dialog_category_ names hold 2131364569 to 2131364574.
     */
    public static final int ysf_dialog_category_close = 2131364569;

    public static final int ysf_dialog_category_item_container = 2131364570;

    public static final int ysf_dialog_category_item_divider = 2131364571;

    public static final int ysf_dialog_category_item_name = 2131364572;

    public static final int ysf_dialog_category_title = 2131364573;

    public static final int ysf_dialog_category_title_layout = 2131364574;

    public static final int ysf_dialog_content = 2131364575;

    public static final int ysf_dialog_input_close = 2131364576;

    public static final int ysf_dialog_input_edit = 2131364577;

    public static final int ysf_dialog_input_submit = 2131364578;

    public static final int ysf_empty_view = 2131364580;

    public static final int ysf_empty_view_content = 2131364581;

    public static final int ysf_et_leave_msg_item_content = 2131364582;

    public static final int ysf_et_leave_msg_message = 2131364583;

    public static final int ysf_evaluation_dialog_close = 2131364590;

    public static final int ysf_evaluation_dialog_et_remark = 2131364591;

    public static final int ysf_evaluation_dialog_radio_group = 2131364592;

    public static final int ysf_evaluation_tag_layout = 2131364593;

    public static final int ysf_fl_Photo = 2131364594;

    public static final int ysf_gif = 2131364596;

    public static final int ysf_goods_content = 2131364597;

    public static final int ysf_gv_annex_list = 2131364598;

    public static final int ysf_hint = 2131364600;

    public static final int ysf_holder_card_container = 2131364603;

    public static final int ysf_holder_card_divider = 2131364604;

    public static final int ysf_holder_card_layout = 2131364605;

    public static final int ysf_image_preview_image = 2131364610;

    public static final int ysf_image_preview_progress = 2131364611;

    public static final int ysf_image_preview_view_pager = 2131364612;

    public static final int ysf_image_view = 2131364613;

    public static final int ysf_iv_Photo = 2131364615;

    public static final int ysf_iv_activity_img = 2131364616;

    public static final int ysf_iv_capture_cancel = 2131364618;

    public static final int ysf_iv_capture_send = 2131364619;

    public static final int ysf_iv_capture_video_finish = 2131364620;

    public static final int ysf_iv_delete = 2131364621;

    public static final int ysf_iv_goods_img = 2131364623;

    public static final int ysf_iv_leave_msg_info_arrow = 2131364628;

    public static final int ysf_iv_leave_msg_video_tag = 2131364629;

    public static final int ysf_iv_logistic_icon = 2131364630;

    public static final int ysf_iv_media_selection = 2131364631;

    public static final int ysf_iv_refund_state_icon = 2131364633;

    public static final int ysf_iv_title_bar_right_btn = 2131364635;

    public static final int ysf_iv_video_progress_btn = 2131364636;

    public static final int ysf_iv_video_select = 2131364637;

    public static final int ysf_iv_watch_pic_and_video_start = 2131364638;

    public static final int ysf_iv_watch_video_finish = 2131364639;

    public static final int ysf_leave_message_done = 2131364642;

    public static final int ysf_leave_message_text = 2131364644;

    public static final int ysf_ll_action_list_action_container = 2131364645;

    public static final int ysf_ll_leave_msg_item_parent = 2131364657;

    public static final int ysf_ll_mix_reply_question_container = 2131364658;

    public static final int ysf_ll_order_detail_order_container = 2131364660;

    public static final int ysf_ll_order_detail_order_item_container = 2131364661;

    public static final int ysf_ll_product_price_and_count_parent = 2131364662;

    public static final int ysf_ll_refund_item_container = 2131364664;

    public static final int ysf_ll_vh_leave_msg_parent = 2131364665;

    public static final int ysf_logistic_line = 2131364669;

    public static final int ysf_logistic_more_layout = 2131364670;

    public static final int ysf_logistic_more_text = 2131364671;

    public static final int ysf_logistic_transport_info = 2131364672;

    public static final int ysf_lv_bot_list = 2131364673;

    public static final int ysf_lv_leave_msg_field_select = 2131364674;

    public static final int ysf_media_thumbnail = 2131364676;

    /**
     * The 18 ysf_message_form_ names, the 12 ysf_message_item_ names and the two that follow cover
     * 2131364677 to 2131364708 with no gap.
     */
    public static final int ysf_message_form_expand = 2131364677;

    public static final int ysf_message_form_item_error = 2131364678;

    public static final int ysf_message_form_item_image_delete = 2131364679;

    public static final int ysf_message_form_item_image_layout = 2131364680;

    public static final int ysf_message_form_item_image_name = 2131364681;

    public static final int ysf_message_form_item_image_select = 2131364682;

    public static final int ysf_message_form_item_image_size = 2131364683;

    public static final int ysf_message_form_item_input_edit = 2131364684;

    public static final int ysf_message_form_item_label = 2131364685;

    public static final int ysf_message_form_item_required = 2131364686;

    public static final int ysf_message_form_item_text_value = 2131364687;

    public static final int ysf_message_form_request_container = 2131364688;

    public static final int ysf_message_form_title = 2131364689;

    public static final int ysf_message_form_window_close = 2131364690;

    public static final int ysf_message_form_window_item_container = 2131364691;

    public static final int ysf_message_form_window_placeholder = 2131364692;

    public static final int ysf_message_form_window_submit = 2131364693;

    public static final int ysf_message_form_window_title = 2131364694;

    public static final int ysf_message_item_alert = 2131364695;

    public static final int ysf_message_item_body = 2131364696;

    public static final int ysf_message_item_content = 2131364697;

    public static final int ysf_message_item_nickname = 2131364698;

    public static final int ysf_message_item_notification_label = 2131364699;

    public static final int ysf_message_item_portrait_left = 2131364700;

    public static final int ysf_message_item_portrait_right = 2131364701;

    public static final int ysf_message_item_progress = 2131364702;

    public static final int ysf_message_item_separator_text = 2131364703;

    public static final int ysf_message_item_time = 2131364704;

    public static final int ysf_message_item_trash_icon = 2131364705;

    public static final int ysf_message_item_trash_tips = 2131364706;

    public static final int ysf_message_mix_container = 2131364707;

    public static final int ysf_message_quick_entry_container = 2131364708;

    public static final int ysf_msl_leave_msg_parent = 2131364710;

    public static final int ysf_order_list_header_divider = 2131364712;

    public static final int ysf_order_list_order_header_content = 2131364713;

    public static final int ysf_order_status_action_container = 2131364714;

    public static final int ysf_original = 2131364715;

    public static final int ysf_originalLayout = 2131364716;

    public static final int ysf_pager = 2131364717;

    public static final int ysf_pb_msl_default_loading = 2131364718;

    public static final int ysf_pb_video_progress_bar = 2131364719;

    public static final int ysf_product_content = 2131364722;

    public static final int ysf_product_description = 2131364723;

    public static final int ysf_product_image = 2131364724;

    public static final int ysf_product_note = 2131364725;

    public static final int ysf_product_order_status = 2131364726;

    public static final int ysf_product_price = 2131364727;

    public static final int ysf_product_sku = 2131364728;

    public static final int ysf_product_tags = 2131364729;

    public static final int ysf_product_title = 2131364730;

    public static final int ysf_progress_dialog_message = 2131364731;

    public static final int ysf_progress_dialog_progress = 2131364732;

    /**
     * The nine ysf_ptr_ names hold 2131364734 to 2131364742.
     */
    public static final int ysf_ptr_footer = 2131364734;

    public static final int ysf_ptr_footer_loading_icon = 2131364735;

    public static final int ysf_ptr_footer_pull_icon = 2131364736;

    public static final int ysf_ptr_footer_state_hint = 2131364737;

    public static final int ysf_ptr_header = 2131364738;

    public static final int ysf_ptr_header_pull_icon = 2131364739;

    public static final int ysf_ptr_header_refreshing_icon = 2131364740;

    public static final int ysf_ptr_header_state_hint = 2131364741;

    public static final int ysf_ptr_layout_bot_list = 2131364742;

    public static final int ysf_quick_entry_icon = 2131364743;

    public static final int ysf_quick_entry_text = 2131364744;

    public static final int ysf_quick_reply_list_view = 2131364745;

    public static final int ysf_recording_cancel_indicator = 2131364746;

    public static final int ysf_recording_count_down_label = 2131364747;

    public static final int ysf_recording_view_mic = 2131364748;

    public static final int ysf_robot_evaluate_layout = 2131364751;

    public static final int ysf_robot_evaluate_useful = 2131364752;

    public static final int ysf_robot_evaluate_useless = 2131364753;

    public static final int ysf_robot_evaluation_content = 2131364754;

    public static final int ysf_selected_album = 2131364755;

    public static final int ysf_session_list_entrance = 2131364756;

    public static final int ysf_size = 2131364757;

    public static final int ysf_tag_text = 2131364760;

    public static final int ysf_title_bar = 2131364761;

    public static final int ysf_title_bar_actions_layout = 2131364762;

    public static final int ysf_title_bar_back_area = 2131364763;

    public static final int ysf_title_bar_back_view = 2131364764;

    public static final int ysf_title_bar_title = 2131364765;

    public static final int ysf_toolbar = 2131364766;

    public static final int ysf_top_toolbar = 2131364767;

    public static final int ysf_translate_cancel_button = 2131364768;

    public static final int ysf_translated_text = 2131364769;

    public static final int ysf_tv_action_list_label = 2131364770;

    public static final int ysf_tv_activity_label = 2131364771;

    public static final int ysf_tv_bot_list_title = 2131364772;

    /**
     * ysf_tv_bot_list_title is 2131364772 and ysf_tv_dialog_message 2131364781, so the eight
     * values 2131364773 to 2131364780 belong to no literal here.
     */
    public static final int ysf_tv_dialog_message = 2131364781;

    public static final int ysf_tv_dialog_title = 2131364788;

    public static final int ysf_tv_faq_list_item = 2131364798;

    public static final int ysf_tv_goods_count = 2131364799;

    public static final int ysf_tv_goods_name = 2131364800;

    public static final int ysf_tv_goods_price = 2131364801;

    public static final int ysf_tv_goods_sku = 2131364802;

    public static final int ysf_tv_goods_state = 2131364803;

    /**
     * ysf_tv_goods_state is 2131364803 and this name 2131364821, leaving 17 values, 2131364804 to
     * 2131364820, unheld by any literal.
     */
    public static final int ysf_tv_item_vh_leave_msg_msg_name = 2131364821;

    public static final int ysf_tv_item_vh_leave_msg_msg_value = 2131364822;

    public static final int ysf_tv_leave_msg_hint = 2131364826;

    public static final int ysf_tv_leave_msg_info_label = 2131364827;

    public static final int ysf_tv_leave_msg_info_value = 2131364828;

    public static final int ysf_tv_leave_msg_local_label = 2131364829;

    public static final int ysf_tv_logistic_label = 2131364830;

    public static final int ysf_tv_logistic_title = 2131364831;

    public static final int ysf_tv_logistic_transport_message = 2131364832;

    public static final int ysf_tv_logistic_transport_time = 2131364833;

    public static final int ysf_tv_mix_reply_label = 2131364834;

    public static final int ysf_tv_msg_item_withdrawal_text = 2131364836;

    public static final int ysf_tv_msl_default_loading = 2131364837;

    public static final int ysf_tv_msl_error_info = 2131364838;

    public static final int ysf_tv_msl_network_error = 2131364839;

    public static final int ysf_tv_network_error_pic = 2131364840;

    public static final int ysf_tv_order_detail_address = 2131364841;

    public static final int ysf_tv_order_detail_label = 2131364842;

    public static final int ysf_tv_order_detail_order = 2131364843;

    public static final int ysf_tv_order_detail_person = 2131364844;

    public static final int ysf_tv_order_detail_status = 2131364845;

    public static final int ysf_tv_order_shop_name = 2131364846;

    public static final int ysf_tv_order_state = 2131364847;

    public static final int ysf_tv_order_status_label = 2131364848;

    public static final int ysf_tv_popup_video_save = 2131364849;

    public static final int ysf_tv_popup_video_voice = 2131364850;

    public static final int ysf_tv_product_activity = 2131364851;

    public static final int ysf_tv_product_count = 2131364852;

    public static final int ysf_tv_product_number = 2131364853;

    public static final int ysf_tv_product_pay_money = 2131364854;

    public static final int ysf_tv_product_tags_text = 2131364855;

    public static final int ysf_tv_product_time = 2131364856;

    public static final int ysf_tv_refund_label = 2131364858;

    public static final int ysf_tv_refund_state = 2131364859;

    public static final int ysf_tv_title_bar_right_btn = 2131364860;

    public static final int ysf_tv_video_progress_second = 2131364861;

    public static final int ysf_tv_watch_video_save = 2131364862;

    public static final int ysf_tv_watch_video_save_cancel = 2131364863;

    public static final int ysf_v_order_list_goods_divider = 2131364868;

    public static final int ysf_vh_leave_msg_local_parent = 2131364869;

    public static final int ysf_video_duration = 2131364870;

    public static final int ysf_video_play_button = 2131364871;

    public static final int ysf_view_product_order_line = 2131364873;

    public static final int ysf_vp_watch_img = 2131364875;

    public static final int ysf_watch_pic_and_video_imageView = 2131364876;

    public static final int ysf_watch_picture_view_pager = 2131364877;

    /**
     * zoom is the largest literal in the table; Integer.MAX_VALUE is 2147483647, which leaves
     * 16118763 of headroom, so adding more than that to any id here would overflow to a negative
     * int.
     */
    public static final int zoom = 2131364884;

    // ---- names the code uses that this table lacks (from R) ----
    public static final int aliPayRl = vip.jpark.app.shop.R.id.aliPayRl;
    /**
     * alipay, like aliPayRl just above it, takes its value from the same-named R.id field. If that
     * field is a constant variable, this one is too and can be a switch case label; if not, its
     * value is set when ViewIds is first initialized. alipay and aliPayRl are different names.
     */
    public static final int alipay = vip.jpark.app.shop.R.id.alipay;
    /**
     * amOrPm and minute come from R.id, while the other time-unit ids (hour, second, day, month,
     * year) are literals in the upper group, so changing the R.id table moves only these two.
     */
    public static final int amOrPm = vip.jpark.app.shop.R.id.amOrPm;
    /**
     * appbar is a literal, 2131361978, so it keeps that value even if the generated R.id numbering
     * changes; every literal in this lower group falls, by value and by name, between two
     * neighbours of the upper group.
     */
    public static final int appbar = 2131361978;
    /**
     * arrowIvjj takes its value from R.id and is not arrowIv (2131361983) in the upper group.
     */
    public static final int arrowIvjj = vip.jpark.app.shop.R.id.arrowIvjj;
    public static final int audienceCountTv = vip.jpark.app.shop.R.id.audienceCountTv;
    public static final int audience_name = vip.jpark.app.shop.R.id.audience_name;
    /**
     * bannerIv, bannerIv2 and bannerIv3 each copy their own R.id field; the digit is part of the
     * name, not an offset.
     */
    public static final int bannerIv = vip.jpark.app.shop.R.id.bannerIv;
    public static final int bannerIv2 = vip.jpark.app.shop.R.id.bannerIv2;
    public static final int bannerIv3 = vip.jpark.app.shop.R.id.bannerIv3;
    public static final int buyTv = vip.jpark.app.shop.R.id.buyTv;
    /**
     * cancel is the literal 2131362083, between canPayAmountTv (2131362082) and cancelRtv
     * (2131362085).
     */
    public static final int cancel = 2131362083;
    public static final int categoryContentGroup = vip.jpark.app.shop.R.id.categoryContentGroup;
    public static final int categoryMaskView = vip.jpark.app.shop.R.id.categoryMaskView;
    public static final int categoryNameTv = vip.jpark.app.shop.R.id.categoryNameTv;
    /**
     * categoryTv is the literal 2131362101, one below categoryType, while categoryContentGroup,
     * categoryMaskView and categoryNameTv just above come from R.id.
     */
    public static final int categoryTv = 2131362101;
    public static final int classifyFl = vip.jpark.app.shop.R.id.classifyFl;
    public static final int classifyIv = vip.jpark.app.shop.R.id.classifyIv;
    public static final int classifyTv = vip.jpark.app.shop.R.id.classifyTv;
    /**
     * collapsingView is the literal 2131362193, between codeTv (2131362191) and commentsTv
     * (2131362199).
     */
    public static final int collapsingView = 2131362193;
    public static final int cv1 = vip.jpark.app.shop.R.id.cv1;
    public static final int defaultTitleTv = vip.jpark.app.shop.R.id.defaultTitleTv;
    public static final int etIntroduction = vip.jpark.app.shop.R.id.etIntroduction;
    public static final int etProblem = vip.jpark.app.shop.R.id.etProblem;
    /**
     * The et_ names here come from R.id; et_title is not tv_title or tvTitle above.
     */
    public static final int et_category = vip.jpark.app.shop.R.id.et_category;
    public static final int et_jj = vip.jpark.app.shop.R.id.et_jj;
    public static final int et_option = vip.jpark.app.shop.R.id.et_option;
    public static final int et_product = vip.jpark.app.shop.R.id.et_product;
    public static final int et_time = vip.jpark.app.shop.R.id.et_time;
    public static final int et_title = vip.jpark.app.shop.R.id.et_title;
    /**
     * filterLl, filterResetTV and filterRv are literals 2131362522, 2131362525 and 2131362526,
     * while filterToolBar, iv_filter, ll_filter_action and tv_filter_confirm come from R.id.
     */
    public static final int filterLl = 2131362522;
    public static final int filterResetTV = 2131362525;
    public static final int filterRv = 2131362526;
    public static final int filterToolBar = vip.jpark.app.shop.R.id.filterToolBar;
    public static final int flContainer = vip.jpark.app.shop.R.id.flContainer;
    public static final int flPlayerPauseStart = vip.jpark.app.shop.R.id.flPlayerPauseStart;
    public static final int fullScreenIv = vip.jpark.app.shop.R.id.fullScreenIv;
    /**
     * gemDetailBuy is the literal 2131362590, one below gemDetailEtb.
     */
    public static final int gemDetailBuy = 2131362590;
    public static final int gift_animation_two_view = vip.jpark.app.shop.R.id.gift_animation_two_view;
    public static final int gift_animation_view = vip.jpark.app.shop.R.id.gift_animation_view;
    public static final int goodRlv = vip.jpark.app.shop.R.id.goodRlv;
    public static final int goodsInfoCl = vip.jpark.app.shop.R.id.goodsInfoCl;
    public static final int goodsTv = vip.jpark.app.shop.R.id.goodsTv;
    public static final int headCl = vip.jpark.app.shop.R.id.headCl;
    /**
     * hotFl, hotIv and hotTv are literals 2131362686, 2131362687 and 2131362689, filling in after
     * horizontal (2131362685).
     */
    public static final int hotFl = 2131362686;
    public static final int hotIv = 2131362687;
    public static final int hotTv = 2131362689;
    /**
     * id_flowlayout is the literal 2131362695, between icon_group (2131362694) and id_recycler
     * (2131362696).
     */
    public static final int id_flowlayout = 2131362695;
    public static final int inputEt = vip.jpark.app.shop.R.id.inputEt;
    /**
     * itemSearchMoreLowPrice and itemSearchMoreMaxPrice are literals 2131362796 and 2131362797,
     * which close the gap between itemMyEvaluateRcl (2131362795) and itemSetUserInfoContent
     * (2131362798).
     */
    public static final int itemSearchMoreLowPrice = 2131362796;
    public static final int itemSearchMoreMaxPrice = 2131362797;
    public static final int ivAttention = vip.jpark.app.shop.R.id.ivAttention;
    public static final int ivCaptureAvatar = vip.jpark.app.shop.R.id.ivCaptureAvatar;
    public static final int ivMore = vip.jpark.app.shop.R.id.ivMore;
    public static final int ivMoreGoods = vip.jpark.app.shop.R.id.ivMoreGoods;
    public static final int ivQuickReply = vip.jpark.app.shop.R.id.ivQuickReply;
    public static final int ivSeek = vip.jpark.app.shop.R.id.ivSeek;
    /**
     * ivShare and iv_share both come from R.id but are different names, each copying its own
     * field.
     */
    public static final int ivShare = vip.jpark.app.shop.R.id.ivShare;
    public static final int ivThrough = vip.jpark.app.shop.R.id.ivThrough;
    /**
     * iv_delete comes from R.id and is separate from ib_delete, item_delete, deleteIv and
     * ysf_iv_delete.
     */
    public static final int iv_delete = vip.jpark.app.shop.R.id.iv_delete;
    public static final int iv_filter = vip.jpark.app.shop.R.id.iv_filter;
    public static final int iv_head = vip.jpark.app.shop.R.id.iv_head;
    public static final int iv_kzb = vip.jpark.app.shop.R.id.iv_kzb;
    /**
     * iv_player_pause_start and flPlayerPauseStart copy different R.id fields; neither is ivPlay
     * or iv_play.
     */
    public static final int iv_player_pause_start = vip.jpark.app.shop.R.id.iv_player_pause_start;
    public static final int iv_scale_min = vip.jpark.app.shop.R.id.iv_scale_min;
    public static final int iv_select = vip.jpark.app.shop.R.id.iv_select;
    public static final int iv_set = vip.jpark.app.shop.R.id.iv_set;
    public static final int iv_share = vip.jpark.app.shop.R.id.iv_share;
    public static final int layout_main_content = vip.jpark.app.shop.R.id.layout_main_content;
    public static final int likeCountTv = vip.jpark.app.shop.R.id.likeCountTv;
    public static final int likeIv = vip.jpark.app.shop.R.id.likeIv;
    public static final int liveEndTv = vip.jpark.app.shop.R.id.liveEndTv;
    public static final int liveExamineIv = vip.jpark.app.shop.R.id.liveExamineIv;
    /**
     * liveFinishTv is the one live-named entry here set to a literal (2131362963); the other live
     * names track R.id.
     */
    public static final int liveFinishTv = 2131362963;
    public static final int liveReadyIv = vip.jpark.app.shop.R.id.liveReadyIv;
    public static final int liveRefuseLl = vip.jpark.app.shop.R.id.liveRefuseLl;
    public static final int liveRefuseTv = vip.jpark.app.shop.R.id.liveRefuseTv;
    public static final int liveTimeTv = vip.jpark.app.shop.R.id.liveTimeTv;
    public static final int liveTypeTitleTv = vip.jpark.app.shop.R.id.liveTypeTitleTv;
    public static final int livingAnimIv = vip.jpark.app.shop.R.id.livingAnimIv;
    public static final int livingLl = vip.jpark.app.shop.R.id.livingLl;
    public static final int llCustomerService = vip.jpark.app.shop.R.id.llCustomerService;
    public static final int llLike = vip.jpark.app.shop.R.id.llLike;
    public static final int llNotice = vip.jpark.app.shop.R.id.llNotice;
    public static final int ll_end = vip.jpark.app.shop.R.id.ll_end;
    public static final int ll_filter_action = vip.jpark.app.shop.R.id.ll_filter_action;
    public static final int ll_product = vip.jpark.app.shop.R.id.ll_product;
    public static final int ll_search = vip.jpark.app.shop.R.id.ll_search;
    public static final int ll_seekbar_container = vip.jpark.app.shop.R.id.ll_seekbar_container;
    public static final int ll_select = vip.jpark.app.shop.R.id.ll_select;
    public static final int ll_time = vip.jpark.app.shop.R.id.ll_time;
    /**
     * maskView is the literal 2131363116, two below masked.
     */
    public static final int maskView = 2131363116;
    public static final int messageRv = vip.jpark.app.shop.R.id.messageRv;
    public static final int miTag = vip.jpark.app.shop.R.id.miTag;
    /**
     * minute copies R.id.minute and is distinct from min (2131363215) in the upper group.
     */
    public static final int minute = vip.jpark.app.shop.R.id.minute;
    public static final int moreTagFl = vip.jpark.app.shop.R.id.moreTagFl;
    public static final int parentNameTv = vip.jpark.app.shop.R.id.parentNameTv;
    public static final int pointTipTv = vip.jpark.app.shop.R.id.pointTipTv;
    public static final int pointTipsLl = vip.jpark.app.shop.R.id.pointTipsLl;
    /**
     * price and priceFl are literals 2131363511 and 2131363512, below priceTv (2131363516), while
     * priceIv comes from R.id.
     */
    public static final int price = 2131363511;
    public static final int priceFl = 2131363512;
    public static final int priceIv = vip.jpark.app.shop.R.id.priceIv;
    public static final int realInputEt = vip.jpark.app.shop.R.id.realInputEt;
    public static final int rlQuickReply = vip.jpark.app.shop.R.id.rlQuickReply;
    public static final int rootCl = vip.jpark.app.shop.R.id.rootCl;
    public static final int rvQuickReply = vip.jpark.app.shop.R.id.rvQuickReply;
    public static final int rv_child = vip.jpark.app.shop.R.id.rv_child;
    public static final int rv_parent = vip.jpark.app.shop.R.id.rv_parent;
    public static final int saleOutGroup = vip.jpark.app.shop.R.id.saleOutGroup;
    public static final int sbProgress = vip.jpark.app.shop.R.id.sbProgress;
    /**
     * searchIv and searchTv are literals 2131363696 and 2131363697, just below search_badge
     * (2131363698).
     */
    public static final int searchIv = 2131363696;
    public static final int searchTv = 2131363697;
    public static final int selectRl = vip.jpark.app.shop.R.id.selectRl;
    public static final int sendContainerCl = vip.jpark.app.shop.R.id.sendContainerCl;
    public static final int startTag = vip.jpark.app.shop.R.id.startTag;
    public static final int tagMoreFl = vip.jpark.app.shop.R.id.tagMoreFl;
    public static final int tagUpFl = vip.jpark.app.shop.R.id.tagUpFl;
    public static final int tb_header = vip.jpark.app.shop.R.id.tb_header;
    public static final int thumbView = vip.jpark.app.shop.R.id.thumbView;
    /**
     * titleLl is the literal 2131364009, between titleLabelTv (2131364008) and titleLly
     * (2131364010).
     */
    public static final int titleLl = 2131364009;
    public static final int totalTv = vip.jpark.app.shop.R.id.totalTv;
    public static final int tvCaptureIntro = vip.jpark.app.shop.R.id.tvCaptureIntro;
    public static final int tvCaptureName = vip.jpark.app.shop.R.id.tvCaptureName;
    public static final int tvChangeProduct = vip.jpark.app.shop.R.id.tvChangeProduct;
    public static final int tvCurrentProgress = vip.jpark.app.shop.R.id.tvCurrentProgress;
    public static final int tvDescTitle = vip.jpark.app.shop.R.id.tvDescTitle;
    /**
     * tvFans comes from R.id, as does tv_fans below; fansTv (2131362508) is an upper-group
     * literal, so the three spellings can give three different ids.
     */
    public static final int tvFans = vip.jpark.app.shop.R.id.tvFans;
    public static final int tvGoodsPrice = vip.jpark.app.shop.R.id.tvGoodsPrice;
    public static final int tvInput = vip.jpark.app.shop.R.id.tvInput;
    public static final int tvLikes = vip.jpark.app.shop.R.id.tvLikes;
    public static final int tvLiveRoomName = vip.jpark.app.shop.R.id.tvLiveRoomName;
    public static final int tvLiveroomIntro = vip.jpark.app.shop.R.id.tvLiveroomIntro;
    public static final int tvNotice = vip.jpark.app.shop.R.id.tvNotice;
    public static final int tvOnTop = vip.jpark.app.shop.R.id.tvOnTop;
    public static final int tvPlaySpeed = vip.jpark.app.shop.R.id.tvPlaySpeed;
    public static final int tvProblemType = vip.jpark.app.shop.R.id.tvProblemType;
    public static final int tvProblemTypeTitle = vip.jpark.app.shop.R.id.tvProblemTypeTitle;
    public static final int tvReply = vip.jpark.app.shop.R.id.tvReply;
    /**
     * tvTop and tvOnTop copy separate R.id fields and are unrelated to top (2131364030).
     */
    public static final int tvTop = vip.jpark.app.shop.R.id.tvTop;
    public static final int tvTotalTime = vip.jpark.app.shop.R.id.tvTotalTime;
    public static final int tvViewTimes = vip.jpark.app.shop.R.id.tvViewTimes;
    public static final int tv_category_sort = vip.jpark.app.shop.R.id.tv_category_sort;
    public static final int tv_coupon_value = vip.jpark.app.shop.R.id.tv_coupon_value;
    public static final int tv_fans = vip.jpark.app.shop.R.id.tv_fans;
    public static final int tv_filter_confirm = vip.jpark.app.shop.R.id.tv_filter_confirm;
    public static final int tv_jj = vip.jpark.app.shop.R.id.tv_jj;
    public static final int tv_jj_content = vip.jpark.app.shop.R.id.tv_jj_content;
    public static final int tv_like = vip.jpark.app.shop.R.id.tv_like;
    public static final int tv_mylive = vip.jpark.app.shop.R.id.tv_mylive;
    public static final int tv_no = vip.jpark.app.shop.R.id.tv_no;
    public static final int tv_product_price = vip.jpark.app.shop.R.id.tv_product_price;
    /**
     * tv_select, iv_select, ll_select and selectRl copy four separate R.id fields.
     */
    public static final int tv_select = vip.jpark.app.shop.R.id.tv_select;
    /**
     * tv_stop copies R.id.tv_stop; it is not tv_Stop (2131364158), which differs only in the case
     * of S.
     */
    public static final int tv_stop = vip.jpark.app.shop.R.id.tv_stop;
    /**
     * tv_type is the literal 2131364332, between tv_title_tips (2131364329) and tv_upload
     * (2131364333), and is not tvType (2131364145) or typeTv (2131364350).
     */
    public static final int tv_type = 2131364332;
    public static final int tv_wc = vip.jpark.app.shop.R.id.tv_wc;
    public static final int v_mask = vip.jpark.app.shop.R.id.v_mask;
    public static final int videoIv = vip.jpark.app.shop.R.id.videoIv;
    /**
     * waitToLiveTv is the literal 2131364472, between vv_8 (2131364469) and
     * watch_picture_activity_layout (2131364474).
     */
    public static final int waitToLiveTv = 2131364472;
    /**
     * weChat copies R.id.weChat and is unrelated to wechatIv (2131364478) and wechatLabelTv
     * (2131364479) above.
     */
    public static final int weChat = vip.jpark.app.shop.R.id.weChat;
    public static final int wrapperFlSend = vip.jpark.app.shop.R.id.wrapperFlSend;
    /**
     * wxPayRl, like aliPayRl at the start of this group, takes its value from R.id.
     */
    public static final int wxPayRl = vip.jpark.app.shop.R.id.wxPayRl;
}
