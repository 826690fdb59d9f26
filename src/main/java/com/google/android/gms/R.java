package com.google.android.gms;

/**
 * Nested holders of named int constants. As static final primitives they are compile-time
 * constants, so callers compiled against them keep the old value until they are rebuilt too.
 */
public final class R {

    /**
     * Constants named after drawables; code refers to them by name, never by value.
     */
    public static final class drawable {
        public static final int common_full_open_on_phone = 2131165289;
        public static final int common_google_signin_btn_icon_dark = 2131165290;
        public static final int common_google_signin_btn_icon_dark_focused = 2131165291;
        public static final int common_google_signin_btn_icon_dark_normal = 2131165292;
        public static final int common_google_signin_btn_icon_dark_normal_background = 2131165293;
        public static final int common_google_signin_btn_icon_disabled = 2131165294;
        public static final int common_google_signin_btn_icon_light = 2131165295;
        public static final int common_google_signin_btn_icon_light_focused = 2131165296;
        public static final int common_google_signin_btn_icon_light_normal = 2131165297;
        public static final int common_google_signin_btn_icon_light_normal_background = 2131165298;
        public static final int common_google_signin_btn_text_dark = 2131165299;
        public static final int common_google_signin_btn_text_dark_focused = 2131165300;
        public static final int common_google_signin_btn_text_dark_normal = 2131165301;
        public static final int common_google_signin_btn_text_dark_normal_background = 2131165302;
        public static final int common_google_signin_btn_text_disabled = 2131165303;
        public static final int common_google_signin_btn_text_light = 2131165304;
        public static final int common_google_signin_btn_text_light_focused = 2131165305;
        public static final int common_google_signin_btn_text_light_normal = 2131165306;
        public static final int common_google_signin_btn_text_light_normal_background = 2131165307;
        public static final int googleg_disabled_color_18 = 2131165321;
        public static final int googleg_standard_color_18 = 2131165322;
    }

    /**
     * Constants named after strings; same rules as the drawable holder above.
     */
    public static final class string {
        public static final int common_google_play_services_enable_button = 2131623984;
        public static final int common_google_play_services_enable_text = 2131623985;
        public static final int common_google_play_services_enable_title = 2131623986;
        public static final int common_google_play_services_install_button = 2131623987;
        public static final int common_google_play_services_install_text = 2131623988;
        public static final int common_google_play_services_install_title = 2131623989;
        public static final int common_google_play_services_notification_channel_name = 2131623990;
        public static final int common_google_play_services_notification_ticker = 2131623991;
        public static final int common_google_play_services_unsupported_text = 2131623993;
        public static final int common_google_play_services_update_button = 2131623994;
        public static final int common_google_play_services_update_text = 2131623995;
        public static final int common_google_play_services_update_title = 2131623996;
        public static final int common_google_play_services_updating_text = 2131623997;
        public static final int common_google_play_services_wear_update_text = 2131623998;
        public static final int common_open_on_phone = 2131623999;
        public static final int common_signin_button_text = 2131624000;
        public static final int common_signin_button_text_long = 2131624001;
    }
}
