/*
 * Maps string resource names to fixed int ids, so other code can name a string by identifier
 * instead of by a bare number. The class holds no state or behaviour beyond these constants, and
 * its private constructor stops it from being instantiated. Each field is a static final int set
 * to a literal, which makes it a compile-time constant. Code that reads these constants has the
 * numbers inlined into it, so a changed value here reaches a caller only once that caller is
 * recompiled as well.
 */
package app.resources;

/**
 * Holds int resource ids for string resources. The values have to match the ids in the built
 * resource table; if the resources are rebuilt and the ids shift, these constants point at the
 * wrong strings or at none.
 */
public final class StringIds {

    /**
     * The constants are not grouped by value. Ids run from 2131886092 (ErrorFieldCvvMinLenght) up
     * to 2131887484 (toolbar_title_success), and their order in this file has no meaning.
     */
    public static final int Yes = 2131886163;
    /**
     * The btn_ ids 2131886345 through 2131886353 form one unbroken run split across the file.
     * btn_continue through btn_ok (347 to 353) sit here, while btn_accept (345) and btn_cancel
     * (346) are declared further down.
     */
    public static final int btn_continue = 2131886347;
    public static final int btn_dismiss = 2131886348;
    public static final int btn_license_add = 2131886349;
    public static final int btn_license_cancel = 2131886350;
    public static final int btn_license_later = 2131886351;
    public static final int btn_license_remove = 2131886352;
    public static final int btn_ok = 2131886353;
    /**
     * confirm_reset_data (2131886475) and confirm_reset_message (2131886476) are adjacent ids even
     * though they are declared far apart in the file.
     */
    public static final int confirm_reset_data = 2131886475;
    /**
     * data_get is 2131886509, and data_error_pay, declared further down, takes 2131886508 between
     * this entry and data_get. 2131886507 has no constant here.
     */
    public static final int data_error_fetching = 2131886506;
    public static final int data_get = 2131886509;
    /**
     * dialog_success is 2131886556, two above dialog_msg_success, so 2131886555 is not listed.
     */
    public static final int dialog_msg_success = 2131886554;
    public static final int dialog_success = 2131886556;
    /**
     * These ids are separate from ErrorInvalidPhone (2131886102) and the other Error constants.
     * Choosing error_invalid_mobile or ErrorInvalidPhone therefore resolves a different entry in
     * the table.
     */
    public static final int error_invalid_mobile = 2131886598;
    public static final int error_invalid_rfc = 2131886600;
    /**
     * female_gender (634 in the last digits), gender (650) and male_gender (885) are not adjacent,
     * so each one must be referenced on its own.
     */
    public static final int female_gender = 2131886634;
    public static final int male_gender = 2131886885;
    public static final int modifyInformationBilling = 2131886958;
    /**
     * This constant is spelled in lowercase, while the matching Yes above is capitalised.
     * References must use each name exactly as written.
     */
    public static final int no = 2131887025;
    /**
     * no_internet and no_license_data are consecutive (031, 032). The related no_result_found and
     * no_url further down take 035 and 036.
     */
    public static final int no_internet = 2131887031;
    public static final int no_license_data = 2131887032;
    /**
     * This payment_ id (137) follows payment_pin (136) in value but is declared apart from the
     * rest of the payment_ group, which holds 130 to 134 and 136.
     */
    public static final int payment_select_card_number_hint = 2131887137;
    public static final int signup_error = 2131887340;
    public static final int swipe_refresh = 2131887370;
    public static final int terms_n_conditions_toast = 2131887391;
    /**
     * The text_ ids run from text_all (2131887394) to text_welcome (2131887418), split between
     * this block and the lower part of the file. Within that range, only 2131887397 has no
     * constant here.
     */
    public static final int text_annualy = 2131887395;
    public static final int text_cancel = 2131887396;
    public static final int text_edit = 2131887400;
    /**
     * text_license_add and text_license_remove (403, 404) are different ids from btn_license_add
     * and btn_license_remove (349, 352), although the names overlap.
     */
    public static final int text_license_add = 2131887403;
    public static final int text_license_remove = 2131887404;
    public static final int text_modify = 2131887405;
    public static final int text_modify_level = 2131887406;
    public static final int text_modify_period = 2131887407;
    public static final int text_monthly = 2131887409;
    public static final int text_selection = 2131887411;
    /**
     * text_update and text_updated differ by one letter and by one in value (415, 416). Mixing
     * them up still compiles but points at the neighbouring entry.
     */
    public static final int text_update = 2131887415;
    public static final int text_updated = 2131887416;
    public static final int text_welcome = 2131887418;

