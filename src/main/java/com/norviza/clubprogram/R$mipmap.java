/*
 * Maps each named image entry to a fixed int resource ID, held as compile-time constants in a
 * class with no state and no behavior beyond those values. Each value packs Android's three-part
 * resource ID: the top byte 0x7f is the package, the next byte 0x0e is the type shared by every
 * field here, and the low 16 bits are an entry index. That index rises by one from field to field,
 * from 0x0000 to 0x040c, which gives 1037 entries. The fields follow the ASCII order of their
 * names, so numbered names sort as text, not as numbers, and offset arithmetic only works inside a
 * run whose text order matches numeric order. Because each field is a static final int set from a
 * literal, javac copies the value into any class that reads it, so a changed value reaches only
 * classes compiled afterwards.
 */
package com.norviza.clubprogram;

/**
 * The class is final and its only constructor is private, so it can be neither subclassed nor
 * instantiated, and every member is read straight off the class. With no mutable fields there is
 * no initialization order to respect and nothing shared between threads except immutable ints.
 */
public final class R$mipmap {

  /**
   * Entry index 0 is the first value in the block. Splitting 0x7f0e0000 gives package 0x7f, type
   * 0x0e and entry 0x0000. A field's position in this list equals its low 16 bits, so the next
   * field, at 0x0001, is position 1.
   */
  public static final int bg_accosts_redbag=0x7f0e0000;

  public static final int bg_add_video_avatar=0x7f0e0001;

  public static final int bg_all_income=0x7f0e0002;

  public static final int bg_bind_charge_banner=0x7f0e0003;

  public static final int bg_blink_box=0x7f0e0004;

  /**
   * bg_blink_box_girl_top takes 0x0005, right after bg_blink_box at 0x0004, because a name that is
   * a prefix of a longer one sorts first. The same rule places bg_dynamic_show_2 directly after
   * bg_dynamic_show further down.
   */
  public static final int bg_blink_box_girl_top=0x7f0e0005;

  /**
   * The three bg_call_square entries take 0x0006 to 0x0008. "nodat" sorts before "notice" because
   * 'd' is below 't', so the shorter-looking name is not the reason for its place.
   */
  public static final int bg_call_square_nodat=0x7f0e0006;

  public static final int bg_call_square_notice=0x7f0e0007;

  public static final int bg_call_square_voice_color=0x7f0e0008;

  public static final int bg_chat_summon_detail=0x7f0e0009;

  public static final int bg_chat_summon_logo=0x7f0e000a;

  public static final int bg_dialog_checkout_top=0x7f0e000b;

  public static final int bg_dialog_content_dynamic_like=0x7f0e000c;

  public static final int bg_dialog_top_dynamic_like=0x7f0e000d;

  public static final int bg_dialog_top_intimacy_limit=0x7f0e000e;

  public static final int bg_dynamic_show=0x7f0e000f;

  public static final int bg_dynamic_show_2=0x7f0e0010;

  public static final int bg_first_charge_banner=0x7f0e0011;

  public static final int bg_game_brief_body=0x7f0e0012;

  public static final int bg_game_brief_head=0x7f0e0013;

  public static final int bg_game_detail=0x7f0e0014;

  /**
   * bg_game_house_loading_bar at 0x0015 comes before bg_game_loading at 0x0016 because 'h' is
   * below 'l'. bg_game_loading_bar then takes 0x0017 as the longer name sharing the
   * bg_game_loading prefix.
   */
  public static final int bg_game_house_loading_bar=0x7f0e0015;

  public static final int bg_game_loading=0x7f0e0016;

  public static final int bg_game_loading_bar=0x7f0e0017;

  public static final int bg_game_reward_divider=0x7f0e0018;

  /**
   * The four rank entries run 0x0019 first, 0x001a second, 0x001b third, 0x001c top. Adding 1 or 2
   * to the first value reaches second and third only because alphabetical and rank order happen to
   * agree for these words. Adding 3 lands on top, not on any fourth rank.
   */
  public static final int bg_gift_collection_rank_first=0x7f0e0019;

  public static final int bg_gift_collection_rank_second=0x7f0e001a;

  public static final int bg_gift_collection_rank_third=0x7f0e001b;

  public static final int bg_gift_collection_rank_top=0x7f0e001c;

  /**
   * bg_gift_collection_rewards sits at 0x001d, after all four rank entries, since the 'a' in
   * "rank" is below the 'e' in "rewards".
   */
  public static final int bg_gift_collection_rewards=0x7f0e001d;

  public static final int bg_gift_wall_content=0x7f0e001e;

  public static final int bg_gift_wall_detail_mid=0x7f0e001f;

  public static final int bg_gift_wall_detail_top=0x7f0e0020;

  public static final int bg_gift_wall_title=0x7f0e0021;

  public static final int bg_guard_detail=0x7f0e0022;

  public static final int bg_house_loading=0x7f0e0023;

  public static final int bg_intimacy_activity_title=0x7f0e0024;

  public static final int bg_intimacy_value_activity=0x7f0e0025;

  public static final int bg_invite_open_head=0x7f0e0026;

  public static final int bg_ktv_add_list=0x7f0e0027;

  public static final int bg_ktv_item_female=0x7f0e0028;

  public static final int bg_ktv_item_male=0x7f0e0029;

  /**
   * The _disable variant takes 0x002b, directly after the base name at 0x002a. Throughout the
   * class a suffixed name follows its unsuffixed base at the next index.
   */
  public static final int bg_level_up_content=0x7f0e002a;

  public static final int bg_level_up_content_disable=0x7f0e002b;

  public static final int bg_live_seek_bar_light=0x7f0e002c;

  public static final int bg_login_activity=0x7f0e002d;

  public static final int bg_lucky_bag_dialog_title=0x7f0e002e;

  public static final int bg_lucky_bag_info=0x7f0e002f;

  public static final int bg_lucky_bag_result=0x7f0e0030;

  /**
   * result at 0x0030, result_item at 0x0031, result_item_unselect at 0x0032, then result_title at
   * 0x0033. The item pair stays together because "item" is below "title".
   */
  public static final int bg_lucky_bag_result_item=0x7f0e0031;

  public static final int bg_lucky_bag_result_item_unselect=0x7f0e0032;

  public static final int bg_lucky_bag_result_title=0x7f0e0033;

  /**
   * "selected" at 0x0034 sorts before "unselected" at 0x0035 because 's' is below 'u'. The pair is
   * adjacent only because no other tab_ name falls between them.
   */
  public static final int bg_lucky_bag_tab_selected=0x7f0e0034;

  public static final int bg_lucky_bag_tab_unselected=0x7f0e0035;

  /**
   * btn_max takes 0x0036 and btn_min takes 0x0037 because 'a' is below 'i' in the third letter.
   */
  public static final int bg_lucky_box_btn_max=0x7f0e0036;

  public static final int bg_lucky_box_btn_min=0x7f0e0037;

  public static final int bg_lucky_checkout=0x7f0e0038;

  public static final int bg_lucky_checkout_button=0x7f0e0039;

  public static final int bg_main_bottom_bar=0x7f0e003a;

  public static final int bg_my_reward_top=0x7f0e003b;

  /**
   * bg_no_data_blue 0x003c and bg_no_wish_tip 0x003d come before bg_not_allow_accost_pic 0x003e.
   * '_' (0x5F) is below every lowercase letter, so "no_" sorts ahead of "not".
   */
  public static final int bg_no_data_blue=0x7f0e003c;

  public static final int bg_no_wish_tip=0x7f0e003d;

  public static final int bg_not_allow_accost_pic=0x7f0e003e;

  public static final int bg_open_invite_gift=0x7f0e003f;

  public static final int bg_order_fragment_play_way=0x7f0e0040;

  public static final int bg_order_fragment_reply=0x7f0e0041;

  public static final int bg_order_fragment_up_task=0x7f0e0042;

  public static final int bg_order_home_page=0x7f0e0043;

  public static final int bg_order_level_help_head=0x7f0e0044;

  /**
   * bg_pub at 0x0045 is followed at once by bg_pub_help_head at 0x0046, the prefix-first rule
   * again.
   */
  public static final int bg_pub=0x7f0e0045;

  public static final int bg_pub_help_head=0x7f0e0046;

  public static final int bg_real_name_notice=0x7f0e0047;

  public static final int bg_recharge_helper_warnning=0x7f0e0048;

  /**
   * The llll group holds five entries, 0x0049 to 0x004d: diamond, first, first_call, first_chat,
   * first_top. "call" precedes "chat" because 'a' is below 'h'.
   */
  public static final int bg_recharge_llll_diamond=0x7f0e0049;

  public static final int bg_recharge_llll_first=0x7f0e004a;

  public static final int bg_recharge_llll_first_call=0x7f0e004b;

  public static final int bg_recharge_llll_first_chat=0x7f0e004c;

  public static final int bg_recharge_llll_first_top=0x7f0e004d;

  /**
   * bg_recharge_notice at 0x004e follows the whole llll group since 'l' is below 'n'.
   * bg_recommend_video_talent follows at 0x004f because "rech" is below "reco".
   */
  public static final int bg_recharge_notice=0x7f0e004e;

  public static final int bg_recommend_video_talent=0x7f0e004f;

  public static final int bg_recommend_voice_talent=0x7f0e0050;

  public static final int bg_record_apply_singer=0x7f0e0051;

  public static final int bg_record_song_order_tip=0x7f0e0052;

  public static final int bg_record_voice_tip=0x7f0e0053;

  /**
   * The six bg_rule entries are contiguous, 0x0054 to 0x0059, in alphabetical order of their
   * middle words. "wish" precedes "word" since 'i' is below 'o'.
   */
  public static final int bg_rule_accept_song_order_top=0x7f0e0054;

  public static final int bg_rule_call_top=0x7f0e0055;

  public static final int bg_rule_share_top=0x7f0e0056;

  public static final int bg_rule_skill_help_top=0x7f0e0057;

  public static final int bg_rule_wish_gift_top=0x7f0e0058;

  public static final int bg_rule_word_order_top=0x7f0e0059;

  public static final int bg_service_warnning=0x7f0e005a;

  public static final int bg_share_activity_girl=0x7f0e005b;

  public static final int bg_share_activity_top=0x7f0e005c;

  public static final int bg_skill_help_content=0x7f0e005d;

  /**
   * The disable and enable variants of bg_song_order_item sit at 0x005e and 0x005f, 'd' before
   * 'e'. The same disable-then-enable pairing recurs in later icon groups.
   */
  public static final int bg_song_order_item_disable=0x7f0e005e;

  public static final int bg_song_order_item_enable=0x7f0e005f;

  public static final int bg_tab_indicator=0x7f0e0060;

  public static final int bg_task_info_head=0x7f0e0061;

  public static final int bg_today_income=0x7f0e0062;

  /**
   * The two upload tips take 0x0063 and 0x0064, so tip_n equals 0x7f0e0062 + n for n = 1 or 2.
   */
  public static final int bg_upload_video_tip_1=0x7f0e0063;

  public static final int bg_upload_video_tip_2=0x7f0e0064;

  public static final int bg_video_call_warning=0x7f0e0065;

  public static final int bg_viewpager_video_square_item=0x7f0e0066;

  public static final int bg_voice_order_help_head=0x7f0e0067;

