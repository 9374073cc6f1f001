/*
 * Publishes a flat table of named int values as public static final fields for other code to read
 * by name, with no methods and no state that changes after class initialization. Most fields carry
 * a literal and are therefore compile-time constants that javac copies into each class that reads
 * them. Thirteen fields are blank finals that get their numbers only when the static initializer
 * runs, so reads of them go through this class at runtime. A single field at the end takes its
 * value from the R class instead of a literal.
 */
package app.res2;

/**
 * Declared final so it cannot be subclassed; with only static members and the implicit
 * constructor, any instance would hold nothing, so callers use the fields through the class name.
 */
public final class ColorIds {
    /**
     * A final int with a literal initializer is a constant expression, so a caller's compiled code
     * holds the number itself, not a read of this field; changing the number here reaches a caller
     * only once that caller is recompiled too.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 2131099662;

    public static final int abc_background_cache_hint_selector_material_light = 2131099663;

    public static final int abc_btn_colored_borderless_text_material = 2131099664;

    public static final int abc_btn_colored_text_material = 2131099665;

    public static final int abc_color_highlight_material = 2131099666;

    public static final int abc_decor_view_status_guard = 2131099667;

    public static final int abc_decor_view_status_guard_light = 2131099668;

    public static final int abc_hint_foreground_material_dark = 2131099669;

    public static final int abc_hint_foreground_material_light = 2131099670;

    public static final int abc_primary_text_disable_only_material_dark = 2131099671;

    public static final int abc_primary_text_disable_only_material_light = 2131099672;

    public static final int abc_primary_text_material_dark = 2131099673;

    public static final int abc_primary_text_material_light = 2131099674;

    /**
     * Renaming any field breaks every reference to it at compile time, while changing only its
     * number compiles silently and hands callers a different value, so the number is the part to
     * edit with care.
     */
    public static final int abc_search_url_text = 2131099675;

    public static final int abc_search_url_text_normal = 2131099676;

    public static final int abc_search_url_text_pressed = 2131099677;

    public static final int abc_search_url_text_selected = 2131099678;

    public static final int abc_secondary_text_material_dark = 2131099679;

    public static final int abc_secondary_text_material_light = 2131099680;

    public static final int abc_tint_btn_checkable = 2131099681;

    public static final int abc_tint_default = 2131099682;

    public static final int abc_tint_edittext = 2131099683;

    public static final int abc_tint_seek_thumb = 2131099684;

    public static final int abc_tint_spinner = 2131099685;

    public static final int abc_tint_switch_track = 2131099686;

    public static final int accent_material_dark = 2131099687;

    public static final int accent_material_light = 2131099688;

    public static final int androidx_core_ripple_material_light = 2131099709;

    public static final int androidx_core_secondary_text_default_material_light = 2131099710;

    /**
     * Blank final with no initializer here; its value comes from the static block below, which
     * makes it not a constant expression, so it cannot serve as a switch case label or annotation
     * element, and reading it triggers initialization of this class.
     */
    public static final int app_bg;

    public static final int background_floating_material_dark = 2131099712;

    public static final int background_floating_material_light = 2131099713;

    public static final int background_material_dark = 2131099714;

    public static final int background_material_light = 2131099715;

    /**
     * Another blank final filled in by the static block: for example, a switch on an int can use
     * case ColorIds.white because that field has a literal, but case ColorIds.black fails to
     * compile since black only gets its number at class load.
     */
    public static final int black;

    public static final int black_font_color = 2131099721;

    public static final int bright_foreground_disabled_material_dark = 2131099730;

    public static final int bright_foreground_disabled_material_light = 2131099731;

    public static final int bright_foreground_inverse_material_dark = 2131099732;

    public static final int bright_foreground_inverse_material_light = 2131099733;

    public static final int bright_foreground_material_dark = 2131099734;

    public static final int bright_foreground_material_light = 2131099735;

    public static final int button_material_dark = 2131099736;

    public static final int button_material_light = 2131099737;

