/*
 * Holds animation resource IDs as int constants so code can refer to them by field name. Most
 * fields carry literal numbers; six of them (fade_in, fade_out, right_in, right_out, top_in,
 * top_out) take their value from vip.jpark.app.shop.R.anim instead.
 */
package app.drawable;

/**
 * The class has only static final fields and no declared constructor, so nothing in it can be
 * written after class initialization.
 */
public final class AnimRes {

   /**
    * The literal fields are compile-time constants, so a caller compiled against this class copies
    * the number into its own bytecode and sees a changed literal only after it is recompiled; they
    * can also serve as switch case labels. From abc_fade_in through design_snackbar_out the
    * literals rise by exactly one per field, 2130771968 up to 2130772003, in declaration order.
    */
   public static final int abc_fade_in = 2130771968;
   public static final int abc_fade_out = 2130771969;
   public static final int abc_grow_fade_in_from_bottom = 2130771970;
   public static final int abc_popup_enter = 2130771971;
   public static final int abc_popup_exit = 2130771972;
   public static final int abc_shrink_fade_out_from_bottom = 2130771973;
   public static final int abc_slide_in_bottom = 2130771974;
   public static final int abc_slide_in_top = 2130771975;
   public static final int abc_slide_out_bottom = 2130771976;
   public static final int abc_slide_out_top = 2130771977;
   public static final int abc_tooltip_enter = 2130771978;
   public static final int abc_tooltip_exit = 2130771979;
   public static final int action_left_enter = 2130771980;
   public static final int action_left_exit = 2130771981;
   public static final int action_rigth_enter = 2130771982;
   public static final int action_rigth_exit = 2130771983;
   public static final int anim_popup_zoom_enter = 2130771984;
   public static final int anim_popup_zoom_exit = 2130771985;
   public static final int bottom_dialog_enter = 2130771986;
   public static final int bottom_dialog_exit = 2130771987;
   public static final int btn_checkbox_to_checked_box_inner_merged_animation = 2130771988;
   public static final int btn_checkbox_to_checked_box_outer_merged_animation = 2130771989;
   public static final int btn_checkbox_to_checked_icon_null_animation = 2130771990;
   public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 2130771991;
   public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 2130771992;
   public static final int btn_checkbox_to_unchecked_icon_null_animation = 2130771993;
   public static final int btn_radio_to_off_mtrl_dot_group_animation = 2130771994;
   public static final int btn_radio_to_off_mtrl_ring_outer_animation = 2130771995;
   public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 2130771996;
   public static final int btn_radio_to_on_mtrl_dot_group_animation = 2130771997;
   public static final int btn_radio_to_on_mtrl_ring_outer_animation = 2130771998;
   public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 2130771999;
   public static final int design_bottom_sheet_slide_in = 2130772000;
   public static final int design_bottom_sheet_slide_out = 2130772001;
   public static final int design_snackbar_in = 2130772002;
   public static final int design_snackbar_out = 2130772003;
   /**
    * fade_in and fade_out are not literals but copies of the matching R.anim fields, so they
    * follow whatever that class declares rather than a number written here.
    */
   public static final int fade_in = vip.jpark.app.shop.R.anim.fade_in;
   public static final int fade_out = vip.jpark.app.shop.R.anim.fade_out;
   /**
    * The literal run resumes after a jump: design_snackbar_out is 2130772003 and this field is
    * 2130772008, so no literal in this class uses the four values in between.
    */
   public static final int fragment_fast_out_extra_slow_in = 2130772008;
   /**
    * Another jump, from 2130772008 to 2130772018; from here through picture_anim_up_in the values
    * again rise by one per field, ending at 2130772029.
    */
   public static final int picture_anim_album_dismiss = 2130772018;
   public static final int picture_anim_album_show = 2130772019;
   public static final int picture_anim_anticipate_interpolator = 2130772020;
   public static final int picture_anim_down_out = 2130772021;
   public static final int picture_anim_enter = 2130772022;
   public static final int picture_anim_exit = 2130772023;
   public static final int picture_anim_fade_in = 2130772024;
   public static final int picture_anim_fade_out = 2130772025;
   public static final int picture_anim_modal_in = 2130772026;
   public static final int picture_anim_modal_out = 2130772027;
   public static final int picture_anim_overshoot_interpolator = 2130772028;
   public static final int picture_anim_up_in = 2130772029;
   /**
    * right_in and right_out, like top_in and top_out below, are copied from R.anim rather than
    * written as literals.
    */
   public static final int right_in = vip.jpark.app.shop.R.anim.right_in;
   public static final int right_out = vip.jpark.app.shop.R.anim.right_out;
   /**
    * set_app_dialog_enter resumes at 2130772032, three past picture_anim_up_in at 2130772029.
    */
   public static final int set_app_dialog_enter = 2130772032;
   public static final int set_app_dialog_exit = 2130772033;
   public static final int top_in = vip.jpark.app.shop.R.anim.top_in;
   public static final int top_out = vip.jpark.app.shop.R.anim.top_out;
   public static final int top_to_bottom_window_enter = 2130772036;
   public static final int top_to_bottom_window_exit = 2130772037;
   /**
    * Values skip from 2130772037 on top_to_bottom_window_exit to 2130772040 here.
    */
   public static final int translate_dictionary_popup_window_enter = 2130772040;
   public static final int translate_dictionary_popup_window_exit = 2130772041;
   public static final int translate_mall_filter_enter = 2130772042;
   public static final int translate_mall_filter_exit = 2130772043;
   /**
    * The ucrop fields run 2130772044 through 2130772049 without gaps; the two ysf fields after
    * them jump to 2130772052 and 2130772053.
    */
   public static final int ucrop_anim_fade_in = 2130772044;
   public static final int ucrop_close = 2130772045;
   public static final int ucrop_item_animation_fall_down = 2130772046;
   public static final int ucrop_layout_animation_fall_down = 2130772047;
   public static final int ucrop_loader_circle_path = 2130772048;
   public static final int ucrop_loader_circle_scale = 2130772049;
   public static final int ysf_anim_popup_in = 2130772052;
   public static final int ysf_anim_popup_out = 2130772053;
}