  public static final int bg_voice_search=0x7f0e0068;

  /**
   * bg_voice_search_wave at 0x0069 directly follows bg_voice_search at 0x0068.
   */
  public static final int bg_voice_search_wave=0x7f0e0069;

  public static final int bg_week_star_rank_notice=0x7f0e006a;

  public static final int bg_wish_list_dialog=0x7f0e006b;

  /**
   * Every entry from 0x0000 through 0x006b starts with bg_, which is 108 entries. card_auth_nok
   * 0x006c precedes card_auth_ok 0x006d because 'n' is below 'o'.
   */
  public static final int card_auth_nok=0x7f0e006c;

  public static final int card_auth_ok=0x7f0e006d;

  public static final int chat_icon_message_group_popup_suspend=0x7f0e006e;

  /**
   * The club_ names begin here at 0x006f, which is index 111: 108 bg_ entries, 2 card_ entries and
   * 1 chat_ entry come before it.
   */
  public static final int club_bg_call_loading_star=0x7f0e006f;

  public static final int club_bg_dynamic_ranking=0x7f0e0070;

  /**
   * The base name is at 0x0071, _1 to _3 at 0x0072 to 0x0074, then _love 0x0075 and _picture
   * 0x0076. Digits (0x30 to 0x39) sort below lowercase letters, so every numbered suffix comes
   * before every word suffix.
   */
  public static final int club_bg_message_chat_popup_recharge=0x7f0e0071;

  public static final int club_bg_message_chat_popup_recharge_1=0x7f0e0072;

  public static final int club_bg_message_chat_popup_recharge_2=0x7f0e0073;

  public static final int club_bg_message_chat_popup_recharge_3=0x7f0e0074;

  public static final int club_bg_message_chat_popup_recharge_love=0x7f0e0075;

  public static final int club_bg_message_chat_popup_recharge_picture=0x7f0e0076;

  /**
   * banner_share 0x0077, banner_share_small 0x0078 and banner_share_vocal 0x0079 form a run
   * because no other name starts with that prefix.
   */
  public static final int club_bg_my_banner_share=0x7f0e0077;

  public static final int club_bg_my_banner_share_small=0x7f0e0078;

  public static final int club_bg_my_banner_share_vocal=0x7f0e0079;

  public static final int club_bg_my_button_b=0x7f0e007a;

  public static final int club_bg_my_cashback_yellow=0x7f0e007b;

  public static final int club_bg_my_cashback_zhifubao=0x7f0e007c;

  /**
   * charm_b 0x007d, charm_text 0x007e, charm_vip_b 0x007f, with 't' below 'v' deciding the last
   * two.
   */
  public static final int club_bg_my_charm_b=0x7f0e007d;

  public static final int club_bg_my_charm_text=0x7f0e007e;

  public static final int club_bg_my_charm_vip_b=0x7f0e007f;

  public static final int club_bg_my_dynamic_null=0x7f0e0080;

  public static final int club_bg_my_grade_man_text_explain=0x7f0e0081;

  /**
   * title_01 to title_03 are zero-padded, so text order matches numeric order and title_0n equals
   * 0x7f0e0081 + n. For example, title_02 gives 0x0083.
   */
  public static final int club_bg_my_grade_text_title_01=0x7f0e0082;

  public static final int club_bg_my_grade_text_title_02=0x7f0e0083;

  public static final int club_bg_my_grade_text_title_03=0x7f0e0084;

  public static final int club_bg_my_grade_user=0x7f0e0085;

  /**
   * vip12 0x0086, vip20 0x0087, vip25 0x0088, vip6 0x0089. vip6 is the smallest number but comes
   * last, because its first digit '6' is above '1' and '2'.
   */
  public static final int club_bg_my_grade_vip12=0x7f0e0086;

  public static final int club_bg_my_grade_vip20=0x7f0e0087;

  public static final int club_bg_my_grade_vip25=0x7f0e0088;

  public static final int club_bg_my_grade_vip6=0x7f0e0089;

  public static final int club_bg_my_top=0x7f0e008a;

  /**
   * preload_02 at 0x008b and preload_06 at 0x008c are adjacent even though their numbers differ by
   * 4. The index counts positions in the list, not the digits in the name.
   */
  public static final int club_bg_picture_preload_02=0x7f0e008b;

  public static final int club_bg_picture_preload_06=0x7f0e008c;

  public static final int club_bg_pub_loading_star=0x7f0e008d;

  public static final int club_bg_user_my_top=0x7f0e008e;

  /**
   * club_btn_ starts at 0x008f, right after club_bg_user_my_top at 0x008e, since "bg" is below
   * "bt".
   */
  public static final int club_btn_call_free3=0x7f0e008f;

  public static final int club_btn_dynamic_rankinglist_gifticon2=0x7f0e0090;

  public static final int club_btn_main_marketing_bill=0x7f0e0091;

  public static final int club_btn_main_marketing_invite=0x7f0e0092;

  public static final int club_btn_main_marketing_withdraw=0x7f0e0093;

  public static final int club_btn_main_popup_like_tips_true=0x7f0e0094;

  public static final int club_btn_message_chat_chatcard=0x7f0e0095;

  public static final int club_btn_message_chat_dice=0x7f0e0096;

  public static final int club_btn_message_chat_fingerguessing=0x7f0e0097;

  public static final int club_btn_message_chat_heart_beat_challenge=0x7f0e0098;

  public static final int club_btn_my_banner_skill_startsound=0x7f0e0099;

  public static final int club_btn_my_edit_voice_change=0x7f0e009a;

  /**
   * The five order_taking_sound entries span 0x009b to 0x009f in alphabetical order: normal, play,
   * rerecording, send_out, suspend.
   */
  public static final int club_btn_order_taking_sound_normal=0x7f0e009b;

  public static final int club_btn_order_taking_sound_play=0x7f0e009c;

  public static final int club_btn_order_taking_sound_rerecording=0x7f0e009d;

  public static final int club_btn_order_taking_sound_send_out=0x7f0e009e;

  public static final int club_btn_order_taking_sound_suspend=0x7f0e009f;

  /**
   * club_icon_ starts at 0x00a0, index 160, and continues through 0x016f.
   */
  public static final int club_icon_authentication_photo=0x7f0e00a0;

  public static final int club_icon_authentication_text=0x7f0e00a1;

  public static final int club_icon_club_chat=0x7f0e00a2;

  public static final int club_icon_club_chat_bubble_my_error=0x7f0e00a3;

  /**
   * one 0x00a4, three 0x00a5, two 0x00a6. Word numbers sort as text, so adding 1 to the "one"
   * value reaches "three", and "two" is the largest.
   */
  public static final int club_icon_club_chat_bubble_my_voice_one=0x7f0e00a4;

  public static final int club_icon_club_chat_bubble_my_voice_three=0x7f0e00a5;

  public static final int club_icon_club_chat_bubble_my_voice_two=0x7f0e00a6;

  /**
   * The other_voice trio repeats the one/three/two order at 0x00a7 to 0x00a9. The whole my_ set,
   * including my_error at 0x00a3, comes first because 'm' is below 'o'.
   */
  public static final int club_icon_club_chat_bubble_other_voice_one=0x7f0e00a7;

  public static final int club_icon_club_chat_bubble_other_voice_three=0x7f0e00a8;

  public static final int club_icon_club_chat_bubble_other_voice_two=0x7f0e00a9;

  public static final int club_icon_club_chat_nav_more=0x7f0e00aa;

  public static final int club_icon_club_chat_return=0x7f0e00ab;

  /**
   * one 0x00ac, return 0x00ad, three 0x00ae, two 0x00af. "return" lands between the number words
   * because 'r' is between 'o' and 't'.
   */
  public static final int club_icon_club_chat_vioce_big_one=0x7f0e00ac;

  public static final int club_icon_club_chat_vioce_big_return=0x7f0e00ad;

  public static final int club_icon_club_chat_vioce_big_three=0x7f0e00ae;

  public static final int club_icon_club_chat_vioce_big_two=0x7f0e00af;

  public static final int club_icon_club_content_delete=0x7f0e00b0;

  public static final int club_icon_club_group_noatavar=0x7f0e00b1;

  public static final int club_icon_club_list_assistant_text=0x7f0e00b2;

  public static final int club_icon_club_popup_horn=0x7f0e00b3;

  public static final int club_icon_club_system=0x7f0e00b4;

  /**
   * clubname_badge_v5 at 0x00b5 comes only after every club_icon_club_ entry, ending at 0x00b4,
   * because '_' is below 'n'.
   */
  public static final int club_icon_clubname_badge_v5=0x7f0e00b5;

  public static final int club_icon_default_logo=0x7f0e00b6;

  /**
   * The _n and _s variants sit at 0x00b7 and 0x00b8, with _n one below _s since 'n' is below 's'.
   */
  public static final int club_icon_dynamic_authentication_n=0x7f0e00b7;

  public static final int club_icon_dynamic_authentication_s=0x7f0e00b8;

  public static final int club_icon_dynamic_concent_hello=0x7f0e00b9;

  public static final int club_icon_dynamic_details_buttonbar_voice=0x7f0e00ba;

  public static final int club_icon_dynamic_establish=0x7f0e00bb;

  public static final int club_icon_dynamic_pic=0x7f0e00bc;

  /**
   * picture_delete 0x00bd, picture_null 0x00be, picture_null_big 0x00bf.
   */
  public static final int club_icon_dynamic_release_picture_delete=0x7f0e00bd;

  public static final int club_icon_dynamic_release_picture_null=0x7f0e00be;

  public static final int club_icon_dynamic_release_picture_null_big=0x7f0e00bf;

  public static final int club_icon_dynamic_voice_n=0x7f0e00c0;

  public static final int club_icon_dynamic_voice_s=0x7f0e00c1;

  public static final int club_icon_game_call_mute_off=0x7f0e00c2;

  /**
   * The girl_my_chat entries at 0x00c3 to 0x00c5 precede the girlmain entries from 0x00c6, since
   * "girl_" is below "girlm".
   */
  public static final int club_icon_girl_my_chat_gift_change_down=0x7f0e00c3;

  public static final int club_icon_girl_my_chat_gift_recharge=0x7f0e00c4;

  public static final int club_icon_girl_my_chat_ring=0x7f0e00c5;

  public static final int club_icon_girlmain_ranking_bg=0x7f0e00c6;

  public static final int club_icon_girlmain_ranking_introduce=0x7f0e00c7;

  public static final int club_icon_girlmain_reply_picture_n=0x7f0e00c8;

  public static final int club_icon_girlmain_reply_voice=0x7f0e00c9;

  /**
   * adopt 0x00ca and error 0x00cb; the check_n and check_s pair that follows takes 0x00cc and
   * 0x00cd.
   */
  public static final int club_icon_login_attestation_popup_adopt=0x7f0e00ca;

  public static final int club_icon_login_attestation_popup_error=0x7f0e00cb;

  public static final int club_icon_login_button_text_check_n=0x7f0e00cc;

  public static final int club_icon_login_button_text_check_s=0x7f0e00cd;

  public static final int club_icon_login_code=0x7f0e00ce;

  public static final int club_icon_login_data_noatavar=0x7f0e00cf;

  public static final int club_icon_login_data_tips=0x7f0e00d0;

  public static final int club_icon_login_forward=0x7f0e00d1;

