package com.alnobex.bmatchtvplayer;

public final class R {

    private R() {
    }

    public static final class anim {
        public static final int btn_animation = 2130771980;

        private anim() {
        }
    }

    public static final class color {
        public static final int background_color = 2131099701;
        public static final int black = 2131099706;
        public static final int body = 2131099707;
        public static final int colorAccent = 2131099724;
        public static final int colorBody = 2131099725;
        public static final int colorControlHighlight = 2131099726;
        public static final int colorControlNormal = 2131099727;
        public static final int colorPrimary = 2131099728;
        public static final int colorPrimaryDark = 2131099729;
        public static final int control2 = 2131099741;
        public static final int hint_item = 2131099798;
        public static final int ic_launcher_background = 2131099799;
        public static final int icon_color = 2131099800;
        public static final int items_text_color = 2131099801;
        public static final int loading_color = 2131099802;
        public static final int purple_200 = 2131100300;
        public static final int purple_500 = 2131100301;
        public static final int purple_700 = 2131100302;
        public static final int red_accent = 2131100303;
        public static final int red_dark = 2131100304;
        public static final int red_primary = 2131100305;
        public static final int ripple_material_dark = 2131100306;
        public static final int ripple_material_light = 2131100307;
        public static final int secondary = 2131100308;
        public static final int server_inactive_color = 2131100313;
        public static final int teal_200 = 2131100320;
        public static final int teal_700 = 2131100321;
        public static final int text_color = 2131100322;
        public static final int text_hint_color = 2131100323;
        public static final int title_color = 2131100324;
        public static final int toolbar = 2131100325;
        public static final int tooltip_background_dark = 2131100326;
        public static final int tooltip_background_light = 2131100327;
        public static final int update_button_background = 2131100328;
        public static final int white = 2131100329;
        public static final int white60 = 2131100330;
        public static final int white80 = 2131100331;

        private color() {
        }
    }

    public static final class dimen {
        public static final int channel_item_width = 2131165314;
        public static final int drawer_icons_size = 2131165375;
        public static final int items_text_size = 2131165424;
        public static final int items_text_size_12 = 2131165425;
        public static final int items_text_size_13 = 2131165426;
        public static final int player_icon_margin = 2131165881;
        public static final int player_icon_size = 2131165882;
        public static final int text_margin = 2131165883;
        public static final int text_size_15 = 2131165884;
        public static final int text_size_16 = 2131165885;
        public static final int text_size_18 = 2131165886;
        public static final int text_size_19 = 2131165887;
        public static final int text_size_20 = 2131165888;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int border_background = 2131230973;
        public static final int bordered_background = 2131230974;
        public static final int category_background = 2131230983;
        public static final int chat = 2131230984;
        public static final int close = 2131230985;
        public static final int cursor_white = 2131231005;
        public static final int dialog_rounded_background = 2131231011;
        public static final int gradient_bg = 2131231093;
        public static final int ic_add = 2131231094;
        public static final int ic_back = 2131231095;
        public static final int ic_cast = 2131231096;
        public static final int ic_channel = 2131231097;
        public static final int ic_dlna = 2131231099;
        public static final int ic_event = 2131231100;
        public static final int ic_forward = 2131231101;
        public static final int ic_menu = 2131231106;
        public static final int ic_mic = 2131231107;
        public static final int ic_pause = 2131231113;
        public static final int ic_play = 2131231114;
        public static final int ic_ratio = 2131231115;
        public static final int ic_refresh = 2131231116;
        public static final int ic_replay = 2131231117;
        public static final int ic_search = 2131231118;
        public static final int ic_trophy = 2131231119;
        public static final int ic_tv = 2131231120;
        public static final int ic_video_settings = 2131231121;
        public static final int item_setting = 2131231122;
        public static final int logo = 2131231123;
        public static final int privacy_policy = 2131231192;
        public static final int rounded_btn = 2131231193;
        public static final int share = 2131231194;
        public static final int telegram = 2131231195;
        public static final int time_background = 2131231197;
        public static final int transparent_full = 2131231200;
        public static final int transparent_low = 2131231201;
        public static final int youtube = 2131231202;

        private drawable() {
        }
    }

