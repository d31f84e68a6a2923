/*
 * Holds one public int constant per drawable resource name, so code can refer to a drawable by a
 * checked field name instead of a literal number, and pass that id to the Android resource and
 * view APIs that take a drawable id. The class keeps no state beyond these constants and cannot be
 * instantiated, so every use is a static read such as R$drawable.bg_dialog. All ids share the
 * upper 16 bits 0x7f08, and the low bits rise with the names in sorted text order, though not by
 * one each time. The fields are compile-time constants, so callers embed the numbers directly when
 * they are compiled.
 */
package com.zendenix.basebeauty;

/**
 * Being final, with only static constants and a private constructor, the type acts purely as a
 * namespace: nothing can subclass it or create an instance of it.
 */
public final class R$drawable {
  /**
   * Each value is a static final int set from a literal, which makes it a compile-time constant.
   * javac copies the number into every class that reads it, so changing a value here has no effect
   * on callers until they are recompiled too. Every literal is below 0x80000000, so every id is a
   * positive int.
   */
  public static final int abc_ab_share_pack_mtrl_alpha=0x7f080084;
  public static final int abc_action_bar_item_background_material=0x7f080085;
  public static final int abc_btn_borderless_material=0x7f080086;
  public static final int abc_btn_check_material=0x7f080087;
  public static final int abc_btn_check_to_on_mtrl_000=0x7f080088;
  public static final int abc_btn_check_to_on_mtrl_015=0x7f080089;
  public static final int abc_btn_colored_material=0x7f08008a;
  public static final int abc_btn_default_mtrl_shape=0x7f08008b;
  public static final int abc_btn_radio_material=0x7f08008c;
  public static final int abc_btn_radio_to_on_mtrl_000=0x7f08008d;
  public static final int abc_btn_radio_to_on_mtrl_015=0x7f08008e;
  /**
   * The two switch frames get neighbouring ids, 0x7f08008f and 0x7f080090, only because their
   * names sort next to each other. The suffixes 00001 and 00012 differ by 11, while the ids differ
   * by 1, so the suffix cannot be used to compute a frame id.
   */
  public static final int abc_btn_switch_to_on_mtrl_00001=0x7f08008f;
  public static final int abc_btn_switch_to_on_mtrl_00012=0x7f080090;
  public static final int abc_cab_background_internal_bg=0x7f080091;
  public static final int abc_cab_background_top_material=0x7f080092;
  public static final int abc_cab_background_top_mtrl_alpha=0x7f080093;
  public static final int abc_control_background_material=0x7f080094;
  public static final int abc_dialog_material_background=0x7f080095;
  public static final int abc_edit_text_material=0x7f080096;
  public static final int abc_ic_ab_back_material=0x7f080097;
  public static final int abc_ic_arrow_drop_right_black_24dp=0x7f080098;
  public static final int abc_ic_clear_material=0x7f080099;
  public static final int abc_ic_commit_search_api_mtrl_alpha=0x7f08009a;
  public static final int abc_ic_go_search_api_material=0x7f08009b;
  public static final int abc_ic_menu_copy_mtrl_am_alpha=0x7f08009c;
  public static final int abc_ic_menu_cut_mtrl_alpha=0x7f08009d;
  public static final int abc_ic_menu_overflow_material=0x7f08009e;
  public static final int abc_ic_menu_paste_mtrl_am_alpha=0x7f08009f;
  public static final int abc_ic_menu_selectall_mtrl_alpha=0x7f0800a0;
  public static final int abc_ic_menu_share_mtrl_alpha=0x7f0800a1;
  public static final int abc_ic_search_api_material=0x7f0800a2;
  public static final int abc_ic_star_black_16dp=0x7f0800a3;
  public static final int abc_ic_star_black_36dp=0x7f0800a4;
  public static final int abc_ic_star_black_48dp=0x7f0800a5;
  public static final int abc_ic_star_half_black_16dp=0x7f0800a6;
  public static final int abc_ic_star_half_black_36dp=0x7f0800a7;
  public static final int abc_ic_star_half_black_48dp=0x7f0800a8;
  public static final int abc_ic_voice_search_api_material=0x7f0800a9;
  public static final int abc_item_background_holo_dark=0x7f0800aa;
  public static final int abc_item_background_holo_light=0x7f0800ab;
  public static final int abc_list_divider_material=0x7f0800ac;
  public static final int abc_list_divider_mtrl_alpha=0x7f0800ad;
  public static final int abc_list_focused_holo=0x7f0800ae;
  public static final int abc_list_longpressed_holo=0x7f0800af;
  public static final int abc_list_pressed_holo_dark=0x7f0800b0;
  public static final int abc_list_pressed_holo_light=0x7f0800b1;
  public static final int abc_list_selector_background_transition_holo_dark=0x7f0800b2;
  public static final int abc_list_selector_background_transition_holo_light=0x7f0800b3;
  public static final int abc_list_selector_disabled_holo_dark=0x7f0800b4;
  public static final int abc_list_selector_disabled_holo_light=0x7f0800b5;
  public static final int abc_list_selector_holo_dark=0x7f0800b6;
  public static final int abc_list_selector_holo_light=0x7f0800b7;
  public static final int abc_menu_hardkey_panel_mtrl_mult=0x7f0800b8;
  public static final int abc_popup_background_mtrl_mult=0x7f0800b9;
  public static final int abc_ratingbar_indicator_material=0x7f0800ba;
  public static final int abc_ratingbar_material=0x7f0800bb;
  public static final int abc_ratingbar_small_material=0x7f0800bc;
  public static final int abc_scrubber_control_off_mtrl_alpha=0x7f0800bd;
  public static final int abc_scrubber_control_to_pressed_mtrl_000=0x7f0800be;
  public static final int abc_scrubber_control_to_pressed_mtrl_005=0x7f0800bf;
  public static final int abc_scrubber_primary_mtrl_alpha=0x7f0800c0;
  public static final int abc_scrubber_track_mtrl_alpha=0x7f0800c1;
  public static final int abc_seekbar_thumb_material=0x7f0800c2;
  public static final int abc_seekbar_tick_mark_material=0x7f0800c3;
  public static final int abc_seekbar_track_material=0x7f0800c4;
  public static final int abc_spinner_mtrl_am_alpha=0x7f0800c5;
  public static final int abc_spinner_textfield_background_material=0x7f0800c6;
  public static final int abc_switch_thumb_material=0x7f0800c7;
  public static final int abc_switch_track_mtrl_alpha=0x7f0800c8;
  public static final int abc_tab_indicator_material=0x7f0800c9;
  public static final int abc_tab_indicator_mtrl_alpha=0x7f0800ca;
  public static final int abc_text_cursor_material=0x7f0800cb;
  public static final int abc_text_select_handle_left_mtrl_dark=0x7f0800cc;
  public static final int abc_text_select_handle_left_mtrl_light=0x7f0800cd;
  public static final int abc_text_select_handle_middle_mtrl_dark=0x7f0800ce;
  public static final int abc_text_select_handle_middle_mtrl_light=0x7f0800cf;
  public static final int abc_text_select_handle_right_mtrl_dark=0x7f0800d0;
  public static final int abc_text_select_handle_right_mtrl_light=0x7f0800d1;
  public static final int abc_textfield_activated_mtrl_alpha=0x7f0800d2;
  public static final int abc_textfield_default_mtrl_alpha=0x7f0800d3;
  public static final int abc_textfield_search_activated_mtrl_alpha=0x7f0800d4;
  public static final int abc_textfield_search_default_mtrl_alpha=0x7f0800d5;
  public static final int abc_textfield_search_material=0x7f0800d6;
  public static final int abc_vector_test=0x7f0800d7;
  public static final int anim_loading=0x7f0800d8;
  public static final int avd_hide_password=0x7f0800d9;
  /**
   * On the next line the ids jump from 0x7f0800da to 0x7f0800e2, so the sequence is not dense.
   * Code that steps through ids by adding one would land on values that no field in this class
   * names.
   */
  public static final int avd_show_password=0x7f0800da;
  public static final int bg_btn_accept=0x7f0800e2;
  public static final int bg_btn_chat_charge=0x7f0800e5;
  public static final int bg_btn_follow=0x7f0800e7;
  public static final int bg_btn_follow_2=0x7f0800e8;
  public static final int bg_btn_full_color=0x7f0800e9;
  public static final int bg_btn_reject=0x7f0800f6;
  public static final int bg_btn_stroke=0x7f0800f7;
  public static final int bg_btn_transparent=0x7f0800f8;
  /**
   * The two coin backgrounds are consecutive, 0x7f0800fe and 0x7f0800ff, so bg_coin_item_0 + i
   * happens to reach bg_coin_item_1 for i of 1. That holds only while no other name sorts between
   * them. Picking between the two named fields directly does not depend on that adjacency.
   */
  public static final int bg_coin_item_0=0x7f0800fe;
  public static final int bg_coin_item_1=0x7f0800ff;
  public static final int bg_dialog=0x7f080106;
  public static final int bg_dialog_14radius=0x7f080107;
  public static final int bg_dialog_2=0x7f080108;
  public static final int bg_dialog_input=0x7f080109;
  public static final int bg_dialog_live_func_task=0x7f08010a;
  public static final int bg_family_column=0x7f08010f;
  public static final int bg_first_gift_item=0x7f080110;
  public static final int bg_first_gift_item_amount=0x7f080111;
  public static final int bg_first_gift_item_white=0x7f080112;
  public static final int bg_first_gift_tab=0x7f080113;
  public static final int bg_first_gift_tab_background=0x7f080114;
  public static final int bg_first_gift_tab_background_dialog=0x7f080115;
  public static final int bg_first_gift_tab_badge=0x7f080116;
  public static final int bg_first_recharge_dialog_btn=0x7f080117;
  public static final int bg_first_recharge_gift_body=0x7f080118;
  public static final int bg_guest_dialog=0x7f080120;
  public static final int bg_horizontal_progressbar=0x7f080123;
  public static final int bg_level_header=0x7f08012a;
  public static final int bg_level_progress=0x7f08012b;
  public static final int bg_level_row=0x7f08012c;
  public static final int bg_list_btn=0x7f08012d;
  public static final int bg_loading_dialog=0x7f08014b;
  public static final int bg_red_point=0x7f080166;
  public static final int bg_toast=0x7f080172;
  public static final int black_background=0x7f08017a;
  public static final int btn_reload=0x7f08017d;
  public static final int design_bottom_navigation_item_background=0x7f080183;
  public static final int design_fab_background=0x7f080184;
  public static final int design_ic_visibility=0x7f080185;
  public static final int design_ic_visibility_off=0x7f080186;
  public static final int design_password_eye=0x7f080187;
  public static final int design_snackbar_background=0x7f080188;
  public static final int gray_radius=0x7f08018f;
  public static final int ic_mtrl_chip_checked_black=0x7f080197;
  public static final int ic_mtrl_chip_checked_circle=0x7f080198;
  public static final int ic_mtrl_chip_close_circle=0x7f080199;
  /**
   * The VIP badge ids follow the text order of the names, not numeric level order: ic_vip0 is
   * 0x7f08019d, then come ic_vip1 and ic_vip10 through ic_vip19, and only then ic_vip2. So ic_vip0
   * + 2 gives 0x7f08019f, which is ic_vip10, not ic_vip2 at 0x7f0801a9. Mapping a level to its
   * badge therefore has to go through the named fields.
   */
  public static final int ic_vip0=0x7f08019d;
  public static final int ic_vip1=0x7f08019e;
  public static final int ic_vip10=0x7f08019f;
  public static final int ic_vip11=0x7f0801a0;
  public static final int ic_vip12=0x7f0801a1;
  public static final int ic_vip13=0x7f0801a2;
  public static final int ic_vip14=0x7f0801a3;
  public static final int ic_vip15=0x7f0801a4;
  public static final int ic_vip16=0x7f0801a5;
  public static final int ic_vip17=0x7f0801a6;
  public static final int ic_vip18=0x7f0801a7;
  public static final int ic_vip19=0x7f0801a8;
  /**
   * ic_vip2 sits after ic_vip19 because the character "2" sorts after "1" regardless of length. In
   * the same way, ic_vip3 follows ic_vip29 and ic_vip4 follows ic_vip30.
   */
  public static final int ic_vip2=0x7f0801a9;
  public static final int ic_vip20=0x7f0801aa;
  public static final int ic_vip21=0x7f0801ab;
  public static final int ic_vip22=0x7f0801ac;
  public static final int ic_vip23=0x7f0801ad;
  public static final int ic_vip24=0x7f0801ae;
  public static final int ic_vip25=0x7f0801af;
  public static final int ic_vip26=0x7f0801b0;
  public static final int ic_vip27=0x7f0801b1;
  public static final int ic_vip28=0x7f0801b2;
  public static final int ic_vip29=0x7f0801b3;
  public static final int ic_vip3=0x7f0801b4;
  public static final int ic_vip30=0x7f0801b5;
  public static final int ic_vip4=0x7f0801b6;
  public static final int ic_vip5=0x7f0801b7;
  public static final int ic_vip6=0x7f0801b8;
  public static final int ic_vip7=0x7f0801b9;
  public static final int ic_vip8=0x7f0801ba;
  /**
   * ic_vip9, at 0x7f0801bb, is the highest of the 31 badge ids (levels 0 through 30, spanning
   * 0x7f08019d to 0x7f0801bb). The next field, icon_chat_charge_pay_1, jumps to 0x7f0801f2.
   */
  public static final int ic_vip9=0x7f0801bb;
  public static final int icon_chat_charge_pay_1=0x7f0801f2;
  public static final int login_btn=0x7f080205;
  public static final int login_btn_blue=0x7f080206;
  public static final int mtrl_snackbar_background=0x7f08020b;
  public static final int mtrl_tabs_default_indicator=0x7f08020c;
  public static final int navigation_empty_icon=0x7f08020d;
  public static final int notification_action_background=0x7f08020f;
  public static final int notification_bg=0x7f080210;
  public static final int notification_bg_low=0x7f080211;
  public static final int notification_bg_low_normal=0x7f080212;
  public static final int notification_bg_low_pressed=0x7f080213;
  public static final int notification_bg_normal=0x7f080214;
  public static final int notification_bg_normal_pressed=0x7f080215;
  public static final int notification_icon_background=0x7f080216;
  public static final int notification_template_icon_bg=0x7f080217;
  public static final int notification_template_icon_low_bg=0x7f080218;
  public static final int notification_tile_bg=0x7f080219;
  public static final int notify_panel_notification_icon_bg=0x7f08021a;
  public static final int selector_edit_background=0x7f080228;
  public static final int tooltip_frame_dark=0x7f08027b;
  public static final int tooltip_frame_light=0x7f08027c;
  /**
   * The ucrop_ entries run consecutively from 0x7f08027f to 0x7f08028a, twelve ids in all. As
   * elsewhere in the class, their order is simply the sorted order of the names, not any grouping
   * by use.
   */
  public static final int ucrop_ic_angle=0x7f08027f;
  public static final int ucrop_ic_crop=0x7f080280;
  public static final int ucrop_ic_cross=0x7f080281;
  public static final int ucrop_ic_done=0x7f080282;
  public static final int ucrop_ic_next=0x7f080283;
  public static final int ucrop_ic_reset=0x7f080284;
  public static final int ucrop_ic_rotate=0x7f080285;
  public static final int ucrop_ic_scale=0x7f080286;
  public static final int ucrop_shadow_upside=0x7f080287;
  public static final int ucrop_vector_ic_crop=0x7f080288;
  public static final int ucrop_vector_loader=0x7f080289;
  public static final int ucrop_vector_loader_animated=0x7f08028a;
  /**
   * white_radius carries the largest id in the class, 0x7f080292, which matches its name sorting
   * last.
   */
  public static final int white_radius=0x7f080292;

  /**
   * The private constructor stops code outside the class from creating instances. Since every
   * member is static, an instance would have nothing of its own to hold.
   */
  private R$drawable() {}
}
