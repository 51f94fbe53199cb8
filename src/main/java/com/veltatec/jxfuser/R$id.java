/*
 * Declares the integer ids of the app's Android id resources as public static final int fields,
 * with no methods and no state beyond these constants. There are 1905 fields, with values running
 * from 2131296256 to 2131298160 and no gaps. The values are handed out in ascending order of the
 * field names, compared character by character, so every name that starts with a capital letter
 * comes before every lower-case one. Other code reads the fields directly, for example to look up
 * a view or to compare against a view's id.
 */
package com.veltatec.jxfuser;

/**
 * Being final with only a private constructor, the class can be neither subclassed nor
 * instantiated from outside, so all use goes through its static fields. The dollar sign is an
 * ordinary identifier character in Java, so callers write R$id. Its binary name is the same as
 * that of a member type id nested in a class R of this package, so the two would clash if both
 * were compiled into one program.
 */
public final class R$id {
  /**
   * Lowest value in the class and the base for the position arithmetic used below: a field's
   * position in the sorted name list equals its value minus 2131296256, so ALT is at position 0
   * and each later name is one higher than the name before it.
   */
  public static final int ALT = 2131296256;
  
  /**
   * Every field is a constant variable in the Java sense, a static final int set from a literal.
   * javac copies such values into each class that reads them. If a number here changes, callers
   * that are already compiled keep the old one until they are rebuilt, and a build that mixes old
   * and new classes compares views against ids that no longer match.
   */
  public static final int BLOCK = 2131296257;
  
  /**
   * Because these are compile-time constants, they may serve as case labels in a switch or as
   * annotation arguments. A switch over a clicked view's id can list BOTH and BOTTOM as separate
   * cases. The compiler rejects two labels with equal values, which cannot arise from these fields
   * because no two share a number.
   */
  public static final int BOTH = 2131296258;
  
  /**
   * Java names are case-sensitive, so BOTTOM and the lower-case bottom further down are separate
   * fields with values 2131296259 and 2131296413, 154 apart. A comparison against one never
   * matches a view that carries the other, however alike the names look.
   */
  public static final int BOTTOM = 2131296259;
  
  /**
   * A name that is a prefix of another sorts first, so BOTTOM at 2131296259 precedes BOTTOM_END at
   * 2131296260 and BOTTOM_START at 2131296261.
   */
  public static final int BOTTOM_END = 2131296260;
  
  public static final int BOTTOM_START = 2131296261;
  
  /**
   * Follows BOTTOM_START although 'a' reads as lower than 'O' in dictionary order: comparing
   * character codes puts 'O' (79) ahead of 'a' (97). That puts this field at position 6, ahead of
   * CTRL at position 10.
   */
  public static final int BaseQuickAdapter_databinding_support = 2131296262;
  
  public static final int BaseQuickAdapter_dragging_support = 2131296263;
  
  public static final int BaseQuickAdapter_swiping_support = 2131296264;
  
  /**
   * The four BaseQuickAdapter_ names hold 2131296262 to 2131296265 in a row. The shared prefix
   * only places them together; nothing in the class ties them to one another, and each is an
   * independent constant.
   */
  public static final int BaseQuickAdapter_viewholder_support = 2131296265;
  
  public static final int CTRL = 2131296266;
  
  public static final int FUNCTION = 2131296267;
  
  /**
   * FUNCTION at position 11 precedes FixedBehind at position 12 because the second characters
   * compare as 'U' (85) against 'i' (105), and every capital letter has a lower code than every
   * lower-case letter.
   */
  public static final int FixedBehind = 2131296268;
  
  public static final int FixedFront = 2131296269;
  
  /**
   * LEFT at 2131296270 and left at 2131296948 differ only in case and are 678 apart, so code that
   * checks one of them does not react to the other.
   */
  public static final int LEFT = 2131296270;
  
  public static final int META = 2131296271;
  
  public static final int MatchLayout = 2131296272;
  
  /**
   * NONE has a lower-case twin, none, at 2131297181. The pair are 908 apart and are not
   * interchangeable in any comparison.
   */
  public static final int NONE = 2131296273;
  
  /**
   * NORMAL and normal are also 908 apart, because NONE/NORMAL and none/normal are adjacent in both
   * halves of the order, with the same count of names between each pair.
   */
  public static final int NORMAL = 2131296274;
  
  /**
   * RIGHT (2131296275) and right (2131297328) are 1053 apart. Like the other case twins, they must
   * be chosen to match whichever id the view actually carries.
   */
  public static final int RIGHT = 2131296275;
  
  public static final int SELECT = 2131296276;
  
  /**
   * All values are positive, the smallest being ALT's 2131296256. None equals -1, which Android's
   * View.NO_ID uses for a view without an id, and none equals 0, which resource lookups treat as
   * no resource. Either sentinel can therefore be tested without risk of hitting a real field.
   */
  public static final int SHIFT = 2131296277;
  
  public static final int SYM = 2131296278;
  
  /**
   * Scale and scale differ only in the case of the first letter. They hold 2131296279 and
   * 2131297427, 1148 apart.
   */
  public static final int Scale = 2131296279;
  
  /**
   * TOP and top are the widest-spaced case twins checked here, at 2131296280 and 2131297632, 1352
   * apart, because the lower-case t names fall late in the order.
   */
  public static final int TOP = 2131296280;
  
  public static final int TOP_END = 2131296281;
  
  public static final int TOP_START = 2131296282;
  
  public static final int TRIANGLE = 2131296283;
  
  /**
   * Translate, at position 28, is the last name that starts with a capital letter. From here on
   * the values belong to lower-case names, starting with accessibility_action_clickable_span at
   * position 29.
   */
  public static final int Translate = 2131296284;
  
  public static final int accessibility_action_clickable_span = 2131296285;
  
  /**
   * The 32 accessibility_custom_action_ names fill 2131296286 to 2131296317 in string order, not
   * numeric order: _0, _1, then _10 to _19, then _2. Adding an offset to this field therefore does
   * not reach the numbered neighbour. For example, 2131296286 + 2 = 2131296288, which is
   * accessibility_custom_action_10 rather than _2. Code that picks one of these by number needs a
   * table that lists the fields explicitly.
   */
  public static final int accessibility_custom_action_0 = 2131296286;
  
  public static final int accessibility_custom_action_1 = 2131296287;
  
  public static final int accessibility_custom_action_10 = 2131296288;
  
  public static final int accessibility_custom_action_11 = 2131296289;
  
  public static final int accessibility_custom_action_12 = 2131296290;
  
  public static final int accessibility_custom_action_13 = 2131296291;
  
  public static final int accessibility_custom_action_14 = 2131296292;
  
  public static final int accessibility_custom_action_15 = 2131296293;
  
  public static final int accessibility_custom_action_16 = 2131296294;
  
  public static final int accessibility_custom_action_17 = 2131296295;
  
  public static final int accessibility_custom_action_18 = 2131296296;
  
  public static final int accessibility_custom_action_19 = 2131296297;
  
  /**
   * accessibility_custom_action_2 is the thirteenth member of its run, at 2131296298, because the
   * ten names _10 to _19 sort between _1 and _2.
   */
  public static final int accessibility_custom_action_2 = 2131296298;
  
  public static final int accessibility_custom_action_20 = 2131296299;
  
  public static final int accessibility_custom_action_21 = 2131296300;
  
  public static final int accessibility_custom_action_22 = 2131296301;
  
  public static final int accessibility_custom_action_23 = 2131296302;
  
  public static final int accessibility_custom_action_24 = 2131296303;
  
  public static final int accessibility_custom_action_25 = 2131296304;
  
  public static final int accessibility_custom_action_26 = 2131296305;
  
  public static final int accessibility_custom_action_27 = 2131296306;
  
  public static final int accessibility_custom_action_28 = 2131296307;
  
  public static final int accessibility_custom_action_29 = 2131296308;
  
  public static final int accessibility_custom_action_3 = 2131296309;
  
  public static final int accessibility_custom_action_30 = 2131296310;
  
  /**
   * _31 carries the largest suffix but not the largest value in its run. It sits at 2131296311,
   * because '3' sorts before '4' to '9'.
   */
  public static final int accessibility_custom_action_31 = 2131296311;
  
  public static final int accessibility_custom_action_4 = 2131296312;
  
  public static final int accessibility_custom_action_5 = 2131296313;
  
  public static final int accessibility_custom_action_6 = 2131296314;
  
  public static final int accessibility_custom_action_7 = 2131296315;
  
  public static final int accessibility_custom_action_8 = 2131296316;
  
  /**
   * accessibility_custom_action_9, at 2131296317, closes the run. A loop from _0's value to _9's
   * value visits all 32 members exactly once, but in the order _0, _1, _10 ... _19, _2, _20 ...
   * _9, not by suffix.
   */
  public static final int accessibility_custom_action_9 = 2131296317;
  
  /**
   * Because the values follow the name order with no gaps, a new name that sorted before
   * account_cancel could not take a free number. Keeping the sequence unbroken would mean moving
   * this value, now 2131296318, and every value after it up by one.
   */
  public static final int account_cancel = 2131296318;
  
  /**
   * action0 (2131296319) precedes action_bar (2131296320) because the digit '0' (48) sorts below
   * the underscore (95).
   */
  public static final int action0 = 2131296319;
  
  public static final int action_bar = 2131296320;
  
  public static final int action_bar_activity_content = 2131296321;
  
  public static final int action_bar_container = 2131296322;
  
  public static final int action_bar_root = 2131296323;
  
  public static final int action_bar_spinner = 2131296324;
  
  public static final int action_bar_subtitle = 2131296325;
  
  public static final int action_bar_title = 2131296326;
  
  public static final int action_container = 2131296327;
  
  public static final int action_context_bar = 2131296328;
  
  public static final int action_divider = 2131296329;
  
  public static final int action_image = 2131296330;
  
  public static final int action_menu_divider = 2131296331;
  
  public static final int action_menu_presenter = 2131296332;
  
  public static final int action_mode_bar = 2131296333;
  
  public static final int action_mode_bar_stub = 2131296334;
  
  public static final int action_mode_close_button = 2131296335;
  
  public static final int action_text = 2131296336;
  
  /**
   * actionbarLayoutId follows action_text (2131296336) at 2131296337 because the underscore (95)
   * sorts below 'b' (98). actions comes next at 2131296338 because 'b' sorts below 's'.
   */
  public static final int actionbarLayoutId = 2131296337;
  
  public static final int actions = 2131296338;
  
  /**
   * activityVersion (2131296339) sorts before activity_chooser_view_content (2131296340) because
   * the capital 'V' (86) is below the underscore.
   */
  public static final int activityVersion = 2131296339;
  
  public static final int activity_chooser_view_content = 2131296340;
  
  public static final int activity_explain_content_tv = 2131296341;
  
  public static final int activity_explain_tv = 2131296342;
  
  public static final int activity_main = 2131296343;
  
  public static final int activity_rules_title_bg = 2131296344;
  
  public static final int activity_rules_tv = 2131296345;
  
  public static final int activity_time_tv = 2131296346;
  
  /**
   * add (2131296347), add_address (2131296348) and addbutton (2131296349) fall in that order: the
   * prefix comes first, then the underscore before 'b'.
   */
  public static final int add = 2131296347;
  
  public static final int add_address = 2131296348;
  
  public static final int addbutton = 2131296349;
  
  public static final int address_manage_tv = 2131296350;
  
  public static final int address_tv = 2131296351;
  
  public static final int agreeView = 2131296352;
  
  public static final int album_cover = 2131296353;
  
  public static final int album_media_count = 2131296354;
  
  public static final int album_name = 2131296355;
  
  public static final int alertTitle = 2131296356;
  
  public static final int align = 2131296357;
  
  public static final int alipay_check = 2131296358;
  
  public static final int alipay_check_box = 2131296359;
  
  public static final int all = 2131296360;
  
  public static final int always = 2131296361;
  
  public static final int amount_container = 2131296362;
  
  public static final int amount_tv = 2131296363;
  
  public static final int app_bar_layout = 2131296364;
  
  public static final int appbar = 2131296365;
  
  public static final int arrows_top = 2131296366;
  
  public static final int async = 2131296367;
  
  public static final int auto = 2131296368;
  
  /**
   * back takes 2131296369, and the longer names beginning back_ follow it directly, from
   * back_gray_right at 2131296370 to back_tiny at 2131296373.
   */
  public static final int back = 2131296369;
  
  public static final int back_gray_right = 2131296370;
  
  public static final int back_iv = 2131296371;
  
  public static final int back_rl = 2131296372;
  
  public static final int back_tiny = 2131296373;
  
  public static final int bang_song_web_tv = 2131296374;
  
  /**
   * banner is followed first by bannerContainer, bannerDefaultImage, bannerTitle and
   * bannerViewPager (2131296376 to 2131296379). Only then come the banner_ names, since capitals
   * sort below the underscore. banner_body therefore lands at 2131296380.
   */
  public static final int banner = 2131296375;
  
  public static final int bannerContainer = 2131296376;
  
  public static final int bannerDefaultImage = 2131296377;
  
  public static final int bannerTitle = 2131296378;
  
  public static final int bannerViewPager = 2131296379;
  
  public static final int banner_body = 2131296380;
  
  public static final int banner_content_root = 2131296381;
  
  public static final int banner_flavor = 2131296382;
  
  public static final int banner_food_details = 2131296383;
  
  public static final int banner_image = 2131296384;
  
  public static final int banner_image_only = 2131296385;
  
  public static final int banner_root = 2131296386;
  
  public static final int banner_text_container = 2131296387;
  
  public static final int banner_title = 2131296388;
  
  /**
   * The four bar_item_ names occupy 2131296389 to 2131296392 as home, member, mine and order.
   * bar_item_home + 1 equals bar_item_member only because of spelling, so code should name each
   * field rather than step from one to the next.
   */
  public static final int bar_item_home = 2131296389;
  
  public static final int bar_item_member = 2131296390;
  
  public static final int bar_item_mine = 2131296391;
  
  public static final int bar_item_order = 2131296392;
  
  public static final int barrageView = 2131296393;
  
  public static final int barrier = 2131296394;
  
  public static final int basic_delivery_charge_tv = 2131296395;
  
  public static final int battery_level = 2131296396;
  
  public static final int battery_time_layout = 2131296397;
  
  public static final int beginning = 2131296398;
  
  public static final int bg1View = 2131296399;
  
  public static final int blackview = 2131296400;
  
  public static final int blind_box_exchange = 2131296401;
  
  public static final int blind_box_order_explain = 2131296402;
  
  public static final int blind_box_order_remark = 2131296403;
  
  public static final int blind_box_prize_tip_confirm = 2131296404;
  
  public static final int blind_box_prize_tip_content = 2131296405;
  
  public static final int blind_box_random_selection = 2131296406;
  
  public static final int blind_box_rv = 2131296407;
  
  public static final int blind_box_surprise_content_tv = 2131296408;
  
  public static final int blind_box_surprise_tv = 2131296409;
  
  public static final int blocking = 2131296410;
  
  public static final int bmapView = 2131296411;
  
  public static final int body = 2131296412;
  
  /**
   * Lower-case twin of BOTTOM, at 2131296413. Its position, 157, is far from BOTTOM's position 3
   * because lower-case names follow all capitalised ones.
   */
  public static final int bottom = 2131296413;
  
  public static final int bottomIvView11 = 2131296414;
  
