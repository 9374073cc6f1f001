/*
 * Holds the integer ids of animation resources as named static constants. Most values are hex
 * literals in the app resource range, and two copy their ids from another package's generated
 * R.anim class.
 */
package app.res2;

/**
 * Each literal packs three parts: the top byte 0x7f is the app package, the next byte 0x01 is the
 * resource type shared by every literal here, and the low 16 bits are the entry index. For
 * example, 0x7f01000e is entry 0x000e, which is 14. The literals must equal the ids the resource
 * build assigns, or a lookup by one of these names reaches a different animation or none.
 */
public final class AnimRes {

    /**
     * From here the indices climb by one per entry until the first gap further down.
     */
    public static final int abc_fade_in = 0x7f010000;
    public static final int abc_fade_out = 0x7f010001;
    public static final int abc_grow_fade_in_from_bottom = 0x7f010002;
    public static final int abc_popup_enter = 0x7f010003;
    public static final int abc_popup_exit = 0x7f010004;
    public static final int abc_shrink_fade_out_from_bottom = 0x7f010005;
    public static final int abc_slide_in_bottom = 0x7f010006;
    public static final int abc_slide_in_top = 0x7f010007;
    public static final int abc_slide_out_bottom = 0x7f010008;
    public static final int abc_slide_out_top = 0x7f010009;
    public static final int abc_tooltip_enter = 0x7f01000a;
    public static final int abc_tooltip_exit = 0x7f01000b;
    public static final int action_left_enter = 0x7f01000c;
    public static final int action_left_exit = 0x7f01000d;
    public static final int action_rigth_enter = 0x7f01000e;
    public static final int action_rigth_exit = 0x7f01000f;
    public static final int anim_popup_zoom_enter = 0x7f010010;
    public static final int anim_popup_zoom_exit = 0x7f010011;
    public static final int bottom_dialog_enter = 0x7f010012;
    public static final int bottom_dialog_exit = 0x7f010013;
    public static final int btn_checkbox_to_checked_box_inner_merged_animation = 0x7f010014;
    public static final int btn_checkbox_to_checked_box_outer_merged_animation = 0x7f010015;
    public static final int btn_checkbox_to_checked_icon_null_animation = 0x7f010016;
    public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 0x7f010017;
    public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 0x7f010018;
    public static final int btn_checkbox_to_unchecked_icon_null_animation = 0x7f010019;
    public static final int btn_radio_to_off_mtrl_dot_group_animation = 0x7f01001a;
    public static final int btn_radio_to_off_mtrl_ring_outer_animation = 0x7f01001b;
    public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 0x7f01001c;
    public static final int btn_radio_to_on_mtrl_dot_group_animation = 0x7f01001d;
    public static final int btn_radio_to_on_mtrl_ring_outer_animation = 0x7f01001e;
    public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 0x7f01001f;
    public static final int design_bottom_sheet_slide_in = 0x7f010020;
    public static final int design_bottom_sheet_slide_out = 0x7f010021;
    public static final int design_snackbar_in = 0x7f010022;
    public static final int design_snackbar_out = 0x7f010023;
    /**
     * Indices 0x24 and 0x25 are skipped after the snackbar entries, so the literals are not a
     * dense run and an index cannot be inferred from the one before it.
     */
    public static final int fade_in = 0x7f010026;
    public static final int fade_out = 0x7f010027;
    public static final int fragment_fast_out_extra_slow_in = 0x7f010028;
    /**
     * Indices 0x29 to 0x31 are absent, so this entry jumps from 0x28 to 0x32.
     */
    public static final int picture_anim_album_dismiss = 0x7f010032;
    public static final int picture_anim_album_show = 0x7f010033;
    public static final int picture_anim_anticipate_interpolator = 0x7f010034;
    public static final int picture_anim_down_out = 0x7f010035;
    public static final int picture_anim_enter = 0x7f010036;
    public static final int picture_anim_exit = 0x7f010037;
    public static final int picture_anim_fade_in = 0x7f010038;
    public static final int picture_anim_fade_out = 0x7f010039;
    public static final int picture_anim_modal_in = 0x7f01003a;
    public static final int picture_anim_modal_out = 0x7f01003b;
    public static final int picture_anim_overshoot_interpolator = 0x7f01003c;
    public static final int picture_anim_up_in = 0x7f01003d;
    public static final int right_in = 0x7f01003e;
    public static final int right_out = 0x7f01003f;
    public static final int set_app_dialog_enter = 0x7f010040;
    public static final int set_app_dialog_exit = 0x7f010041;
    public static final int top_in = 0x7f010042;
    public static final int top_out = 0x7f010043;
    public static final int top_to_bottom_window_enter = 0x7f010044;
    public static final int top_to_bottom_window_exit = 0x7f010045;
    /**
     * This entry and the next take their values from the shop package's R.anim class instead of a
     * literal, so they follow whatever id that class holds rather than a fixed number.
     */
    public static final int translate_dictionary_popup_window_enter = vip.jpark.app.shop.R.anim.translate_dictionary_popup_window_enter;
    public static final int translate_dictionary_popup_window_exit = vip.jpark.app.shop.R.anim.translate_dictionary_popup_window_exit;
    /**
     * Literals resume at 0x4a after the last literal at 0x45, so indices 0x46 to 0x49 are not
     * written in this class.
     */
    public static final int translate_mall_filter_enter = 0x7f01004a;
    public static final int translate_mall_filter_exit = 0x7f01004b;
    public static final int ucrop_anim_fade_in = 0x7f01004c;
    public static final int ucrop_close = 0x7f01004d;
    public static final int ucrop_item_animation_fall_down = 0x7f01004e;
    public static final int ucrop_layout_animation_fall_down = 0x7f01004f;
    public static final int ucrop_loader_circle_path = 0x7f010050;
    public static final int ucrop_loader_circle_scale = 0x7f010051;
    /**
     * Indices 0x52 and 0x53 are skipped, so the last two entries sit at 0x54 and 0x55.
     */
    public static final int ysf_anim_popup_in = 0x7f010054;
    public static final int ysf_anim_popup_out = 0x7f010055;
}
