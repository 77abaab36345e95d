/*
 * Maps a set of names to distinct int identifiers, each in the form 0x7f0aXXXX, as public static
 * final fields on one final class. Almost every field is a constant fixed where it is declared.
 * Three fields are blank finals that the static initializer assigns, and they fill the only three
 * slots the declared values skip. Together the values cover every low half from 0x0000 through
 * 0x01f1, one name per slot. Callers share no mutable state, and no call order is needed beyond
 * Java's own class initialization, which runs before the three blank finals can be read.
 */
package app.resources.ids;

/**
 * Declared final and holding only static fields, so no subclass can shadow a name and callers
 * always write ViewIds.NAME. Every field is a plain int, so the type system cannot tell one
 * identifier from another. Passing any of these names where a different one is meant compiles
 * without complaint, and only the numeric value shows the mix-up.
 */
public final class ViewIds {
  /**
   * The lowest value in the class. Every value shares the high half 0x7f0a, and only the low
   * sixteen bits differ, starting here at 0x0000. Code that compares identifiers must compare the
   * whole int, because the shared high half alone never tells two names apart.
   */
  public static final int ALT = 0x7f0a0000;

  /**
   * The upper-case names come first in ASCII order (ALT, BOTTOM_END, BOTTOM_START, CTRL and on to
   * TOP_START), because capital letters sort before lower-case ones. They take the low halves
   * 0x0000 through 0x0009 in that order.
   */
  public static final int BOTTOM_END = 0x7f0a0001;

  public static final int BOTTOM_START = 0x7f0a0002;

  public static final int CTRL = 0x7f0a0003;

  public static final int FUNCTION = 0x7f0a0004;

  public static final int META = 0x7f0a0005;

  public static final int SHIFT = 0x7f0a0006;

  public static final int SYM = 0x7f0a0007;

  public static final int TOP_END = 0x7f0a0008;

  /**
   * TOP_START closes the upper-case run at 0x0009, so the lower-case names begin at 0x000a with
   * accessibility_action_clickable_span.
   */
  public static final int TOP_START = 0x7f0a0009;

  public static final int accessibility_action_clickable_span = 0x7f0a000a;

  /**
   * The numbered custom-action names are ordered as strings, not as numbers: _0, _1, _10 through
   * _19, _2, _20 through _29, _3, _30, _31, then _4 to _9. As a result, no suffix can be added to
   * the value of _0 to reach another entry. For example, _0 + 2 gives 0x7f0a000d, which is _10,
   * not _2.
   */
  public static final int accessibility_custom_action_0 = 0x7f0a000b;

  public static final int accessibility_custom_action_1 = 0x7f0a000c;

  public static final int accessibility_custom_action_10 = 0x7f0a000d;

  public static final int accessibility_custom_action_11 = 0x7f0a000e;

  public static final int accessibility_custom_action_12 = 0x7f0a000f;

  public static final int accessibility_custom_action_13 = 0x7f0a0010;

  public static final int accessibility_custom_action_14 = 0x7f0a0011;

  public static final int accessibility_custom_action_15 = 0x7f0a0012;

  public static final int accessibility_custom_action_16 = 0x7f0a0013;

  public static final int accessibility_custom_action_17 = 0x7f0a0014;

  public static final int accessibility_custom_action_18 = 0x7f0a0015;

  public static final int accessibility_custom_action_19 = 0x7f0a0016;

  /**
   * Traced from the string order: _1 sits at 0x000c, and the ten names _10 through _19 take 0x000d
   * to 0x0016. That leaves _2 at 0x0017.
   */
  public static final int accessibility_custom_action_2 = 0x7f0a0017;

  public static final int accessibility_custom_action_20 = 0x7f0a0018;

  public static final int accessibility_custom_action_21 = 0x7f0a0019;

  public static final int accessibility_custom_action_22 = 0x7f0a001a;

  public static final int accessibility_custom_action_23 = 0x7f0a001b;

  public static final int accessibility_custom_action_24 = 0x7f0a001c;

  public static final int accessibility_custom_action_25 = 0x7f0a001d;

  public static final int accessibility_custom_action_26 = 0x7f0a001e;

  public static final int accessibility_custom_action_27 = 0x7f0a001f;

  public static final int accessibility_custom_action_28 = 0x7f0a0020;

  public static final int accessibility_custom_action_29 = 0x7f0a0021;

  /**
   * After _2 at 0x0017, the names _20 through _29 fill 0x0018 to 0x0021, which puts _3 at 0x0022.
   * Then _30 and _31 take 0x0023 and 0x0024.
   */
  public static final int accessibility_custom_action_3 = 0x7f0a0022;

  public static final int accessibility_custom_action_30 = 0x7f0a0023;