  public static final int bottomLine = 2131296415;
  
  public static final int bottomView = 2131296416;
  
  public static final int bottom_line = 2131296417;
  
  public static final int bottom_progress = 2131296418;
  
  public static final int bottom_seek_progress = 2131296419;
  
  public static final int bottom_sheet = 2131296420;
  
  public static final int bottom_to_top = 2131296421;
  
  public static final int bottom_toolbar = 2131296422;
  
  public static final int brightness_progressbar = 2131296423;
  
  /**
   * Several fields have names built around cancel, each with its own value: bt_cancel 2131296424,
   * btnCancel 2131296428, btn_cancel 2131296432, cancelView 2131296443, cancel_action 2131296444,
   * cancel_button 2131296445, tvCancel 2131297653 and txt_cancel 2131298061. A handler written for
   * one of them does not match a view that carries another.
   */
  public static final int bt_cancel = 2131296424;
  
  public static final int bt_save = 2131296425;
  
  /**
   * btn1 and btn2 (2131296426, 2131296427) come before btnCancel because digits (48 to 57) sort
   * below capital letters.
   */
  public static final int btn1 = 2131296426;
  
  public static final int btn2 = 2131296427;
  
  public static final int btnCancel = 2131296428;
  
  public static final int btnCheck = 2131296429;
  
  public static final int btnOk = 2131296430;
  
  public static final int btnSubmit = 2131296431;
  
  /**
   * btn_cancel (2131296432) is four above btnCancel (2131296428). The capital-letter names
   * btnCheck, btnOk and btnSubmit fall between them.
   */
  public static final int btn_cancel = 2131296432;
  
  public static final int btn_commit = 2131296433;
  
  public static final int btn_neg = 2131296434;
  
  public static final int btn_ok = 2131296435;
  
  public static final int btn_pos = 2131296436;
  
  public static final int btn_show_origin = 2131296437;
  
  public static final int buttonPanel = 2131296438;
  
  public static final int button_apply = 2131296439;
  
  public static final int button_back = 2131296440;
  
  public static final int button_preview = 2131296441;
  
  public static final int cameraView = 2131296442;
  
  public static final int cancelView = 2131296443;
  
  public static final int cancel_action = 2131296444;
  
  public static final int cancel_button = 2131296445;
  
  public static final int capture_layout = 2131296446;
  
  public static final int car_addwidget_spec = 2131296447;
  
  public static final int car_badge = 2131296448;
  
  public static final int car_container = 2131296449;
  
  public static final int car_mainfl = 2131296450;
  
  public static final int car_name = 2131296451;
  
  public static final int car_nonselect = 2131296452;
  
  public static final int car_price = 2131296453;
  
  public static final int car_recyclerview = 2131296454;
  
  public static final int car_rl = 2131296455;
  
  public static final int car_spec = 2131296456;
  
  /**
   * card1, card2 and card3 are consecutive at 2131296457 to 2131296459, so for these three, card1
   * + 2 does equal card3. That holds only while no name sorting between them exists.
   */
  public static final int card1 = 2131296457;
  
  public static final int card2 = 2131296458;
  
  public static final int card3 = 2131296459;
  
  /**
   * cardCl (2131296460) precedes cardView (2131296461) because 'C' (67) sorts below 'V' (86).
   * cardView1 follows its prefix at 2131296462.
   */
  public static final int cardCl = 2131296460;
  
  public static final int cardView = 2131296461;
  
  public static final int cardView1 = 2131296462;
  
  public static final int card_view = 2131296463;
  
  public static final int card_view_order_status = 2131296464;
  
  public static final int cardview_banner = 2131296465;
  
  public static final int cardview_flavor_banner = 2131296466;
  
  public static final int cardview_img = 2131296467;
  
  public static final int cateGoryRv = 2131296468;
  
  public static final int cateGoryView = 2131296469;
  
  public static final int cateGoryViewRl = 2131296470;
  
  public static final int cbAgreement = 2131296471;
  
  public static final int cb_original = 2131296472;
  
  public static final int center = 2131296473;
  
  /**
   * centerCrop (2131296474) and center_crop (2131296475) are neighbours but distinct fields. The
   * capital 'C' sorts below the underscore, which puts centerCrop first.
   */
  public static final int centerCrop = 2131296474;
  
  public static final int center_crop = 2131296475;
  
  public static final int center_horizontal = 2131296476;
  
  public static final int center_inside = 2131296477;
  
  public static final int center_vertical = 2131296478;
  
  public static final int chains = 2131296479;
  
  /**
   * check, check_box, check_view, checkbox and checked run from 2131296480 to 2131296484.
   * check_box and checkbox are two separate fields, two apart, and mixing them up makes a lookup
   * miss.
   */
  public static final int check = 2131296480;
  
  public static final int check_box = 2131296481;
  
  public static final int check_view = 2131296482;
  
  public static final int checkbox = 2131296483;
  
  public static final int checked = 2131296484;
  
  public static final int child_name = 2131296485;
  
  public static final int chineseView = 2131296486;
  
  public static final int chip = 2131296487;
  
  public static final int chip_group = 2131296488;
  
  public static final int choice_address = 2131296489;
  
  public static final int choice_address_search = 2131296490;
  
  public static final int choice_address_search_et = 2131296491;
  
  public static final int choose_delivery_address_ll = 2131296492;
  
  public static final int choose_type = 2131296493;
  
  public static final int choose_type_tip = 2131296494;
  
  public static final int chronometer = 2131296495;
  
  public static final int circleIndicator = 2131296496;
  
  public static final int civ_infowindow_rider_logo = 2131296497;
  
  public static final int civ_infowindow_user_logo = 2131296498;
  
  public static final int civ_order_evaluate_seller_logo = 2131296499;
  
  public static final int cl = 2131296500;
  
  /**
   * cl1 and cl2 are adjacent at 2131296501 and 2131296502, and clTitle follows at 2131296503
   * because digits sort below capitals.
   */
  public static final int cl1 = 2131296501;
  
  public static final int cl2 = 2131296502;
  
  public static final int clTitle = 2131296503;
  
  public static final int cl_flavor_banner = 2131296504;
  
  public static final int cl_order_confirm_deliver_time = 2131296505;
  
  public static final int cl_search_goods = 2131296506;
  
  public static final int clamp = 2131296507;
  
  public static final int clarity = 2131296508;
  
  public static final int clear_iv = 2131296509;
  
  public static final int clear_text = 2131296510;
  
  /**
   * clip_horizontal and clip_vertical are consecutive at 2131296511 and 2131296512, between
   * clear_text and close.
   */
  public static final int clip_horizontal = 2131296511;
  
  public static final int clip_vertical = 2131296512;
  
  /**
   * close (2131296513) is followed by close1 (2131296514) and then closeView (2131296515). The
   * digit sorts first, then the capital.
   */
  public static final int close = 2131296513;
  
  public static final int close1 = 2131296514;
  
  public static final int closeView = 2131296515;
  
  public static final int collapseActionView = 2131296516;
  
  public static final int collapsingToolbarLayout = 2131296517;
  
  public static final int collapsing_toolbar = 2131296518;
  
  public static final int commLine = 2131296519;
  
  public static final int common_problem_tv = 2131296520;
  
  public static final int compatible = 2131296521;
  
  public static final int confirmView = 2131296522;
  
  public static final int confirm_button = 2131296523;
  
  public static final int constraintLayout = 2131296524;
  
  public static final int contacts_tv = 2131296525;
  
  public static final int container = 2131296526;
  
  public static final int content = 2131296527;
  
  public static final int contentPanel = 2131296528;
  
  public static final int contentView = 2131296529;
  
  public static final int content_container = 2131296530;
  
  public static final int controls_shadow = 2131296531;
  
  public static final int controls_wrapper = 2131296532;
  
  public static final int coordinator = 2131296533;
  
  public static final int coordinator_Layout = 2131296534;
  
  public static final int coordinator_Layout_rootview = 2131296535;
  
  public static final int countButton = 2131296536;
  
  public static final int countView = 2131296537;
  
  public static final int countView1 = 2131296538;
  
  public static final int count_down_view = 2131296539;
  
  public static final int current = 2131296540;
  
  public static final int custom = 2131296541;
  
  public static final int customPanel = 2131296542;
  
  public static final int cut = 2131296543;
  
  public static final int cv_seller_goods_img = 2131296544;
  
  public static final int cv_seller_info_logo = 2131296545;
  
  public static final int cv_seller_logo = 2131296546;
  
  public static final int dailyEdition = 2131296547;
  
  public static final int dataBinding = 2131296548;
  
  public static final int date_picker_actions = 2131296549;
  
  /**
   * day, hour, min, month, second and year are scattered through the range: day 2131296550, hour
   * 2131296701, min 2131297120, month 2131297125, second 2131297449, year 2131298145. Their order
   * is alphabetical, so their values say nothing about the size of each unit.
   */
  public static final int day = 2131296550;
  
  public static final int decor_content_parent = 2131296551;
  
  public static final int default_activity_button = 2131296552;
  
  public static final int deleteView = 2131296553;
  
  public static final int delete_img = 2131296554;
  
  public static final int deliverTypeTv = 2131296555;
  
  public static final int deliverTypeView = 2131296556;
  
  public static final int delivery_address = 2131296557;
  
  public static final int design_bottom_sheet = 2131296558;
  
  public static final int design_menu_item_action_area = 2131296559;
  
  public static final int design_menu_item_action_area_stub = 2131296560;
  
  public static final int design_menu_item_text = 2131296561;
  
  public static final int design_navigation_view = 2131296562;
  
  public static final int detail_add = 2131296563;
  
  public static final int detail_main = 2131296564;
  
  public static final int details_tv = 2131296565;
  
  public static final int dialog_blind_box_login_tv = 2131296566;
  
  public static final int dialog_blind_box_no_login_close = 2131296567;
  
  public static final int dialog_blind_box_prize_name = 2131296568;
  
  public static final int dialog_blind_box_prize_name_price = 2131296569;
  
  public static final int dialog_blind_box_select_goods_close = 2131296570;
  
  public static final int dialog_blind_box_select_goods_confirm = 2131296571;
  
  public static final int dialog_blind_box_taste_choose_tv = 2131296572;
  
  public static final int dialog_button = 2131296573;
  
  public static final int dialog_goods_spec_confirm = 2131296574;
  
  public static final int diff_tv = 2131296575;
  
  public static final int dimensions = 2131296576;
  
  public static final int direct = 2131296577;
  
  public static final int disableHome = 2131296578;
  
  public static final int discountView = 2131296579;
  
  public static final int distance_tv = 2131296580;
  
  public static final int download_success_size = 2131296581;
  
  public static final int driver_tv = 2131296582;
  
  public static final int dropdown_menu = 2131296583;
  
  public static final int duration_image_tip = 2131296584;
  
  public static final int duration_progressbar = 2131296585;
  
  public static final int ed_food_evaluate_content = 2131296586;
  
  public static final int edit_query = 2131296587;
  
  public static final int edt_msg = 2131296588;
  
  /**
   * empty (2131296589), emptyView2 (2131296590), empty_view (2131296591) and empty_view_content
   * (2131296592) are four independent ids. No emptyView or emptyView1 exists, so emptyView2
   * directly follows empty.
   */
  public static final int empty = 2131296589;
  
  public static final int emptyView2 = 2131296590;
  
  public static final int empty_view = 2131296591;
  
  public static final int empty_view_content = 2131296592;
  
  public static final int enable_service_text = 2131296593;
  
  public static final int end = 2131296594;
  
  public static final int end_padder = 2131296595;
  
  public static final int enterAlways = 2131296596;
  
  public static final int enterAlwaysCollapsed = 2131296597;
  
  public static final int error = 2131296598;
  
  public static final int et_address_buyer_details = 2131296599;
  
  public static final int et_address_buyer_girl = 2131296600;
  
  public static final int et_address_buyer_name = 2131296601;
  
  public static final int et_address_buyer_phone = 2131296602;
  
  public static final int et_address_search = 2131296603;
  
  public static final int et_food_content = 2131296604;
  
  public static final int et_login_code = 2131296605;
  
  public static final int et_new_phone = 2131296606;
  
  public static final int et_nickname = 2131296607;
  
  public static final int et_order_confirm_remarks = 2131296608;
  
  public static final int et_order_evaluate_rider_content = 2131296609;
  
  public static final int et_order_evaluate_seller_content = 2131296610;
  
  public static final int et_order_refund_content = 2131296611;
  
  public static final int et_postal_card_no = 2131296612;
  
  public static final int et_postal_card_no1 = 2131296613;
  
  public static final int et_postal_card_no2 = 2131296614;
  
  public static final int et_search_city = 2131296615;
  
  public static final int et_search_content = 2131296616;
  
  public static final int et_selected_address_search = 2131296617;
  
  public static final int et_service_centre_feedback = 2131296618;
  
  public static final int et_service_centre_phone = 2131296619;
  
  public static final int et_update_phone_code = 2131296620;
  
  public static final int et_with_code = 2131296621;
  
  public static final int exitUntilCollapsed = 2131296622;
  
  public static final int expand_activities_button = 2131296623;
  
  public static final int expanded_menu = 2131296624;
  
  public static final int fade = 2131296625;
  
  public static final int ff_seller_info_logo = 2131296626;
  
  /**
   * fill (2131296627) is followed by fillCenter, fillEnd and fillStart, and only then by
   * fill_horizontal (2131296631) and fill_vertical (2131296632), the capitals sorting ahead of the
   * underscore.
   */
  public static final int fill = 2131296627;
  
  public static final int fillCenter = 2131296628;
  
  public static final int fillEnd = 2131296629;
  
  public static final int fillStart = 2131296630;
  
  public static final int fill_horizontal = 2131296631;
  
  public static final int fill_vertical = 2131296632;
  
  public static final int filled = 2131296633;
  
  public static final int filter_chip = 2131296634;
  
  public static final int fingerDragHelper = 2131296635;
  
  public static final int first_image = 2131296636;
  
  public static final int first_order_lj_ll = 2131296637;
  
  /**
   * fitCenter (2131296638) and fit_center (2131296643) are five apart, and fitXY (2131296642) and
   * fit_xy (2131296646) are four apart. Each camel-case and underscore spelling is its own id, and
   * a match on one never catches the other.
   */
  public static final int fitCenter = 2131296638;
  
  public static final int fitEnd = 2131296639;
  
  public static final int fitStart = 2131296640;
  
  public static final int fitToContents = 2131296641;
  
  public static final int fitXY = 2131296642;
  
  public static final int fit_center = 2131296643;
  
  public static final int fit_end = 2131296644;
  
  public static final int fit_start = 2131296645;
  
  public static final int fit_xy = 2131296646;
  
  public static final int fiv = 2131296647;
  
  public static final int fixed = 2131296648;
  
  public static final int fl1 = 2131296649;
  
  public static final int flDesc = 2131296650;
  
  public static final int fl_food_video = 2131296651;
  
  public static final int fl_order_confirm_remarks_his = 2131296652;
  
  public static final int fl_seller_logo = 2131296653;
  
  public static final int fl_shop_goods_main = 2131296654;
  
  public static final int fl_video_food_details = 2131296655;
  
  public static final int flow_item_seller_discount = 2131296656;
  
  public static final int flow_search_his = 2131296657;
  
  public static final int flow_search_hot = 2131296658;
  
  public static final int fm_center_progress_container = 2131296659;
  
