package com.dratavia;

public final class R {
    private R() {
    }

    public static final class id {
        private id() {
        }

        public static final int adInlineView = 2131361864;
        public static final int adLayout = 2131361865;
        public static final int ad_advertiser = 2131361866;
        public static final int ad_app_icon = 2131361867;
        public static final int ad_body = 2131361868;
        public static final int ad_call_to_action = 2131361869;
        public static final int ad_headline = 2131361872;
        public static final int ad_media = 2131361875;
        public static final int ad_price = 2131361878;
        public static final int ad_stars = 2131361879;
        public static final int ad_store = 2131361880;
        public static final int bannerAdViewContainer = 2131361971;
        public static final int btnAdvDebug = 2131362023;
        public static final int btnCallToAction = 2131362025;
        public static final int btnClearAll = 2131362026;
        public static final int btnCopy = 2131362028;
        public static final int btnCopyAll = 2131362029;
        public static final int btnLdapLogin = 2131362033;
        public static final int btnMen = 2131362034;
        public static final int btnOpenAdvDebug = 2131362035;
        public static final int btnProceed = 2131362037;
        public static final int btnSave = 2131362039;
        public static final int btnWomen = 2131362040;
        public static final int cbDisableCache = 2131362062;
        public static final int cbShowButton = 2131362063;
        public static final int cbShowHelper = 2131362064;
        public static final int chbJsDebug = 2131362072;
        public static final int etApiHost = 2131362205;
        public static final int etLdapLogin = 2131362206;
        public static final int etLdapPassword = 2131362207;
        public static final int etWebViewHost = 2131362208;
        public static final int fbContainer = 2131362223;
        public static final int fbMediaView = 2131362224;
        public static final int gsiButton = 2131362262;
        public static final int inlineAdLayout = 2131362356;
        public static final int ivBackground = 2131362472;
        public static final int ivCheckboxChecked = 2131362473;
        public static final int ivCheckboxEmpty = 2131362474;
        public static final int ivClose = 2131362475;
        public static final int ivFavicon = 2131362476;
        public static final int ivFeedback = 2131362477;
        public static final int ivIcon = 2131362478;
        public static final int ivImage = 2131362479;
        public static final int ivInfo = 2131362480;
        public static final int list_item_genre_arrow = 2131362515;
        public static final int list_item_genre_name = 2131362516;
        public static final int ll = 2131362517;
        public static final int llAdChoises = 2131362518;
        public static final int llBack = 2131362519;
        public static final int llBottom = 2131362520;
        public static final int llCheckbox = 2131362521;
        public static final int llCloseWrapper = 2131362522;
        public static final int llIconContainer = 2131362523;
        public static final int llInfo = 2131362524;
        public static final int llTextContainer = 2131362525;
        public static final int llTop = 2131362526;
        public static final int lottieView = 2131362536;
        public static final int mainView = 2131362539;
        public static final int mediaView = 2131362561;
        public static final int mediaViewContainer = 2131362562;
        public static final int myTargetMediaView = 2131362610;
        public static final int nativeAdView = 2131362611;
        public static final int optionsContainer = 2131362655;
        public static final int pgMediaView = 2131362673;
        public static final int preventMisclickOverlay = 2131362682;
        public static final int ratingBar = 2131362698;
        public static final int ratingView = 2131362699;
        public static final int rbCustom = 2131362703;
        public static final int rbLocal = 2131362704;
        public static final int rbProd = 2131362705;
        public static final int rbStage = 2131362706;
        public static final int rlBody = 2131362728;
        public static final int rlFooter = 2131362729;
        public static final int rlGenderSelector = 2131362730;
        public static final int rlParent = 2131362731;
        public static final int rlPreloader = 2131362732;
        public static final int rvLog = 2131362738;
        public static final int shimmerRoot = 2131362765;
        public static final int tvAdSource = 2131362909;
        public static final int tvAds = 2131362910;
        public static final int tvAge = 2131362911;
        public static final int tvAgeRestrictions = 2131362912;
        public static final int tvAnotherLoginMethod = 2131362913;
        public static final int tvAppVersion = 2131362914;
        public static final int tvBlockId = 2131362915;
        public static final int tvBody = 2131362916;
        public static final int tvDescription = 2131362917;
        public static final int tvDisable = 2131362918;
        public static final int tvDomain = 2131362919;
        public static final int tvEvermatch = 2131362920;
        public static final int tvGSI = 2131362921;
        public static final int tvHello = 2131362922;
        public static final int tvLabel = 2131362924;
        public static final int tvReviewCounter = 2131362925;
        public static final int tvRules = 2131362926;
        public static final int tvSocialContext = 2131362927;
        public static final int tvSosicalContext = 2131362928;
        public static final int tvSponsored = 2131362929;
        public static final int tvStageToken = 2131362930;
        public static final int tvText = 2131362931;
        public static final int tvTimer = 2131362932;
        public static final int tvTimestamp = 2131362933;
        public static final int tvTitle = 2131362934;
        public static final int tvUrl = 2131362935;
        public static final int tvWarning = 2131362936;
        public static final int upload_camera = 2131362957;
        public static final int upload_gallery = 2131362958;
        public static final int webView = 2131362982;
    }