    public static final int cardview_dark_background = 2131099738;

    public static final int cardview_light_background = 2131099739;

    public static final int cardview_shadow_end_color = 2131099740;

    public static final int cardview_shadow_start_color = 2131099741;

    /**
     * Holds a literal like its neighbours, so it is inlined into callers; the camelCase name is
     * the identifier callers must spell exactly as written.
     */
    public static final int colorAccent = 2131099745;

    public static final int colorPrimary = 2131099746;

    public static final int colorPrimaryDark = 2131099747;

    public static final int color_666464 = 2131099757;

    public static final int color_6d6d = 2131099759;

    public static final int color_CCCACA = 2131099764;

    public static final int color_E6E6E6 = 2131099765;

    public static final int color_F78946 = 2131099766;

    public static final int color_F9F9F9 = 2131099767;

    public static final int color_FEF9F5 = 2131099768;

    public static final int color_FF6600 = 2131099769;

    public static final int color_FFDEC7 = 2131099770;

    public static final int color_b2b2b2 = 2131099774;

    public static final int color_bg_f8 = 2131099777;

    public static final int color_ccffffff = 2131099788;

    public static final int color_fbfbfb = 2131099793;

    public static final int color_tx_33 = 2131099811;

    public static final int comm_red = 2131099818;

    public static final int design_bottom_navigation_shadow_color = 2131099825;

    public static final int design_default_color_primary = 2131099847;

    public static final int design_default_color_primary_dark = 2131099848;

    public static final int design_error = 2131099853;

    public static final int design_fab_shadow_end_color = 2131099854;

    public static final int design_fab_shadow_mid_color = 2131099855;

    public static final int design_fab_shadow_start_color = 2131099856;

    public static final int design_fab_stroke_end_inner_color = 2131099857;

    public static final int design_fab_stroke_end_outer_color = 2131099858;

    public static final int design_fab_stroke_top_inner_color = 2131099859;

    public static final int design_fab_stroke_top_outer_color = 2131099860;

    public static final int design_snackbar_background_color = 2131099862;

    public static final int dialog_line_bg = 2131099863;

    public static final int dim_foreground_disabled_material_dark = 2131099864;

    public static final int dim_foreground_disabled_material_light = 2131099865;

    public static final int dim_foreground_material_dark = 2131099866;

    public static final int dim_foreground_material_light = 2131099867;

    public static final int divider_color = 2131099868;

    public static final int error_color_material_dark = 2131099870;

    public static final int error_color_material_light = 2131099871;

    public static final int ff6b00_80 = 2131099874;

    public static final int font_blue = 2131099875;

    public static final int foreground_material_dark = 2131099876;

    public static final int foreground_material_light = 2131099877;

    public static final int gray = 2131099880;

    public static final int highlighted_text_material_dark = 2131099885;

    public static final int highlighted_text_material_light = 2131099886;

    public static final int home_bottom_tx = 2131099887;

    public static final int line = 2131099898;

    public static final int line_bg = 2131099899;

    /**
     * Blank final, assigned in the static block, so reads of it happen at runtime and pick up a
     * changed value without recompiling the caller.
     */
    public static final int list_divider_color;

    public static final int material_blue_grey_800 = 2131099907;

    public static final int material_blue_grey_900 = 2131099908;

    public static final int material_blue_grey_950 = 2131099909;

    public static final int material_deep_teal_200 = 2131099911;

    public static final int material_deep_teal_500 = 2131099912;

    public static final int material_grey_100 = 2131099913;

    public static final int material_grey_300 = 2131099914;

    public static final int material_grey_50 = 2131099915;

    public static final int material_grey_600 = 2131099916;

    public static final int material_grey_800 = 2131099917;

    public static final int material_grey_850 = 2131099918;

    public static final int material_grey_900 = 2131099919;

    public static final int mtrl_btn_bg_color_selector = 2131099941;

    public static final int mtrl_btn_ripple_color = 2131099942;