    /**
     * Never instantiated; the class only carries constants.
     */
    private StringIds() {}


    /**
     * These error ids are consecutive, running from 2131886092 through 2131886109. Even so, each
     * id is used as a separate value, never computed by offset.
     */
    public static final int ErrorFieldCvvMinLenght = 2131886092;
    public static final int ErrorFieldDateFormat = 2131886093;
    /**
     * Lenght is spelled this way here and in ErrorFieldCvvMinLenght and ErrorFieldPinMinLenght,
     * while ErrorMinLength below uses Length. References must match each spelling exactly.
     */
    public static final int ErrorFieldMaxLenght = 2131886094;
    public static final int ErrorFieldPinMinLenght = 2131886095;
    public static final int ErrorFieldRequired = 2131886096;
    /**
     * ErrorIncorrectPassword (097) and ErrorInvalidPassword (101) are distinct ids within the same
     * block.
     */
    public static final int ErrorIncorrectPassword = 2131886097;
    public static final int ErrorInvalidAge = 2131886098;
    public static final int ErrorInvalidCharacters = 2131886099;
    public static final int ErrorInvalidEmail = 2131886100;
    public static final int ErrorInvalidPassword = 2131886101;
    public static final int ErrorInvalidPhone = 2131886102;
    public static final int ErrorInvalidZipCode = 2131886103;
    public static final int ErrorMinLength = 2131886104;
    public static final int ErrorMinLower = 2131886105;
    public static final int ErrorMinNumber = 2131886106;
    public static final int ErrorMinUpper = 2131886107;
    public static final int ErrorPasswordMatch = 2131886108;
    public static final int ErrorWrongFormat = 2131886109;

    /**
     * The ids jump from ErrorWrongFormat (2131886109) to 2131886121, so the eleven ids from 110 to
     * 120 have no constant here.
     */
    public static final int LoginActionSignInShort = 2131886121;
    public static final int LoginRegister = 2131886122;
    /**
     * The abc_ ids sit in one consecutive block, 2131886170 through 2131886196. Adding or removing
     * a string before them in the resource table shifts the whole block.
     */
    public static final int
            abc_action_bar_home_description = 2131886170;
    public static final int
            abc_action_bar_up_description = 2131886171;
    public static final int
            abc_action_menu_overflow_description = 2131886172;
    public static final int
            abc_action_mode_done = 2131886173;
    public static final int
            abc_activity_chooser_view_see_all = 2131886174;
    public static final int
            abc_activitychooserview_choose_application = 2131886175;
    /**
     * abc_capital_off and abc_capital_on are a consecutive pair, 176 and 177.
     */
    public static final int
            abc_capital_off = 2131886176;
    public static final int
            abc_capital_on = 2131886177;
    public static final int
            abc_menu_alt_shortcut_label = 2131886178;
    public static final int
            abc_menu_ctrl_shortcut_label = 2131886179;
    public static final int
            abc_menu_delete_shortcut_label = 2131886180;
    public static final int
            abc_menu_enter_shortcut_label = 2131886181;
    public static final int
            abc_menu_function_shortcut_label = 2131886182;
    public static final int
            abc_menu_meta_shortcut_label = 2131886183;
    public static final int
            abc_menu_shift_shortcut_label = 2131886184;
    public static final int
            abc_menu_space_shortcut_label = 2131886185;
    public static final int
            abc_menu_sym_shortcut_label = 2131886186;