  public static final int club_icon_login_logo_text=0x7f0e00d2;

  public static final int club_icon_login_phone=0x7f0e00d3;

  public static final int club_icon_main_dynamic_game_logo=0x7f0e00d4;

  public static final int club_icon_main_dynamic_game_video_suspend=0x7f0e00d5;

  public static final int club_icon_main_dynamic_top=0x7f0e00d6;

  public static final int club_icon_main_dynamic_video_detail_chat=0x7f0e00d7;

  public static final int club_icon_main_dynamic_video_detail_hot=0x7f0e00d8;

  public static final int club_icon_main_dynamic_video_detail_love=0x7f0e00d9;

  public static final int club_icon_main_dynamic_video_detail_play=0x7f0e00da;

  public static final int club_icon_main_dynamic_video_detail_share=0x7f0e00db;

  public static final int club_icon_main_dynamic_video_detail_suspend=0x7f0e00dc;

  public static final int club_icon_main_dynamic_video_play=0x7f0e00dd;

  public static final int club_icon_main_gift_popup_ring_big=0x7f0e00de;

  public static final int club_icon_main_gift_popup_ring_small=0x7f0e00df;

  public static final int club_icon_main_man_popup_card=0x7f0e00e0;

  public static final int club_icon_main_man_topic_hot=0x7f0e00e1;

  public static final int club_icon_main_man_topic_popup_bg=0x7f0e00e2;

  public static final int club_icon_main_man_voice_topic_popup_bg=0x7f0e00e3;

  /**
   * charm_1 to charm_3 take 0x00e4 to 0x00e6, so charm_n equals 0x7f0e00e3 + n.
   */
  public static final int club_icon_main_name_charm_1=0x7f0e00e4;

  public static final int club_icon_main_name_charm_2=0x7f0e00e5;

  public static final int club_icon_main_name_charm_3=0x7f0e00e6;

  /**
   * name_new 0x00e7 and name_v0 0x00e8 precede the vip entries. "n" is below "v", and "v0" is
   * below "vi" because digits sort below letters.
   */
  public static final int club_icon_main_name_new=0x7f0e00e7;

  public static final int club_icon_main_name_v0=0x7f0e00e8;

  /**
   * vip1 0x00e9, vip10 0x00ea, then vip2 0x00eb through vip9 0x00f2. For n from 2 to 9, vip_n
   * equals 0x7f0e00eb + (n − 2), so vip5 is 0x00ee. Adding 1 to vip1 gives vip10, not vip2.
   */
  public static final int club_icon_main_name_vip1=0x7f0e00e9;

  public static final int club_icon_main_name_vip10=0x7f0e00ea;

  public static final int club_icon_main_name_vip2=0x7f0e00eb;

  public static final int club_icon_main_name_vip3=0x7f0e00ec;

  public static final int club_icon_main_name_vip4=0x7f0e00ed;

  public static final int club_icon_main_name_vip5=0x7f0e00ee;

  public static final int club_icon_main_name_vip6=0x7f0e00ef;

  public static final int club_icon_main_name_vip7=0x7f0e00f0;

  public static final int club_icon_main_name_vip8=0x7f0e00f1;

  public static final int club_icon_main_name_vip9=0x7f0e00f2;

  public static final int club_icon_main_nodata=0x7f0e00f3;

  public static final int club_icon_main_popup_first_charge_delete=0x7f0e00f4;

  public static final int club_icon_main_popup_first_charge_zhifubao=0x7f0e00f5;

  public static final int club_icon_main_popup_kid_top=0x7f0e00f6;

  /**
   * like_tips_love 0x00f7, _n 0x00f8, _s 0x00f9, _top 0x00fa, ordered by their final words.
   */
  public static final int club_icon_main_popup_like_tips_love=0x7f0e00f7;

  public static final int club_icon_main_popup_like_tips_n=0x7f0e00f8;

  public static final int club_icon_main_popup_like_tips_s=0x7f0e00f9;

  public static final int club_icon_main_popup_like_tips_top=0x7f0e00fa;

  public static final int club_icon_main_popup_new=0x7f0e00fb;

  public static final int club_icon_main_popup_tips_closed=0x7f0e00fc;

  public static final int club_icon_main_tab_s=0x7f0e00fd;

  /**
   * call_n 0x00fe and call_s 0x00ff. The next entry, call_square_n, is 0x7f0e0100: stepping past
   * 0xff only carries into the upper byte of the 16-bit entry field and stays inside type 0x0e.
   */
  public static final int club_icon_main_toolbar_call_n=0x7f0e00fe;

  public static final int club_icon_main_toolbar_call_s=0x7f0e00ff;

  public static final int club_icon_main_toolbar_call_square_n=0x7f0e0100;

  public static final int club_icon_main_toolbar_call_square_s=0x7f0e0101;

  /**
   * chat 0x0102/0x0103, dynamic 0x0104/0x0105, message 0x0106/0x0107 and my 0x0108/0x0109 follow
   * the call pairs. In each pair _n is one below _s.
   */
  public static final int club_icon_main_toolbar_chat_n=0x7f0e0102;

  public static final int club_icon_main_toolbar_chat_s=0x7f0e0103;

  public static final int club_icon_main_toolbar_dynamic_n=0x7f0e0104;

  public static final int club_icon_main_toolbar_dynamic_s=0x7f0e0105;

  public static final int club_icon_main_toolbar_message_n=0x7f0e0106;

  public static final int club_icon_main_toolbar_message_s=0x7f0e0107;

  public static final int club_icon_main_toolbar_my_n=0x7f0e0108;

  public static final int club_icon_main_toolbar_my_s=0x7f0e0109;

  /**
   * The four main_user entries run 0x010a to 0x010d: cicy, girl, job, man.
   */
  public static final int club_icon_main_user_cicy=0x7f0e010a;

  public static final int club_icon_main_user_girl=0x7f0e010b;

  public static final int club_icon_main_user_job=0x7f0e010c;

  public static final int club_icon_main_user_man=0x7f0e010d;

  public static final int club_icon_main_voice_play=0x7f0e010e;

  public static final int club_icon_main_voice_suspend=0x7f0e010f;

  public static final int club_icon_message_assistant=0x7f0e0110;

  /**
   * cloth 0x0111/0x0112, scissors 0x0113/0x0114, stone 0x0115/0x0116. In each of these three pairs
   * _l is one below _r.
   */
  public static final int club_icon_message_chat_bubble_fingerguessing_cloth_l=0x7f0e0111;

  public static final int club_icon_message_chat_bubble_fingerguessing_cloth_r=0x7f0e0112;

  public static final int club_icon_message_chat_bubble_fingerguessing_scissors_l=0x7f0e0113;

  public static final int club_icon_message_chat_bubble_fingerguessing_scissors_r=0x7f0e0114;

  public static final int club_icon_message_chat_bubble_fingerguessing_stone_l=0x7f0e0115;

  public static final int club_icon_message_chat_bubble_fingerguessing_stone_r=0x7f0e0116;

  /**
   * call 0x0117, call_busy 0x0118, the seven call_details entries 0x0119 to 0x011f, then call_free
   * 0x0120. The details block falls between busy and free because "busy" < "details" < "free".
   */
  public static final int club_icon_message_chat_call=0x7f0e0117;

  public static final int club_icon_message_chat_call_busy=0x7f0e0118;

  public static final int club_icon_message_chat_call_details_answer=0x7f0e0119;

  public static final int club_icon_message_chat_call_details_hang_up=0x7f0e011a;

  public static final int club_icon_message_chat_call_details_mute_n=0x7f0e011b;

  public static final int club_icon_message_chat_call_details_mute_s=0x7f0e011c;

  public static final int club_icon_message_chat_call_details_refuse_n=0x7f0e011d;

  public static final int club_icon_message_chat_call_details_speakerphone_n=0x7f0e011e;

  public static final int club_icon_message_chat_call_details_speakerphone_s=0x7f0e011f;

  public static final int club_icon_message_chat_call_free=0x7f0e0120;

  public static final int club_icon_message_chat_call_narrow=0x7f0e0121;

  public static final int club_icon_message_chat_call_popup_phone=0x7f0e0122;

  public static final int club_icon_message_chat_call_popup_video=0x7f0e0123;

  /**
   * five 0x0124, four 0x0125, one 0x0126, six 0x0127, three 0x0128, two 0x0129. The value for
   * "one" is in the middle, so a face number cannot be added to a fixed base here.
   */
  public static final int club_icon_message_chat_dice_five=0x7f0e0124;

  public static final int club_icon_message_chat_dice_four=0x7f0e0125;

  public static final int club_icon_message_chat_dice_one=0x7f0e0126;

  public static final int club_icon_message_chat_dice_six=0x7f0e0127;

  public static final int club_icon_message_chat_dice_three=0x7f0e0128;

  public static final int club_icon_message_chat_dice_two=0x7f0e0129;

  /**
   * emjio_smell at 0x012a comes before emoji at 0x012b because 'j' is below 'o'.
   */
  public static final int club_icon_message_chat_emjio_smell=0x7f0e012a;

  public static final int club_icon_message_chat_emoji=0x7f0e012b;

  public static final int club_icon_message_chat_game=0x7f0e012c;

  public static final int club_icon_message_chat_game_busy=0x7f0e012d;

  public static final int club_icon_message_chat_game_free=0x7f0e012e;

  public static final int club_icon_message_chat_gift=0x7f0e012f;

  /**
   * x1 0x0130, x10 0x0131, x100 0x0132, x1314 0x0133, x188 0x0134, x2 0x0135, x520 0x0136, x66
   * 0x0137. The order follows the characters after 'x', not the multiplier's size.
   */
  public static final int club_icon_message_chat_gift_multiple_x1=0x7f0e0130;

  public static final int club_icon_message_chat_gift_multiple_x10=0x7f0e0131;

  public static final int club_icon_message_chat_gift_multiple_x100=0x7f0e0132;

  public static final int club_icon_message_chat_gift_multiple_x1314=0x7f0e0133;

  public static final int club_icon_message_chat_gift_multiple_x188=0x7f0e0134;

  public static final int club_icon_message_chat_gift_multiple_x2=0x7f0e0135;

  public static final int club_icon_message_chat_gift_multiple_x520=0x7f0e0136;

  public static final int club_icon_message_chat_gift_multiple_x66=0x7f0e0137;

  /**
   * keyboard 0x0138, then keyboard_closed_n 0x0139 and keyboard_closed_s 0x013a.
   */
  public static final int club_icon_message_chat_keyboard=0x7f0e0138;

  public static final int club_icon_message_chat_keyboard_closed_n=0x7f0e0139;

  public static final int club_icon_message_chat_keyboard_closed_s=0x7f0e013a;

  public static final int club_icon_message_chat_pic=0x7f0e013b;

  public static final int club_icon_message_chat_skill=0x7f0e013c;

  public static final int club_icon_message_chat_skill_ring=0x7f0e013d;

  public static final int club_icon_message_chat_tips_my_photo=0x7f0e013e;

  /**
   * video 0x013f, video_busy 0x0140, video_free 0x0141, the same base/busy/free layout as the game
   * trio at 0x012c to 0x012e.
   */
  public static final int club_icon_message_chat_video=0x7f0e013f;

  public static final int club_icon_message_chat_video_busy=0x7f0e0140;