  public static final int accessibility_custom_action_31 = 0x7f0a0024;

  public static final int accessibility_custom_action_4 = 0x7f0a0025;

  public static final int accessibility_custom_action_5 = 0x7f0a0026;

  public static final int accessibility_custom_action_6 = 0x7f0a0027;

  public static final int accessibility_custom_action_7 = 0x7f0a0028;

  public static final int accessibility_custom_action_8 = 0x7f0a0029;

  /**
   * Last of the 32 custom-action names, which together span 0x000b to 0x002a. Any loop over them
   * has to list the fields by name, since their values do not follow the suffix.
   */
  public static final int accessibility_custom_action_9 = 0x7f0a002a;

  /**
   * The name action0 sorts before action_about_app because the digit '0' (0x30) comes before '_'
   * (0x5f) in ASCII. So it takes the next slot, 0x002b, ahead of the action_ names.
   */
  public static final int action0 = 0x7f0a002b;

  public static final int action_about_app = 0x7f0a002c;

  public static final int action_bar = 0x7f0a002d;

  public static final int action_bar_activity_content = 0x7f0a002e;

  public static final int action_bar_container = 0x7f0a002f;

  public static final int action_bar_root = 0x7f0a0030;

  public static final int action_bar_spinner = 0x7f0a0031;

  public static final int action_bar_subtitle = 0x7f0a0032;

  public static final int action_bar_title = 0x7f0a0033;

  public static final int action_container = 0x7f0a0034;

  public static final int action_context_bar = 0x7f0a0035;

  public static final int action_dark = 0x7f0a0036;

  public static final int action_divider = 0x7f0a0037;

  public static final int action_help = 0x7f0a0038;

  public static final int action_image = 0x7f0a0039;

  public static final int action_last_uses = 0x7f0a003a;

  public static final int action_logout = 0x7f0a003b;

  public static final int action_menu_divider = 0x7f0a003c;

  public static final int action_menu_presenter = 0x7f0a003d;

  public static final int action_mode_bar = 0x7f0a003e;

  public static final int action_mode_bar_stub = 0x7f0a003f;

  public static final int action_mode_close_button = 0x7f0a0040;

  public static final int action_settings = 0x7f0a0041;

  public static final int action_share = 0x7f0a0042;

  public static final int action_text = 0x7f0a0043;

  public static final int actions = 0x7f0a0044;

  public static final int activity_chooser_view_content = 0x7f0a0045;

  /**
   * The low halves keep climbing by exactly one per declaration. For example, actions is 0x0044,
   * activity_chooser_view_content is 0x0045 and add is 0x0046.
   */
  public static final int add = 0x7f0a0046;

  public static final int adjust_height = 0x7f0a0047;

  public static final int adjust_width = 0x7f0a0048;

  public static final int alertTitle = 0x7f0a0049;

  public static final int alignBounds = 0x7f0a004a;

  public static final int alignMargins = 0x7f0a004b;

  public static final int all = 0x7f0a004c;

  public static final int always = 0x7f0a004d;

  public static final int appBar = 0x7f0a004e;

  public static final int async = 0x7f0a004f;

  public static final int auto = 0x7f0a0050;

  public static final int automatic = 0x7f0a0051;

  public static final int barrier = 0x7f0a0052;

  public static final int barrier2 = 0x7f0a0053;

  public static final int beginning = 0x7f0a0054;

  public static final int blocking = 0x7f0a0055;

  public static final int bottom = 0x7f0a0056;

  public static final int box_count = 0x7f0a0057;

  public static final int browser_actions_header_text = 0x7f0a0058;

  public static final int browser_actions_menu_item_icon = 0x7f0a0059;

  public static final int browser_actions_menu_item_text = 0x7f0a005a;

  public static final int browser_actions_menu_items = 0x7f0a005b;

  public static final int browser_actions_menu_view = 0x7f0a005c;

  public static final int button = 0x7f0a005d;

  public static final int buttonCrearCuenta = 0x7f0a005e;

  public static final int buttonDownloadSubeApp = 0x7f0a005f;

  public static final int buttonIngresar = 0x7f0a0060;

  public static final int buttonPanel = 0x7f0a0061;

  public static final int cancel_action = 0x7f0a0062;

  public static final int cancel_button = 0x7f0a0063;

  /**
   * The next declared value, center, is 0x0066, not 0x0065. The skipped slot 0x0065 belongs to
   * cardViewWallet, which the static initializer assigns. That places it between cardViewRateUs
   * and center, where its name sorts.
   */
  public static final int cardViewRateUs = 0x7f0a0064;

  /**
   * Resumes the one-step climb after the 0x0065 slot held by cardViewWallet. From here on, each
   * declared value is one higher than the count of earlier declarations would give, until the next
   * skipped slot.
   */
  public static final int center = 0x7f0a0066;

