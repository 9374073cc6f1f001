/*
 * Holds integer identifiers for animation resources as compile-time constants, so callers can pass
 * a name such as fade_in wherever an animation resource ID is expected instead of a bare number.
 * The class has no methods and no mutable state; each field is read directly. The literal values
 * ascend in declaration order and must match the IDs in the resource table, or a lookup loads the
 * wrong animation or fails.
 */
package app.res.id;

/**
 * Being final with only static fields, the class cannot be subclassed and is used without creating
 * an instance.
 */
public final class AnimRes {
  /**
   * The abc_ constants occupy one consecutive run of values and mostly come as show and hide
   * pairs, such as fade_in with fade_out and popup_enter with popup_exit.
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

  /**
   * Left and right action transitions each have an enter and an exit constant, and are referenced
   * by these exact names as spelled.
   */
  public static final int action_left_enter = 2130771980;

  public static final int action_left_exit = 2130771981;

  public static final int action_rigth_enter = 2130771982;

  public static final int action_rigth_exit = 2130771983;

  public static final int anim_popup_zoom_enter = 2130771984;

  public static final int anim_popup_zoom_exit = 2130771985;

  public static final int bottom_dialog_enter = 2130771986;

  public static final int bottom_dialog_exit = 2130771987;

  /**
   * Checkbox and radio constants come in to-checked and to-unchecked, or to-on and to-off, sets,
   * so each direction of a state change has its own IDs.
   */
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
   * These unprefixed fade constants have values distinct from abc_fade_in and abc_fade_out, so
   * swapping one name for the other changes which resource is loaded.
   */
  public static final int fade_in = 2130772006;

  public static final int fade_out = 2130772007;

  public static final int fragment_fast_out_extra_slow_in = 2130772008;



  public static final int news_in = 2130772012;

  public static final int news_out = 2130772013;



  /**
   * The picture_anim_ constants form one consecutive run of values, from the album dismiss entry
   * through up_in.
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
   * The right, top, dialog and window entries are in and out, or enter and exit, pairs with
   * adjacent values, so each pair's two halves differ by one.
   */
  public static final int right_in = 2130772030;

  public static final int right_out = 2130772031;

  public static final int set_app_dialog_enter = 2130772032;

  public static final int set_app_dialog_exit = 2130772033;

  public static final int top_in = 2130772034;

  public static final int top_out = 2130772035;

  public static final int top_to_bottom_window_enter = 2130772036;

  public static final int top_to_bottom_window_exit = 2130772037;

  public static final int translate_dictionary_popup_window_enter = 2130772040;

  public static final int translate_dictionary_popup_window_exit = 2130772041;

  /**
   * Unlike the literals, these two copy their values from another R.anim class, so they follow
   * that class. If its field is not a compile-time constant, the value is assigned when this class
   * initializes rather than inlined where it is used.
   */
  public static final int translate_mall_filter_enter = vip.jpark.app.shop.R.anim.translate_mall_filter_enter;

  public static final int translate_mall_filter_exit = vip.jpark.app.shop.R.anim.translate_mall_filter_exit;

  /**
   * The ucrop_ constants form one consecutive run of values.
   */
  public static final int ucrop_anim_fade_in = 2130772044;

  public static final int ucrop_close = 2130772045;

  public static final int ucrop_item_animation_fall_down = 2130772046;

  public static final int ucrop_layout_animation_fall_down = 2130772047;

  public static final int ucrop_loader_circle_path = 2130772048;

  public static final int ucrop_loader_circle_scale = 2130772049;



  /**
   * The ysf_ popup pair holds the highest values in the class.
   */
  public static final int ysf_anim_popup_in = 2130772052;

  public static final int ysf_anim_popup_out = 2130772053;
}