  public static final int club_icon_message_chat_video_free=0x7f0e0141;

  public static final int club_icon_message_chat_voice=0x7f0e0142;

  public static final int club_icon_message_notice=0x7f0e0143;

  public static final int club_icon_microphone_report=0x7f0e0144;

  public static final int club_icon_my_account_recharge=0x7f0e0145;

  /**
   * call_certification 0x0146, secrecy 0x0147, vip10 0x0148, then vip2 0x0149 through vip9 0x0150.
   * For n from 2 to 9, vip_n equals 0x7f0e0149 + (n − 2).
   */
  public static final int club_icon_my_atavar_call_certification=0x7f0e0146;

  public static final int club_icon_my_atavar_secrecy=0x7f0e0147;

  public static final int club_icon_my_atavar_vip10=0x7f0e0148;

  public static final int club_icon_my_atavar_vip2=0x7f0e0149;

  public static final int club_icon_my_atavar_vip3=0x7f0e014a;

  public static final int club_icon_my_atavar_vip4=0x7f0e014b;

  public static final int club_icon_my_atavar_vip5=0x7f0e014c;

  public static final int club_icon_my_atavar_vip6=0x7f0e014d;

  public static final int club_icon_my_atavar_vip7=0x7f0e014e;

  public static final int club_icon_my_atavar_vip8=0x7f0e014f;

  public static final int club_icon_my_atavar_vip9=0x7f0e0150;

  public static final int club_icon_my_cashback_diamond_small=0x7f0e0151;

  public static final int club_icon_my_cashback_title=0x7f0e0152;

  /**
   * charm_c 0x0153 and charm_vip_c 0x0154 are adjacent, and chat_ follows at 0x0155 because
   * "charm" is below "chat".
   */
  public static final int club_icon_my_charm_c=0x7f0e0153;

  public static final int club_icon_my_charm_vip_c=0x7f0e0154;

  public static final int club_icon_my_chat_call_gift_big=0x7f0e0155;

  public static final int club_icon_my_chat_new_gift=0x7f0e0156;

  public static final int club_icon_my_details_gift=0x7f0e0157;

  /**
   * map 0x0158, picture 0x0159, picture_delete 0x015a, video 0x015b, voice 0x015c, voice_close
   * 0x015d.
   */
  public static final int club_icon_my_dynamic_map=0x7f0e0158;

  public static final int club_icon_my_dynamic_picture=0x7f0e0159;

  public static final int club_icon_my_dynamic_picture_delete=0x7f0e015a;

  public static final int club_icon_my_dynamic_video=0x7f0e015b;

  public static final int club_icon_my_dynamic_voice=0x7f0e015c;

  public static final int club_icon_my_dynamic_voice_close=0x7f0e015d;

  /**
   * my_edit 0x015e, authentication_toplogo 0x015f, authentication_toplogoed 0x0160, tips_s 0x0161.
   */
  public static final int club_icon_my_edit=0x7f0e015e;

  public static final int club_icon_my_edit_authentication_toplogo=0x7f0e015f;

  public static final int club_icon_my_edit_authentication_toplogoed=0x7f0e0160;

  public static final int club_icon_my_edit_tips_s=0x7f0e0161;

  public static final int club_icon_my_grade_privilege_lock=0x7f0e0162;

  public static final int club_icon_my_homepage=0x7f0e0163;

  public static final int club_icon_my_list_forward=0x7f0e0164;

  public static final int club_icon_my_list_record=0x7f0e0165;

  public static final int club_icon_my_other_notename_edit=0x7f0e0166;

  public static final int club_icon_my_popup_authentication=0x7f0e0167;

  public static final int club_icon_my_recharge_diamond_mid=0x7f0e0168;

  public static final int club_icon_my_report_picture_add=0x7f0e0169;

  public static final int club_icon_my_report_select=0x7f0e016a;

  public static final int club_icon_my_setup_forward=0x7f0e016b;

  /**
   * friend 0x016c, qq 0x016d, wechat 0x016e.
   */
  public static final int club_icon_my_share_friend=0x7f0e016c;

  public static final int club_icon_my_share_qq=0x7f0e016d;

  public static final int club_icon_my_share_wechat=0x7f0e016e;

  /**
   * club_icon_video_reverse at 0x016f ends club_icon_. club_video_ at 0x0170 and club_voice_ at
   * 0x0171 follow, since "icon" < "video" < "voice".
   */
  public static final int club_icon_video_reverse=0x7f0e016f;

  public static final int club_video_call_message_icon=0x7f0e0170;

  public static final int club_voice_message_icon=0x7f0e0171;

  /**
   * dialog_bg 0x0172, type_10 0x0173, type_11 0x0174, type_12 0x0175, then type_3 0x0176 to type_9
   * 0x017c. For n from 3 to 9, type_n equals 0x7f0e0176 + (n − 3), so type_7 is 0x017a.
   */
  public static final int dialog_bg=0x7f0e0172;

  public static final int dialog_bg_type_10=0x7f0e0173;

  public static final int dialog_bg_type_11=0x7f0e0174;

  public static final int dialog_bg_type_12=0x7f0e0175;

  public static final int dialog_bg_type_3=0x7f0e0176;

  public static final int dialog_bg_type_4=0x7f0e0177;

  public static final int dialog_bg_type_5=0x7f0e0178;

  public static final int dialog_bg_type_6=0x7f0e0179;

  public static final int dialog_bg_type_7=0x7f0e017a;

  public static final int dialog_bg_type_8=0x7f0e017b;

  public static final int dialog_bg_type_9=0x7f0e017c;

  /**
   * dialog_close_icon 0x017d follows every dialog_bg entry, in the order "bg" < "close" < "lucky"
   * < "update".
   */
  public static final int dialog_close_icon=0x7f0e017d;

  public static final int dialog_lucky_bag_result_anim=0x7f0e017e;

  public static final int dialog_update_bg=0x7f0e017f;

  /**
   * dice_01 to dice_12 are zero-padded and contiguous, so dice_n equals 0x7f0e017f + n for n from
   * 1 to 12. dice_05 is 0x0184 and dice_12 is 0x018b.
   */
  public static final int dice_01=0x7f0e0180;

  public static final int dice_02=0x7f0e0181;

  public static final int dice_03=0x7f0e0182;

  public static final int dice_04=0x7f0e0183;

  public static final int dice_05=0x7f0e0184;

  public static final int dice_06=0x7f0e0185;

  public static final int dice_07=0x7f0e0186;

  public static final int dice_08=0x7f0e0187;

  public static final int dice_09=0x7f0e0188;

  public static final int dice_10=0x7f0e0189;

  public static final int dice_11=0x7f0e018a;

  public static final int dice_12=0x7f0e018b;

  /**
   * The face_ block starts here at 0x018c and holds 104 entries, ending at 0x01f3.
   */
  public static final int face_00=0x7f0e018c;

  public static final int face_01=0x7f0e018d;

  public static final int face_02=0x7f0e018e;

  public static final int face_03=0x7f0e018f;

  public static final int face_04=0x7f0e0190;

  public static final int face_05=0x7f0e0191;

  public static final int face_06=0x7f0e0192;

  public static final int face_07=0x7f0e0193;

  public static final int face_08=0x7f0e0194;

  public static final int face_09=0x7f0e0195;

  /**
   * face_10 0x0196, face_100 0x0197, face_101 0x0198, face_11 0x0199, face_110 0x019a, face_111
   * 0x019b. The three-digit names are interleaved, so face_10 + 1 gives face_100, not face_11.
   */
  public static final int face_10=0x7f0e0196;

  public static final int face_100=0x7f0e0197;

  public static final int face_101=0x7f0e0198;

  public static final int face_11=0x7f0e0199;

  public static final int face_110=0x7f0e019a;

  public static final int face_111=0x7f0e019b;

  /**
   * From face_12 onward the two-digit names are contiguous again. For n from 12 to 99, face_n
   * equals 0x7f0e019c + (n − 12), so face_50 is 0x01c2. For n from 0 to 10, face_n equals
   * 0x7f0e018c + n, so face_07 is 0x0193.
   */
  public static final int face_12=0x7f0e019c;

  public static final int face_13=0x7f0e019d;

  public static final int face_14=0x7f0e019e;

  public static final int face_15=0x7f0e019f;

  public static final int face_16=0x7f0e01a0;

  public static final int face_17=0x7f0e01a1;

  public static final int face_18=0x7f0e01a2;

  public static final int face_19=0x7f0e01a3;

  public static final int face_20=0x7f0e01a4;

  public static final int face_21=0x7f0e01a5;

  public static final int face_22=0x7f0e01a6;

  public static final int face_23=0x7f0e01a7;

  public static final int face_24=0x7f0e01a8;

  public static final int face_25=0x7f0e01a9;

  public static final int face_26=0x7f0e01aa;

  public static final int face_27=0x7f0e01ab;

  public static final int face_28=0x7f0e01ac;

  public static final int face_29=0x7f0e01ad;

  public static final int face_30=0x7f0e01ae;

  public static final int face_31=0x7f0e01af;

  public static final int face_32=0x7f0e01b0;

  public static final int face_33=0x7f0e01b1;

  public static final int face_34=0x7f0e01b2;

  public static final int face_35=0x7f0e01b3;

  public static final int face_36=0x7f0e01b4;

  public static final int face_37=0x7f0e01b5;

  public static final int face_38=0x7f0e01b6;

  public static final int face_39=0x7f0e01b7;

  public static final int face_40=0x7f0e01b8;

  public static final int face_41=0x7f0e01b9;

  public static final int face_42=0x7f0e01ba;

  public static final int face_43=0x7f0e01bb;

  public static final int face_44=0x7f0e01bc;

  public static final int face_45=0x7f0e01bd;

  public static final int face_46=0x7f0e01be;

  public static final int face_47=0x7f0e01bf;

  public static final int face_48=0x7f0e01c0;

  public static final int face_49=0x7f0e01c1;

  public static final int face_50=0x7f0e01c2;

  public static final int face_51=0x7f0e01c3;

  public static final int face_52=0x7f0e01c4;

  public static final int face_53=0x7f0e01c5;

  public static final int face_54=0x7f0e01c6;

  public static final int face_55=0x7f0e01c7;

  public static final int face_56=0x7f0e01c8;

  public static final int face_57=0x7f0e01c9;

  public static final int face_58=0x7f0e01ca;

  public static final int face_59=0x7f0e01cb;

  public static final int face_60=0x7f0e01cc;

  public static final int face_61=0x7f0e01cd;

  public static final int face_62=0x7f0e01ce;

  public static final int face_63=0x7f0e01cf;

  public static final int face_64=0x7f0e01d0;

  public static final int face_65=0x7f0e01d1;

  public static final int face_66=0x7f0e01d2;

  public static final int face_67=0x7f0e01d3;

  public static final int face_68=0x7f0e01d4;

  public static final int face_69=0x7f0e01d5;

  public static final int face_70=0x7f0e01d6;

  public static final int face_71=0x7f0e01d7;

  public static final int face_72=0x7f0e01d8;

  public static final int face_73=0x7f0e01d9;

  public static final int face_74=0x7f0e01da;

  public static final int face_75=0x7f0e01db;

  public static final int face_76=0x7f0e01dc;

  public static final int face_77=0x7f0e01dd;