    public static final class font {
        private font() {
        }

        public static final int latobold = 2131296256;
        public static final int latoregular = 2131296257;
        public static final int playfairdisplayregular = 2131296267;
    }

    public static final class raw {
        private raw() {
        }

        public static final int lottie_bouncing_heart = 2131820552;
        public static final int lottie_loader = 2131820553;
        public static final int lottie_loader_white = 2131820554;
        public static final int lottie_white_big = 2131820555;
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int ad_fb_icon = 2131230815;
        public static final int ad_title_background = 2131230816;
        public static final int auth_arrow = 2131230951;
        public static final int auth_bg_gradient = 2131230952;
        public static final int auth_button = 2131230953;
        public static final int auth_button_bordered = 2131230954;
        public static final int auth_checkbox = 2131230955;
        public static final int auth_checkbox_empty = 2131230956;
        public static final int auth_logo = 2131230957;
        public static final int bg_ad_button = 2131230960;
        public static final int bg_ad_white = 2131230961;
        public static final int bg_ad_white_2 = 2131230962;
        public static final int bg_button_disabled = 2131230963;
        public static final int bg_button_enabled = 2131230964;
        public static final int bg_close_ad_button = 2131230965;
        public static final int bg_dating = 2131230966;
        public static final int bg_disable_ad = 2131230967;
        public static final int bg_gender_button = 2131230968;
        public static final int bg_go_ad_button = 2131230969;
        public static final int bg_gsi_button = 2131230970;
        public static final int bg_inline_container = 2131230971;
        public static final int bg_next_button = 2131230972;
        public static final int bg_rounded_white_card = 2131230973;
        public static final int bg_yandex_inline_call_to_action = 2131230974;
        public static final int bg_yellow_button = 2131230975;
        public static final int close_ad_available = 2131231120;
        public static final int group_67 = 2131231186;
        public static final int ic_arrow_down = 2131231224;
        public static final int ic_back_arrow = 2131231226;
        public static final int ic_back_new = 2131231227;
        public static final int ic_back_preview_new = 2131231228;
        public static final int ic_close_ad = 2131231236;
        public static final int ic_curvy_notify = 2131231237;
        public static final int ic_heart_logo = 2131231239;
        public static final int ic_launcher_background = 2131231242;
        public static final int launcher_background = 2131231250;
        public static final int native_ad_rating_stars = 2131231378;
        public static final int native_ad_star_empty = 2131231379;
        public static final int native_ad_star_full = 2131231380;
        public static final int native_ad_star_half = 2131231381;
        public static final int progress = 2131231403;
        public static final int reg_photo_bg = 2131231404;
        public static final int selector_list_item = 2131231405;
        public static final int yandex_native_ad_bg = 2131231531;
        public static final int yandex_native_ad_timer_bg = 2131231532;
    }

    public static final class color {
        private color() {
        }

        public static final int black = 2131099711;
        public static final int black_10 = 2131099712;
        public static final int black_20 = 2131099713;
        public static final int black_50 = 2131099714;
        public static final int black_overlay = 2131099715;
        public static final int common_bg = 2131099753;
        public static final int gender_button_color = 2131099829;
        public static final int light_green_bg = 2131099858;
        public static final int list_item_bg = 2131099859;
        public static final int list_item_bg_hover = 2131099860;
        public static final int rules_checked = 2131099990;
        public static final int rules_color = 2131099991;
        public static final int rules_not_checked = 2131099992;
        public static final int sm_white = 2131099997;
        public static final int white = 2131100032;
        public static final int white_0 = 2131100033;
        public static final int white_20 = 2131100034;
        public static final int white_50 = 2131100035;
    }

    public static final class layout {
        private layout() {
        }