    /**
     * The blank line above does not mark a gap: this id is 187, directly after
     * abc_menu_sym_shortcut_label at 186. The abc_ block holds 27 constants for the 27 ids from
     * 170 to 196.
     */
    public static final int
            abc_prepend_shortcut_label = 2131886187;
    public static final int
            abc_search_hint = 2131886188;
    public static final int
            abc_searchview_description_clear = 2131886189;
    public static final int
            abc_searchview_description_query = 2131886190;
    public static final int
            abc_searchview_description_search = 2131886191;
    public static final int
            abc_searchview_description_submit = 2131886192;
    public static final int
            abc_searchview_description_voice = 2131886193;
    public static final int
            abc_shareactionprovider_share_with = 2131886194;
    public static final int
            abc_shareactionprovider_share_with_application = 2131886195;
    /**
     * This is the last id of the abc_ block; the next constant listed jumps to 2131886213.
     */
    public static final int
            abc_toolbar_collapse_description = 2131886196;
    /**
     * Gaps in the numbering, such as 2131886213 and then 2131886215, mean those ids belong to
     * strings not listed here.
     */
    public static final int action_pass_recover = 2131886213;
    public static final int action_reg = 2131886215;
    public static final int action_search = 2131886216;
    /**
     * action_settings is 218, so 217 is skipped between action_search and it.
     */
    public static final int action_settings = 2131886218;
    public static final int action_sign_in = 2131886219;
    /**
     * app_name (296) is a different id from fastscroll__app_name (2131886625) further down.
     */
    public static final int
            app_name = 2131886296;
    public static final int
            appbar_scrolling_view_behavior = 2131886297;
    public static final int
            birthdate = 2131886340;
    /**
     * Entries ending in _behavior, like this one, appbar_scrolling_view_behavior, the two
     * fab_transformation ids and hide_bottom_view_on_scroll_behavior, are still plain string ids
     * in this class and are resolved like any other text.
     */
    public static final int
            bottom_sheet_behavior = 2131886342;
    public static final int
            btn_accept = 2131886345;
    public static final int
            btn_cancel = 2131886346;
    /**
     * change_password_wrong_format (395) is a separate id from ErrorWrongFormat (2131886109).
     */
    public static final int
            change_password_wrong_format = 2131886395;
    /**
     * character_counter_content_description is 400 and character_counter_pattern is 402, so 401 is
     * not listed.
     */
    public static final int
            character_counter_content_description = 2131886400;
    public static final int
            character_counter_pattern = 2131886402;
    public static final int
            check_icon = 2131886404;
    public static final int
            confirm_reset_message = 2131886476;
    public static final int
            data_error_pay = 2131886508;
    public static final int
            fab_transformation_scrim_behavior = 2131886617;
    public static final int
            fab_transformation_sheet_behavior = 2131886618;
    /**
     * The name has a double underscore after fastscroll and must be referenced exactly as written.
     */
    public static final int
            fastscroll__app_name = 2131886625;
    public static final int
            gender = 2131886650;
    /**
     * The help_register ids are consecutive from 675 to 680, and
     * hide_bottom_view_on_scroll_behavior follows directly at 681.
     */
    public static final int
            help_register = 2131886675;
    public static final int
            help_register_license_type_level = 2131886676;
    public static final int
            help_register_term = 2131886677;
    public static final int
            help_register_term_types = 2131886678;
    public static final int
            help_register_user_type = 2131886679;
    public static final int
            help_register_users = 2131886680;
    public static final int
            hide_bottom_view_on_scroll_behavior = 2131886681;
    /**
     * The input_ ids run from 2131886754 to 2131886775. 2131886764 is skipped between
     * input_company_zipcode and input_referrer_code.
     */
    public static final int
            input_card_ccv = 2131886754;
    public static final int
            input_card_exp = 2131886755;
    public static final int
            input_card_number = 2131886756;
    public static final int
            input_company_address1 = 2131886757;
    public static final int
            input_company_address2 = 2131886758;
    public static final int
            input_company_city = 2131886759;
    public static final int
            input_company_estate = 2131886760;
    public static final int
            input_company_name = 2131886761;
    public static final int
            input_company_rfc = 2131886762;
    public static final int
            input_company_zipcode = 2131886763;
    public static final int
            input_referrer_code = 2131886765;
    public static final int
            input_user_cellPhoneNumber = 2131886766;
    public static final int
            input_user_confirm_pass = 2131886767;
    public static final int
            input_user_email = 2131886768;
    /**
     * input_user_email (768) and input_user_email2 (769) are adjacent but separate ids.
     */
    public static final int
            input_user_email2 = 2131886769;
    public static final int
            input_user_lastname = 2131886770;
    /**
     * input_user_mobile (771) and input_user_cellPhoneNumber (766) are distinct ids within the
     * input_ run.
     */
    public static final int
            input_user_mobile = 2131886771;
    public static final int
            input_user_name = 2131886772;
    public static final int
            input_user_pass = 2131886773;
    public static final int
            input_user_phone = 2131886774;
    public static final int
            input_user_slastname = 2131886775;
    /**
     * invalid_email (783) is a separate id from ErrorInvalidEmail (2131886100).
     */
    public static final int
            invalid_email = 2131886783;

