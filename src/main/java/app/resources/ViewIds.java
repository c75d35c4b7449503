/*
 * Holds 432 named int constants in a final class that cannot be instantiated, so callers only read
 * static fields such as ViewIds.title. Each field is static final with a literal initializer,
 * which makes it a compile-time constant: javac copies the number into every class that uses it,
 * and the field can serve as a switch case label. No method reads or changes these values, and the
 * class keeps no other state. Names appear in ASCII order and the values rise strictly in that
 * same order, so every value is distinct.
 */
package app.resources;

/**
 * Because the class is final and its only constructor is private, it can be neither subclassed nor
 * instantiated from outside. Since each field is a constant variable, a changed value reaches
 * another class only when that class is recompiled, because the old number was copied into its
 * bytecode. Renaming a field, by contrast, breaks every caller at compile time, which makes that
 * mistake visible at once.
 */
public final class ViewIds
{
	/**
	 * Names sort by ASCII code, where every uppercase letter comes before any lowercase one, so
	 * the all-capital and capitalised names come first and action0 starts the lowercase run.
	 * ActitleSuccess follows ARABIC because 'R' (82) sorts before 'c' (99), and its value
	 * 2131361794 is one above ARABIC's 2131361793. A new entry placed where its name sorts, with a
	 * value between those of its neighbours, keeps both orders in step.
	 */
	static public final int ARABIC=2131361793;
	static public final int ActitleSuccess=2131361794;
	static public final int BENGALI=2131361795;
	/**
	 * The values are not contiguous: BENGALI is 2131361795 but CENTER is 2131361798, a gap of
	 * three. Across 432 fields the values run from 2131361793 to 2131364464, a difference of 2671,
	 * so subtracting the first value does not give a field's position in this list; look constants
	 * up by name.
	 */
	static public final int CENTER=2131361798;
	static public final int CHINESE_SIMPLIFIED=2131361799;
	static public final int CHINESE_TRADITIONAL=2131361800;
	static public final int ENGLISH=2131361805;
	static public final int FRENCH=2131361807;
	static public final int GERMAN=2131361809;
	static public final int GUJARATI=2131361810;
	static public final int HEBREW=2131361811;
	static public final int HINDI=2131361812;
	static public final int INDONESIA=2131361813;
	/**
	 * ImageSuccess sorts after INDONESIA because 'N' (78) comes before 'm' (109). Its value,
	 * 2131361814, is likewise one above INDONESIA's 2131361813.
	 */
	static public final int ImageSuccess=2131361814;
	static public final int JAPANESE=2131361816;
	static public final int KOREAN=2131361817;
	static public final int LEFT=2131361818;
	static public final int LicLevelDescription=2131361819;
	static public final int PORTUGUESE=2131361822;
	static public final int RIGHT=2131361823;
	static public final int RUSSIAN=2131361824;
	static public final int SPANISH=2131361827;
	static public final int TitleToolBar=2131361831;
	static public final int TitleUserRegister=2131361832;
	/**
	 * The lowercase run opens with a jump in value: action0 is 2131361873, which is 41 above
	 * TitleUserRegister at 2131361832. No code here depends on where the uppercase names end; the
	 * jump only matters to anyone assuming neighbouring names have neighbouring values.
	 */
	static public final int action0=2131361873;
	static public final int action_bar=2131361877;
	static public final int action_bar_activity_content=2131361878;
	static public final int action_bar_container=2131361879;
	static public final int action_bar_root=2131361880;
	static public final int action_bar_spinner=2131361881;
	static public final int action_bar_subtitle=2131361882;
	static public final int action_bar_title=2131361883;
	static public final int action_container=2131361885;
	static public final int action_context_bar=2131361886;
	static public final int action_divider=2131361889;
	static public final int action_image=2131361892;
	static public final int action_menu_divider=2131361895;
	static public final int action_menu_presenter=2131361896;
	static public final int action_mode_bar=2131361897;
	static public final int action_mode_bar_stub=2131361898;
	static public final int action_mode_close_button=2131361899;
	static public final int action_text=2131361905;
	static public final int actions=2131361906;
	static public final int activity_chooser_view_content=2131361908;
	static public final int add=2131361915;
	static public final int alertTitle=2131361939;
	static public final int alias=2131361942;
	static public final int always=2131361947;
	/**
	 * annual_cost_item, annual_item_title and annually_view use a double n, while anual and
	 * anual_title below use a single one. Each spelling is a separate field with its own value, so
	 * a caller must use the exact name it means; the other spelling compiles just as well and
	 * yields a different number.
	 */
	static public final int annual_cost_item=2131361954;
	static public final int annual_item_title=2131361955;
	static public final int annually_view=2131361956;
	static public final int anual=2131361958;
	static public final int anual_title=2131361959;
	static public final int async=2131361967;
	static public final int auto=2131361971;
	static public final int back=2131361975;
	static public final int backButton=2131361976;
	static public final int back_tiny=2131361978;
	static public final int bar_layout=2131361988;
	static public final int beginning=2131361995;
	static public final int birthdayInputLayout=2131361997;
	static public final int birthdayTv=2131361998;
	static public final int blocking=2131361999;
	static public final int bottom=2131362004;
	static public final int bottom_progress=2131362007;
	static public final int bottom_seek_progress=2131362008;
	static public final int brightness_progressbar=2131362016;
	/**
	 * Every value is distinct and constant, so any set of these fields can appear together as case
	 * labels of one switch without a duplicate-label compile error. A switch on an int can
	 * therefore dispatch on, say, btnAccept, btnCancel and btnSend directly.
	 */
	static public final int btnAccept=2131362066;
	static public final int btnActSuccess=2131362068;
	static public final int btnCancel=2131362071;
	static public final int btnModInv=2131362080;
	static public final int btnModLic=2131362081;
	static public final int btnNavRecover=2131362083;
	static public final int btnSend=2131362096;
	/**
	 * btn_min1 and btn_min2 are consecutive (2131362124 and 2131362125), but btn_plus1 is
	 * 2131362129, four higher rather than the next number. Names that look paired therefore do not
	 * imply adjacent or evenly spaced values, and no arithmetic between them is safe.
	 */
	static public final int btn_min1=2131362124;
	static public final int btn_min2=2131362125;
	static public final int btn_plus1=2131362129;
	static public final int btn_plus2=2131362130;
	static public final int btn_users=2131362145;
	static public final int buttonPanel=2131362168;
	static public final int cancel_action=2131362202;
	static public final int cardNumbers=2131362210;
	static public final int ccp=2131362224;
	static public final int ccp2=2131362225;
	static public final int cellPhoneNumber=2131362226;
	static public final int cellPhoneNumberInputLayout=2131362227;
	/**
	 * center and CENTER are separate fields with separate values: 2131362229 here and 2131361798
	 * above. Java names are case-sensitive, so writing one in place of the other compiles and
	 * silently yields a different number. The same holds for left and LEFT, and for right and
	 * RIGHT.
	 */
	static public final int center=2131362229;
	static public final int checkBox_company=2131362245;
	static public final int checkbox=2131362252;
	static public final int chronometer=2131362261;
	static public final int cityInputLayout=2131362264;
	static public final int code=2131362286;
	static public final int codeET=2131362287;
	static public final int codeLabel=2131362288;
	/**
	 * col_center (2131362292) and column_center (2131362302) are also distinct fields with
	 * distinct values, as are col_left/column_left and col_right/column_right. Near-identical
	 * names here never share a value.
	 */
	static public final int col_center=2131362292;
	static public final int col_left=2131362293;
	static public final int col_right=2131362294;
	static public final int collapseActionView=2131362295;
	static public final int column_center=2131362302;
	static public final int column_left=2131362303;
	static public final int column_right=2131362304;
	static public final int companyNameInputLayout=2131362305;
	static public final int company_city=2131362306;
	static public final int company_estate=2131362307;
	static public final int company_hood=2131362308;
	static public final int company_name=2131362309;
	static public final int company_rfc=2131362310;
	static public final int company_street=2131362311;
	static public final int company_zipcode=2131362312;
	/**
	 * confirmPassLayout (2131362316) and confirm_pass_input_layout (2131362318) are separate
	 * constants. So are passLayout and pass_input_layout, progressBar and progress_bar, and
	 * searchBar and search_bar; in each pair the two names differ only in case or underscores, so
	 * the compiler cannot catch a mix-up.
	 */
	static public final int confirmPassLayout=2131362316;
	static public final int confirm_pass_input_layout=2131362318;
	static public final int confirm_password=2131362319;
	static public final int confirmpasseye=2131362321;
	static public final int contact_name=2131362327;
	static public final int container=2131362332;
	static public final int container_layout=2131362334;
	/**
	 * containter (2131362336) is a field of its own, separate from container (2131362332) and
	 * container_layout (2131362334). Because the names differ by a single letter, a caller that
	 * mistypes one may still compile and receive the other value.
	 */
	static public final int containter=2131362336;
	static public final int content=2131362337;
	static public final int contentPanel=2131362338;
	static public final int coordinator=2131362342;
	static public final int countryCodeHolder=2131362355;
	static public final int credit_card_edit_text=2131362361;
	static public final int current=2131362367;
	static public final int custom=2131362370;
	static public final int customPanel=2131362371;
	static public final int customerName=2131362374;
	static public final int cvc_no=2131362377;
	static public final int cvvHelp=2131362379;
	static public final int decor_content_parent=2131362408;
	static public final int default_activity_button=2131362413;
	static public final int description=2131362431;
	static public final int design_bottom_sheet=2131362435;
	static public final int design_menu_item_action_area=2131362436;
	static public final int design_menu_item_action_area_stub=2131362437;
	static public final int design_menu_item_text=2131362438;
	static public final int design_navigation_view=2131362439;
	static public final int disableHome=2131362454;
	static public final int disconnected=2131362455;
	static public final int duration_image_tip=2131362475;
	static public final int duration_progressbar=2131362476;
	static public final int editText3=2131362481;
	static public final int editText_search=2131362482;
	static public final int edit_query=2131362493;
	static public final int email=2131362508;
	static public final int emailInputLayout=2131362509;
	static public final int end=2131362516;
	static public final int end_padder=2131362518;
	static public final int estateInputLayout=2131362534;
	static public final int etOutput=2131362536;
	static public final int et_fragment_add_credit_card_expiry=2131362537;
	static public final int et_input=2131362538;
	static public final int expand_activities_button=2131362541;
	static public final int expandable_layout=2131362542;
	static public final int expanded_menu=2131362544;
	static public final int fastscroll=2131362557;
	static public final int fill=2131362568;
	static public final int filled=2131362572;
	static public final int final_total_cost=2131362578;
	static public final int five=2131362581;
	static public final int fixed=2131362582;
	static public final int forever=2131362591;
	static public final int four=2131362601;
	static public final int fullscreen=2131362622;
	static public final int gender_spinner=2131362625;
	static public final int ghost_view=2131362627;
	static public final int gone=2131362635;
	static public final int group_divider=2131362643;
	static public final int helpLevels=2131362655;
	static public final int home=2131362658;
	static public final int homeAsUp=2131362659;
	static public final int hoodInputLayout=2131362661;
	static public final int icon=2131362677;
	static public final int icon_group=2131362683;
	static public final int ifRoom=2131362693;
	static public final int image=2131362695;
	static public final int imageBackToolbar=2131362696;
	static public final int imageForwardToolbar=2131362698;
	static public final int imageView=2131362699;
	static public final int imageView2=2131362701;
	static public final int imageView3=2131362702;
	static public final int imageView4=2131362703;
	/**
	 * imageView_arrow sorts after imageView4 because '_' (95) comes after every digit (48–57). The
	 * values keep pace: imageView4 is 2131362703 and imageView_arrow 2131362705.
	 */
	static public final int imageView_arrow=2131362705;
	static public final int image_flag=2131362711;
	static public final int img_clear_query=2131362766;
	static public final int info=2131362830;
	static public final int invisible=2131362937;
	static public final int italic=2131362939;
	static public final int item_level=2131362942;
	static public final int item_time=2131362948;
	static public final int item_touch_helper_previous_elevation=2131362950;
	static public final int item_usertype=2131362951;
	static public final int labeled=2131362979;
	static public final int largeLabel=2131362980;
	static public final int lastNameInputLayout=2131362981;
	static public final int lastname=2131362982;
	static public final int layout_bottom=2131363007;
	static public final int layout_content=2131363022;
	static public final int layout_top=2131363079;
	static public final int left=2131363097;
	static public final int lic_costAnual=2131363099;
	static public final int lic_costMes=2131363100;
	static public final int line1=2131363111;
	static public final int line3=2131363112;
	static public final int linear_flag_border=2131363116;
	static public final int linear_flag_holder=2131363117;
	static public final int listMode=2131363124;
	static public final int list_card=2131363130;
	static public final int list_header=2131363134;
	static public final int list_item=2131363135;
	static public final int listview=2131363143;
	static public final int loading=2131363154;
	static public final int login_progress=2131363164;
	static public final int lvCards=2131363171;
	static public final int masked=2131363182;
	static public final int mastercard=2131363184;
	static public final int media_actions=2131363203;
	static public final int mes=2131363226;
	static public final int mes_title=2131363227;
	static public final int message=2131363228;
	static public final int middle=2131363232;
	static public final int mini=2131363234;
	static public final int mobile=2131363241;
	static public final int mobileInputLayout=2131363242;
	static public final int month_cost_item=2131363246;
	static public final int month_item_title=2131363248;
	static public final int monthly_view=2131363254;
	static public final int mtrl_child_content_container=2131363264;
	static public final int mtrl_internal_children_alpha_tag=2131363265;
	static public final int multiply=2131363276;
	static public final int name=2131363281;
	static public final int nameInputLayout=2131363285;
	static public final int navigation_header_container=2131363292;
	static public final int never=2131363296;
	static public final int next=2131363300;
	static public final int none=2131363307;
	static public final int normal=2131363309;
	static public final int notification_background=2131363317;
	static public final int notification_main_column=2131363318;
	static public final int notification_main_column_container=2131363319;
	static public final int num_licANUAL=2131363324;
	static public final int num_licMES=2131363325;
	static public final int okLabel=2131363334;
	static public final int one=2131363337;
	static public final int order_view=2131363343;
	static public final int outline=2131363344;
	static public final int packed=2131363346;
	static public final int parallax=2131363356;
	static public final int parent=2131363357;
	static public final int parentPanel=2131363358;
	static public final int parentTitle=2131363359;
	static public final int parent_matrix=2131363360;
	static public final int passLayout=2131363364;
	static public final int pass_input_layout=2131363365;
	static public final int passeye=2131363366;
	static public final int password=2131363367;
	static public final int payment_pin=2131363377;
	static public final int percent=2131363385;
	static public final int phoneNumber=2131363394;
	static public final int pin=2131363401;
	static public final int preferenceDivider=2131363448;
	static public final int progressBar=2131363458;
	static public final int progress_bar=2131363463;
	static public final int progress_circular=2131363464;
	static public final int progress_horizontal=2131363465;
	static public final int radio=2131363492;
	static public final int recyclerView=2131363632;
	static public final int recycler_countryDialog=2131363636;
	static public final int referrerCode=2131363646;
	static public final int referrerInputLayout=2131363647;
	static public final int register_form=2131363651;
	static public final int register_progress=2131363652;
	static public final int relative_anual=2131363655;
	static public final int rfcInputLayout=2131363681;
	static public final int right=2131363683;
	static public final int right_icon=2131363685;
	static public final int right_side=2131363686;
	/**
	 * The rime fields follow string order, not numeric order, so rime10, rime11 and rime12 sit
	 * between rime1 and rime2. Their values run consecutively from 2131363687 for rime1 through
	 * 2131363690 for rime12, then 2131363691 for rime2 up to 2131363698 for rime9. A loop that
	 * builds rimeN for N from 1 to 12 must therefore map names, not add N to a base value.
	 */
	static public final int rime1=2131363687;
	static public final int rime10=2131363688;
	static public final int rime11=2131363689;
	static public final int rime12=2131363690;
	static public final int rime2=2131363691;
	static public final int rime3=2131363692;
	static public final int rime4=2131363693;
	static public final int rime5=2131363694;
	static public final int rime6=2131363695;
	static public final int rime7=2131363696;
	static public final int rime8=2131363697;
	static public final int rime9=2131363698;
	static public final int rlClickConsumer=2131363699;
	static public final int rl_holder=2131363700;
	static public final int rl_query_holder=2131363701;
	static public final int root_view=2131363704;
	static public final int root_view_item=2131363705;
	static public final int row_click=2131363707;
	static public final int row_layout=2131363708;
	static public final int rvContacts=2131363710;
	static public final int rv_ticket=2131363713;
	static public final int save_non_transition_alpha=2131363724;
	static public final int screen=2131363731;
	static public final int scrollIndicatorDown=2131363733;
	static public final int scrollIndicatorUp=2131363734;
	static public final int scrollView=2131363736;
	static public final int scrollable=2131363740;
	static public final int searchBar=2131363742;
	static public final int searchUser=2131363745;
	static public final int search_badge=2131363746;
	static public final int search_bar=2131363747;
	static public final int search_button=2131363748;
	static public final int search_close_btn=2131363750;
	static public final int search_edit_frame=2131363751;
	static public final int search_go_btn=2131363753;
	static public final int search_mag_icon=2131363754;
	static public final int search_plate=2131363756;
	static public final int search_src_text=2131363758;
	static public final int search_voice_btn=2131363760;
	static public final int secondLastNameInputLayout=2131363761;
	static public final int second_lastname=2131363762;
	static public final int second_view=2131363763;
	static public final int select_dialog_listview=2131363775;
	static public final int selected=2131363777;
	static public final int selected_alias_edit_text=2131363778;
	static public final int shortcut=2131363794;
	static public final int showCustom=2131363796;
	static public final int showHome=2131363797;
	static public final int showTitle=2131363798;
	static public final int smallLabel=2131363810;
	static public final int snackbar_action=2131363813;
	static public final int snackbar_text=2131363814;
	static public final int spacer=2131363828;
	static public final int split_action_bar=2131363844;
	static public final int spread=2131363845;
	static public final int spread_inside=2131363846;
	static public final int src_atop=2131363847;
	static public final int src_in=2131363848;
	static public final int src_over=2131363849;
	static public final int start=2131363851;
	static public final int status_bar_latest_event_content=2131363856;
	static public final int streetInputLayout=2131363860;
	static public final int stretch=2131363861;
	static public final int submenuarrow=2131363864;
	static public final int submit_area=2131363866;
	static public final int subt_ANUAL=2131363867;
	static public final int subt_MES=2131363868;
	static public final int surface_container=2131363874;
	static public final int swipeContainer=2131363882;
	static public final int tabMode=2131363896;
	static public final int tag_transition_group=2131363913;
	static public final int tag_unhandled_key_event_manager=2131363914;
	static public final int tag_unhandled_key_listeners=2131363915;
	static public final int termsCheckbox=2131363954;
	static public final int termsTextView=2131363955;
	static public final int text=2131363960;
	static public final int text2=2131363962;
	static public final int textSpacerNoButtons=2131363967;
	static public final int textSpacerNoTitle=2131363968;
	static public final int textTitle=2131363970;
	static public final int textView=2131363971;
	/**
	 * The same string order applies to the textView fields: textView, textView11, textView12,
	 * textView15, textView2, and so on. Thus textView2 (2131363976) comes right after textView15
	 * (2131363975), and textView11 (2131363973) is two above textView (2131363971), not one.
	 */
	static public final int textView11=2131363973;
	static public final int textView12=2131363974;
	static public final int textView15=2131363975;
	static public final int textView2=2131363976;
	static public final int textView22=2131363977;
	static public final int textView26=2131363978;
	static public final int textView3=2131363979;
	static public final int textView4=2131363980;
	static public final int textView5=2131363981;
	static public final int textView6=2131363982;
	static public final int textView7=2131363983;
	static public final int textView9=2131363984;
	/**
	 * textView_code follows textView9 because the underscore sorts after digits. Its value,
	 * 2131363988, is four above textView9's 2131363984, so the textView_ names form their own
	 * consecutive block from 2131363988 to 2131363992.
	 */
	static public final int textView_code=2131363988;
	static public final int textView_countryName=2131363989;
	static public final int textView_noresult=2131363990;
	static public final int textView_selectedCountry=2131363991;
	static public final int textView_title=2131363992;
	static public final int textinput_counter=2131364012;
	static public final int textinput_error=2131364013;
	static public final int textinput_helper_text=2131364014;
	static public final int three=2131364027;
	static public final int thumb=2131364028;
	static public final int ticket_subtotal=2131364037;
	static public final int ticket_tax=2131364038;
	static public final int ticket_total=2131364039;
	static public final int time=2131364042;
	static public final int title=2131364047;
	static public final int titleDividerNoCustom=2131364048;
	static public final int title_1=2131364050;
	static public final int title_licANUAL=2131364057;
	static public final int title_licMES=2131364058;
	static public final int title_template=2131364062;
	static public final int toolbar=2131364074;
	static public final int toolbar_image=2131364076;
	static public final int top=2131364079;
	static public final int topPanel=2131364080;
	static public final int total=2131364081;
	static public final int totalCost=2131364082;
	static public final int total_header=2131364086;
	static public final int total_lic=2131364087;
	static public final int total_order=2131364088;
	/**
	 * total_order_, with its trailing underscore, is a distinct field. It sits between total_order
	 * (2131364088) and total_order_title (2131364090) because a name that is a prefix of another
	 * sorts first. Dropping or adding that underscore in a caller silently switches to a
	 * neighbouring value.
	 */
	static public final int total_order_=2131364089;
	static public final int total_order_title=2131364090;
	static public final int touch_outside=2131364093;
	static public final int transition_current_scene=2131364095;
	static public final int transition_layout_save=2131364096;
	static public final int transition_position=2131364097;
	static public final int transition_scene_layoutid_cache=2131364098;
	static public final int transition_transform=2131364099;
	static public final int tv_brightness=2131364111;
	static public final int tv_current=2131364112;
	static public final int tv_description=2131364114;
	static public final int tv_duration=2131364115;
	static public final int tv_expDate=2131364116;
	static public final int tv_volume=2131364119;
	static public final int two=2131364121;
	/**
	 * From two (2131364121) to type_id_1 (2131364380) the value jumps by 259. The three type_id
	 * fields are then consecutive at 2131364380, 2131364381 and 2131364382, so they are the only
	 * ones here where adding 1 to the previous value is borne out.
	 */
	static public final int type_id_1=2131364380;
	static public final int type_id_2=2131364381;
	static public final int type_id_3=2131364382;
	static public final int uniform=2131364387;
	static public final int unlabeled=2131364388;
	static public final int up=2131364390;
	static public final int urlVideo=2131364397;
	static public final int useLogo=2131364402;
	static public final int videoplayer=2131364427;
	static public final int view_offset_helper=2131364431;
	static public final int visa=2131364437;
	static public final int visible=2131364438;
	static public final int volume_image_tip=2131364445;
	static public final int volume_progressbar=2131364446;
	static public final int withText=2131364460;
	static public final int wrap=2131364461;
	static public final int wrap_content=2131364462;
	static public final int your_state_progress_bar_id=2131364463;
	/**
	 * zipCodeInputLayout comes last by name and, at 2131364464, is the largest value in this
	 * class. The single constant in RegisterIds, 2131623986, is larger still, so it equals none of
	 * the values declared here.
	 */
	static public final int zipCodeInputLayout=2131364464;

	/**
	 * Being the only constructor and private, it keeps the compiler from adding a public default
	 * one. Nothing in the class calls it, so no instance of ViewIds ever exists.
	 */
	private ViewIds()
	{
	}
}