  public static final int fm_image_show_origin_container = 2131296660;
  
  public static final int folder_list = 2131296661;
  
  public static final int forever = 2131296662;
  
  public static final int fouce_view = 2131296663;
  
  public static final int front = 2131296664;
  
  public static final int fullscreen = 2131296665;
  
  public static final int getCodeView = 2131296666;
  
  public static final int get_in_account_tv = 2131296667;
  
  public static final int get_in_address_rl = 2131296668;
  
  public static final int get_in_address_tv = 2131296669;
  
  public static final int get_in_cl = 2131296670;
  
  public static final int get_in_iv = 2131296671;
  
  public static final int get_in_no_address_tv = 2131296672;
  
  public static final int ghost_view = 2131296673;
  
  public static final int ghost_view_holder = 2131296674;
  
  public static final int gif = 2131296675;
  
  public static final int gif_view = 2131296676;
  
  public static final int glide_custom_view_target_tag = 2131296677;
  
  /**
   * gone, invisible and visible are ids in the same high range as every other field, at
   * 2131296678, 2131296777 and 2131298126. They are not the small visibility flags a view accepts,
   * so passing one where a visibility is expected would not give the state its name reads as.
   */
  public static final int gone = 2131296678;
  
  public static final int goods_code_rl = 2131296679;
  
  public static final int goods_code_tv = 2131296680;
  
  public static final int goods_tv = 2131296681;
  
  public static final int group_divider = 2131296682;
  
  public static final int groups = 2131296683;
  
  public static final int gv_dialog_goods_specs = 2131296684;
  
  public static final int gv_food_add = 2131296685;
  
  public static final int gv_pref_goods = 2131296686;
  
  public static final int gv_refund_reason_list = 2131296687;
  
  public static final int gv_share = 2131296688;
  
  public static final int headView = 2131296689;
  
  public static final int head_layout = 2131296690;
  
  public static final int header_name = 2131296691;
  
  public static final int heji = 2131296692;
  
  public static final int hide_open_tv = 2131296693;
  
  public static final int hideable = 2131296694;
  
  public static final int hint = 2131296695;
  
  public static final int home = 2131296696;
  
  public static final int homeAsUp = 2131296697;
  
  public static final int home_back_img = 2131296698;
  
  public static final int home_banner_view_pager = 2131296699;
  
  public static final int hotSellerTitleView = 2131296700;
  
  public static final int hour = 2131296701;
  
  public static final int ib_back_left = 2131296702;
  
  public static final int ib_book_time_selected = 2131296703;
  
  public static final int ib_classify_roof_placement = 2131296704;
  
  public static final int ib_close = 2131296705;
  
  public static final int ib_delete = 2131296706;
  
  public static final int ib_details_refresh_map = 2131296707;
  
  public static final int ib_food_back = 2131296708;
  
  public static final int ib_food_details_del = 2131296709;
  
  public static final int ib_food_details_fav = 2131296710;
  
  public static final int ib_food_relation_seller_selected_close = 2131296711;
  
  public static final int ib_food_release = 2131296712;
  
  public static final int ib_food_video_close = 2131296713;
  
  public static final int ib_food_video_play = 2131296714;
  
  public static final int ib_item_address_delete = 2131296715;
  
  public static final int ib_item_address_edit = 2131296716;
  
  public static final int ib_main_car = 2131296717;
  
  public static final int ib_main_update = 2131296718;
  
  public static final int ib_order_details_back = 2131296719;
  
  public static final int ib_order_details_back_def = 2131296720;
  
  public static final int ib_pref_back = 2131296721;
  
  public static final int ib_rider_back = 2131296722;
  
  public static final int ib_rotation = 2131296723;
  
  public static final int ib_search_back = 2131296724;
  
  public static final int ib_search_roof_placement = 2131296725;
  
  public static final int ib_search_seller_back = 2131296726;
  
  public static final int ib_seller_goods_back = 2131296727;
  
  public static final int ib_sellre_back = 2131296728;
  
  public static final int ib_sellre_back1 = 2131296729;
  
  public static final int ib_sellre_collection = 2131296730;
  
  public static final int ib_sellre_collection1 = 2131296731;
  
  public static final int ib_video_full_close = 2131296732;
  
  public static final int ic_down2 = 2131296733;
  
  public static final int ic_shop_details_cert1 = 2131296734;
  
  public static final int ic_shop_details_cert2 = 2131296735;
  
  /**
   * icon (2131296736), iconView (2131296737) and icon_group (2131296738) follow the usual rule:
   * the prefix first, then the capital, then the underscore.
   */
  public static final int icon = 2131296736;
  
  public static final int iconView = 2131296737;
  
  public static final int icon_group = 2131296738;
  
  public static final int id_recycler = 2131296739;
  
  public static final int ifRoom = 2131296740;
  
  public static final int im_item_icon = 2131296741;
  
  /**
   * image is followed by seven camel-case names, imageLeft through imageView2, before image_flash
   * at 2131296749. The ten image_ names that follow end with image_view_state_scale at 2131296758.
   */
  public static final int image = 2131296742;
  
  public static final int imageLeft = 2131296743;
  
  public static final int imageRight = 2131296744;
  
  public static final int imageRight2 = 2131296745;
  
  public static final int imageView = 2131296746;
  
  public static final int imageView1 = 2131296747;
  
  public static final int imageView2 = 2131296748;
  
  public static final int image_flash = 2131296749;
  
  public static final int image_photo = 2131296750;
  
  public static final int image_preview = 2131296751;
  
  public static final int image_switch = 2131296752;
  
  public static final int image_view = 2131296753;
  
  public static final int image_view_crop = 2131296754;
  
  public static final int image_view_logo = 2131296755;
  
  public static final int image_view_state_aspect_ratio = 2131296756;
  
  public static final int image_view_state_rotate = 2131296757;
  
  public static final int image_view_state_scale = 2131296758;
  
  public static final int img = 2131296759;
  
  public static final int imgCloseButton = 2131296760;
  
  public static final int imgRichpushBtnBack = 2131296761;
  
  public static final int imgView = 2131296762;
  
  public static final int img_background = 2131296763;
  
  public static final int img_download = 2131296764;
  
  public static final int img_line = 2131296765;
  
  public static final int img_message = 2131296766;
  
  public static final int immersion_fits_layout_overlap = 2131296767;
  
  public static final int immersion_navigation_bar_view = 2131296768;
  
  public static final int immersion_status_bar_view = 2131296769;
  
  public static final int in_ll = 2131296770;
  
  public static final int in_viewpager = 2131296771;
  
  public static final int index_layout = 2131296772;
  
  public static final int indexableLayout = 2131296773;
  
  public static final int indicatorInside = 2131296774;
  
  public static final int indicator_container = 2131296775;
  
  public static final int info = 2131296776;
  
  /**
   * invisible, at 2131296777, sits between indicator_container/info and italic purely by spelling.
   * Like gone and visible, it is a distinct id that no code should mix up with a visibility
   * setting.
   */
  public static final int invisible = 2131296777;
  
  public static final int italic = 2131296778;
  
  public static final int itemCarGoodsImg = 2131296779;
  
  public static final int item_classify_main = 2131296780;
  
  public static final int item_click_ll = 2131296781;
  
  public static final int item_content = 2131296782;
  
  public static final int item_gridview_cyb_change_city_tv = 2131296783;
  
  public static final int item_header_city_dw = 2131296784;
  
  public static final int item_header_city_gridview = 2131296785;
  
  public static final int item_meituannav_img = 2131296786;
  
  public static final int item_meituannav_mnl = 2131296787;
  
  public static final int item_meituannav_tv = 2131296788;
  
  public static final int item_surprise_blind_box_rv = 2131296789;
  
  public static final int item_surprise_blind_box_rv_amount = 2131296790;
  
  public static final int item_surprise_blind_box_rv_img = 2131296791;
  
  public static final int item_surprise_blind_box_rv_ll = 2131296792;
  
  public static final int item_surprise_blind_box_rv_name = 2131296793;
  
  public static final int item_touch_helper_previous_elevation = 2131296794;
  
  public static final int iv = 2131296795;
  
  public static final int iv1 = 2131296796;
  
  public static final int iv2 = 2131296797;
  
  public static final int iv3 = 2131296798;
  
  /**
   * ivArray (2131296799) is a prefix of ivArrayMj (2131296800), so it comes first. ivArrow follows
   * both at 2131296801 because at the sixth character 'a' (97) sorts below 'o' (111).
   */
  public static final int ivArray = 2131296799;
  
  public static final int ivArrayMj = 2131296800;
  
  public static final int ivArrow = 2131296801;
  
  public static final int ivAvatar = 2131296802;
  
  public static final int ivBack = 2131296803;
  
  public static final int ivBg = 2131296804;
  
  public static final int ivCard = 2131296805;
  
  public static final int ivCheck = 2131296806;
  
  public static final int ivClose = 2131296807;
  
  public static final int ivCode = 2131296808;
  
  public static final int ivCollection = 2131296809;
  
  public static final int ivCoupon = 2131296810;
  
  public static final int ivGoods = 2131296811;
  
  public static final int ivGoodsShare = 2131296812;
  
  public static final int ivHead = 2131296813;
  
  public static final int ivImage = 2131296814;
  
  public static final int ivInviteActivityNow = 2131296815;
  
  public static final int ivInviteNow = 2131296816;
  
  public static final int ivLocation = 2131296817;
  
  public static final int ivMessage = 2131296818;
  
  public static final int ivMsg = 2131296819;
  
  public static final int ivNextArrows = 2131296820;
  
  public static final int ivPhone = 2131296821;
  
  public static final int ivPicture = 2131296822;
  
  public static final int ivPlay = 2131296823;
  
  public static final int ivQr = 2131296824;
  
  public static final int ivSeller = 2131296825;
  
  public static final int ivSellerHead = 2131296826;
  
  public static final int ivSet = 2131296827;
  
  public static final int ivTags = 2131296828;
  
  public static final int ivTags1 = 2131296829;
  
  public static final int ivTitle = 2131296830;
  
  public static final int ivVipTag = 2131296831;
  
  /**
   * iv_account_avatar at 2131296832 follows ivVipTag at 2131296831, since every capital sorts
   * below the underscore. Names written with and without an underscore after the same prefix
   * therefore land in two separate blocks.
   */
  public static final int iv_account_avatar = 2131296832;
  
  public static final int iv_add = 2131296833;
  
  public static final int iv_balance_wx_head_img = 2131296834;
  
  public static final int iv_banner_seller_bg = 2131296835;
  
  public static final int iv_close = 2131296836;
  
  public static final int iv_del = 2131296837;
  
  public static final int iv_dialog_lucky_btn = 2131296838;
  
  public static final int iv_dialog_lucky_close = 2131296839;
  
  public static final int iv_dialog_notify_close = 2131296840;
  
  public static final int iv_dialog_notify_img = 2131296841;
  
  public static final int iv_dialog_recommend_close = 2131296842;
  
  public static final int iv_dialog_shop_img = 2131296843;
  
  public static final int iv_dot = 2131296844;
  
  public static final int iv_flavor_goods_right = 2131296845;
  
  public static final int iv_food_details_author_avatar = 2131296846;
  
  public static final int iv_food_details_user_avatar = 2131296847;
  
  public static final int iv_food_details_zan = 2131296848;
  
  public static final int iv_food_video_thumb = 2131296849;
  
  public static final int iv_goods_details_img = 2131296850;
  
  public static final int iv_gps = 2131296851;
  
  public static final int iv_icon = 2131296852;
  
  public static final int iv_item_arrow = 2131296853;
  
  public static final int iv_item_banner_grid = 2131296854;
  
  public static final int iv_item_classify_banner_img = 2131296855;
  
  public static final int iv_item_classify_image = 2131296856;
  
  public static final int iv_item_collection_img = 2131296857;
  
  public static final int iv_item_collection_tag = 2131296858;
  
  public static final int iv_item_comment_head = 2131296859;
  
  public static final int iv_item_comment_user = 2131296860;
  
  public static final int iv_item_details_comment_avatar = 2131296861;
  
  public static final int iv_item_evaluate_store_logo = 2131296862;
  
  public static final int iv_item_flavor_shop_hot = 2131296863;
  
  public static final int iv_item_flavor_shop_logo = 2131296864;
  
  public static final int iv_item_food_evaluate_user_logo = 2131296865;
  
  public static final int iv_item_goods_img = 2131296866;
  
  public static final int iv_item_gray_line = 2131296867;
  
  public static final int iv_item_menu_icon = 2131296868;
  
  public static final int iv_item_menu_read_message = 2131296869;
  
  public static final int iv_item_order_store_logo = 2131296870;
  
  public static final int iv_item_picture = 2131296871;
  
  public static final int iv_item_picture_del = 2131296872;
  
  public static final int iv_item_pref_seller_img = 2131296873;
  
  public static final int iv_item_pref_seller_tag = 2131296874;
  
  public static final int iv_item_refund_reason = 2131296875;
  
  public static final int iv_item_seller_goods_img = 2131296876;
  
  public static final int iv_item_seller_img = 2131296877;
  
  public static final int iv_item_seller_jxfzs = 2131296878;
  
  public static final int iv_item_seller_tag = 2131296879;
  
  public static final int iv_item_share_icon = 2131296880;
  
  public static final int iv_item_share_name = 2131296881;
  
  public static final int iv_item_shop_car_checked = 2131296882;
  
  public static final int iv_item_shop_car_child_checked = 2131296883;
  
  public static final int iv_item_shop_car_child_img = 2131296884;
  
  public static final int iv_item_step_img = 2131296885;
  
  public static final int iv_item_taste_img = 2131296886;
  
  public static final int iv_layout_seller_logo = 2131296887;
  
  public static final int iv_layout_seller_postal_right = 2131296888;
  
  public static final int iv_light_dots = 2131296889;
  
  public static final int iv_mine_avatar = 2131296890;
  
  public static final int iv_mine_invite_awards = 2131296891;
  
  public static final int iv_order_confirm_yun_logo = 2131296892;
  
  public static final int iv_order_details_top_pull_up = 2131296893;
  
  public static final int iv_order_evaluate_rider_avatar = 2131296894;
  
  public static final int iv_order_top_bg = 2131296895;
  
  public static final int iv_order_yun_pay_check = 2131296896;
  
  public static final int iv_photo = 2131296897;
  
  public static final int iv_play = 2131296898;
  
  public static final int iv_read_message = 2131296899;
  
  public static final int iv_rider_main_avatar = 2131296900;
  
  public static final int iv_search_clean_his_key = 2131296901;
  
  public static final int iv_selected_city = 2131296902;
  
  public static final int iv_seller_bonus_min = 2131296903;
  
  public static final int iv_seller_guide = 2131296904;
  
  public static final int iv_seller_info_logo = 2131296905;
  
  public static final int iv_seller_info_tag = 2131296906;
  
  public static final int iv_seller_share = 2131296907;
  
  public static final int iv_seller_share1 = 2131296908;
  
  public static final int iv_seller_top_logo = 2131296909;
  
  public static final int iv_shop_car = 2131296910;
  
  public static final int iv_sub = 2131296911;
  
  public static final int iv_tab_icon = 2131296912;
  
  public static final int iv_taste_cover = 2131296913;
  
  public static final int iv_taste_fav = 2131296914;
  
  public static final int iv_taste_user_avatar = 2131296915;
  
  public static final int iv_top = 2131296916;
  
