/*
 * Publishes two kinds of int values through public static fields. One hundred numeric fields start
 * at 0 and get their values from decimal literals when a static block calls a private method
 * during class initialization. After that, the class's own initializers run in text order and fill
 * 71 named fields from the generated R class: 70 from R.drawable and one from R.color. The two
 * kinds never read each other, so the order in which they are set does not change any value.
 * Callers read every field directly by name.
 */
package app.resid;

import com.lorsavio.legwork.R;

/**
 * Declared abstract and holding only static members, so callers use DimenIds.field and never need
 * an instance.
 */
public abstract class DimenIds {
    /**
     * These fields are not final, so they are not compile-time constants: callers are not given
     * inlined values and see whatever ids() stored once the class has been initialized.
     */
    public static int dimen7f0702ac;
    public static int dimen7f0702b3;
    public static int dimen7f0702c8;
    public static int dimen7f0702c9;
    public static int dimen7f0702ca;
    public static int dimen7f0702cb;
    public static int dimen7f0702cf;
    public static int dimen7f0702d5;
    public static int dimen7f0702d6;
    public static int dimen7f0702d7;
    public static int dimen7f0702d8;
    public static int dimen7f0702d9;
    public static int dimen7f0702da;
    public static int dimen7f0702db;
    public static int dimen7f070340;
    public static int dimen7f070341;
    public static int dimen7f070342;
    public static int dimen7f070343;
    public static int dimen7f070344;
    public static int dimen7f070345;
    public static int dimen7f070346;
    public static int dimen7f070356;
    public static int dimen7f070357;
    public static int dimen7f07036e;
    public static int dimen7f070382;
    public static int dimen7f070383;
    /**
     * Names in this run start lower, at dimen7f070066, than those just above, so the declaration
     * order is not numeric; that has no effect on the values because each field is reached by
     * name.
     */
    public static int dimen7f070066;
    public static int dimen7f070068;
    public static int dimen7f070085;
    public static int dimen7f0700a6;
    public static int dimen7f0700a8;
    public static int dimen7f0700ac;
    public static int dimen7f07015f;
    public static int dimen7f070162;
    public static int dimen7f07018c;
    public static int dimen7f07019e;
    public static int dimen7f0701c2;
    public static int dimen7f0701d8;
    public static int dimen7f0701d9;
    public static int dimen7f0701da;
    public static int dimen7f0701db;
    public static int dimen7f070209;
    public static int dimen7f070215;
    public static int dimen7f07022b;
    public static int dimen7f07022c;
    public static int dimen7f070236;
    public static int dimen7f070260;
    public static int dimen7f070261;
    public static int dimen7f070264;
    public static int dimen7f070265;
    public static int dimen7f070281;
    public static int dimen7f0702ab;

    /**
     * The second group is also in its own order: dimen7f07046c through dimen7f070501 first, then
     * dimen7f070384 through dimen7f07046b.
     */
    public static int dimen7f07046c;
    public static int dimen7f07046d;
    public static int dimen7f070475;
    public static int dimen7f070477;
    public static int dimen7f070478;
    public static int dimen7f07048b;
    public static int dimen7f07048f;
    public static int dimen7f07049f;
    public static int dimen7f0704a0;
    public static int dimen7f0704a1;
    public static int dimen7f0704a2;
    public static int dimen7f0704a3;
    public static int dimen7f0704b8;
    public static int dimen7f0704b9;
    public static int dimen7f0704bd;
    public static int dimen7f0704c3;
    public static int dimen7f0704c9;
    public static int dimen7f0704ca;
    public static int dimen7f0704cc;
    public static int dimen7f0704ed;
    public static int dimen7f070500;
    public static int dimen7f070501;
    public static int dimen7f070384;
    public static int dimen7f070385;
    public static int dimen7f070386;
    public static int dimen7f070387;
    public static int dimen7f070388;
    public static int dimen7f0703ad;
    public static int dimen7f0703c1;
    public static int dimen7f0703c2;
    public static int dimen7f0703c3;
    public static int dimen7f0703c4;
    public static int dimen7f0703d2;
    public static int dimen7f0703d8;
    public static int dimen7f070405;
    public static int dimen7f070408;
    public static int dimen7f070432;
    public static int dimen7f070433;
    public static int dimen7f070434;
    public static int dimen7f070435;
    public static int dimen7f070436;
    public static int dimen7f070437;
    public static int dimen7f070466;
    public static int dimen7f070467;
    public static int dimen7f070468;
    public static int dimen7f070469;
    public static int dimen7f07046a;
    public static int dimen7f07046b;

