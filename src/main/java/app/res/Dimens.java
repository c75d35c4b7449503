/*
 * Holds dimension resource ids as named int constants in a class that cannot be instantiated, so
 * code reads them as static fields such as Dimens.abc_switch_padding. No methods, state or call
 * order are involved: each field is a compile-time constant fixed where it is declared. Values
 * rise strictly from the first field to the last, so no two names share an id. They climb by one
 * inside runs but jump between runs, so a neighbouring id cannot be reached by adding or
 * subtracting one.
 */
package app.res;

/**
 * Dimension resource ids.
 */
public final class Dimens {

  /**
   * The private constructor leaves no way to create a Dimens from outside the class. Because the
   * class is also final and has no other constructor, nothing can extend it either. Every member
   * is static, so an instance would carry nothing anyway.
   */
  private Dimens() {}

  /**
   * Each field is a Java constant variable, public static final int set from a literal. The
   * compiler copies its value into every class that reads it, which is why the fields can also
   * serve as switch case labels. It also means that changing a number here leaves the old value in
   * callers until they are recompiled. This run starts at 2131165192 and climbs by exactly one per
   * line.
   */
  public static final int abc_action_bar_content_inset_material = 2131165192;
  public static final int abc_action_bar_content_inset_with_nav = 2131165193;
  public static final int abc_action_bar_default_height_material = 2131165194;
  public static final int abc_action_bar_default_padding_end_material = 2131165195;
  public static final int abc_action_bar_default_padding_start_material = 2131165196;
  public static final int abc_action_bar_elevation_material = 2131165197;
  public static final int abc_action_bar_icon_vertical_padding_material = 2131165198;
  public static final int abc_action_bar_overflow_padding_end_material = 2131165199;
  public static final int abc_action_bar_overflow_padding_start_material = 2131165200;
  public static final int abc_action_bar_stacked_max_height = 2131165201;
  public static final int abc_action_bar_stacked_tab_max_width = 2131165202;
  public static final int abc_action_bar_subtitle_bottom_margin_material = 2131165203;
  public static final int abc_action_bar_subtitle_top_margin_material = 2131165204;
  public static final int abc_action_button_min_height_material = 2131165205;
  public static final int abc_action_button_min_width_material = 2131165206;
  public static final int abc_action_button_min_width_overflow_material = 2131165207;
  public static final int abc_alert_dialog_button_bar_height = 2131165208;
  public static final int abc_alert_dialog_button_dimen = 2131165209;
  public static final int abc_button_inset_horizontal_material = 2131165210;
  public static final int abc_button_inset_vertical_material = 2131165211;
  public static final int abc_button_padding_horizontal_material = 2131165212;
  public static final int abc_button_padding_vertical_material = 2131165213;
  public static final int abc_cascading_menus_min_smallest_width = 2131165214;
  /**
   * The mixed casing in prefDialogWidth is part of the field name, and callers must spell it
   * exactly. Renaming any field here breaks every reference to it, even though the id value does
   * not change.
   */
  public static final int abc_config_prefDialogWidth = 2131165215;
  public static final int abc_control_corner_material = 2131165216;
  public static final int abc_control_inset_material = 2131165217;
  public static final int abc_control_padding_material = 2131165218;
  public static final int abc_dialog_corner_radius_material = 2131165219;
  public static final int abc_dialog_fixed_height_major = 2131165220;
  public static final int abc_dialog_fixed_height_minor = 2131165221;
  public static final int abc_dialog_fixed_width_major = 2131165222;
  public static final int abc_dialog_fixed_width_minor = 2131165223;
  public static final int abc_dialog_list_padding_bottom_no_buttons = 2131165224;
  public static final int abc_dialog_list_padding_top_no_title = 2131165225;
  public static final int abc_dialog_min_width_major = 2131165226;
  public static final int abc_dialog_min_width_minor = 2131165227;
  public static final int abc_dialog_padding_material = 2131165228;
  public static final int abc_dialog_padding_top_material = 2131165229;
  public static final int abc_dialog_title_divider_material = 2131165230;
  public static final int abc_disabled_alpha_material_dark = 2131165231;
  public static final int abc_disabled_alpha_material_light = 2131165232;
  public static final int abc_dropdownitem_icon_width = 2131165233;
  public static final int abc_dropdownitem_text_padding_left = 2131165234;
  public static final int abc_dropdownitem_text_padding_right = 2131165235;
  public static final int abc_edit_text_inset_bottom_material = 2131165236;
  public static final int abc_edit_text_inset_horizontal_material = 2131165237;
  public static final int abc_edit_text_inset_top_material = 2131165238;
  public static final int abc_floating_window_z = 2131165239;
  public static final int abc_list_item_height_large_material = 2131165240;
  public static final int abc_list_item_height_material = 2131165241;
  public static final int abc_list_item_height_small_material = 2131165242;
  public static final int abc_list_item_padding_horizontal_material = 2131165243;
  public static final int abc_panel_menu_list_width = 2131165244;
  public static final int abc_progress_bar_height_material = 2131165245;
  public static final int abc_search_view_preferred_height = 2131165246;
  public static final int abc_search_view_preferred_width = 2131165247;
  public static final int abc_seekbar_track_background_height_material = 2131165248;
  public static final int abc_seekbar_track_progress_height_material = 2131165249;
  public static final int abc_select_dialog_padding_start_material = 2131165250;
  public static final int abc_switch_padding = 2131165251;
  public static final int abc_text_size_body_1_material = 2131165252;
  public static final int abc_text_size_body_2_material = 2131165253;
  public static final int abc_text_size_button_material = 2131165254;
  public static final int abc_text_size_caption_material = 2131165255;
  public static final int abc_text_size_display_1_material = 2131165256;
  public static final int abc_text_size_display_2_material = 2131165257;
  public static final int abc_text_size_display_3_material = 2131165258;
  public static final int abc_text_size_display_4_material = 2131165259;
  public static final int abc_text_size_headline_material = 2131165260;
  public static final int abc_text_size_large_material = 2131165261;
  public static final int abc_text_size_medium_material = 2131165262;
  public static final int abc_text_size_menu_header_material = 2131165263;
  public static final int abc_text_size_menu_material = 2131165264;
  public static final int abc_text_size_small_material = 2131165265;
  public static final int abc_text_size_subhead_material = 2131165266;
  public static final int abc_text_size_subtitle_material_toolbar = 2131165267;
  public static final int abc_text_size_title_material = 2131165268;
  public static final int abc_text_size_title_material_toolbar = 2131165269;
  /**
   * action_bar_size ends the first unbroken run at 2131165270, which is 2131165192 + 78, so the
   * run holds 79 ids.
   */
  public static final int action_bar_size = 2131165270;
  /**
   * The id jumps from 2131165270 to 2131165284, skipping 13 values. Code that steps up by one from
   * action_bar_size would reach numbers that no field here holds.
   */
  public static final int appcompat_dialog_background_inset = 2131165284;
  /**
   * These three cardview ids run 2131165291 to 2131165293. The next field starts at 2131165295, so
   * 2131165294 has no name in this class.
   */
  public static final int cardview_compat_inset_shadow = 2131165291;
  public static final int cardview_default_elevation = 2131165292;
  public static final int cardview_default_radius = 2131165293;
  /**
   * This compat run covers 2131165295 to 2131165301, seven consecutive ids across seven lines.
   */
  public static final int compat_button_inset_horizontal_material = 2131165295;
  public static final int compat_button_inset_vertical_material = 2131165296;
  public static final int compat_button_padding_horizontal_material = 2131165297;
  public static final int compat_button_padding_vertical_material = 2131165298;
  public static final int compat_control_corner_material = 2131165299;
  public static final int compat_notification_large_icon_max_height = 2131165300;
  public static final int compat_notification_large_icon_max_width = 2131165301;
  /**
   * default_dimension stands alone at 2131165312, 11 above the previous field's 2131165301.
   * Nothing sits on either side of it by one.
   */
  public static final int default_dimension = 2131165312;
  /**
   * This design run is consecutive from 2131165322 to 2131165367, 46 ids on 46 lines. Inserting a
   * field inside it with a new number would collide with an existing value unless the later ones
   * were renumbered.
   */
  public static final int design_appbar_elevation = 2131165322;
  public static final int design_bottom_navigation_active_item_max_width = 2131165323;
  public static final int design_bottom_navigation_active_item_min_width = 2131165324;
  public static final int design_bottom_navigation_active_text_size = 2131165325;
  public static final int design_bottom_navigation_elevation = 2131165326;
  public static final int design_bottom_navigation_height = 2131165327;
  public static final int design_bottom_navigation_icon_size = 2131165328;
  public static final int design_bottom_navigation_item_max_width = 2131165329;
  public static final int design_bottom_navigation_item_min_width = 2131165330;
  public static final int design_bottom_navigation_margin = 2131165331;
  public static final int design_bottom_navigation_shadow_height = 2131165332;
  public static final int design_bottom_navigation_text_size = 2131165333;
  public static final int design_bottom_sheet_elevation = 2131165334;
  public static final int design_bottom_sheet_modal_elevation = 2131165335;
  public static final int design_bottom_sheet_peek_height_min = 2131165336;
  public static final int design_fab_border_width = 2131165337;
  public static final int design_fab_elevation = 2131165338;
  public static final int design_fab_image_size = 2131165339;
  public static final int design_fab_size_mini = 2131165340;
  public static final int design_fab_size_normal = 2131165341;
  public static final int design_fab_translation_z_hovered_focused = 2131165342;
  public static final int design_fab_translation_z_pressed = 2131165343;
  public static final int design_navigation_elevation = 2131165344;
  public static final int design_navigation_icon_padding = 2131165345;
  public static final int design_navigation_icon_size = 2131165346;
  public static final int design_navigation_item_horizontal_padding = 2131165347;
  public static final int design_navigation_item_icon_padding = 2131165348;
  public static final int design_navigation_max_width = 2131165349;
  public static final int design_navigation_padding_bottom = 2131165350;
  public static final int design_navigation_separator_vertical_padding = 2131165351;
  public static final int design_snackbar_action_inline_max_width = 2131165352;
  public static final int design_snackbar_action_text_color_alpha = 2131165353;
  public static final int design_snackbar_background_corner_radius = 2131165354;
  public static final int design_snackbar_elevation = 2131165355;
  public static final int design_snackbar_extra_spacing_horizontal = 2131165356;
  public static final int design_snackbar_max_width = 2131165357;
  public static final int design_snackbar_min_width = 2131165358;
  public static final int design_snackbar_padding_horizontal = 2131165359;
  public static final int design_snackbar_padding_vertical = 2131165360;
  public static final int design_snackbar_padding_vertical_2lines = 2131165361;
  public static final int design_snackbar_text_size = 2131165362;
  public static final int design_tab_max_width = 2131165363;
  public static final int design_tab_scrollable_min_width = 2131165364;
  public static final int design_tab_text_size = 2131165365;
  public static final int design_tab_text_size_2line = 2131165366;
  public static final int design_textinput_caption_translate_y = 2131165367;
  /**
   * After design_textinput_caption_translate_y at 2131165367, this pair resumes at 2131165369 and
   * 2131165370, skipping 2131165368.
   */
  public static final int disabled_alpha_material_dark = 2131165369;
  public static final int disabled_alpha_material_light = 2131165370;
  /**
   * The largest jump in the class comes here, from 2131165370 to 2131167291, a difference of 1921.
   * The fastscroll trio then runs consecutively to 2131167293.
   */
  public static final int fastscroll_default_thickness = 2131167291;
  public static final int fastscroll_margin = 2131167292;
  public static final int fastscroll_minimum_range = 2131167293;
  /**
   * The highlight and hint fields form one run from 2131167305 to 2131167311, seven ids, even
   * though their name prefixes differ.
   */
  public static final int highlight_alpha_material_colored = 2131167305;
  public static final int highlight_alpha_material_dark = 2131167306;
  public static final int highlight_alpha_material_light = 2131167307;
  public static final int hint_alpha_material_dark = 2131167308;
  public static final int hint_alpha_material_light = 2131167309;
  public static final int hint_pressed_alpha_material_dark = 2131167310;
  public static final int hint_pressed_alpha_material_light = 2131167311;
  /**
   * These three item_touch_helper ids run 2131167326 to 2131167328.
   */
  public static final int item_touch_helper_max_drag_scroll_per_frame = 2131167326;
  public static final int item_touch_helper_swipe_escape_max_velocity = 2131167327;
  public static final int item_touch_helper_swipe_escape_velocity = 2131167328;
  /**
   * The material fields run from 2131167341 to 2131167345, five ids on five lines.
   */
  public static final int material_emphasis_disabled = 2131167341;
  public static final int material_emphasis_high_type = 2131167342;
  public static final int material_emphasis_medium = 2131167343;
  public static final int material_text_view_test_line_height = 2131167344;
  public static final int material_text_view_test_line_height_override = 2131167345;
  /**
   * The mtrl run is the longest unbroken one: 2131167386 through 2131167547, 162 ids on 162 lines
   * with no gaps. Within it, mtrl_bottomappbar_fabOffsetEndMode at 2131167397 precedes
   * mtrl_bottomappbar_fab_bottom_margin at 2131167398, and the ids follow that written order.
   */
  public static final int mtrl_alert_dialog_background_inset_bottom = 2131167386;
  public static final int mtrl_alert_dialog_background_inset_end = 2131167387;
  public static final int mtrl_alert_dialog_background_inset_start = 2131167388;
  public static final int mtrl_alert_dialog_background_inset_top = 2131167389;
  public static final int mtrl_alert_dialog_picker_background_inset = 2131167390;
  public static final int mtrl_badge_horizontal_edge_offset = 2131167391;
  public static final int mtrl_badge_long_text_horizontal_padding = 2131167392;
  public static final int mtrl_badge_radius = 2131167393;
  public static final int mtrl_badge_text_horizontal_edge_offset = 2131167394;
  public static final int mtrl_badge_text_size = 2131167395;
  public static final int mtrl_badge_with_text_radius = 2131167396;
  public static final int mtrl_bottomappbar_fabOffsetEndMode = 2131167397;
  public static final int mtrl_bottomappbar_fab_bottom_margin = 2131167398;
  public static final int mtrl_bottomappbar_fab_cradle_margin = 2131167399;
  public static final int mtrl_bottomappbar_fab_cradle_rounded_corner_radius = 2131167400;
  public static final int mtrl_bottomappbar_fab_cradle_vertical_offset = 2131167401;
  public static final int mtrl_bottomappbar_height = 2131167402;
  public static final int mtrl_btn_corner_radius = 2131167403;
  public static final int mtrl_btn_dialog_btn_min_width = 2131167404;
  public static final int mtrl_btn_disabled_elevation = 2131167405;
  public static final int mtrl_btn_disabled_z = 2131167406;
  public static final int mtrl_btn_elevation = 2131167407;
  public static final int mtrl_btn_focused_z = 2131167408;
  public static final int mtrl_btn_hovered_z = 2131167409;
  public static final int mtrl_btn_icon_btn_padding_left = 2131167410;
  public static final int mtrl_btn_icon_padding = 2131167411;
  public static final int mtrl_btn_inset = 2131167412;
  public static final int mtrl_btn_letter_spacing = 2131167413;
  public static final int mtrl_btn_padding_bottom = 2131167414;
  public static final int mtrl_btn_padding_left = 2131167415;
  public static final int mtrl_btn_padding_right = 2131167416;
  public static final int mtrl_btn_padding_top = 2131167417;
  public static final int mtrl_btn_pressed_z = 2131167418;
  public static final int mtrl_btn_stroke_size = 2131167419;
  public static final int mtrl_btn_text_btn_icon_padding = 2131167420;
  public static final int mtrl_btn_text_btn_padding_left = 2131167421;
  public static final int mtrl_btn_text_btn_padding_right = 2131167422;
  public static final int mtrl_btn_text_size = 2131167423;
  public static final int mtrl_btn_z = 2131167424;
  public static final int mtrl_calendar_action_height = 2131167425;
  public static final int mtrl_calendar_action_padding = 2131167426;
  public static final int mtrl_calendar_bottom_padding = 2131167427;
  public static final int mtrl_calendar_content_padding = 2131167428;
  public static final int mtrl_calendar_day_corner = 2131167429;
  public static final int mtrl_calendar_day_height = 2131167430;
  public static final int mtrl_calendar_day_horizontal_padding = 2131167431;
  public static final int mtrl_calendar_day_today_stroke = 2131167432;
  public static final int mtrl_calendar_day_vertical_padding = 2131167433;
  public static final int mtrl_calendar_day_width = 2131167434;
  public static final int mtrl_calendar_days_of_week_height = 2131167435;
  public static final int mtrl_calendar_dialog_background_inset = 2131167436;
  public static final int mtrl_calendar_header_content_padding = 2131167437;
  public static final int mtrl_calendar_header_content_padding_fullscreen = 2131167438;
  public static final int mtrl_calendar_header_divider_thickness = 2131167439;
  public static final int mtrl_calendar_header_height = 2131167440;
  public static final int mtrl_calendar_header_height_fullscreen = 2131167441;
  public static final int mtrl_calendar_header_selection_line_height = 2131167442;
  public static final int mtrl_calendar_header_text_padding = 2131167443;
  public static final int mtrl_calendar_header_toggle_margin_bottom = 2131167444;
  public static final int mtrl_calendar_header_toggle_margin_top = 2131167445;
  public static final int mtrl_calendar_landscape_header_width = 2131167446;
  public static final int mtrl_calendar_maximum_default_fullscreen_minor_axis = 2131167447;
  public static final int mtrl_calendar_month_horizontal_padding = 2131167448;
  public static final int mtrl_calendar_month_vertical_padding = 2131167449;
  public static final int mtrl_calendar_navigation_bottom_padding = 2131167450;
  public static final int mtrl_calendar_navigation_height = 2131167451;
  public static final int mtrl_calendar_navigation_top_padding = 2131167452;
  public static final int mtrl_calendar_pre_l_text_clip_padding = 2131167453;
  public static final int mtrl_calendar_selection_baseline_to_top_fullscreen = 2131167454;
  public static final int mtrl_calendar_selection_text_baseline_to_bottom = 2131167455;
  public static final int mtrl_calendar_selection_text_baseline_to_bottom_fullscreen = 2131167456;
  public static final int mtrl_calendar_selection_text_baseline_to_top = 2131167457;
  public static final int mtrl_calendar_text_input_padding_top = 2131167458;
  public static final int mtrl_calendar_title_baseline_to_top = 2131167459;
  public static final int mtrl_calendar_title_baseline_to_top_fullscreen = 2131167460;
  public static final int mtrl_calendar_year_corner = 2131167461;
  public static final int mtrl_calendar_year_height = 2131167462;
  public static final int mtrl_calendar_year_horizontal_padding = 2131167463;
  public static final int mtrl_calendar_year_vertical_padding = 2131167464;
  public static final int mtrl_calendar_year_width = 2131167465;
  public static final int mtrl_card_checked_icon_margin = 2131167466;
  public static final int mtrl_card_checked_icon_size = 2131167467;
  public static final int mtrl_card_corner_radius = 2131167468;
  public static final int mtrl_card_dragged_z = 2131167469;
  public static final int mtrl_card_elevation = 2131167470;
  public static final int mtrl_card_spacing = 2131167471;
  public static final int mtrl_chip_pressed_translation_z = 2131167472;
  public static final int mtrl_chip_text_size = 2131167473;
  public static final int mtrl_exposed_dropdown_menu_popup_elevation = 2131167474;
  public static final int mtrl_exposed_dropdown_menu_popup_vertical_offset = 2131167475;
  public static final int mtrl_exposed_dropdown_menu_popup_vertical_padding = 2131167476;
  public static final int mtrl_extended_fab_bottom_padding = 2131167477;
  public static final int mtrl_extended_fab_corner_radius = 2131167478;
  public static final int mtrl_extended_fab_disabled_elevation = 2131167479;
  public static final int mtrl_extended_fab_disabled_translation_z = 2131167480;
  public static final int mtrl_extended_fab_elevation = 2131167481;
  public static final int mtrl_extended_fab_end_padding = 2131167482;
  public static final int mtrl_extended_fab_end_padding_icon = 2131167483;
  public static final int mtrl_extended_fab_icon_size = 2131167484;
  public static final int mtrl_extended_fab_icon_text_spacing = 2131167485;
  public static final int mtrl_extended_fab_min_height = 2131167486;
  public static final int mtrl_extended_fab_min_width = 2131167487;
  public static final int mtrl_extended_fab_start_padding = 2131167488;
  public static final int mtrl_extended_fab_start_padding_icon = 2131167489;
  public static final int mtrl_extended_fab_top_padding = 2131167490;
  public static final int mtrl_extended_fab_translation_z_base = 2131167491;
  public static final int mtrl_extended_fab_translation_z_hovered_focused = 2131167492;
  public static final int mtrl_extended_fab_translation_z_pressed = 2131167493;
  public static final int mtrl_fab_elevation = 2131167494;
  public static final int mtrl_fab_min_touch_target = 2131167495;
  public static final int mtrl_fab_translation_z_hovered_focused = 2131167496;
  public static final int mtrl_fab_translation_z_pressed = 2131167497;
  public static final int mtrl_high_ripple_default_alpha = 2131167498;
  public static final int mtrl_high_ripple_focused_alpha = 2131167499;
  public static final int mtrl_high_ripple_hovered_alpha = 2131167500;
  public static final int mtrl_high_ripple_pressed_alpha = 2131167501;
  public static final int mtrl_large_touch_target = 2131167502;
  public static final int mtrl_low_ripple_default_alpha = 2131167503;
  public static final int mtrl_low_ripple_focused_alpha = 2131167504;
  public static final int mtrl_low_ripple_hovered_alpha = 2131167505;
  public static final int mtrl_low_ripple_pressed_alpha = 2131167506;
  public static final int mtrl_min_touch_target_size = 2131167507;
  public static final int mtrl_navigation_elevation = 2131167508;
  public static final int mtrl_navigation_item_horizontal_padding = 2131167509;
  public static final int mtrl_navigation_item_icon_padding = 2131167510;
  public static final int mtrl_navigation_item_icon_size = 2131167511;
  public static final int mtrl_navigation_item_shape_horizontal_margin = 2131167512;
  public static final int mtrl_navigation_item_shape_vertical_margin = 2131167513;
  public static final int mtrl_shape_corner_size_large_component = 2131167514;
  public static final int mtrl_shape_corner_size_medium_component = 2131167515;
  public static final int mtrl_shape_corner_size_small_component = 2131167516;
  public static final int mtrl_slider_halo_radius = 2131167517;
  public static final int mtrl_slider_label_height = 2131167518;
  public static final int mtrl_slider_label_padding = 2131167519;
  public static final int mtrl_slider_label_radius = 2131167520;
  public static final int mtrl_slider_label_square_side = 2131167521;
  public static final int mtrl_slider_label_text_size = 2131167522;
  public static final int mtrl_slider_label_text_top_offset = 2131167523;
  public static final int mtrl_slider_label_top_offset = 2131167524;
  public static final int mtrl_slider_label_width = 2131167525;
  public static final int mtrl_slider_line_height = 2131167526;
  public static final int mtrl_slider_thumb_elevation = 2131167527;
  public static final int mtrl_slider_thumb_radius = 2131167528;
  public static final int mtrl_slider_track_side_padding = 2131167529;
  public static final int mtrl_slider_track_top = 2131167530;
  public static final int mtrl_slider_track_top_label = 2131167531;
  public static final int mtrl_slider_widget_height = 2131167532;
  public static final int mtrl_slider_widget_height_label = 2131167533;
  public static final int mtrl_snackbar_action_text_color_alpha = 2131167534;
  public static final int mtrl_snackbar_background_corner_radius = 2131167535;
  public static final int mtrl_snackbar_background_overlay_color_alpha = 2131167536;
  public static final int mtrl_snackbar_margin = 2131167537;
  public static final int mtrl_switch_thumb_elevation = 2131167538;
  public static final int mtrl_textinput_box_corner_radius_medium = 2131167539;
  public static final int mtrl_textinput_box_corner_radius_small = 2131167540;
  public static final int mtrl_textinput_box_label_cutout_padding = 2131167541;
  public static final int mtrl_textinput_box_stroke_width_default = 2131167542;
  public static final int mtrl_textinput_box_stroke_width_focused = 2131167543;
  public static final int mtrl_textinput_end_icon_margin_start = 2131167544;
  public static final int mtrl_textinput_outline_box_expanded_padding = 2131167545;
  public static final int mtrl_textinput_start_icon_margin_end = 2131167546;
  public static final int mtrl_toolbar_default_height = 2131167547;
  /**
   * The notification run resumes at 2131167550, two above mtrl_toolbar_default_height at
   * 2131167547. It runs consecutively to 2131167564, 15 ids.
   */
  public static final int notification_action_icon_size = 2131167550;
  public static final int notification_action_text_size = 2131167551;
  public static final int notification_big_circle_margin = 2131167552;
  public static final int notification_content_margin_start = 2131167553;
  public static final int notification_large_icon_height = 2131167554;
  public static final int notification_large_icon_width = 2131167555;
  public static final int notification_main_column_padding_top = 2131167556;
  public static final int notification_media_narrow_margin = 2131167557;
  public static final int notification_right_icon_size = 2131167558;
  public static final int notification_right_side_padding_top = 2131167559;
  public static final int notification_small_icon_background_padding = 2131167560;
  public static final int notification_small_icon_size_as_large = 2131167561;
  public static final int notification_subtext_size = 2131167562;
  public static final int notification_top_pad = 2131167563;
  public static final int notification_top_pad_large_text = 2131167564;
  /**
   * This field stands alone at 2131167719, 155 above the previous field's 2131167564, so 154
   * values in between have no name here.
   */
  public static final int test_mtrl_calendar_day_cornerSize = 2131167719;
  /**
   * The tooltip run covers 2131167728 to 2131167735, eight consecutive ids, after a gap of eight
   * unnamed values above 2131167719.
   */
  public static final int tooltip_corner_radius = 2131167728;
  public static final int tooltip_horizontal_padding = 2131167729;
  public static final int tooltip_margin = 2131167730;
  public static final int tooltip_precise_anchor_extra_offset = 2131167731;
  public static final int tooltip_precise_anchor_threshold = 2131167732;
  public static final int tooltip_vertical_padding = 2131167733;
  public static final int tooltip_y_offset_non_touch = 2131167734;
  /**
   * At 2131167735 this is the largest id in the class, about 16.3 million below Integer.MAX_VALUE,
   * which is 2147483647. Any new field must use a literal within int range, because a larger
   * decimal literal does not compile.
   */
  public static final int tooltip_y_offset_touch = 2131167735;
}