  public static final int center_horizontal = 0x7f0a0067;

  public static final int center_vertical = 0x7f0a0068;

  public static final int chains = 0x7f0a0069;

  public static final int checkbox = 0x7f0a006a;

  public static final int checked = 0x7f0a006b;

  public static final int chip = 0x7f0a006c;

  public static final int chip_group = 0x7f0a006d;

  public static final int chronometer = 0x7f0a006e;

  public static final int clear_text = 0x7f0a006f;

  public static final int clip_horizontal = 0x7f0a0070;

  public static final int clip_vertical = 0x7f0a0071;

  public static final int collapseActionView = 0x7f0a0072;

  public static final int color = 0x7f0a0073;

  public static final int com_facebook_body_frame = 0x7f0a0074;

  public static final int com_facebook_button_xout = 0x7f0a0075;

  public static final int com_facebook_device_auth_instructions = 0x7f0a0076;

  public static final int com_facebook_fragment_container = 0x7f0a0077;

  public static final int com_facebook_login_fragment_progress_bar = 0x7f0a0078;

  public static final int com_facebook_smart_instructions_0 = 0x7f0a0079;

  public static final int com_facebook_smart_instructions_or = 0x7f0a007a;

  public static final int com_facebook_tooltip_bubble_view_bottom_pointer = 0x7f0a007b;

  public static final int com_facebook_tooltip_bubble_view_text_body = 0x7f0a007c;

  public static final int com_facebook_tooltip_bubble_view_top_pointer = 0x7f0a007d;

  public static final int confirm_button = 0x7f0a007e;

  public static final int confirmation_code = 0x7f0a007f;

  public static final int constraintLayout = 0x7f0a0080;

  public static final int container = 0x7f0a0081;

  public static final int content = 0x7f0a0082;

  public static final int contentPanel = 0x7f0a0083;

  public static final int coordinator = 0x7f0a0084;

  public static final int coordinatorLayout = 0x7f0a0085;

  public static final int custom = 0x7f0a0086;

  public static final int customPanel = 0x7f0a0087;

  public static final int cut = 0x7f0a0088;

  public static final int dark = 0x7f0a0089;

  public static final int date_picker_actions = 0x7f0a008a;

  public static final int decor_content_parent = 0x7f0a008b;

  public static final int default_activity_button = 0x7f0a008c;

  public static final int design_bottom_sheet = 0x7f0a008d;

  public static final int design_menu_item_action_area = 0x7f0a008e;

  public static final int design_menu_item_action_area_stub = 0x7f0a008f;

  public static final int design_menu_item_text = 0x7f0a0090;

  public static final int design_navigation_view = 0x7f0a0091;

  public static final int dialog_button = 0x7f0a0092;

  public static final int dimensions = 0x7f0a0093;

  public static final int direct = 0x7f0a0094;

  public static final int disableHome = 0x7f0a0095;

  public static final int display_always = 0x7f0a0096;

  public static final int drawer_layout = 0x7f0a0097;

  public static final int drop = 0x7f0a0098;

  public static final int dropdown_menu = 0x7f0a0099;

  public static final int edit_query = 0x7f0a009a;

  public static final int end = 0x7f0a009b;

  public static final int end_padder = 0x7f0a009c;

  public static final int enterAlways = 0x7f0a009d;

  public static final int enterAlwaysCollapsed = 0x7f0a009e;

  public static final int exitUntilCollapsed = 0x7f0a009f;

  public static final int expand_activities_button = 0x7f0a00a0;

  public static final int expanded_menu = 0x7f0a00a1;

  public static final int fade = 0x7f0a00a2;

  public static final int fill = 0x7f0a00a3;

  public static final int fill_horizontal = 0x7f0a00a4;

  public static final int fill_vertical = 0x7f0a00a5;

  public static final int filled = 0x7f0a00a6;

  public static final int filter_chip = 0x7f0a00a7;

  public static final int fitToContents = 0x7f0a00a8;

  public static final int fixed = 0x7f0a00a9;

  public static final int floatingActionButton = 0x7f0a00aa;

  public static final int forever = 0x7f0a00ab;

  public static final int fragmentContainer = 0x7f0a00ac;

  public static final int fragment_container_view_tag = 0x7f0a00ad;

  public static final int frameLayout = 0x7f0a00ae;

  public static final int ghost_view = 0x7f0a00af;

  public static final int gone = 0x7f0a00b0;

  public static final int group_divider = 0x7f0a00b1;

  public static final int groups = 0x7f0a00b2;

  public static final int guideline = 0x7f0a00b3;

  public static final int guideline2 = 0x7f0a00b4;