    public static final int mtrl_btn_stroke_color_selector = 2131099943;

    public static final int mtrl_btn_text_btn_ripple_color = 2131099945;

    public static final int mtrl_btn_text_color_disabled = 2131099946;

    public static final int mtrl_btn_text_color_selector = 2131099947;

    public static final int mtrl_btn_transparent_bg_color = 2131099948;

    public static final int mtrl_chip_background_color = 2131099953;

    public static final int mtrl_chip_close_icon_tint = 2131099954;

    public static final int mtrl_chip_text_color = 2131099956;

    public static final int mtrl_fab_ripple_color = 2131099963;

    public static final int mtrl_scrim_color = 2131099980;

    public static final int mtrl_tabs_colored_ripple_color = 2131099981;

    public static final int mtrl_tabs_icon_color_selector = 2131099982;

    public static final int mtrl_tabs_icon_color_selector_colored = 2131099983;

    public static final int mtrl_tabs_legacy_text_color_selector = 2131099984;

    public static final int mtrl_tabs_ripple_color = 2131099985;

    public static final int mtrl_text_btn_text_color_selector = 2131099986;

    public static final int mtrl_textinput_default_box_stroke_color = 2131099987;

    public static final int mtrl_textinput_disabled_color = 2131099988;

    public static final int mtrl_textinput_filled_box_default_background_color = 2131099989;

    public static final int mtrl_textinput_hovered_box_stroke_color = 2131099991;

    public static final int navigation_bar_color = 2131099992;

    public static final int notification_action_color_filter = 2131099993;

    public static final int notification_icon_bg_color = 2131099994;

    public static final int notification_material_background_media_default_color = 2131099995;

    /**
     * Each literal must fit in a Java int, whose maximum is 2147483647; the largest value in this
     * table, 2131100272, is below that, and a literal past the maximum would not compile as an
     * int.
     */
    public static final int picture_color_20 = 2131100005;

    public static final int picture_color_20c064 = 2131100006;

    public static final int picture_color_394a3e = 2131100007;

    public static final int picture_color_4d = 2131100008;

    public static final int picture_color_4e4d4e = 2131100009;

    public static final int picture_color_529BeA = 2131100010;

    public static final int picture_color_53575e = 2131100011;

    public static final int picture_color_70 = 2131100012;

    public static final int picture_color_80 = 2131100013;

    public static final int picture_color_9b = 2131100014;

    public static final int picture_color_a83 = 2131100015;

    public static final int picture_color_aab2bd = 2131100016;

    public static final int picture_color_ba3 = 2131100017;

    public static final int picture_color_bfe85d = 2131100018;

    public static final int picture_color_black = 2131100019;

    public static final int picture_color_blue = 2131100020;

    public static final int picture_color_e = 2131100021;

    public static final int picture_color_e0ff6100 = 2131100022;

    public static final int picture_color_eb = 2131100023;

    public static final int picture_color_ec = 2131100024;

    public static final int picture_color_f0 = 2131100025;

    public static final int picture_color_f2 = 2131100026;

    public static final int picture_color_fa = 2131100027;

    public static final int picture_color_fa632d = 2131100028;

    public static final int picture_color_ff572e = 2131100029;

    public static final int picture_color_ffd042 = 2131100030;

    public static final int picture_color_ffe85d = 2131100031;

    public static final int picture_color_grey = 2131100032;

    public static final int picture_color_grey_3e = 2131100033;

    public static final int picture_color_half_grey = 2131100034;

    public static final int picture_color_half_white = 2131100035;

    public static final int picture_color_light_grey = 2131100036;

    public static final int picture_color_transparent = 2131100037;

    public static final int picture_color_transparent_e0db = 2131100038;

    public static final int picture_color_transparent_white = 2131100039;

    public static final int picture_color_white = 2131100040;

    public static final int picture_list_text_color = 2131100041;

    public static final int picture_preview_text_color = 2131100042;