  public static final int iv_unopened_update_img = 2131296917;
  
  public static final int iv_user_avatar = 2131296918;
  
  public static final int iv_video = 2131296919;
  
  public static final int iv_with_wx_head_img = 2131296920;
  
  /**
   * ivs (2131296921) comes after the last iv_ name, iv_with_wx_head_img (2131296920), because the
   * underscore (95) sorts below 's' (115).
   */
  public static final int ivs = 2131296921;
  
  public static final int jad_action = 2131296922;
  
  public static final int jad_desc = 2131296923;
  
  public static final int jad_download_size = 2131296924;
  
  public static final int jad_download_status = 2131296925;
  
  public static final int jad_download_success = 2131296926;
  
  public static final int jad_download_success_status = 2131296927;
  
  public static final int jad_download_text = 2131296928;
  
  public static final int jad_icon = 2131296929;
  
  public static final int jad_root_view = 2131296930;
  
  public static final int jcameraview = 2131296931;
  
  public static final int jz_fullscreen_id = 2131296932;
  
  public static final int jz_tiny_id = 2131296933;
  
  public static final int key_marquee_view_item_type = 2131296934;
  
  public static final int key_viewholder = 2131296935;
  
  public static final int lLayout_bg = 2131296936;
  
  public static final int lLayout_content = 2131296937;
  
  public static final int labeled = 2131296938;
  
  public static final int languageView = 2131296939;
  
  public static final int largeLabel = 2131296940;
  
  public static final int last_click_time = 2131296941;
  
  public static final int layout_aspect_ratio = 2131296942;
  
  public static final int layout_bottom = 2131296943;
  
  public static final int layout_rotate_wheel = 2131296944;
  
  public static final int layout_scale_wheel = 2131296945;
  
  public static final int layout_top = 2131296946;
  
  public static final int layout_version_2 = 2131296947;
  
  /**
   * Because the values are contiguous from 2131296256 and no two are equal, any id maps back to
   * exactly one field. For left, the position is 2131296948 - 2131296256 = 692. A number found at
   * run time can be turned back into a name by matching it against the values of these fields.
   */
  public static final int left = 2131296948;
  
  public static final int leftImg = 2131296949;
  
  public static final int leftTv = 2131296950;
  
  public static final int left_back = 2131296951;
  
  public static final int left_out = 2131296952;
  
  public static final int left_to_right = 2131296953;
  
  public static final int line = 2131296954;
  
  /**
   * line1 is at 2131296955 and line3 at 2131296956, with no line2 between them, so adding one to
   * line1 gives line3. Numbered names here are not guaranteed to form full runs.
   */
  public static final int line1 = 2131296955;
  
  public static final int line3 = 2131296956;
  
  public static final int lineView = 2131296957;
  
  public static final int linearLayoutCompat = 2131296958;
  
  public static final int listMode = 2131296959;
  
  public static final int list_item = 2131296960;
  
  public static final int listcontainer = 2131296961;
  
  public static final int ll = 2131296962;
  
  /**
   * ll1 at 2131296963 is directly followed by ll3 at 2131296964, since no ll2 is declared. The
   * capital-letter names starting with llCardPacket come next.
   */
  public static final int ll1 = 2131296963;
  
  public static final int ll3 = 2131296964;
  
  public static final int llCardPacket = 2131296965;
  
  public static final int llChineseView = 2131296966;
  
  public static final int llConfirm = 2131296967;
  
  public static final int llContentView = 2131296968;
  
  public static final int llGoodsHotView = 2131296969;
  
  public static final int llMj = 2131296970;
  
  public static final int llMoney = 2131296971;
  
  public static final int llMyBalance = 2131296972;
  
  public static final int llOpenView = 2131296973;
  
  public static final int llRedPacket = 2131296974;
  
  public static final int llReserve = 2131296975;
  
  public static final int llRider = 2131296976;
  
  public static final int llRiderName = 2131296977;
  
  public static final int llRoot = 2131296978;
  
  public static final int llScore = 2131296979;
  
  public static final int llSearch = 2131296980;
  
  public static final int llText = 2131296981;
  
  public static final int llTitle = 2131296982;
  
  public static final int llTitleCopyView = 2131296983;
  
  public static final int llTop = 2131296984;
  
  public static final int llUnavailableView = 2131296985;
  
  public static final int llUserInfosView = 2131296986;
  
  public static final int llUyghurView = 2131296987;
  
  /**
   * ll_account_update_avatar (2131296988) follows llUyghurView (2131296987), the last
   * capital-letter name in the ll block, because the underscore sorts after all capitals.
   */
  public static final int ll_account_update_avatar = 2131296988;
  
  public static final int ll_address_main = 2131296989;
  
  public static final int ll_address_main_nest = 2131296990;
  
  public static final int ll_address_search = 2131296991;
  
  public static final int ll_balance_bind_wx = 2131296992;
  
  public static final int ll_balance_empty = 2131296993;
  
  public static final int ll_banner_seller_bottom = 2131296994;
  
  public static final int ll_banner_seller_empty = 2131296995;
  
  public static final int ll_bottom_sheet_top = 2131296996;
  
  public static final int ll_carpop_package_fee_main = 2131296997;
  
  public static final int ll_close = 2131296998;
  
  public static final int ll_confirm_order_details_give = 2131296999;
  
  public static final int ll_dialog_update_bottom = 2131297000;
  
  public static final int ll_dialog_update_content = 2131297001;
  
  public static final int ll_dot = 2131297002;
  
  public static final int ll_flavor_goods = 2131297003;
  
  public static final int ll_flavor_seller = 2131297004;
  
  public static final int ll_food_details_date = 2131297005;
  
  public static final int ll_food_details_evaluate_count = 2131297006;
  
  public static final int ll_food_details_zan = 2131297007;
  
  public static final int ll_food_relation_bg = 2131297008;
  
  public static final int ll_goods_discount = 2131297009;
  
  public static final int ll_info_win_rider_status = 2131297010;
  
  public static final int ll_info_win_seller_status = 2131297011;
  
  public static final int ll_inpro_order_distribution = 2131297012;
  
  public static final int ll_item_car_enabled = 2131297013;
  
  public static final int ll_item_collection_content = 2131297014;
  
  public static final int ll_item_collection_sales = 2131297015;
  
  public static final int ll_item_details_comment_reply = 2131297016;
  
  public static final int ll_item_evaluate_comment_reply = 2131297017;
  
  public static final int ll_item_flavor_dis = 2131297018;
  
  public static final int ll_item_flavor_seller_take = 2131297019;
  
  public static final int ll_item_goods_discount = 2131297020;
  
  public static final int ll_item_main = 2131297021;
  
  public static final int ll_item_order_evaluate_and_buy = 2131297022;
  
  public static final int ll_item_postal = 2131297023;
  
  public static final int ll_item_pref_dis = 2131297024;
  
  public static final int ll_item_refund_reason_main = 2131297025;
  
  public static final int ll_item_seller_bonus_content = 2131297026;
  
  public static final int ll_item_seller_first_order_price = 2131297027;
  
  public static final int ll_item_seller_sales = 2131297028;
  
  public static final int ll_item_seller_time_and_distance = 2131297029;
  
  public static final int ll_item_shop_car_range = 2131297030;
  
  public static final int ll_item_taste_head = 2131297031;
  
  public static final int ll_layout_order_details = 2131297032;
  
  public static final int ll_layout_seller_bonus = 2131297033;
  
  public static final int ll_layout_seller_deliver_promotion = 2131297034;
  
  public static final int ll_layout_seller_discount_bonus = 2131297035;
  
  public static final int ll_layout_seller_discount_postal = 2131297036;
  
  public static final int ll_layout_seller_first_order = 2131297037;
  
  public static final int ll_layout_seller_main = 2131297038;
  
  public static final int ll_layout_seller_package = 2131297039;
  
  public static final int ll_layout_seller_phone = 2131297040;
  
  public static final int ll_layout_seller_postal = 2131297041;
  
  public static final int ll_layout_seller_promotion_content = 2131297042;
  
  public static final int ll_menu_item_main = 2131297043;
  
  public static final int ll_message_bonus = 2131297044;
  
  public static final int ll_message_system = 2131297045;
  
  public static final int ll_mine_online = 2131297046;
  
  public static final int ll_my_hot_address = 2131297047;
  
  public static final int ll_my_hot_address1 = 2131297048;
  
  public static final int ll_my_hot_address2 = 2131297049;
  
  public static final int ll_my_hot_main_address = 2131297050;
  
  public static final int ll_nsv_main = 2131297051;
  
  public static final int ll_order_confirm_deliver_weather = 2131297052;
  
  public static final int ll_order_confirm_selected_address = 2131297053;
  
  public static final int ll_order_details_give = 2131297054;
  
  public static final int ll_order_details_order_remarks = 2131297055;
  
  public static final int ll_order_details_status_b = 2131297056;
  
  public static final int ll_pay_fail = 2131297057;
  
  public static final int ll_pay_success = 2131297058;
  
  public static final int ll_pref_title = 2131297059;
  
  public static final int ll_recommend_bonus_main = 2131297060;
  
  public static final int ll_refund_reason_list = 2131297061;
  
  public static final int ll_root = 2131297062;
  
  public static final int ll_search_his_hot = 2131297063;
  
  public static final int ll_search_result = 2131297064;
  
  public static final int ll_selected_main = 2131297065;
  
  public static final int ll_selected_search = 2131297066;
  
  public static final int ll_seller_goods_context = 2131297067;
  
  public static final int ll_seller_goods_main = 2131297068;
  
  public static final int ll_seller_image = 2131297069;
  
  public static final int ll_shop_details_address = 2131297070;
  
  public static final int ll_tap = 2131297071;
  
  public static final int ll_title = 2131297072;
  
  public static final int ll_top = 2131297073;
  
  /**
   * load_more_end_view (2131297074) and load_more_load_end_view (2131297076) read alike but are
   * two ids apart, with load_more_fail_view between them. The eight load_more_ names run from
   * 2131297074 to 2131297081.
   */
  public static final int load_more_end_view = 2131297074;
  
  public static final int load_more_fail_view = 2131297075;
  
  public static final int load_more_load_end_view = 2131297076;
  
  public static final int load_more_load_fail_view = 2131297077;
  
  public static final int load_more_loading = 2131297078;
  
  public static final int load_more_loading_view = 2131297079;
  
  public static final int load_more_view = 2131297080;
  
  public static final int load_more_view_main = 2131297081;
  
  /**
   * loading (2131297082) is followed by loading_anim_img, loading_progress and loading_text up to
   * 2131297085. Each is a separate constant, even though all four share the prefix.
   */
  public static final int loading = 2131297082;
  
  public static final int loading_anim_img = 2131297083;
  
  public static final int loading_progress = 2131297084;
  
  public static final int loading_text = 2131297085;
  
  public static final int locationRl = 2131297086;
  
  public static final int location_name_tv = 2131297087;
  
  public static final int locationpois_address = 2131297088;
  
  public static final int locationpois_linearlayout = 2131297089;
  
  public static final int locationpois_name = 2131297090;
  
  public static final int loginView = 2131297091;
  
  public static final int longImg = 2131297092;
  
  public static final int look_pricing_rules_tv = 2131297093;
  
  public static final int lucky_bg = 2131297094;
  
  public static final int lv_confirm_order_details_give = 2131297095;
  
  public static final int lv_layout_shop_list = 2131297096;
  
  public static final int lv_order_details_give = 2131297097;
  
  public static final int lv_phone = 2131297098;
  
  public static final int lv_shop_list = 2131297099;
  
  public static final int lv_taste_details_comment = 2131297100;
  
  /**
   * mFlowLayout1 and mFlowLayout2 are adjacent (2131297101, 2131297102), as are mRecyclerView and
   * mRecyclerView2 (2131297103, 2131297104). No mRecyclerView1 exists, so the suffix 2 sits
   * directly after the unnumbered name.
   */
  public static final int mFlowLayout1 = 2131297101;
  
  public static final int mFlowLayout2 = 2131297102;
  
  public static final int mRecyclerView = 2131297103;
  
  public static final int mRecyclerView2 = 2131297104;
  
  public static final int mTvTrumpet = 2131297105;
  
  public static final int magic = 2131297106;
  
  public static final int map_rider = 2131297107;
  
  public static final int map_selected = 2131297108;
  
  public static final int map_view = 2131297109;
  
  public static final int marginTop = 2131297110;
  
  public static final int masked = 2131297111;
  
  public static final int matrix = 2131297112;
  
  public static final int media_actions = 2131297113;
  
  public static final int media_thumbnail = 2131297114;
  
  public static final int memberView = 2131297115;
  
  public static final int menu_crop = 2131297116;
  
  public static final int menu_loader = 2131297117;
  
  public static final int message = 2131297118;
  
  public static final int middle = 2131297119;
  
  /**
   * min (2131297120) and mini (2131297121) are consecutive because min is a prefix of mini.
   */
  public static final int min = 2131297120;
  
  public static final int mini = 2131297121;
  
  public static final int mirror = 2131297122;
  
  public static final int mixed = 2131297123;
  
  public static final int mobile_tv = 2131297124;
  
  /**
   * month (2131297125) precedes month_grid and the four month_navigation_ names, with month_title
   * closing the group at 2131297131.
   */
  public static final int month = 2131297125;
  
  public static final int month_grid = 2131297126;
  
  public static final int month_navigation_bar = 2131297127;
  
  public static final int month_navigation_fragment_toggle = 2131297128;
  
  public static final int month_navigation_next = 2131297129;
  
  public static final int month_navigation_previous = 2131297130;
  
  public static final int month_title = 2131297131;
  
  public static final int moreHotView = 2131297132;
  
  /**
   * The twenty mtrl_ names fill 2131297133 to 2131297152 without interruption. Within them,
   * mtrl_calendar_ sorts before mtrl_card_ because 'l' (108) is below 'r' (114).
   */
  public static final int mtrl_calendar_day_selector_frame = 2131297133;
  
  public static final int mtrl_calendar_days_of_week = 2131297134;
  
  public static final int mtrl_calendar_frame = 2131297135;
  
  public static final int mtrl_calendar_main_pane = 2131297136;
  
  public static final int mtrl_calendar_months = 2131297137;
  
  public static final int mtrl_calendar_selection_frame = 2131297138;
  
  public static final int mtrl_calendar_text_input_frame = 2131297139;
  
  public static final int mtrl_calendar_year_selector_frame = 2131297140;
  
  public static final int mtrl_card_checked_layer_id = 2131297141;
  
  public static final int mtrl_child_content_container = 2131297142;
  
  public static final int mtrl_internal_children_alpha_tag = 2131297143;
  
  public static final int mtrl_picker_fullscreen = 2131297144;
  
  public static final int mtrl_picker_header = 2131297145;
  
  public static final int mtrl_picker_header_selection_text = 2131297146;
  
  public static final int mtrl_picker_header_title_and_selection = 2131297147;
  
  public static final int mtrl_picker_header_toggle = 2131297148;
  
  public static final int mtrl_picker_text_input_date = 2131297149;
  
  public static final int mtrl_picker_text_input_range_end = 2131297150;
  
  public static final int mtrl_picker_text_input_range_start = 2131297151;
  
  public static final int mtrl_picker_title_text = 2131297152;
  
  public static final int multiply = 2131297153;
  
  public static final int musicSeekBar = 2131297154;
  
  public static final int my_address_ll = 2131297155;
  
