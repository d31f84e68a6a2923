/*
 * Gives each drawable resource name a fixed int ID, held as a public static final constant, so
 * code can pass R$drawable.name to Android calls that take a drawable resource ID instead of
 * writing a bare number. The class has no methods and holds no state beyond these constants, and
 * it cannot be instantiated or subclassed. Each field is a compile-time constant, so javac copies
 * its value into every class that reads it, and a changed value reaches a caller only when that
 * caller is recompiled. Values rise down the listing as names go in alphabetical order, but some
 * integers are skipped, so neighbouring constants are not reliably one apart.
 */
package com.zendenix.live;

/**
 * The class is final and its only constructor is private, so the static fields are the only way
 * in. The $ is an ordinary identifier character in Java, and this is declared as a top-level
 * class, so source names it R$drawable exactly as written. All 466 fields are int constants
 * initialised with literals, which makes each a constant expression: it can serve as a switch case
 * label, and no two labels clash because every value is larger than the one above it.
 */
public final class R$drawable {
    /**
     * The smallest value in the class opens the listing. From 2131230852 here to 2131231378 in the
     * last field is a span of 527 integers, but only 466 fields fill it, so 61 integers in that
     * span belong to no constant here. Lookups have to use the named field rather than an offset
     * from some base. This first run of 84 names sharing one prefix is contiguous, ending at
     * 2131230935.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230852;
    public static final int abc_action_bar_item_background_material = 2131230853;
    public static final int abc_btn_borderless_material = 2131230854;
    public static final int abc_btn_check_material = 2131230855;
    /**
     * These two names differ only in their numeric suffix, and their values, 2131230856 and
     * 2131230857, are one apart only because no other name sorts between them. The radio and
     * switch pairs below follow the same pattern.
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
    /**
     * The last field in the first prefix run, 2131230935, is followed directly by 2131230936,
     * 2131230937 and 2131230938 for the next three names. After those, the listing breaks its
     * one-step rhythm for the first time.
     */
    public static final int abc_vector_test = 2131230935;
    public static final int anim_loading = 2131230936;
    public static final int avd_hide_password = 2131230937;
    public static final int avd_show_password = 2131230938;
    /**
     * At 2131230940 this is two above avd_show_password's 2131230938, so 2131230939 has no field
     * here. Code that steps from one constant to the next by adding one would land on that
     * unassigned integer.
     */
    public static final int bg_add_impress = 2131230940;
    public static final int bg_bet_record_status_item = 2131230941;
    public static final int bg_bouns2 = 2131230943;
    /**
     * The value jumps from 2131230943 to 2131230946, leaving 2131230944 and 2131230945 unassigned.
     * The alphabetical order still holds, because the skipped integers carry no name in this
     * class.
     */
    public static final int bg_btn_accept = 2131230946;
    public static final int bg_btn_buy_guard = 2131230947;
    public static final int bg_btn_cancel = 2131230948;
    public static final int bg_btn_chat_charge = 2131230949;
    public static final int bg_btn_confirm = 2131230950;
    public static final int bg_btn_follow = 2131230951;
    public static final int bg_btn_follow_2 = 2131230952;
    public static final int bg_btn_full_color = 2131230953;
    public static final int bg_btn_game = 2131230954;
    public static final int bg_btn_gift_lian = 2131230955;
    /**
     * 2131230956 and 2131230958 are skipped around this field and the next, so the two
     * goods-button constants are 2131230957 and 2131230959, two apart rather than adjacent.
     */
    public static final int bg_btn_goods_add = 2131230957;
    public static final int bg_btn_goods_see = 2131230959;
    public static final int bg_btn_live_personal_task_add = 2131230960;
    public static final int bg_btn_live_personal_task_confirm = 2131230961;
    public static final int bg_btn_pan_radio = 2131230962;
    public static final int bg_btn_pan_win = 2131230963;
    public static final int bg_btn_pri_chat = 2131230964;
    public static final int bg_btn_reject = 2131230966;
    public static final int bg_btn_stroke = 2131230967;
    public static final int bg_btn_transparent = 2131230968;
    /**
     * Three integers, 2131230969 to 2131230971, fall between bg_btn_transparent and this field.
     * That is the widest gap so far, and 2131230973 is skipped right after it as well.
     */
    public static final int bg_circle_handse_yellow = 2131230972;
    /**
     * The two coin item backgrounds are 2131230974 and 2131230975, so item i maps to 2131230974 +
     * i for i of 0 or 1. An index of 2 would give 2131230976, which no field holds, and the next
     * field, bg_confirm_dialog, is 2131230977.
     */
    public static final int bg_coin_item_0 = 2131230974;
    public static final int bg_coin_item_1 = 2131230975;
    public static final int bg_confirm_dialog = 2131230977;
    public static final int bg_confirm_dialog_option = 2131230978;
    public static final int bg_contribute_tab = 2131230979;
    public static final int bg_control_oval_selector = 2131230980;
    public static final int bg_control_square_selector = 2131230981;
    public static final int bg_dialog = 2131230982;
    public static final int bg_dialog_14radius = 2131230983;
    public static final int bg_dialog_2 = 2131230984;
    public static final int bg_dialog_input = 2131230985;
    public static final int bg_dialog_live_func_task = 2131230986;
    public static final int bg_dialog_music_top = 2131230987;
    public static final int bg_edit_course = 2131230988;
    /**
     * bg_edit_course is 2131230988 and this is 2131230991, so 2131230989 and 2131230990 are
     * unassigned. The seven first-gift and first-recharge names that follow are contiguous from
     * 2131230992 to 2131231000.
     */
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
    public static final int bg_gift_luck_top = 2131231001;
    /**
     * The guard button pair, 2131231004 and 2131231005, comes after a two-value gap following
     * bg_gift_luck_top at 2131231001. bg_guard_btn_buy and bg_guard_top continue one step at a
     * time to 2131231007.
     */
    public static final int bg_guard_btn_1 = 2131231004;
    public static final int bg_guard_btn_2 = 2131231005;
    public static final int bg_guard_btn_buy = 2131231006;
    public static final int bg_guard_top = 2131231007;
    public static final int bg_guest_dialog = 2131231008;
    public static final int bg_horizontal_progressbar = 2131231011;
    public static final int bg_input_danmu_switch = 2131231012;
    public static final int bg_input_edittext = 2131231013;
    public static final int bg_input_edittext_disable = 2131231014;
    /**
     * Three integers, 2131231015 to 2131231017, fall between bg_input_edittext_disable and this
     * field. From here through bg_loading_dialog at 2131231051 the values run without a break,
     * covering 33 names.
     */
    public static final int bg_level_header = 2131231018;
    public static final int bg_level_progress = 2131231019;
    public static final int bg_level_row = 2131231020;
    public static final int bg_list_btn = 2131231021;
    public static final int bg_live_anchor_avatar = 2131231022;
    public static final int bg_live_anchor_follow = 2131231023;
    public static final int bg_live_big_gift_tip = 2131231024;
    public static final int bg_live_btn_shop = 2131231025;
    public static final int bg_live_chat_btn = 2131231026;
    public static final int bg_live_chat_item = 2131231027;
    public static final int bg_live_chat_item_bet_winning = 2131231028;
    public static final int bg_live_chat_item_red_pack = 2131231029;
    public static final int bg_live_cover = 2131231030;
    public static final int bg_live_end = 2131231031;
    public static final int bg_live_gift_choose = 2131231032;
    public static final int bg_live_gift_group = 2131231033;
    public static final int bg_live_gift_indicator = 2131231034;
    public static final int bg_live_gift_item = 2131231035;
    public static final int bg_live_gift_luck_zhong = 2131231036;
    public static final int bg_live_gift_send = 2131231037;
    public static final int bg_live_gift_send_2 = 2131231038;
    public static final int bg_live_gift_tip = 2131231039;
    public static final int bg_live_goods_search = 2131231040;
    public static final int bg_live_input = 2131231041;
    public static final int bg_live_input_btn = 2131231042;
    public static final int bg_live_item = 2131231043;
    public static final int bg_live_link_mic = 2131231044;
    public static final int bg_live_price_group = 2131231045;
    public static final int bg_live_push_time = 2131231046;
    public static final int bg_live_ready_location = 2131231047;
    public static final int bg_live_task_show_viewflipper = 2131231048;
    public static final int bg_live_user = 2131231049;
    public static final int bg_live_user_audience = 2131231050;
    public static final int bg_loading_dialog = 2131231051;
    public static final int bg_music_view = 2131231054;
    public static final int bg_offical_game_code_style_1 = 2131231055;
    public static final int bg_offical_game_code_style_2 = 2131231056;
    public static final int bg_offical_game_title = 2131231057;
    public static final int bg_pan_btn = 2131231058;
    public static final int bg_platform_notice_dialog_titlebar = 2131231059;
    public static final int bg_platform_notice_dialog_titlebar_blue = 2131231060;
    public static final int bg_push_time_point = 2131231062;
    public static final int bg_qr_accout = 2131231063;
    public static final int bg_radio_group = 2131231064;
    /**
     * Each side has three forms: plain, check and selector. Left runs 2131231065 to 2131231067 and
     * right 2131231070 to 2131231072, so the offset from plain to check is one on both sides.
     * bg_radio_middle at 2131231068 has only a plain form here, and 2131231069 after it belongs to
     * no field.
     */
    public static final int bg_radio_left = 2131231065;
    public static final int bg_radio_left_check = 2131231066;
    public static final int bg_radio_left_selector = 2131231067;
    public static final int bg_radio_middle = 2131231068;
    public static final int bg_radio_right = 2131231070;
    public static final int bg_radio_right_check = 2131231071;
    public static final int bg_radio_right_selector = 2131231072;
    public static final int bg_red_pack_btn = 2131231073;
    public static final int bg_red_pack_btn_2 = 2131231074;
    public static final int bg_red_pack_check = 2131231075;
    public static final int bg_red_pack_countdown = 2131231076;
    public static final int bg_red_pack_edit = 2131231077;
    public static final int bg_red_point = 2131231078;
    public static final int bg_search_input = 2131231079;
    public static final int bg_seek_bar = 2131231081;
    public static final int bg_shape_oval_theme = 2131231082;
    public static final int bg_shape_rect_theme = 2131231083;
    public static final int bg_shop_btn = 2131231084;
    /**
     * bg_shop_btn is 2131231084 and this is 2131231090, leaving five integers, 2131231085 to
     * 2131231089, unassigned. It is the second-widest gap in the class.
     */
    public static final int bg_toast = 2131231090;
    public static final int bg_toast_more = 2131231091;
    /**
     * These names sort after every bg_ name because the underscore character comes before the
     * letter a. That places the four banner-point constants at 2131231094 to 2131231097, just
     * after the two-value gap that follows bg_toast_more.
     */
    public static final int bga_banner_point_disabled = 2131231094;
    public static final int bga_banner_point_enabled = 2131231095;
    public static final int bga_banner_selector_point_hollow = 2131231096;
    public static final int bga_banner_selector_point_solid = 2131231097;
    public static final int black_background = 2131231098;
    /**
     * This constant and sample_footer_loading further down share a suffix but are separate fields
     * with different values, 2131231099 and 2131231263. Swapping one name for the other changes
     * which resource is used. The same holds for the two footer progress names.
     */
    public static final int brvah_sample_footer_loading = 2131231099;
    public static final int brvah_sample_footer_loading_progress = 2131231100;
    public static final int btn_reload = 2131231101;
    public static final int btn_withdraw_selector = 2131231103;
    public static final int chat_down_arrow = 2131231104;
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
     * The 31 VIP icons, ic_vip0 to ic_vip30, take the contiguous values 2131231133 to 2131231163,
     * but in text order rather than numeric order. ic_vip1 is 2131231134 while ic_vip10 is
     * 2131231135, so adding a level to ic_vip0 gives the wrong icon for every level above 1. For
     * level 2 that sum is 2131231135, which is ic_vip10, not ic_vip2. Mapping a level to an icon
     * needs an explicit lookup of each name.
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
    /**
     * ic_vip2 sits at 2131231145, after the whole ic_vip1x block. Likewise ic_vip3 is 2131231156,
     * after the ic_vip2x block, and ic_vip4 to ic_vip9 then run one apart from 2131231158 to
     * 2131231163.
     */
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
    /**
     * The beauty selectors come in 27 close/open pairs spanning 2131231164 to 2131231217 with no
     * gaps. In each pair the close form has the even value and the open form is that value plus
     * one. For example, angle is 2131231164 and 2131231165 and wrinkle is 2131231216 and
     * 2131231217, so toggling a pair by adding or subtracting one lands on its partner for every
     * pair listed here.
     */
    public static final int icon_beauty_shape_angle_close_selector = 2131231164;
    public static final int icon_beauty_shape_angle_open_selector = 2131231165;
    public static final int icon_beauty_shape_cheek_bones_close_selector = 2131231166;
    public static final int icon_beauty_shape_cheek_bones_open_selector = 2131231167;
    public static final int icon_beauty_shape_chin_close_selector = 2131231168;
    public static final int icon_beauty_shape_chin_open_selector = 2131231169;
    public static final int icon_beauty_shape_distance_close_selector = 2131231170;
    public static final int icon_beauty_shape_distance_open_selector = 2131231171;
    public static final int icon_beauty_shape_enlarge_eye_close_selector = 2131231172;
    public static final int icon_beauty_shape_enlarge_eye_open_selector = 2131231173;
    public static final int icon_beauty_shape_face_cheekthin_close_selector = 2131231174;
    public static final int icon_beauty_shape_face_cheekthin_open_selector = 2131231175;
    public static final int icon_beauty_shape_face_little_close_selector = 2131231176;
    public static final int icon_beauty_shape_face_little_open_selector = 2131231177;
    public static final int icon_beauty_shape_face_narrow_close_selector = 2131231178;
    public static final int icon_beauty_shape_face_narrow_open_selector = 2131231179;
    public static final int icon_beauty_shape_face_short_close_selector = 2131231180;
    public static final int icon_beauty_shape_face_short_open_selector = 2131231181;
    public static final int icon_beauty_shape_face_v_close_selector = 2131231182;
    public static final int icon_beauty_shape_face_v_open_selector = 2131231183;
    public static final int icon_beauty_shape_forehead_close_selector = 2131231184;
    public static final int icon_beauty_shape_forehead_open_selector = 2131231185;
    public static final int icon_beauty_shape_lower_jaw_close_selector = 2131231186;
    public static final int icon_beauty_shape_lower_jaw_open_selector = 2131231187;
    public static final int icon_beauty_shape_mouth_close_selector = 2131231188;
    public static final int icon_beauty_shape_mouth_open_selector = 2131231189;
    public static final int icon_beauty_shape_open_eyes_close_selector = 2131231190;
    public static final int icon_beauty_shape_open_eyes_open_selector = 2131231191;
    public static final int icon_beauty_shape_proboscis_close_selector = 2131231192;
    public static final int icon_beauty_shape_proboscis_open_selector = 2131231193;
    public static final int icon_beauty_shape_round_eye_close_selector = 2131231194;
    public static final int icon_beauty_shape_round_eye_open_selector = 2131231195;
    public static final int icon_beauty_shape_shrinking_close_selector = 2131231196;
    public static final int icon_beauty_shape_shrinking_open_selector = 2131231197;
    public static final int icon_beauty_shape_smile_close_selector = 2131231198;
    public static final int icon_beauty_shape_smile_open_selector = 2131231199;
    public static final int icon_beauty_shape_thin_nose_close_selector = 2131231200;
    public static final int icon_beauty_shape_thin_nose_open_selector = 2131231201;
    public static final int icon_beauty_skin_buffing_close_selector = 2131231202;
    public static final int icon_beauty_skin_buffing_open_selector = 2131231203;
    public static final int icon_beauty_skin_color_close_selector = 2131231204;
    public static final int icon_beauty_skin_color_open_selector = 2131231205;
    public static final int icon_beauty_skin_dark_circles_close_selector = 2131231206;
    public static final int icon_beauty_skin_dark_circles_open_selector = 2131231207;
    public static final int icon_beauty_skin_eyes_bright_close_selector = 2131231208;
    public static final int icon_beauty_skin_eyes_bright_open_selector = 2131231209;
    public static final int icon_beauty_skin_red_close_selector = 2131231210;
    public static final int icon_beauty_skin_red_open_selector = 2131231211;
    public static final int icon_beauty_skin_sharpen_close_selector = 2131231212;
    public static final int icon_beauty_skin_sharpen_open_selector = 2131231213;
    public static final int icon_beauty_skin_teeth_close_selector = 2131231214;
    public static final int icon_beauty_skin_teeth_open_selector = 2131231215;
    public static final int icon_beauty_skin_wrinkle_close_selector = 2131231216;
    public static final int icon_beauty_skin_wrinkle_open_selector = 2131231217;
    public static final int icon_chat_charge_pay_1 = 2131231218;
    /**
     * The six dice faces run one apart, so face n from 1 to 6 has the value 2131231218 + n. Face 1
     * gives 2131231219 and face 6 gives 2131231224. An n outside 1 to 6 lands on a different
     * constant: n of 0 gives icon_chat_charge_pay_1, and n of 7 gives icon_chat_group_touzi.
     */
    public static final int icon_chat_group_dice1 = 2131231219;
    public static final int icon_chat_group_dice2 = 2131231220;
    public static final int icon_chat_group_dice3 = 2131231221;
    public static final int icon_chat_group_dice4 = 2131231222;
    public static final int icon_chat_group_dice5 = 2131231223;
    public static final int icon_chat_group_dice6 = 2131231224;
    /**
     * This unsuffixed name takes the first slot, 2131231225, and is followed by touzi2 to touzi6
     * at 2131231226 to 2131231230. There is no touzi1 constant, so a suffix of 1 has no matching
     * field.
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
    /**
     * loading_bg at 2131231234 and this field at 2131231237 leave 2131231235 and 2131231236
     * unassigned. Single integers are then skipped at 2131231239, 2131231241 and 2131231246 before
     * the notification names.
     */
    public static final int login_btn = 2131231237;
    public static final int login_btn_blue = 2131231238;
    public static final int lp = 2131231240;
    public static final int msg_check_selector = 2131231242;
    public static final int mtrl_snackbar_background = 2131231243;
    public static final int mtrl_tabs_default_indicator = 2131231244;
    public static final int navigation_empty_icon = 2131231245;
    public static final int notification_action_background = 2131231247;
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
    /**
     * pin_off comes before pin_on because f sorts before n, giving 2131231260 and 2131231261. An
     * on/off flag maps to pin_off + 1 for on only because the two values are adjacent.
     */
    public static final int pin_off = 2131231260;
    public static final int pin_on = 2131231261;
    public static final int radio_live_ready_class = 2131231262;
    public static final int sample_footer_loading = 2131231263;
    public static final int sample_footer_loading_progress = 2131231264;
    public static final int select_group_keybroad = 2131231265;
    public static final int select_group_lottery_gray = 2131231266;
    public static final int select_group_lottery_method_gray = 2131231267;
    public static final int select_group_lottery_white = 2131231268;
    public static final int select_pay_item = 2131231269;
    public static final int select_shaizi_lottery_content = 2131231270;
    public static final int selector_contribute_tab = 2131231271;
    public static final int selector_edit_background = 2131231272;
    public static final int selector_group_member = 2131231273;
    public static final int selector_input_edittext_background = 2131231274;
    public static final int selector_live_ready_checkbox = 2131231275;
    public static final int selector_love_card_btn_send = 2131231276;
    /**
     * The value jumps from 2131231276 to 2131231282, leaving five integers unassigned. The gap
     * matches the one before bg_toast, and together those two are the widest gaps apart from the
     * nine-value one before tooltip_frame_dark.
     */
    public static final int shape_back_fffbf2_stork_ffa31_corner_5 = 2131231282;
    public static final int shape_bank_list_back = 2131231283;
    public static final int shape_bank_list_confirm_back = 2131231284;
    public static final int shape_circle_code = 2131231285;
    public static final int shape_circle_code_2 = 2131231286;
    public static final int shape_circle_e2cefe = 2131231287;
    public static final int shape_circle_ff361b = 2131231288;
    public static final int shape_circle_ffd569 = 2131231289;
    public static final int shape_common_dialog_back = 2131231291;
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
    public static final int shape_live_follow_bet = 2131231303;
    public static final int shape_live_list_bg = 2131231304;
    public static final int shape_live_love_card_bg = 2131231305;
    public static final int shape_live_open_bet = 2131231306;
    public static final int shape_live_open_bet_text = 2131231307;
    public static final int shape_live_user_list_bg = 2131231308;
    public static final int shape_love_card_qq = 2131231309;
    public static final int shape_love_card_wx = 2131231310;
    public static final int shape_member_unchecked = 2131231311;
    public static final int shape_msg_unchecked = 2131231312;
    /**
     * The normal and pressed forms of each style are adjacent: code style 2 is 2131231313 and
     * 2131231314, and num item style 1 is 2131231315 and 2131231316. In both, pressed equals
     * normal plus one.
     */
    public static final int shape_offical_game_code_normal_style2 = 2131231313;
    public static final int shape_offical_game_code_pressed_style2 = 2131231314;
    public static final int shape_offical_game_num_item_normal_style_1 = 2131231315;
    public static final int shape_offical_game_num_item_pressed_style_1 = 2131231316;
    public static final int shape_rect_line_dddddd = 2131231317;
    public static final int shape_rect_white_25 = 2131231318;
    /**
     * shape_rect_white_25 is 2131231318 and this is 2131231323, leaving four integers unassigned.
     * From here the round-rect and remaining shape names run contiguously to shape_social_dialog
     * at 2131231343.
     */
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
    public static final int shape_social_account = 2131231342;
    public static final int shape_social_dialog = 2131231343;
    public static final int shape_white_r5 = 2131231345;
    /**
     * shape_white_r5 is 2131231345 and this is 2131231355, so nine integers, 2131231346 to
     * 2131231354, belong to no field. It is the widest gap in the class, and 2131231344 just
     * before shape_white_r5 is unassigned too.
     */
    public static final int tooltip_frame_dark = 2131231355;
    public static final int tooltip_frame_light = 2131231356;
    public static final int trust_game_code_item_bg = 2131231357;
    public static final int trust_game_code_text_color = 2131231358;
    /**
     * The twelve names with this prefix are contiguous from 2131231359 to 2131231370, alphabetical
     * by suffix. The loader and its animated variant are 2131231369 and 2131231370.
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
    /**
     * The suffixed variants sit one above their base names: reg_code_icon is 2131231374 with its
     * suffixed form at 2131231375, and user is 2131231376 with its suffixed form at 2131231377.
     */
    public static final int vector_drawable_isshowpwd_logo = 2131231372;
    public static final int vector_drawable_logo_show_pwd = 2131231373;
    public static final int vector_drawable_reg_code_icon = 2131231374;
    public static final int vector_drawable_reg_code_icon_f2c655 = 2131231375;
    public static final int vector_drawable_user = 2131231376;
    public static final int vector_drawable_user_f2c655 = 2131231377;
    /**
     * The last constant holds the largest value, 2131231378. A name added in alphabetical order
     * after it would need a larger value to keep the ascending order.
     */
    public static final int white_radius = 2131231378;

    /**
     * The private, empty constructor blocks instantiation both from outside and by a subclass.
     * Since the class is also final, nothing but the static constants is ever reachable.
     */
    private R$drawable() {}
}