  public static final int face_78=0x7f0e01de;

  public static final int face_79=0x7f0e01df;

  public static final int face_80=0x7f0e01e0;

  public static final int face_81=0x7f0e01e1;

  public static final int face_82=0x7f0e01e2;

  public static final int face_83=0x7f0e01e3;

  public static final int face_84=0x7f0e01e4;

  public static final int face_85=0x7f0e01e5;

  public static final int face_86=0x7f0e01e6;

  public static final int face_87=0x7f0e01e7;

  public static final int face_88=0x7f0e01e8;

  public static final int face_89=0x7f0e01e9;

  public static final int face_90=0x7f0e01ea;

  public static final int face_91=0x7f0e01eb;

  public static final int face_92=0x7f0e01ec;

  public static final int face_93=0x7f0e01ed;

  public static final int face_94=0x7f0e01ee;

  public static final int face_95=0x7f0e01ef;

  public static final int face_96=0x7f0e01f0;

  public static final int face_97=0x7f0e01f1;

  public static final int face_98=0x7f0e01f2;

  /**
   * face_99 at 0x01f3 closes the block: 0x01f3 − 0x018c + 1 = 104 entries.
   */
  public static final int face_99=0x7f0e01f3;

  /**
   * The seven heartbeat_challenge entries take 0x01f4 to 0x01fa: bg, bg2, btn, item_bg, item_bg2,
   * rule, title.
   */
  public static final int heartbeat_challenge_bg=0x7f0e01f4;

  public static final int heartbeat_challenge_bg2=0x7f0e01f5;

  public static final int heartbeat_challenge_btn=0x7f0e01f6;

  public static final int heartbeat_challenge_item_bg=0x7f0e01f7;

  public static final int heartbeat_challenge_item_bg2=0x7f0e01f8;

  public static final int heartbeat_challenge_rule=0x7f0e01f9;

  public static final int heartbeat_challenge_title=0x7f0e01fa;

  public static final int honey_bg_male_fragment=0x7f0e01fb;

  /**
   * ic_close at 0x01fc precedes every icon_ name because '_' (0x5F) is below 'o' (0x6F).
   * ic_launcher 0x01fd and ic_launcher1 0x01fe follow, and icon_ starts at 0x01ff.
   */
  public static final int ic_close=0x7f0e01fc;

  public static final int ic_launcher=0x7f0e01fd;

  public static final int ic_launcher1=0x7f0e01fe;

  public static final int icon_accost_content_checking=0x7f0e01ff;

  public static final int icon_accosts_redbag=0x7f0e0200;

  /**
   * The three account_health entries take 0x0201 to 0x0203 in colour-name order: green, red,
   * yellow.
   */
  public static final int icon_account_health_green=0x7f0e0201;

  public static final int icon_account_health_red=0x7f0e0202;

  public static final int icon_account_health_yellow=0x7f0e0203;

  /**
   * icon_add 0x0204, add_gift_custom_pic 0x0205, add_pic 0x0206, add_pic_for_refund 0x0207,
   * add_unable 0x0208, then icon_address 0x0209. Because '_' is below 'r', the whole add_ family
   * finishes before address.
   */
  public static final int icon_add=0x7f0e0204;

  public static final int icon_add_gift_custom_pic=0x7f0e0205;

  public static final int icon_add_pic=0x7f0e0206;

  public static final int icon_add_pic_for_refund=0x7f0e0207;

  public static final int icon_add_unable=0x7f0e0208;

  public static final int icon_address=0x7f0e0209;

  public static final int icon_address_default=0x7f0e020a;

  public static final int icon_ali_pay=0x7f0e020b;

  public static final int icon_auth_failed=0x7f0e020c;

  public static final int icon_back=0x7f0e020d;

  /**
   * The beauty_box block begins at 0x020e in groups of four: close_checked, close_normal,
   * open_checked, open_normal, since "close" < "open" and "checked" < "normal". Examples are angle
   * 0x020e, brow_height 0x0212, brow_space 0x0216 and brow_thick 0x021a.
   */
  public static final int icon_beauty_box_angle_close_checked=0x7f0e020e;

  public static final int icon_beauty_box_angle_close_normal=0x7f0e020f;

  public static final int icon_beauty_box_angle_open_checked=0x7f0e0210;

  public static final int icon_beauty_box_angle_open_normal=0x7f0e0211;

  public static final int icon_beauty_box_brow_height_close_checked=0x7f0e0212;

  public static final int icon_beauty_box_brow_height_close_normal=0x7f0e0213;

  public static final int icon_beauty_box_brow_height_open_checked=0x7f0e0214;

  public static final int icon_beauty_box_brow_height_open_normal=0x7f0e0215;

  public static final int icon_beauty_box_brow_space_close_checked=0x7f0e0216;

  public static final int icon_beauty_box_brow_space_close_normal=0x7f0e0217;

  public static final int icon_beauty_box_brow_space_open_checked=0x7f0e0218;

  public static final int icon_beauty_box_brow_space_open_normal=0x7f0e0219;

  public static final int icon_beauty_box_brow_thick_close_checked=0x7f0e021a;

  public static final int icon_beauty_box_brow_thick_close_normal=0x7f0e021b;

  public static final int icon_beauty_box_brow_thick_open_checked=0x7f0e021c;

  public static final int icon_beauty_box_brow_thick_open_normal=0x7f0e021d;

  /**
   * Counting angle as group 0, the four groups before buffing each hold four entries, so buffing
   * starts at 0x020e + 4 × 4 = 0x021e.
   */
  public static final int icon_beauty_box_buffing_close_checked=0x7f0e021e;

  public static final int icon_beauty_box_buffing_close_normal=0x7f0e021f;

  public static final int icon_beauty_box_buffing_open_checked=0x7f0e0220;

  public static final int icon_beauty_box_buffing_open_normal=0x7f0e0221;

  public static final int icon_beauty_box_cheek_bones_close_checked=0x7f0e0222;

  public static final int icon_beauty_box_cheek_bones_close_normal=0x7f0e0223;

  public static final int icon_beauty_box_cheek_bones_open_checked=0x7f0e0224;

  public static final int icon_beauty_box_cheek_bones_open_normal=0x7f0e0225;

  public static final int icon_beauty_box_chin_close_checked=0x7f0e0226;

  public static final int icon_beauty_box_chin_close_normal=0x7f0e0227;

  public static final int icon_beauty_box_chin_open_checked=0x7f0e0228;

  public static final int icon_beauty_box_chin_open_normal=0x7f0e0229;

  public static final int icon_beauty_box_clarity_close_checked=0x7f0e022a;

  public static final int icon_beauty_box_clarity_close_normal=0x7f0e022b;

  public static final int icon_beauty_box_clarity_open_checked=0x7f0e022c;

  public static final int icon_beauty_box_clarity_open_normal=0x7f0e022d;

  public static final int icon_beauty_box_color_close_checked=0x7f0e022e;

  public static final int icon_beauty_box_color_close_normal=0x7f0e022f;

  public static final int icon_beauty_box_color_open_checked=0x7f0e0230;

  public static final int icon_beauty_box_color_open_normal=0x7f0e0231;

  public static final int icon_beauty_box_dark_circles_close_checked=0x7f0e0232;

  public static final int icon_beauty_box_dark_circles_close_normal=0x7f0e0233;

  public static final int icon_beauty_box_dark_circles_open_checked=0x7f0e0234;

  public static final int icon_beauty_box_dark_circles_open_normal=0x7f0e0235;

  public static final int icon_beauty_box_delspot_close_checked=0x7f0e0236;

  public static final int icon_beauty_box_delspot_close_normal=0x7f0e0237;

  public static final int icon_beauty_box_delspot_open_checked=0x7f0e0238;

  public static final int icon_beauty_box_delspot_open_normal=0x7f0e0239;

  public static final int icon_beauty_box_distance_close_checked=0x7f0e023a;

  public static final int icon_beauty_box_distance_close_normal=0x7f0e023b;

  public static final int icon_beauty_box_distance_open_checked=0x7f0e023c;

  public static final int icon_beauty_box_distance_open_normal=0x7f0e023d;

  /**
   * enlarge_eye_level 0x023e, eye_height 0x0242, eye_lid 0x0246, eyes_bright 0x024a. "eye_" sorts
   * before "eyes" because '_' is below 's'.
   */
  public static final int icon_beauty_box_enlarge_eye_level_close_checked=0x7f0e023e;

  public static final int icon_beauty_box_enlarge_eye_level_close_normal=0x7f0e023f;

  public static final int icon_beauty_box_enlarge_eye_level_open_checked=0x7f0e0240;

  public static final int icon_beauty_box_enlarge_eye_level_open_normal=0x7f0e0241;

  public static final int icon_beauty_box_eye_height_close_checked=0x7f0e0242;

  public static final int icon_beauty_box_eye_height_close_normal=0x7f0e0243;

  public static final int icon_beauty_box_eye_height_open_checked=0x7f0e0244;

  public static final int icon_beauty_box_eye_height_open_normal=0x7f0e0245;

  public static final int icon_beauty_box_eye_lid_close_checked=0x7f0e0246;

  public static final int icon_beauty_box_eye_lid_close_normal=0x7f0e0247;

  public static final int icon_beauty_box_eye_lid_open_checked=0x7f0e0248;

  public static final int icon_beauty_box_eye_lid_open_normal=0x7f0e0249;

  public static final int icon_beauty_box_eyes_bright_close_checked=0x7f0e024a;

  public static final int icon_beauty_box_eyes_bright_close_normal=0x7f0e024b;

  public static final int icon_beauty_box_eyes_bright_open_checked=0x7f0e024c;

  public static final int icon_beauty_box_eyes_bright_open_normal=0x7f0e024d;

  /**
   * The face_ groups start at cheekthin_level 0x024e, little 0x0252, narrow 0x0256, short 0x025a,
   * three 0x025e and v 0x0262, four apart each.
   */
  public static final int icon_beauty_box_face_cheekthin_level_close_checked=0x7f0e024e;

  public static final int icon_beauty_box_face_cheekthin_level_close_normal=0x7f0e024f;

  public static final int icon_beauty_box_face_cheekthin_level_open_checked=0x7f0e0250;

  public static final int icon_beauty_box_face_cheekthin_level_open_normal=0x7f0e0251;

  public static final int icon_beauty_box_face_little_close_checked=0x7f0e0252;

  public static final int icon_beauty_box_face_little_close_normal=0x7f0e0253;

  public static final int icon_beauty_box_face_little_open_checked=0x7f0e0254;

  public static final int icon_beauty_box_face_little_open_normal=0x7f0e0255;

  public static final int icon_beauty_box_face_narrow_close_checked=0x7f0e0256;

  public static final int icon_beauty_box_face_narrow_close_normal=0x7f0e0257;

  public static final int icon_beauty_box_face_narrow_open_checked=0x7f0e0258;

  public static final int icon_beauty_box_face_narrow_open_normal=0x7f0e0259;

  public static final int icon_beauty_box_face_short_close_checked=0x7f0e025a;

  public static final int icon_beauty_box_face_short_close_normal=0x7f0e025b;

  public static final int icon_beauty_box_face_short_open_checked=0x7f0e025c;

  public static final int icon_beauty_box_face_short_open_normal=0x7f0e025d;

