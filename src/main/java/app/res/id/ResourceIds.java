/*
 * Declares named int view ids as public static final fields, with no methods and no mutable state,
 * so any code that needs one of these ids refers to it by name. Each field has a literal
 * initializer, which makes it a constant expression. The compiler copies the number into every
 * class that reads it, and the name can serve as a switch case label. The values leave gaps and
 * the declarations are not kept in value order, so an id must be taken by its name, never computed
 * from a neighbouring one.
 */
package app.res.id;

/**
 * View id constants.
 */
public final class ResourceIds {

     /**
      * Every value here lies between 2131361795 on this line and 2131364887 on the last field, a
      * span of 3092, and all of them stay below Integer.MAX_VALUE (2147483647). None is negative,
      * so no sign handling is needed where they are compared or stored. Because these are constant
      * variables, editing a number here reaches a reading class only once that class is
      * recompiled.
      */
     public static final int BaseQuickAdapter_databinding_support=2131361795;
     public static final int BaseQuickAdapter_dragging_support=2131361796;
     public static final int BaseQuickAdapter_swiping_support=2131361797;
     public static final int BaseQuickAdapter_viewholder_support=2131361798;
     /**
      * The value jumps from 2131361798 on the line above to 2131361801 here, skipping two numbers,
      * so a loop that walks ids by adding one would land on values no name in this class carries.
      */
     public static final int FixedBehind=2131361801;
     public static final int FixedFront=2131361802;
     public static final int MatchLayout=2131361804;
     public static final int Scale=2131361814;
     /**
      * Java names are case-sensitive, so this field and shareImgVideoUrlDto further down are two
      * separate constants with different values (2131361815 and 2131363748). Writing the wrong
      * case still compiles but selects the other id.
      */
     public static final int ShareImgVideoUrlDto=2131361815;
     public static final int Translate=2131361818;
     /**
      * The names that begin with an upper-case letter, from BaseQuickAdapter_databinding_support
      * down to Translate (2131361818), all hold smaller values than this first lower-case name.
      * That ordering matches ASCII, where 'A' to 'Z' (65 to 90) come before 'a' to 'z' (97 to
      * 122).
      */
     public static final int accessibility_action_clickable_span=2131361822;
     /**
      * These 32 ids fill the unbroken run 2131361823 to 2131361854. They are numbered in the text
      * order of their suffixes, not in numeric order, so _0 is 2131361823, _1 is 2131361824, and
      * _10 to _19 take 2131361825 to 2131361834. That pushes _2 to 2131361835. Mapping an index n
      * to its id therefore needs a lookup; 2131361823 + n is right only for n equal to 0 or 1.
      */
     public static final int accessibility_custom_action_0=2131361823;
     public static final int accessibility_custom_action_1=2131361824;
     public static final int accessibility_custom_action_10=2131361825;
     public static final int accessibility_custom_action_11=2131361826;
     public static final int accessibility_custom_action_12=2131361827;
     public static final int accessibility_custom_action_13=2131361828;
     public static final int accessibility_custom_action_14=2131361829;
     public static final int accessibility_custom_action_15=2131361830;
     public static final int accessibility_custom_action_16=2131361831;
     public static final int accessibility_custom_action_17=2131361832;
     public static final int accessibility_custom_action_18=2131361833;
     public static final int accessibility_custom_action_19=2131361834;
     public static final int accessibility_custom_action_2=2131361835;
     public static final int accessibility_custom_action_20=2131361836;
     public static final int accessibility_custom_action_21=2131361837;
     public static final int accessibility_custom_action_22=2131361838;
     public static final int accessibility_custom_action_23=2131361839;
     public static final int accessibility_custom_action_24=2131361840;
     public static final int accessibility_custom_action_25=2131361841;
     public static final int accessibility_custom_action_26=2131361842;
     public static final int accessibility_custom_action_27=2131361843;
     public static final int accessibility_custom_action_28=2131361844;
     public static final int accessibility_custom_action_29=2131361845;
     public static final int accessibility_custom_action_3=2131361846;
     public static final int accessibility_custom_action_30=2131361847;
     public static final int accessibility_custom_action_31=2131361848;
     public static final int accessibility_custom_action_4=2131361849;
     public static final int accessibility_custom_action_5=2131361850;
     public static final int accessibility_custom_action_6=2131361851;
     public static final int accessibility_custom_action_7=2131361852;
     public static final int accessibility_custom_action_8=2131361853;
     public static final int accessibility_custom_action_9=2131361854;
     public static final int accordion=2131361855;
     /**
      * Among these three, the digit suffix sorts lowest: action0 is 2131361860, actionTv is
      * 2131361861 and action_bar is 2131361862, following '0' (48) < 'T' (84) < '_' (95). Names
      * that differ only by an underscore or a case change still get unrelated numbers.
      */
     public static final int action0=2131361860;
     public static final int actionTv=2131361861;
     public static final int action_bar=2131361862;
     public static final int action_bar_activity_content=2131361863;
     public static final int action_bar_container=2131361864;
     public static final int action_bar_right_clickable_text=2131361865;
     /**
      * Nothing in this class holds 2131361866, between action_bar_right_clickable_text and
      * action_bar_root, so two declarations that sit next to each other need not hold consecutive
      * values.
      */
     public static final int action_bar_root=2131361867;
     public static final int action_bar_spinner=2131361868;
     public static final int action_bar_subtitle=2131361869;
     public static final int action_bar_title=2131361870;
     public static final int action_container=2131361871;
     public static final int action_context_bar=2131361872;
     public static final int action_divider=2131361873;
     public static final int action_image=2131361874;
     public static final int action_list_trigger_button=2131361875;
     public static final int action_menu_divider=2131361876;
     public static final int action_menu_presenter=2131361877;
     public static final int action_mode_bar=2131361878;
     public static final int action_mode_bar_stub=2131361879;
     public static final int action_mode_close_button=2131361880;
     public static final int action_text=2131361882;
     public static final int actions=2131361885;
     public static final int actionsLayout=2131361886;
     public static final int actions_page_indicator=2131361887;
     public static final int activityGem=2131361888;
     public static final int activityLly=2131361889;
     public static final int activityName=2131361890;
     public static final int activity_chooser_view_content=2131361891;
     public static final int add=2131361893;
     public static final int addCart=2131361895;
     public static final int addFavorite=2131361896;
     public static final int addIv=2131361897;
     public static final int addNum=2131361902;
     public static final int addToFavorite=2131361904;
     public static final int address=2131361906;
     public static final int addressAreaTv=2131361907;
     public static final int addressCl=2131361909;
     public static final int addressGroup=2131361911;
     public static final int addressLabelTv=2131361912;
     public static final int addressLl=2131361913;
     public static final int addressLly=2131361914;
     /**
      * Although adImage is declared after the address* fields, its value 2131361892 falls between
      * activity_chooser_view_content (2131361891) and add (2131361893). Reading the list top to
      * bottom does not give ascending ids, so any check for a free or duplicate number has to scan
      * the whole class.
      */
     public static final int adImage=2131361892;
     public static final int addressMore=2131361915;
     public static final int addressTv=2131361916;
     public static final int addressView=2131361917;
     public static final int againLoad=2131361922;
     public static final int agentweb_webview_id=2131361923;
     public static final int alertTitle=2131361927;
     public static final int all=2131361951;
     public static final int allCheckBox=2131361952;
     public static final int allCommentsTv=2131361953;
     public static final int alpha=2131361956;
     public static final int always=2131361959;
     public static final int appCompatImageView1=2131361975;
     public static final int appbar=2131361978;
     public static final int appbarLayout=2131361979;
     public static final int arrowIv=2131361983;
     public static final int ask=2131361986;
     public static final int assembleTitleTv=2131361987;
     public static final int assembleTv=2131361988;
     public static final int async=2131361990;
     public static final int audioRecord=2131361994;
     public static final int auto=2131362002;
     public static final int back=2131362007;
     public static final int backImage=2131362008;
     public static final int backIv=2131362009;
     public static final int backToHomeRtv=2131362010;
     /**
      * The declaration order differs from the value order here. bannerCl (2131362015) and
      * bannerViewPager (2131362019) are below banner_indicatorId (2131362020) because upper-case
      * letters come before '_' in ASCII.
      */
     public static final int banner_indicatorId=2131362020;
     public static final int bannerCl=2131362015;
     public static final int bannerViewPager=2131362019;
     public static final int barrier=2131362021;
     public static final int baseline=2131362022;
     public static final int bg=2131362026;
     public static final int bgIv=2131362027;
     public static final int bgView=2131362028;
     public static final int bl_tr=2131362030;
     public static final int black=2131362031;
     public static final int blocking=2131362032;
     public static final int bottom=2131362033;
     /**
      * bottomLine (2131362037) and bottom_line on a later line (2131362042) are separate ids.
      * Choosing between them by name is the only way to get the intended one, since the compiler
      * accepts either.
      */
     public static final int bottomLine=2131362037;
     public static final int bottomLl=2131362038;
     public static final int bottom_divider_line=2131362041;
     public static final int bottom_line=2131362042;
     public static final int bottom_top=2131362043;
     public static final int br_tl=2131362045;
     public static final int bt_status_empty_click=2131362046;
     public static final int bt_status_error_click=2131362047;
     public static final int btnCheck=2131362050;
     public static final int btnOk=2131362051;
     public static final int btnSwitch=2131362054;
     public static final int btn_cancel=2131362056;
     public static final int btn_commit=2131362057;
     public static final int btn_load_fail_reload=2131362058;
     public static final int btn_neg=2131362060;
     public static final int btn_pos=2131362062;
     public static final int btn_tv=2131362063;
     public static final int btn_update=2131362064;
     public static final int buttonAudioMessage=2131362065;
     public static final int buttonPanel=2131362067;
     public static final int buttonSend=2131362068;
     public static final int buttonTextMessage=2131362070;
     public static final int buyNum=2131362074;
     public static final int cLtop=2131362076;
     public static final int cameraView=2131362078;
     public static final int cancel=2131362083;
     public static final int cancelIv=2131362084;
     public static final int cancelTv=2131362086;
     public static final int cancel_action=2131362087;
     public static final int capture_layout=2131362090;
     public static final int cardView=2131362091;
     public static final int cardView_11=2131362092;
     public static final int cartLl=2131362093;
     public static final int categoryOrder=2131362098;
     public static final int categoryOrderRl=2131362099;
     public static final int categoryTitle=2131362100;
     public static final int categoryTv=2131362101;
     public static final int cb_original=2131362106;
     public static final int cdv_timer=2131362107;
     public static final int cdvwd=2131362108;
     public static final int cdvwdBefore=2131362109;
     public static final int center=2131362110;
     public static final int check=2131362128;
     public static final int checkFl=2131362129;
     public static final int checkbox=2131362130;
     public static final int checked=2131362131;
     public static final int childRv=2131362132;
     public static final int chooseRl=2131362138;
     public static final int chronometer=2131362142;
     public static final int circleRing=2131362144;
     public static final int circleSelect=2131362145;
     public static final int clTopBg=2131362150;
     public static final int cl_banner=2131362151;
     public static final int cl_bottom=2131362152;
     public static final int cl_main=2131362157;
     public static final int cl_root=2131362161;
     public static final int cl_top_container=2131362162;
     public static final int clamp=2131362164;
     public static final int classifyIndicator=2131362166;
     public static final int clearInvalidTv=2131362172;
     public static final int clearIv=2131362173;
     public static final int close=2131362181;
     public static final int closeFl=2131362182;
     public static final int closeIv=2131362183;
     public static final int code=2131362188;
     public static final int collapsingView=2131362193;
     public static final int collect=2131362194;
     public static final int column=2131362195;
     public static final int column_reverse=2131362196;
     public static final int commentBuy=2131362197;
     public static final int commentDtl=2131362198;
     public static final int compatible=2131362202;
     public static final int complete=2131362203;
     public static final int conditionTv=2131362206;
     public static final int confirm=2131362207;
     public static final int consult=2131362212;
     public static final int container=2131362227;
     public static final int content=2131362229;
     public static final int contentCl=2131362230;
     public static final int contentLl=2131362232;
     public static final int contentPanel=2131362234;
     public static final int contentText=2131362237;
     public static final int contentTv=2131362238;
     public static final int contentView=2131362239;
     public static final int control_download_btn=2131362245;
     public static final int controls_shadow=2131362247;
     public static final int controls_wrapper=2131362248;
     public static final int conversation_pop_list=2131362249;
     public static final int coordinator=2131362250;
     public static final int countTv=2131362255;
     public static final int coupon=2131362257;
     public static final int couponCl=2131362261;
     public static final int couponInfo=2131362265;
     public static final int couponLl=2131362266;
     public static final int couponLly=2131362267;
     public static final int couponRly=2131362269;
     public static final int couponTv=2131362270;
     public static final int courseBg=2131362271;
     public static final int courseCly=2131362272;
     public static final int createOrderTv=2131362281;
     public static final int csIv=2131362286;
     public static final int csLl=2131362287;
     public static final int cube=2131362288;
     public static final int currencyTv=2131362289;
     public static final int custom=2131362292;
     public static final int customCl=2131362293;
     public static final int customPanel=2131362296;
     public static final int dateTv=2131362309;
     public static final int dateView=2131362310;
     public static final int decor_content_parent=2131362317;
     public static final int defAddressTv=2131362319;
     public static final int defaultEffect=2131362320;
     public static final int defaultOrder=2131362321;
     public static final int defaultOrderRl=2131362322;
     public static final int defaultSortTv=2131362323;
     public static final int default_activity_button=2131362327;
     public static final int delete=2131362328;
     public static final int deleteIv=2131362329;
     public static final int delivery=2131362333;
     public static final int deliveryLly=2131362334;
     public static final int depth=2131362341;
     public static final int desTv=2131362342;
     public static final int desc=2131362343;
     public static final int descTv=2131362344;
     public static final int design_bottom_sheet=2131362349;
     public static final int design_menu_item_action_area=2131362350;
     public static final int design_menu_item_action_area_stub=2131362351;
     public static final int design_menu_item_text=2131362352;
     public static final int design_navigation_view=2131362353;
     public static final int designerLabel=2131362354;
     public static final int dialog_btn_bar=2131362356;
     public static final int dialog_button=2131362357;
     public static final int dialog_view=2131362358;
     public static final int disPriceTv=2131362361;
     public static final int discountRate=2131362365;
     public static final int displayNameTv=2131362368;
     public static final int divider=2131362369;
     public static final int dividerLine=2131362370;
     public static final int downloadIv=2131362372;
     public static final int downloadProgressBackground=2131362373;
     public static final int downloadProgressForeground=2131362374;
     public static final int downloadProgressText=2131362375;
     public static final int download_btn=2131362376;
     public static final int editTextMessage=2131362403;
     public static final int edit_query=2131362404;
     public static final int emoj_tab_view=2131362408;
     public static final int emoj_tab_view_container=2131362409;
     public static final int emojiLayout=2131362410;
     public static final int emoji_button=2131362411;
     public static final int emoticon_picker_view=2131362412;
     public static final int emotion_icon_pager=2131362413;
     public static final int empty=2131362414;
     public static final int end=2131362418;
     public static final int end_padder=2131362425;
     public static final int equityDesOne=2131362428;
     public static final int equityDesTwo=2131362429;
     public static final int equityIconOne=2131362430;
     public static final int equityIconTwo=2131362431;
     public static final int equityNameOne=2131362432;
     public static final int equityNameTwo=2131362433;
     public static final int error=2131362434;
     public static final int et_env=2131362449;
     public static final int et_env_net=2131362450;
     public static final int et_search=2131362459;
     public static final int evaluate=2131362464;
     public static final int evaluateGroup=2131362465;
     public static final int evaluateNum=2131362466;
     public static final int evaluateTime=2131362467;
     public static final int evaluatelly=2131362468;
     public static final int exo_ad_overlay=2131362470;
     public static final int exo_artwork=2131362471;
     public static final int exo_buffering=2131362472;
     public static final int exo_content_frame=2131362473;
     public static final int exo_controller=2131362474;
     public static final int exo_controller_placeholder=2131362475;
     public static final int exo_duration=2131362476;
     public static final int exo_error_message=2131362477;
     public static final int exo_ffwd=2131362478;
     public static final int exo_fullscreen=2131362479;
     public static final int exo_next=2131362480;
     public static final int exo_overlay=2131362481;
     public static final int exo_pause=2131362482;
     public static final int exo_play=2131362483;
     public static final int exo_position=2131362484;
     public static final int exo_prev=2131362485;
     public static final int exo_progress=2131362486;
     public static final int exo_repeat_toggle=2131362487;
     public static final int exo_rew=2131362488;
     public static final int exo_shuffle=2131362489;
     public static final int exo_shutter=2131362490;
     public static final int exo_subtitles=2131362491;
     public static final int exo_track_selection_view=2131362492;
     public static final int expand_activities_button=2131362493;
     public static final int expanded_menu=2131362494;
     public static final int explanation=2131362495;
     public static final int express=2131362496;
     public static final int fade=2131362507;
     public static final int fill=2131362514;
     public static final int fillCenter=2131362515;
     public static final int fillEnd=2131362516;
     public static final int fillStart=2131362517;
     public static final int filled=2131362520;
     public static final int filterFl=2131362521;
     public static final int filterLl=2131362522;
     public static final int filterOrder=2131362523;
     public static final int filterOrderRl=2131362524;
     public static final int filterResetTV=2131362525;
     public static final int filterRv=2131362526;
     public static final int filterSureTv=2131362527;
     public static final int filterTv=2131362529;
     public static final int finishTv=2131362532;
     public static final int firstImg=2131362533;
     public static final int first_image=2131362534;
     public static final int fit=2131362535;
     public static final int fitCenter=2131362536;
     public static final int fitEnd=2131362537;
     public static final int fitStart=2131362538;
     public static final int fixed=2131362540;
     public static final int fixed_height=2131362541;
     public static final int fixed_width=2131362542;
     public static final int fl_container=2131362546;
     public static final int fl_photo_capture_parent=2131362548;
     public static final int flagTv=2131362549;
     public static final int flex_end=2131362553;
     public static final int flex_start=2131362554;
     public static final int flip=2131362555;
     /**
      * flowlayout is declared first but holds the larger value. flow_layout is 2131362557 and
      * flowlayout is 2131362558, matching '_' (95) sorting before 'l' (108).
      */
     public static final int flowlayout=2131362558;
     public static final int flow_layout=2131362557;
     public static final int fly=2131362559;
     public static final int folder_list=2131362561;
     public static final int forever=2131362563;
     public static final int fragment=2131362570;
     public static final int fragment_container=2131362572;
     public static final int fragment_container_view_tag=2131362573;
     public static final int front=2131362575;
     public static final int gapView=2131362585;
     public static final int gemChooseView=2131362589;
     public static final int gemDetailBuy=2131362590;
     public static final int gemDetailEtb=2131362591;
     public static final int gemDetailShoppingCart=2131362592;
     public static final int gemLabel=2131362593;
     public static final int getTv=2131362597;
     public static final int ghost_view=2131362598;
     public static final int ghost_view_holder=2131362599;
     public static final int glide_custom_view_target_tag=2131362602;
     public static final int goBuyLly=2131362604;
     public static final int goHome=2131362608;
     public static final int go_pay=2131362610;
     public static final int gone=2131362611;
     public static final int goodList=2131362613;
     public static final int goodRelevance=2131362615;
     public static final int goodRelevanceTv=2131362616;
     /**
      * The goods_ group (2131362628 to 2131362633) is declared ahead of the goodsActivityLly to
      * goodsUrl group, yet its values are higher than all of that group (2131362618 to
      * 2131362627). This follows 'A' to 'U' sorting before '_'.
      */
     public static final int goods_data=2131362628;
     public static final int goods_image=2131362629;
     public static final int goods_name=2131362630;
     public static final int goods_price=2131362631;
     public static final int goods_size=2131362632;
     public static final int goods_status=2131362633;
     public static final int goodsActivityLly=2131362618;
     public static final int goodsCly=2131362619;
     public static final int goodsCv=2131362620;
     public static final int goodsImg=2131362621;
     public static final int goodsLine=2131362623;
     public static final int goodsName=2131362625;
     public static final int goodsUrl=2131362627;
     /**
      * groubuyFlag (2131362638) is declared before gridView, but gridView holds the smaller
      * 2131362636, since "gri" sorts before "gro".
      */
     public static final int groubuyFlag=2131362638;
     public static final int gridView=2131362636;
     public static final int groupBuyLl=2131362639;
     public static final int groupBuyTv=2131362640;
     public static final int groupLabel=2131362641;
     public static final int groupLabel1=2131362642;
     public static final int groupMemberNumber=2131362643;
     public static final int groupbuy=2131362645;
     public static final int groupbuyMoreTv=2131362646;
     public static final int groupbuyRv=2131362647;
     public static final int groupbuyRv1=2131362648;
     public static final int groupbuyTipContent=2131362649;
     public static final int groupbuyTipLl=2131362650;
     public static final int groupbuyTipPic=2131362651;
     public static final int groupbuyTipTv=2131362652;
     public static final int groupbuyTitleTv=2131362653;
     /**
      * group_divider is declared last in this cluster, yet its value 2131362644 sits between
      * groupMemberNumber (2131362643) and groupbuy (2131362645). This matches 'M' (77) < '_' (95)
      * < 'b' (98).
      */
     public static final int group_divider=2131362644;
     public static final int guideline=2131362655;
     public static final int guideline2=2131362656;
     public static final int hasCouponIv=2131362657;
     public static final int headLine=2131362659;
     public static final int helpLl=2131362665;
     public static final int historyLly=2131362667;
     public static final int home=2131362669;
     public static final int homeLl=2131362676;
     public static final int horizontal=2131362685;
     public static final int hotFl=2131362686;
     public static final int hotIv=2131362687;
     public static final int hotLayout=2131362688;
     public static final int hotTv=2131362689;
     public static final int hourDot=2131362691;
     /**
      * The iv ids are declared ahead of ib_delete, even though ib_delete (2131362692) and the
      * whole icon, image and img block below are smaller than iv (2131362813). iv2 (2131362815)
      * and iv3 (2131362817) also skip 2131362816, so the numbered suffix cannot be turned into an
      * offset.
      */
     public static final int iv=2131362813;
     public static final int iv1=2131362814;
     public static final int iv2=2131362815;
     public static final int iv3=2131362817;
     public static final int iv4=2131362818;
     public static final int iv5=2131362819;
     public static final int ib_delete=2131362692;
     public static final int icon=2131362693;
     public static final int icon_group=2131362694;
     public static final int id_flowlayout=2131362695;
     public static final int id_recycler=2131362696;
     public static final int image=2131362702;
     public static final int imageLls=2131362704;
     /**
      * imgSelect (2131362731) and imgEmoji (2131362729) are listed before imageView (2131362706),
      * but they are larger. "ima" sorts before "img", so the image* names take the lower numbers.
      */
     public static final int imgSelect=2131362731;
     public static final int imgEmoji=2131362729;
     public static final int imageView=2131362706;
     public static final int imageView7=2131362710;
     public static final int imageViewPreview=2131362715;
     public static final int image_flash=2131362716;
     public static final int image_preview=2131362718;
     public static final int image_switch=2131362719;
     public static final int image_text=2131362720;
     public static final int image_view_crop=2131362721;
     public static final int image_view_logo=2131362722;
     public static final int image_view_state_aspect_ratio=2131362723;
     public static final int image_view_state_rotate=2131362724;
     public static final int image_view_state_scale=2131362725;
     public static final int img_line=2131362735;
     public static final int immersion_fits_layout_overlap=2131362737;
     public static final int immersion_navigation_bar_view=2131362738;
     public static final int immersion_status_bar_view=2131362739;
     public static final int increaseNum=2131362740;
     public static final int index_recyclerView_hot=2131362741;
     public static final int indicator=2131362742;
     public static final int indicatorLl=2131362743;
     public static final int indicatorView=2131362744;
     public static final int indicator_container=2131362745;
     public static final int info=2131362746;
     public static final int invalid=2131362752;
     public static final int invalidNumTv=2131362753;
     public static final int invisible=2131362756;
     public static final int invoiceModelTv=2131362763;
     public static final int italic=2131362766;
     public static final int itemLogisticBottomLine=2131362787;
     public static final int itemLogisticCircle=2131362788;
     public static final int itemLogisticTime=2131362789;
     public static final int itemLogisticTitle=2131362790;
     public static final int itemSearchMoreLowPrice=2131362796;
     public static final int itemSearchMoreMaxPrice=2131362797;
     public static final int itemUserInfoFineLine=2131362802;
     public static final int itemUserInfoLine=2131362803;
     public static final int itemUserInfoTitle=2131362804;
     public static final int itemUserInfoVersion=2131362805;
     public static final int item_name=2131362809;
     public static final int item_retry=2131362810;
     public static final int item_touch_helper_previous_elevation=2131362812;
     /**
      * ivArrow starts at 2131362821, one past the gap after iv5 (2131362819), and continues the
      * same block that iv opens earlier in the declarations.
      */
     public static final int ivArrow=2131362821;
     public static final int ivClose=2131362826;
     public static final int ivImage=2131362831;
     public static final int ivPicture=2131362834;
     public static final int ivPlay=2131362835;
     public static final int iv_dot=2131362852;
     public static final int iv_error_img=2131362853;
     public static final int iv_file_icon=2131362854;
     public static final int iv_good_1=2131362856;
     public static final int iv_good_2=2131362857;
     public static final int iv_good_3=2131362858;
     public static final int iv_goods=2131362859;
     public static final int iv_index_bg=2131362862;
     public static final int iv_message_item_rich_pic=2131362871;
     public static final int iv_photo=2131362874;
     public static final int iv_play=2131362875;
     public static final int iv_start=2131362883;
     public static final int iv_status_empty_img=2131362884;
     public static final int iv_status_error_image=2131362885;
     public static final int iv_stop_download=2131362886;
     public static final int iv_upload_error=2131362891;
     public static final int iv_upload_pic=2131362892;
     public static final int iv_user=2131362893;
     public static final int iv_video=2131362894;
     public static final int iv_ysf_message_product_template=2131362895;
     public static final int jLl=2131362896;
     public static final int jPrice=2131362897;
     public static final int jPriceLly=2131362898;
     public static final int jShow=2131362899;
     public static final int j_money=2131362900;
     public static final int jparkNews=2131362904;
     public static final int jumpBtn=2131362905;
     public static final int labelActivity=2131362908;
     public static final int labelTv=2131362909;
     public static final int labeled=2131362910;
     public static final int layoutDownload=2131362912;
     public static final int layout_aspect_ratio=2131362914;
     public static final int layout_good=2131362916;
     public static final int layout_rotate_wheel=2131362920;
     public static final int layout_scale_wheel=2131362921;
     public static final int layout_scr_bottom=2131362922;
     public static final int lblVideoFileInfo=2131362924;
     public static final int lblVideoTimes=2131362925;
     public static final int left=2131362927;
     public static final int left_back=2131362929;
     public static final int left_image=2131362930;
     public static final int left_layout=2131362931;
     public static final int left_right=2131362932;
     public static final int limitedNumTv=2131362936;
     public static final int line=2131362938;
     public static final int line1=2131362939;
     public static final int line2=2131362940;
     public static final int line3=2131362941;
     public static final int line4=2131362944;
     public static final int line5=2131362945;
     public static final int line6=2131362946;
     public static final int line7=2131362947;
     public static final int linear=2131362949;
     public static final int linearLayout4=2131362952;
     public static final int listContainer=2131362953;
     public static final int listMode=2131362955;
     public static final int list_item=2131362957;
     public static final int live=2131362959;
     public static final int liveFinishTv=2131362963;
     public static final int liveGap=2131362964;
     public static final int liveGoodsRlv=2131362965;
     public static final int liveGoodsRlv1=2131362966;
     public static final int liveIv=2131362968;
     public static final int liveLabel=2131362969;
     public static final int liveRecyclerView=2131362972;
     public static final int liveRecyclerView1=2131362973;
     public static final int liveTag=2131362979;
     public static final int liveTv=2131362982;
     public static final int livingTv=2131362990;
     public static final int ll=2131362991;
     public static final int ll_alert=2131362999;
     public static final int ll_background=2131363000;
     public static final int ll_buy_in_time=2131363001;
     public static final int ll_buy_in_time_before=2131363002;
     /**
      * ll_image_video (2131363018) and ll_img (2131363020) are declared before ll_content, which
      * holds the smaller 2131363005. Each ll_ value therefore has to be read from its own
      * declaration, not inferred from its place in the list.
      */
     public static final int ll_image_video=2131363018;
     public static final int ll_img=2131363020;
     public static final int ll_content=2131363005;
     public static final int ll_download_progress=2131363007;
     public static final int ll_download_status=2131363008;
     public static final int ll_emoji_layout_bottom_parent=2131363009;
     public static final int ll_groupbug_item=2131363013;
     public static final int ll_hot=2131363014;
     public static final int ll_hot_keyword=2131363015;
     public static final int ll_hot_search=2131363016;
     public static final int ll_image=2131363017;
     public static final int ll_index1=2131363021;
     public static final int ll_index2=2131363022;
     public static final int ll_index_bottom=2131363023;
     public static final int ll_index_bottom1=2131363024;
     public static final int ll_load_empty_parent=2131363027;
     public static final int ll_load_fail_parent=2131363028;
     public static final int ll_message_fragment_ad=2131363030;
     public static final int ll_message_item_detail_parent=2131363031;
     public static final int ll_nim_message_item_text_parent=2131363032;
     public static final int ll_quick_buy=2131363055;
     public static final int ll_root=2131363061;
     public static final int ll_ysf_message_product_top_parent=2131363069;
     public static final int lly=2131363071;
     public static final int load_more_load_end_view=2131363072;
     public static final int load_more_load_fail_view=2131363073;
     public static final int load_more_loading_view=2131363074;
     public static final int loading=2131363075;
     public static final int loadingView=2131363076;
     public static final int loading_layout=2131363077;
     public static final int loading_progress=2131363079;
     public static final int loading_text=2131363080;
     public static final int loading_text2=2131363081;
     public static final int locationFailedTv=2131363082;
     public static final int longImg=2131363090;
     public static final int lookInfo=2131363092;
     public static final int lv_circularring=2131363093;
     public static final int lv_home=2131363094;
     public static final int lv_menu=2131363095;
     public static final int magic_indicator=2131363098;
     public static final int mail_view_content_layout=2131363101;
     public static final int mainLl=2131363102;
     public static final int maintenanceLl=2131363105;
     /**
      * The mainframe_ ids (2131363103 and 2131363104) are declared after maintenanceLl
      * (2131363105) but fall between mainLl (2131363102) and maintenanceLl. mWebview (2131363097)
      * is also declared below mallSubTitle while holding a smaller value.
      */
     public static final int mainframe_error_container_id=2131363103;
     public static final int mainframe_error_viewsub_id=2131363104;
     public static final int mallLabel=2131363107;
     public static final int mallSubTitle=2131363109;
     public static final int mWebview=2131363097;
     public static final int maskView=2131363116;
     public static final int masked=2131363118;
     public static final int materialValue=2131363120;
     public static final int materials=2131363140;
     public static final int maxPriceEt=2131363141;
     public static final int measure=2131363143;
     public static final int mediaCl=2131363144;
     public static final int media_actions=2131363145;
     public static final int memberLevel=2131363148;
     public static final int memberLly=2131363149;
     public static final int memberOneLly=2131363151;
     public static final int menuTop=2131363154;
     public static final int menu_crop=2131363157;
     public static final int menu_loader=2131363159;
     public static final int message=2131363161;
     public static final int messageActivityBottomLayout=2131363162;
     public static final int messageActivityLayout=2131363163;
     public static final int messageListView=2131363166;
     public static final int message_activity_background=2131363171;
     public static final int message_activity_list_view_container=2131363172;
     public static final int message_fragment_container=2131363173;
     public static final int message_item_audio_container=2131363175;
     public static final int message_item_audio_duration=2131363176;
     public static final int message_item_audio_playing_animation=2131363177;
     public static final int message_item_audio_unread_indicator=2131363178;
     public static final int message_item_file_icon_image=2131363181;
     public static final int message_item_file_name_label=2131363182;
     public static final int message_item_file_status_label=2131363183;
     public static final int message_item_rich_gif=2131363193;
     public static final int message_item_thumb_cover=2131363194;
     public static final int message_item_thumb_progress_bar=2131363195;
     public static final int message_item_thumb_progress_cover=2131363196;
     public static final int message_item_thumb_progress_text=2131363197;
     public static final int message_item_thumb_thumbnail=2131363198;
     public static final int message_item_unsupport_container=2131363200;
     public static final int message_item_unsupport_desc=2131363201;
     public static final int message_item_unsupport_image=2131363202;
     public static final int message_item_unsupport_title=2131363203;
     public static final int message_item_video_play=2131363204;
     public static final int message_tips_label=2131363208;
     public static final int mi=2131363211;
     public static final int mi_Indicator=2131363213;
     public static final int minPriceEt=2131363216;
     public static final int mini=2131363217;
     public static final int miniTitle=2131363218;
     public static final int minutesDot=2131363220;
     public static final int mirror=2131363221;
     public static final int mixed=2131363222;
     public static final int moneyGem=2131363225;
     public static final int moreBtn=2131363233;
     public static final int moreNew=2131363234;
     public static final int moreTv=2131363236;
     public static final int msgLl=2131363241;
     public static final int msl_empty_view=2131363250;
     public static final int msl_empty_view_tv=2131363251;
     public static final int mtrl_child_content_container=2131363262;
     public static final int mtrl_internal_children_alpha_tag=2131363263;
     public static final int multiply=2131363276;
     public static final int musicSeekBar=2131363277;
     public static final int myplayerView=2131363292;
     public static final int name=2131363293;
     public static final int nameTv=2131363295;
     public static final int navigation_header_container=2131363301;
     public static final int negativeTv=2131363302;
     public static final int never=2131363304;
     public static final int newLly=2131363305;
     public static final int new_message_tip_layout=2131363307;
     public static final int new_message_tip_text_view=2131363308;
     public static final int nim_message_emoticon_container=2131363311;
     public static final int nim_message_item_text_body=2131363312;
     /**
      * no_good (2131363321) is declared before the noAddressFl to noGoodCly fields (2131363313 to
      * 2131363318). It still sorts above them and just below none (2131363322), because '_' comes
      * after the upper-case letters.
      */
     public static final int no_good=2131363321;
     public static final int noAddressFl=2131363313;
     public static final int noAddressTv=2131363314;
     public static final int noCouponLly=2131363315;
     public static final int noCouponSelectIv=2131363316;
     public static final int noGoodCly=2131363318;
     public static final int none=2131363322;
     public static final int normal=2131363323;
     public static final int noticeView=2131363325;
     public static final int notice_content=2131363326;
     public static final int notice_content_extra=2131363327;
     public static final int notification_background=2131363328;
     public static final int notification_main_column=2131363329;
     public static final int notification_main_column_container=2131363330;
     public static final int nowrap=2131363331;
     public static final int num=2131363332;
     public static final int numTv=2131363335;
     public static final int o2oDeliveryRl=2131363338;
     public static final int off=2131363341;
     public static final int oldPrice=2131363343;
     public static final int oldPriceTv=2131363344;
     public static final int on=2131363345;
     public static final int orderPrice=2131363372;
     public static final int orderPriceLly=2131363373;
     public static final int order_info=2131363388;
     public static final int outline=2131363395;
     public static final int outsideFl=2131363397;
     public static final int packed=2131363399;
     public static final int page_title=2131363400;
     public static final int page_title_layout=2131363401;
     public static final int page_title_left_group=2131363402;
     public static final int page_title_left_icon=2131363403;
     public static final int page_title_left_text=2131363404;
     public static final int page_title_right_group=2131363405;
     public static final int page_title_right_icon=2131363406;
     public static final int page_title_right_text=2131363407;
     public static final int parallax=2131363408;
     public static final int paramsLl=2131363409;
     public static final int paramsSelect=2131363410;
     public static final int paramsTv=2131363411;
     public static final int parent=2131363412;
     public static final int parentPanel=2131363414;
     public static final int parent_matrix=2131363416;
     public static final int pay=2131363421;
     public static final int payType=2131363425;
     public static final int pb_download=2131363426;
     public static final int pb_loading=2131363428;
     public static final int pb_progress=2131363429;
     public static final int pb_status_loading=2131363430;
     public static final int percent=2131363432;
     public static final int performance=2131363433;
     public static final int phone=2131363439;
     public static final int photoFl=2131363441;
     public static final int photoIv=2131363442;
     /**
      * picIv (2131363447) is declared before picCv (2131363445), so the two adjacent declarations
      * run downward in value.
      */
     public static final int picIv=2131363447;
     public static final int picCv=2131363445;
     public static final int picLabelTv=2131363449;
     public static final int picSdv=2131363450;
     public static final int picker_album_fragment=2131363451;
     public static final int picker_bottombar=2131363452;
     public static final int picker_bottombar_preview=2131363453;
     public static final int picker_bottombar_select=2131363454;
     public static final int picker_image_folder_listView=2131363455;
     public static final int picker_image_folder_loading=2131363456;
     public static final int picker_image_folder_loading_empty=2131363457;
     public static final int picker_image_folder_loading_tips=2131363458;
     public static final int picker_image_preview_operator_bar=2131363459;
     public static final int picker_image_preview_orignal_image=2131363460;
     public static final int picker_image_preview_orignal_image_tip=2131363461;
     public static final int picker_image_preview_photos_select=2131363462;
     public static final int picker_image_preview_root=2131363463;
     public static final int picker_image_preview_send=2131363464;
     public static final int picker_image_preview_viewpager=2131363465;
     public static final int picker_images_gridview=2131363466;
     public static final int picker_photo_grid_item_img=2131363467;
     public static final int picker_photo_grid_item_select=2131363468;
     public static final int picker_photo_grid_item_select_hotpot=2131363469;
     public static final int picker_photofolder_cover=2131363470;
     public static final int picker_photofolder_info=2131363471;
     public static final int picker_photofolder_num=2131363472;
     public static final int picker_photos_fragment=2131363473;
     public static final int pictureLeftBack=2131363474;
     public static final int picture_id_preview=2131363475;
     public static final int picture_recycler=2131363476;
     public static final int picture_right=2131363477;
     public static final int picture_title=2131363478;
     public static final int picture_tv_cancel=2131363479;
     public static final int picture_tv_ok=2131363480;
     public static final int picture_tv_photo=2131363481;
     public static final int picture_tv_video=2131363482;
     public static final int pin=2131363483;
     public static final int play_audio_mode_tips_bar=2131363486;
     public static final int play_audio_mode_tips_indicator=2131363487;
     public static final int play_audio_mode_tips_label=2131363488;
     public static final int player_view=2131363490;
     public static final int pop_dialog_text=2131363496;
     public static final int pop_menu_icon=2131363497;
     public static final int pop_menu_label=2131363498;
     public static final int positiveTv=2131363504;
     public static final int prePriceTv=2131363506;
     public static final int preview_image=2131363508;
     public static final int preview_pager=2131363509;
     public static final int price=2131363511;
     public static final int priceFl=2131363512;
     public static final int priceOrder=2131363514;
     public static final int priceOrderRl=2131363515;
     public static final int priceTv=2131363516;
     public static final int priceTypeTv=2131363517;
     public static final int profile_icon=2131363521;
     public static final int profile_icon_group=2131363522;
     public static final int progressTv=2131363523;
     public static final int progress_circular=2131363525;
     public static final int progress_horizontal=2131363526;
     public static final int progress_wheel=2131363527;
     public static final int radial=2131363556;
     public static final int radio=2131363557;
     public static final int rb1=2131363561;
     public static final int rb11=2131363562;
     public static final int rb2=2131363563;
     public static final int rb22=2131363564;
     /**
      * recycleView (2131363576) and recyclerView (2131363577) differ by one letter and by one in
      * value. record_btn is listed after both yet holds the smaller 2131363569. A misspelled
      * reference to either recycle name compiles and silently uses the neighbouring id.
      */
     public static final int recycleView=2131363576;
     public static final int recyclerView=2131363577;
     public static final int recyclerView_hot=2131363578;
     public static final int record_btn=2131363569;
     public static final int record_times=2131363570;
     public static final int recording_id=2131363572;
     public static final int red=2131363580;
     public static final int reduceNum=2131363581;
     public static final int refresh=2131363582;
     public static final int refreshLayout=2131363583;
     public static final int refreshTv=2131363584;
     public static final int refresh_loading_indicator=2131363585;
     public static final int registIdCard=2131363587;
     public static final int registName=2131363588;
     public static final int registPhone=2131363589;
     public static final int remarkEt=2131363595;
     public static final int repeat=2131363598;
     public static final int reset=2131363600;
     public static final int resetTv=2131363601;
     public static final int resultIv=2131363602;
     public static final int reviewOrderTv=2131363607;
     public static final int right=2131363608;
     public static final int rightArrow=2131363609;
     public static final int right_icon=2131363613;
     public static final int right_image=2131363614;
     public static final int right_image_wrap=2131363615;
     public static final int right_layout=2131363616;
     public static final int right_left=2131363617;
     public static final int right_side=2131363618;
     public static final int right_text=2131363619;
     public static final int right_two_image=2131363620;
     public static final int rlAlbum=2131363623;
     public static final int rlSeekBar=2131363628;
     public static final int rlSur=2131363629;
     public static final int rl_init=2131363632;
     public static final int root=2131363639;
     public static final int rootView=2131363642;
     public static final int rootViewBg=2131363643;
     public static final int rotate=2131363644;
     public static final int rotate_scroll_wheel=2131363645;
     public static final int row=2131363647;
     public static final int row_reverse=2131363649;
     public static final int rv=2131363651;
     public static final int rv_classify=2131363656;
     public static final int rv_gallery=2131363657;
     public static final int sale=2131363662;
     public static final int saleCount=2131363663;
     public static final int saleCountTv=2131363664;
     public static final int saleLly=2131363665;
     public static final int saleTv=2131363669;
     public static final int saveLocal=2131363670;
     public static final int saveTv=2131363671;
     public static final int save_non_transition_alpha=2131363672;
     public static final int save_overlay_view=2131363673;
     public static final int scale_scroll_wheel=2131363680;
     public static final int screen=2131363683;
     public static final int screen_lock_layout=2131363685;
     public static final int scrollIndicatorDown=2131363687;
     public static final int scrollIndicatorUp=2131363688;
     /**
      * scrollView (2131363689) and scroll_view (2131363690) are distinct constants, like
      * bottomLine and bottom_line earlier. Code that looks up a view by one of them will not match
      * a view tagged with the other.
      */
     public static final int scrollView=2131363689;
     public static final int scroll_view=2131363690;
     public static final int scrollable=2131363691;
     public static final int search=2131363694;
     public static final int searchEt=2131363695;
     public static final int searchIv=2131363696;
     public static final int searchTv=2131363697;
     public static final int search_badge=2131363698;
     public static final int search_bar=2131363699;
     public static final int search_block=2131363700;
     public static final int search_button=2131363701;
     public static final int search_close_btn=2131363702;
     public static final int search_edit_frame=2131363703;
     public static final int search_go_btn=2131363704;
     public static final int search_mag_icon=2131363705;
     public static final int search_plate=2131363706;
     public static final int search_src_text=2131363707;
     public static final int search_voice_btn=2131363708;
     public static final int sedParamsLl=2131363711;
     public static final int sedParamsTv=2131363712;
     public static final int seekBar=2131363713;
     public static final int select=2131363714;
     public static final int selectExpress=2131363716;
     public static final int selectImg=2131363717;
     public static final int selectIv=2131363718;
     public static final int selectTag=2131363720;
     public static final int select_bar_layout=2131363721;
     public static final int select_dialog_listview=2131363723;
     public static final int selected=2131363724;
     public static final int send_message_button=2131363731;
     public static final int serviceProcessIv=2131363734;
     public static final int serviceTypeFl=2131363737;
     public static final int serviceTypeTv=2131363739;
     public static final int shareCly=2131363745;
     public static final int shareCodeUrl=2131363746;
     public static final int shareFriend=2131363747;
     public static final int shareImgVideoUrlDto=2131363748;
     public static final int shareLl=2131363749;
     public static final int shareLocal=2131363750;
     public static final int sharePicture=2131363751;
     public static final int sharePyqTv=2131363752;
     public static final int shareQqTv=2131363753;
     public static final int shareUrl=2131363754;
     public static final int shareWeiBoTv=2131363755;
     public static final int shareWx=2131363756;
     public static final int shareWxTv=2131363757;
     public static final int shopLly=2131363758;
     public static final int shopName=2131363759;
     public static final int shopRecycler=2131363760;
     public static final int shortcut=2131363761;
     public static final int showInfo=2131363764;
     public static final int showIv=2131363765;
     public static final int showNum=2131363766;
     public static final int showText=2131363767;
     public static final int showTv=2131363769;
     public static final int show_message=2131363771;
     public static final int singleBuyTv=2131363775;
     public static final int single_checkBox=2131363776;
     public static final int siteServLl=2131363777;
     public static final int sizeFl=2131363778;
     public static final int snackbar_action=2131363783;
     public static final int snackbar_text=2131363784;
     public static final int snatchLabel=2131363787;
     public static final int snatchRv=2131363788;
     public static final int snatchTitle=2131363789;
     public static final int soldOutIv=2131363792;
     public static final int soldOutTv=2131363793;
     public static final int space_around=2131363798;
     public static final int space_between=2131363799;
     public static final int space_evenly=2131363800;
     public static final int spacer=2131363801;
     public static final int special_effects_controller_view_tag=2131363803;
     public static final int spherical_view=2131363807;
     public static final int split_action_bar=2131363809;
     public static final int spread=2131363810;
     public static final int spread_inside=2131363811;
     public static final int src_atop=2131363813;
     public static final int src_in=2131363814;
     public static final int src_over=2131363815;
     public static final int stack=2131363816;
     public static final int start=2131363818;
     public static final int state_aspect_ratio=2131363828;
     public static final int state_rotate=2131363829;
     public static final int state_scale=2131363830;
     public static final int status=2131363833;
     public static final int statusLly=2131363834;
     public static final int status_bar_latest_event_content=2131363836;
     public static final int sticker_desc_label=2131363837;
     public static final int sticker_thumb_image=2131363838;
     public static final int stockNum=2131363839;
     public static final int stoneGem=2131363841;
     public static final int stretch=2131363847;
     public static final int subTitle=2131363854;
     public static final int submenuarrow=2131363855;
     public static final int submit_area=2131363857;
     public static final int sumbit=2131363858;
     public static final int sure=2131363859;
     public static final int sureTv=2131363860;
     public static final int surface_view=2131363861;
     public static final int sweep=2131363864;
     public static final int swipeLayout=2131363865;
     public static final int switch3=2131363866;
     public static final int switchFaPiao=2131363867;
     public static final int switchLayout=2131363868;
     public static final int switch_cameras=2131363870;
     public static final int tabMode=2131363872;
     public static final int tagImg=2131363873;
     public static final int tagRv=2131363875;
     public static final int tagTv=2131363876;
     public static final int tag_accessibility_actions=2131363878;
     public static final int tag_accessibility_clickable_spans=2131363879;
     public static final int tag_accessibility_heading=2131363880;
     public static final int tag_accessibility_pane_title=2131363881;
     public static final int tag_on_apply_window_listener=2131363882;
     public static final int tag_on_receive_content_listener=2131363883;
     public static final int tag_on_receive_content_mime_types=2131363884;
     public static final int tag_screen_reader_focusable=2131363885;
     public static final int tag_state_description=2131363886;
     public static final int tag_transition_group=2131363887;
     public static final int tag_unhandled_key_event_manager=2131363888;
     public static final int tag_unhandled_key_listeners=2131363889;
     public static final int tag_window_insets_animation_callback=2131363890;
     public static final int telTv=2131363931;
     public static final int text=2131363941;
     public static final int text2=2131363943;
     public static final int textMessageLayout=2131363946;
     public static final int textSpacerNoButtons=2131363947;
     public static final int textSpacerNoTitle=2131363948;
     public static final int textView=2131363951;
     public static final int textinput_counter=2131363967;
     public static final int textinput_error=2131363968;
     public static final int textinput_helper_text=2131363969;
     /**
      * The text_view_ ids (2131363964 to 2131363966) are declared after the textinput_ ones, yet
      * they are lower. textinput_counter starts at 2131363967, and "text_" sorts before "texti".
      */
     public static final int text_view_crop=2131363964;
     public static final int text_view_rotate=2131363965;
     public static final int text_view_scale=2131363966;
     public static final int texture_view=2131363973;
     public static final int textview1=2131363974;
     public static final int threeImg=2131363975;
     public static final int through=2131363976;
     public static final int throughView=2131363977;
     public static final int time=2131363979;
     public static final int timeLabelTv=2131363982;
     public static final int timeLl=2131363983;
     public static final int timeTag=2131363984;
     public static final int timeTag1=2131363985;
     public static final int timeTv=2131363986;
     public static final int timeView=2131363987;
     public static final int tipTv=2131363998;
     public static final int tip_img=2131363999;
     public static final int tip_text=2131364000;
     public static final int title=2131364001;
     public static final int titleBar=2131364002;
     public static final int titleCl=2131364003;
     public static final int titleCly=2131364004;
     public static final int titleDividerNoCustom=2131364005;
     public static final int titleFl=2131364006;
     public static final int titleImage=2131364007;
     public static final int titleLl=2131364009;
     public static final int titleName=2131364011;
     public static final int titleRight=2131364013;
     public static final int titleRl=2131364014;
     public static final int titleTv=2131364015;
     public static final int titleTv1=2131364016;
     public static final int titleTv2=2131364017;
     public static final int titleTv3=2131364018;
     public static final int titleView=2131364019;
     public static final int title_container=2131364020;
     public static final int title_template=2131364021;
     public static final int tl_br=2131364023;
     public static final int toast_content_iamge=2131364024;
     public static final int toast_content_text=2131364025;
     public static final int toolbar=2131364028;
     public static final int toolbar_title=2131364029;
     public static final int top=2131364030;
     public static final int topPanel=2131364034;
     public static final int top_bottom=2131364036;
     public static final int top_divider_line=2131364037;
     public static final int top_line=2131364038;
     public static final int total_price=2131364043;
     public static final int touch_outside=2131364044;
     public static final int tr_bl=2131364045;
     public static final int transition_current_scene=2131364050;
     public static final int transition_layout_save=2131364051;
     public static final int transition_position=2131364052;
     public static final int transition_scene_layoutid_cache=2131364053;
     public static final int transition_transform=2131364054;
     public static final int tv=2131364056;
     public static final int tv1=2131364057;
     public static final int tv2=2131364060;
     public static final int tv3=2131364061;
     public static final int tv4=2131364062;
     public static final int tv5=2131364063;
     /**
      * Every tv name with an upper-case letter after "tv" (2131364070 to 2131364141) is below
      * every tv_ name (from 2131364156), again following the ASCII order of 'C' to 'T' before '_'.
      */
     public static final int tvCamera=2131364070;
     public static final int tvCancel=2131364071;
     public static final int tvCheck=2131364076;
     public static final int tvFinishTime=2131364098;
     public static final int tvLeft=2131364105;
     public static final int tvLeftNum=2131364107;
     public static final int tvNoComments=2131364116;
     public static final int tvPrice=2131364122;
     public static final int tvRight=2131364130;
     public static final int tvSelectPhoto=2131364133;
     public static final int tvTakePhoto=2131364139;
     public static final int tvTitle=2131364141;
     /**
      * Inside the tv_ run, the three names with an upper-case letter after the underscore
      * (tv_PlayPause 2131364156, tv_Quit 2131364157, tv_Stop 2131364158) come before tv_action
      * (2131364159), since 'P', 'Q' and 'S' sort ahead of 'a'.
      */
     public static final int tv_PlayPause=2131364156;
     public static final int tv_Quit=2131364157;
     public static final int tv_Stop=2131364158;
     public static final int tv_action=2131364159;
     public static final int tv_confirm=2131364174;
     public static final int tv_content=2131364176;
     public static final int tv_day=2131364181;
     public static final int tv_dot_day=2131364185;
     public static final int tv_dot_hour=2131364186;
     public static final int tv_dot_min=2131364187;
     public static final int tv_duration=2131364188;
     public static final int tv_empty=2131364189;
     public static final int tv_env=2131364190;
     public static final int tv_file_name=2131364194;
     public static final int tv_file_size=2131364195;
     public static final int tv_folder_name=2131364198;
     public static final int tv_gif=2131364199;
     public static final int tv_hour=2131364203;
     public static final int tv_image=2131364204;
     public static final int tv_isGif=2131364206;
     public static final int tv_leave_msg_field_item_name=2131364211;
     public static final int tv_load_and_fail_message=2131364214;
     public static final int tv_long_chart=2131364222;
     public static final int tv_media_num=2131364223;
     public static final int tv_message_item_read_status=2131364225;
     public static final int tv_mini_tips=2131364226;
     public static final int tv_minutes=2131364227;
     public static final int tv_musicStatus=2131364229;
     public static final int tv_musicTime=2131364230;
     public static final int tv_musicTotal=2131364231;
     public static final int tv_name=2131364234;
     public static final int tv_nim_message_item_thumb_button=2131364239;
     public static final int tv_nim_message_item_url_button=2131364240;
     public static final int tv_nim_message_item_url_line=2131364241;
     public static final int tv_nums=2131364244;
     public static final int tv_orgPrice=2131364278;
     public static final int tv_price=2131364282;
     public static final int tv_price_original=2131364283;
     public static final int tv_price_original_before=2131364284;
     public static final int tv_price_sale=2131364285;
     public static final int tv_price_sale_before=2131364286;
     public static final int tv_prompt=2131364297;
     public static final int tv_reload=2131364305;
     public static final int tv_seconds=2131364312;
     public static final int tv_selected=2131364314;
     public static final int tv_sign=2131364315;
     public static final int tv_status_empty_content=2131364319;
     public static final int tv_status_error_content=2131364320;
     public static final int tv_status_loading_content=2131364321;
     public static final int tv_tag=2131364325;
     public static final int tv_tips=2131364327;
     public static final int tv_title=2131364328;
     public static final int tv_title_tips=2131364329;
     public static final int tv_top_1=2131364330;
     public static final int tv_top_2=2131364331;
     public static final int tv_type=2131364332;
     public static final int tv_upload=2131364333;
     public static final int tv_user_name=2131364334;
     public static final int tv_version_info=2131364335;
     public static final int tv_video=2131364336;
     public static final int tv_ysf_item_message_duration=2131364341;
     public static final int tv_ysf_item_message_goods=2131364342;
     public static final int tv_ysf_item_message_size=2131364343;
     public static final int tv_ysf_message_product_reselect=2131364344;
     public static final int tv_ysf_message_product_send=2131364345;
     public static final int twoImg=2131364347;
     public static final int ucrop=2131364351;
     public static final int ucrop_frame=2131364352;
     public static final int ucrop_photobox=2131364353;
     public static final int unchecked=2131364356;
     public static final int uniform=2131364357;
     public static final int unlabeled=2131364358;
     public static final int up=2131364361;
     public static final int update_process=2131364362;
     public static final int update_processbar=2131364363;
     public static final int update_update_line=2131364364;
     public static final int userAvatar=2131364366;
     public static final int userImg=2131364367;
     public static final int userLl=2131364371;
     public static final int userName=2131364373;
     public static final int v1=2131364382;
     public static final int v11=2131364383;
     public static final int v2=2131364384;
     public static final int v_comment_bottom_line=2131364388;
     public static final int v_empty=2131364389;
     public static final int v_menu_bg=2131364396;
     public static final int v_transfer_divider=2131364397;
     public static final int valueTv=2131364398;
     public static final int verifyRefresh=2131364403;
     public static final int vertical=2131364406;
     public static final int video=2131364407;
     public static final int videoFlagIv=2131364408;
     public static final int videoIcon=2131364409;
     /**
      * videoView (2131364412) and video_view (2131364423) are two ids eleven apart, so the
      * spelling of the name alone decides which one a caller gets.
      */
     public static final int videoView=2131364412;
     public static final int video_line=2131364417;
     public static final int video_play_preview=2131364419;
     public static final int video_thumbnail=2131364422;
     public static final int video_view=2131364423;
     public static final int view=2131364425;
     public static final int view1=2131364426;
     public static final int view2=2131364428;
     public static final int view26=2131364429;
     public static final int viewBorder=2131364431;
     public static final int viewClickMask=2131364432;
     public static final int viewPage=2131364433;
     public static final int viewPager=2131364434;
     public static final int viewPager_index=2131364436;
     public static final int view_count_tag=2131364441;
     public static final int view_half_transparent=2131364442;
     public static final int view_index_tag=2131364443;
     public static final int view_offset_helper=2131364445;
     public static final int view_overlay=2131364447;
     public static final int view_tag=2131364449;
     public static final int view_trans_top=2131364450;
     public static final int view_tree_lifecycle_owner=2131364451;
     public static final int view_tree_saved_state_registry_owner=2131364452;
     public static final int view_tree_view_model_store_owner=2131364453;
     public static final int view_ysf_message_item_activity_line=2131364454;
     public static final int view_ysf_message_item_reselect_line=2131364455;
     public static final int view_ysf_message_item_send_line=2131364456;
     public static final int visible=2131364459;
     public static final int visible_removing_fragment_view_tag=2131364460;
     /**
      * vv_top_1 (2131364470) and vv_top_2 (2131364471) are higher than vv11 and vv22 (2131364465
      * and 2131364466), matching digits sorting before '_'.
      */
     public static final int vv11=2131364465;
     public static final int vv22=2131364466;
     public static final int vv_top_1=2131364470;
     public static final int vv_top_2=2131364471;
     public static final int waitToLiveTv=2131364472;
     public static final int watch_picture_activity_layout=2131364474;
     /**
      * web_parent_layout_id (2131364477) is declared before webView but holds the larger value.
      * webView is 2131364476 because 'V' (86) sorts before '_' (95).
      */
     public static final int web_parent_layout_id=2131364477;
     public static final int webView=2131364476;
     public static final int when_playing=2131364480;
     public static final int white=2131364481;
     public static final int wrap=2131364497;
     public static final int wrap_content=2131364499;
     public static final int wrap_reverse=2131364500;
     public static final int wrapperLoadingViewFl=2131364502;
     public static final int wrapper_controls=2131364503;
     public static final int wrapper_done=2131364504;
     public static final int wrapper_left=2131364505;
     public static final int wrapper_preview=2131364506;
     public static final int wrapper_reset_rotate=2131364507;
     public static final int wrapper_rotate_by_angle=2131364508;
     public static final int wrapper_states=2131364509;
     public static final int xiaoge=2131364513;
     public static final int xiaogeLabel=2131364514;
     public static final int ysf_action_menu_container=2131364519;
     public static final int ysf_action_menu_icon=2131364520;
     public static final int ysf_album_cover=2131364521;
     public static final int ysf_album_media_count=2131364522;
     public static final int ysf_album_name=2131364523;
     public static final int ysf_amplitude_indicator=2131364524;
     public static final int ysf_audio_amplitude_panel=2131364525;
     public static final int ysf_audio_record_end_tip=2131364526;
     public static final int ysf_audio_recording_animation_view=2131364527;
     public static final int ysf_audio_recording_panel=2131364528;
     public static final int ysf_bot_footer_layout=2131364529;
     public static final int ysf_bot_footer_text=2131364530;
     public static final int ysf_bot_list_close=2131364531;
     public static final int ysf_bot_list_placeholder=2131364532;
     public static final int ysf_bot_list_title=2131364533;
     public static final int ysf_bottom_toolbar=2131364534;
     public static final int ysf_btn_activity_action=2131364535;
     public static final int ysf_btn_leave_msg_field_ok=2131364538;
     public static final int ysf_btn_msl_fail_reload=2131364540;
     public static final int ysf_btn_msl_no_network_reload=2131364541;
     public static final int ysf_btn_submit=2131364542;
     public static final int ysf_button_apply=2131364544;
     public static final int ysf_button_back=2131364545;
     public static final int ysf_button_preview=2131364546;
     public static final int ysf_cancel_recording_text_view=2131364547;
     public static final int ysf_card_detail_container=2131364548;
     public static final int ysf_card_detail_divider=2131364549;
     public static final int ysf_card_detail_group=2131364550;
     public static final int ysf_card_detail_item=2131364551;
     public static final int ysf_card_detail_placeholder=2131364552;
     public static final int ysf_card_detail_space=2131364553;
     public static final int ysf_card_image=2131364554;
     public static final int ysf_card_popup_progress=2131364555;
     public static final int ysf_check_view=2131364556;
     public static final int ysf_clickable_item_text=2131364557;
     public static final int ysf_clickable_list_container=2131364558;
     public static final int ysf_clickable_list_content=2131364559;
     public static final int ysf_clickable_list_footer=2131364560;
     public static final int ysf_clickable_list_footer_divider=2131364561;
     public static final int ysf_clickable_list_footer_text=2131364562;
     public static final int ysf_clickable_list_header=2131364563;
     public static final int ysf_clickable_list_header_divider=2131364564;
     public static final int ysf_clickable_list_header_text=2131364565;
     public static final int ysf_container=2131364566;
     public static final int ysf_dialog_btn_left=2131364567;
     public static final int ysf_dialog_btn_right=2131364568;
     public static final int ysf_dialog_category_close=2131364569;
     public static final int ysf_dialog_category_item_container=2131364570;
     public static final int ysf_dialog_category_item_divider=2131364571;
     public static final int ysf_dialog_category_item_name=2131364572;
     public static final int ysf_dialog_category_title=2131364573;
     public static final int ysf_dialog_category_title_layout=2131364574;
     public static final int ysf_dialog_content=2131364575;
     public static final int ysf_dialog_input_close=2131364576;
     public static final int ysf_dialog_input_edit=2131364577;
     public static final int ysf_dialog_input_submit=2131364578;
     public static final int ysf_empty_view=2131364580;
     public static final int ysf_empty_view_content=2131364581;
     public static final int ysf_et_leave_msg_item_content=2131364582;
     public static final int ysf_et_leave_msg_message=2131364583;
     public static final int ysf_evaluation_dialog_close=2131364590;
     public static final int ysf_evaluation_dialog_et_remark=2131364591;
     public static final int ysf_evaluation_dialog_radio_group=2131364592;
     public static final int ysf_evaluation_tag_layout=2131364593;
     public static final int ysf_fl_Photo=2131364594;
     public static final int ysf_gif=2131364596;
     public static final int ysf_goods_content=2131364597;
     public static final int ysf_gv_annex_list=2131364598;
     public static final int ysf_hint=2131364600;
     public static final int ysf_holder_card_container=2131364603;
     public static final int ysf_holder_card_divider=2131364604;
     public static final int ysf_holder_card_layout=2131364605;
     public static final int ysf_image_preview_image=2131364610;
     public static final int ysf_image_preview_progress=2131364611;
     public static final int ysf_image_preview_view_pager=2131364612;
     public static final int ysf_image_view=2131364613;
     public static final int ysf_iv_Photo=2131364615;
     public static final int ysf_iv_activity_img=2131364616;
     public static final int ysf_iv_capture_cancel=2131364618;
     public static final int ysf_iv_capture_send=2131364619;
     public static final int ysf_iv_capture_video_finish=2131364620;
     public static final int ysf_iv_delete=2131364621;
     public static final int ysf_iv_goods_img=2131364623;
     public static final int ysf_iv_leave_msg_info_arrow=2131364628;
     public static final int ysf_iv_leave_msg_video_tag=2131364629;
     public static final int ysf_iv_logistic_icon=2131364630;
     public static final int ysf_iv_media_selection=2131364631;
     public static final int ysf_iv_refund_state_icon=2131364633;
     public static final int ysf_iv_title_bar_right_btn=2131364635;
     public static final int ysf_iv_video_progress_btn=2131364636;
     public static final int ysf_iv_video_select=2131364637;
     public static final int ysf_iv_watch_pic_and_video_start=2131364638;
     public static final int ysf_iv_watch_video_finish=2131364639;
     public static final int ysf_leave_message_done=2131364642;
     public static final int ysf_leave_message_text=2131364644;
     public static final int ysf_ll_action_list_action_container=2131364645;
     public static final int ysf_ll_leave_msg_item_parent=2131364657;
     public static final int ysf_ll_mix_reply_question_container=2131364658;
     public static final int ysf_ll_order_detail_order_container=2131364660;
     public static final int ysf_ll_order_detail_order_item_container=2131364661;
     public static final int ysf_ll_product_price_and_count_parent=2131364662;
     public static final int ysf_ll_refund_item_container=2131364664;
     public static final int ysf_ll_vh_leave_msg_parent=2131364665;
     public static final int ysf_logistic_line=2131364669;
     public static final int ysf_logistic_more_layout=2131364670;
     public static final int ysf_logistic_more_text=2131364671;
     public static final int ysf_logistic_transport_info=2131364672;
     public static final int ysf_lv_bot_list=2131364673;
     public static final int ysf_lv_leave_msg_field_select=2131364674;
     public static final int ysf_media_thumbnail=2131364676;
     public static final int ysf_message_form_expand=2131364677;
     public static final int ysf_message_form_item_error=2131364678;
     public static final int ysf_message_form_item_image_delete=2131364679;
     public static final int ysf_message_form_item_image_layout=2131364680;
     public static final int ysf_message_form_item_image_name=2131364681;
     public static final int ysf_message_form_item_image_select=2131364682;
     public static final int ysf_message_form_item_image_size=2131364683;
     public static final int ysf_message_form_item_input_edit=2131364684;
     public static final int ysf_message_form_item_label=2131364685;
     public static final int ysf_message_form_item_required=2131364686;
     public static final int ysf_message_form_item_text_value=2131364687;
     public static final int ysf_message_form_request_container=2131364688;
     public static final int ysf_message_form_title=2131364689;
     public static final int ysf_message_form_window_close=2131364690;
     public static final int ysf_message_form_window_item_container=2131364691;
     public static final int ysf_message_form_window_placeholder=2131364692;
     public static final int ysf_message_form_window_submit=2131364693;
     public static final int ysf_message_form_window_title=2131364694;
     public static final int ysf_message_item_alert=2131364695;
     public static final int ysf_message_item_body=2131364696;
     public static final int ysf_message_item_content=2131364697;
     public static final int ysf_message_item_nickname=2131364698;
     public static final int ysf_message_item_notification_label=2131364699;
     public static final int ysf_message_item_portrait_left=2131364700;
     public static final int ysf_message_item_portrait_right=2131364701;
     public static final int ysf_message_item_progress=2131364702;
     public static final int ysf_message_item_separator_text=2131364703;
     public static final int ysf_message_item_time=2131364704;
     public static final int ysf_message_item_trash_icon=2131364705;
     public static final int ysf_message_item_trash_tips=2131364706;
     public static final int ysf_message_mix_container=2131364707;
     public static final int ysf_message_quick_entry_container=2131364708;
     public static final int ysf_msl_leave_msg_parent=2131364710;
     public static final int ysf_order_list_header_divider=2131364712;
     public static final int ysf_order_list_order_header_content=2131364713;
     public static final int ysf_order_status_action_container=2131364714;
     public static final int ysf_original=2131364715;
     public static final int ysf_originalLayout=2131364716;
     public static final int ysf_pager=2131364717;
     public static final int ysf_pb_msl_default_loading=2131364718;
     public static final int ysf_pb_video_progress_bar=2131364719;
     public static final int ysf_product_content=2131364722;
     public static final int ysf_product_description=2131364723;
     public static final int ysf_product_image=2131364724;
     public static final int ysf_product_note=2131364725;
     public static final int ysf_product_order_status=2131364726;
     public static final int ysf_product_price=2131364727;
     public static final int ysf_product_sku=2131364728;
     public static final int ysf_product_tags=2131364729;
     public static final int ysf_product_title=2131364730;
     public static final int ysf_progress_dialog_message=2131364731;
     public static final int ysf_progress_dialog_progress=2131364732;
     public static final int ysf_ptr_footer=2131364734;
     public static final int ysf_ptr_footer_loading_icon=2131364735;
     public static final int ysf_ptr_footer_pull_icon=2131364736;
     public static final int ysf_ptr_footer_state_hint=2131364737;
     public static final int ysf_ptr_header=2131364738;
     public static final int ysf_ptr_header_pull_icon=2131364739;
     public static final int ysf_ptr_header_refreshing_icon=2131364740;
     public static final int ysf_ptr_header_state_hint=2131364741;
     public static final int ysf_ptr_layout_bot_list=2131364742;
     public static final int ysf_quick_entry_icon=2131364743;
     public static final int ysf_quick_entry_text=2131364744;
     public static final int ysf_quick_reply_list_view=2131364745;
     public static final int ysf_recording_cancel_indicator=2131364746;
     public static final int ysf_recording_count_down_label=2131364747;
     public static final int ysf_recording_view_mic=2131364748;
     public static final int ysf_robot_evaluate_layout=2131364751;
     public static final int ysf_robot_evaluate_useful=2131364752;
     public static final int ysf_robot_evaluate_useless=2131364753;
     public static final int ysf_robot_evaluation_content=2131364754;
     public static final int ysf_selected_album=2131364755;
     public static final int ysf_session_list_entrance=2131364756;
     public static final int ysf_size=2131364757;
     public static final int ysf_tag_text=2131364760;
     public static final int ysf_title_bar=2131364761;
     public static final int ysf_title_bar_actions_layout=2131364762;
     public static final int ysf_title_bar_back_area=2131364763;
     public static final int ysf_title_bar_back_view=2131364764;
     public static final int ysf_title_bar_title=2131364765;
     public static final int ysf_toolbar=2131364766;
     public static final int ysf_top_toolbar=2131364767;
     public static final int ysf_translate_cancel_button=2131364768;
     public static final int ysf_translated_text=2131364769;
     public static final int ysf_tv_action_list_label=2131364770;
     public static final int ysf_tv_activity_label=2131364771;
     public static final int ysf_tv_bot_list_title=2131364772;
     public static final int ysf_tv_dialog_message=2131364781;
     public static final int ysf_tv_dialog_title=2131364788;
     public static final int ysf_tv_faq_list_item=2131364798;
     public static final int ysf_tv_goods_count=2131364799;
     public static final int ysf_tv_goods_name=2131364800;
     public static final int ysf_tv_goods_price=2131364801;
     public static final int ysf_tv_goods_sku=2131364802;
     public static final int ysf_tv_goods_state=2131364803;
     public static final int ysf_tv_item_vh_leave_msg_msg_name=2131364821;
     public static final int ysf_tv_item_vh_leave_msg_msg_value=2131364822;
     public static final int ysf_tv_leave_msg_hint=2131364826;
     public static final int ysf_tv_leave_msg_info_label=2131364827;
     public static final int ysf_tv_leave_msg_info_value=2131364828;
     public static final int ysf_tv_leave_msg_local_label=2131364829;
     public static final int ysf_tv_logistic_label=2131364830;
     public static final int ysf_tv_logistic_title=2131364831;
     public static final int ysf_tv_logistic_transport_message=2131364832;
     public static final int ysf_tv_logistic_transport_time=2131364833;
     public static final int ysf_tv_mix_reply_label=2131364834;
     public static final int ysf_tv_msg_item_withdrawal_text=2131364836;
     public static final int ysf_tv_msl_default_loading=2131364837;
     public static final int ysf_tv_msl_error_info=2131364838;
     public static final int ysf_tv_msl_network_error=2131364839;
     public static final int ysf_tv_network_error_pic=2131364840;
     public static final int ysf_tv_order_detail_address=2131364841;
     public static final int ysf_tv_order_detail_label=2131364842;
     public static final int ysf_tv_order_detail_order=2131364843;
     public static final int ysf_tv_order_detail_person=2131364844;
     public static final int ysf_tv_order_detail_status=2131364845;
     public static final int ysf_tv_order_shop_name=2131364846;
     public static final int ysf_tv_order_state=2131364847;
     public static final int ysf_tv_order_status_label=2131364848;
     public static final int ysf_tv_popup_video_save=2131364849;
     public static final int ysf_tv_popup_video_voice=2131364850;
     public static final int ysf_tv_product_activity=2131364851;
     public static final int ysf_tv_product_count=2131364852;
     public static final int ysf_tv_product_number=2131364853;
     public static final int ysf_tv_product_pay_money=2131364854;
     public static final int ysf_tv_product_tags_text=2131364855;
     public static final int ysf_tv_product_time=2131364856;
     public static final int ysf_tv_refund_label=2131364858;
     public static final int ysf_tv_refund_state=2131364859;
     public static final int ysf_tv_title_bar_right_btn=2131364860;
     public static final int ysf_tv_video_progress_second=2131364861;
     public static final int ysf_tv_watch_video_save=2131364862;
     public static final int ysf_tv_watch_video_save_cancel=2131364863;
     public static final int ysf_v_order_list_goods_divider=2131364868;
     public static final int ysf_vh_leave_msg_local_parent=2131364869;
     public static final int ysf_video_duration=2131364870;
     public static final int ysf_video_play_button=2131364871;
     public static final int ysf_view_product_order_line=2131364873;
     public static final int ysf_vp_watch_img=2131364875;
     public static final int ysf_watch_pic_and_video_imageView=2131364876;
     public static final int ysf_watch_picture_view_pager=2131364877;
     /**
      * zeroBuy (2131364881) is followed by zoom at 2131364884, leaving 2131364882 and 2131364883
      * unused by any name in this class.
      */
     public static final int zeroBuy=2131364881;

     public static final int zoom=2131364884;
     public static final int zoomCenter=2131364885;
     public static final int zoomFade=2131364886;
     /**
      * zoomStack holds 2131364887, the largest value in the class, which leaves 16118760 before
      * Integer.MAX_VALUE. Arithmetic on these ids within that margin cannot overflow an int.
      */
     public static final int zoomStack=2131364887;
}