  public static final int my_address_tv = 2131297156;
  
  public static final int my_prize_box_icon = 2131297157;
  
  public static final int my_prize_box_name = 2131297158;
  
  public static final int my_prize_box_time = 2131297159;
  
  public static final int my_prize_close = 2131297160;
  
  public static final int my_prize_rv = 2131297161;
  
  public static final int my_prize_tv = 2131297162;
  
  public static final int nameView = 2131297163;
  
  public static final int name_container = 2131297164;
  
  public static final int navView = 2131297165;
  
  public static final int navigation_header_container = 2131297166;
  
  public static final int near_add_tv = 2131297167;
  
  public static final int near_address_rv = 2131297168;
  
  public static final int near_address_tv = 2131297169;
  
  public static final int negativeView = 2131297170;
  
  public static final int nestedGroupBuy = 2131297171;
  
  public static final int nestedScrollView = 2131297172;
  
  public static final int never = 2131297173;
  
  public static final int next_arrows1 = 2131297174;
  
  public static final int next_arrows2 = 2131297175;
  
  public static final int noScroll = 2131297176;
  
  public static final int no_data_ll = 2131297177;
  
  public static final int no_data_tv = 2131297178;
  
  public static final int no_search_data_iv = 2131297179;
  
  public static final int no_search_tv = 2131297180;
  
  /**
   * Lower-case twin of NONE at 2131297181, with normal directly after it at 2131297182. This pairs
   * up with NONE and NORMAL at 2131296273 and 2131296274.
   */
  public static final int none = 2131297181;
  
  public static final int normal = 2131297182;
  
  public static final int noticeCl = 2131297183;
  
  public static final int notification_background = 2131297184;
  
  public static final int notification_main_column = 2131297185;
  
  public static final int notification_main_column_container = 2131297186;
  
  public static final int npb = 2131297187;
  
  public static final int nsv = 2131297188;
  
  public static final int nsv_pref = 2131297189;
  
  public static final int numIndicator = 2131297190;
  
  public static final int numIndicatorInside = 2131297191;
  
  public static final int number1 = 2131297192;
  
  public static final int off = 2131297193;
  
  public static final int on = 2131297194;
  
  public static final int onAttachStateChangeListener = 2131297195;
  
  public static final int onDateChanged = 2131297196;
  
  public static final int one_tv = 2131297197;
  
  public static final int openView = 2131297198;
  
  public static final int openVipTipView = 2131297199;
  
  public static final int open_goods_code_iv = 2131297200;
  
  public static final int open_location = 2131297201;
  
  public static final int open_location1 = 2131297202;
  
  public static final int open_location_tips_rrl = 2131297203;
  
  /**
   * options1, options2 and options3 are consecutive at 2131297204 to 2131297206, with
   * optionspicker after them at 2131297207 because digits sort below letters.
   */
  public static final int options1 = 2131297204;
  
  public static final int options2 = 2131297205;
  
  public static final int options3 = 2131297206;
  
  public static final int optionspicker = 2131297207;
  
  public static final int original = 2131297208;
  
  public static final int originalLayout = 2131297209;
  
  public static final int outline = 2131297210;
  
  public static final int outmost_container = 2131297211;
  
  public static final int packed = 2131297212;
  
  public static final int pager = 2131297213;
  
  public static final int parallax = 2131297214;
  
  public static final int parent = 2131297215;
  
  public static final int parentPanel = 2131297216;
  
  public static final int parent_matrix = 2131297217;
  
  public static final int password_toggle = 2131297218;
  
  public static final int pay_way_tv = 2131297219;
  
  public static final int pb_dialog_update_progressbar = 2131297220;
  
  public static final int pb_food_up_video = 2131297221;
  
  public static final int pb_home_load = 2131297222;
  
  public static final int peekHeight = 2131297223;
  
  public static final int percent = 2131297224;
  
  public static final int performance = 2131297225;
  
  public static final int phoneView = 2131297226;
  
  public static final int photo_view = 2131297227;
  
  public static final int pick_up_rl = 2131297228;
  
  public static final int pick_up_time_tv = 2131297229;
  
  public static final int pictureLeftBack = 2131297230;
  
  public static final int picture_id_preview = 2131297231;
  
  public static final int picture_recycler = 2131297232;
  
  public static final int picture_right = 2131297233;
  
  public static final int picture_title = 2131297234;
  
  public static final int picture_tv_cancel = 2131297235;
  
  public static final int picture_tv_ok = 2131297236;
  
  public static final int picture_tv_photo = 2131297237;
  
  public static final int picture_tv_video = 2131297238;
  
  public static final int pin = 2131297239;
  
  public static final int pl_video_food_details = 2131297240;
  
  public static final int place_order_tv = 2131297241;
  
  public static final int popLayoutId = 2131297242;
  
  public static final int pop_no_open_location = 2131297243;
  
  public static final int positiveView = 2131297244;
  
  public static final int preview_image = 2131297245;
  
  public static final int preview_pager = 2131297246;
  
  public static final int priceStrokeView = 2131297247;
  
  public static final int priceView = 2131297248;
  
  public static final int priceView2 = 2131297249;
  
  public static final int priceView2L = 2131297250;
  
  public static final int priceView2R = 2131297251;
  
  public static final int prize_box_views = 2131297252;
  
  public static final int progress_circular = 2131297253;
  
  public static final int progress_horizontal = 2131297254;
  
  public static final int progress_view = 2131297255;
  
  /**
   * pushPrograssBar (2131297256) precedes all the push_ names because 'P' (80) sorts below the
   * underscore. push_big_bigtext_defaultView therefore takes the next value, 2131297257.
   */
  public static final int pushPrograssBar = 2131297256;
  
  public static final int push_big_bigtext_defaultView = 2131297257;
  
  public static final int push_big_bigview_defaultView = 2131297258;
  
  public static final int push_big_defaultView = 2131297259;
  
  public static final int push_big_notification = 2131297260;
  
  public static final int push_big_notification_content = 2131297261;
  
  public static final int push_big_notification_date = 2131297262;
  
  public static final int push_big_notification_icon = 2131297263;
  
  public static final int push_big_notification_icon2 = 2131297264;
  
  public static final int push_big_notification_title = 2131297265;
  
  public static final int push_big_pic_default_Content = 2131297266;
  
  public static final int push_big_text_notification_area = 2131297267;
  
  public static final int push_notification_banner_icon = 2131297268;
  
  public static final int push_notification_banner_img = 2131297269;
  
  public static final int push_notification_banner_layout = 2131297270;
  
  public static final int push_notification_big_icon = 2131297271;
  
  public static final int push_notification_content = 2131297272;
  
  public static final int push_notification_content_one_line = 2131297273;
  
  public static final int push_notification_date = 2131297274;
  
  public static final int push_notification_dot = 2131297275;
  
  public static final int push_notification_fb_content = 2131297276;
  
  /**
   * push_notification_fb_content (2131297276) is followed by the four _no_like names at 2131297277
   * to 2131297280, in suffix order 1 to 4, since each suffix is a single digit.
   */
  public static final int push_notification_fb_content_no_like1 = 2131297277;
  
  public static final int push_notification_fb_content_no_like2 = 2131297278;
  
  public static final int push_notification_fb_content_no_like3 = 2131297279;
  
  public static final int push_notification_fb_content_no_like4 = 2131297280;
  
  public static final int push_notification_for_bottom_margin = 2131297281;
  
  public static final int push_notification_header_expand = 2131297282;
  
  public static final int push_notification_header_neg_fb = 2131297283;
  
  public static final int push_notification_layout_lefttop = 2131297284;
  
  public static final int push_notification_layout_time = 2131297285;
  
  public static final int push_notification_main_layout = 2131297286;
  
  public static final int push_notification_null = 2131297287;
  
  public static final int push_notification_small_icon = 2131297288;
  
  /**
   * push_notification_style_1 (2131297289) comes before its six longer variants, which end at
   * push_notification_style_1_title (2131297295). push_notification_style_default follows at
   * 2131297296 because '1' sorts below 'd'.
   */
  public static final int push_notification_style_1 = 2131297289;
  
  public static final int push_notification_style_1_banner_icon = 2131297290;
  
  public static final int push_notification_style_1_big_icon = 2131297291;
  
  public static final int push_notification_style_1_content = 2131297292;
  
  public static final int push_notification_style_1_date = 2131297293;
  
  public static final int push_notification_style_1_main_layout = 2131297294;
  
  public static final int push_notification_style_1_title = 2131297295;
  
  public static final int push_notification_style_default = 2131297296;
  
  public static final int push_notification_sub_title = 2131297297;
  
  public static final int push_notification_title = 2131297298;
  
  public static final int push_pure_bigview_banner = 2131297299;
  
  public static final int push_pure_bigview_expanded = 2131297300;
  
  public static final int push_pure_close = 2131297301;
  
  public static final int push_root_view = 2131297302;
  
  public static final int quick_number = 2131297303;
  
  public static final int radio = 2131297304;
  
  public static final int rb_address_buyer_sex_man = 2131297305;
  
  public static final int reasonView = 2131297306;
  
  public static final int recyclerViewTehui = 2131297307;
  
  public static final int recycler_classify = 2131297308;
  
  public static final int recycler_goods = 2131297309;
  
  public static final int recycler_shop_evaluate = 2131297310;
  
  /**
   * recyclerViewTehui (2131297307) precedes recycler_classify (2131297308), and recyclerview
   * (2131297311) comes after the recycler_ names. The order follows 'V' (86) < '_' (95) < 'v'
   * (118). recyclerviewHot then follows its prefix at 2131297312.
   */
  public static final int recyclerview = 2131297311;
  
  public static final int recyclerviewHot = 2131297312;
  
  public static final int redPacketCountView = 2131297313;
  
  public static final int redPacketInfoView = 2131297314;
  
  public static final int red_envelope_img = 2131297315;
  
  public static final int red_envelope_img1 = 2131297316;
  
  /**
   * refreshLayout (2131297317) is the prefix of refreshLayout_collections and
   * refreshLayout_search, which follow at 2131297318 and 2131297319.
   */
  public static final int refreshLayout = 2131297317;
  
  public static final int refreshLayout_collections = 2131297318;
  
  public static final int refreshLayout_search = 2131297319;
  
  public static final int relativeLayout = 2131297320;
  
  public static final int remark_ll = 2131297321;
  
  public static final int repeat = 2131297322;
  
  public static final int replay_text = 2131297323;
  
  public static final int replyCommentLl = 2131297324;
  
  public static final int requirement_tv = 2131297325;
  
  public static final int retry_btn = 2131297326;
  
  public static final int retry_layout = 2131297327;
  
  /**
   * Lower-case twin of RIGHT at 2131297328, 1053 above it. Like the other twins, it is matched
   * only by a view that carries this exact value.
   */
  public static final int right = 2131297328;
  
  public static final int rightImg = 2131297329;
  
  public static final int right_icon = 2131297330;
  
  public static final int right_out = 2131297331;
  
  public static final int right_side = 2131297332;
  
  public static final int right_to_left = 2131297333;
  
  public static final int rl = 2131297334;
  
  public static final int rlAddress = 2131297335;
  
  public static final int rlAlbum = 2131297336;
  
  public static final int rlCode = 2131297337;
  
  public static final int rlEmpty = 2131297338;
  
  public static final int rlGoods = 2131297339;
  
  public static final int rlImage = 2131297340;
  
  public static final int rlMoney = 2131297341;
  
  public static final int rlOrder = 2131297342;
  
  public static final int rlPackageDetails = 2131297343;
  
  public static final int rlRichpushTitleBar = 2131297344;
  
  public static final int rlSeekBar = 2131297345;
  
  public static final int rlSeller = 2131297346;
  
  public static final int rlState = 2131297347;
  
  public static final int rlTips = 2131297348;
  
  public static final int rlTitle = 2131297349;
  
  public static final int rlVipCard = 2131297350;
  
  public static final int rl_address_location = 2131297351;
  
  public static final int rl_city_index = 2131297352;
  
  public static final int rl_dots = 2131297353;
  
  public static final int rl_item_car_driver_fee = 2131297354;
  
  public static final int rl_item_car_packagefee = 2131297355;
  
  public static final int rl_main_car = 2131297356;
  
  public static final int rl_order_confirm_selected_address = 2131297357;
  
  public static final int rl_order_confirm_yun = 2131297358;
  
  public static final int rl_order_title = 2131297359;
  
  public static final int rl_selected_city = 2131297360;
  
  public static final int roleView = 2131297361;
  
  /**
   * root (2131297362), rootView (2131297363) and rootViewBg (2131297364) run in prefix order, then
   * rotate_scroll_wheel follows at 2131297365.
   */
  public static final int root = 2131297362;
  
  public static final int rootView = 2131297363;
  
  public static final int rootViewBg = 2131297364;
  
  public static final int rotate_scroll_wheel = 2131297365;
  
  public static final int rounded = 2131297366;
  
  public static final int rsvScore = 2131297367;
  
  public static final int rsv_item_comment_score = 2131297368;
  
  public static final int rsv_item_evaluate_deliver_score = 2131297369;
  
  public static final int rsv_item_evaluate_goods_score = 2131297370;
  
  public static final int rsv_item_seller_score = 2131297371;
  
  public static final int rsv_order_evaluate_rider_score = 2131297372;
  
  public static final int rsv_order_evaluate_seller_score = 2131297373;
  
  public static final int rsv_rider_main_score = 2131297374;
  
  public static final int rsv_rider_score = 2131297375;
  
  public static final int rsv_seller_info_score = 2131297376;
  
  public static final int rsv_shop_comment_score = 2131297377;
  
  public static final int rsv_shop_comment_score_desc = 2131297378;
  
  public static final int rsv_shop_evaluate_number = 2131297379;
  
  public static final int rtv_msg_car_tip = 2131297380;
  
  public static final int rtv_msg_tip = 2131297381;
  
  public static final int rtv_unread_bonus_count = 2131297382;
  
  public static final int rtv_unread_system_count = 2131297383;
  
  /**
   * rvGroupBuy (2131297384) sorts ahead of the rv_ names, which start at rv_balance_details
   * (2131297385), because 'G' is below the underscore.
   */
  public static final int rvGroupBuy = 2131297384;
  
  public static final int rv_balance_details = 2131297385;
  
  public static final int rv_banner_seller = 2131297386;
  
  public static final int rv_book_date = 2131297387;
  
  public static final int rv_book_time = 2131297388;
  
  public static final int rv_city_list = 2131297389;
  
  public static final int rv_citys = 2131297390;
  
  public static final int rv_classify_banner = 2131297391;
  
  public static final int rv_classify_seller_list = 2131297392;
  
  public static final int rv_classify_tag = 2131297393;
  
  public static final int rv_dialog_bonus = 2131297394;
  
  public static final int rv_dialog_random_bonus = 2131297395;
  
  public static final int rv_flavor_goods = 2131297396;
  
  public static final int rv_flavor_seller = 2131297397;
  
  public static final int rv_food_evaluate = 2131297398;
  
  public static final int rv_gallery = 2131297399;
  
  public static final int rv_goods_spec = 2131297400;
  
  public static final int rv_his_order = 2131297401;
  
  public static final int rv_home_seller_recommend = 2131297402;
  
  public static final int rv_mine_menu1 = 2131297403;
  
  public static final int rv_mine_menu2 = 2131297404;
  
  public static final int rv_my_address = 2131297405;
  