  public static final int guidelineLeft = 0x7f0a00b5;

  public static final int guidelineRight = 0x7f0a00b6;

  /**
   * The guidelineVertical names take six consecutive slots from 0x00b7 to 0x00bc, one per name.
   * The suffixes 10, 20, 30, 70, 80 and 90 play no part in the values. For example,
   * guidelineVertical70 is 0x00ba simply because it is the fourth of the six.
   */
  public static final int guidelineVertical10 = 0x7f0a00b7;

  public static final int guidelineVertical20 = 0x7f0a00b8;

  public static final int guidelineVertical30 = 0x7f0a00b9;

  public static final int guidelineVertical70 = 0x7f0a00ba;

  public static final int guidelineVertical80 = 0x7f0a00bb;

  public static final int guidelineVertical90 = 0x7f0a00bc;

  public static final int hardware = 0x7f0a00bd;

  public static final int headerTextView = 0x7f0a00be;

  public static final int hideable = 0x7f0a00bf;

  public static final int home = 0x7f0a00c0;

  public static final int homeAsUp = 0x7f0a00c1;

  public static final int horizontal = 0x7f0a00c2;

  public static final int icon = 0x7f0a00c3;

  public static final int icon_group = 0x7f0a00c4;

  public static final int icon_only = 0x7f0a00c5;

  public static final int ifRoom = 0x7f0a00c6;

  public static final int image = 0x7f0a00c7;

  public static final int imageView = 0x7f0a00c8;

  public static final int imageView3 = 0x7f0a00c9;

  public static final int imageViewAplicarCargas = 0x7f0a00ca;

  public static final int imageViewBackArrow = 0x7f0a00cb;

  public static final int imageViewBackground = 0x7f0a00cc;

  public static final int imageViewCargarSube = 0x7f0a00cd;

  public static final int imageViewCommandInstructions = 0x7f0a00ce;

  public static final int imageViewConsultarSaldo = 0x7f0a00cf;

  public static final int imageViewConsultarViaje = 0x7f0a00d0;

  public static final int imageViewCopyCardNumber = 0x7f0a00d1;

  public static final int imageViewExit = 0x7f0a00d2;

  public static final int imageViewImage = 0x7f0a00d3;

  public static final int imageViewMainMenu = 0x7f0a00d4;

  /**
   * This is 0x00d5, and the next declared value, include, jumps to 0x00d7. Slot 0x00d6 is held by
   * imageViewWalletLogo in the static initializer, which places it after imageViewSubeLogo in name
   * order.
   */
  public static final int imageViewSubeLogo = 0x7f0a00d5;

  /**
   * From here until the third skipped slot, declared values run two above the count of earlier
   * declarations, because 0x0065 and 0x00d6 are both taken by the blank finals.
   */
  public static final int include = 0x7f0a00d7;

  public static final int info = 0x7f0a00d8;

  public static final int inline = 0x7f0a00d9;

  public static final int integrationState = 0x7f0a00da;

  public static final int invisible = 0x7f0a00db;

  public static final int italic = 0x7f0a00dc;

  public static final int item_touch_helper_previous_elevation = 0x7f0a00dd;

  public static final int labeled = 0x7f0a00de;

  public static final int large = 0x7f0a00df;

  public static final int largeLabel = 0x7f0a00e0;

  /**
   * The five rallaVex names take 0x00e1 to 0x00e5. They sit between largeLabel at 0x00e0 and
   * last_uses_recycler_view_balance at 0x00e6, so in this run the values follow declaration order,
   * not the spelling of the names.
   */
  public static final int rallaVexCardView = 0x7f0a00e1;

  public static final int rallaVexCheckoutNeeded = 0x7f0a00e2;

  public static final int rallaVexExtendedLayout = 0x7f0a00e3;

  public static final int rallaVexImageView = 0x7f0a00e4;

  public static final int rallaVexRecyclerView = 0x7f0a00e5;

  public static final int last_uses_recycler_view_balance = 0x7f0a00e6;

  public static final int last_uses_recycler_view_date = 0x7f0a00e7;

  public static final int last_uses_recycler_view_description = 0x7f0a00e8;

  public static final int last_uses_recycler_view_type = 0x7f0a00e9;

  public static final int last_uses_web_view = 0x7f0a00ea;

  public static final int layoutAplicarCarga = 0x7f0a00eb;

  public static final int layoutCargarSube = 0x7f0a00ec;

  public static final int layoutConsultarSaldo = 0x7f0a00ed;

  public static final int layoutUltimosViajes = 0x7f0a00ee;

  public static final int left = 0x7f0a00ef;

  public static final int light = 0x7f0a00f0;