    /**
     * Blank final assigned in the static block; removing its assignment there, or assigning it
     * twice, is a compile error because a static blank final must be definitely assigned exactly
     * once.
     */
    public static final int primary;

    public static final int primary_bg_color = 2131100046;

    public static final int primary_dark_material_dark = 2131100047;

    public static final int primary_dark_material_light = 2131100048;

    public static final int primary_material_dark = 2131100049;

    public static final int primary_material_light = 2131100050;

    public static final int primary_text_color_black = 2131100051;

    public static final int primary_text_default_material_dark = 2131100052;

    public static final int primary_text_default_material_light = 2131100053;

    public static final int primary_text_disabled_material_dark = 2131100054;

    public static final int primary_text_disabled_material_light = 2131100055;

    public static final int read_dot_bg = 2131100058;

    public static final int ripple_material_dark = 2131100064;

    public static final int ripple_material_light = 2131100065;

    public static final int s_4ABCDF = 2131100074;

    public static final int s_60DAFF = 2131100075;

    public static final int s_f39920 = 2131100076;

    public static final int s_f44C41 = 2131100077;

    public static final int search_line = 2131100080;

    public static final int secondary_text_default_material_dark = 2131100081;

    public static final int secondary_text_default_material_light = 2131100082;

    public static final int secondary_text_disabled_material_dark = 2131100083;

    public static final int secondary_text_disabled_material_light = 2131100084;

    public static final int status_bar_color = 2131100089;

    public static final int status_layout_background_color = 2131100090;

    public static final int status_layout_click_view_text_color = 2131100091;

    public static final int status_layout_tip_text_color = 2131100092;

    public static final int stroke_bg = 2131100094;

    public static final int switch_thumb_disabled_material_dark = 2131100095;

    public static final int switch_thumb_disabled_material_light = 2131100096;

    public static final int switch_thumb_material_dark = 2131100097;

    public static final int switch_thumb_material_light = 2131100098;

    public static final int switch_thumb_normal_material_dark = 2131100099;

    public static final int switch_thumb_normal_material_light = 2131100100;

    public static final int t_1A1A1A = 2131100101;

    /**
     * Blank final, unlike the other t_ fields around it, which carry literals; it cannot appear
     * where a constant expression is required.
     */
    public static final int t_333333;

    public static final int t_666666 = 2131100103;

    public static final int t_999999 = 2131100104;

    public static final int t_CCCCCC = 2131100105;

    public static final int t_D8D8D8 = 2131100106;

    public static final int t_F2F2F2 = 2131100107;

    public static final int t_F5F5F5 = 2131100108;

    public static final int t_fff = 2131100109;

    /**
     * Blank final; its number is set when the static block runs during class initialization.
     */
    public static final int tab_color_false;

    public static final int text_0F0F0F = 2131100116;

    public static final int text_333232 = 2131100118;

    public static final int text_333333 = 2131100119;

    public static final int text_4ABCDF = 2131100120;

    public static final int text_666464 = 2131100121;

    public static final int text_66A9E7 = 2131100123;

    public static final int text_999696 = 2131100125;

    public static final int text_999999 = 2131100126;

    public static final int text_A3A3A3 = 2131100127;

    public static final int text_F44C41 = 2131100129;

    public static final int text_color_gray = 2131100131;

    public static final int text_f1f1f1 = 2131100134;

    public static final int text_f78946 = 2131100135;

    public static final int text_ff6b00 = 2131100137;

    public static final int text_gray1 = 2131100138;

    public static final int text_gray_999696 = 2131100139;

    public static final int tooltip_background_dark = 2131100142;

    public static final int tooltip_background_light = 2131100143;

    public static final int ucrop_color_active_aspect_ratio = 2131100145;

    public static final int ucrop_color_active_controls_color = 2131100146;

    public static final int ucrop_color_ba3 = 2131100147;

    public static final int ucrop_color_black = 2131100148;

    public static final int ucrop_color_blaze_orange = 2131100149;