  public static final int rv_my_collection = 2131297406;
  
  public static final int rv_my_food = 2131297407;
  
  public static final int rv_my_postal_card = 2131297408;
  
  public static final int rv_order_list = 2131297409;
  
  public static final int rv_order_step = 2131297410;
  
  public static final int rv_search_city = 2131297411;
  
  public static final int rv_search_list = 2131297412;
  
  public static final int rv_search_result = 2131297413;
  
  public static final int rv_search_seller = 2131297414;
  
  public static final int rv_selected_result = 2131297415;
  
  public static final int rv_selected_search = 2131297416;
  
  public static final int rv_seller_bonus = 2131297417;
  
  public static final int rv_seller_image = 2131297418;
  
  public static final int rv_shop_car = 2131297419;
  
  public static final int rv_taste_choice = 2131297420;
  
  public static final int rv_taste_food = 2131297421;
  
  public static final int rv_topbar = 2131297422;
  
  public static final int sLayout_content = 2131297423;
  
  public static final int saleView = 2131297424;
  
  public static final int save_non_transition_alpha = 2131297425;
  
  public static final int save_overlay_view = 2131297426;
  
  /**
   * Lower-case twin of Scale at 2131297427, 1148 above it. scale_scroll_wheel follows at
   * 2131297428 because scale is its prefix.
   */
  public static final int scale = 2131297427;
  
  public static final int scale_scroll_wheel = 2131297428;
  
  public static final int screen = 2131297429;
  
  public static final int scroll = 2131297430;
  
  public static final int scrollIndicatorDown = 2131297431;
  
  public static final int scrollIndicatorUp = 2131297432;
  
  /**
   * scrollView (2131297433) and scroll_view (2131297434) are adjacent but separate ids. Code that
   * reads one gets nothing from a view tagged with the other.
   */
  public static final int scrollView = 2131297433;
  
  public static final int scroll_view = 2131297434;
  
  public static final int scrollable = 2131297435;
  
  public static final int searchBg = 2131297436;
  
  public static final int searchFL = 2131297437;
  
  public static final int searchView = 2131297438;
  
  public static final int search_badge = 2131297439;
  
  public static final int search_bar = 2131297440;
  
  public static final int search_button = 2131297441;
  
  public static final int search_close_btn = 2131297442;
  
  public static final int search_edit_frame = 2131297443;
  
  public static final int search_go_btn = 2131297444;
  
  public static final int search_mag_icon = 2131297445;
  
  public static final int search_plate = 2131297446;
  
  public static final int search_src_text = 2131297447;
  
  public static final int search_voice_btn = 2131297448;
  
  /**
   * second sits at 2131297449, far from minute-like or hour-like names, because its place comes
   * only from alphabetical order.
   */
  public static final int second = 2131297449;
  
  public static final int select_address_ll = 2131297450;
  
  public static final int select_bar_layout = 2131297451;
  
  public static final int select_dialog_listview = 2131297452;
  
  public static final int select_goods_taste_rv = 2131297453;
  
  public static final int selected = 2131297454;
  
  public static final int selected_album = 2131297455;
  
  public static final int seller_name_rl = 2131297456;
  
  public static final int seller_red_packet_ll = 2131297457;
  
  public static final int seller_red_packet_ll1 = 2131297458;
  
  public static final int send_order_tv = 2131297459;
  
  public static final int serviceView = 2131297460;
  
  public static final int sh_progress_text = 2131297461;
  
  public static final int sh_progress_view = 2131297462;
  
  public static final int shadow_alpha = 2131297463;
  
  public static final int shadow_gradual = 2131297464;
  
  public static final int shortcut = 2131297465;
  
  public static final int showCustom = 2131297466;
  
  public static final int showHome = 2131297467;
  
  public static final int showTitle = 2131297468;
  
  public static final int show_img_viewPager = 2131297469;
  
  public static final int showimg_progressBar1 = 2131297470;
  
  public static final int showimg_text = 2131297471;
  
  public static final int showimg_text_title = 2131297472;
  
  public static final int size = 2131297473;
  
  public static final int skipCollapsed = 2131297474;
  
  public static final int slide = 2131297475;
  
  public static final int smallLabel = 2131297476;
  
  public static final int smart = 2131297477;
  
  public static final int snackbar_action = 2131297478;
  
  public static final int snackbar_text = 2131297479;
  
  public static final int snap = 2131297480;
  
  /**
   * snapMargins (2131297481) follows snap (2131297480) because snap is a prefix of it.
   */
  public static final int snapMargins = 2131297481;
  
  public static final int spacer = 2131297482;
  
  public static final int split_action_bar = 2131297483;
  
  public static final int spread = 2131297484;
  
  public static final int spread_inside = 2131297485;
  
  /**
   * src_atop, src_in and src_over occupy 2131297486 to 2131297488 in alphabetical order of their
   * suffixes.
   */
  public static final int src_atop = 2131297486;
  
  public static final int src_in = 2131297487;
  
  public static final int src_over = 2131297488;
  
  public static final int standard = 2131297489;
  
  public static final int start = 2131297490;
  
  public static final int start_layout = 2131297491;
  
  public static final int stateView = 2131297492;
  
  public static final int state_aspect_ratio = 2131297493;
  
  public static final int state_empty_content = 2131297494;
  
  public static final int state_empty_icon = 2131297495;
  
  public static final int state_empty_refresh = 2131297496;
  
  public static final int state_error_layout = 2131297497;
  
  public static final int state_rotate = 2131297498;
  
  public static final int state_scale = 2131297499;
  
  public static final int state_unopened_main = 2131297500;
  
  public static final int state_unopened_view = 2131297501;
  
  public static final int state_unopened_view_ll = 2131297502;
  
  /**
   * stateView (2131297492) and state_view (2131297503) are eleven apart. The capital-letter form
   * comes first and the state_ names fill the values between them.
   */
  public static final int state_view = 2131297503;
  
  public static final int state_view_comment = 2131297504;
  
  public static final int state_view_foot = 2131297505;
  
  public static final int state_view_result = 2131297506;
  
  public static final int statusBarView = 2131297507;
  
  public static final int status_bar_latest_event_content = 2131297508;
  
  public static final int statusbarutil_fake_status_bar_view = 2131297509;
  
  public static final int statusbarutil_translucent_view = 2131297510;
  
  public static final int stick_layout = 2131297511;
  
  public static final int stretch = 2131297512;
  
  public static final int submenuarrow = 2131297513;
  
  public static final int submit_area = 2131297514;
  
  public static final int surface_container = 2131297515;
  
  public static final int surprise_blind_box_img = 2131297516;
  
  public static final int surprise_blind_box_name = 2131297517;
  
  public static final int surprise_blind_box_num = 2131297518;
  
  public static final int surprise_blind_box_price = 2131297519;
  
  public static final int surprise_blind_box_price1 = 2131297520;
  
  public static final int surprise_blind_box_rv = 2131297521;
  
  public static final int surprise_blind_box_type = 2131297522;
  
  public static final int sv_order_confirm = 2131297523;
  
  public static final int swipedraglayout = 2131297524;
  
  public static final int swipedraglayout_content = 2131297525;
  
  public static final int tabMode = 2131297526;
  
  public static final int tab_layout_classify = 2131297527;
  
  public static final int tab_layout_order = 2131297528;
  
  public static final int tab_layout_seller = 2131297529;
  
  public static final int tab_layout_taste = 2131297530;
  
  /**
   * The tag_ names take 2131297531 to 2131297542 as one alphabetical block. Like every field, they
   * are plain ints with no link to each other beyond their order.
   */
  public static final int tag_accessibility_actions = 2131297531;
  
  public static final int tag_accessibility_clickable_spans = 2131297532;
  
  public static final int tag_accessibility_heading = 2131297533;
  
  public static final int tag_accessibility_pane_title = 2131297534;
  
  public static final int tag_filter_classify = 2131297535;
  
  public static final int tag_filter_home = 2131297536;
  
  public static final int tag_filter_search = 2131297537;
  
  public static final int tag_layout_helper_bg = 2131297538;
  
  public static final int tag_screen_reader_focusable = 2131297539;
  
  public static final int tag_transition_group = 2131297540;
  
  public static final int tag_unhandled_key_event_manager = 2131297541;
  
  public static final int tag_unhandled_key_listeners = 2131297542;
  
  public static final int takePriceView = 2131297543;
  
  public static final int take_account_tv = 2131297544;
  
  public static final int take_address_rl = 2131297545;
  
  public static final int take_address_tv = 2131297546;
  
  public static final int take_cl = 2131297547;
  
  public static final int take_iv = 2131297548;
  
  public static final int take_no_address_tv = 2131297549;
  
  public static final int taste_img = 2131297550;
  
  public static final int taste_price_tv = 2131297551;
  
  public static final int taste_price_tv_two = 2131297552;
  
  public static final int taste_title_tv = 2131297553;
  
  public static final int taste_to_choose_tv = 2131297554;
  
  public static final int taste_tv = 2131297555;
  
  public static final int tb_food_details_expand_content = 2131297556;
  
  public static final int test_checkbox_android_button_tint = 2131297557;
  
  public static final int test_checkbox_app_button_tint = 2131297558;
  
  /**
   * text (2131297559) is followed by text2 and text3 (2131297560, 2131297561). No text1 exists, so
   * text + 1 is text2.
   */
  public static final int text = 2131297559;
  
  public static final int text2 = 2131297560;
  
  public static final int text3 = 2131297561;
  
  public static final int textCenter = 2131297562;
  
  public static final int textEnd = 2131297563;
  
  public static final int textLeft = 2131297564;
  
  /**
   * textOrder1 to textOrder5 are consecutive at 2131297565 to 2131297569. Single-digit suffixes
   * keep string order equal to numeric order, so textOrder1 + 4 equals textOrder5.
   */
  public static final int textOrder1 = 2131297565;
  
  public static final int textOrder2 = 2131297566;
  
  public static final int textOrder3 = 2131297567;
  
  public static final int textOrder4 = 2131297568;
  
  public static final int textOrder5 = 2131297569;
  
  public static final int textPurchaseNotes = 2131297570;
  
  public static final int textRight = 2131297571;
  
  public static final int textSpacerNoButtons = 2131297572;
  
  public static final int textSpacerNoTitle = 2131297573;
  
  public static final int textStart = 2131297574;
  
  /**
   * textView (2131297575) is followed by textView1 to textView5 at 2131297576 to 2131297580, again
   * consecutive because each suffix has one digit.
   */
  public static final int textView = 2131297575;
  
  public static final int textView1 = 2131297576;
  
  public static final int textView2 = 2131297577;
  
  public static final int textView3 = 2131297578;
  
  public static final int textView4 = 2131297579;
  
  public static final int textView5 = 2131297580;
  
  public static final int textWatcher = 2131297581;
  
  public static final int text_context = 2131297582;
  
  public static final int text_date = 2131297583;
  
  public static final int text_dtel = 2131297584;
  
  public static final int text_input_end_icon = 2131297585;
  
  public static final int text_input_start_icon = 2131297586;
  
  public static final int text_msg_type = 2131297587;
  
  public static final int text_view_crop = 2131297588;
  
  public static final int text_view_rotate = 2131297589;
  
  public static final int text_view_scale = 2131297590;
  
  public static final int textinput_counter = 2131297591;
  
  public static final int textinput_error = 2131297592;
  
  public static final int textinput_helper_text = 2131297593;
  
  public static final int three_tv = 2131297594;
  
  public static final int thumb = 2131297595;
  
  public static final int time = 2131297596;
  
  public static final int time1View = 2131297597;
  
  public static final int timeEndView = 2131297598;
  
  public static final int timeView = 2131297599;
  
  public static final int time_tv = 2131297600;
  
  public static final int timepicker = 2131297601;
  
  /**
   * title (2131297602) is followed by five capital-letter names, titleBar to titleViewCopy. The
   * title_ names come after them, starting with title_container at 2131297608.
   */
  public static final int title = 2131297602;
  
  public static final int titleBar = 2131297603;
  
  public static final int titleDividerNoCustom = 2131297604;
  
  public static final int titleRootView = 2131297605;
  
  public static final int titleView = 2131297606;
  
  public static final int titleViewCopy = 2131297607;
  
  public static final int title_container = 2131297608;
  
  public static final int title_ib_left = 2131297609;
  
  public static final int title_ib_right = 2131297610;
  
  public static final int title_ib_right1 = 2131297611;
  
  public static final int title_template = 2131297612;
  
  public static final int title_tv = 2131297613;
  
  public static final int title_tv_right = 2131297614;
  
  public static final int titlebar_root = 2131297615;
  
  public static final int tl_account_nickname = 2131297616;
  
  public static final int tl_account_phone = 2131297617;
  
  public static final int tl_home_layout = 2131297618;
  
  public static final int tl_order_confirm_alipay = 2131297619;
  
  public static final int tl_order_confirm_balance = 2131297620;
  
  public static final int tl_order_confirm_wxpay = 2131297621;
  
  public static final int tl_search_layout = 2131297622;
  
  public static final int tl_settings_about = 2131297623;
  
  public static final int tl_settings_cache = 2131297624;
  
  public static final int tl_settings_certification = 2131297625;
  
  public static final int tl_settings_privacy_policy = 2131297626;
  
  public static final int tl_settings_user_service_agreement = 2131297627;
  
  public static final int toUseView = 2131297628;
  
  public static final int toast_content = 2131297629;
  
  public static final int toolbar = 2131297630;
  
  public static final int toolbar_title = 2131297631;
  
  /**
   * Lower-case twin of TOP at 2131297632, 1352 above it, the widest gap among the case twins.
   */
  public static final int top = 2131297632;
  
  public static final int topPanel = 2131297633;
  
  public static final int top_line = 2131297634;
  
  public static final int top_to_bottom = 2131297635;
  
  public static final int top_toolbar = 2131297636;
  
  public static final int top_view = 2131297637;
  
  public static final int total = 2131297638;
  
  public static final int touch_outside = 2131297639;
  
  public static final int transition_current_scene = 2131297640;
  
  public static final int transition_layout_save = 2131297641;
  
  public static final int transition_position = 2131297642;
  
  public static final int transition_scene_layoutid_cache = 2131297643;
  
  public static final int transition_transform = 2131297644;
  
  public static final int tv = 2131297645;
  
  /**
   * tvAddCar (2131297646) follows tv directly, and the capital-letter tv names run up to tvYxNum
   * at 2131297708 before any tv_ name.
   */
  public static final int tvAddCar = 2131297646;
  
  public static final int tvAddress = 2131297647;
  
  public static final int tvAlipay = 2131297648;
  
  public static final int tvBadge = 2131297649;
  
  public static final int tvBusinessTime = 2131297650;
  
  public static final int tvBuyRule = 2131297651;
  
  public static final int tvCamera = 2131297652;
  
  public static final int tvCancel = 2131297653;
  
  public static final int tvCheck = 2131297654;
  
  public static final int tvCode = 2131297655;
  
  public static final int tvConfirm = 2131297656;
  
  public static final int tvContent = 2131297657;
  
  public static final int tvCopy = 2131297658;
  
  public static final int tvDelete = 2131297659;
  
  public static final int tvDesc = 2131297660;
  
  public static final int tvEvaluateNum = 2131297661;
  
  public static final int tvExpiryDate = 2131297662;
  
  public static final int tvGg = 2131297663;
  