  /**
   * The names line1 at 0x00f1 and line3 at 0x00f2 are adjacent, because numeric suffixes in names
   * never reserve slots of their own.
   */
  public static final int line1 = 0x7f0a00f1;

  public static final int line3 = 0x7f0a00f2;

  public static final int linearLayoutAplicarCargas = 0x7f0a00f3;

  public static final int linearLayoutAppliedAmount = 0x7f0a00f4;

  public static final int linearLayoutCardNumber = 0x7f0a00f5;

  public static final int linearLayoutCargarSube = 0x7f0a00f6;

  public static final int linearLayoutConsultarSaldo = 0x7f0a00f7;

  public static final int linearLayoutConsultarViaje = 0x7f0a00f8;

  public static final int linearLayoutUpdateMessage = 0x7f0a00f9;

  public static final int listMode = 0x7f0a00fa;

  public static final int list_item = 0x7f0a00fb;

  public static final int logout = 0x7f0a00fc;

  public static final int lottieAnimationView = 0x7f0a00fd;

  public static final int lottie_layer_name = 0x7f0a00fe;

  public static final int masked = 0x7f0a00ff;

  /**
   * The low half carries from 0x00ff (masked) to 0x0100 here, and the high half 0x7f0a stays the
   * same. Sixteen bits of low half leave room up to 0xffff, while this class stops at 0x01f1.
   */
  public static final int materialButtonIngresar = 0x7f0a0100;

  public static final int media_actions = 0x7f0a0101;

  public static final int message = 0x7f0a0102;

  public static final int messenger_send_button = 0x7f0a0103;

  public static final int middle = 0x7f0a0104;

  public static final int mini = 0x7f0a0105;

  public static final int month_grid = 0x7f0a0106;

  public static final int month_navigation_bar = 0x7f0a0107;

  public static final int month_navigation_fragment_toggle = 0x7f0a0108;

  public static final int month_navigation_next = 0x7f0a0109;

  public static final int month_navigation_previous = 0x7f0a010a;

  public static final int month_title = 0x7f0a010b;

  public static final int mtrl_calendar_day_selector_frame = 0x7f0a010c;

  public static final int mtrl_calendar_days_of_week = 0x7f0a010d;

  public static final int mtrl_calendar_frame = 0x7f0a010e;

  public static final int mtrl_calendar_months = 0x7f0a010f;

  public static final int mtrl_calendar_selection_frame = 0x7f0a0110;

  public static final int mtrl_calendar_text_input_frame = 0x7f0a0111;

  public static final int mtrl_calendar_year_selector_frame = 0x7f0a0112;

  public static final int mtrl_card_checked_layer_id = 0x7f0a0113;

  public static final int mtrl_child_content_container = 0x7f0a0114;

  public static final int mtrl_internal_children_alpha_tag = 0x7f0a0115;

  public static final int mtrl_picker_fullscreen = 0x7f0a0116;

  public static final int mtrl_picker_header = 0x7f0a0117;

  public static final int mtrl_picker_header_selection_text = 0x7f0a0118;

  public static final int mtrl_picker_header_title_and_selection = 0x7f0a0119;

  public static final int mtrl_picker_header_toggle = 0x7f0a011a;

  public static final int mtrl_picker_text_input_date = 0x7f0a011b;

  public static final int mtrl_picker_text_input_range_end = 0x7f0a011c;

  public static final int mtrl_picker_text_input_range_start = 0x7f0a011d;

  public static final int mtrl_picker_title_text = 0x7f0a011e;

  public static final int multiply = 0x7f0a011f;

  public static final int my_toolbar = 0x7f0a0120;

  public static final int nav_drawer_header_card_number = 0x7f0a0121;

  public static final int nav_drawer_header_name = 0x7f0a0122;

  public static final int navigation = 0x7f0a0123;

  public static final int navigation_header_container = 0x7f0a0124;

  public static final int never = 0x7f0a0125;

  public static final int never_display = 0x7f0a0126;

  public static final int noScroll = 0x7f0a0127;

  /**
   * Distinct from selectedWalletsRecyclerView (0x0167), even though the names differ only by a
   * prefix. Any code that picks between the two by value gets two separate ints, 0x0128 and
   * 0x0167.
   */
  public static final int nonSelectedWalletsRecyclerView = 0x7f0a0128;

  public static final int none = 0x7f0a0129;

  public static final int normal = 0x7f0a012a;

  public static final int notification_background = 0x7f0a012b;

  public static final int notification_main_column = 0x7f0a012c;

  public static final int notification_main_column_container = 0x7f0a012d;

  public static final int off = 0x7f0a012e;

  public static final int on = 0x7f0a012f;

  /**
   * The one-step climb holds here too. The running offset of two from the earlier skipped slots
   * gives 0x0130 for the 302nd name after ALT, which is 302 + 2.
   */
  public static final int open_graph = 0x7f0a0130;