    /**
     * Start of a run of five blank finals whose numbers are all set in the static block; none of
     * them can be used as switch case labels.
     */
    public static final int ucrop_color_crop_background;

    public static final int ucrop_color_default_crop_frame;

    public static final int ucrop_color_default_crop_grid;

    public static final int ucrop_color_default_dimmed;

    public static final int ucrop_color_default_logo;

    public static final int ucrop_color_ebony_clay = 2131100155;

    public static final int ucrop_color_ec = 2131100156;

    public static final int ucrop_color_heather = 2131100157;

    public static final int ucrop_color_inactive_aspect_ratio = 2131100158;

    public static final int ucrop_color_inactive_controls_color = 2131100159;

    public static final int ucrop_color_progress_wheel_line = 2131100160;

    public static final int ucrop_color_statusbar = 2131100161;

    public static final int ucrop_color_toolbar = 2131100162;

    public static final int ucrop_color_toolbar_widget = 2131100163;

    public static final int ucrop_color_white = 2131100164;

    public static final int ucrop_color_widget = 2131100165;

    /**
     * Two more blank finals in the same group, also assigned in the static block, while the
     * surrounding fields in this group have literals.
     */
    public static final int ucrop_color_widget_active;

    public static final int ucrop_color_widget_background;

    public static final int ucrop_color_widget_rotate_angle = 2131100168;

    public static final int ucrop_color_widget_rotate_mid_line = 2131100169;

    public static final int ucrop_color_widget_text = 2131100170;

    public static final int ucrop_scale_text_view_selector = 2131100171;

    public static final int white = 2131100175;

    public static final int ysf_album_dropdown_count_text = 2131100186;

    public static final int ysf_album_dropdown_thumbnail_placeholder = 2131100187;

    public static final int ysf_album_dropdown_title_text = 2131100188;

    public static final int ysf_album_empty_view = 2131100189;

    public static final int ysf_album_popup_bg = 2131100190;

    public static final int ysf_black = 2131100191;

    public static final int ysf_black_222222 = 2131100192;

    public static final int ysf_black_2b2b2b = 2131100193;

    public static final int ysf_black_30000000 = 2131100194;

    public static final int ysf_black_333333 = 2131100195;

    public static final int ysf_black_80000000 = 2131100196;

    public static final int ysf_black_b3000000 = 2131100197;

    public static final int ysf_blue_4F82AE = 2131100199;

    public static final int ysf_blue_5092e1 = 2131100200;

    public static final int ysf_blue_529DF9 = 2131100201;

    public static final int ysf_blue_5e94e2 = 2131100202;

    public static final int ysf_blue_61a7ea = 2131100203;

    public static final int ysf_blue_81d4fa = 2131100204;

    public static final int ysf_blue_bbd6f5 = 2131100206;

    public static final int ysf_blue_cbe0ff = 2131100207;

    public static final int ysf_bot_logistic_text_color_selector = 2131100208;

    public static final int ysf_bot_logistic_time_color_selector = 2131100209;

    public static final int ysf_btn_common_text_color_selector = 2131100210;

    public static final int ysf_button_color_state_list = 2131100211;

    public static final int ysf_capture = 2131100212;

    public static final int ysf_check_original_radio_disable = 2131100213;

    public static final int ysf_edit_text_border_default = 2131100215;

    public static final int ysf_evaluation_dialog_select_text_selector = 2131100216;

    public static final int ysf_grey_555555 = 2131100218;

    public static final int ysf_grey_666666 = 2131100219;

    public static final int ysf_grey_76838F = 2131100220;

    public static final int ysf_grey_9976838F = 2131100221;

    public static final int ysf_grey_999999 = 2131100222;

    public static final int ysf_grey_DDDDDD = 2131100223;

    public static final int ysf_grey_E1E3E6 = 2131100224;

    public static final int ysf_grey_EFEFEF = 2131100225;

    public static final int ysf_grey_F5F6F7 = 2131100226;

    public static final int ysf_grey_F9F9F9 = 2131100227;