  public static final int tvGoodsName = 2131297664;
  
  public static final int tvHint = 2131297665;
  
  public static final int tvIsOpenVip = 2131297666;
  
  public static final int tvLocation = 2131297667;
  
  public static final int tvNotUse = 2131297668;
  
  public static final int tvNum = 2131297669;
  
  public static final int tvOrder = 2131297670;
  
  public static final int tvOrderDate = 2131297671;
  
  public static final int tvOrderNum = 2131297672;
  
  public static final int tvOrderPrice = 2131297673;
  
  public static final int tvOrderStatus = 2131297674;
  
  public static final int tvPackageDetails = 2131297675;
  
  public static final int tvPackageName = 2131297676;
  
  public static final int tvPanicBuy = 2131297677;
  
  public static final int tvPayCost = 2131297678;
  
  public static final int tvPayOrder = 2131297679;
  
  public static final int tvPhoneNum = 2131297680;
  
  public static final int tvPrice = 2131297681;
  
  public static final int tvPs = 2131297682;
  
  public static final int tvReceive = 2131297683;
  
  public static final int tvReceive1 = 2131297684;
  
  public static final int tvReserveTime = 2131297685;
  
  public static final int tvRichpushTitle = 2131297686;
  
  public static final int tvSales = 2131297687;
  
  public static final int tvScore = 2131297688;
  
  public static final int tvSearchName = 2131297689;
  
  public static final int tvSellerName = 2131297690;
  
  public static final int tvSellerName1 = 2131297691;
  
  public static final int tvStatus1 = 2131297692;
  
  public static final int tvStatus2 = 2131297693;
  
  public static final int tvSubmitOrder = 2131297694;
  
  public static final int tvTakeEffect = 2131297695;
  
  public static final int tvTime = 2131297696;
  
  public static final int tvTips = 2131297697;
  
  public static final int tvTitle = 2131297698;
  
  public static final int tvTotalPrice = 2131297699;
  
  public static final int tvTrumpet = 2131297700;
  
  public static final int tvType = 2131297701;
  
  public static final int tvUse = 2131297702;
  
  public static final int tvUseDate = 2131297703;
  
  public static final int tvUseRules = 2131297704;
  
  public static final int tvUseRules1 = 2131297705;
  
  public static final int tvUseStatus = 2131297706;
  
  public static final int tvWxPay = 2131297707;
  
  public static final int tvYxNum = 2131297708;
  
  /**
   * tv_PlayPause, tv_Quit and tv_Stop (2131297709 to 2131297711) come before tv_account_exit_logon
   * (2131297712) because their capital letters sort below every lower-case letter after the shared
   * tv_ prefix.
   */
  public static final int tv_PlayPause = 2131297709;
  
  public static final int tv_Quit = 2131297710;
  
  public static final int tv_Stop = 2131297711;
  
  public static final int tv_account_exit_logon = 2131297712;
  
  public static final int tv_address_city = 2131297713;
  
  public static final int tv_address_cur = 2131297714;
  
  public static final int tv_address_details = 2131297715;
  
  public static final int tv_address_details_gps = 2131297716;
  
  public static final int tv_address_modify_selected = 2131297717;
  
  public static final int tv_address_save = 2131297718;
  
  public static final int tv_amount = 2131297719;
  
  public static final int tv_balance_bindwx_with = 2131297720;
  
  public static final int tv_balance_details_title = 2131297721;
  
  public static final int tv_balance_lock_money = 2131297722;
  
  public static final int tv_balance_money = 2131297723;
  
  public static final int tv_balance_money1 = 2131297724;
  
  public static final int tv_balance_replace_wx = 2131297725;
  
  public static final int tv_balance_wx_nickname = 2131297726;
  
  public static final int tv_banner_bottom = 2131297727;
  
  public static final int tv_banner_desc = 2131297728;
  
  public static final int tv_book_date = 2131297729;
  
  public static final int tv_book_time = 2131297730;
  
  public static final int tv_book_time_deliver_price = 2131297731;
  
  public static final int tv_brightness = 2131297732;
  
  public static final int tv_car_promotion = 2131297733;
  
  public static final int tv_car_promotion_pop = 2131297734;
  
  public static final int tv_carpop_packagefee = 2131297735;
  
  public static final int tv_city_search = 2131297736;
  
  public static final int tv_confirm = 2131297737;
  
  public static final int tv_contact_rider = 2131297738;
  
  public static final int tv_content = 2131297739;
  
  public static final int tv_count = 2131297740;
  
  public static final int tv_current = 2131297741;
  
  public static final int tv_deliver_fee_start_price = 2131297742;
  
  public static final int tv_dialog_goods_type_name = 2131297743;
  
  public static final int tv_dialog_item_phone_title = 2131297744;
  
  public static final int tv_dialog_phone_customer = 2131297745;
  
  public static final int tv_dialog_shop_name = 2131297746;
  
  public static final int tv_dialog_shop_price = 2131297747;
  
  public static final int tv_dialog_shop_spec = 2131297748;
  
  public static final int tv_dialog_update_content = 2131297749;
  
  public static final int tv_dialog_update_ignore = 2131297750;
  
  public static final int tv_dialog_update_upgrade = 2131297751;
  
  public static final int tv_dialog_update_version_name = 2131297752;
  
  public static final int tv_duration = 2131297753;
  
  public static final int tv_empty = 2131297754;
  
  /**
   * The tv_filter_ names use number words, so they sort as five, four, one, three, two, at
   * 2131297755 to 2131297759. tv_filter_one + 1 is tv_filter_three, not tv_filter_two, so any
   * mapping from a number to one of these fields has to be written out.
   */
  public static final int tv_filter_five = 2131297755;
  
  public static final int tv_filter_four = 2131297756;
  
  public static final int tv_filter_one = 2131297757;
  
  public static final int tv_filter_three = 2131297758;
  
  public static final int tv_filter_two = 2131297759;
  
  public static final int tv_folder_name = 2131297760;
  
  public static final int tv_food_cancel = 2131297761;
  
  public static final int tv_food_details_author_name = 2131297762;
  
  public static final int tv_food_details_evaluate_count = 2131297763;
  
  public static final int tv_food_details_serllername = 2131297764;
  
  public static final int tv_food_details_zan_count = 2131297765;
  
  public static final int tv_food_photo = 2131297766;
  
  public static final int tv_food_photograph = 2131297767;
  
  public static final int tv_food_relation_seller_selected = 2131297768;
  
  public static final int tv_food_relation_seller_unselected = 2131297769;
  
  public static final int tv_food_release = 2131297770;
  
  public static final int tv_food_video = 2131297771;
  
  public static final int tv_food_warn = 2131297772;
  
  public static final int tv_gif = 2131297773;
  
  public static final int tv_goods_buy_give_desc = 2131297774;
  
  public static final int tv_goods_desc = 2131297775;
  
  public static final int tv_goods_details_ok = 2131297776;
  
  public static final int tv_goods_discount_desc = 2131297777;
  
  public static final int tv_goods_discount_tag = 2131297778;
  
  public static final int tv_goods_maxcount = 2131297779;
  
  public static final int tv_goods_name = 2131297780;
  
  public static final int tv_goods_order = 2131297781;
  
  public static final int tv_goods_price = 2131297782;
  
  public static final int tv_goods_selltime = 2131297783;
  
  public static final int tv_goods_stock_num = 2131297784;
  
  public static final int tv_ignore = 2131297785;
  
  public static final int tv_index = 2131297786;
  
  public static final int tv_indicator = 2131297787;
  
  public static final int tv_info_win_rider_distance = 2131297788;
  
  public static final int tv_info_win_rider_status = 2131297789;
  
  public static final int tv_info_win_seller_status = 2131297790;
  
  public static final int tv_isGif = 2131297791;
  
  public static final int tv_item_address = 2131297792;
  
  public static final int tv_item_address_contacts = 2131297793;
  
  public static final int tv_item_balance_amount = 2131297794;
  
  public static final int tv_item_balance_date = 2131297795;
  
  public static final int tv_item_balance_money = 2131297796;
  
  public static final int tv_item_balance_title = 2131297797;
  
  public static final int tv_item_car_business = 2131297798;
  
  public static final int tv_item_car_del = 2131297799;
  
  public static final int tv_item_car_discount_price = 2131297800;
  
  public static final int tv_item_car_edit = 2131297801;
  
  public static final int tv_item_car_seller_name = 2131297802;
  
  public static final int tv_item_car_total_packagefee = 2131297803;
  
  public static final int tv_item_car_total_peisong_fee = 2131297804;
  
  public static final int tv_item_city_name = 2131297805;
  
  public static final int tv_item_classify_name = 2131297806;
  
  public static final int tv_item_collection_business_on = 2131297807;
  
  public static final int tv_item_collection_minute = 2131297808;
  
  public static final int tv_item_collection_store_name = 2131297809;
  
  public static final int tv_item_collection_take_price = 2131297810;
  
  public static final int tv_item_comment_content = 2131297811;
  
  public static final int tv_item_comment_time = 2131297812;
  
  public static final int tv_item_coupon_desc = 2131297813;
  
  public static final int tv_item_coupon_limit = 2131297814;
  
  public static final int tv_item_coupon_money = 2131297815;
  
  public static final int tv_item_coupon_store_name = 2131297816;
  
  public static final int tv_item_coupon_time = 2131297817;
  
  public static final int tv_item_details_comment_content = 2131297818;
  
  public static final int tv_item_details_reply_content = 2131297819;
  
  public static final int tv_item_evaluate_comment = 2131297820;
  
  public static final int tv_item_evaluate_reply_comment = 2131297821;
  
  public static final int tv_item_evaluate_reply_content = 2131297822;
  
  public static final int tv_item_evaluate_store_name = 2131297823;
  
  public static final int tv_item_evaluate_time = 2131297824;
  
  public static final int tv_item_flavor_seller_name = 2131297825;
  
  public static final int tv_item_flavor_shop_name = 2131297826;
  
  public static final int tv_item_flavor_shop_price = 2131297827;
  
  public static final int tv_item_food_evaluate_comment = 2131297828;
  
  public static final int tv_item_food_evaluate_time = 2131297829;
  
  public static final int tv_item_food_evaluate_user_name = 2131297830;
  
  public static final int tv_item_food_search_address = 2131297831;
  
  public static final int tv_item_food_search_sellername = 2131297832;
  
  public static final int tv_item_give_icon = 2131297833;
  
  public static final int tv_item_give_title = 2131297834;
  
  public static final int tv_item_goods_buy_give_desc = 2131297835;
  
  public static final int tv_item_goods_desc = 2131297836;
  
  public static final int tv_item_goods_discount_desc = 2131297837;
  
  public static final int tv_item_goods_discount_tag = 2131297838;
  
  public static final int tv_item_goods_maxcount = 2131297839;
  
  public static final int tv_item_goods_name = 2131297840;
  
  public static final int tv_item_goods_price = 2131297841;
  
  public static final int tv_item_goods_selltime = 2131297842;
  
  public static final int tv_item_goods_stock_num = 2131297843;
  
  public static final int tv_item_home_bonus_data = 2131297844;
  
  public static final int tv_item_home_bonus_money = 2131297845;
  
  public static final int tv_item_home_bonus_receive = 2131297846;
  
  public static final int tv_item_home_bonus_title = 2131297847;
  
  public static final int tv_item_home_bonus_title2 = 2131297848;
  
  public static final int tv_item_home_bonus_title21 = 2131297849;
  
  public static final int tv_item_menu_title = 2131297850;
  
  public static final int tv_item_name = 2131297851;
  
  public static final int tv_item_order_buy = 2131297852;
  
  public static final int tv_item_order_desc = 2131297853;
  
  public static final int tv_item_order_details_give_info = 2131297854;
  
  public static final int tv_item_order_evaluate = 2131297855;
  
  public static final int tv_item_order_money = 2131297856;
  
  public static final int tv_item_order_right_del = 2131297857;
  
  public static final int tv_item_order_status = 2131297858;
  
  public static final int tv_item_order_store_name = 2131297859;
  
  public static final int tv_item_order_time = 2131297860;
  
  public static final int tv_item_phone_num = 2131297861;
  
  public static final int tv_item_poi_search_address = 2131297862;
  
  public static final int tv_item_poi_search_name = 2131297863;
  
  public static final int tv_item_postal_agent_desc = 2131297864;
  
  public static final int tv_item_postal_agent_expire = 2131297865;
  
  public static final int tv_item_postal_agent_type = 2131297866;
  
  public static final int tv_item_postal_count = 2131297867;
  
  public static final int tv_item_postal_name = 2131297868;
  
  public static final int tv_item_postal_selected = 2131297869;
  
  public static final int tv_item_postal_status = 2131297870;
  
  public static final int tv_item_postal_tag = 2131297871;
  
  public static final int tv_item_postal_time = 2131297872;
  
  public static final int tv_item_postal_title = 2131297873;
  
  public static final int tv_item_postal_top_title = 2131297874;
  
  public static final int tv_item_postal_total_count = 2131297875;
  
  public static final int tv_item_pref_seller_business_on = 2131297876;
  
  public static final int tv_item_pref_seller_name = 2131297877;
  
  public static final int tv_item_pref_seller_sales = 2131297878;
  
  public static final int tv_item_pref_seller_score = 2131297879;
  
  public static final int tv_item_recommend_seller_business_on = 2131297880;
  
  public static final int tv_item_refund_reason = 2131297881;
  
  public static final int tv_item_rider_name = 2131297882;
  
  public static final int tv_item_selelr_reply_comment = 2131297883;
  
  public static final int tv_item_seller_bonus_price = 2131297884;
  
  public static final int tv_item_seller_bonus_price_desc = 2131297885;
  
  public static final int tv_item_seller_bonus_status = 2131297886;
  
  public static final int tv_item_seller_bonus_time = 2131297887;
  
  public static final int tv_item_seller_bonus_title = 2131297888;
  
  public static final int tv_item_seller_business_on = 2131297889;
  
  public static final int tv_item_seller_buy = 2131297890;
  
  public static final int tv_item_seller_dist_price = 2131297891;
  
  public static final int tv_item_seller_distance = 2131297892;
  
  public static final int tv_item_seller_goods_buy = 2131297893;
  
  public static final int tv_item_seller_goods_desc = 2131297894;
  
  public static final int tv_item_seller_goods_name = 2131297895;
  
  public static final int tv_item_seller_minute = 2131297896;
  
  public static final int tv_item_seller_price = 2131297897;
  
  public static final int tv_item_seller_sales = 2131297898;
  
  public static final int tv_item_seller_score = 2131297899;
  
  public static final int tv_item_seller_store_name = 2131297900;
  
  public static final int tv_item_seller_take_price = 2131297901;
  
  public static final int tv_item_shop_car_child_discount = 2131297902;
  
  public static final int tv_item_shop_car_child_goods_count = 2131297903;
  
  public static final int tv_item_shop_car_child_goods_name = 2131297904;
  
  public static final int tv_item_shop_car_child_goods_price = 2131297905;
  
  public static final int tv_item_shop_car_child_goods_tags = 2131297906;
  
  public static final int tv_item_shop_car_confirm = 2131297907;
  
  public static final int tv_item_shop_car_pay = 2131297908;
  
  public static final int tv_item_shop_discount = 2131297909;
  
  /**
   * tv_item_shop_money (2131297910) and tv_item_shop_money1 (2131297911) are consecutive because
   * the first is a prefix of the second.
   */
  public static final int tv_item_shop_money = 2131297910;
  