  public static final int icon_beauty_box_face_three_close_checked=0x7f0e025e;

  public static final int icon_beauty_box_face_three_close_normal=0x7f0e025f;

  public static final int icon_beauty_box_face_three_open_checked=0x7f0e0260;

  public static final int icon_beauty_box_face_three_open_normal=0x7f0e0261;

  public static final int icon_beauty_box_face_v_close_checked=0x7f0e0262;

  public static final int icon_beauty_box_face_v_close_normal=0x7f0e0263;

  public static final int icon_beauty_box_face_v_open_checked=0x7f0e0264;

  public static final int icon_beauty_box_face_v_open_normal=0x7f0e0265;

  public static final int icon_beauty_box_forehead_close_checked=0x7f0e0266;

  public static final int icon_beauty_box_forehead_close_normal=0x7f0e0267;

  public static final int icon_beauty_box_forehead_open_checked=0x7f0e0268;

  public static final int icon_beauty_box_forehead_open_normal=0x7f0e0269;

  public static final int icon_beauty_box_lip_thick_close_checked=0x7f0e026a;

  public static final int icon_beauty_box_lip_thick_close_normal=0x7f0e026b;

  public static final int icon_beauty_box_lip_thick_open_checked=0x7f0e026c;

  public static final int icon_beauty_box_lip_thick_open_normal=0x7f0e026d;

  public static final int icon_beauty_box_lower_jaw_close_checked=0x7f0e026e;

  public static final int icon_beauty_box_lower_jaw_close_normal=0x7f0e026f;

  public static final int icon_beauty_box_lower_jaw_open_checked=0x7f0e0270;

  public static final int icon_beauty_box_lower_jaw_open_normal=0x7f0e0271;

  public static final int icon_beauty_box_mouth_bones_close_normal=0x7f0e0272;

  public static final int icon_beauty_box_mouth_close_checked=0x7f0e0273;

  public static final int icon_beauty_box_mouth_open_checked=0x7f0e0274;

  public static final int icon_beauty_box_mouth_open_normal=0x7f0e0275;

  public static final int icon_beauty_box_open_eyes_close_checked=0x7f0e0276;

  public static final int icon_beauty_box_open_eyes_close_normal=0x7f0e0277;

  public static final int icon_beauty_box_open_eyes_open_checked=0x7f0e0278;

  public static final int icon_beauty_box_open_eyes_open_normal=0x7f0e0279;

  public static final int icon_beauty_box_proboscis_close_checked=0x7f0e027a;

  public static final int icon_beauty_box_proboscis_close_normal=0x7f0e027b;

  public static final int icon_beauty_box_proboscis_open_checked=0x7f0e027c;

  public static final int icon_beauty_box_proboscis_open_normal=0x7f0e027d;

  public static final int icon_beauty_box_red_close_checked=0x7f0e027e;

  public static final int icon_beauty_box_red_close_normal=0x7f0e027f;

  public static final int icon_beauty_box_red_open_checked=0x7f0e0280;

  public static final int icon_beauty_box_red_open_normal=0x7f0e0281;

  public static final int icon_beauty_box_round_eye_level_close_checked=0x7f0e0282;

  public static final int icon_beauty_box_round_eye_level_close_normal=0x7f0e0283;

  public static final int icon_beauty_box_round_eye_level_open_checked=0x7f0e0284;

  public static final int icon_beauty_box_round_eye_level_open_normal=0x7f0e0285;

  public static final int icon_beauty_box_sharpen_close_checked=0x7f0e0286;

  public static final int icon_beauty_box_sharpen_close_normal=0x7f0e0287;

  public static final int icon_beauty_box_sharpen_open_checked=0x7f0e0288;

  public static final int icon_beauty_box_sharpen_open_normal=0x7f0e0289;

  public static final int icon_beauty_box_shrinking_close_checked=0x7f0e028a;

  public static final int icon_beauty_box_shrinking_close_normal=0x7f0e028b;

  public static final int icon_beauty_box_shrinking_open_checked=0x7f0e028c;

  public static final int icon_beauty_box_shrinking_open_normal=0x7f0e028d;

  public static final int icon_beauty_box_smile_close_checked=0x7f0e028e;

  public static final int icon_beauty_box_smile_close_normal=0x7f0e028f;

  public static final int icon_beauty_box_smile_open_checked=0x7f0e0290;

  public static final int icon_beauty_box_smile_open_normal=0x7f0e0291;

  public static final int icon_beauty_box_teeth_close_checked=0x7f0e0292;

  public static final int icon_beauty_box_teeth_close_normal=0x7f0e0293;

  public static final int icon_beauty_box_teeth_open_checked=0x7f0e0294;

  public static final int icon_beauty_box_teeth_open_normal=0x7f0e0295;

  public static final int icon_beauty_box_thin_nose_close_checked=0x7f0e0296;

  public static final int icon_beauty_box_thin_nose_close_normal=0x7f0e0297;

  public static final int icon_beauty_box_thin_nose_open_checked=0x7f0e0298;

  public static final int icon_beauty_box_thin_nose_open_normal=0x7f0e0299;

  public static final int icon_beauty_box_wrinkle_close_checked=0x7f0e029a;

  public static final int icon_beauty_box_wrinkle_close_normal=0x7f0e029b;

  public static final int icon_beauty_box_wrinkle_open_checked=0x7f0e029c;

  public static final int icon_beauty_box_wrinkle_open_normal=0x7f0e029d;

  /**
   * face_contrast at 0x029e follows the last box entry at 0x029d, since "box" is below "face". The
   * six filter entries take 0x029f to 0x02a4 in alphabetical order.
   */
  public static final int icon_beauty_face_contrast=0x7f0e029e;

  public static final int icon_beauty_filter_bailiang_1=0x7f0e029f;

  public static final int icon_beauty_filter_cancel=0x7f0e02a0;

  public static final int icon_beauty_filter_fennen_1=0x7f0e02a1;

  public static final int icon_beauty_filter_lengsediao_1=0x7f0e02a2;

  public static final int icon_beauty_filter_natural_1=0x7f0e02a3;

  public static final int icon_beauty_filter_texture_gray_1=0x7f0e02a4;

  public static final int icon_birth_certificate=0x7f0e02a5;

  public static final int icon_blink_box_button=0x7f0e02a6;

  public static final int icon_blink_box_close=0x7f0e02a7;

  /**
   * The body groups of four start at hip 0x02a8, little_head 0x02ac, shoulder 0x02b0, slimming
   * 0x02b4, stovepipe 0x02b8, thin_leg 0x02bc and waist 0x02c0. Seven groups of four end at 0x02a8
   * + 28 − 1 = 0x02c3.
   */
  public static final int icon_body_hip_close_checked=0x7f0e02a8;

  public static final int icon_body_hip_close_normal=0x7f0e02a9;

  public static final int icon_body_hip_open_checked=0x7f0e02aa;

  public static final int icon_body_hip_open_normal=0x7f0e02ab;

  public static final int icon_body_little_head_close_checked=0x7f0e02ac;

  public static final int icon_body_little_head_close_normal=0x7f0e02ad;

  public static final int icon_body_little_head_open_checked=0x7f0e02ae;

  public static final int icon_body_little_head_open_normal=0x7f0e02af;

  public static final int icon_body_shoulder_close_checked=0x7f0e02b0;

  public static final int icon_body_shoulder_close_normal=0x7f0e02b1;

  public static final int icon_body_shoulder_open_checked=0x7f0e02b2;

  public static final int icon_body_shoulder_open_normal=0x7f0e02b3;

  public static final int icon_body_slimming_close_checked=0x7f0e02b4;

  public static final int icon_body_slimming_close_normal=0x7f0e02b5;

  public static final int icon_body_slimming_open_checked=0x7f0e02b6;

  public static final int icon_body_slimming_open_normal=0x7f0e02b7;

  public static final int icon_body_stovepipe_close_checked=0x7f0e02b8;

  public static final int icon_body_stovepipe_close_normal=0x7f0e02b9;

  public static final int icon_body_stovepipe_open_checked=0x7f0e02ba;

  public static final int icon_body_stovepipe_open_normal=0x7f0e02bb;

  public static final int icon_body_thin_leg_close_checked=0x7f0e02bc;

  public static final int icon_body_thin_leg_close_normal=0x7f0e02bd;

  public static final int icon_body_thin_leg_open_checked=0x7f0e02be;

  public static final int icon_body_thin_leg_open_normal=0x7f0e02bf;

  public static final int icon_body_waist_close_checked=0x7f0e02c0;

  public static final int icon_body_waist_close_normal=0x7f0e02c1;

  public static final int icon_body_waist_open_checked=0x7f0e02c2;

  public static final int icon_body_waist_open_normal=0x7f0e02c3;

  /**
   * icon_call 0x02c4, call_square_make_call 0x02c5, then call_talent_disable 0x02c6 and
   * call_talent_enable 0x02c7.
   */
  public static final int icon_call=0x7f0e02c4;

  public static final int icon_call_square_make_call=0x7f0e02c5;

  public static final int icon_call_talent_disable=0x7f0e02c6;

  public static final int icon_call_talent_enable=0x7f0e02c7;

  public static final int icon_cancel_game_calling=0x7f0e02c8;

  public static final int icon_checkout=0x7f0e02c9;

  public static final int icon_clean_msg=0x7f0e02ca;

  /**
   * icon_close at 0x02cb is followed by its six suffixed variants, 0x02cc to 0x02d1.
   */
  public static final int icon_close=0x7f0e02cb;

  public static final int icon_close_edit_text=0x7f0e02cc;

  public static final int icon_close_first_charge_gift=0x7f0e02cd;

  public static final int icon_close_float_window=0x7f0e02ce;

  public static final int icon_close_gray=0x7f0e02cf;

  public static final int icon_close_lucky_checkout=0x7f0e02d0;

  public static final int icon_close_task_info_dialog=0x7f0e02d1;

  public static final int icon_commodity_heart=0x7f0e02d2;

  public static final int icon_control_none=0x7f0e02d3;

  public static final int icon_control_recover=0x7f0e02d4;

  public static final int icon_conversation_order_reply=0x7f0e02d5;

  public static final int icon_default_bubble=0x7f0e02d6;

  public static final int icon_delete_accost=0x7f0e02d7;

  public static final int icon_delete_all_order_reply_list=0x7f0e02d8;

  public static final int icon_dress_up_mall=0x7f0e02d9;

  public static final int icon_dynamic_check=0x7f0e02da;

  public static final int icon_dynamic_reject_tip=0x7f0e02db;

  public static final int icon_edit=0x7f0e02dc;

  public static final int icon_face_auth=0x7f0e02dd;

  public static final int icon_first_charge_gift=0x7f0e02de;

  public static final int icon_first_charge_tip=0x7f0e02df;

  public static final int icon_game_call_report=0x7f0e02e0;

  public static final int icon_game_running=0x7f0e02e1;

  public static final int icon_gift_bonus=0x7f0e02e2;

  public static final int icon_gift_cartoon_logo=0x7f0e02e3;

  public static final int icon_gift_collection_tab_tip=0x7f0e02e4;

  public static final int icon_gift_wall_divider=0x7f0e02e5;

  public static final int icon_guard_close=0x7f0e02e6;

  public static final int icon_guard_female_avatar=0x7f0e02e7;