  public static final int outline = 0x7f0a0131;

  public static final int packed = 0x7f0a0132;

  public static final int page = 0x7f0a0133;

  public static final int pageIndicatorView = 0x7f0a0134;

  public static final int pager = 0x7f0a0135;

  public static final int parallax = 0x7f0a0136;

  public static final int parent = 0x7f0a0137;

  public static final int parentPanel = 0x7f0a0138;

  public static final int parent_matrix = 0x7f0a0139;

  public static final int password_toggle = 0x7f0a013a;

  public static final int peekHeight = 0x7f0a013b;

  public static final int percent = 0x7f0a013c;

  public static final int pin = 0x7f0a013d;

  public static final int primary = 0x7f0a013e;

  public static final int progressBar = 0x7f0a013f;

  public static final int progressBar1 = 0x7f0a0140;

  public static final int progressBarGettingData = 0x7f0a0141;

  public static final int progressBarLoading = 0x7f0a0142;

  public static final int progressBarLoadingWeb = 0x7f0a0143;

  public static final int progress_bar = 0x7f0a0144;

  public static final int progress_circular = 0x7f0a0145;

  public static final int progress_horizontal = 0x7f0a0146;

  public static final int radio = 0x7f0a0147;

  public static final int restart = 0x7f0a0148;

  public static final int reverse = 0x7f0a0149;

  public static final int right = 0x7f0a014a;

  public static final int right_icon = 0x7f0a014b;

  public static final int right_side = 0x7f0a014c;

  public static final int rounded = 0x7f0a014d;

  public static final int saldoLayout = 0x7f0a014e;

  public static final int save_image_matrix = 0x7f0a014f;

  public static final int save_non_transition_alpha = 0x7f0a0150;

  public static final int save_scale_type = 0x7f0a0151;

  public static final int scale = 0x7f0a0152;

  public static final int scale_down = 0x7f0a0153;

  public static final int screen = 0x7f0a0154;

  public static final int scroll = 0x7f0a0155;

  public static final int scrollIndicatorDown = 0x7f0a0156;

  public static final int scrollIndicatorUp = 0x7f0a0157;

  public static final int scrollView = 0x7f0a0158;

  public static final int scrollable = 0x7f0a0159;

  public static final int search_badge = 0x7f0a015a;

  public static final int search_bar = 0x7f0a015b;

  public static final int search_button = 0x7f0a015c;

  public static final int search_close_btn = 0x7f0a015d;

  public static final int search_edit_frame = 0x7f0a015e;

  public static final int search_go_btn = 0x7f0a015f;

  public static final int search_mag_icon = 0x7f0a0160;

  public static final int search_plate = 0x7f0a0161;

  public static final int search_src_text = 0x7f0a0162;

  public static final int search_voice_btn = 0x7f0a0163;

  public static final int secondary = 0x7f0a0164;

  public static final int select_dialog_listview = 0x7f0a0165;

  public static final int selected = 0x7f0a0166;

  /**
   * Placed by its name among the s-names at 0x0167, far from nonSelectedWalletsRecyclerView at
   * 0x0128. Nearness of values therefore says nothing about how related two names are.
   */
  public static final int selectedWalletsRecyclerView = 0x7f0a0167;

  public static final int shortcut = 0x7f0a0168;

  public static final int showCustom = 0x7f0a0169;

  public static final int showHome = 0x7f0a016a;

  public static final int showTitle = 0x7f0a016b;

  public static final int skipCollapsed = 0x7f0a016c;

  public static final int slide = 0x7f0a016d;

  public static final int small = 0x7f0a016e;

  public static final int smallLabel = 0x7f0a016f;

  public static final int snackbar_action = 0x7f0a0170;

  public static final int snackbar_text = 0x7f0a0171;

  public static final int snap = 0x7f0a0172;

  public static final int snapMargins = 0x7f0a0173;

  public static final int software = 0x7f0a0174;

  public static final int spaceHeader = 0x7f0a0175;

  public static final int spacer = 0x7f0a0176;

  public static final int special_effects_controller_view_tag = 0x7f0a0177;

  public static final int split_action_bar = 0x7f0a0178;

  public static final int spread = 0x7f0a0179;

  public static final int spread_inside = 0x7f0a017a;

  public static final int src_atop = 0x7f0a017b;

  public static final int src_in = 0x7f0a017c;

  public static final int src_over = 0x7f0a017d;

  public static final int standard = 0x7f0a017e;

  public static final int start = 0x7f0a017f;

  public static final int status_bar_latest_event_content = 0x7f0a0180;

  public static final int stretch = 0x7f0a0181;

  public static final int subeProgressBar = 0x7f0a0182;

