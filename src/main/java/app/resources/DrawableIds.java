/*
 * Holds a fixed table of named int identifiers as public static final fields of one class that
 * cannot be instantiated, so other code can refer to each entry by name instead of by its number.
 * Most fields get their value in their own declaration, which makes them compile-time constants
 * that the Java compiler copies into any class that reads them. Six fields (ic_hide, ic_show and
 * the four icon_cart_ fields) are declared blank and filled in by the static initializer at the
 * end. Those six are read from this class at run time, after it is initialized. Fields appear in
 * ascending order of name and their values strictly increase in that same order, so no two fields
 * share a value, though the sequence has gaps.
 */
package app.resources;

/**
 * Groups the identifiers as static members only. Nothing in the class reads or changes them, and
 * each field is final, so the table is fixed once class initialization finishes. Lookup works by
 * field name alone: there is no method that maps a number back to its name, so a caller holding
 * only a value has to compare it against the fields itself.
 */
public final class DrawableIds {
    /**
     * Private and empty so no instance can be created from outside; every member is static, so an
     * instance would carry no state of its own.
     */
    private DrawableIds() {}

    /**
     * The abc_ entries run from 2131230747 here to 2131230832 at abc_vector_test, climbing by one
     * per field except at two skipped values. That is why their count of 84 fields is less than
     * the span of 86 numbers they cover.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230747;
    public static final int abc_action_bar_item_background_material = 2131230748;
    public static final int abc_btn_borderless_material = 2131230749;
    public static final int abc_btn_check_material = 2131230750;
    /**
     * The first skip: abc_btn_check_material is 2131230750 and this field is 2131230752, so
     * 2131230751 belongs to no field. Adding one to an identifier therefore does not reliably
     * yield the next field.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230752;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230753;
    public static final int abc_btn_colored_material = 2131230754;
    public static final int abc_btn_default_mtrl_shape = 2131230755;
    public static final int abc_btn_radio_material = 2131230756;
    /**
     * The second skip: abc_btn_radio_material is 2131230756 and this is 2131230758, leaving
     * 2131230757 unused; these are the only two gaps inside the abc_ run.
     */
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230758;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230759;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230760;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230761;
    public static final int abc_cab_background_internal_bg = 2131230762;
    public static final int abc_cab_background_top_material = 2131230763;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230764;
    public static final int abc_control_background_material = 2131230765;
    public static final int abc_dialog_material_background = 2131230766;
    public static final int abc_edit_text_material = 2131230767;
    public static final int abc_ic_ab_back_material = 2131230768;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230769;
    public static final int abc_ic_clear_material = 2131230770;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230771;
    public static final int abc_ic_go_search_api_material = 2131230772;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230773;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230774;
    public static final int abc_ic_menu_overflow_material = 2131230775;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230776;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230777;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230778;
    public static final int abc_ic_search_api_material = 2131230779;
    public static final int abc_ic_star_black_16dp = 2131230780;
    public static final int abc_ic_star_black_36dp = 2131230781;
    public static final int abc_ic_star_black_48dp = 2131230782;
    public static final int abc_ic_star_half_black_16dp = 2131230783;
    public static final int abc_ic_star_half_black_36dp = 2131230784;
    public static final int abc_ic_star_half_black_48dp = 2131230785;
    public static final int abc_ic_voice_search_api_material = 2131230786;
    public static final int abc_item_background_holo_dark = 2131230787;
    public static final int abc_item_background_holo_light = 2131230788;
    public static final int abc_list_divider_material = 2131230789;
    public static final int abc_list_divider_mtrl_alpha = 2131230790;
    public static final int abc_list_focused_holo = 2131230791;
    public static final int abc_list_longpressed_holo = 2131230792;
    public static final int abc_list_pressed_holo_dark = 2131230793;
    public static final int abc_list_pressed_holo_light = 2131230794;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230795;
    public static final int abc_list_selector_background_transition_holo_light = 2131230796;
    public static final int abc_list_selector_disabled_holo_dark = 2131230797;
    public static final int abc_list_selector_disabled_holo_light = 2131230798;
    public static final int abc_list_selector_holo_dark = 2131230799;
    public static final int abc_list_selector_holo_light = 2131230800;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230801;
    public static final int abc_popup_background_mtrl_mult = 2131230802;
    public static final int abc_ratingbar_indicator_material = 2131230803;
    public static final int abc_ratingbar_material = 2131230804;
    public static final int abc_ratingbar_small_material = 2131230805;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230806;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230807;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230808;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230809;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230810;
    public static final int abc_seekbar_thumb_material = 2131230811;
    public static final int abc_seekbar_tick_mark_material = 2131230812;
    public static final int abc_seekbar_track_material = 2131230813;
    public static final int abc_spinner_mtrl_am_alpha = 2131230814;
    public static final int abc_spinner_textfield_background_material = 2131230815;
    public static final int abc_switch_thumb_material = 2131230816;
    public static final int abc_switch_track_mtrl_alpha = 2131230817;
    public static final int abc_tab_indicator_material = 2131230818;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230819;
    public static final int abc_text_cursor_material = 2131230820;
    public static final int abc_text_select_handle_left_mtrl_dark = 2131230821;
    public static final int abc_text_select_handle_left_mtrl_light = 2131230822;
    public static final int abc_text_select_handle_middle_mtrl_dark = 2131230823;
    public static final int abc_text_select_handle_middle_mtrl_light = 2131230824;
    public static final int abc_text_select_handle_right_mtrl_dark = 2131230825;
    public static final int abc_text_select_handle_right_mtrl_light = 2131230826;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230827;
    public static final int abc_textfield_default_mtrl_alpha = 2131230828;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230829;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230830;
    public static final int abc_textfield_search_material = 2131230831;
    public static final int abc_vector_test = 2131230832;
    /**
     * The abc_ run ends at 2131230832 and this field starts at 2131230840, leaving seven unused
     * values. From here on, neighbouring fields with different prefixes are mostly separated by
     * larger, irregular gaps, so position in the list says nothing about the numeric distance to a
     * neighbour.
     */
    public static final int aceptamos_tarjetas = 2131230840;
    public static final int amarillo_arriba = 2131230853;
    public static final int amex = 2131230854;
    public static final int avd_hide_password = 2131230858;
    public static final int avd_show_password = 2131230859;
    public static final int bg = 2131230893;
    public static final int bg_card = 2131230894;
    public static final int bsdaplogo = 2131230985;
    /**
     * button_border is 2131231018 and the two rounded-corner entries that follow are 2131231020
     * and 2131231021, so 2131231019 has no field.
     */
    public static final int button_border = 2131231018;
    public static final int button_rounded_corners = 2131231020;
    public static final int button_rounded_corners_2 = 2131231021;
    /**
     * calendar/calendar_dark, card/card_dark and, further down, lock/lock_dark each sit on two
     * consecutive values, with the _dark entry one above its plain partner. That pairing holds
     * only for the values written here; nothing links one field to the other at run time.
     */
    public static final int calendar = 2131231032;
    public static final int calendar_dark = 2131231033;
    public static final int card = 2131231039;
    public static final int card_dark = 2131231040;
    /**
     * The six design_ fields take the consecutive values 2131231138 to 2131231143.
     */
    public static final int design_bottom_navigation_item_background = 2131231138;
    public static final int design_fab_background = 2131231139;
    public static final int design_ic_visibility = 2131231140;
    public static final int design_ic_visibility_off = 2131231141;
    public static final int design_password_eye = 2131231142;
    public static final int design_snackbar_background = 2131231143;
    /**
     * The double underscore in both fastscroll__ names is part of the field name, so a reference
     * has to spell it exactly that way to compile.
     */
    public static final int fastscroll__default_bubble = 2131231174;
    public static final int fastscroll__default_handle = 2131231175;
    /**
     * From flag_afghanistan at 2131231181 to flag_zimbabwe at 2131231417, the 237 flag_ fields
     * take every value in between with no gaps. Each one is exactly one above the field before it,
     * so flag_zimbabwe minus flag_afghanistan is 236. An offset k from flag_afghanistan lands on a
     * declared flag_ value only for k from 0 to 236.
     */
    public static final int flag_afghanistan = 2131231181;
    public static final int flag_albania = 2131231182;
    public static final int flag_algeria = 2131231183;
    public static final int flag_american_samoa = 2131231184;
    public static final int flag_andorra = 2131231185;
    public static final int flag_angola = 2131231186;
    public static final int flag_anguilla = 2131231187;
    public static final int flag_antarctica = 2131231188;
    public static final int flag_antigua_and_barbuda = 2131231189;
    public static final int flag_argentina = 2131231190;
    public static final int flag_armenia = 2131231191;
    public static final int flag_aruba = 2131231192;
    public static final int flag_australia = 2131231193;
    public static final int flag_austria = 2131231194;
    public static final int flag_azerbaijan = 2131231195;
    public static final int flag_bahamas = 2131231196;
    public static final int flag_bahrain = 2131231197;
    public static final int flag_bangladesh = 2131231198;
    public static final int flag_barbados = 2131231199;
    public static final int flag_belarus = 2131231200;
    public static final int flag_belgium = 2131231201;
    public static final int flag_belize = 2131231202;
    public static final int flag_benin = 2131231203;
    public static final int flag_bermuda = 2131231204;
    public static final int flag_bhutan = 2131231205;
    public static final int flag_bolivia = 2131231206;
    public static final int flag_bosnia = 2131231207;
    public static final int flag_botswana = 2131231208;
    public static final int flag_brazil = 2131231209;
    public static final int flag_british_virgin_islands = 2131231210;
    public static final int flag_brunei = 2131231211;
    public static final int flag_bulgaria = 2131231212;
    public static final int flag_burkina_faso = 2131231213;
    public static final int flag_burundi = 2131231214;
    public static final int flag_cambodia = 2131231215;
    public static final int flag_cameroon = 2131231216;
    public static final int flag_canada = 2131231217;
    public static final int flag_cape_verde = 2131231218;
    public static final int flag_cayman_islands = 2131231219;
    public static final int flag_central_african_republic = 2131231220;
    public static final int flag_chad = 2131231221;
    public static final int flag_chile = 2131231222;
    public static final int flag_china = 2131231223;
    public static final int flag_christmas_island = 2131231224;
    public static final int flag_cocos = 2131231225;
    public static final int flag_colombia = 2131231226;
    public static final int flag_comoros = 2131231227;
    public static final int flag_cook_islands = 2131231228;
    public static final int flag_costa_rica = 2131231229;
    public static final int flag_cote_divoire = 2131231230;
    public static final int flag_croatia = 2131231231;
    public static final int flag_cuba = 2131231232;
    public static final int flag_cyprus = 2131231233;
    public static final int flag_czech_republic = 2131231234;
    public static final int flag_democratic_republic_of_the_congo = 2131231235;
    public static final int flag_denmark = 2131231236;
    public static final int flag_djibouti = 2131231237;
    public static final int flag_dominica = 2131231238;
    public static final int flag_dominican_republic = 2131231239;
    public static final int flag_ecuador = 2131231240;
    public static final int flag_egypt = 2131231241;
    public static final int flag_el_salvador = 2131231242;
    public static final int flag_equatorial_guinea = 2131231243;
    public static final int flag_eritrea = 2131231244;
    public static final int flag_estonia = 2131231245;
    public static final int flag_ethiopia = 2131231246;
    public static final int flag_falkland_islands = 2131231247;
    public static final int flag_faroe_islands = 2131231248;
    public static final int flag_fiji = 2131231249;
    public static final int flag_finland = 2131231250;
    public static final int flag_france = 2131231251;
    public static final int flag_french_polynesia = 2131231252;
    public static final int flag_gabon = 2131231253;
    public static final int flag_gambia = 2131231254;
    public static final int flag_georgia = 2131231255;
    public static final int flag_germany = 2131231256;
    public static final int flag_ghana = 2131231257;
    public static final int flag_gibraltar = 2131231258;
    public static final int flag_greece = 2131231259;
    public static final int flag_greenland = 2131231260;
    public static final int flag_grenada = 2131231261;
    public static final int flag_guam = 2131231262;
    public static final int flag_guatemala = 2131231263;
    public static final int flag_guinea = 2131231264;
    public static final int flag_guinea_bissau = 2131231265;
    public static final int flag_guyana = 2131231266;
    public static final int flag_guyane = 2131231267;
    public static final int flag_haiti = 2131231268;
    public static final int flag_honduras = 2131231269;
    public static final int flag_hong_kong = 2131231270;
    public static final int flag_hungary = 2131231271;
    public static final int flag_iceland = 2131231272;
    public static final int flag_india = 2131231273;
    public static final int flag_indonesia = 2131231274;
    public static final int flag_iran = 2131231275;
    public static final int flag_iraq = 2131231276;
    /**
     * flag_iraq and flag_iraq_new are separate fields with values 2131231276 and 2131231277. Code
     * picking one of them gets a distinct identifier; nothing here makes one an alias of the
     * other.
     */
    public static final int flag_iraq_new = 2131231277;
    public static final int flag_ireland = 2131231278;
    public static final int flag_isleof_man = 2131231279;
    public static final int flag_israel = 2131231280;
    public static final int flag_italy = 2131231281;
    public static final int flag_jamaica = 2131231282;
    public static final int flag_japan = 2131231283;
    public static final int flag_jordan = 2131231284;
    public static final int flag_kazakhstan = 2131231285;
    public static final int flag_kenya = 2131231286;
    public static final int flag_kiribati = 2131231287;
    public static final int flag_kuwait = 2131231288;
    public static final int flag_kyrgyzstan = 2131231289;
    public static final int flag_laos = 2131231290;
    public static final int flag_latvia = 2131231291;
    public static final int flag_lebanon = 2131231292;
    public static final int flag_lesotho = 2131231293;
    public static final int flag_liberia = 2131231294;
    public static final int flag_libya = 2131231295;
    public static final int flag_liechtenstein = 2131231296;
    public static final int flag_lithuania = 2131231297;
    public static final int flag_luxembourg = 2131231298;
    public static final int flag_macao = 2131231299;
    public static final int flag_macedonia = 2131231300;
    public static final int flag_madagascar = 2131231301;
    public static final int flag_malawi = 2131231302;
    public static final int flag_malaysia = 2131231303;
    public static final int flag_maldives = 2131231304;
    public static final int flag_mali = 2131231305;
    public static final int flag_malta = 2131231306;
    public static final int flag_marshall_islands = 2131231307;
    public static final int flag_martinique = 2131231308;
    public static final int flag_mauritania = 2131231309;
    public static final int flag_mauritius = 2131231310;
    public static final int flag_mexico = 2131231311;
    public static final int flag_micronesia = 2131231312;
    public static final int flag_moldova = 2131231313;
    public static final int flag_monaco = 2131231314;
    public static final int flag_mongolia = 2131231315;
    public static final int flag_montserrat = 2131231316;
    public static final int flag_morocco = 2131231317;
    public static final int flag_mozambique = 2131231318;
    public static final int flag_myanmar = 2131231319;
    public static final int flag_namibia = 2131231320;
    public static final int flag_nauru = 2131231321;
    public static final int flag_nepal = 2131231322;
    public static final int flag_netherlands = 2131231323;
    public static final int flag_netherlands_antilles = 2131231324;
    public static final int flag_new_caledonia = 2131231325;
    public static final int flag_new_zealand = 2131231326;
    public static final int flag_nicaragua = 2131231327;
    public static final int flag_niger = 2131231328;
    public static final int flag_nigeria = 2131231329;
    public static final int flag_niue = 2131231330;
    public static final int flag_norfolk_island = 2131231331;
    public static final int flag_north_korea = 2131231332;
    public static final int flag_norway = 2131231333;
    /**
     * Unlike its neighbours, this name has an extra of_ after flag_. It still sits in the unbroken
     * run at 2131231334, between flag_norway and flag_oman, because the ordering goes by the full
     * name.
     */
    public static final int flag_of_montenegro = 2131231334;
    public static final int flag_oman = 2131231335;
    public static final int flag_pakistan = 2131231336;
    public static final int flag_palau = 2131231337;
    public static final int flag_palestine = 2131231338;
    public static final int flag_panama = 2131231339;
    public static final int flag_papua_new_guinea = 2131231340;
    public static final int flag_paraguay = 2131231341;
    public static final int flag_peru = 2131231342;
    public static final int flag_philippines = 2131231343;
    public static final int flag_pitcairn_islands = 2131231344;
    public static final int flag_poland = 2131231345;
    public static final int flag_portugal = 2131231346;
    public static final int flag_puerto_rico = 2131231347;
    public static final int flag_qatar = 2131231348;
    public static final int flag_republic_of_the_congo = 2131231349;
    public static final int flag_romania = 2131231350;
    public static final int flag_russian_federation = 2131231351;
    public static final int flag_rwanda = 2131231352;
    public static final int flag_saint_barthelemy = 2131231353;
    public static final int flag_saint_helena = 2131231354;
    public static final int flag_saint_kitts_and_nevis = 2131231355;
    public static final int flag_saint_lucia = 2131231356;
    public static final int flag_saint_pierre = 2131231357;
    public static final int flag_saint_vicent_and_the_grenadines = 2131231358;
    public static final int flag_samoa = 2131231359;
    public static final int flag_san_marino = 2131231360;
    public static final int flag_sao_tome_and_principe = 2131231361;
    public static final int flag_saudi_arabia = 2131231362;
    public static final int flag_senegal = 2131231363;
    public static final int flag_serbia = 2131231364;
    public static final int flag_serbia_and_montenegro = 2131231365;
    public static final int flag_seychelles = 2131231366;
    public static final int flag_sierra_leone = 2131231367;
    public static final int flag_singapore = 2131231368;
    public static final int flag_sint_maarten = 2131231369;
    public static final int flag_slovakia = 2131231370;
    public static final int flag_slovenia = 2131231371;
    public static final int flag_soloman_islands = 2131231372;
    public static final int flag_somalia = 2131231373;
    public static final int flag_south_africa = 2131231374;
    public static final int flag_south_georgia = 2131231375;
    public static final int flag_south_korea = 2131231376;
    public static final int flag_soviet_union = 2131231377;
    public static final int flag_spain = 2131231378;
    public static final int flag_sri_lanka = 2131231379;
    public static final int flag_sudan = 2131231380;
    public static final int flag_suriname = 2131231381;
    public static final int flag_swaziland = 2131231382;
    public static final int flag_sweden = 2131231383;
    public static final int flag_switzerland = 2131231384;
    public static final int flag_syria = 2131231385;
    public static final int flag_taiwan = 2131231386;
    public static final int flag_tajikistan = 2131231387;
    public static final int flag_tanzania = 2131231388;
    public static final int flag_thailand = 2131231389;
    public static final int flag_tibet = 2131231390;
    public static final int flag_timor_leste = 2131231391;
    public static final int flag_togo = 2131231392;
    public static final int flag_tokelau = 2131231393;
    public static final int flag_tonga = 2131231394;
    /**
     * Sits inside the flag_ run at 2131231395 like any other entry, so a range check between
     * flag_afghanistan and flag_zimbabwe includes it too.
     */
    public static final int flag_transparent = 2131231395;
    public static final int flag_trinidad_and_tobago = 2131231396;
    public static final int flag_tunisia = 2131231397;
    public static final int flag_turkey = 2131231398;
    public static final int flag_turkmenistan = 2131231399;
    public static final int flag_turks_and_caicos_islands = 2131231400;
    public static final int flag_tuvalu = 2131231401;
    public static final int flag_uae = 2131231402;
    public static final int flag_uganda = 2131231403;
    public static final int flag_ukraine = 2131231404;
    public static final int flag_united_kingdom = 2131231405;
    public static final int flag_united_states_of_america = 2131231406;
    public static final int flag_uruguay = 2131231407;
    public static final int flag_us_virgin_islands = 2131231408;
    public static final int flag_uzbekistan = 2131231409;
    public static final int flag_vanuatu = 2131231410;
    public static final int flag_vatican_city = 2131231411;
    public static final int flag_venezuela = 2131231412;
    public static final int flag_vietnam = 2131231413;
    public static final int flag_wallis_and_futuna = 2131231414;
    public static final int flag_yemen = 2131231415;
    public static final int flag_zambia = 2131231416;
    public static final int flag_zimbabwe = 2131231417;
    /**
     * The ic_ entries are not contiguous. This one is 2131231484, 67 above flag_zimbabwe, and
     * later neighbours differ by amounts from 1 up to 80; for example, ic_clear_black_24dp at
     * 2131231589 follows ic_baseline_lock_black at 2131231509.
     */
    public static final int ic_arrow_back_white_24dp = 2131231484;
    public static final int ic_arrow_drop_down_black_24dp = 2131231485;
    public static final int ic_arrow_forward_white_24dp = 2131231486;
    public static final int ic_assignment_ind_white_24dp = 2131231490;
    public static final int ic_baseline_lock_black = 2131231509;
    public static final int ic_clear_black_24dp = 2131231589;
    /**
     * The three ic_edittext_ selector entries take the consecutive values 2131231635 to
     * 2131231637.
     */
    public static final int ic_edittext_calendar_selector = 2131231635;
    public static final int ic_edittext_card_selector = 2131231636;
    public static final int ic_edittext_lock_selector = 2131231637;
    public static final int ic_help_black_24dp = 2131231672;
    /**
     * Declared without an initializer, so this is a blank final that Java requires to be assigned
     * exactly once in the static initializer below, where it gets 2131231676. Because the
     * declaration has no initializer, it is not a constant variable. It cannot appear as a switch
     * case label or an annotation value, and reading it from another class triggers initialization
     * of this class instead of using a copied literal.
     */
    public static final int ic_hide;
    public static final int ic_keyboard_arrow_down_black_24dp = 2131231754;
    public static final int ic_keyboard_arrow_up_black_24dp = 2131231757;
    public static final int ic_label_outline_black_24dp = 2131231759;
    public static final int ic_label_white_24dp = 2131231760;
    public static final int ic_local_mall_black_24dp = 2131231770;
    public static final int ic_more_horiz_black_24dp = 2131231840;
    public static final int ic_mtrl_chip_checked_black = 2131231842;
    public static final int ic_mtrl_chip_checked_circle = 2131231843;
    public static final int ic_mtrl_chip_close_circle = 2131231844;
    public static final int ic_person_black_24dp = 2131231876;
    public static final int ic_person_outline_black_24dp = 2131231877;
    public static final int ic_play_circle_filled_black_24dp = 2131231884;
    public static final int ic_search_white_24dp = 2131231921;
    public static final int ic_shopping_cart_black_24dp = 2131231939;
    /**
     * Another blank final like ic_hide. Its value, 2131231940, is set in the static initializer
     * and is exactly one above ic_shopping_cart_black_24dp, which keeps the declaration-order
     * sequence strictly increasing.
     */
    public static final int ic_show;
    /**
     * The four icon_cart_ fields are blank finals too. The static initializer gives them
     * consecutive values in the order declared here: blue, default, green, loaded. Like ic_hide,
     * none of them can serve as a case label.
     */
    public static final int icon_cart_blue;
    public static final int icon_cart_default;
    public static final int icon_cart_green;
    public static final int icon_cart_loaded;
    /**
     * The 35 jc_ fields form an unbroken run from 2131232131 to 2131232165, so within this group
     * each value is exactly one above the field before it. jc_add_volume minus 2131232131 is 0,
     * and jc_volume_progress_bg gives 34.
     */
    public static final int jc_add_volume = 2131232131;
    public static final int jc_back_normal = 2131232132;
    public static final int jc_back_pressed = 2131232133;
    public static final int jc_back_tiny_normal = 2131232134;
    public static final int jc_back_tiny_pressed = 2131232135;
    public static final int jc_backward_icon = 2131232136;
    public static final int jc_bottom_bg = 2131232137;
    public static final int jc_bottom_progress = 2131232138;
    public static final int jc_bottom_seek_progress = 2131232139;
    public static final int jc_bottom_seek_thumb = 2131232140;
    public static final int jc_brightness_video = 2131232141;
    public static final int jc_click_back_selector = 2131232142;
    public static final int jc_click_back_tiny_selector = 2131232143;
    public static final int jc_click_error_selector = 2131232144;
    public static final int jc_click_pause_selector = 2131232145;
    public static final int jc_click_play_selector = 2131232146;
    public static final int jc_close_volume = 2131232147;
    public static final int jc_dialog_progress = 2131232148;
    public static final int jc_dialog_progress_bg = 2131232149;
    public static final int jc_enlarge = 2131232150;
    public static final int jc_error_normal = 2131232151;
    public static final int jc_error_pressed = 2131232152;
    public static final int jc_forward_icon = 2131232153;
    public static final int jc_loading = 2131232154;
    public static final int jc_loading_bg = 2131232155;
    public static final int jc_pause_normal = 2131232156;
    public static final int jc_pause_pressed = 2131232157;
    public static final int jc_play_normal = 2131232158;
    public static final int jc_play_pressed = 2131232159;
    public static final int jc_seek_thumb_normal = 2131232160;
    public static final int jc_seek_thumb_pressed = 2131232161;
    public static final int jc_shrink = 2131232162;
    public static final int jc_title_bg = 2131232163;
    public static final int jc_volume_icon = 2131232164;
    public static final int jc_volume_progress_bg = 2131232165;
    public static final int lock = 2131232236;
    public static final int lock_dark = 2131232237;
    /**
     * amex (2131230854), mastercard (2131232253), visa (2131232477) and visa_mastercard
     * (2131232478) sit far apart in the list. Placement and value follow each name's alphabetical
     * position, not any grouping suggested by the names.
     */
    public static final int mastercard = 2131232253;
    public static final int mtrl_tabs_default_indicator = 2131232284;
    public static final int navigation_empty_icon = 2131232285;
    /**
     * These twelve entries, from notification_action_background through
     * notify_panel_notification_icon_bg, take the consecutive values 2131232296 to 2131232307.
     */
    public static final int notification_action_background = 2131232296;
    public static final int notification_bg = 2131232297;
    public static final int notification_bg_low = 2131232298;
    public static final int notification_bg_low_normal = 2131232299;
    public static final int notification_bg_low_pressed = 2131232300;
    public static final int notification_bg_normal = 2131232301;
    public static final int notification_bg_normal_pressed = 2131232302;
    public static final int notification_icon_background = 2131232303;
    public static final int notification_template_icon_bg = 2131232304;
    public static final int notification_template_icon_low_bg = 2131232305;
    public static final int notification_tile_bg = 2131232306;
    public static final int notify_panel_notification_icon_bg = 2131232307;
    /**
     * pp and rallavik are used as they stand. Their code is not shown here, so nothing can be said
     * about what they depict beyond their values.
     */
    public static final int pp = 2131232339;
    public static final int rallavik = 2131232348;
    public static final int rectangle = 2131232373;
    public static final int shadow = 2131232411;
    /**
     * success and successinit are distinct fields on consecutive values, 2131232427 and
     * 2131232428.
     */
    public static final int success = 2131232427;
    public static final int successinit = 2131232428;
    /**
     * tigres and tigres_2 are likewise adjacent, at 2131232454 and 2131232455.
     */
    public static final int tigres = 2131232454;
    public static final int tigres_2 = 2131232455;
    public static final int tooltip_frame_dark = 2131232461;
    public static final int tooltip_frame_light = 2131232462;
    /**
     * visa_mastercard, at 2131232478, is the highest value in the table and visa the second
     * highest. Every value here lies between 2131230747 and 2131232478, inside the positive int
     * range, so none of them is 0 or negative.
     */
    public static final int visa = 2131232477;
    public static final int visa_mastercard = 2131232478;

    static {
        // Assigns each of the six blank finals exactly once, as Java requires; removing or
        // duplicating any of these lines makes the class fail to compile. The statements run when
        // the class is initialized, which happens on the first read of one of these six fields
        // from elsewhere. Reading a constant field such as flag_spain from another class does not
        // start initialization, since its value is copied there at compile time.
        ic_hide = 2131231676;
        ic_show = 2131231940;
        // The cart values go up by one in declaration order, from 2131232011 for icon_cart_blue
        // through 2131232014 for icon_cart_loaded. They lie above ic_show (2131231940) and below
        // jc_add_volume (2131232131), in line with the ascending order the rest of the table
        // follows.
        icon_cart_blue = 2131232011;
        icon_cart_default = 2131232012;
        icon_cart_green = 2131232013;
        icon_cart_loaded = 2131232014;
    }
}