    /**
     * license_data_updated (835) is not the same id as text_updated (2131887416).
     */
    public static final int
            license_data_updated = 2131886835;

    public static final int
            mtrl_chip_close_icon_content_description = 2131886975;

    public static final int
            no_result_found = 2131887035;
    public static final int
            no_url = 2131887036;

    public static final int
            option_title_level = 2131887095;

    /**
     * password_toggle_content_description (124) is followed directly by the four consecutive path_
     * ids, 125 through 128.
     */
    public static final int
            password_toggle_content_description = 2131887124;
    /**
     * The path_ entries hold their values in string resources too, so they resolve through the
     * same lookup as any text.
     */
    public static final int
            path_password_eye = 2131887125;
    public static final int
            path_password_eye_mask_strike_through = 2131887126;
    public static final int
            path_password_eye_mask_visible = 2131887127;
    public static final int
            path_password_strike_through = 2131887128;
    /**
     * The payment_ group here runs 130 to 134 and then 136, so 2131887135 is not listed;
     * payment_select_card_number_hint at 137 is declared near the top.
     */
    public static final int
            payment_alias = 2131887130;
    public static final int
            payment_credit_card_cvc_hint = 2131887131;
    public static final int
            payment_credit_card_number_hint = 2131887132;
    public static final int
            payment_customer_name = 2131887133;
    public static final int
            payment_expiration_hint = 2131887134;
    public static final int
            payment_pin = 2131887136;

    public static final int
            permission_rationale = 2131887144;
    /**
     * prompt_email is 196 and prompt_password is 199, so 197 and 198 have no constants.
     */
    public static final int
            prompt_email = 2131887196;
    public static final int
            prompt_password = 2131887199;
    public static final int
            rebuyMenu = 2131887218;

    public static final int
            registerLabel = 2131887225;

    /**
     * search_hint (269) is a separate id from abc_search_hint (2131886188).
     */
    public static final int
            search_hint = 2131887269;
    public static final int
            search_menu_title = 2131887270;
    public static final int
            select_country = 2131887303;
    /**
     * signup (339) and signup_error (340), declared near the top, are consecutive ids.
     */
    public static final int
            signup = 2131887339;

    public static final int
            space_diagonal = 2131887355;
    public static final int
            status_bar_notification_info_overflow = 2131887358;

    /**
     * terms_n_conditions is 389, and terms_n_conditions_toast, declared near the top, is 391.
     */
    public static final int
            terms_n_conditions = 2131887389;

    public static final int
            text_all = 2131887394;

    public static final int
            text_company_data = 2131887398;
    public static final int
            text_cost = 2131887399;
    /**
     * These names are spelled "licence" while nearby entries use "license". Code must refer to
     * them as spelled.
     */
    public static final int
            text_licence_anual = 2131887401;
    /**
     * text_licence_anual uses anual, while text_annualy near the top uses annualy. References must
     * match each spelling exactly.
     */
    public static final int
            text_licence_month = 2131887402;

    public static final int
            text_modify_user = 2131887408;

    public static final int
            text_order_summary = 2131887410;

    public static final int
            text_title_pay = 2131887412;
    public static final int
            text_title_success = 2131887413;
    public static final int
            text_total = 2131887414;

    public static final int
            text_user_data = 2131887417;

    /**
     * The three tips_not_wifi ids are consecutive, 437 through 439.
     */
    public static final int
            tips_not_wifi = 2131887437;
    public static final int
            tips_not_wifi_cancel = 2131887438;
    public static final int
            tips_not_wifi_confirm = 2131887439;
    public static final int
            toolbar_confirm = 2131887475;
    public static final int
            toolbar_next = 2131887476;
    public static final int
            toolbar_pay = 2131887477;
    public static final int
            toolbar_search = 2131887478;
    public static final int
            toolbar_title_checkout = 2131887479;
    public static final int
            toolbar_title_license = 2131887480;
    public static final int
            toolbar_title_licensedetails = 2131887481;
    /**
     * toolbar_title_pay (482) and text_title_pay (412) are different ids.
     */
    public static final int
            toolbar_title_pay = 2131887482;
    public static final int
            toolbar_title_register = 2131887483;
    /**
     * This is the highest id in the class, closing the consecutive toolbar_ run of ten ids from
     * 475 to 484.
     */
    public static final int
            toolbar_title_success = 2131887484;
}
