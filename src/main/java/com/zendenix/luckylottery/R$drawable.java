/*
 * Holds int identifiers for drawable resources, one public static final field per drawable, so
 * code can refer to an image, shape, selector or animation by a constant instead of by a file
 * name. Callers pass these values to Android APIs that take a drawable resource ID, such as
 * setImageResource, setBackgroundResource or ContextCompat.getDrawable, which look up the actual
 * drawable at run time. The fields share no state and need no call order, and the class serves
 * only as a namespace for them. The entries are listed in name order, and their values rise in
 * step with that order. The values skip numbers in places, so one ID must never be derived from
 * another by arithmetic.
 */
package com.zendenix.luckylottery;

/**
 * The class is final and has only static members. Every field is a compile-time constant, so Java
 * copies its value into any class that reads it when that class is built. Editing a number here
 * therefore does not change callers that are already built. Because they are constants, these
 * fields can also serve as case labels in a switch over a drawable ID.
 */
public final class R$drawable {
    /**
     * The abc_ entries, from here down to abc_vector_test, hold the lowest values in the class.
     * They run from 2131230852 to 2131230935 with no numbers skipped, 84 entries for 84
     * consecutive values.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230852;
    public static final int abc_action_bar_item_background_material = 2131230853;
    public static final int abc_btn_borderless_material = 2131230854;
    public static final int abc_btn_check_material = 2131230855;
    /**
     * The _000 and _015 suffixes here, and on the radio, switch and scrubber entries below, are
     * part of the names and sort as text. Each such pair sits on adjacent IDs, 2131230856 and
     * 2131230857 in this case.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230856;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230857;
    public static final int abc_btn_colored_material = 2131230858;
    public static final int abc_btn_default_mtrl_shape = 2131230859;
    public static final int abc_btn_radio_material = 2131230860;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230861;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230862;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230863;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230864;
    public static final int abc_cab_background_internal_bg = 2131230865;
    public static final int abc_cab_background_top_material = 2131230866;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230867;
    public static final int abc_control_background_material = 2131230868;
    public static final int abc_dialog_material_background = 2131230869;
    public static final int abc_edit_text_material = 2131230870;
    public static final int abc_ic_ab_back_material = 2131230871;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230872;
    public static final int abc_ic_clear_material = 2131230873;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230874;
    public static final int abc_ic_go_search_api_material = 2131230875;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230876;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230877;
    public static final int abc_ic_menu_overflow_material = 2131230878;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230879;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230880;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230881;
    public static final int abc_ic_search_api_material = 2131230882;
    /**
     * The star icons come in 16dp, 36dp and 48dp sizes, each in a full and a half form. Every size
     * and form has its own ID, so code that needs a different size picks a different field rather
     * than scaling one value.
     */
    public static final int abc_ic_star_black_16dp = 2131230883;
    public static final int abc_ic_star_black_36dp = 2131230884;
    public static final int abc_ic_star_black_48dp = 2131230885;
    public static final int abc_ic_star_half_black_16dp = 2131230886;
    public static final int abc_ic_star_half_black_36dp = 2131230887;
    public static final int abc_ic_star_half_black_48dp = 2131230888;
    public static final int abc_ic_voice_search_api_material = 2131230889;
    public static final int abc_item_background_holo_dark = 2131230890;
    public static final int abc_item_background_holo_light = 2131230891;
    public static final int abc_list_divider_material = 2131230892;
    public static final int abc_list_divider_mtrl_alpha = 2131230893;
    public static final int abc_list_focused_holo = 2131230894;
    public static final int abc_list_longpressed_holo = 2131230895;
    public static final int abc_list_pressed_holo_dark = 2131230896;
    public static final int abc_list_pressed_holo_light = 2131230897;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230898;
    public static final int abc_list_selector_background_transition_holo_light = 2131230899;
    public static final int abc_list_selector_disabled_holo_dark = 2131230900;
    public static final int abc_list_selector_disabled_holo_light = 2131230901;
    public static final int abc_list_selector_holo_dark = 2131230902;
    public static final int abc_list_selector_holo_light = 2131230903;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230904;
    public static final int abc_popup_background_mtrl_mult = 2131230905;
    public static final int abc_ratingbar_indicator_material = 2131230906;
    public static final int abc_ratingbar_material = 2131230907;
    public static final int abc_ratingbar_small_material = 2131230908;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230909;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230910;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230911;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230912;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230913;
    public static final int abc_seekbar_thumb_material = 2131230914;
    public static final int abc_seekbar_tick_mark_material = 2131230915;
    public static final int abc_seekbar_track_material = 2131230916;
    public static final int abc_spinner_mtrl_am_alpha = 2131230917;
    public static final int abc_spinner_textfield_background_material = 2131230918;
    public static final int abc_switch_thumb_material = 2131230919;
    public static final int abc_switch_track_mtrl_alpha = 2131230920;
    public static final int abc_tab_indicator_material = 2131230921;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230922;
    public static final int abc_text_cursor_material = 2131230923;
    /**
     * The text select handles come in left, middle and right, each with a dark and a light
     * variant. The theme is chosen by choosing the field, and the six IDs run from 2131230924 to
     * 2131230929.
     */
    public static final int abc_text_select_handle_left_mtrl_dark = 2131230924;
    public static final int abc_text_select_handle_left_mtrl_light = 2131230925;
    public static final int abc_text_select_handle_middle_mtrl_dark = 2131230926;
    public static final int abc_text_select_handle_middle_mtrl_light = 2131230927;
    public static final int abc_text_select_handle_right_mtrl_dark = 2131230928;
    public static final int abc_text_select_handle_right_mtrl_light = 2131230929;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230930;
    public static final int abc_textfield_default_mtrl_alpha = 2131230931;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230932;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230933;
    public static final int abc_textfield_search_material = 2131230934;
    public static final int abc_vector_test = 2131230935;
    public static final int anim_loading = 2131230936;
    public static final int avd_hide_password = 2131230937;
    public static final int avd_show_password = 2131230938;
    /**
     * From this entry on, the values skip numbers: avd_show_password is 2131230938, and the next
     * value is 2131230941. bg_bouns2 then jumps to 2131230943. Adding an offset to a bg_ ID can
     * land on a value that no field here names.
     */
    public static final int bg_bet_record_status_item = 2131230941;
    public static final int bg_bouns2 = 2131230943;
    public static final int bg_btn_accept = 2131230946;
    public static final int bg_btn_chat_charge = 2131230949;
    public static final int bg_btn_follow = 2131230951;
    public static final int bg_btn_follow_2 = 2131230952;
    public static final int bg_btn_full_color = 2131230953;
    public static final int bg_btn_reject = 2131230966;
    public static final int bg_btn_stroke = 2131230967;
    public static final int bg_btn_transparent = 2131230968;
    public static final int bg_circle_handse_yellow = 2131230972;
    /**
     * bg_coin_item_0 and bg_coin_item_1 are 2131230974 and 2131230975, so an index of 0 or 1 added
     * to the first would reach them. A third index would give 2131230976, which no field in this
     * class holds, so mapping each index to its named field keeps a stray value away from the
     * drawable lookup.
     */
    public static final int bg_coin_item_0 = 2131230974;
    public static final int bg_coin_item_1 = 2131230975;
    public static final int bg_dialog = 2131230982;
    public static final int bg_dialog_14radius = 2131230983;
    public static final int bg_dialog_2 = 2131230984;
    public static final int bg_dialog_input = 2131230985;
    public static final int bg_dialog_live_func_task = 2131230986;
    public static final int bg_edit_course = 2131230988;
    public static final int bg_family_column = 2131230991;
    public static final int bg_first_gift_item = 2131230992;
    public static final int bg_first_gift_item_amount = 2131230993;
    public static final int bg_first_gift_item_white = 2131230994;
    public static final int bg_first_gift_tab = 2131230995;
    public static final int bg_first_gift_tab_background = 2131230996;
    public static final int bg_first_gift_tab_background_dialog = 2131230997;
    public static final int bg_first_gift_tab_badge = 2131230998;
    public static final int bg_first_recharge_dialog_btn = 2131230999;
    public static final int bg_first_recharge_gift_body = 2131231000;
    public static final int bg_guest_dialog = 2131231008;
    public static final int bg_horizontal_progressbar = 2131231011;
    public static final int bg_input_edittext = 2131231013;
    public static final int bg_input_edittext_disable = 2131231014;
    public static final int bg_level_header = 2131231018;
    public static final int bg_level_progress = 2131231019;
    public static final int bg_level_row = 2131231020;
    public static final int bg_list_btn = 2131231021;
    public static final int bg_loading_dialog = 2131231051;
    /**
     * The two style entries here go with shape_offical_game_code_* and
     * offical_game_code_text_color further down. Each resource is reachable only through its field
     * name exactly as spelled here.
     */
    public static final int bg_offical_game_code_style_1 = 2131231055;
    public static final int bg_offical_game_code_style_2 = 2131231056;
    public static final int bg_offical_game_title = 2131231057;
    public static final int bg_platform_notice_dialog_titlebar = 2131231059;
    public static final int bg_platform_notice_dialog_titlebar_blue = 2131231060;
    public static final int bg_qr_accout = 2131231063;
    public static final int bg_red_point = 2131231078;
    public static final int bg_shop_btn = 2131231084;
    public static final int bg_toast = 2131231090;
    /**
     * The bga_banner_ entries pair a disabled and an enabled point with hollow and solid point
     * selectors, four consecutive IDs from 2131231094 to 2131231097.
     */
    public static final int bga_banner_point_disabled = 2131231094;
    public static final int bga_banner_point_enabled = 2131231095;
    public static final int bga_banner_selector_point_hollow = 2131231096;
    public static final int bga_banner_selector_point_solid = 2131231097;
    public static final int black_background = 2131231098;
    public static final int brvah_sample_footer_loading = 2131231099;
    public static final int brvah_sample_footer_loading_progress = 2131231100;
    public static final int btn_reload = 2131231101;
    public static final int btn_withdraw_selector = 2131231103;
    public static final int check_selector = 2131231105;
    public static final int defalut_create = 2131231106;
    public static final int design_bottom_navigation_item_background = 2131231107;
    public static final int design_fab_background = 2131231108;
    public static final int design_ic_visibility = 2131231109;
    public static final int design_ic_visibility_off = 2131231110;
    public static final int design_password_eye = 2131231111;
    public static final int design_snackbar_background = 2131231112;
    public static final int dialog_loading = 2131231113;
    public static final int dialog_lottery_gray = 2131231114;
    public static final int dialog_lottery_transparent = 2131231115;
    public static final int dialog_titlebar_sample = 2131231116;
    public static final int drawable_bet_check_progress_horizontal = 2131231117;
    public static final int gray_radius = 2131231119;
    public static final int ic_album = 2131231120;
    public static final int ic_back = 2131231121;
    public static final int ic_checked = 2131231122;
    public static final int ic_default_image = 2131231123;
    public static final int ic_delete = 2131231124;
    public static final int ic_folder_selected = 2131231125;
    public static final int ic_launcher_background = 2131231126;
    public static final int ic_mtrl_chip_checked_black = 2131231127;
    public static final int ic_mtrl_chip_checked_circle = 2131231128;
    public static final int ic_mtrl_chip_close_circle = 2131231129;
    public static final int ic_take_photo = 2131231130;
    public static final int ic_touzi_question = 2131231131;
    public static final int ic_uncheck = 2131231132;
    /**
     * ic_vip0 to ic_vip30 give 31 icons, but their names sort as text. ic_vip1 is 2131231134,
     * ic_vip10 is 2131231135 and ic_vip2 is 2131231145. Computing ic_vip0 + 2 gives 2131231135,
     * which is ic_vip10, not ic_vip2. A number from 0 to 30 must therefore be mapped to its field,
     * for example through an array built from these fields in numeric order.
     */
    public static final int ic_vip0 = 2131231133;
    public static final int ic_vip1 = 2131231134;
    public static final int ic_vip10 = 2131231135;
    public static final int ic_vip11 = 2131231136;
    public static final int ic_vip12 = 2131231137;
    public static final int ic_vip13 = 2131231138;
    public static final int ic_vip14 = 2131231139;
    public static final int ic_vip15 = 2131231140;
    public static final int ic_vip16 = 2131231141;
    public static final int ic_vip17 = 2131231142;
    public static final int ic_vip18 = 2131231143;
    public static final int ic_vip19 = 2131231144;
    public static final int ic_vip2 = 2131231145;
    public static final int ic_vip20 = 2131231146;
    public static final int ic_vip21 = 2131231147;
    public static final int ic_vip22 = 2131231148;
    public static final int ic_vip23 = 2131231149;
    public static final int ic_vip24 = 2131231150;
    public static final int ic_vip25 = 2131231151;
    public static final int ic_vip26 = 2131231152;
    public static final int ic_vip27 = 2131231153;
    public static final int ic_vip28 = 2131231154;
    public static final int ic_vip29 = 2131231155;
    public static final int ic_vip3 = 2131231156;
    public static final int ic_vip30 = 2131231157;
    public static final int ic_vip4 = 2131231158;
    public static final int ic_vip5 = 2131231159;
    public static final int ic_vip6 = 2131231160;
    public static final int ic_vip7 = 2131231161;
    public static final int ic_vip8 = 2131231162;
    public static final int ic_vip9 = 2131231163;
    public static final int icon_chat_charge_pay_1 = 2131231218;
    /**
     * icon_chat_group_dice1 through icon_chat_group_dice6 are consecutive, 2131231219 to
     * 2131231224. In this layout, dice1 + (n - 1) gives dice n for n from 1 to 6. That holds only
     * while no other name sorts between them, whereas referring to each field by name does not
     * depend on it.
     */
    public static final int icon_chat_group_dice1 = 2131231219;
    public static final int icon_chat_group_dice2 = 2131231220;
    public static final int icon_chat_group_dice3 = 2131231221;
    public static final int icon_chat_group_dice4 = 2131231222;
    public static final int icon_chat_group_dice5 = 2131231223;
    public static final int icon_chat_group_dice6 = 2131231224;
    /**
     * The first touzi entry has no number and the next five run from touzi2 to touzi6. The
     * unnumbered one sorts first, so the set covers 2131231225 to 2131231230 in that order.
     */
    public static final int icon_chat_group_touzi = 2131231225;
    public static final int icon_chat_group_touzi2 = 2131231226;
    public static final int icon_chat_group_touzi3 = 2131231227;
    public static final int icon_chat_group_touzi4 = 2131231228;
    public static final int icon_chat_group_touzi5 = 2131231229;
    public static final int icon_chat_group_touzi6 = 2131231230;
    public static final int invation_code_selector = 2131231231;
    public static final int kuaisan_game_code_item_bg = 2131231232;
    public static final int layer_activity_progress = 2131231233;
    public static final int loading_bg = 2131231234;
    public static final int login_btn = 2131231237;
    public static final int login_btn_blue = 2131231238;
    public static final int lp = 2131231240;
    public static final int msg_check_selector = 2131231242;
    public static final int mtrl_snackbar_background = 2131231243;
    public static final int mtrl_tabs_default_indicator = 2131231244;
    public static final int navigation_empty_icon = 2131231245;
    public static final int notification_action_background = 2131231247;
    /**
     * The notification_bg entries come in normal and low forms, each with a plain and a pressed
     * variant. These four IDs are distinct, so a state change means a change of field.
     */
    public static final int notification_bg = 2131231248;
    public static final int notification_bg_low = 2131231249;
    public static final int notification_bg_low_normal = 2131231250;
    public static final int notification_bg_low_pressed = 2131231251;
    public static final int notification_bg_normal = 2131231252;
    public static final int notification_bg_normal_pressed = 2131231253;
    public static final int notification_icon_background = 2131231254;
    public static final int notification_template_icon_bg = 2131231255;
    public static final int notification_template_icon_low_bg = 2131231256;
    public static final int notification_tile_bg = 2131231257;
    public static final int notify_panel_notification_icon_bg = 2131231258;
    public static final int offical_game_code_text_color = 2131231259;
    public static final int sample_footer_loading = 2131231263;
    public static final int sample_footer_loading_progress = 2131231264;
    /**
     * select_ and selector_ are separate prefixes, and select_ sorts before selector_.
     * select_group_keybroad is 2131231265, while selector_edit_background is 2131231272.
     */
    public static final int select_group_keybroad = 2131231265;
    public static final int select_group_lottery_gray = 2131231266;
    public static final int select_group_lottery_method_gray = 2131231267;
    public static final int select_group_lottery_white = 2131231268;
    public static final int select_pay_item = 2131231269;
    public static final int select_shaizi_lottery_content = 2131231270;
    public static final int selector_edit_background = 2131231272;
    public static final int selector_group_member = 2131231273;
    public static final int selector_input_edittext_background = 2131231274;
    public static final int shape_back_fffbf2_stork_ffa31_corner_5 = 2131231282;
    public static final int shape_bank_list_back = 2131231283;
    public static final int shape_bank_list_confirm_back = 2131231284;
    public static final int shape_circle_code = 2131231285;
    public static final int shape_circle_code_2 = 2131231286;
    public static final int shape_circle_e2cefe = 2131231287;
    public static final int shape_circle_ff361b = 2131231288;
    public static final int shape_circle_ffd569 = 2131231289;
    public static final int shape_common_dialog_back = 2131231291;
    /**
     * The click and unclick shapes are adjacent, 2131231293 and 2131231294, and are named as a
     * pair for the two states of the same key background.
     */
    public static final int shape_group_keybroad_click = 2131231293;
    public static final int shape_group_keybroad_unclick = 2131231294;
    public static final int shape_group_lottery_bet = 2131231295;
    public static final int shape_group_lottery_charge = 2131231296;
    public static final int shape_group_lottery_choose = 2131231297;
    public static final int shape_group_lottery_input = 2131231298;
    public static final int shape_group_lottery_method_select_gray = 2131231299;
    public static final int shape_group_lottery_method_select_transparent = 2131231300;
    public static final int shape_group_lottery_select_transparent = 2131231301;
    public static final int shape_group_lottery_unselect_gray = 2131231302;
    public static final int shape_member_unchecked = 2131231311;
    public static final int shape_msg_unchecked = 2131231312;
    public static final int shape_offical_game_code_normal_style2 = 2131231313;
    public static final int shape_offical_game_code_pressed_style2 = 2131231314;
    public static final int shape_offical_game_num_item_normal_style_1 = 2131231315;
    public static final int shape_offical_game_num_item_pressed_style_1 = 2131231316;
    public static final int shape_rect_line_dddddd = 2131231317;
    public static final int shape_rect_white_25 = 2131231318;
    public static final int shape_round_rect_bababa = 2131231323;
    public static final int shape_round_rect_code = 2131231324;
    public static final int shape_round_rect_dd494b = 2131231325;
    public static final int shape_round_rect_e51c23 = 2131231326;
    public static final int shape_round_rect_edeeef = 2131231327;
    public static final int shape_round_rect_ee9900 = 2131231328;
    public static final int shape_round_rect_f2c655 = 2131231329;
    public static final int shape_round_rect_ff4a31 = 2131231330;
    public static final int shape_round_rect_half_translencut = 2131231331;
    public static final int shape_round_rect_line_dddddd = 2131231332;
    public static final int shape_round_rect_line_f2c655 = 2131231333;
    public static final int shape_round_rect_line_ff4a31 = 2131231334;
    public static final int shape_round_rect_line_no_radius_dddddd = 2131231335;
    public static final int shape_round_rect_line_white = 2131231336;
    public static final int shape_round_rect_white_4dp = 2131231337;
    public static final int shape_round_rect_white_bg = 2131231338;
    public static final int shape_round_white_10 = 2131231339;
    public static final int shape_shaizi_lottery_background = 2131231340;
    public static final int shape_shaizi_lottery_background_select = 2131231341;
    public static final int shape_white_r5 = 2131231345;
    public static final int tooltip_frame_dark = 2131231355;
    public static final int tooltip_frame_light = 2131231356;
    public static final int trust_game_code_item_bg = 2131231357;
    public static final int trust_game_code_text_color = 2131231358;
    /**
     * The ucrop_ entries run from 2131231359 to 2131231370 without a gap, twelve fields for twelve
     * consecutive values.
     */
    public static final int ucrop_ic_angle = 2131231359;
    public static final int ucrop_ic_crop = 2131231360;
    public static final int ucrop_ic_cross = 2131231361;
    public static final int ucrop_ic_done = 2131231362;
    public static final int ucrop_ic_next = 2131231363;
    public static final int ucrop_ic_reset = 2131231364;
    public static final int ucrop_ic_rotate = 2131231365;
    public static final int ucrop_ic_scale = 2131231366;
    public static final int ucrop_shadow_upside = 2131231367;
    public static final int ucrop_vector_ic_crop = 2131231368;
    public static final int ucrop_vector_loader = 2131231369;
    public static final int ucrop_vector_loader_animated = 2131231370;
    public static final int user_selector = 2131231371;
    public static final int vector_drawable_isshowpwd_logo = 2131231372;
    public static final int vector_drawable_logo_show_pwd = 2131231373;
    /**
     * Two of the vector_drawable_ entries have a variant with an _f2c655 suffix. Each base name
     * and its variant are separate IDs one apart, such as 2131231374 and 2131231375.
     */
    public static final int vector_drawable_reg_code_icon = 2131231374;
    public static final int vector_drawable_reg_code_icon_f2c655 = 2131231375;
    public static final int vector_drawable_user = 2131231376;
    public static final int vector_drawable_user_f2c655 = 2131231377;
    public static final int white_radius = 2131231378;

    /**
     * The private constructor keeps the class from being instantiated, so all access goes through
     * the static fields.
     */
    private R$drawable() {
    }
}