  public static final int icon_guard_logo=0x7f0e02e8;

  public static final int icon_guard_male_avatar=0x7f0e02e9;

  /**
   * privilege_1 to privilege_4 are contiguous at 0x02ea to 0x02ed, so privilege_n equals
   * 0x7f0e02e9 + n.
   */
  public static final int icon_guard_privilege_1=0x7f0e02ea;

  public static final int icon_guard_privilege_2=0x7f0e02eb;

  public static final int icon_guard_privilege_3=0x7f0e02ec;

  public static final int icon_guard_privilege_4=0x7f0e02ed;

  public static final int icon_guard_setting=0x7f0e02ee;

  public static final int icon_guard_unknow=0x7f0e02ef;

  public static final int icon_hand_id=0x7f0e02f0;

  public static final int icon_heartbeat_challenge_rule=0x7f0e02f1;

  public static final int icon_home_topic_close=0x7f0e02f2;

  public static final int icon_house=0x7f0e02f3;

  public static final int icon_house_interact=0x7f0e02f4;

  public static final int icon_house_logo=0x7f0e02f5;

  public static final int icon_id_account=0x7f0e02f6;

  public static final int icon_id_back_side=0x7f0e02f7;

  public static final int icon_id_front_side=0x7f0e02f8;

  public static final int icon_image_check=0x7f0e02f9;

  public static final int icon_image_default=0x7f0e02fa;

  public static final int icon_image_error=0x7f0e02fb;

  public static final int icon_income_rank_reward=0x7f0e02fc;

  public static final int icon_intimacy=0x7f0e02fd;

  /**
   * Six disable/enable pairs run from close_friend 0x02fe/0x02ff to voice 0x0308/0x0309. Within
   * each pair, disable is one below enable.
   */
  public static final int icon_intimacy_activity_close_friend_disable=0x7f0e02fe;

  public static final int icon_intimacy_activity_close_friend_enable=0x7f0e02ff;

  public static final int icon_intimacy_activity_good_friend_disable=0x7f0e0300;

  public static final int icon_intimacy_activity_good_friend_enable=0x7f0e0301;

  public static final int icon_intimacy_activity_pic_disable=0x7f0e0302;

  public static final int icon_intimacy_activity_pic_enable=0x7f0e0303;

  public static final int icon_intimacy_activity_status_disable=0x7f0e0304;

  public static final int icon_intimacy_activity_status_enable=0x7f0e0305;

  public static final int icon_intimacy_activity_video_disable=0x7f0e0306;

  public static final int icon_intimacy_activity_video_enable=0x7f0e0307;

  public static final int icon_intimacy_activity_voice_disable=0x7f0e0308;

  public static final int icon_intimacy_activity_voice_enable=0x7f0e0309;

  /**
   * one 0x030a, one_big 0x030b, three 0x030c, three_big 0x030d, two 0x030e, two_big 0x030f. Each
   * _big variant sits directly after its base word.
   */
  public static final int icon_intimacy_level_one=0x7f0e030a;

  public static final int icon_intimacy_level_one_big=0x7f0e030b;

  public static final int icon_intimacy_level_three=0x7f0e030c;

  public static final int icon_intimacy_level_three_big=0x7f0e030d;

  public static final int icon_intimacy_level_two=0x7f0e030e;

  public static final int icon_intimacy_level_two_big=0x7f0e030f;

  /**
   * invalid_img 0x0310, invalid_video 0x0311, invate_income 0x0312, then invite_gift_accepted
   * 0x0313. "inval" < "invat" < "invit" at the fourth letter.
   */
  public static final int icon_invalid_img=0x7f0e0310;

  public static final int icon_invalid_video=0x7f0e0311;

  public static final int icon_invate_income=0x7f0e0312;

  public static final int icon_invite_gift_accepted=0x7f0e0313;

  public static final int icon_invite_gift_return=0x7f0e0314;

  public static final int icon_invite_gift_unaccept=0x7f0e0315;

  public static final int icon_invite_open_status_disable=0x7f0e0316;

  public static final int icon_invite_open_status_enable=0x7f0e0317;

  public static final int icon_ktv_mic=0x7f0e0318;

  public static final int icon_ktv_record=0x7f0e0319;

  public static final int icon_label_close_friend=0x7f0e031a;

  public static final int icon_label_good_friend=0x7f0e031b;

  public static final int icon_launcher=0x7f0e031c;

  public static final int icon_line_left=0x7f0e031d;

  public static final int icon_line_right=0x7f0e031e;

  public static final int icon_live_camera_change=0x7f0e031f;

  public static final int icon_live_pic=0x7f0e0320;

  public static final int icon_lucky_bag_rule=0x7f0e0321;

  /**
   * The makeup_combination entries span 0x0322 to 0x0333, which is 18 contiguous entries in
   * alphabetical order.
   */
  public static final int icon_makeup_combination_age=0x7f0e0322;

  public static final int icon_makeup_combination_bored_cat=0x7f0e0323;

  public static final int icon_makeup_combination_charming=0x7f0e0324;

  public static final int icon_makeup_combination_daisy=0x7f0e0325;

  public static final int icon_makeup_combination_early_autumn=0x7f0e0326;

  public static final int icon_makeup_combination_girl=0x7f0e0327;

  public static final int icon_makeup_combination_harbour_wind=0x7f0e0328;

  public static final int icon_makeup_combination_mermaid=0x7f0e0329;

  public static final int icon_makeup_combination_neighbor_girl=0x7f0e032a;

  public static final int icon_makeup_combination_occident=0x7f0e032b;

  public static final int icon_makeup_combination_paper_cranes=0x7f0e032c;

  public static final int icon_makeup_combination_purple_rhyme=0x7f0e032d;

  public static final int icon_makeup_combination_red_maple=0x7f0e032e;

  public static final int icon_makeup_combination_rose=0x7f0e032f;

  public static final int icon_makeup_combination_sexy=0x7f0e0330;

  public static final int icon_makeup_combination_supermodel=0x7f0e0331;

  public static final int icon_makeup_combination_sweet=0x7f0e0332;

  public static final int icon_makeup_combination_warm_winter=0x7f0e0333;

  public static final int icon_message_agent_rule_title_left=0x7f0e0334;

  public static final int icon_message_agent_rule_title_right=0x7f0e0335;

  public static final int icon_minify_calling=0x7f0e0336;

  public static final int icon_more_menu=0x7f0e0337;

  public static final int icon_my_account_record_diamond=0x7f0e0338;

  public static final int icon_my_bag=0x7f0e0339;

  public static final int icon_my_fragment_copy=0x7f0e033a;

  public static final int icon_my_order=0x7f0e033b;

  public static final int icon_new_hangup=0x7f0e033c;

  public static final int icon_new_speaker_off=0x7f0e033d;

  public static final int icon_no_name_guard=0x7f0e033e;

  public static final int icon_order_fragment_replay_tint=0x7f0e033f;

  public static final int icon_order_level_coin_disable=0x7f0e0340;

  public static final int icon_order_level_coin_enable=0x7f0e0341;

  public static final int icon_order_number_copy=0x7f0e0342;

  public static final int icon_pub_song_order=0x7f0e0343;

  /**
   * rank_first 0x0344, rank_gift 0x0345, rank_second 0x0346, rank_third 0x0347. "gift" falls
   * between the rank words, so first + 1 is not second.
   */
  public static final int icon_rank_first=0x7f0e0344;

  public static final int icon_rank_gift=0x7f0e0345;

  public static final int icon_rank_second=0x7f0e0346;

  public static final int icon_rank_third=0x7f0e0347;

  public static final int icon_real_name_auth=0x7f0e0348;

  public static final int icon_recharge_llll_divider=0x7f0e0349;

  public static final int icon_recommend=0x7f0e034a;

  public static final int icon_reduce=0x7f0e034b;

  public static final int icon_reduce_unable=0x7f0e034c;

  public static final int icon_refresh=0x7f0e034d;

  /**
   * refund_logout 0x034e, then status checking 0x034f, done 0x0350, refuse 0x0351.
   */
  public static final int icon_refund_logout=0x7f0e034e;

  public static final int icon_refund_status_checking=0x7f0e034f;

  public static final int icon_refund_status_done=0x7f0e0350;

  public static final int icon_refund_status_refuse=0x7f0e0351;

  public static final int icon_rule_gift=0x7f0e0352;

  public static final int icon_scroll_tip=0x7f0e0353;

  public static final int icon_search=0x7f0e0354;

  public static final int icon_search_small=0x7f0e0355;

  public static final int icon_search_word_clear=0x7f0e0356;

  /**
   * selected 0x0357 and selected_llll 0x0358 pair up here, as unselected 0x038d and
   * unselected_llll 0x038e do later.
   */
  public static final int icon_selected=0x7f0e0357;

  public static final int icon_selected_llll=0x7f0e0358;

  public static final int icon_send_gift_unselect=0x7f0e0359;

  public static final int icon_send_success=0x7f0e035a;

  public static final int icon_server=0x7f0e035b;

  public static final int icon_setting=0x7f0e035c;

  public static final int icon_setting_song_order_in=0x7f0e035d;

  public static final int icon_setting_song_order_out=0x7f0e035e;

  public static final int icon_setting_video_girl=0x7f0e035f;

  /**
   * female_disable 0x0360, female_enable 0x0361, male_disable 0x0362, male_enable 0x0363, because
   * "female" is below "male".
   */
  public static final int icon_sex_female_disable=0x7f0e0360;

  public static final int icon_sex_female_enable=0x7f0e0361;

  public static final int icon_sex_male_disable=0x7f0e0362;

  public static final int icon_sex_male_enable=0x7f0e0363;

  public static final int icon_share_activity_copy=0x7f0e0364;

  public static final int icon_share_copy_link=0x7f0e0365;

  public static final int icon_share_qzone=0x7f0e0366;

  public static final int icon_share_title_left=0x7f0e0367;

  public static final int icon_share_title_right=0x7f0e0368;

  public static final int icon_sign_result_top=0x7f0e0369;

  public static final int icon_singer_break_up=0x7f0e036a;

  /**
   * eight 0x036b, five 0x036c, four 0x036d, nine 0x036e, one 0x036f, seven 0x0370, six 0x0371, ten
   * 0x0372, three 0x0373, two 0x0374. Adding 1 to the "one" value gives "seven", so the level
   * number cannot be used as an offset.
   */
  public static final int icon_singer_level_eight=0x7f0e036b;

  public static final int icon_singer_level_five=0x7f0e036c;

  public static final int icon_singer_level_four=0x7f0e036d;

  public static final int icon_singer_level_nine=0x7f0e036e;

  public static final int icon_singer_level_one=0x7f0e036f;

  public static final int icon_singer_level_seven=0x7f0e0370;

  public static final int icon_singer_level_six=0x7f0e0371;

  public static final int icon_singer_level_ten=0x7f0e0372;

  public static final int icon_singer_level_three=0x7f0e0373;

  public static final int icon_singer_level_two=0x7f0e0374;

  public static final int icon_skill_call=0x7f0e0375;

  public static final int icon_song_order_disable=0x7f0e0376;

  public static final int icon_song_order_enable=0x7f0e0377;

  public static final int icon_square_voice_pause=0x7f0e0378;

  public static final int icon_square_voice_play=0x7f0e0379;