    public static final int ysf_grey_b1b1b1 = 2131100228;

    public static final int ysf_grey_b3b3b3 = 2131100229;

    public static final int ysf_grey_c5c4c4 = 2131100230;

    public static final int ysf_grey_cccccc = 2131100231;

    public static final int ysf_grey_d9d9d9 = 2131100232;

    public static final int ysf_grey_dbdbdb = 2131100233;

    public static final int ysf_grey_e0e0e0 = 2131100234;

    public static final int ysf_grey_e4e4e4 = 2131100235;

    public static final int ysf_grey_e6e6e6 = 2131100236;

    public static final int ysf_grey_eaeaea = 2131100237;

    public static final int ysf_grey_f1f1f1 = 2131100239;

    public static final int ysf_grey_f3f3f3 = 2131100240;

    public static final int ysf_grey_f7f7f7 = 2131100241;

    public static final int ysf_grey_fafafa = 2131100242;

    public static final int ysf_grey_pressed = 2131100243;

    public static final int ysf_input_panel_text_757572 = 2131100244;

    public static final int ysf_item_checkCircle_backgroundColor = 2131100245;

    public static final int ysf_item_checkCircle_borderColor = 2131100246;

    public static final int ysf_item_placeholder = 2131100247;

    public static final int ysf_notification_bg = 2131100249;

    public static final int ysf_notification_text = 2131100250;

    public static final int ysf_picker_unselected_color = 2131100251;

    public static final int ysf_play_audio_mode_background = 2131100252;

    public static final int ysf_primary = 2131100253;

    public static final int ysf_recording_background_color = 2131100254;

    public static final int ysf_red_9d3b39 = 2131100255;

    public static final int ysf_red_e64340 = 2131100256;

    public static final int ysf_red_f25058 = 2131100257;

    public static final int ysf_robot_evaluate_text_selector = 2131100258;

    public static final int ysf_text_link_color_blue = 2131100259;

    public static final int ysf_theme_color_disabled = 2131100260;

    public static final int ysf_theme_color_normal = 2131100261;

    public static final int ysf_theme_color_pressed = 2131100262;

    public static final int ysf_tips_background_fff9e2 = 2131100263;

    public static final int ysf_tips_text_c08722 = 2131100264;

    public static final int ysf_title_bar_text_color_dark_selector = 2131100265;

    public static final int ysf_title_bar_text_color_light_selector = 2131100266;

    public static final int ysf_title_bar_title_color = 2131100267;

    public static final int ysf_transparent = 2131100268;

    public static final int ysf_white = 2131100270;

    public static final int ysf_white_99FFFFFF = 2131100271;

    /**
     * Last literal field before the static block; every field above with an initializer is already
     * a compile-time constant and needs nothing from the block.
     */
    public static final int ysf_window_background = 2131100272;

    static {
        // Static initializer assigning all thirteen blank finals declared above, one statement
        // each; no assignment reads another field, so their order does not change any result, but
        // each field must appear exactly once for the class to compile.
        app_bg = 2131099711;
        black = 2131099719;
        list_divider_color = 2131099903;
        primary = 2131100045;
        t_333333 = 2131100102;
        tab_color_false = 2131100110;
        // The ucrop_color_ blank finals are assigned consecutively here, matching the run of
        // declarations higher up.
        ucrop_color_crop_background = 2131100150;
        ucrop_color_default_crop_frame = 2131100151;
        ucrop_color_default_crop_grid = 2131100152;
        ucrop_color_default_dimmed = 2131100153;
        ucrop_color_default_logo = 2131100154;
        ucrop_color_widget_active = 2131100166;
        // Final assignment; after the block completes, every field in the class has its value and
        // none is changed again.
        ucrop_color_widget_background = 2131100167;
    }

    // ---- names the code uses that this table lacks (from R) ----
    public static final int bg_FFCCCACA = vip.jpark.app.shop.R.color.bg_FFCCCACA;
}