    static {
        ids();
    }

    /**
     * Assigns the fields in the same order and grouping as the declarations, so a field added to
     * one list must be added to the other or it stays 0. Each literal equals the hexadecimal
     * digits in its field name, e.g. dimen7f0702ac holds 0x7f0702ac, which is 0x7f070000
     * (2131165184) plus 0x2ac (684), giving 2131165868.
     */
    private static void ids() {
        dimen7f0702ac = 2131165868;
        dimen7f0702b3 = 2131165875;
        dimen7f0702c8 = 2131165896;
        dimen7f0702c9 = 2131165897;
        dimen7f0702ca = 2131165898;
        dimen7f0702cb = 2131165899;
        dimen7f0702cf = 2131165903;
        dimen7f0702d5 = 2131165909;
        dimen7f0702d6 = 2131165910;
        dimen7f0702d7 = 2131165911;
        dimen7f0702d8 = 2131165912;
        dimen7f0702d9 = 2131165913;
        dimen7f0702da = 2131165914;
        dimen7f0702db = 2131165915;
        // Names that are consecutive in hex hold consecutive literals: dimen7f070340 through
        // dimen7f070346 are 2131166016 to 2131166022.
        dimen7f070340 = 2131166016;
        dimen7f070341 = 2131166017;
        dimen7f070342 = 2131166018;
        dimen7f070343 = 2131166019;
        dimen7f070344 = 2131166020;
        dimen7f070345 = 2131166021;
        dimen7f070346 = 2131166022;
        dimen7f070356 = 2131166038;
        dimen7f070357 = 2131166039;
        dimen7f07036e = 2131166062;
        dimen7f070382 = 2131166082;
        dimen7f070383 = 2131166083;
        // This run has the lowest values in the method; for example, dimen7f070066 is 2131165184
        // plus 0x66 (102), giving 2131165286.
        dimen7f070066 = 2131165286;
        dimen7f070068 = 2131165288;
        dimen7f070085 = 2131165317;
        dimen7f0700a6 = 2131165350;
        dimen7f0700a8 = 2131165352;
        dimen7f0700ac = 2131165356;
        dimen7f07015f = 2131165535;
        dimen7f070162 = 2131165538;
        dimen7f07018c = 2131165580;
        dimen7f07019e = 2131165598;
        dimen7f0701c2 = 2131165634;
        dimen7f0701d8 = 2131165656;
        dimen7f0701d9 = 2131165657;
        dimen7f0701da = 2131165658;
        dimen7f0701db = 2131165659;
        dimen7f070209 = 2131165705;
        dimen7f070215 = 2131165717;
        dimen7f07022b = 2131165739;
        dimen7f07022c = 2131165740;
        dimen7f070236 = 2131165750;
        dimen7f070260 = 2131165792;
        dimen7f070261 = 2131165793;
        dimen7f070264 = 2131165796;
        dimen7f070265 = 2131165797;
        dimen7f070281 = 2131165825;
        dimen7f0702ab = 2131165867;

        // Example from the second group: 0x46c is 1132, so dimen7f07046c is 2131165184 plus 1132,
        // giving 2131166316, and dimen7f07046d follows as 2131166317.
        dimen7f07046c = 2131166316;
        dimen7f07046d = 2131166317;
        dimen7f070475 = 2131166325;
        dimen7f070477 = 2131166327;
        dimen7f070478 = 2131166328;
        dimen7f07048b = 2131166347;
        dimen7f07048f = 2131166351;
        dimen7f07049f = 2131166367;
        dimen7f0704a0 = 2131166368;
        dimen7f0704a1 = 2131166369;
        dimen7f0704a2 = 2131166370;
        dimen7f0704a3 = 2131166371;
        dimen7f0704b8 = 2131166392;
        dimen7f0704b9 = 2131166393;
        dimen7f0704bd = 2131166397;
        dimen7f0704c3 = 2131166403;
        dimen7f0704c9 = 2131166409;
        dimen7f0704ca = 2131166410;
        dimen7f0704cc = 2131166412;
        dimen7f0704ed = 2131166445;
        dimen7f070500 = 2131166464;
        dimen7f070501 = 2131166465;
        // The values drop back to 2131166084 here because the assignments follow the declaration
        // order and not numeric order.
        dimen7f070384 = 2131166084;
        dimen7f070385 = 2131166085;
        dimen7f070386 = 2131166086;
        dimen7f070387 = 2131166087;
        dimen7f070388 = 2131166088;
        dimen7f0703ad = 2131166125;
        dimen7f0703c1 = 2131166145;
        dimen7f0703c2 = 2131166146;
        dimen7f0703c3 = 2131166147;
        dimen7f0703c4 = 2131166148;
        dimen7f0703d2 = 2131166162;
        dimen7f0703d8 = 2131166168;
        dimen7f070405 = 2131166213;
        dimen7f070408 = 2131166216;
        dimen7f070432 = 2131166258;
        dimen7f070433 = 2131166259;
        dimen7f070434 = 2131166260;
        dimen7f070435 = 2131166261;
        dimen7f070436 = 2131166262;
        dimen7f070437 = 2131166263;
        dimen7f070466 = 2131166310;
        dimen7f070467 = 2131166311;
        dimen7f070468 = 2131166312;
        dimen7f070469 = 2131166313;
        dimen7f07046a = 2131166314;
        dimen7f07046b = 2131166315;
    }
    /**
     * This is the only named field that reads R.color; every named field after it reads
     * R.drawable.
     */
    public static int DIMEN_TOP_SHADOW_FOOTER = R.color.dimen_top_shadow_footer;
    /**
     * Most names are camel-case forms of the drawable name they copy; the tileStyle fields and
     * tab_background_selected below are the exceptions.
     */
    public static int alertIcon = R.drawable.alert_icon;
    public static int allMapsTabIcon = R.drawable.all_maps_tab_icon;
    public static int appLogo = R.drawable.app_logo;
    public static int arrowCollapsed = R.drawable.arrow_collapsed;
    public static int arrowExpanded = R.drawable.arrow_expanded;
    public static int correctMark = R.drawable.correct_mark;
    public static int defaultAppIcon = R.drawable.default_app_icon;
    public static int defaultMenuIcon = R.drawable.default_menu_icon;
    public static int defaultNotificationIcon = R.drawable.default_notification_icon;
    public static int defaultSlideImage = R.drawable.default_slide_image;
    public static int dialogIcon = R.drawable.dialog_icon;
    /**
     * The trackMarker fields are interleaved with groupIndicator, itemIndicatorArrow, fileAttach
     * and done-task entries instead of being kept together.
     */
    public static int trackMarkerNewStore = R.drawable.track_marker_new_store;
    public static int trackMarkerEnd = R.drawable.track_marker_end;
    public static int trackMarkerEnterStore = R.drawable.track_marker_enter_store;
    public static int trackMarkerLeaveStore = R.drawable.track_marker_leave_store;
    public static int groupIndicatorCollapsed = R.drawable.group_indicator_collapsed;
    public static int trackMarkerPoint = R.drawable.track_marker_point;
    public static int itemIndicatorArrow = R.drawable.item_indicator_arrow;
    public static int trackMarkerSignIn = R.drawable.track_marker_sign_in;
    public static int groupIndicatorExpanded = R.drawable.group_indicator_expanded;
    public static int fileAttach = R.drawable.file_attach;
    public static int trackMarkerSignOut = R.drawable.track_marker_sign_out;
    public static int trackMarkerStart = R.drawable.track_marker_start;
    /**
     * doneTaskIcon and typeTwoDoneTaskIcon further down are separate drawables, as are taskIcon
     * and typeTwoTaskIcon.
     */
    public static int doneTaskIcon = R.drawable.done_task_icon;
    public static int dotNormal = R.drawable.dot_normal;
    public static int dotSelected = R.drawable.dot_selected;
    public static int downloadedTabIcon = R.drawable.downloaded_tab_icon;
    public static int drawerClosed = R.drawable.drawer_closed;
    public static int drawerOpened = R.drawable.drawer_opened;
    /**
     * The seven feed type icons are sorted by the spelled-out number (Five, Four, One, Seven, Six,
     * Three, Two) and not by numeric value.
     */
    public static int feedTypeFiveIcon = R.drawable.feed_type_five_icon;
    public static int feedTypeFourIcon = R.drawable.feed_type_four_icon;
    public static int feedTypeOneIcon = R.drawable.feed_type_one_icon;
    public static int feedTypeSevenIcon = R.drawable.feed_type_seven_icon;
    public static int feedTypeSixIcon = R.drawable.feed_type_six_icon;
    public static int feedTypeThreeIcon = R.drawable.feed_type_three_icon;
    public static int feedTypeTwoIcon = R.drawable.feed_type_two_icon;
    public static int locationArrow = R.drawable.location_arrow;
    /**
     * The two map marker states, unvisited and visited, are separate drawables, as are the online
     * and offline icon and label pairs below.
     */
    public static int markerUnvisited = R.drawable.marker_unvisited;
    public static int markerVisited = R.drawable.marker_visited;
    public static int offlineIcon = R.drawable.offline_icon;
    public static int offlineLabel = R.drawable.offline_label;
    public static int onlineIcon = R.drawable.online_icon;
    public static int onlineLabel = R.drawable.online_label;
    public static int reInspectRowBackground = R.drawable.re_inspect_row_background;
    public static int resultRowBackground = R.drawable.result_row_background;
    public static int resultRowTopBackground = R.drawable.result_row_top_background;
    /**
     * The routePicture numbers are not contiguous (0, 3 to 8, 12, 13), and 12 and 13 are declared
     * before 3.
     */
    public static int routePicture0 = R.drawable.route_picture0;
    public static int routePicture12 = R.drawable.route_picture12;
    public static int routePicture13 = R.drawable.route_picture13;
    public static int routePicture3 = R.drawable.route_picture3;
    public static int routePicture4 = R.drawable.route_picture4;
    public static int routePicture5 = R.drawable.route_picture5;
    public static int routePicture6 = R.drawable.route_picture6;
    public static int routePicture7 = R.drawable.route_picture7;
    public static int routePicture8 = R.drawable.route_picture8;
    public static int shopIcon = R.drawable.shop_icon;
    public static int switchOff = R.drawable.switch_off;
    public static int switchOn = R.drawable.switch_on;
    /**
     * Keeps the snake-case name of its drawable; its counterpart tab_background_normal is declared
     * in IntegerIds.
     */
    public static int tab_background_selected = R.drawable.tab_background_selected;
    public static int taskIcon = R.drawable.task_icon;
    /**
     * The tileStyle names do not match the drawables they copy: tileStyle1 through tileStyle6 map
     * in order to menu_tile_bg1 through menu_tile_bg6.
     */
    public static int tileStyle1 = R.drawable.menu_tile_bg1;
    public static int tileStyle2 = R.drawable.menu_tile_bg2;
    public static int tileStyle3 = R.drawable.menu_tile_bg3;
    public static int tileStyle4 = R.drawable.menu_tile_bg4;
    public static int tileStyle5 = R.drawable.menu_tile_bg5;
    public static int tileStyle6 = R.drawable.menu_tile_bg6;
    public static int typeTwoDoneTaskIcon = R.drawable.type_two_done_task_icon;
    public static int typeTwoTaskIcon = R.drawable.type_two_task_icon;
    public static int versionIcon = R.drawable.version_icon;
    public static int zeroIdNotificationIcon = R.drawable.zero_id_notification_icon;
}