    public static final class id {
        public static final int action_share = 2131361860;
        public static final int adBanner = 2131361864;
        public static final int addBtn = 2131361870;
        public static final int add_links_cookie_par = 2131361871;
        public static final int add_links_license_par = 2131361872;
        public static final int add_links_link_par = 2131361873;
        public static final int add_links_name_par = 2131361874;
        public static final int add_links_ref_par = 2131361875;
        public static final int add_links_useragent_par = 2131361876;
        public static final int addlinks_cookie = 2131361877;
        public static final int addlinks_license = 2131361878;
        public static final int addlinks_ref = 2131361879;
        public static final int addlinks_scheme = 2131361880;
        public static final int addlinks_scheme_par = 2131361881;
        public static final int backBtn = 2131361960;
        public static final int backButton = 2131361961;
        public static final int card_parent = 2131361987;
        public static final int catButton = 2131361989;
        public static final int catText = 2131361990;
        public static final int channelImage = 2131361999;
        public static final int channelModel = 2131362000;
        public static final int channelTitle = 2131362001;
        public static final int channel_list_view = 2131362002;
        public static final int check_exo_player = 2131362003;
        public static final int check_web_browser = 2131362004;
        public static final int check_web_player = 2131362005;
        public static final int chnTxt = 2131362008;
        public static final int contactus = 2131362020;
        public static final int control_layout = 2131362026;
        public static final int dataListView = 2131362036;
        public static final int drawer = 2131362066;
        public static final int edtLien = 2131362073;
        public static final int edtTitle = 2131362074;
        public static final int edtTitle2 = 2131362075;
        public static final int empty_message = 2131362079;
        public static final int eventItem = 2131362085;
        public static final int exoPlayerView = 2131362087;
        public static final int exo_cast = 2131362094;
        public static final int exo_dlna = 2131362101;
        public static final int exo_forward = 2131362108;
        public static final int exo_replay = 2131362127;
        public static final int exo_settings = 2131362130;
        public static final int exo_subtitle = 2131362135;
        public static final int exo_track_selection_view = 2131362139;
        public static final int force_m3u = 2131362159;
        public static final int header = 2131362174;
        public static final int imbPopUp = 2131362190;
        public static final int imgTeam1 = 2131362191;
        public static final int imgTeam2 = 2131362192;
        public static final int item_logo = 2131362202;
        public static final int items_list_view = 2131362204;
        public static final int layoutLoading = 2131362209;
        public static final int m3pg_back = 2131362220;
        public static final int m_adview = 2131362221;
        public static final int movieButton = 2131362257;
        public static final int movieImage = 2131362258;
        public static final int movieText = 2131362259;
        public static final int multiLinks = 2131362286;
        public static final int multiStreamLayout = 2131362287;
        public static final int navview = 2131362299;
        public static final int player_settings = 2131362335;
        public static final int privacy_policy = 2131362339;
        public static final int progress = 2131362340;
        public static final int progressBar = 2131362341;
        public static final int progress_bar = 2131362342;
        public static final int qualityTxt = 2131362345;
        public static final int radioButton = 2131362347;
        public static final int radioImage = 2131362348;
        public static final int radioText = 2131362349;
        public static final int ratioBtn = 2131362351;
        public static final int recyclerChn = 2131362353;
        public static final int relative_item_parent = 2131362354;
        public static final int ret_viewer = 2131362356;
        public static final int saveBtn = 2131362368;
        public static final int search_view = 2131362388;
        public static final int serieButton = 2131362393;
        public static final int serieImage = 2131362394;
        public static final int serieText = 2131362395;
        public static final int serv = 2131362396;
        public static final int serv1 = 2131362397;
        public static final int serv1txt = 2131362398;
        public static final int serv2 = 2131362399;
        public static final int serv2txt = 2131362400;
        public static final int serv3 = 2131362401;
        public static final int serv3txt = 2131362402;
        public static final int serv4 = 2131362403;
        public static final int serv4txt = 2131362404;
        public static final int servtxt = 2131362405;
        public static final int singleStreamLayout = 2131362415;
        public static final int speed = 2131362426;
        public static final int tab_layout = 2131362453;
        public static final int tab_title = 2131362454;
        public static final int telegram = 2131362468;
        public static final int text1 = 2131362470;
        public static final int text4 = 2131362472;
        public static final int textChannel = 2131362473;
        public static final int textCommentary = 2131362474;
        public static final int textLeague = 2131362476;
        public static final int textTeam1 = 2131362480;
        public static final int textTeam2 = 2131362481;
        public static final int textTime = 2131362482;
        public static final int textView = 2131362484;
        public static final int textservername = 2131362494;
        public static final int title_bar = 2131362499;
        public static final int toolbar = 2131362502;
        public static final int toolbar_title = 2131362503;
        public static final int track_selection_dialog_cancel_button = 2131362507;
        public static final int track_selection_dialog_ok_button = 2131362508;
        public static final int track_selection_dialog_tab_layout = 2131362509;
        public static final int track_selection_dialog_view_pager = 2131362510;
        public static final int view_pager = 2131362527;
        public static final int waterMark = 2131362535;
        public static final int webView = 2131362536;
        public static final int web_back = 2131362537;
        public static final int web_title = 2131362538;
        public static final int web_top_bar = 2131362539;
        public static final int web_view = 2131362540;
        public static final int youtube = 2131362552;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_base = 2131558428;
        public static final int activity_channel = 2131558429;
        public static final int activity_first = 2131558430;
        public static final int activity_movie = 2131558431;
        public static final int activity_player = 2131558432;
        public static final int activity_radio_player = 2131558433;
        public static final int activity_serie = 2131558434;
        public static final int activity_web_view = 2131558435;
        public static final int custom_alert_dialog_title = 2131558453;
        public static final int custom_list_item = 2131558455;
        public static final int exo_track_selection_dialog = 2131558481;
        public static final int fragment_data = 2131558482;
        public static final int fragment_data_event = 2131558483;
        public static final int fragment_empty = 2131558484;
        public static final int model_category = 2131558521;
        public static final int model_channel = 2131558522;
        public static final int model_event = 2131558523;
        public static final int model_event2 = 2131558524;
        public static final int model_movie = 2131558525;
        public static final int model_radio = 2131558526;
        public static final int model_series = 2131558527;
        public static final int nav_header = 2131558558;
        public static final int player_activity_add = 2131558575;
        public static final int player_activity_browser = 2131558576;
        public static final int player_activity_iframe = 2131558577;
        public static final int player_activity_m3u = 2131558578;
        public static final int player_activity_main = 2131558579;
        public static final int player_activity_player = 2131558580;
        public static final int player_channel_item = 2131558581;
        public static final int player_control = 2131558582;
        public static final int player_exo_track_selection_dialog = 2131558583;
        public static final int player_fragment_data = 2131558584;
        public static final int player_list_item = 2131558585;
        public static final int player_nav_header = 2131558586;
        public static final int player_player_control = 2131558587;
        public static final int player_tab_item = 2131558588;
        public static final int player_toolbar = 2131558589;
        public static final int player_track_selection_dialog = 2131558590;
        public static final int radio_player_control = 2131558591;
        public static final int tab_item = 2131558596;
        public static final int toolbar = 2131558597;
        public static final int track_selection_dialog = 2131558598;