        public static final int activity_ad_debug = 2131558428;
        public static final int activity_admob_native = 2131558429;
        public static final int activity_auth = 2131558430;
        public static final int activity_facebook_native = 2131558432;
        public static final int activity_google_auth = 2131558433;
        public static final int activity_main = 2131558434;
        public static final int activity_mytarget_native = 2131558435;
        public static final int activity_mytarget_native_mopub = 2131558436;
        public static final int activity_pangle_native = 2131558437;
        public static final int activity_settings = 2131558438;
        public static final int activity_welcome = 2131558439;
        public static final int activity_yandex_native_app_install = 2131558440;
        public static final int activity_yandex_native_content = 2131558441;
        public static final int activity_yandex_native_content_mopub = 2131558442;
        public static final int activity_yandex_native_image = 2131558443;
        public static final int dialog_loader = 2131558647;
        public static final int fragment_image_upload_dialog = 2131558649;
        public static final int item_ad_log_recors = 2131558666;
        public static final int list_item_place_log_record = 2131558668;
        public static final int native_ad_rating = 2131558757;
        public static final int view_ad_inline = 2131558820;
        public static final int view_ad_inline_admob = 2131558821;
        public static final int view_ad_inline_container = 2131558822;
        public static final int view_ad_inline_facebook = 2131558823;
        public static final int view_ad_inline_facebook_basic = 2131558824;
        public static final int view_ad_inline_max = 2131558825;
        public static final int view_ad_inline_mytarget = 2131558826;
        public static final int view_ad_inline_pangle = 2131558827;
        public static final int view_ad_inline_yandex = 2131558828;
    }

    public static final class mipmap {
        private mipmap() {
        }

        public static final int ic_launcher = 2131689473;
        public static final int ic_launcher_foreground = 2131689474;
        public static final int ic_launcher_round = 2131689475;
        public static final int launcher = 2131689476;
        public static final int launcher_foreground = 2131689477;
        public static final int launcher_round = 2131689478;
    }

    public static final class string {
        private string() {
        }

        public static final int adv_call_to_action = 2131886112;
        public static final int adv_disable_ads = 2131886113;
        public static final int app_name = 2131886172;
        public static final int auth_already_registered = 2131886188;
        public static final int auth_button_men = 2131886189;
        public static final int auth_button_women = 2131886190;
        public static final int auth_login_soon = 2131886191;
        public static final int auth_rules = 2131886192;
        public static final int auth_welcome_text = 2131886193;
        public static final int cant_start_browser = 2131886244;
        public static final int com_google_firebase_crashlytics_mapping_file_id = 2131886251;
        public static final int default_web_client_id = 2131886305;
        public static final int facebook_app_id = 2131886325;
        public static final int facebook_client_token = 2131886326;
        public static final int fb_login_protocol_scheme = 2131886330;
        public static final int file_chooser_title = 2131886334;
        public static final int firebase_api_key = 2131886335;
        public static final int firebase_app_id_develop = 2131886336;
        public static final int firebase_app_id_production = 2131886337;
        public static final int firebase_database_url = 2131886338;
        public static final int firebase_project_id = 2131886339;
        public static final int gcm_defaultSenderId = 2131886347;
        public static final int google_api_key = 2131886348;
        public static final int google_app_id = 2131886349;
        public static final int google_crash_reporting_api_key = 2131886350;
        public static final int google_sign_in_server_id = 2131886351;
        public static final int google_storage_bucket = 2131886352;
        public static final int image_upload_dialog_cannot_start_app = 2131886373;
        public static final int pangle_app_id = 2131886488;
        public static final int permission_camera_denied = 2131886494;
        public static final int permission_gallery_denied = 2131886495;
        public static final int photo_chooser_title = 2131886496;
        public static final int photo_send_camera = 2131886497;
        public static final int photo_upload_camera = 2131886498;
        public static final int photo_upload_gallery = 2131886499;
        public static final int pnd_api_key = 2131886501;
        public static final int pnd_facebook_tracker = 2131886502;
        public static final int pnd_mmp_token = 2131886503;
        public static final int press_back_to_exit = 2131886505;
        public static final int project_id = 2131886506;
        public static final int sn_token = 2131886532;
        public static final int title_accept = 2131886540;
        public static final int title_ad_pause = 2131886541;
        public static final int title_auth_description = 2131886542;
        public static final int title_btn_skip = 2131886543;
        public static final int title_close_ad = 2131886544;
        public static final int title_select_google_account = 2131886545;
        public static final int title_sign_in_with_google = 2131886546;
        public static final int title_step = 2131886547;
        public static final int trad_plus_id = 2131886548;
    }

    public static final class style {
        private style() {
        }

        public static final int AppTheme = 2131951657;
        public static final int AppTheme_ImageUploadDialogItem = 2131951658;
        public static final int NativeAdRatingBar = 2131951944;
        public static final int SplashTheme = 2131952030;
    }

    public static final class integer {
        private integer() {
        }

        public static final int btn_round_default_hover_duration = 2131427334;
        public static final int default_anim_duration = 2131427337;
        public static final int drawer_item_hover_duration = 2131427340;
        public static final int list_item_hover_duration = 2131427345;
    }

    public static final class xml {
        private xml() {
        }

        public static final int app_update_type = 2132082688;
        public static final int defaults = 2132082691;
        public static final int network_security_config = 2132082695;
        public static final int provider_paths = 2132082696;
    }
}