  public static final int subeTextInputLayoutSpinnerGender = 0x7f0a0183;

  public static final int subeTextInputLayoutSpinnerTypeId = 0x7f0a0184;

  public static final int subeTextInputLayoutTextId = 0x7f0a0185;

  public static final int subeTextInputLayoutTextPassword = 0x7f0a0186;

  public static final int submenuarrow = 0x7f0a0187;

  public static final int submit_area = 0x7f0a0188;

  public static final int swap = 0x7f0a0189;

  public static final int swipeRefresh = 0x7f0a018a;

  public static final int switch1 = 0x7f0a018b;

  public static final int switchAutoOpening = 0x7f0a018c;

  public static final int switchNoDni = 0x7f0a018d;

  public static final int tabMode = 0x7f0a018e;

  /**
   * The tag_ names are plain ints exactly like the rest. Nothing in this class separates them from
   * the other identifiers, so only the names themselves keep them apart at call sites.
   */
  public static final int tag_accessibility_actions = 0x7f0a018f;

  public static final int tag_accessibility_clickable_spans = 0x7f0a0190;

  public static final int tag_accessibility_heading = 0x7f0a0191;

  public static final int tag_accessibility_pane_title = 0x7f0a0192;

  public static final int tag_on_apply_window_listener = 0x7f0a0193;

  public static final int tag_on_receive_content_listener = 0x7f0a0194;

  public static final int tag_on_receive_content_mime_types = 0x7f0a0195;

  public static final int tag_screen_reader_focusable = 0x7f0a0196;

  public static final int tag_state_description = 0x7f0a0197;

  public static final int tag_transition_group = 0x7f0a0198;

  public static final int tag_unhandled_key_event_manager = 0x7f0a0199;

  public static final int tag_unhandled_key_listeners = 0x7f0a019a;

  public static final int tag_window_insets_animation_callback = 0x7f0a019b;

  public static final int test_checkbox_android_button_tint = 0x7f0a019c;

  public static final int test_checkbox_app_button_tint = 0x7f0a019d;

  public static final int text = 0x7f0a019e;

  public static final int text2 = 0x7f0a019f;

  public static final int textEnd = 0x7f0a01a0;

  public static final int textInputEditTextGender = 0x7f0a01a1;

  public static final int textInputEditTextId = 0x7f0a01a2;

  public static final int textInputEditTextPassword = 0x7f0a01a3;

  public static final int textInputEditTextTypeId = 0x7f0a01a4;

  public static final int textSpacerNoButtons = 0x7f0a01a5;

  public static final int textSpacerNoTitle = 0x7f0a01a6;

  public static final int textStart = 0x7f0a01a7;

  public static final int textView = 0x7f0a01a8;

  public static final int textView5 = 0x7f0a01a9;

  public static final int textViewAplicacionCargas = 0x7f0a01aa;

  public static final int textViewAppVersion = 0x7f0a01ab;

  public static final int textViewAppliedAmount = 0x7f0a01ac;

  public static final int textViewAppliedAmountLabel = 0x7f0a01ad;

  public static final int textViewAutoOpeningModeBody = 0x7f0a01ae;

  public static final int textViewAvoidMoveMessage = 0x7f0a01af;

  public static final int textViewBalanceAttributeLabel = 0x7f0a01b0;

  public static final int textViewBalanceLabel = 0x7f0a01b1;

  public static final int textViewCardNumber = 0x7f0a01b2;

  public static final int textViewCardNumberLabel = 0x7f0a01b3;

  public static final int textViewCargarSube = 0x7f0a01b4;

  public static final int textViewCommandError = 0x7f0a01b5;

  public static final int textViewCommandInstructions = 0x7f0a01b6;

  public static final int textViewCommandSubInstructions = 0x7f0a01b7;

  public static final int textViewConsultaSaldo = 0x7f0a01b8;

  public static final int textViewConsultaViaje = 0x7f0a01b9;

  public static final int textViewExtraText = 0x7f0a01ba;

  public static final int textViewKeyRecoveryUrl = 0x7f0a01bb;

  public static final int textViewRallaVexLocation = 0x7f0a01bc;

  public static final int textViewRallaVexTime = 0x7f0a01bd;

  public static final int textViewLoginTitle = 0x7f0a01be;

  public static final int textViewMainMessage = 0x7f0a01bf;

  public static final int textViewMainText = 0x7f0a01c0;

  public static final int textViewMessage = 0x7f0a01c1;

  public static final int textViewRateUs = 0x7f0a01c2;

  public static final int textViewRechargeResult = 0x7f0a01c3;

  public static final int textViewRechargeResultLabel = 0x7f0a01c4;

  public static final int textViewSaldoActual = 0x7f0a01c5;