        private layout() {
        }
    }

    public static final class menu {
        public static final int menu = 2131689474;

        private menu() {
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131755008;
        public static final int ic_launcher_adaptive_back = 2131755009;
        public static final int ic_launcher_adaptive_fore = 2131755010;
        public static final int ic_launcher_foreground = 2131755011;
        public static final int ic_launcher_round = 2131755012;
        public static final int ic_launcher_round_adaptive_back = 2131755013;
        public static final int ic_launcher_round_adaptive_fore = 2131755014;

        private mipmap() {
        }
    }

    public static final class string {
        public static final int app_id = 2131951698;
        public static final int app_name = 2131951699;
        public static final int back_button = 2131951704;
        public static final int bn_title1 = 2131951705;
        public static final int bn_title2 = 2131951706;
        public static final int bn_title_channel = 2131951707;
        public static final int bn_title_match = 2131951708;
        public static final int bn_title_movies = 2131951709;
        public static final int bn_title_radio = 2131951710;
        public static final int bn_title_series = 2131951711;
        public static final int close = 2131951722;
        public static final int contact_us = 2131951741;
        public static final int cookie = 2131951742;
        public static final int copyright = 2131951744;
        public static final int download_player_first = 2131951745;
        public static final int exit_dialog_message = 2131951748;
        public static final int exit_no = 2131951749;
        public static final int exit_yes = 2131951750;
        public static final int exoplayer = 2131951802;
        public static final int hello_blank_fragment = 2131951810;
        public static final int host_url = 2131951812;
        public static final int is_m3u_link = 2131951814;
        public static final int license = 2131951816;
        public static final int match_end = 2131951832;
        public static final int match_live = 2131951833;
        public static final int name = 2131951910;
        public static final int no_internet = 2131951914;
        public static final int open = 2131951924;
        public static final int privacy_policy = 2131951933;
        public static final int referer = 2131951934;
        public static final int save = 2131951942;
        public static final int scheme = 2131951943;
        public static final int sdk_key = 2131951944;
        public static final int select_quality = 2131951946;
        public static final int share_app = 2131951947;
        public static final int telegram = 2131951949;
        public static final int update_dialog_btn = 2131951950;
        public static final int update_dialog_message = 2131951951;
        public static final int update_dialog_title = 2131951952;
        public static final int url_link_m3u_m3u8_ts_mp4 = 2131951953;
        public static final int user_agent = 2131951954;
        public static final int web_browser = 2131951955;
        public static final int web_player = 2131951956;
        public static final int youtube = 2131951957;

        private string() {
        }
    }

    public static final class style {
        public static final int ExoStyledControls_Button_Bottom_Dlna = 2132017471;
        public static final int ExoStyledControls_Button_Bottom_Video = 2132017480;
        public static final int TextInputTheme = 2132017712;
        public static final int Theme_LiveTv = 2132017742;
        public static final int TrackSelectionDialogThemeOverlay = 2132017921;

        private style() {
        }
    }

    public static final class xml {
        public static final int backup_rules = 2132148224;
        public static final int data_extraction_rules = 2132148225;
        public static final int network_security_config = 2132148227;

        private xml() {
        }
    }
}