  public static final int tv_item_shop_money1 = 2131297911;
  
  public static final int tv_item_shop_name = 2131297912;
  
  public static final int tv_item_shop_num = 2131297913;
  
  public static final int tv_item_shop_spec = 2131297914;
  
  public static final int tv_item_spec_name = 2131297915;
  
  public static final int tv_item_step_date = 2131297916;
  
  public static final int tv_item_step_name = 2131297917;
  
  public static final int tv_item_taste_date_update = 2131297918;
  
  public static final int tv_item_taste_desc = 2131297919;
  
  public static final int tv_item_taste_title = 2131297920;
  
  public static final int tv_item_type = 2131297921;
  
  public static final int tv_layout_seller_bonus_number = 2131297922;
  
  public static final int tv_layout_seller_deliver = 2131297923;
  
  public static final int tv_layout_seller_deliver_promotion_desc = 2131297924;
  
  public static final int tv_layout_seller_deliver_promotion_price = 2131297925;
  
  public static final int tv_layout_seller_discount_bonus_desc = 2131297926;
  
  public static final int tv_layout_seller_discount_bonus_price = 2131297927;
  
  public static final int tv_layout_seller_discount_postal_price = 2131297928;
  
  public static final int tv_layout_seller_discount_postal_tag = 2131297929;
  
  public static final int tv_layout_seller_discount_price = 2131297930;
  
  public static final int tv_layout_seller_first_order_desc = 2131297931;
  
  public static final int tv_layout_seller_name = 2131297932;
  
  public static final int tv_layout_seller_package_price = 2131297933;
  
  public static final int tv_layout_seller_pay_price = 2131297934;
  
  public static final int tv_layout_seller_phone = 2131297935;
  
  public static final int tv_layout_seller_postal_number = 2131297936;
  
  public static final int tv_layout_seller_promotion_desc = 2131297937;
  
  public static final int tv_layout_seller_promotion_price = 2131297938;
  
  public static final int tv_long_chart = 2131297939;
  
  public static final int tv_media_num = 2131297940;
  
  public static final int tv_message_title = 2131297941;
  
  public static final int tv_mine_balance = 2131297942;
  
  public static final int tv_mine_phone = 2131297943;
  
  public static final int tv_mine_red_packets = 2131297944;
  
  public static final int tv_mine_score = 2131297945;
  
  public static final int tv_mine_username = 2131297946;
  
  public static final int tv_msg = 2131297947;
  
  public static final int tv_musicStatus = 2131297948;
  
  public static final int tv_musicTime = 2131297949;
  
  public static final int tv_musicTotal = 2131297950;
  
  public static final int tv_my_coupon_not = 2131297951;
  
  public static final int tv_my_postal_not = 2131297952;
  
  public static final int tv_name = 2131297953;
  
  public static final int tv_next = 2131297954;
  
  public static final int tv_nickname_save = 2131297955;
  
  public static final int tv_order_confirm_address = 2131297956;
  
  public static final int tv_order_confirm_address_icon = 2131297957;
  
  public static final int tv_order_confirm_book_time = 2131297958;
  
  public static final int tv_order_confirm_book_time_back = 2131297959;
  
  public static final int tv_order_confirm_buyerinfo = 2131297960;
  
  public static final int tv_order_confirm_deliver_time = 2131297961;
  
  public static final int tv_order_confirm_offer_desc = 2131297962;
  
  public static final int tv_order_confirm_offer_price = 2131297963;
  
  public static final int tv_order_confirm_submit = 2131297964;
  
  public static final int tv_order_confirm_time = 2131297965;
  
  public static final int tv_order_confirm_total_price = 2131297966;
  
  public static final int tv_order_confirm_unselected_address = 2131297967;
  
  public static final int tv_order_confirm_yun_name = 2131297968;
  
  public static final int tv_order_details_deliver_address = 2131297969;
  
  public static final int tv_order_details_deliver_time = 2131297970;
  
  public static final int tv_order_details_deliver_weather = 2131297971;
  
  public static final int tv_order_details_order_no = 2131297972;
  
  public static final int tv_order_details_order_pay_type = 2131297973;
  
  public static final int tv_order_details_order_remarks = 2131297974;
  
  public static final int tv_order_details_order_time = 2131297975;
  
  public static final int tv_order_details_status_left = 2131297976;
  
  public static final int tv_order_details_status_right = 2131297977;
  
  public static final int tv_order_details_status_right1 = 2131297978;
  
  public static final int tv_order_details_status_right2 = 2131297979;
  
  public static final int tv_order_details_title = 2131297980;
  
  public static final int tv_order_details_title1 = 2131297981;
  
  public static final int tv_order_details_title2 = 2131297982;
  
  public static final int tv_order_details_title3 = 2131297983;
  
  public static final int tv_order_details_title_copy = 2131297984;
  
  public static final int tv_order_evaluate_rider_name = 2131297985;
  
  public static final int tv_order_evaluate_rider_time = 2131297986;
  
  public static final int tv_order_evaluate_seller_name = 2131297987;
  
  public static final int tv_order_evaluate_submit = 2131297988;
  
  public static final int tv_order_refund_mode = 2131297989;
  
  public static final int tv_order_refund_money = 2131297990;
  
  public static final int tv_order_refund_no = 2131297991;
  
  public static final int tv_order_refund_seller_name = 2131297992;
  
  public static final int tv_order_refund_submit = 2131297993;
  
  public static final int tv_order_yun_pay_desc = 2131297994;
  
  public static final int tv_pay_fail_open_order = 2131297995;
  
  public static final int tv_pay_fail_re_payment = 2131297996;
  
  public static final int tv_pay_success_money = 2131297997;
  
  public static final int tv_point = 2131297998;
  
  public static final int tv_pop_abnormal_weather = 2131297999;
  
  public static final int tv_postal_card_bind = 2131298000;
  
  public static final int tv_pref_title = 2131298001;
  
  public static final int tv_prompt = 2131298002;
  
  public static final int tv_remark_num = 2131298003;
  
  public static final int tv_rider_delivery_time = 2131298004;
  
  public static final int tv_rider_main_name = 2131298005;
  
  public static final int tv_rider_main_score = 2131298006;
  
  public static final int tv_rider_on_time = 2131298007;
  
  public static final int tv_rider_phone = 2131298008;
  
  public static final int tv_rider_total_mileage = 2131298009;
  
  public static final int tv_rider_total_order = 2131298010;
  
  public static final int tv_search = 2131298011;
  
  public static final int tv_search_serller = 2131298012;
  
  public static final int tv_selected = 2131298013;
  
  public static final int tv_selected_city = 2131298014;
  
  public static final int tv_seller_first_order_lj_price = 2131298015;
  
  public static final int tv_seller_info_business_on = 2131298016;
  
  public static final int tv_seller_info_deliver = 2131298017;
  
  public static final int tv_seller_info_name = 2131298018;
  
  public static final int tv_seller_info_notice = 2131298019;
  
  public static final int tv_seller_info_start_fee = 2131298020;
  
  public static final int tv_seller_notice_content = 2131298021;
  
  public static final int tv_seller_red_packet_price = 2131298022;
  
  public static final int tv_seller_red_packet_price1 = 2131298023;
  
  public static final int tv_sellre_title = 2131298024;
  
  public static final int tv_service_centre_submit = 2131298025;
  
  public static final int tv_share_close = 2131298026;
  
  public static final int tv_share_title = 2131298027;
  
  public static final int tv_shop_comment_score = 2131298028;
  
  public static final int tv_shop_details_address = 2131298029;
  
  public static final int tv_shop_details_business_hours = 2131298030;
  
  public static final int tv_shop_details_introduce = 2131298031;
  
  public static final int tv_shop_details_phone = 2131298032;
  
  public static final int tv_shop_details_start_fee = 2131298033;
  
  public static final int tv_sign = 2131298034;
  
  public static final int tv_sticky_header_view = 2131298035;
  
  public static final int tv_summary = 2131298036;
  
  public static final int tv_tab_title = 2131298037;
  
  public static final int tv_taste_content = 2131298038;
  
  public static final int tv_taste_favorite_count = 2131298039;
  
  public static final int tv_taste_state = 2131298040;
  
  public static final int tv_taste_user_name = 2131298041;
  
  public static final int tv_taste_video = 2131298042;
  
  public static final int tv_text = 2131298043;
  
  public static final int tv_title = 2131298044;
  
  public static final int tv_toast_book = 2131298045;
  
  public static final int tv_unopened_location_address_u = 2131298046;
  
  public static final int tv_unopened_update_address = 2131298047;
  
  public static final int tv_unopened_update_content = 2131298048;
  
  public static final int tv_unred_num = 2131298049;
  
  public static final int tv_update_info = 2131298050;
  
  public static final int tv_update_phone_get_code = 2131298051;
  
  public static final int tv_update_phone_save = 2131298052;
  
  public static final int tv_value = 2131298053;
  
  public static final int tv_volume = 2131298054;
  
  public static final int tv_with_confirm = 2131298055;
  
  public static final int tv_with_get_code = 2131298056;
  
  public static final int tv_with_mobile = 2131298057;
  
  public static final int tv_with_money = 2131298058;
  
  public static final int tv_with_wx_nice_name = 2131298059;
  
  /**
   * one_tv (2131297197), three_tv (2131297594) and two_tv (2131298060) lie hundreds of values
   * apart, since each sorts by its own first letter. No arithmetic links them.
   */
  public static final int two_tv = 2131298060;
  
  public static final int txt_cancel = 2131298061;
  
  public static final int txt_msg = 2131298062;
  
  public static final int txt_title = 2131298063;
  
  public static final int ucrop = 2131298064;
  
  public static final int ucrop_frame = 2131298065;
  
  public static final int ucrop_photobox = 2131298066;
  
  public static final int unchecked = 2131298067;
  
  public static final int uniform = 2131298068;
  
  public static final int unlabeled = 2131298069;
  
  public static final int up = 2131298070;
  
  public static final int up_progress = 2131298071;
  
  public static final int useLogo = 2131298072;
  
  public static final int usedView = 2131298073;
  
  public static final int uyghurView = 2131298074;
  
  public static final int v = 2131298075;
  
  public static final int v21 = 2131298076;
  
  public static final int v_dot = 2131298077;
  
  public static final int valuation_fee_tv = 2131298078;
  
  public static final int video = 2131298079;
  
  public static final int video_current_time = 2131298080;
  
  public static final int video_duration = 2131298081;
  
  public static final int video_full = 2131298082;
  
  public static final int video_item = 2131298083;
  
  public static final int video_line = 2131298084;
  
  public static final int video_play_button = 2131298085;
  
  public static final int video_play_preview = 2131298086;
  
  public static final int video_preview = 2131298087;
  
  public static final int video_quality_wrapper_area = 2131298088;
  
  public static final int video_view = 2131298089;
  
  /**
   * view (2131298090) is followed by view1 to view4 at 2131298091 to 2131298094, and then by the
   * capital-letter names from viewBorder at 2131298095.
   */
  public static final int view = 2131298090;
  
  public static final int view1 = 2131298091;
  
  public static final int view2 = 2131298092;
  
  public static final int view3 = 2131298093;
  
  public static final int view4 = 2131298094;
  
  public static final int viewBorder = 2131298095;
  
  public static final int viewClickMask = 2131298096;
  
  public static final int viewCode = 2131298097;
  
  public static final int viewColor = 2131298098;
  
  public static final int viewOrder = 2131298099;
  
  public static final int viewOrder1 = 2131298100;
  
  public static final int viewPackageDetails = 2131298101;
  
  public static final int viewPackageDetails1 = 2131298102;
  
  public static final int viewPager = 2131298103;
  
  public static final int viewPurchaseNotesColor = 2131298104;
  
  public static final int viewPurchaseNotesColor1 = 2131298105;
  
  public static final int viewSeller = 2131298106;
  
  public static final int viewTips = 2131298107;
  
  public static final int viewTips1 = 2131298108;
  
  public static final int view_count_tag = 2131298109;
  
  public static final int view_details = 2131298110;
  
  public static final int view_evaluate_line = 2131298111;
  
  public static final int view_food_evaluate_line = 2131298112;
  
  public static final int view_goods_bg = 2131298113;
  
  public static final int view_index_tag = 2131298114;
  
  public static final int view_item_flavor_head = 2131298115;
  
  public static final int view_item_line = 2131298116;
  
  public static final int view_line_left = 2131298117;
  
  public static final int view_line_right = 2131298118;
  
  public static final int view_offset_helper = 2131298119;
  
  public static final int view_order_map_bg = 2131298120;
  
  public static final int view_overlay = 2131298121;
  
  public static final int view_step_2 = 2131298122;
  
  public static final int view_tag = 2131298123;
  
  public static final int view_top = 2131298124;
  
  public static final int viewpager_seller = 2131298125;
  
  /**
   * visible, at 2131298126, is an id like any other and far above the small constants a view uses
   * for visibility. Comparing a view's visibility with this field would never match.
   */
  public static final int visible = 2131298126;
  
  public static final int volume_image_tip = 2131298127;
  
  public static final int volume_progressbar = 2131298128;
  
  public static final int vp_order = 2131298129;
  
  public static final int vp_taste = 2131298130;
  
  public static final int we_chat_check = 2131298131;
  
  public static final int web_open_seller = 2131298132;
  
  public static final int web_progress = 2131298133;
  
  public static final int webview = 2131298134;
  
  public static final int weh_chat_check_box = 2131298135;
  
  public static final int widget_item_goods_addwidget = 2131298136;
  
  public static final int withText = 2131298137;
  
  public static final int wrap = 2131298138;
  
  public static final int wrap_content = 2131298139;
  
  public static final int wrapper_controls = 2131298140;
  
  public static final int wrapper_reset_rotate = 2131298141;
  
  public static final int wrapper_rotate_by_angle = 2131298142;
  
  public static final int wrapper_states = 2131298143;
  
  public static final int wvPopwin = 2131298144;
  
  /**
   * year is the third-last lower-case word before the z names. Its value, 2131298145, puts it at
   * position 1889.
   */
  public static final int year = 2131298145;
  
  public static final int zFlowLayout = 2131298146;
  
  public static final int zhifufangshi = 2131298147;
  
  public static final int zxing_back_button = 2131298148;
  
  public static final int zxing_barcode_scanner = 2131298149;
  
  public static final int zxing_barcode_surface = 2131298150;
  
  public static final int zxing_camera_closed = 2131298151;
  
  public static final int zxing_camera_error = 2131298152;
  
  public static final int zxing_decode = 2131298153;
  
  public static final int zxing_decode_failed = 2131298154;
  
  public static final int zxing_decode_succeeded = 2131298155;
  
  public static final int zxing_possible_result_points = 2131298156;
  
  public static final int zxing_preview_failed = 2131298157;
  
  public static final int zxing_prewiew_size_ready = 2131298158;
  
  public static final int zxing_status_view = 2131298159;
  
  /**
   * Highest value in the class, at position 1904, which makes 1905 fields in all. The gap to the
   * int maximum is 2147483647 - 2131298160 = 16185487, so the sequence stays well inside int
   * range.
   */
  public static final int zxing_viewfinder_view = 2131298160;
  
  /**
   * Keeps the class from being instantiated outside itself. It declares no instance members, so an
   * instance would offer nothing beyond the static fields.
   */
  private R$id() {}
}