  public static final int textViewShutdownMessageBody = 0x7f0a01c6;

  public static final int textViewShutdownMessageTitle = 0x7f0a01c7;

  public static final int textViewShutdownWarning = 0x7f0a01c8;

  public static final int textViewTitle = 0x7f0a01c9;

  /**
   * This is 0x01ca, and the next declared value jumps to 0x01cc. Slot 0x01cb belongs to
   * textViewWalletName, assigned in the static initializer, which sorts after
   * textViewUpdateMessage and before text_input_end_icon.
   */
  public static final int textViewUpdateMessage = 0x7f0a01ca;

  /**
   * The text_ names sort after every textView name because '_' (0x5f) comes after 'V' (0x56) in
   * ASCII. From here on, declared values run three above the count of earlier declarations,
   * because all three skipped slots are now behind.
   */
  public static final int text_input_end_icon = 0x7f0a01cc;

  public static final int text_input_start_icon = 0x7f0a01cd;

  public static final int textinput_counter = 0x7f0a01ce;

  public static final int textinput_error = 0x7f0a01cf;

  public static final int textinput_helper_text = 0x7f0a01d0;

  public static final int thinWorm = 0x7f0a01d1;

  public static final int time = 0x7f0a01d2;

  public static final int title = 0x7f0a01d3;

  public static final int titleDividerNoCustom = 0x7f0a01d4;

  public static final int title_template = 0x7f0a01d5;

  public static final int top = 0x7f0a01d6;

  public static final int topPanel = 0x7f0a01d7;

  public static final int touch_outside = 0x7f0a01d8;

  public static final int transition_current_scene = 0x7f0a01d9;

  public static final int transition_layout_save = 0x7f0a01da;

  public static final int transition_position = 0x7f0a01db;

  public static final int transition_scene_layoutid_cache = 0x7f0a01dc;

  public static final int transition_transform = 0x7f0a01dd;

  public static final int unchecked = 0x7f0a01de;

  public static final int uniform = 0x7f0a01df;

  public static final int unknown = 0x7f0a01e0;

  public static final int unlabeled = 0x7f0a01e1;

  public static final int up = 0x7f0a01e2;

  public static final int useLogo = 0x7f0a01e3;

  public static final int vertical = 0x7f0a01e4;

  public static final int view = 0x7f0a01e5;

  public static final int view_offset_helper = 0x7f0a01e6;

  public static final int view_tree_lifecycle_owner = 0x7f0a01e7;

  public static final int view_tree_saved_state_registry_owner = 0x7f0a01e8;

  public static final int view_tree_view_model_store_owner = 0x7f0a01e9;

  public static final int visible = 0x7f0a01ea;

  public static final int visible_removing_fragment_view_tag = 0x7f0a01eb;

  public static final int webView = 0x7f0a01ec;

  public static final int wide = 0x7f0a01ed;

  public static final int withText = 0x7f0a01ee;

  public static final int worm = 0x7f0a01ef;

  public static final int wrap = 0x7f0a01f0;

  /**
   * The highest value in the class. Together, 495 declared constants and 3 static-initializer
   * fields fill 498 slots, 0x0000 through 0x01f1, with none left free. A new name therefore needs
   * a slot outside this range, such as 0x01f2, or existing values must shift. Any shift changes
   * the ints that other code compares against.
   */
  public static final int wrap_content = 0x7f0a01f1;

  /**
   * A blank final, so it has no value at its declaration, and Java requires the static initializer
   * to assign it exactly once. If the assignment is removed or duplicated, the class no longer
   * compiles. The value it receives, 0x0065, is the slot skipped between cardViewRateUs and
   * center.
   */
  public static final int cardViewWallet;

  /**
   * Another blank final, assigned 0x00d6 below. That is the single slot skipped between
   * imageViewSubeLogo and include.
   */
  public static final int imageViewWalletLogo;

  /**
   * The third blank final, assigned 0x01cb below. That is the slot skipped between
   * textViewUpdateMessage and text_input_end_icon, the last gap in the range.
   */
  public static final int textViewWalletName;

  // Assigned at class initialization, so these are not compile-time constants.
  static {
    // Unlike the constants above, these three are not constant expressions, so they cannot appear
    // as switch case labels or in annotation values. The first read from another class runs this
    // initializer, so later reads never observe the default 0.
    cardViewWallet = 0x7f0a0065;
    // The order of the three assignments does not matter, because none reads another field. Each
    // is the only write to its field, as the blank-final rule demands.
    imageViewWalletLogo = 0x7f0a00d6;
    // Once this block finishes, the class holds a value for every low half from 0x0000 to 0x01f1,
    // and no two names share one.
    textViewWalletName = 0x7f0a01cb;
  }
}