  public static final int icon_start_pub_logo=0x7f0e037a;

  public static final int icon_start_record=0x7f0e037b;

  /**
   * The four sticker entries take 0x037c to 0x037f: cat_sparks, fashi, sdlr, sdlu.
   */
  public static final int icon_sticker_cat_sparks=0x7f0e037c;

  public static final int icon_sticker_fashi=0x7f0e037d;

  public static final int icon_sticker_sdlr=0x7f0e037e;

  public static final int icon_sticker_sdlu=0x7f0e037f;

  public static final int icon_summon_logo=0x7f0e0380;

  public static final int icon_summon_rank=0x7f0e0381;

  /**
   * switch_off 0x0382 precedes switch_on 0x0383 because 'f' is below 'n'.
   */
  public static final int icon_switch_off=0x7f0e0382;

  public static final int icon_switch_on=0x7f0e0383;

  public static final int icon_task_info=0x7f0e0384;

  public static final int icon_task_info_change_task=0x7f0e0385;

  public static final int icon_task_info_to_get=0x7f0e0386;

  public static final int icon_task_item=0x7f0e0387;

  public static final int icon_teen_refund=0x7f0e0388;

  public static final int icon_time_mid_title=0x7f0e0389;

  public static final int icon_tip_for_slide=0x7f0e038a;

  public static final int icon_to_get_level_two=0x7f0e038b;

  public static final int icon_unregister_warning=0x7f0e038c;

  public static final int icon_unselected=0x7f0e038d;

  public static final int icon_unselected_llll=0x7f0e038e;

  public static final int icon_user_page_accost=0x7f0e038f;

  public static final int icon_user_page_chat=0x7f0e0390;

  public static final int icon_user_page_video=0x7f0e0391;

  public static final int icon_user_page_voice=0x7f0e0392;

  public static final int icon_using_level_two=0x7f0e0393;

  public static final int icon_video=0x7f0e0394;

  public static final int icon_video_avatar_play=0x7f0e0395;

  /**
   * The eight video_call entries run 0x0396 to 0x039d, from beauty to unmute.
   */
  public static final int icon_video_call_beauty=0x7f0e0396;

  public static final int icon_video_call_camera=0x7f0e0397;

  public static final int icon_video_call_camera_revert=0x7f0e0398;

  public static final int icon_video_call_mute=0x7f0e0399;

  public static final int icon_video_call_no_camera=0x7f0e039a;

  public static final int icon_video_call_recharge=0x7f0e039b;

  public static final int icon_video_call_report=0x7f0e039c;

  public static final int icon_video_call_unmute=0x7f0e039d;

  public static final int icon_video_commit=0x7f0e039e;

  /**
   * one 0x039f, three 0x03a0, two 0x03a1, the same text order of number words as elsewhere.
   */
  public static final int icon_video_girl_privilege_one=0x7f0e039f;

  public static final int icon_video_girl_privilege_three=0x7f0e03a0;

  public static final int icon_video_girl_privilege_two=0x7f0e03a1;

  public static final int icon_video_play=0x7f0e03a2;

  public static final int icon_video_play_huge=0x7f0e03a3;

  public static final int icon_video_play_tip=0x7f0e03a4;

  public static final int icon_video_re_record=0x7f0e03a5;

  public static final int icon_video_square=0x7f0e03a6;

  public static final int icon_video_square_2=0x7f0e03a7;

  public static final int icon_video_square_mute=0x7f0e03a8;

  public static final int icon_video_square_unmute=0x7f0e03a9;

  /**
   * start_record 0x03aa and stop_record 0x03ab; "sta" is below "sto".
   */
  public static final int icon_video_start_record=0x7f0e03aa;

  public static final int icon_video_stop_record=0x7f0e03ab;

  public static final int icon_voice_auth=0x7f0e03ac;

  public static final int icon_voice_auth_tip=0x7f0e03ad;

  /**
   * voice_search 0x03ae is followed by like, msg, pause, play, report and unlike, up to 0x03b4.
   */
  public static final int icon_voice_search=0x7f0e03ae;

  public static final int icon_voice_search_like=0x7f0e03af;

  public static final int icon_voice_search_msg=0x7f0e03b0;

  public static final int icon_voice_search_pause=0x7f0e03b1;

  public static final int icon_voice_search_play=0x7f0e03b2;

  public static final int icon_voice_search_report=0x7f0e03b3;

  public static final int icon_voice_search_unlike=0x7f0e03b4;

  /**
   * pause_female 0x03b5, pause_male 0x03b6, play_female 0x03b7, play_male 0x03b8. "pause" sorts
   * before "play" at the second letter.
   */
  public static final int icon_voice_status_vip_pause_female=0x7f0e03b5;

  public static final int icon_voice_status_vip_pause_male=0x7f0e03b6;

  public static final int icon_voice_status_vip_play_female=0x7f0e03b7;

  public static final int icon_voice_status_vip_play_male=0x7f0e03b8;

  public static final int icon_wechat_pay=0x7f0e03b9;

  public static final int icon_wish_gift_down=0x7f0e03ba;

  public static final int icon_wish_gift_title=0x7f0e03bb;

  public static final int icon_wish_gift_up=0x7f0e03bc;

  public static final int icon_wish_list=0x7f0e03bd;

  public static final int icon_wish_list_dialog_title=0x7f0e03be;

  /**
   * img_lucky_box 0x03bf, then select_status_select 0x03c0 and select_status_unselect 0x03c1.
   */
  public static final int img_lucky_box=0x7f0e03bf;

  public static final int img_select_status_select=0x7f0e03c0;

  public static final int img_select_status_unselect=0x7f0e03c1;

  public static final int iv_label_video_girl=0x7f0e03c2;

  public static final int ktv_icon_singer_level=0x7f0e03c3;

  public static final int link=0x7f0e03c4;

  public static final int logo_share=0x7f0e03c5;

  public static final int pay_account_sample_alipay=0x7f0e03c6;

  public static final int pay_account_sample_wechat=0x7f0e03c7;

  public static final int progress=0x7f0e03c8;

  public static final int progress_tips=0x7f0e03c9;

  /**
   * The fifteen rc_icon entries take 0x03ca to 0x03d8 and precede recharge_select at 0x03d9,
   * because "rc" is below "re".
   */
  public static final int rc_icon_club_interaction_message=0x7f0e03ca;

  public static final int rc_icon_community_details_picture_b=0x7f0e03cb;

  public static final int rc_icon_community_details_picture_close=0x7f0e03cc;

  public static final int rc_icon_community_details_picture_no=0x7f0e03cd;

  public static final int rc_icon_community_details_picture_s=0x7f0e03ce;

  public static final int rc_icon_community_enter=0x7f0e03cf;

  public static final int rc_icon_community_gift_n=0x7f0e03d0;

  public static final int rc_icon_community_gift_s=0x7f0e03d1;

  public static final int rc_icon_community_release_redbag_title=0x7f0e03d2;

  public static final int rc_icon_community_release_topic_c=0x7f0e03d3;

  public static final int rc_icon_community_release_topic_title=0x7f0e03d4;

  public static final int rc_icon_community_topic_love_n=0x7f0e03d5;

  public static final int rc_icon_community_topic_love_s=0x7f0e03d6;

  public static final int rc_icon_community_topic_message=0x7f0e03d7;

  public static final int rc_icon_community_topic_title=0x7f0e03d8;

  public static final int recharge_select=0x7f0e03d9;

  public static final int song_list_demo=0x7f0e03da;

  /**
   * spinner_0 0x03db, spinner_1 0x03dc, spinner_10 0x03dd, spinner_11 0x03de, then spinner_2
   * 0x03df to spinner_9 0x03e6. spinner_0 + 2 gives spinner_10. For n from 2 to 9, spinner_n
   * equals 0x7f0e03df + (n − 2).
   */
  public static final int spinner_0=0x7f0e03db;

  public static final int spinner_1=0x7f0e03dc;

  public static final int spinner_10=0x7f0e03dd;

  public static final int spinner_11=0x7f0e03de;

  public static final int spinner_2=0x7f0e03df;

  public static final int spinner_3=0x7f0e03e0;

  public static final int spinner_4=0x7f0e03e1;

  public static final int spinner_5=0x7f0e03e2;

  public static final int spinner_6=0x7f0e03e3;

  public static final int spinner_7=0x7f0e03e4;

  public static final int spinner_8=0x7f0e03e5;

  public static final int spinner_9=0x7f0e03e6;

  /**
   * update_close 0x03e7 is directly followed by update_close_img 0x03e8.
   */
  public static final int update_close=0x7f0e03e7;

  public static final int update_close_img=0x7f0e03e8;

  /**
   * voice_00 to voice_29 are zero-padded and contiguous, so voice_n equals 0x7f0e03e9 + n.
   * voice_15 is 0x03f8 and voice_29 is 0x0406, 30 entries in all.
   */
  public static final int voice_00=0x7f0e03e9;

  public static final int voice_01=0x7f0e03ea;

  public static final int voice_02=0x7f0e03eb;

  public static final int voice_03=0x7f0e03ec;

  public static final int voice_04=0x7f0e03ed;

  public static final int voice_05=0x7f0e03ee;

  public static final int voice_06=0x7f0e03ef;

  public static final int voice_07=0x7f0e03f0;

  public static final int voice_08=0x7f0e03f1;

  public static final int voice_09=0x7f0e03f2;

  public static final int voice_10=0x7f0e03f3;

  public static final int voice_11=0x7f0e03f4;

  public static final int voice_12=0x7f0e03f5;

  public static final int voice_13=0x7f0e03f6;

  public static final int voice_14=0x7f0e03f7;

  public static final int voice_15=0x7f0e03f8;

  public static final int voice_16=0x7f0e03f9;

  public static final int voice_17=0x7f0e03fa;

  public static final int voice_18=0x7f0e03fb;

  public static final int voice_19=0x7f0e03fc;

  public static final int voice_20=0x7f0e03fd;

  public static final int voice_21=0x7f0e03fe;

  public static final int voice_22=0x7f0e03ff;

  public static final int voice_23=0x7f0e0400;

  public static final int voice_24=0x7f0e0401;

  public static final int voice_25=0x7f0e0402;

  public static final int voice_26=0x7f0e0403;

  public static final int voice_27=0x7f0e0404;

  public static final int voice_28=0x7f0e0405;

  public static final int voice_29=0x7f0e0406;

  /**
   * voice_auth_doing at 0x0407 comes after voice_29 because digits sort below letters. auth_nok
   * 0x0408 precedes auth_ok 0x0409, 'n' before 'o'.
   */
  public static final int voice_auth_doing=0x7f0e0407;

  public static final int voice_auth_nok=0x7f0e0408;

  public static final int voice_auth_ok=0x7f0e0409;

  /**
   * rule_img1 to rule_img3 take 0x040a to 0x040c, so img_n equals 0x7f0e0409 + n. 0x040c is index
   * 1036, the last of the 1037 entries.
   */
  public static final int voice_order_rule_img1=0x7f0e040a;

  public static final int voice_order_rule_img2=0x7f0e040b;

  public static final int voice_order_rule_img3=0x7f0e040c;

  /**
   * An empty private constructor means `new` on this class fails to compile outside it, and
   * nothing inside calls it.
   */
  private R$mipmap() {}
}
