/*
 * Maps several hundred symbolic names to fixed int constants, one public static final field per
 * name, so that other code can name an identifier instead of writing its number. The class has no
 * methods and no state apart from these constants, so calls need no particular order. Each
 * initializer is a constant expression, so the Java compiler copies the value into every class
 * that reads the field. A value changed here therefore only takes effect in classes recompiled
 * against it. Fields are listed in case-sensitive name order, with uppercase-initial names first,
 * and that order says nothing about the numeric order of the values.
 */
package com.evrevik.netoptimaster;

/**
 * The class is final, so it cannot be subclassed. It declares only static fields, so every
 * constant is read through the class name and no instance is needed. Any two of these fields used
 * as case labels in one switch must hold different values, or that switch fails to compile with a
 * duplicate label.
 */
public final class R$id {
    /**
     * Names that share a prefix need not have nearby values: ButtonEvent is 2131034253 but
     * ButtonEventindoor, listed next, is 2131034206. Look each identifier up by its exact name.
     */
    public static final int ButtonEvent = 2131034253;
    public static final int ButtonEventindoor = 2131034206;
    /**
     * ButtonIndex (2131034250), IndexShow1 (…251), IndexShow2 (…252), ButtonEvent (…253) and
     * EventShow1 to EventShow6 (…254 to …259) form one run of ten consecutive values, even though
     * the listing separates them by name.
     */
    public static final int ButtonIndex = 2131034250;
    public static final int EventShow1 = 2131034254;
    public static final int EventShow2 = 2131034255;
    public static final int EventShow3 = 2131034256;
    public static final int EventShow4 = 2131034257;
    public static final int EventShow5 = 2131034258;
    public static final int EventShow6 = 2131034259;
    /**
     * FTPUL (2131034571) falls inside a consecutive stretch from update (…559) to circulation
     * (…572), together with fields named ratio, remove, attach, RRC, testtype and the ftp
     * spinners.
     */
    public static final int FTPUL = 2131034571;
    /**
     * IE (2131034469) and IEvalue (2131034470) are adjacent values, with cancel just below at
     * 2131034468.
     */
    public static final int IE = 2131034469;
    public static final int IEvalue = 2131034470;
    public static final int IndexShow1 = 2131034251;
    public static final int IndexShow2 = 2131034252;
    /**
     * MO is 2131034606 and MT is 2131034607, followed by moLinearLayout at 2131034608. The
     * uppercase MO and the lowercase prefix mo are different Java identifiers.
     */
    public static final int MO = 2131034606;
    public static final int MT = 2131034607;
    public static final int More_list_lishi = 2131034627;
    public static final int Outdoor = 2131034534;
    /**
     * Case matters in these names. RRC (2131034563), RRCChart (2131034306) and rrcRow1
     * (2131034303) are three separate constants, and their values lie far apart.
     */
    public static final int RRC = 2131034563;
    public static final int RRCChart = 2131034306;
    public static final int Search_more_mainitem_img = 2131034625;
    public static final int Search_more_mainitem_layout = 2131034624;
    public static final int Search_more_mainitem_txt = 2131034626;
    public static final int Search_more_moreitem_txt = 2131034628;
    /**
     * The Shoplist fields form the run 2131034283 to 2131034290. The numbers go title_textbtn1 to
     * title_textbtn3 first, then mainlist1, onelist1, twolist1, mainlist2, onelist2. Their values
     * therefore alternate between the 1 and 2 groups and do not follow the name listing.
     */
    public static final int Shoplist_mainlist1 = 2131034286;
    public static final int Shoplist_mainlist2 = 2131034289;
    public static final int Shoplist_onelist1 = 2131034287;
    public static final int Shoplist_onelist2 = 2131034290;
    public static final int Shoplist_title_textbtn1 = 2131034283;
    public static final int Shoplist_title_textbtn2 = 2131034284;
    public static final int Shoplist_title_textbtn3 = 2131034285;
    public static final int Shoplist_twolist1 = 2131034288;
    /**
     * TimeOut (2131034611) and timeout (2131034581, further down) differ only in letter case. They
     * are distinct fields with distinct values, so a typo in case silently selects the other one.
     */
    public static final int TimeOut = 2131034611;
    public static final int ULTimeBackground = 2131034580;
    public static final int aboutLayout = 2131034191;
    public static final int about_qq = 2131034194;
    public static final int about_version = 2131034193;
    public static final int accorrdingUltime = 2131034574;
    public static final int accorrdingfilesize = 2131034573;
    /**
     * action0 (2131034546) opens a run up to end_padder (2131034558). In between lie
     * cancel_action, status_bar_latest_event_content, media_actions, action_divider, line1, time,
     * chronometer, text2, line3, text and info, in that numeric order.
     */
    public static final int action0 = 2131034546;
    /**
     * The action_ fields from 2131034686 to 2131034696 form one run, in this numeric order:
     * action_back, action_settings, action_del, action_AddServer, action_send, action_filter,
     * action_exit, action_topiclist, action_help, action_chart, action_share. action_AddServer is
     * listed first because uppercase 'A' sorts before lowercase, yet its value 2131034689 is
     * fourth in the run.
     */
    public static final int action_AddServer = 2131034689;
    public static final int action_back = 2131034686;
    /**
     * Nested-looking names do not imply ordered values. action_bar_root is 2131034171,
     * action_bar_container is 2131034175 and action_bar is 2131034176.
     */
    public static final int action_bar = 2131034176;
    public static final int action_bar_activity_content = 2131034141;
    public static final int action_bar_container = 2131034175;
    public static final int action_bar_root = 2131034171;
    public static final int action_bar_spinner = 2131034140;
    public static final int action_bar_subtitle = 2131034148;
    public static final int action_bar_title = 2131034147;
    public static final int action_chart = 2131034695;
    public static final int action_context_bar = 2131034177;
    public static final int action_del = 2131034688;
    public static final int action_divider = 2131034550;
    public static final int action_exit = 2131034692;
    public static final int action_filter = 2131034691;
    public static final int action_help = 2131034694;
    public static final int action_menu_divider = 2131034143;
    public static final int action_menu_presenter = 2131034144;
    public static final int action_mode_bar = 2131034173;
    public static final int action_mode_bar_stub = 2131034172;
    public static final int action_mode_close_button = 2131034149;
    public static final int action_send = 2131034690;
    public static final int action_settings = 2131034687;
    public static final int action_share = 2131034696;
    public static final int action_topiclist = 2131034693;
    public static final int activity_chooser_view_content = 2131034150;
    public static final int ad_image = 2131034629;
    /**
     * add (2131034402) directly follows delete (…401), buttonOpen (…400), buttonUndo (…399) and
     * buttonHelp (…398). These five form one consecutive run.
     */
    public static final int add = 2131034402;
    public static final int alertTitle = 2131034160;
    public static final int allcitylist = 2131034234;
    public static final int always = 2131034130;
    /**
     * attach is 2131034562 but attach_RRC_time is 2131034566. RRC, testtype and lianjieceshu take
     * the values in between.
     */
    public static final int attach = 2131034562;
    public static final int attachPieChart = 2131034239;
    public static final int attachRow1 = 2131034237;
    public static final int attachRow2 = 2131034238;
    public static final int attach_RRC_time = 2131034566;
    public static final int autoAnswerCheckBox = 2131034613;
    public static final int autoStopLogCheck = 2131034495;
    public static final int beginning = 2131034135;
    public static final int bmapView = 2131034279;
    /**
     * btn_AddFtpServer (2131034334) closes a run that starts with lv (…323) and txtName (…324).
     * The edit and text fields for name, IP, port, account and password sit between them,
     * alternating text then edit, for example textIP …326 and editIp …327.
     */
    public static final int btn_AddFtpServer = 2131034334;
    public static final int btn_save = 2131034201;
    /**
     * button1 to button3 are consecutive (2131034345 to …347). From button4 on, each button is
     * followed by a textView and a txtValue field: button4 …350, textView5 …351, txtValue_5 …352,
     * button5 …353. The buttons therefore advance in steps of three.
     */
    public static final int button1 = 2131034345;
    /**
     * button1800 is listed before button900 because the character '1' sorts before '9'.
     * Numerically button900 (2131034522) is lower than button1800 (2131034523), and buttonGSM
     * (…521) precedes both.
     */
    public static final int button1800 = 2131034523;
    public static final int button2 = 2131034346;
    public static final int button3 = 2131034347;
    public static final int button4 = 2131034350;
    public static final int button5 = 2131034353;
    public static final int button6 = 2131034356;
    public static final int button900 = 2131034522;
    public static final int buttonBar = 2131034207;
    public static final int buttonClose = 2131034539;
    public static final int buttonDirect = 2131034364;
    public static final int buttonEdit = 2131034540;
    public static final int buttonGSM = 2131034521;
    public static final int buttonHelp = 2131034398;
    public static final int buttonLTE = 2131034528;
    public static final int buttonOpen = 2131034400;
    public static final int buttonPanel = 2131034166;
    public static final int buttonPie = 2131034208;
    public static final int buttonReleaseLock = 2131034519;
    public static final int buttonReply = 2131034363;
    public static final int buttonTD = 2131034526;
    public static final int buttonUndo = 2131034399;
    public static final int buttonWCDMA = 2131034524;
    public static final int buttonlocation = 2131034451;
    public static final int buttonsContainer = 2131034508;
    public static final int callDurationInput = 2131034610;
    public static final int cancel = 2131034468;
    public static final int cancelBtn = 2131034497;
    public static final int cancel_action = 2131034547;
    /**
     * chart (2131034392) sits between gsmNeighbourList (…391) and gsm_talbe_line_first (…393), not
     * near the other chart fields.
     */
    public static final int chart = 2131034392;
    public static final int checkBox1 = 2131034341;
    public static final int checkBox2 = 2131034342;
    public static final int checkBox3 = 2131034343;
    /**
     * checkbox (2131034168) and checkBox1 (2131034341) differ in case and belong to unrelated
     * value ranges.
     */
    public static final int checkbox = 2131034168;
    public static final int chevron = 2131034518;
    public static final int chronometer = 2131034553;
    public static final int circulation = 2131034572;
    public static final int city = 2131034222;
    public static final int citylist_layout = 2131034232;
    public static final int cityid = 2131034221;
    public static final int city_list = 2131034229;
    public static final int clButton = 2131034230;
    public static final int click_join_qq = 2131034192;
    public static final int collapseActionView = 2131034132;
    public static final int comment = 2131034541;
    public static final int container = 2131034372;
    public static final int contentPanel = 2131034161;
    /**
     * The csfb fields number csfbSetupDesPic …264, csfbSetupChart …265, csfbDes1 to csfbDes3 …266
     * to …268, csfbLteReturnDesPic …269, csfbLteReturnChart …270, then csfbDes4 …271 and csfbRow1
     * to csfbRow3 …272 to …274. csfbDes4 is therefore not adjacent to csfbDes3.
     */
    public static final int csfbDes1 = 2131034266;
    public static final int csfbDes2 = 2131034267;
    public static final int csfbDes3 = 2131034268;
    public static final int csfbDes4 = 2131034271;
    public static final int csfbLteReturnChart = 2131034270;
    public static final int csfbLteReturnDesPic = 2131034269;
    public static final int csfbRow1 = 2131034272;
    public static final int csfbRow2 = 2131034273;
    public static final int csfbRow3 = 2131034274;
    public static final int csfbSetupChart = 2131034265;
    public static final int csfbSetupDesPic = 2131034264;
    public static final int custom = 2131034165;
    public static final int customPanel = 2131034164;
    /**
     * dataCallChart (2131034278) comes after dataCallRow1 to dataCallRow3 (…275 to …277), the
     * reverse of their listing order.
     */
    public static final int dataCallChart = 2131034278;
    public static final int dataCallRow1 = 2131034275;
    public static final int dataCallRow2 = 2131034276;
    public static final int dataCallRow3 = 2131034277;
    /**
     * dataCancelBtn (2131034604) and dataStartBtn (…605) directly follow tab2 to tab5 (…600 to
     * …603).
     */
    public static final int dataCancelBtn = 2131034604;
    public static final int dataSpeedTblRow1 = 2131034465;
    public static final int dataStartBtn = 2131034605;
    public static final int dataTblRow1 = 2131034447;
    public static final int dataTblRow2 = 2131034448;
    public static final int dateCreate = 2131034362;
    public static final int dateReply = 2131034619;
    public static final int decor_content_parent = 2131034174;
    public static final int default_activity_button = 2131034153;
    public static final int del = 2131034228;
    public static final int delete = 2131034401;
    public static final int detailExitBtn = 2131034419;
    public static final int dialCancelBtn = 2131034491;
    /**
     * The dial-related inputs span dialNumberInput …609 to redialIntervalInput …617, with
     * callDurationInput, TimeOut, multiDialCheckBox, autoAnswerCheckBox, multiDialSettings,
     * dialConditionSpinner and redialTimesInput in between.
     */
    public static final int dialConditionSpinner = 2131034615;
    public static final int dialNumberInput = 2131034609;
    public static final int dialStartBtn = 2131034492;
    public static final int dialog = 2131034133;
    public static final int dimensionsLabel = 2131034374;
    public static final int disableHome = 2131034122;
    public static final int dropdown = 2131034134;
    public static final int editAccount = 2131034331;
    public static final int editIp = 2131034327;
    public static final int editName = 2131034325;
    public static final int editPassword = 2131034333;
    public static final int editPort = 2131034329;
    public static final int edit_query = 2131034178;
    public static final int end = 2131034137;
    public static final int endTimeDis = 2131034263;
    public static final int end_padder = 2131034558;
    public static final int expand_activities_button = 2131034151;
    public static final int expanded_menu = 2131034167;
    public static final int failed = 2131034241;
    /**
     * fb_reply_item_view_tag (2131034665) and umeng_fb_reply_item_view_tag (2131034658) share a
     * suffix but are separate constants with different values. The same holds for the two _line
     * fields.
     */
    public static final int fb_reply_item_view_line = 2131034666;
    public static final int fb_reply_item_view_tag = 2131034665;
    public static final int fifthText = 2131034477;
    public static final int fileTypeSpinner = 2131034489;
    public static final int fileimport = 2131034292;
    public static final int filelistview = 2131034490;
    public static final int filesimport = 2131034450;
    /**
     * The ftp settings fields run from accorrdingfilesize …573 through ftp_file_large …579.
     * ULTimeBackground …580 and timeout …581 follow them.
     */
    public static final int filesizeBackground = 2131034575;
    public static final int firstText = 2131034473;
    public static final int floor = 2131034618;
    public static final int fourthText = 2131034476;
    public static final int frequency = 2131034583;
    public static final int frequencylinearLayout = 2131034582;
    public static final int ftpFileSizeRadioGroup = 2131034576;
    public static final int ftpSrvItemText = 2131034486;
    public static final int ftpSrvSpinner = 2131034570;
    public static final int ftpTypeSpinner = 2131034569;
    /**
     * Numerically the file-size fields go small, normal, large: ftp_file_small …577,
     * ftp_file_normal …578, ftp_file_large …579. The listing order is the reverse. The http_file_
     * trio repeats this pattern at …587 to …589.
     */
    public static final int ftp_file_large = 2131034579;
    public static final int ftp_file_normal = 2131034578;
    public static final int ftp_file_small = 2131034577;
    public static final int gsmL3List = 2131034417;
    public static final int gsmNeighbourList = 2131034391;
    public static final int gsmTableInfo = 2131034376;
    public static final int gsm_neighbour_title = 2131034390;
    public static final int gsm_talbe_line_first = 2131034393;
    public static final int help = 2131034224;
    public static final int home = 2131034138;
    public static final int homeAsUp = 2131034119;
    public static final int hotcitylist = 2131034233;
    public static final int httpFileSizeRadioGroup = 2131034586;
    /**
     * The six httpSite fields occupy …590 to …595, numbered in a different order from the name
     * listing; for example httpSiteSina is …595 but is listed last.
     */
    public static final int httpSiteBaidu = 2131034590;
    public static final int httpSiteJD = 2131034591;
    public static final int httpSiteNetEase = 2131034593;
    public static final int httpSiteSina = 2131034595;
    public static final int httpSiteSouhu = 2131034594;
    public static final int httpSiteTaobao = 2131034592;
    public static final int http_file_large = 2131034589;
    public static final int http_file_normal = 2131034588;
    public static final int http_file_small = 2131034587;
    public static final int icon = 2131034155;
    public static final int ifRoom = 2131034129;
    public static final int image = 2131034152;
    public static final int imageview = 2131034217;
    public static final int indoorHelpExit = 2131034375;
    public static final int info = 2131034557;
    public static final int intervaledittext = 2131034585;
    public static final int intervallinearLayout = 2131034584;
    public static final int itemContainer = 2131034514;
    public static final int itemCount = 2131034517;
    public static final int item_cb = 2131034498;
    public static final int item_description = 2131034500;
    public static final int item_left = 2131034509;
    public static final int item_right = 2131034512;
    public static final int item_right_txt = 2131034513;
    public static final int item_text = 2131034510;
    public static final int item_tv = 2131034499;
    /**
     * l3DetailInfo (2131034418) is one above gsmL3List (…417) and one below detailExitBtn (…419).
     */
    public static final int l3DetailInfo = 2131034418;
    public static final int launchLogDetails = 2131034215;
    public static final int layout = 2131034367;
    public static final int layoutUpdateLog = 2131034301;
    public static final int lblColA = 2131034622;
    public static final int lblColB = 2131034623;
    public static final int lblLeft = 2131034368;
    public static final int lblMiddle = 2131034369;
    public static final int lblRight = 2131034370;
    public static final int lblSubTitle = 2131034621;
    public static final int lblText = 2131034485;
    public static final int lblTitle = 2131034620;
    /**
     * legendTxt1 to legendTxt6 are consecutive (2131034501 to …506). viewsContainer (…507) and
     * buttonsContainer (…508) follow them.
     */
    public static final int legendLayoutMain = 2131034209;
    public static final int legendTxt1 = 2131034501;
    public static final int legendTxt2 = 2131034502;
    public static final int legendTxt3 = 2131034503;
    public static final int legendTxt4 = 2131034504;
    public static final int legendTxt5 = 2131034505;
    public static final int legendTxt6 = 2131034506;
    /**
     * lianjieceshu is 2131034565, while lianjieinterval (…567) and lianjieintervaledittext (…568)
     * come after attach_RRC_time (…566).
     */
    public static final int lianjieceshu = 2131034565;
    public static final int lianjieinterval = 2131034567;
    public static final int lianjieintervaledittext = 2131034568;
    public static final int line1 = 2131034551;
    public static final int line3 = 2131034555;
    public static final int linearlayout = 2131034216;
    public static final int listMode = 2131034114;
    public static final int list_item = 2131034154;
    public static final int loading = 2131034633;
    public static final int localButton = 2131034231;
    public static final int localmap_layout = 2131034235;
    public static final int localmaplist = 2131034236;
    public static final int lock = 2131034483;
    public static final int logAnaIndoor = 2131034533;
    public static final int logAnalysis = 2131034484;
    /**
     * logBarTxt1 to logBarTxt6 are consecutive (2131034244 to …249), just after logMaxMinAvg
     * (…243) and reportBarChart (…242).
     */
    public static final int logBarTxt1 = 2131034244;
    public static final int logBarTxt2 = 2131034245;
    public static final int logBarTxt3 = 2131034246;
    public static final int logBarTxt4 = 2131034247;
    public static final int logBarTxt5 = 2131034248;
    public static final int logBarTxt6 = 2131034249;
    public static final int logDataCall = 2131034535;
    public static final int logDesEdit = 2131034212;
    public static final int logDetailList = 2131034536;
    public static final int logDetailView = 2131034537;
    public static final int logFileNameInput = 2131034493;
    public static final int logList = 2131034220;
    public static final int logMarkInput = 2131034494;
    public static final int logMaxMinAvg = 2131034243;
    /**
     * logPieTxt1 to logPieTxt6 (2131034295 to …300) directly follow reportPieChart (…294).
     */
    public static final int logPieTxt1 = 2131034295;
    public static final int logPieTxt2 = 2131034296;
    public static final int logPieTxt3 = 2131034297;
    public static final int logPieTxt4 = 2131034298;
    public static final int logPieTxt5 = 2131034299;
    public static final int logPieTxt6 = 2131034300;
    public static final int logStatus = 2131034545;
    public static final int logSummaryLayout = 2131034210;
    public static final int logSummaryText = 2131034211;
    public static final int log_check = 2131034488;
    public static final int log_detail = 2131034538;
    public static final int log_name = 2131034487;
    public static final int log_size = 2131034543;
    public static final int log_time = 2131034511;
    public static final int log_type = 2131034542;
    /**
     * lte1 to lte3 are 2131034530 to …532. They follow lte_cell (…529) numerically even though
     * lte_cell is listed after them.
     */
    public static final int lte1 = 2131034530;
    public static final int lte2 = 2131034531;
    public static final int lte3 = 2131034532;
    public static final int lteNeighbourCellList = 2131034434;
    /**
     * ltePCRow1 to ltePCRow6 are consecutive (2131034441 to …446) and follow lteUERow5 (…440).
     */
    public static final int ltePCRow1 = 2131034441;
    public static final int ltePCRow2 = 2131034442;
    public static final int ltePCRow3 = 2131034443;
    public static final int ltePCRow4 = 2131034444;
    public static final int ltePCRow5 = 2131034445;
    public static final int ltePCRow6 = 2131034446;
    public static final int lteServerTitle = 2131034420;
    /**
     * Text order puts lteSrvRow10 to lteSrvRow12 right after lteSrvRow1, because '1' then '0'
     * sorts before '2'. Numerically the rows are sequential: lteSrvRow1 is 2131034421, lteSrvRow2
     * …422 and lteSrvRow12 …432. So the row number n maps to 2131034420 + n.
     */
    public static final int lteSrvRow1 = 2131034421;
    public static final int lteSrvRow10 = 2131034430;
    public static final int lteSrvRow11 = 2131034431;
    public static final int lteSrvRow12 = 2131034432;
    public static final int lteSrvRow2 = 2131034422;
    public static final int lteSrvRow3 = 2131034423;
    public static final int lteSrvRow4 = 2131034424;
    public static final int lteSrvRow5 = 2131034425;
    public static final int lteSrvRow6 = 2131034426;
    public static final int lteSrvRow7 = 2131034427;
    public static final int lteSrvRow8 = 2131034428;
    public static final int lteSrvRow9 = 2131034429;
    /**
     * lteUERow1 to lteUERow5 are 2131034436 to …440. tv7 (…435) comes just before them.
     */
    public static final int lteUERow1 = 2131034436;
    public static final int lteUERow2 = 2131034437;
    public static final int lteUERow3 = 2131034438;
    public static final int lteUERow4 = 2131034439;
    public static final int lteUERow5 = 2131034440;
    public static final int lte_cell = 2131034529;
    public static final int lte_neighbour_cell_title = 2131034433;
    public static final int lv = 2131034323;
    public static final int maptype = 2131034452;
    public static final int media_actions = 2131034549;
    public static final int middle = 2131034136;
    public static final int middlelinearlayout = 2131034281;
    public static final int moLinearLayout = 2131034608;
    /**
     * As with lteSrvRow, msrvTblRow10 is listed second, but the values run in row order:
     * msrvTblRow1 …453 up to msrvTblRow10 …462, so row n is 2131034452 + n.
     */
    public static final int msrvTblRow1 = 2131034453;
    public static final int msrvTblRow10 = 2131034462;
    public static final int msrvTblRow2 = 2131034454;
    public static final int msrvTblRow3 = 2131034455;
    public static final int msrvTblRow4 = 2131034456;
    public static final int msrvTblRow5 = 2131034457;
    public static final int msrvTblRow6 = 2131034458;
    public static final int msrvTblRow7 = 2131034459;
    public static final int msrvTblRow8 = 2131034460;
    public static final int msrvTblRow9 = 2131034461;
    public static final int multiDialCheckBox = 2131034612;
    public static final int multiDialSettings = 2131034614;
    public static final int multiply = 2131034126;
    public static final int never = 2131034128;
    public static final int none = 2131034116;
    /**
     * normal (2131034113) is one above wrap_content and unrelated to the ftp_file_normal and
     * http_file_normal constants.
     */
    public static final int normal = 2131034113;
    public static final int outreportbuttonHelp = 2131034291;
    public static final int outreportmaptype = 2131034293;
    public static final int pager = 2131034218;
    public static final int parentPanel = 2131034157;
    /**
     * pingAddr …596, pingPackSize …597, pingInterval …598 and pingCount …599 are consecutive. The
     * listing sorts them differently.
     */
    public static final int pingAddr = 2131034596;
    public static final int pingCount = 2131034599;
    public static final int pingInterval = 2131034598;
    public static final int pingPackSize = 2131034597;
    public static final int pingResultTxt = 2131034302;
    public static final int placeholder = 2131034373;
    public static final int pointView = 2131034280;
    public static final int pointView2 = 2131034449;
    public static final int progress_circular = 2131034145;
    public static final int progress_frame = 2131034631;
    public static final int progress_horizontal = 2131034146;
    public static final int promoter_frame = 2131034630;
    public static final int quickDialMain = 2131034544;
    /**
     * rachTblRow1 and rachTblRow2 (…463, …464) directly follow msrvTblRow10 (…462).
     */
    public static final int rachTblRow1 = 2131034463;
    public static final int rachTblRow2 = 2131034464;
    public static final int radio = 2131034170;
    public static final int radio1 = 2131034199;
    public static final int radio2 = 2131034200;
    public static final int radioGroup = 2131034198;
    /**
     * radioTblRow1 to radioTblRow5 (2131034385 to …389) continue immediately after srvTblRow8
     * (…384).
     */
    public static final int radioTblRow1 = 2131034385;
    public static final int radioTblRow2 = 2131034386;
    public static final int radioTblRow3 = 2131034387;
    public static final int radioTblRow4 = 2131034388;
    public static final int radioTblRow5 = 2131034389;
    public static final int rangeSeekBar = 2131034261;
    public static final int ratio = 2131034560;
    public static final int record = 2131034482;
    public static final int redialIntervalInput = 2131034617;
    public static final int redialTimesInput = 2131034616;
    public static final int relativeLayout1 = 2131034472;
    public static final int remove = 2131034561;
    public static final int reply = 2131034360;
    public static final int replyCount = 2131034361;
    public static final int replyList = 2131034365;
    public static final int reportBarChart = 2131034242;
    public static final int reportCombinedChart = 2131034260;
    public static final int reportPieChart = 2131034294;
    /**
     * rrcRow1 to rrcRow3 (…303 to …305) precede RRCChart (…306), then voiceCallRow1 (…307).
     */
    public static final int rrcRow1 = 2131034303;
    public static final int rrcRow2 = 2131034304;
    public static final int rrcRow3 = 2131034305;
    public static final int saveLogDes = 2131034213;
    public static final int screen = 2131034127;
    public static final int scrollView = 2131034162;
    /**
     * search alone is 2131034223, among the city fields, while the search_ fields occupy …179 to
     * …189. A shared prefix says nothing about value.
     */
    public static final int search = 2131034223;
    public static final int search_badge = 2131034180;
    public static final int search_bar = 2131034179;
    public static final int search_button = 2131034181;
    public static final int search_close_btn = 2131034186;
    public static final int search_edit_frame = 2131034182;
    public static final int search_go_btn = 2131034188;
    public static final int search_mag_icon = 2131034183;
    public static final int search_plate = 2131034184;
    public static final int search_src_text = 2131034185;
    public static final int search_voice_btn = 2131034189;
    public static final int secondText = 2131034474;
    public static final int select_dialog_listview = 2131034190;
    public static final int shortcut = 2131034169;
    public static final int showCustom = 2131034121;
    public static final int showHome = 2131034118;
    public static final int showTitle = 2131034120;
    public static final int split_action_bar = 2131034142;
    public static final int src_atop = 2131034125;
    public static final int src_in = 2131034124;
    public static final int src_over = 2131034123;
    /**
     * srvTblRow1 to srvTblRow8 are consecutive (2131034377 to …384).
     */
    public static final int srvTblRow1 = 2131034377;
    public static final int srvTblRow2 = 2131034378;
    public static final int srvTblRow3 = 2131034379;
    public static final int srvTblRow4 = 2131034380;
    public static final int srvTblRow5 = 2131034381;
    public static final int srvTblRow6 = 2131034382;
    public static final int srvTblRow7 = 2131034383;
    public static final int srvTblRow8 = 2131034384;
    public static final int start = 2131034226;
    public static final int startBtn = 2131034496;
    public static final int startTimeDis = 2131034262;
    public static final int state = 2131034225;
    public static final int status_bar_latest_event_content = 2131034548;
    public static final int status_msg = 2131034632;
    public static final int stop = 2131034227;
    public static final int submit_area = 2131034187;
    public static final int subtitle = 2131034516;
    public static final int success = 2131034240;
    /**
     * tab1 is 2131034471, but tab2 to tab5 are 2131034600 to …603. The numbering is not continuous
     * from tab1.
     */
    public static final int tab1 = 2131034471;
    public static final int tab2 = 2131034600;
    public static final int tab3 = 2131034601;
    public static final int tab4 = 2131034602;
    public static final int tab5 = 2131034603;
    public static final int tabMode = 2131034115;
    /**
     * tblRow1 and tblRow2 are 2131034311 and …312. The tblRowKey and tblRowValue fields alternate
     * key then value from …394 to …397, for example tblRowKey1 …394 and tblRowValue1 …395.
     */
    public static final int tblRow1 = 2131034311;
    public static final int tblRow2 = 2131034312;
    public static final int tblRowKey1 = 2131034394;
    public static final int tblRowKey2 = 2131034396;
    public static final int tblRowValue1 = 2131034395;
    public static final int tblRowValue2 = 2131034397;
    public static final int td_cell = 2131034527;
    public static final int testtype = 2131034564;
    public static final int text = 2131034556;
    public static final int text2 = 2131034554;
    public static final int textAccount = 2131034330;
    public static final int textContainer = 2131034515;
    public static final int textCurrentLock = 2131034520;
    public static final int textIP = 2131034326;
    public static final int textPassword = 2131034332;
    public static final int textPort = 2131034328;
    public static final int textSpacerNoButtons = 2131034163;
    /**
     * textView1 to textView3 are consecutive (…195 to …197). textView4 to textView6 are …348, …351
     * and …354, three apart because each sits in a button group.
     */
    public static final int textView1 = 2131034195;
    public static final int textView2 = 2131034196;
    public static final int textView3 = 2131034197;
    public static final int textView4 = 2131034348;
    public static final int textView5 = 2131034351;
    public static final int textView6 = 2131034354;
    public static final int textViewchoose = 2131034344;
    public static final int thirdText = 2131034475;
    public static final int time = 2131034552;
    public static final int timeout = 2131034581;
    public static final int title = 2131034156;
    public static final int titlerelativelayout = 2131034282;
    public static final int title_template = 2131034159;
    public static final int toobarData = 2131034481;
    public static final int toobarDial = 2131034480;
    public static final int toolbarStatusTxt = 2131034479;
    public static final int toolbarStatusbar = 2131034478;
    public static final int topPanel = 2131034158;
    public static final int topic = 2131034358;
    public static final int topicHeader = 2131034357;
    public static final int topicList = 2131034366;
    /**
     * The tv fields run from tv1 …403 to tv6txt …416. tv5 (…409) falls between tv4 (…408) and
     * tv4bg (…410), so tv4bg and tv4txt are not directly after tv4.
     */
    public static final int tv1 = 2131034403;
    public static final int tv2 = 2131034404;
    public static final int tv3 = 2131034405;
    public static final int tv3bg = 2131034406;
    public static final int tv3txt = 2131034407;
    public static final int tv4 = 2131034408;
    public static final int tv4bg = 2131034410;
    public static final int tv4txt = 2131034411;
    public static final int tv5 = 2131034409;
    public static final int tv5bg = 2131034412;
    public static final int tv5txt = 2131034413;
    public static final int tv6 = 2131034414;
    public static final int tv6bg = 2131034415;
    public static final int tv6txt = 2131034416;
    /**
     * tv7 (2131034435) stands apart from tv1 to tv6, between lteNeighbourCellList (…434) and
     * lteUERow1 (…436).
     */
    public static final int tv7 = 2131034435;
    public static final int txtName = 2131034324;
    public static final int txtName_5 = 2131034336;
    public static final int txtName_6 = 2131034340;
    public static final int txtText = 2131034371;
    /**
     * txtValue_n and txtUrl_n alternate for n from 1 to 3, for example txtValue_1 …317 and
     * txtUrl_1 …318. But txtUrl_5 (…337) is one below txtUrl_4 (…338), so the suffix does not
     * order the values.
     */
    public static final int txtUrl_1 = 2131034318;
    public static final int txtUrl_2 = 2131034320;
    public static final int txtUrl_3 = 2131034322;
    public static final int txtUrl_4 = 2131034338;
    public static final int txtUrl_5 = 2131034337;
    public static final int txtUrl_6 = 2131034339;
    public static final int txtValue_1 = 2131034317;
    public static final int txtValue_2 = 2131034319;
    public static final int txtValue_3 = 2131034321;
    public static final int txtValue_4 = 2131034335;
    /**
     * txtValue_42 (2131034349) is a separate constant from txtValue_4 (…335). It sits in the
     * button group after textView4.
     */
    public static final int txtValue_42 = 2131034349;
    public static final int txtValue_5 = 2131034352;
    public static final int txtValue_6 = 2131034355;
    /**
     * uilist1 to uilist3 are consecutive (…202 to …204), but uilist4 is …316, next to txtValue_1
     * (…317).
     */
    public static final int uilist1 = 2131034202;
    public static final int uilist2 = 2131034203;
    public static final int uilist3 = 2131034204;
    public static final int uilist4 = 2131034316;
    /**
     * The umeng_common_ fields span 2131034634 to …641, directly after loading (…633).
     */
    public static final int umeng_common_icon_view = 2131034634;
    public static final int umeng_common_notification = 2131034638;
    public static final int umeng_common_notification_controller = 2131034635;
    public static final int umeng_common_progress_bar = 2131034641;
    public static final int umeng_common_progress_text = 2131034640;
    public static final int umeng_common_rich_notification_cancel = 2131034637;
    public static final int umeng_common_rich_notification_continue = 2131034636;
    public static final int umeng_common_title = 2131034639;
    /**
     * The umeng_fb_ fields occupy 2131034642 to …677, apart from the unprefixed fb_reply_item_view
     * fields at …665 and …666, which sit inside that range.
     */
    public static final int umeng_fb_action_collapse = 2131034650;
    public static final int umeng_fb_audio_dialog_count_down_tag_tv = 2131034648;
    public static final int umeng_fb_audio_dialog_count_down_tv = 2131034646;
    public static final int umeng_fb_audio_dialog_count_tv = 2131034647;
    public static final int umeng_fb_audio_dialog_layout = 2131034645;
    public static final int umeng_fb_contact_spinner = 2131034660;
    public static final int umeng_fb_contact_title = 2131034649;
    public static final int umeng_fb_container = 2131034642;
    public static final int umeng_fb_help_pager = 2131034644;
    public static final int umeng_fb_help_tabs = 2131034643;
    public static final int umeng_fb_image_detail_imageview = 2131034656;
    public static final int umeng_fb_input_layout = 2131034657;
    public static final int umeng_fb_keyboard_tag_btn = 2131034667;
    public static final int umeng_fb_plus_btn = 2131034664;
    public static final int umeng_fb_question = 2131034655;
    public static final int umeng_fb_record_btn = 2131034668;
    public static final int umeng_fb_record_tag_btn = 2131034663;
    public static final int umeng_fb_reply_audio_duration = 2131034672;
    public static final int umeng_fb_reply_audio_layout = 2131034670;
    public static final int umeng_fb_reply_audio_play_anim = 2131034671;
    public static final int umeng_fb_reply_content = 2131034675;
    public static final int umeng_fb_reply_content_layout = 2131034669;
    public static final int umeng_fb_reply_date = 2131034673;
    public static final int umeng_fb_reply_image = 2131034676;
    public static final int umeng_fb_reply_item_view_line = 2131034659;
    public static final int umeng_fb_reply_item_view_tag = 2131034658;
    public static final int umeng_fb_reply_list = 2131034654;
    public static final int umeng_fb_resend = 2131034674;
    public static final int umeng_fb_send_btn = 2131034661;
    public static final int umeng_fb_send_content = 2131034662;
    public static final int umeng_fb_send_layout = 2131034652;
    public static final int umeng_fb_spinnerTarget = 2131034651;
    public static final int umeng_fb_swipe_container = 2131034653;
    public static final int umeng_fb_welcome_info = 2131034677;
    /**
     * The umeng_update_ fields occupy 2131034678 to …685, just below the action_ menu run that
     * starts at …686.
     */
    public static final int umeng_update_content = 2131034681;
    public static final int umeng_update_frame = 2131034678;
    public static final int umeng_update_id_cancel = 2131034684;
    public static final int umeng_update_id_check = 2131034682;
    public static final int umeng_update_id_close = 2131034680;
    public static final int umeng_update_id_ignore = 2131034685;
    public static final int umeng_update_id_ok = 2131034683;
    public static final int umeng_update_wifi_indicator = 2131034679;
    public static final int up = 2131034139;
    public static final int update = 2131034559;
    public static final int uploadLogDes = 2131034214;
    public static final int useLogo = 2131034117;
    public static final int userId = 2131034359;
    public static final int valueChooser = 2131034205;
    public static final int viewsContainer = 2131034507;
    /**
     * voiceCallRow1 to voiceCallRow3 are …307 to …309, followed by voiceCallDataSum …310.
     * Numerically the sum field comes after the rows, not before them as listed.
     */
    public static final int voiceCallDataSum = 2131034310;
    public static final int voiceCallRow1 = 2131034307;
    public static final int voiceCallRow2 = 2131034308;
    public static final int voiceCallRow3 = 2131034309;
    public static final int volteChart = 2131034313;
    public static final int volteList = 2131034315;
    public static final int volteListTitle = 2131034314;
    /**
     * wcdma_neighbour_cell_title (…466) precedes wcdmaNeighbourCellList (…467). wcdma_freq (…525)
     * is far away, next to buttonWCDMA (…524).
     */
    public static final int wcdmaNeighbourCellList = 2131034467;
    public static final int wcdma_freq = 2131034525;
    public static final int wcdma_neighbour_cell_title = 2131034466;
    public static final int webview = 2131034219;
    public static final int withText = 2131034131;
    /**
     * wrap_content is 2131034112, one below normal (…113). It opens a run continuing with
     * listMode, tabMode, none, useLogo, showHome and homeAsUp up to …119.
     */
    public static final int wrap_content = 2131034112;
}
